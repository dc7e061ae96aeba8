package br.com.lorsavan.tabvarejo;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.Customer;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.IfoodOrderJ;
import br.com.lorsavan.tabvarejo.dm.PartnerIntegration;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class BackGroundTask extends Application {

    DBAdapter dbHelper = null;

    public static Context mContext = null;
    public boolean HoldPrintMonitor = false;


    /**
     * Prints the short delivery receipt for order PedidoId. When newPedidoID is above zero, that
     * number is shown instead of the stored sale id. Every failure is caught and swallowed, so a
     * bad order or printer row just means nothing is printed.
     */
    public void PrintJobPartialFastTask(int PedidoId, int newPedidoID)
    {
        //imprime a versão RESUMIDA do pedido

        Cursor cCliente = null;
        String sDadosCliente = "";
        String sPadraoQtde = "000";
        String sDescCladQtde = "VENDA #";
        String sPedido_ID = "";
        String sDadosClienteTAGPedido ="PEDIDO ";
        String sDadosClienteTAGFone ="FONE :";
        String StringOrderFees ="";

        String cDadosCliente = "";

        String printerIP = "";
        String cMensagemFinalCupom = "";
        int lGaveta = 0;
        int lCorte = 1;

        String sAppIntegrado = "";

        double dValorTotal = 0;
        double dTaxaEntrega = 0;
        double dValorDesconto = 0;
        String sObservationsPedido="";
        String sRodapeCliente="";

        try
        {
            //config
            if (dbHelper == null) {
                // The adapter is created on first use from the static mContext, so mContext must
                // be set before this runs.
                dbHelper = new DBAdapter(mContext);
                dbHelper.open();
            }

            // The adapter may have been closed elsewhere since it was created, so it is reopened
            // here.
            if (!dbHelper.isOpen()) dbHelper.open();


            Cursor c = null;

            // The module is forced to Delivery just before the test, so the customer block below
            // always runs.
            ActivityMain.moduloativo = Modulos.Delivery;
            if (ActivityMain.moduloativo == Modulos.Delivery) {

                String sNomeCliente = "", sFoneCliente = "";
                String sEndCli = "", sEndNoCli = "", sEndBairroCli = "", sEndCepCli = "";
                String sEndCompl = "", sEndCidade = "";
                String sObsCli = "";
                String sVendaId = "";
                String sTroco = "";
                String cpf_cnpj = "";
                String localizer="";
                String pickupCode="";
                double sOricem_Troco = 0;

                try {

                    c = dbHelper.getDadosPedido(PedidoId);

                    // With no order row, every customer field stays empty and the amounts stay
                    // zero, but the receipt is still built from them.
                    if (c.moveToFirst()) {
                        sNomeCliente = c.getString(c.getColumnIndexOrThrow("cli_nome"));
                        sFoneCliente = c.getString(c.getColumnIndexOrThrow("cli_fone1"));
                        sEndCli = c.getString(c.getColumnIndexOrThrow("cli_endereco"));
                        sEndNoCli = c.getString(c.getColumnIndexOrThrow("cli_endereco_nro"));
                        sEndBairroCli = c.getString(c.getColumnIndexOrThrow("cli_end_bairro"));
                        sEndCepCli = c.getString(c.getColumnIndexOrThrow("cli_end_cep"));
                        sEndCompl = c.getString(c.getColumnIndexOrThrow("cli_end_compl"));
                        sEndCidade = c.getString(c.getColumnIndexOrThrow("cli_end_cidade"));
                        sObsCli = c.getString(c.getColumnIndexOrThrow("cli_obs"));



                        cCliente = null;

                        try {

                            String sCliente = c.getString(c.getColumnIndex("vend_cliente_model"));
                            // A stored customer JSON longer than one character replaces the values
                            // read from the cli_* columns. If the JSON fails to parse, the column
                            // values are kept.
                            if (sCliente != null && sCliente.trim().length() > 1) {
                                    Customer customer = new Customer();
                                    Customer customerNonNormalized = customer.fromJson(sCliente);

                                    sNomeCliente = customerNonNormalized.getNm();
                                    sFoneCliente = customerNonNormalized.getPh();
                                try
                                {
                                    // The phone slot is filled with vend_pedido_id, so the
                                    // receipt's FONE/PEDIDO line shows the partner order id when
                                    // that column exists.
                                    sFoneCliente = c.getString(c.getColumnIndexOrThrow("vend_pedido_id"));
                                } catch (Exception exPedido) {
                                }

                                    sEndCli = customerNonNormalized.getSn();
                                    sEndNoCli = customerNonNormalized.getNo();
                                    sEndBairroCli = customerNonNormalized.getNb();
                                    sEndCepCli = customerNonNormalized.getZip();
                                    sEndCompl = customerNonNormalized.getCmp();
                                    sEndCidade = customerNonNormalized.getCt();
                                    sObsCli = customerNonNormalized.getObs();
                            }

                        } catch (Exception erro) {
                            Log.e("customerNonNormalized", "Error to convert to customer model:" + erro.getMessage());
                        }


                        sVendaId = c.getString(c.getColumnIndexOrThrow("id"));
                        sAppIntegrado = c.getString(c.getColumnIndexOrThrow("vend_app_integrado"));
                        sOricem_Troco = c.getDouble(c.getColumnIndexOrThrow("vend_vl_troco"));
                        dValorTotal = c.getDouble(c.getColumnIndexOrThrow("vend_vl_total"));
                        dTaxaEntrega = c.getDouble(c.getColumnIndexOrThrow("vend_vl_taxa"));
                        dValorDesconto = c.getDouble(c.getColumnIndexOrThrow("vend_vl_desc"));
                        String sVend_app_entrega_tipo = c.getString(c.getColumnIndexOrThrow("vend_app_entrega_tipo"));

                        // The change line appears only for a positive change amount. The iFood
                        // branch below can replace it.
                        if (sOricem_Troco > 0) {
                            sTroco = "           *** LEVAR TROCO R$ " + String.format("%1$,.2f", sOricem_Troco) + " ***";
                        }


                        //se for IFood e por meio do IFood , trata o TROCO
                        if(DBAdapter.CONFIGS.get_cfg_is_ifood() == 1) {
                            if (sVend_app_entrega_tipo != null) {
                                if (sVend_app_entrega_tipo.contains("TAX")) {
                                    try {

                                        // Takes the text after "TAX" and one separator character,
                                        // e.g. "TAX:5.00" gives "5.00". If this does not parse as
                                        // a number, the exception keeps the normal change line.
                                        String sTaxa = sVend_app_entrega_tipo.substring(sVend_app_entrega_tipo.indexOf("TAX") + 4);
                                        double dTaxa = Double.valueOf(sTaxa);
                                        // Both values are compared after rounding to two decimals.
                                        // When the change equals the iFood delivery fee, the
                                        // change line becomes an iFood delivery notice.
                                        if (Utils.roundTwoDecimals(dTaxa) ==  Utils.roundTwoDecimals(sOricem_Troco)) {
                                            //realiza a entrega, não precisa de troco, ou deixa aviso no recibo de recebimento para o DELIVERY
                                            sTroco = " \n" + " *** Entrega realizada pelo IFOOD . Caso deseje , solicite uma nota adicional ao IFOOD, no valor da Entrega (R$) " + String.format("%1$,.2f", dTaxa) + " ***" + " \n ";
                                        } else {
                                            //mantem a instrução do valor de troco
                                        }

                                    } catch (Exception ex2) {
                                        //deu algum erro no código de cima, então melhor mostrar o troco e não tem problema
                                    }

                                }
                            }
                        }

                        cpf_cnpj = c.getString(c.getColumnIndexOrThrow("vend_CPF_CNPJ"));
                        localizer = c.getString(c.getColumnIndexOrThrow("vend_localizer"));
                        pickupCode = c.getString(c.getColumnIndexOrThrow("vend_pickup_code"));

                        StringOrderFees=c.getString(c.getColumnIndexOrThrow("vend_order_fees"));
                    }


                    try {
                        c.close();
                    } catch (Exception exClose) {
                    }

                    // A null app name is turned into "" so the length test and toUpperCase below
                    // cannot throw.
                    if(sAppIntegrado==null) sAppIntegrado="";

                    // For an integrated app order, the labels become "PEDIDO:<id>(#sale)" instead
                    // of "FONE :<phone>(PEDIDO #sale)".
                    if (sAppIntegrado.length() > 1) {
                        sDadosClienteTAGPedido ="";
                        sDadosClienteTAGFone ="PEDIDO:";
                    }

                    sObservationsPedido="";

                    try {
                        // Everything from the first "********" onward is moved out of the customer
                        // note into a bordered 44-column box with the asterisks removed. If the
                        // marker is missing, indexOf returns -1, substring throws, and the note
                        // stays whole.
                        sObservationsPedido = sObsCli.substring(sObsCli.indexOf("********"));
                        sObservationsPedido = Utils.getTextWithBorder(sObservationsPedido.replace("*", ""), 1, "*", 44);
                        Log.d("getTextWithBorder", "getTextWithBorder sObservationsPedido " +sObservationsPedido);
                        sObsCli = sObsCli.substring(0, sObsCli.indexOf("********"));

                    }catch (Exception ex)
                    {
                        //nao fez nada
                    }

                    if(newPedidoID > 0)
                    {
                        sVendaId = "" +  newPedidoID;
                    }
                    // Concatenating with "" turns a null phone into "null", so this branch also
                    // runs for a null phone and stores null.
                    if(("" + sFoneCliente).length() > 0)
                    {
                        sPedido_ID = (sFoneCliente);
                        // The id is kept on ActivityMain for use outside this print job.
                        ActivityMain.sPedido_ID = sPedido_ID; //guarda para a ActivityMain
                    }

                    sDadosCliente = "NOME :" + sNomeCliente +
                            "\n" + sDadosClienteTAGFone + sFoneCliente + "(" + sDadosClienteTAGPedido +"#" + sVendaId + ")" +
                            "\nEND. :" + sEndCli +
                            "\nNo.  :" + sEndNoCli +
                            "\nBAIR.:" + sEndBairroCli +
                            "\nCOMPL:" + sEndCompl +
                            "\nCID. :" + sEndCidade +
                            "\nCEP  :" + sEndCepCli +
                            "\nOBS. :" + sObsCli +
                        "\nENTR.:" + sRodapeCliente +
                        "\n" + Utils.getDeliveryAdditionalInfo( cpf_cnpj ,  localizer,  pickupCode) +
                            "\nTAXA : R$ " + String.format("%1$,.2f", dTaxaEntrega) +
                            "\n" + sTroco  +
                            "\n" + sObservationsPedido;

                } catch (Exception erro) {
                    // On any error here, sDadosCliente may be empty or partial, but the pre-sale
                    // text is still printed below.
                    Log.e("PrintJobPartialFast", "PrintJobPartialTask(int) error " + erro.getMessage());
                }

            }





            //CABECALHO DO COMANDA

            try {

                if (dbHelper == null) {
                    dbHelper = new DBAdapter(mContext);
                    dbHelper.open();
                }

                double dOtherFees = 0;
                try {
                    // A fee string that cannot be parsed counts as zero other fees.
                    dOtherFees = DBAdapter.getOtherFeesAmount(StringOrderFees);
                } catch (Exception exFees) {
                }

                // Other order fees are added to the delivery fee before the totals text is built.
                double dTaxasEntrega = dTaxaEntrega + dOtherFees;

                String sTexto = "";

                sTexto = dbHelper.Imprime_Pre_Venda(dValorTotal, dTaxasEntrega, dValorDesconto, 0, PedidoId);

                // The sale tag uses the last three digits of the id after left-padding with "000":
                // 7 gives "VENDA #007" and 1234 gives "VENDA #234".
                String sTagOriginal = sDescCladQtde + (sPadraoQtde + PedidoId).substring((sPadraoQtde + PedidoId).length() - 3);
                String sTagNovo = sDescCladQtde + (sPadraoQtde + newPedidoID).substring((sPadraoQtde + newPedidoID).length() - 3);

                // Relabels the pre-sale text with the new order number. It is a no-op when both
                // ids produce the same tag.
                sTexto = sTexto.replace(sTagOriginal,sTagNovo);

                //se encontrou valor para imprimir...
                c = dbHelper.fetchImpressoraConferencia();
                // Printing happens only when a conference printer row exists and the generated
                // text is longer than one character.
                if (c.moveToFirst()) {
                    if (sTexto.length() > 1) {

                        printerIP = c.getString(0);
                        //AUTO CORTE - campo 2
                        lCorte = c.getInt(1);

                        //CONTROLE GAVETA - campo 3
                        lGaveta = c.getInt(2);

                        c.getString(7);

                        //CONFERENCIA MENSAGEM FINAL CUPOM Campo 8
                        cMensagemFinalCupom = c.getString(8);

                        //PORTA COMUNICACAO - Campo 10
                        String porta = c.getString(10);

                        //MARCA - campo 11
                        String marca = c.getString(11);


                        String MargemSuperior = "";

                        if(c.getInt(c.getColumnIndexOrThrow("imp_margem_superior")) == 1)
                        {
                            // Each enabled margin adds four blank lines before the header or after
                            // the receipt.
                            MargemSuperior = "\n\n\n\n";
                        }

                        String MargemInferior = "";

                        if(c.getInt(c.getColumnIndexOrThrow("imp_margem_inferior")) == 1)
                        {
                            MargemInferior = "\n\n\n\n";
                        }

                        String imp_paper_size = c.getString(c.getColumnIndexOrThrow("imp_paper_size"));
                        c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco"));
                        // Eco mode is always passed as false, whatever the printer row holds.
                        boolean ModoEco = false;

                        // The flag is set before the printer call and is not cleared in this
                        // method.
                        HoldPrintMonitor = true;

                        String sTextCabecalho = Utils.removeAccents(MargemSuperior + "Dados Cliente " + sAppIntegrado.toUpperCase());

                        // Two blank lines separate the customer block from the items and totals
                        // text.
                        sDadosCliente = sDadosCliente + "\n\n";

                        cDadosCliente = sDadosCliente + sTexto;

                        Printings.RollSize r = c.getInt(c.getColumnIndexOrThrow("imp_paper_size")) == 48? Printings.RollSize.Size48MM :Printings.RollSize.Size72MM;
                        // Only the exact text "48" selects 48 mm paper. Any other value, including
                        // null, is treated as 72 mm.
                        Printings.RollSize rsize = imp_paper_size.equals("48")? Printings.RollSize.Size48MM: Printings.RollSize.Size72MM;

                        String sMarca = marca;


                        // The brands are tested in this order, using a mix of equals and contains.
                        // A name that matches several tests goes to the first one, so reordering
                        // the tests changes which driver is used. A brand that matches none prints
                        // nothing.
                        if(sMarca.equals("PRINOLIA"))
                        {
                            Printings.OpenPrnTELLEVIA_BEMA(printerIP,porta,marca,sTextCabecalho,cDadosCliente,cMensagemFinalCupom, lGaveta==1? true:false, lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("TELLEVIA"))
                        {
                            Printings.OpenPrnTELLEVIA_BEMA(printerIP,porta,marca,sTextCabecalho,cDadosCliente,cMensagemFinalCupom, lGaveta==1? true:false, lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.equals("DATECS"))
                        {
                            Printings.OpenPrnPORTABLE(printerIP,porta,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("PORTABLE"))
                        {
                            Printings.OpenPrnPORTABLE(printerIP,porta,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.equals("URANO"))
                        {
                            Printings.OpenPrnURANO_CIS(printerIP,porta,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false,mContext, ModoEco);
                        }
                        else if(sMarca.equals("CIS"))
                        {
                            Printings.OpenPrnURANO_CIS(printerIP,porta,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false,mContext, ModoEco);
                        }
                        else if(sMarca.equals("MODO TEXTO"))
                        {
                            Printings.OpenPrnGENERIC(printerIP,porta,marca,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.equals("BIXOLON"))
                        {
                            Printings.OpenPrnGENERIC(printerIP,porta,marca,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.equals("RIPAC BUILT-IN"))
                        {
                            Printings.OpenPrnGENERIC(printerIP,porta,marca,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("ALVONIA"))
                        {
                            Printings.OpenPrnGPOS(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("INGENICO"))
                        {
                            Printings.OpenPrnA8(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("CLOVER"))
                        {
                            Printings.OpenPrnClover(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("NEWLAND"))
                        {

                            // The Newland driver depends on the detected terminal. Any other
                            // Newland device uses the N950 call.
                            if(Utils.isNewlandTerminal()) {
                                Printings.OpenPrnNewland(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                            }
                            else
                            {
                                Printings.OpenPrnNewlandN950(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                            }

                        }
                        else if(sMarca.contains("SK210"))
                        {
                            Printings.OpenPrnSk210(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("GPOS720"))
                        {
                            Printings.OpenPrnGpos720(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("TSG810"))
                        {
                            Printings.OpenPrnGpos720(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("MODO GRAFICO"))
                        {
                            Printings.OpenPrnImage(printerIP,porta,marca,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, rsize, ModoEco);
                        }
                        else if(sMarca.contains("SUNMI"))
                        {
                            Printings.OpenPrnSunMiMini(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, rsize, ModoEco);
                        }
                        else if(sMarca.contains("POSTECH"))
                        {
                            Printings.OpenPrnPostech(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, rsize, ModoEco);
                        }
                        else if(sMarca.contains("K2 BUILT-IN"))
                        {
                            Printings.OpenPrnSunMiK2(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, rsize, ModoEco);
                        }
                        else if(sMarca.contains("ALTANIA"))
                        {
                            Printings.OpenPrnAltaniaM8(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, rsize, ModoEco);
                        }
                        else if(sMarca.contains("POSITIVO"))
                        {
                            Printings.OpenPrnAltaniaM8(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, rsize, ModoEco);
                        }
                        else if(sMarca.contains("GTOUCH"))
                        {
                            // GTOUCH always prints at 48 mm, ignoring the configured paper size.
                            Printings.OpenPrnGTouch(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, Printings.RollSize.Size48MM, ModoEco);
                        }

                    }
                }

            } catch (Exception erro) {

            }

        } catch (Exception erro) {

        }

    }



    /**
     * Looks up a partner by code in the configured JSON list. The IFOOD entry with code 10 is
     * returned when there is no match, the list does not parse, or the list is empty.
     */
    public PartnerIntegration getPartner(long PartnerId)
    {
        //retorna o NOME DO PARCEIRO DE INTEGRAÇÃO INFORMANDO COR E ÍCONE

        PartnerIntegration partIntegration = new PartnerIntegration(10L,"IFOOD","","000000");

        try
        {
            Gson gson = new GsonBuilder().create();
            String sJsonPartner = DBAdapter.CONFIGS.get_cfg_partner_list();
            Log.d("sJsonPartner","sJsonPartner:" + sJsonPartner);
            // Gson returns null for null or empty input. The loop then throws, and the catch falls
            // back to the default partner.
            PartnerIntegration[] partList = gson.fromJson(sJsonPartner,PartnerIntegration[].class);
            for (int i=0; i < partList.length; i++ )
            {

                // The first entry with a matching code wins, and a new object is built from its
                // fields.
                if(PartnerId==partList[i].getCodigo())
                {
                    partIntegration = new PartnerIntegration(partList[i].getCodigo(), partList[i].getNome(), partList[i].getImagemIcone(),partList[i].getCor());
                    Log.d("partIntegration found","partIntegration found:" + partIntegration.toString());
                    break;
                }
            }

        }catch (Exception ex)
        {
            Log.e("Partner Integration", "BackGround  Task Partner Integration Error:" + ex.getMessage());
        }

        return partIntegration;

    }

    /**
     * True only when deliveredBy contains "IFOOD". A null order, method or deliveredBy ends in the
     * catch and returns false.
     */
    private boolean isDeliveryByIfood(IfoodOrderJ order)
    {

        try
        {

            return order.deliveryMethod.deliveredBy.contains("IFOOD")? true: false;


        }catch (Exception ex)
        {

        }

        return false;

    }


}
