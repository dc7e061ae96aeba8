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

public class BackGroundTask extends Application {
    public static Context mContext = null;

    public static int iOrderSequence = 0;
    public static int ITimeoutPrinterLogCache = 0;

    public boolean HoldPrintMonitor = false;

    public int HoldPrintMonitorTimeout = 10000;

    DBAdapter dbHelper = null;

    public  void PrintJobPartialTask(int iVendaId){

        String sTexto = "";
        String sCabecalho = "";
        Cursor mCur = null  ;

        // While the hold flag is set, each call only sleeps 1500 ms and returns without printing;
        // after about 7 such calls (10000 / 1500, the last leaving -500) the timeout reaches zero
        // or below and the hold is released, so a stuck flag cannot block printing forever.
        if(HoldPrintMonitor){
                Log.d("Print Monitor holding", "Waiting for fiscal doc printing...");
                try {
                     Thread.sleep(1500);
                    // Accumulates time spent waiting here so other code reading this static
                    // counter sees the total delay; it is never reset in this method.
                    ITimeoutPrinterLogCache +=1500;
                    HoldPrintMonitorTimeout = HoldPrintMonitorTimeout-1500;

                    Log.d("Print Monitor holding Timeout ", "Waiting for fiscal doc printing(s)..."+HoldPrintMonitorTimeout);

                    if(HoldPrintMonitorTimeout <= 0){
                        HoldPrintMonitorTimeout = 10000;
                        HoldPrintMonitor = false;
                    }



                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            return;
        }
        // Any call that gets past the hold restarts the countdown, so the next hold always starts
        // from the full 10000 ms budget.
        HoldPrintMonitorTimeout = 10000;
        try {

            // The adapter is created lazily and reused across calls; it is reopened if a previous
            // user closed it, since every query below needs an open database.
            if (dbHelper == null) {
                dbHelper = new DBAdapter(mContext);
                dbHelper.open();
            }
            if(!dbHelper.isOpen()){
                dbHelper.open();
            }

            try {
                String sAppIntegrado = "";
                String sOrderFees = "";
                String sDadosCliente = "";
                double dVendaValorTotal = 0;
                double dVendaValorFrete = 0;
                double dVendaValorDesconto = 0;
                double dVendaTroco = 0;

                // The active module and order id are global state in ActivityMain; they are saved
                // here and restored near the end because this task forces Delivery mode and may
                // overwrite the order id while building the ticket.
                Modulos moduloativo_temp = ActivityMain.moduloativo;
                String sPedido_ID_temp = ActivityMain.sPedido_ID;
                    // Forcing Delivery makes the following check always true, so the customer
                    // block is always built for this print.
                    ActivityMain.moduloativo = Modulos.Delivery;
                    if (ActivityMain.moduloativo == Modulos.Delivery){
                        try
                        {
                                Cursor mCDadosCliente = dbHelper.getDadosPedido(iVendaId);
                                String sNome = "";
                                String sTelefone = "";
                                String sEndereco = "";
                                String sEndereco_Nro = "";
                                String sEndereco_Bairro = "";
                                String sEndereco_Cep = "";
                                String sEndereco_Obs = "";
                                String sVendaID = "";
                                String sVendaEntregador = "";
                                String sVendaComplemento  = "";
                                String sVendaCidade = "";
                                String sVendaTroco = "";
                                String sVendaCpfCnpj = "";
                                String localizer = "";
                                String pickupCode = "";

                                // With no matching row every field stays an empty string and the
                                // amounts stay zero, so the ticket still prints with blank
                                // customer data.
                                if (mCDadosCliente.moveToFirst()) {
                                   Customer customer = null;

                                    sNome = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_nome"));
                                    sTelefone = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_fone1"));
                                    sEndereco = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_endereco"));
                                    sEndereco_Nro = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_endereco_nro"));
                                    sEndereco_Bairro = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_end_bairro"));
                                    sEndereco_Cep = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_end_cep"));
                                    sVendaComplemento = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_end_compl"));
                                    sVendaCidade = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_end_cidade"));
                                    sEndereco_Obs = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_obs"));

                                    try
                                    {
                                        // getColumnIndex (not the OrThrow variant) is used because
                                        // this column may be absent; a failure here is caught and
                                        // logged, and the plain cli_ columns read above stay in
                                        // effect.
                                        String vend_cliente_model = mCDadosCliente.getString(mCDadosCliente.getColumnIndex("vend_cliente_model"));

                                        // A JSON customer model is only used when it holds more
                                        // than one non-blank character; when present it replaces
                                        // every address field read from the cli_ columns.
                                        if(vend_cliente_model != null  && vend_cliente_model.trim().length() >1){
                                                customer = new Customer();
                                               customer = Customer.fromJson(vend_cliente_model);
                                               sNome = customer.getNm();
                                               sTelefone = customer.getPh();

                                            try{
                                                // For integrated orders the phone slot shows the
                                                // order id instead; if that column is missing the
                                                // model's phone is kept.
                                                sTelefone = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("vend_pedido_id"));
                                            }catch (Exception e){}

                                               sEndereco = customer.getSn();
                                               sEndereco_Nro = customer.getNo();
                                               sEndereco_Bairro = customer.getNb();
                                               sEndereco_Cep = customer.getZip();
                                               sVendaComplemento = customer.getCmp();
                                               sVendaCidade = customer.getCt();
                                               sEndereco_Obs = customer.getObs();
                                        }
                                    }catch(Exception e){
                                        Log.e("customerNonNormalized","Error to convert to customer model:"+e.getMessage());
                                    }
                                    sVendaID = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("id"));
                                    sAppIntegrado = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("vend_app_integrado"));
                                    dVendaTroco = mCDadosCliente.getDouble(mCDadosCliente.getColumnIndexOrThrow("vend_vl_troco"));
                                    dVendaValorTotal = mCDadosCliente.getDouble(mCDadosCliente.getColumnIndexOrThrow("vend_vl_total"));
                                    dVendaValorFrete = mCDadosCliente.getDouble(mCDadosCliente.getColumnIndexOrThrow("vend_vl_taxa"));
                                    dVendaValorDesconto = mCDadosCliente.getDouble(mCDadosCliente.getColumnIndexOrThrow("vend_vl_desc"));

                                    String sVend_app_entrega_tipo = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("vend_app_entrega_tipo"));

                                    // The change line only appears when change is positive; zero
                                    // or negative change prints nothing.
                                    if(dVendaTroco>0){
                                         sVendaTroco = "           *** LEVAR TROCO R$ " + String.format("%1$,.2f", dVendaTroco) + " ***";
                                    }
                                           //Somente IFOOD
                                        if(DBAdapter.CONFIGS.get_cfg_is_ifood() == 1) {
                                            //Tambem somente houver TAX
                                            if (sVend_app_entrega_tipo != null && sVend_app_entrega_tipo.contains("TAX")) {
                                                //Buscar o valor de entrega gerado pelo IFOOD para comparar com o troco
                                                try {
                                                    // Reads the number that follows "TAX" plus one
                                                    // separator character, e.g. "TAX 12.50" gives 12.5.
                                                    // A missing or malformed number is swallowed and the
                                                    // plain change message is kept.
                                                    double vlTroco = Double.valueOf(sVend_app_entrega_tipo.substring((sVend_app_entrega_tipo.indexOf("TAX") + 4)));
                                                    //Ambos valores devem ser iguais
                                                    if (Utils.roundTwoDecimals(vlTroco) == Utils.roundTwoDecimals(dVendaTroco)) {
                                                        sVendaTroco = " \n *** Entrega realizada pelo IFOOD . Caso deseje , solicite uma nota adicional ao IFOOD, no valor da Entrega (R$) " + String.format("%1$,.2f", vlTroco) + " *** \n ";
                                                    }
                                                } catch (Exception x) {
                                                }
                                            }
                                        }


                                    sVendaCpfCnpj= mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("vend_CPF_CNPJ"));
                                    localizer=  mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("vend_localizer"));
                                    pickupCode=  mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("vend_pickup_code"));

                                    sOrderFees = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("vend_order_fees"));
                                }

                                try {
                                    mCDadosCliente.close();
                                }catch (Exception x){}

                                // Null is normalised so the length check below and toUpperCase in
                                // the header cannot throw.
                                if(sAppIntegrado == null){ sAppIntegrado = ""; }

                                    String sDadosClienteTAGFone = "FONE :";
                                    String sDadosClienteTAGPedido = "PEDIDO ";
                                    // Orders from an integrated app (name longer than one
                                    // character) relabel the phone line as the order number and
                                    // drop the "PEDIDO " prefix before the sale id.
                                    if(sAppIntegrado.length()>1){
                                        sDadosClienteTAGFone = "PEDIDO:";
                                        sDadosClienteTAGPedido = "";
                                    }

                                String sObservationsPedido = "";
                                try {
                                     //Caso tenha o campo observação , vamos emoldurar com uma linha
                                    sObservationsPedido = sEndereco_Obs.substring(sEndereco_Obs.indexOf("********"));
                                    sObservationsPedido = Utils.getTextWithBorder(sObservationsPedido.replace("*",""),1,"*",44);
                                    Log.d("getTextWithBorder","getTextWithBorder sObservationsPedido "+sObservationsPedido);
                                    sEndereco_Obs = sEndereco_Obs.substring(0, sEndereco_Obs.indexOf("********"));

                                }catch (Exception ex){}
                                //Order sequence
                                if (iOrderSequence > 0){
                                    // A positive sequence set elsewhere replaces the database id
                                    // on the ticket; it is reset to 0 after printing so it applies
                                    // to one ticket only.
                                    sVendaID = ""+iOrderSequence;
                                }

                                // The concatenation with "" turns a null phone into "null", so
                                // this check is true even for a null value and only false for an
                                // empty string.
                                if(("" + sTelefone).length()>0){
                                    ActivityMain.sPedido_ID = sTelefone ;
                                }
                                sDadosCliente =  "NOME :" + sNome + "\n" +
                                        sDadosClienteTAGFone + sTelefone + "(" + sDadosClienteTAGPedido+ "#" + sVendaID + ")" + "\n" +
                                        "END. :" + sEndereco + "\n" +
                                        "No.  :" + sEndereco_Nro + "\n" +
                                        "BAIR.:" + sEndereco_Bairro + "\n" +
                                        "COMPL:" + sVendaComplemento + "\n" +
                                        "CID. :" + sVendaCidade + "\n" +
                                        "CEP  :" + sEndereco_Cep + "\n" +
                                        "OBS. :" + sEndereco_Obs + "\n"  +
                                        "ENTR.:" + sVendaEntregador + "\n" +
                                    Utils.getDeliveryAdditionalInfo(sVendaCpfCnpj , localizer , pickupCode)  + "\n" +
                                        "TAXA : R$ " + String.format("%1$,.2f",dVendaValorFrete)  + "\n" +
                                        sVendaTroco + "\n" +
                                        sObservationsPedido;

                        } catch (Exception e) {
                            // A failure anywhere in the customer block is logged and printing
                            // continues with whatever fields were filled, possibly an empty
                            // customer section.
                            Log.e("PrintJobPartialTask(int) ", "PrintJobPartialTask(int) error "+ e.getMessage());
                        }
                    }

                if (dbHelper == null) {
                    dbHelper = new DBAdapter(mContext);
                    dbHelper.open();
                }
                double fees = 0;
               try {
                   // Extra order fees are added to the delivery fee passed to the ticket body;
                   // unparsable fee data counts as zero.
                   fees = DBAdapter.getOtherFeesAmount(sOrderFees);
               }catch (Exception m){}


                sCabecalho = "";
                sTexto = dbHelper.Imprime_Pre_Venda(  dVendaValorTotal , dVendaValorFrete + fees, dVendaValorDesconto, 0, iVendaId);
                Cursor cursor = dbHelper.fetchImpressoraConferencia();
                // Nothing is printed unless a conference printer is configured and the ticket body
                // has more than one character.
                if (cursor.moveToFirst() && sTexto.length() > 1) {

                    String sIp = cursor.getString(0);
                    int iCortar = cursor.getInt(1);
                    int iGaveta = cursor.getInt(2);
                    // Column reads are positional; the indexes 0, 1, 2, 8, 10 and 11 must match
                    // the column order of fetchImpressoraConferencia.
                    cursor.getString(7);
                    String sRodape = cursor.getString(8);
                    String sPort = cursor.getString(10);
                    String sMarca = cursor.getString(11);
                    String sMarcaPrn = sMarca;

                    String sMargemTopo = "";

                    int  iMargemTopo = cursor.getInt(cursor.getColumnIndexOrThrow("imp_margem_superior"));

                    // A top margin flag of 1 adds four blank lines before the header.
                    if (iMargemTopo == 1) {sMargemTopo = "\n\n\n\n";}

                    int iMargemMinimaInferior = cursor.getInt(cursor.getColumnIndexOrThrow("imp_margem_inferior"));

                    String sPaperSize = cursor.getString(cursor.getColumnIndexOrThrow("imp_paper_size"));
                    int iPrint_Modo_ECO = cursor.getInt(cursor.getColumnIndexOrThrow("imp_paper_modo_eco"));


                    // Set while printing so concurrent calls take the hold branch at the top
                    // instead of starting a second print on the same device.
                    HoldPrintMonitor = true;


                    sCabecalho = sCabecalho + "Dados Cliente " + sAppIntegrado.toUpperCase();

                        sCabecalho  = sMargemTopo + sCabecalho;

                        sCabecalho = Utils.removeAccents(sCabecalho);

                        // The customer block goes above the sale items in the body, separated by a
                        // blank line.
                        sTexto = sDadosCliente + "\n\n" +  sTexto;


                    Printings.RollSize rssize;

                    if (cursor.getInt(cursor.getColumnIndexOrThrow("imp_paper_size")) == 48) {rssize = Printings.RollSize.Size48MM;} else {rssize = Printings.RollSize.Size72MM;}

                    // This overrides the previous line's result; a paper size stored as the text
                    // "48" selects 48 mm, anything else, including null handling aside, selects 72
                    // mm.
                    if (sPaperSize.equals("48")){rssize = Printings.RollSize.Size48MM;}  else{rssize = Printings.RollSize.Size72MM;}

                     // Modo economico desativado nesta impressao
                     if(iPrint_Modo_ECO == 1){
                         // Economy mode is always turned off for this ticket, so every branch
                         // below sees mode 0 and passes false as the economy flag.
                         iPrint_Modo_ECO = 0;
                     }



                    // Brand matching is first-match: some brands use equals and others contains,
                    // so a name holding several keywords goes to the earliest matching branch. An
                    // unmatched brand prints nothing.
                    if (sMarcaPrn.equals( "PRINOLIA") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("TELLEVIA")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca,  sCabecalho,  sTexto,  sRodape,  iGaveta == 1,  iCortar == 1,  mContext,  iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.equals("DATECS")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("PORTABLE")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.equals("URANO")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.equals("CIS")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.equals("MODO TEXTO")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.equals("BIXOLON")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    }
                    else if (sMarcaPrn.equals("RIPAC BUILT-IN")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    }
                    else if (sMarcaPrn.contains("ALVONIA")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnGPOS(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    }
                    else if (sMarcaPrn.contains("INGENICO") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnA8(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    }
                    else if (sMarcaPrn.contains("CLOVER") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnClover(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("NEWLAND") && iPrint_Modo_ECO == 0) {
                        if (Utils.isNewlandTerminal()){
                                 Printings.OpenPrnNewland(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                        }
                        else {
                             //Terminal newland modelo N950
                             Printings.OpenPrnNewlandN950(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                        }
                    }
                    else if (sMarcaPrn.contains("SK210") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnSk210(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("GPOS720") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    }else if (sMarcaPrn.contains("TSG810") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("MODO GRAFICO") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnImage(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, rssize, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("SUNMI") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnSunMiMini(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, rssize, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("POSTECH") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnPostech(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, rssize, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("K2 BUILT-IN") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnSunMiK2(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, rssize, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("ALTANIA") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, rssize, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("POSITIVO") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, rssize, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("GTOUCH") && iPrint_Modo_ECO == 0) {
                        // This driver always uses the 48 mm roll regardless of the configured
                        // paper size.
                        Printings.OpenPrnGTouch(sIp, sCabecalho, sTexto, sRodape , (iGaveta == 1), iCortar == 1, mContext, Printings.RollSize.Size48MM, iPrint_Modo_ECO == 1);
                    }

                     // Cleared only on the normal path; if a print call throws, the outer catch
                     // returns with the flag still set and the countdown at the top releases it.
                     HoldPrintMonitor = false;

                    }
                // Restores the global state saved before the customer block; skipped if an
                // exception reaches the catch below.
                ActivityMain.sPedido_ID = sPedido_ID_temp;
                ActivityMain.moduloativo = moduloativo_temp;

                iOrderSequence = 0;
            } catch (Exception ex) {
                // Errors during printing are swallowed and the method returns without restoring
                // the saved module and order id.
                return;
            }

            try {
                if (mCur != null) {
                    mCur.close();
                }
            }catch (Exception x){}

        }catch (Exception e){
        }
    }

}
