package br.com.lorsavan.tabvarejo.dm;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.ActivityVendMeioPagamento;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormaPagamentoAdapter extends BaseAdapter {

    private Context mContext;
    private DBAdapter dbHelper;
    private int forma_selecionada = 1;
    public static int DINHEIRO = 1;
    public static int CHEQUE = 2;
    public static int DEBITO = 3;
    public static int VOUCHER = 6;
    public static int CREDITO = 4;
    public static int VOUCHER_RESTAURANTE = 5;
    public static int PIX = 7;
    public static int CARTEIRA_DIGITAL = 5;
    public static int NUM_MAX_CFE_PAG = 10;
    public static int NUM_MAX_NFCE_PAG = 100;
    public static Date dateTimeButtonPressed = null;

    int additionalTimeoutCardPayment;

    // Click handler of the payment-method buttons: validates the sale, records the
    // payment and dispatches it to the configured payment terminal integration
    class FormaPagtoBtnListener implements View.OnClickListener {
        private final int id;
        private final int tef_ativo;
        private final int tipo;
        private final int parcelas;
        private final int ishits;
        private final long cod_ref_externa;
        private final int isOpcaoVenda;
        private final int tipoFiscal;
        private final int isPermiteTroco;
        private final int isContaAssinada;

        public FormaPagtoBtnListener(int tipo, int parcelas, int id, int tef_ativo, int ishits, long cod_ref_externa, int isOpcaoVenda, int tipoFiscal, int isPermiteTroco, int isContaAssinada) {
            this.id = id;
            this.tef_ativo = tef_ativo;
            this.tipo = tipo;
            this.parcelas = parcelas;
            this.ishits=ishits;
            this.cod_ref_externa = cod_ref_externa;
            this.isOpcaoVenda = isOpcaoVenda;
            this.tipoFiscal = tipoFiscal;
            this.isPermiteTroco = isPermiteTroco;
            this.isContaAssinada = isContaAssinada;
        }

        @Override public void onClick(final View v) {

            try {

                v.setClickable(false);
                final View view = v;
                v.postDelayed(new Runnable() {
                    public void run() {
                        // Re-enable to click by using UI thread
                        view.setClickable(true);
                    }
                }, (additionalTimeoutCardPayment + 500));

            } catch (Exception ex) {

            }

            Perfil perfil;
            double dvalortef = 0;
            String sId = new SimpleDateFormat("yyMMdd").format(new Date());
            String sIdLeadZeros;
            // controle de permissao pra recebimento de conta
            try {
                perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
                if (perfil.get_perf_recebe_conta() == 0) {

                    Messages.MessageAlert(mContext,"Sem permissão","Ops. Você não tem permissão para realizar o recebimento.\nClique em \"Voltar\"");
                    return;
                }
            } catch(Exception err) {

            }

            try {
                perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
                if (perfil.get_perf_dont_allow_cash_payment() == 1 && this.tipo == DINHEIRO) {

                    Messages.MessageAlert(mContext,"Sem permissão","Ops. Você não tem permissão para realizar recebimento em DINHEIRO");
                    return;
                }
            } catch(Exception err) {

            }

            String tefHouse = DBAdapter.CONFIGS.get_cfg_tef_house()==null ? "": DBAdapter.CONFIGS.get_cfg_tef_house();
            try {
                if( DBAdapter.CONFIGS.get_cfg_eh_servidor()==1 &&
                        DBAdapter.CONFIGS.get_cfg_compartilha_aux()==1  &&
                            this.tef_ativo==1 &&
                                ( ! tefHouse.toUpperCase().contains( "NENHUM" )  ) ) {

                    if(!Utils.checkIPAddress( DBAdapter.CONFIGS.get_cfg_ip_servidor(), 1200, mContext) ) {

                        Messages.MessageConnectionAlert(mContext,"Verifique sua de rede com o compartilhador de dados","Detalhes do erro:");
                        return;
                    }

                    if( DBAdapter.CONFIGS.get_cfg_pagto_parcial()==1 ) {

                        String vend_forma_pagto_model = getCurrentOrderPayment();
                        if( vend_forma_pagto_model.length()>0 ) {
                            new Thread(() -> {
                                try {
                                    String updateSql = "update venda set " +
                                            "  vend_forma_pagto_model = '" + vend_forma_pagto_model.replace("'", "''") + "'" +
                                            " where vend_status in ('TKTP', 'TKTR', 'TKTL', 'TKTA') " +
                                            " and vend_ticket_id = " + ActivityMain.iTicket_ID;
                                    WebServiceLocal.ExecutaComando(updateSql, false);
                                    Log.d("Save Payment ", "Save Payment :" + vend_forma_pagto_model);
                                } catch (Exception err) {
                                    Log.e("Save Payment Error", "Save Payment error:" + err.getMessage());
                                }
                            }).start();
                        }
                    }
                }
            } catch(Exception err) {

            }


            //CONTROLE DE NUMERO MAXIMO DE FORMAS
            int iNumLancamentosFormaPagto = dbHelper.getnumFormaPagto(ActivityMain.moduloativo);

            if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {

                if( DBAdapter.CONFIGS.get_cfg_split_pay()!=0 &&
                        ( ActivityMain.moduloativo != Modulos.Balcao ) &&
                            (ActivityMain.moduloativo != Modulos.Delivery)) {

                    if ( iNumLancamentosFormaPagto >= NUM_MAX_CFE_PAG) {

                        Messages.MessageAlert(mContext,"Formas de Pagamento",
                                "O número máximo de formas de pagamento por venda é de (" + NUM_MAX_CFE_PAG + ") sem realizar rateio." +
                                        " Você já atingiu (" + (iNumLancamentosFormaPagto) + ") formas. " +
                                        "Para concluir a venda, OBRIGATORIAMENTE, você terá que realizar o RATEIO de conta" +
                                        " ou REMOVER a forma de pagamento excedente ");

                    }

                } else {

                    if (iNumLancamentosFormaPagto >= NUM_MAX_CFE_PAG) {

                        Messages.MessageAlert(mContext,"Formas de Pagamento",
                                "O número máximo de formas de pagamento por venda é de (" + NUM_MAX_CFE_PAG + ")."+
                                        " Você já atingiu (" + (iNumLancamentosFormaPagto) + ") formas " );
                        return;

                    } else  if (iNumLancamentosFormaPagto >= (NUM_MAX_CFE_PAG - 5)) {

                        Messages.MessageAlert(mContext,"Formas de Pagamento",
                                "O número máximo de formas de pagamento por venda é de (" + NUM_MAX_CFE_PAG + ")." +
                                        " Você já lançou (" + (iNumLancamentosFormaPagto + 1) + ") formas ");

                    }
                }

            } else if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {

                if ( iNumLancamentosFormaPagto >= (NUM_MAX_NFCE_PAG)) {

                    Messages.MessageAlert(mContext,"Formas de Pagamento",
                            "O número máximo de formas de pagamento por venda é de (" + NUM_MAX_NFCE_PAG + ")."+
                                    " Você já atingiu (" + (iNumLancamentosFormaPagto) + ") formas " );
                    return;

                } else  if (iNumLancamentosFormaPagto >= (NUM_MAX_NFCE_PAG - 5)) {

                    Messages.MessageAlert(mContext,"Formas de Pagamento",
                            "O número máximo de formas de pagamento por venda é de (" + NUM_MAX_NFCE_PAG + ")." +
                                    " Você já lanãou (" + (iNumLancamentosFormaPagto + 1) + ") formas ");

                }
            }


            double dValorTotal, dtotal_itens;
            double dfalta_troco, dValorLancado =0;

            //CONTROLE DE VALORES PARA INTEGRACAO
            if (DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT")) {

                dtotal_itens = dbHelper.Lista_totais();
                dValorTotal = (dtotal_itens - ActivityVen.dValorDescontoConta) + ActivityVen.dValorServico;

                dfalta_troco = dbHelper.Lista_Troco_Falta();
                if(ActivityVen.dValorDigitado > 0) {

                    dValorLancado = ActivityVen.dValorDigitado;

                } else {

                    dValorLancado = dValorTotal - dfalta_troco;

                }

                String txtValor = "0.01";
                ActivityVen.txtViewTotalPago.setText(txtValor);
                ActivityVen.DisplayAtualizaSaldo();



                if(dfalta_troco>0){

                    Messages.MessageAlert(mContext,"Alerta de pagamento","Apenas um pagamento é permitido por venda. Caso deseje corrigir o valor, remova o lancamento e refaça-o com o valor correto");
                    return;

                }
                switch (this.tipo) {
                    case 1:
                        if (dValorLancado >= dValorTotal) { /* ok */ }
                        else {

                            Messages.MessageAlert(mContext,"Alerta de pagamento","Valor do pagamento em 'Dinheiro' deve ser maior ou igual ao valor total da compra. Verifique o valor e tente novamente!");
                            return;
                        }
                        break;

                    case 3:
                    case 4:
                        if (dValorLancado == dValorTotal) { /* ok */ }
                        else {

                            Messages.MessageAlert(mContext,"Alerta de pagamento","Valor do pagamento em 'Cartão' deve ser igual ao valor total da compra. Verifique o valor e tente novamente!");
                            return;

                        }
                        break;

                    default:
                        break;
                }
            }

            if (DBAdapter.CONFIGS.get_cfg_is_hits() == 1){

                int iNumeroPagamentosHits = dbHelper.getnumFormaPagtoHits(ActivityMain.moduloativo);
                if (iNumeroPagamentosHits > 0){

                    Messages.MessageAlert(mContext,"Alerta de pagamento","Verificamos que já há pagamento(s) com identificação de hóspede. Caso queira mudar, remova antes o pagamento anterior!");
                    return;

                } else if ((ishits == 1) && (iNumLancamentosFormaPagto > 0)) {

                    Messages.MessageAlert(mContext,"Alerta de pagamento","Já existe(m) pagamento(s) para essa conta, impossível a transferência para apartamento. Caso queira identificar um hóspede, remova antes o pagamento anterior!");
                    return;

                }
            }

            try {

                int iNumeroPagamentosCustomerSignedBill = dbHelper.getnumFormaPagtoCustomerSignedBill(ActivityMain.moduloativo);
                if (iNumeroPagamentosCustomerSignedBill > 0 ){
                    if( isContaAssinada==1 ) {
                        Messages.MessageAlert(mContext, "Alerta de pagamento", "Verificamos que já há pagamento(s) com identificação de Conta assinada. Caso queira mudar, remova antes o pagamento anterior!");
                        return;

                    }
                }

            } catch(Exception ex) {

            }

            //CONTROLE PERMISSÃO PARA TROCO
            if (isPermiteTroco == 0){

                dtotal_itens = dbHelper.Lista_totais();
                dValorTotal = (dtotal_itens - ActivityVen.dValorDescontoConta) + ActivityVen.dValorServico;
                dfalta_troco = dbHelper.Lista_Troco_Falta();

                if(ActivityVen.dValorDigitado > 0) {

                    dValorLancado = ActivityVen.dValorDigitado;

                } else {

                    dValorLancado = dValorTotal - dfalta_troco;

                }
                dValorLancado = Utils.roundBanking(dValorLancado, 2);
                dValorTotal = Utils.roundBanking(dValorTotal, 2);
                dfalta_troco = Utils.roundBanking(dfalta_troco, 2);
                if (Utils.round(dfalta_troco+dValorLancado, 2) > Utils.round(dValorTotal, 2)){

                    Messages.MessageAlert(mContext,"Alerta de pagamento","Este pagamento está configurado para não permitir troco");
                    return;

                } else if (!(Utils.round(dValorLancado, 2) <= Utils.round(dValorTotal, 2))){

                    Messages.MessageAlert(mContext,"Alerta de pagamento","Este pagamento está configurado para não permitir troco");
                    return;

                }
            }

            if (DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT")) {
                if (dValorLancado > 0 ) {

                    ActivityVen.dValorDigitado = dValorLancado;

                }
            }

            int OrderId ;
            if (ActivityVen.dValorDigitado > 0 ) {

                dvalortef = ActivityVen.dValorDigitado;
                OrderId = dbHelper.Lanca_forma(this.id, ActivityVen.dValorDigitado, DBAdapter.USER_LOGGED.get_id(), 0, new Date(), ActivityMain.moduloativo);
                ActivityVen.txtViewTotalPago.setText(String.valueOf(dbHelper.Lista_Troco_Falta()));

                if((ishits == 1)&&(cod_ref_externa > 0)) {

                    ShowDialogIdentificacaoHits(mContext, OrderId).show();

                }

                if(isContaAssinada==1){

                    dtotal_itens = dbHelper.Lista_totais();
                    dValorTotal = (dtotal_itens - ActivityVen.dValorDescontoConta) + ActivityVen.dValorServico;
                    dfalta_troco = dbHelper.Lista_Troco_Falta();
                    if(ActivityVen.dValorDigitado > 0) {

                        dValorLancado = ActivityVen.dValorDigitado;

                    } else {

                        dValorLancado = dValorTotal - dfalta_troco;

                    }
                    dValorLancado = Utils.roundBanking(dValorLancado, 2);
                    ShowDialogSignedBillId(mContext, OrderId, dValorLancado, this.id).show();
                    ActivityVen.hasCustomerSignedBill = true;

                }

            } else {

                dtotal_itens = dbHelper.Lista_totais();
                if( ActivityVen.dValorDescontoDevolucao < dtotal_itens ) {
                    dtotal_itens = dtotal_itens - ActivityVen.dValorDescontoDevolucao;
                }

                dValorTotal = (dtotal_itens - ActivityVen.dValorDescontoConta) + ActivityVen.dValorServico;
                dfalta_troco = dbHelper.Lista_Troco_Falta();


                if (dValorTotal > dfalta_troco) {

                    dvalortef = dValorTotal - dfalta_troco;
                    OrderId = dbHelper.Lanca_forma(this.id, dValorTotal - dfalta_troco, DBAdapter.USER_LOGGED.get_id(), 0, new Date(), ActivityMain.moduloativo);

                    sIdLeadZeros = "0000" + String.valueOf(OrderId);
                    sId = new SimpleDateFormat("yyMMdd").format(new Date()) + sIdLeadZeros.substring(sIdLeadZeros.length() - 4);
                    ActivityVen.txtViewTotalPago.setText(String.valueOf(dValorTotal - dfalta_troco));

                    if((ishits == 1)&&(cod_ref_externa > 0)) {
                        ShowDialogIdentificacaoHits(mContext, OrderId).show();
                    }

                    if(isContaAssinada==1){
                        dValorLancado = Utils.roundBanking(dValorLancado, 2);
                        dvalortef = Utils.roundBanking(dvalortef, 2);
                        ActivityVen.hasCustomerSignedBill = true;
                        if( dValorLancado>0 ) {
                            ShowDialogSignedBillId(mContext, OrderId, dValorLancado, this.id).show()  ;
                        } else {
                            ShowDialogSignedBillId(mContext, OrderId, dvalortef, this.id).show()  ;
                        }
                    }

                } else {

                    Messages.MessageAlert(v.getContext(),"Forma de Pagamento","Digite o valor antes de selecionar a forma de pagamento");
                }
            }

            ActivityVen.DisplayAtualizaSaldo();
            forma_selecionada = this.tipo;
            Log.d("forma_selecionada", "tipo_valor " + forma_selecionada);
            Log.d("forma_selecionada", "tipo_tipo " + this.tipo);
            ActivityVen.resBtnPagtoID = this.id;


            boolean tef_visible = true;
            if ( ActivityMain.moduloativo == Modulos.Balcao){

                if (DBAdapter.CONFIGS.get_cfg_tef_balcao_ativo() == 0) {
                    tef_visible = false;
                }

            } else if ( ActivityMain.moduloativo == Modulos.Mesa){

                if (DBAdapter.CONFIGS.get_cfg_tef_mesa_ativo() == 0) {
                    tef_visible = false;
                }

            } else if ( ActivityMain.moduloativo == Modulos.Comanda){

                if (DBAdapter.CONFIGS.get_cfg_tef_mesa_ativo() == 0) {
                    tef_visible = false;
                }

            }else if ( ActivityMain.moduloativo == Modulos.Ficha){

                if (DBAdapter.CONFIGS.get_cfg_tef_mesa_ativo() == 0) {
                    tef_visible = false;
                }

            }else if ( ActivityMain.moduloativo == Modulos.Ticket){

                if (DBAdapter.CONFIGS.get_cfg_tef_mesa_ativo() == 0) {
                    tef_visible = false;
                }
            }
            else if ( ActivityMain.moduloativo == Modulos.Delivery){

                if (DBAdapter.CONFIGS.get_cfg_tef_delivery_ativo() == 0) {
                    tef_visible = false;
                }
            }

            //UOL
            if(tef_visible && (this.tef_ativo  == 1 && dvalortef > 0 && DBAdapter.CONFIGS.get_cfg_tef_house().contains("PAGSEGURO APP2APP")) &&
                    forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                if (forma_selecionada == DEBITO) {

                    openPaymentFragmentUol(dvalortef, "D", 1);

                } else if (forma_selecionada == CREDITO) {

                    openPaymentFragmentUol(dvalortef, "C", 1);

                }
            }

            if(tef_visible && (this.tef_ativo  == 1 && dvalortef > 0 && DBAdapter.CONFIGS.get_cfg_tef_house().contains("SUMUP")) &&
                    forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                if (forma_selecionada == DEBITO) {

                    openPaymentFragmentSumUP(dvalortef, "D", 1);

                } else if (forma_selecionada == CREDITO) {

                    openPaymentFragmentSumUP(dvalortef, "C", 1);

                }
            }

            //UOL - MODERNINHA
            if(tef_visible && ( this.tef_ativo  == 1 && dvalortef > 0 &&  DBAdapter.CONFIGS.get_cfg_tef_house().contains("PAGSEGURO MODERNINHA")) &&
                    forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE)  {


                if (forma_selecionada == DEBITO) {

                    openPaymentFragmentUolModerninha(dvalortef, "D", 1);

                } else if (forma_selecionada == CREDITO) {

                    openPaymentFragmentUolModerninha(dvalortef, "C", 1);

                } else if (forma_selecionada == VOUCHER) {

                    openPaymentFragmentUolModerninha(dvalortef, "V", 1);

                } else if (forma_selecionada == VOUCHER_RESTAURANTE) {

                    openPaymentFragmentUolModerninha(dvalortef, "V", 1);

                }
            }


            //SICLOS
            if(tef_visible &&  (this.tef_ativo  == 1 && ! Utils.isIngenicoTerminal() && ! Utils.isAlvoniaTerminal() &&
                                (!Utils.isAlvonia700xTerminal()) && ! Utils.isSunMiP2Terminal() && ! Utils.isPositivoL3L4Terminal() &&  DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")) && ! ActivityVendMeioPagamento.vendaOk ) {


                if(forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                    if (forma_selecionada == DEBITO) {

                        String sMeioPagamentoSiclos = "D";
                        int parcelasSiclos = 1;
                        openPaymentFragmentSiclos(dvalortef, sMeioPagamentoSiclos, parcelasSiclos, sId);

                    } else if (forma_selecionada == CREDITO) {

                        String sMeioPagamentoSiclos = "C";
                        defineParcelas(dvalortef, sMeioPagamentoSiclos, sId);

                    } else if (forma_selecionada == VOUCHER) {

                        String sMeioPagamentoSiclos = "V";
                        int parcelasSiclos = 1;
                        openPaymentFragmentSiclos(dvalortef, sMeioPagamentoSiclos, parcelasSiclos, sId);

                    } else if (forma_selecionada == VOUCHER_RESTAURANTE) {

                        String sMeioPagamentoSiclos = "V";
                        int parcelasSiclos = 1;
                        openPaymentFragmentSiclos(dvalortef, sMeioPagamentoSiclos, parcelasSiclos, sId);

                    } else {

                        Toast.makeText(mContext, "Forma de pagamento não suportada pelo Mamba", Toast.LENGTH_SHORT).show();

                    }
                }

            } else if (tef_visible && (this.tef_ativo  == 1 && dvalortef > 0 &&  DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")))
            {

                //STONE SDK PARA MAQUININHAS QUE POSSUEM O PINPAD EMBARCADO
                if( ( Utils.isIngenicoTerminal()  || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal() || Utils.isPositivoL3L4Terminal() ) &&
                        (forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) ) {

                    if (forma_selecionada == DEBITO) {

                        openPaymentFragmentStoneSDK(dvalortef, "D", 1, sId, true);

                    } else if (forma_selecionada == CREDITO) {

                        defineParcelas(Double.valueOf(dvalortef), "C", sId, this.id, mContext, true, DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase() );

                    } else if (forma_selecionada == VOUCHER) {

                        openPaymentFragmentStoneSDK(dvalortef, "V", 1, sId, true);

                    } else if (forma_selecionada == VOUCHER_RESTAURANTE) {

                        openPaymentFragmentStoneSDK(dvalortef, "V", 1, sId, true);

                    } else if (forma_selecionada == PIX ) {

                        openPaymentFragmentStoneSDK( dvalortef, "P", 1, sId, true );

                    }

                } else if( ! Utils.isIngenicoTerminal() && ! Utils.isSunMiP2Terminal() && ! Utils.isAlvonia700xTerminal() && ! Utils.isPositivoL3L4Terminal() ) {
                    if( forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                        if (forma_selecionada == DEBITO) {

                            openPaymentFragmentStone(dvalortef, "D", 1, sId);

                        } else if ( forma_selecionada == CREDITO) {

                            Log.d("Stone Credito Parcelas :", "" + this.parcelas);
                            if( this.parcelas == 1) {

                                openPaymentFragmentStone(dvalortef, "C", 1, sId);

                            } else if (this.parcelas > 1) {

                                openPaymentFragmentStone(dvalortef, "C", 2, sId);

                            }
                        } else if (forma_selecionada == VOUCHER) {

                            openPaymentFragmentStone(dvalortef, "V", 1, sId);

                        } else if (forma_selecionada == VOUCHER_RESTAURANTE) {

                            openPaymentFragmentStone(dvalortef, "V", 1, sId);

                        }
                    }
                }
            }


            if (tef_visible && this.tef_ativo  == 1 && ( DBAdapter.CONFIGS.get_cfg_tef_house().contains("SITEF") || DBAdapter.CONFIGS.get_cfg_tef_house().contains("BIN") ) ) {

                String acquirerName = DBAdapter.CONFIGS.get_cfg_tef_house();
                if (forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                    if (forma_selecionada == DEBITO) {

                        openPaymentMSITEF(dvalortef, "D", 1, true, "0001", sId, true, acquirerName );

                    } else if (forma_selecionada == CREDITO) {

                        defineParcelas(Double.valueOf(dvalortef), "C", sId, this.id, mContext, true, DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase() );

                    } else if (forma_selecionada == VOUCHER) {

                        openPaymentMSITEF(dvalortef, "V", 1, true, "0001", sId, true, acquirerName);

                    } else if ( forma_selecionada == VOUCHER_RESTAURANTE) {

                        openPaymentMSITEF(dvalortef, "V", 1, true, "0001", sId, true, acquirerName);

                    } else if ( forma_selecionada == PIX) {

                        openPaymentMSITEF(dvalortef, "P", 1, true, "0001", sId, true, acquirerName);

                    }
                }
            }


            //VERO
            if (tef_visible && this.tef_ativo  == 1 && DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("VERO") ) {

                String acquirerName = DBAdapter.CONFIGS.get_cfg_tef_house();
                if (forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                    if (forma_selecionada == DEBITO) {

                        if( isOpcaoVenda == 1 )
                            openPaymentVeroFull(dvalortef, "BDV", 1, true, "0001", sId, true, acquirerName, null);
                        else if(  isOpcaoVenda == 2 )
                            openDialogInstallmentsVero(dvalortef, sId, acquirerName );
                        else if( isOpcaoVenda == 3 )
                            openDialogPreDatado(dvalortef, sId, acquirerName );
                        else
                            openPaymentVeroFull(dvalortef, "D", 1, true, "0001", sId, true, acquirerName, null);

                    } else if (forma_selecionada == CREDITO) {

                        defineParcelas(Double.valueOf(dvalortef), "C", sId, this.id, mContext, true, acquirerName );

                    } else if( forma_selecionada == PIX ) {

                        openPaymentVeroFull(dvalortef, "P", 1, true, "0001", sId, true, acquirerName, null);

                    } else if (forma_selecionada == VOUCHER) {

                        openPaymentVeroFull(dvalortef, "V", 1, true, "0001", sId, true, acquirerName, null);

                    } else if ( forma_selecionada == VOUCHER_RESTAURANTE) {

                        openPaymentVeroFull(dvalortef, "V", 1, true, "0001", sId, true, acquirerName, null);

                    } else if ( forma_selecionada == CARTEIRA_DIGITAL) {

                        openPaymentVeroFull(dvalortef, "W", 1, true, "0001", sId, true, acquirerName, null);

                    }
                }
            }

            //SALES
            if (tef_visible && this.tef_ativo  == 1 && DBAdapter.CONFIGS.get_cfg_tef_house().contains("SALES") ) {

                String acquirerName = DBAdapter.CONFIGS.get_cfg_tef_house();
                if (forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                    if (forma_selecionada == DEBITO) {

                        openPaymentSalesApp(dvalortef, "D", 1, true, "0001", true, acquirerName );

                    } else if (forma_selecionada == CREDITO) {

                        defineParcelas(Double.valueOf(dvalortef), "C", sId, this.id, mContext, true,  DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase());

                    } else if (forma_selecionada == VOUCHER) {

                        openPaymentSalesApp(dvalortef, "V", 1, true, "0001", true, acquirerName);

                    } else if ( forma_selecionada == VOUCHER_RESTAURANTE) {

                        openPaymentSalesApp(dvalortef, "V", 1, true, "0001", true, acquirerName );

                    } else if ( forma_selecionada == PIX) {

                        openPaymentSalesApp(dvalortef, "P", 1, true, "0001", true, acquirerName);


                    }
                }
            }

            //CIELO
            if (tef_visible && this.tef_ativo  == 1 && DBAdapter.CONFIGS.get_cfg_tef_house().contains("CIELO") ) {

                int voucherAlimentacao = 10;

                String acquirerName = DBAdapter.CONFIGS.get_cfg_tef_house();
                String orderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                if (forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                    if (forma_selecionada == DEBITO) {

                        openPaymentCielo(dvalortef, "D", 1, true, "0001", orderNumber, acquirerName );

                    } else if (forma_selecionada == CREDITO) {

                        defineParcelas(Double.valueOf(dvalortef), "C", orderNumber, this.id, mContext, true, DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase() );

                    } else if ((forma_selecionada == VOUCHER) || (forma_selecionada == VOUCHER_RESTAURANTE)) {

                        if(tipoFiscal == voucherAlimentacao)
                            defineVoucherType(dvalortef, "", orderNumber, this.id, mContext, true,  DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase(), tipoFiscal);
                        else
                            openPaymentCielo(dvalortef, "V", 1, true, "0001", orderNumber, acquirerName );

                    } else if (forma_selecionada == PIX) {

                        openPaymentCielo(dvalortef, "P", 1, true, "0001", orderNumber, acquirerName );

                    }
                }
            }

            //IFOOD
            if (tef_visible && this.tef_ativo == 1 && DBAdapter.CONFIGS.get_cfg_tef_house().equalsIgnoreCase("IFOOD PAGO") ) {

                String acquirerName = DBAdapter.CONFIGS.get_cfg_tef_house();
                String orderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

                if (forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                    if (forma_selecionada == DEBITO) {

                        openPaymentIfoodPago(dvalortef, "D", 1, true, "0001", orderNumber, acquirerName );

                    } else if (forma_selecionada == CREDITO) {

                        defineParcelas(Double.valueOf(dvalortef), "C", orderNumber, this.id, mContext, true,  DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase());

                    } else if (forma_selecionada == VOUCHER) {

                        openPaymentIfoodPago(dvalortef, "V", 1, true, "0001", orderNumber, acquirerName);

                    } else if ((forma_selecionada == VOUCHER_RESTAURANTE)) {

                        openPaymentIfoodPago(dvalortef, "V", 1, true, "0001", orderNumber, acquirerName );

                    } else if (forma_selecionada == PIX) {

                        openPaymentIfoodPago(dvalortef, "P", 1, true, "0001", orderNumber, acquirerName);

                    }
                }
            }

            //GETNET
            if (tef_visible && this.tef_ativo  == 1 && DBAdapter.CONFIGS.get_cfg_tef_house().contains("GETNET") ) {

                String callerIdTransaction = Utils.GetBase62( 8 );
                if (forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                    if (forma_selecionada == DEBITO) {

                        openPaymentFragmentGETNET(dvalortef, "D", 1, true, "0001", sId, true, callerIdTransaction );

                    } else if (forma_selecionada == CREDITO) {

                        defineParcelas(Double.valueOf(dvalortef), "C", sId, this.id, mContext, true,  DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase());

                    } else if (forma_selecionada == VOUCHER) {

                        openPaymentFragmentGETNET(dvalortef, "V", 1, true, "0001", sId, true, callerIdTransaction);

                    } else if ((forma_selecionada == VOUCHER_RESTAURANTE)) {

                        openPaymentFragmentGETNET(dvalortef, "V", 1, true, "0001", sId, true, callerIdTransaction );

                    } else if (forma_selecionada == PIX) {

                        openPaymentFragmentGETNET(dvalortef, "P", 1, true, "0001", sId, true, callerIdTransaction );

                    }
                }
            }

            if (tef_visible && this.tef_ativo  == 1 &&
                ( DBAdapter.CONFIGS.get_cfg_tef_house().contains("GETNET") || DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE") ) &&
                    forma_selecionada != DINHEIRO) {

                dateTimeButtonPressed = new Date();

            }
        } // fim ClickListener
    } // fim ClickListener Class
}
