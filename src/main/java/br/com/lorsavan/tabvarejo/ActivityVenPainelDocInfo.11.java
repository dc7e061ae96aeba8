package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.view.ContextThemeWrapper;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Printings.RollSize;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.IngressoJ;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Response;

public class ActivityVenPainelDocInfo extends Activity {
    private String sNumeroNF ="";
    private String sSerieNF ="";
    private int iVenda_id;
    private String xmlFile="";
    private DBAdapter dbHelper;
    String sTextoBufferIngresso = ""; // JSON do ingresso associado a venda

    class PrintNfceTask extends AsyncTask<Object, Void, Void> {
        Exception exc;
        String sMarcaPrn="";
        Context ctx = ActivityVenPainelDocInfo.this;
        RollSize paperSize = RollSize.Size72MM;
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityVenPainelDocInfo.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Reimpressão de comprovantes ");
            customPd.setMessage(" Aguarde a reimpressão de comprovantes das Últimas vendas ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Object... params) {
            // params holds, in order: ip, port, brand, other, drawer flag, cut flag, context, roll
            // size and Star flag, all cast without checks. A wrong type or a short array throws
            // before the try block, so the task fails outside the exc reporting.
            String sIp = (String) params[0];
            String sPort = (String) params[1];
            String sMarca = (String) params[2];
            String sOther = (String) params[3];
            boolean hasGaveta = (Boolean) params[4];
            boolean hasCorte = (Boolean) params[5];
            ctx = (Context) params[6];
            paperSize = RollSize.Size72MM;
            // The roll size falls back to 72mm when params[7] is not a RollSize or is missing.
            try {
                paperSize = (RollSize) params[7];
            } catch (Exception ee2){
                paperSize = RollSize.Size72MM;
            }

            boolean hasMarcaStar = (Boolean) params[8];
            sMarcaPrn = sMarca;

            try {
                // The sale's NFC-e record goes into the shared static Printings.nfce_temp, which
                // the Reimprime* calls below read, so it must be loaded before the printer
                // dispatch.
                Printings.nfce_temp = dbHelper.getNFCe(iVenda_id);
                try {
                    // Only a fixed-amount surcharge ("A$") is clamped; other adjustment types pass
                    // through unchanged. Any failure here, such as a null type or an unparseable
                    // value, is swallowed so the reprint still runs with the stored values.
                    if(Printings.nfce_temp.get_nfce_tipo_desc_acresc().equals("A$")){
                        double dvalorTotal = Utils.roundTwoDecimals(Printings.nfce_temp.get_nfce_vl_total());
                        double dvalorAcrescimo = Double.parseDouble(Printings.nfce_temp.get_nfce_valor_desc_acresc());
                        // A surcharge equal to or above the total is cut to total minus one cent,
                        // e.g. total 50.00 and surcharge 60.00 gives "49.99", and a note is added
                        // to the receipt.
                        if (dvalorAcrescimo>= dvalorTotal){
                            Printings.nfce_temp.set_nfce_valor_desc_acresc(
                                    String.format("%.2f", dvalorTotal-0.01));
                            Printings.nfce_temp.set_nfce_obs_adicional(" Vl taxa ajustado ao max permitido");
                            Utils.createLogFile("Acrescimo ajustado ao limite permitido");
                        } else {
                            Printings.nfce_temp.set_nfce_obs_adicional("");
                        }
                    }
                } catch (Exception ee2){

                }
                // Order matters: most branches match by substring, so the first one that matches
                // wins. "DATECS" is routed to the TELLEVIA routine and "TELLEVIA" to the generic one.
                // A brand matching no branch leaves exc null, so it is reported as a successful
                // reprint.
                if (sMarca.contains("TELLEVIA")){
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.contains("DATECS")){
                    exc = Printings.ReimprimeDARUMANFCe(sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx);
                }else if (sMarca.contains("MODO TEXTO")){
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.equals("URANO")){
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.equals("CIS")){
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.contains("BIXOLON")) {
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);

                }else if (sMarca.contains("RIPAC BUILT-IN")) {
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.contains("EPSON")) {
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.contains("PRINOLIA")) {
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.equals("MODO GRAFICO")) {
                    // imprime via bitmap
                    exc = Printings.ReimprimeImageNFCe(xmlFile, sIp, sPort, sMarca,
                            sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, paperSize,true);
                }else if (sMarca.toUpperCase().contains("ALVONIA")) {
                    exc = Printings.ReimprimeGPOSNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if(sMarca.toUpperCase().contains("INGENICO")) {
                    exc = Printings.ReimprimeA8NFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.toUpperCase().contains("CLOVER")) {
                    exc = Printings.ReimprimeCloverNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.toUpperCase().contains("NEWLAND")) {
                    // A NEWLAND brand is printed by the Newland routine only on a Newland
                    // terminal; on any other device it goes to the N950 routine.
                    if (Utils.isNewlandTerminal()){
                        exc = Printings.ReimprimeNewlandNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                    } else {
                        exc = Printings.ReimprimeNewlandN950NFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);

                    }
                }else if (sMarca.toUpperCase().contains("SK210")) {
                    exc = Printings.ReimprimeSk210NFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);

                } else if (sMarca.toUpperCase().contains("GPOS720")) {
                    exc = Printings.ReimprimeGpos720NFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);

                }else if (sMarca.toUpperCase().contains("TSG810")) {
                    exc = Printings.ReimprimeGpos720NFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);

                }else if (sMarca.contains("SUNMI")) {
                    exc = Printings.ReimprimeSumMiMiniNFCe(xmlFile, sIp, sPort, sMarca,sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, paperSize,true);
                }else if (sMarca.contains("POSTECH")) {
                    exc = Printings.ReimprimePostechNFCe(xmlFile, sIp, sPort, sMarca,sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, paperSize,true);
                }else if (sMarca.contains("K2 BUILT-IN")) {
                    exc = Printings.ReimprimeSunMiK2NFCe(xmlFile, sIp, sPort, sMarca,sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, paperSize,true);
                }else if   (sMarca.contains("ALTANIA")) {
                    exc = Printings.ReimprimeAltaniaM8NFCe(xmlFile, sIp, sPort, sMarca,sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, paperSize,true);
                }else if   (sMarca.contains("POSITIVO")) {
                    exc = Printings.ReimprimeAltaniaM8NFCe(xmlFile, sIp, sPort, sMarca,sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, paperSize,true);
                }

            } catch (Exception e) {
                exc = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            customPd.dismiss();

            // A null exc means either a successful reprint or no branch matched the brand.
            if (exc == null)
                Messages.MessageAlert (ActivityVenPainelDocInfo.this, "Reimpressão de Notas Fiscais", "Nota Fiscal reimpressa com sucesso ",1);
            else
                Messages.MessageAlert (ActivityVenPainelDocInfo.this, "Reimpressão de Notas Fiscais", "Erro ao reimprimir/validar notas fiscais  \nMensagem de erro: " + exc.toString()+
                        "\n 1. Verifique se há conexão com Internet"+
                        "\n 2. Verifique se a impressora está ligado e com papel" );

            // The sale's sync state is reset whether the reprint succeeded or failed.
            dbHelper.SetVendaSinc(iVenda_id,0,0,""); // zera problema de sincronizacao
        }
    }


    /**
     * Cancels the ticket order linked to this sale through the ticket web service. The sale is
     * reversed only on success, or when the user confirms an administrative cancellation after an
     * error.
     */
    class cancelIngressoTask extends AsyncTask<Void, Void, Void> {

        final CustomProgressDialog customPd = new CustomProgressDialog(ActivityVenPainelDocInfo.this);
        boolean hasImpressora=false;
        Exception excCancelIngresso = null;
        String sVendaIngressoFileName="";
        String sErroRespostaServidor = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            customPd.setTitle(" Cancelamento de Ingressos emitidos ");
            customPd.setMessage(" Aguarde o cancelamento  de comprovantes  ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            RollSize paperSize = RollSize.Size48MM;
            Cursor c = dbHelper.fetchImpressoraCaixa();

            // Only the first configured register printer is read. The printer values set here are
            // not used further in this task; only hasImpressora affects the outcome.
            if (c.moveToFirst()) {
                String sName = c.getString(0);
                String sPorta = c.getString(c.getColumnIndexOrThrow("imp_port"));
                String sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
                int corte = c.getInt(c.getColumnIndexOrThrow("imp_cortar"));
                int gaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta"));

                int rollSize  = c.getInt(c.getColumnIndexOrThrow("imp_paper_size"));
                if (rollSize == 48) paperSize = RollSize.Size48MM;
                else paperSize = RollSize.Size72MM;

                hasImpressora = true;
            }

            // The buffer is treated as a ticket order only when it is longer than 10 characters
            // and contains "orderCode"; anything else is reported as no ticket linked to the sale.
            if ((sTextoBufferIngresso.length() > 10 )&&
                    ((sTextoBufferIngresso.contains("orderCode")))){
                String sINTEndPointHomologacao = "https://api.ingressos.example";
                String sINTEndPointProducao = "https://api.ingressos.example";
                String sEndPointUrlINT;
                // Any environment value other than "Homologação" selects the production endpoint.
                if (DBAdapter.CONFIGS.get_cfg_tipo_ambiente().equals("Homologação")) {
                    sEndPointUrlINT = sINTEndPointHomologacao;
                } else {
                    sEndPointUrlINT = sINTEndPointProducao;
                }

                String sJsonObject = sTextoBufferIngresso;
                Gson gson = new GsonBuilder()
                        .create();
                IngressoJ ingressoj = gson.fromJson(sJsonObject, IngressoJ.class);
                ingressoj.getTickets();
                String sOrderCode = ingressoj.getOrderCode();

                 // The buffer is cleared before the request is sent, so a second cancel attempt in
                 // the same activity reports no ticket linked, even if this request fails.
                 sTextoBufferIngresso="";// zera buffer

                Response response_cancel_order = WebServiceRest.cancel_order(
                        sEndPointUrlINT + "/tablet-cloud/v1/cancel-order/", sOrderCode);

                // This placeholder contains "Erro", so a missing response or an unreadable body is
                // classified as an error below.
                String sJsonObject1="Erro: Falha de conexão com endpoint. Verifique disponibilidade do endpoint e de conexão com Internet";
                try {
                    sJsonObject1 = response_cancel_order.body().string();
                } catch (Exception ignored){

                }

                // The response is classified by substring only: any "erro", or both "bad" and
                // "request" in any case, counts as failure. Any other body counts as success.
                if (sJsonObject1.toLowerCase().contains("erro")
                        ||(sJsonObject1.toLowerCase().contains("bad") && sJsonObject1.toLowerCase().contains("request"))) {
                    sErroRespostaServidor = "bad request";
                    Utils.createLogFile("Erro INT: " + sJsonObject1);
                    excCancelIngresso = new Exception("Olá "+DBAdapter.USER_LOGGED.get_usua_nome()+
                            ",\nNotamos que ocorreu problema ao comunicar com estão  acontecendo alguns problemas ao emitir seus ingressos \n"+
                            "Recomendamos que entre em contato o mais breve possível com seu suporte para resolvê-los."+
                            "\n\nSuporte Técnico"+
                            "\nFone: "+DBAdapter.CONFIGS.get_cfg_oem_fone_suporte()+
                            "\nE-mail: "+DBAdapter.CONFIGS.get_cfg_oem_email()+
                            "\nDETALHES DO ERRO :\n "+ sJsonObject1);


                }

            } else { // ingresso nao encontrado no buffer
                Utils.createLogFile("Erro Cancel Ticket: Ticket nao encontrado . Internal Id "+String.valueOf(iVenda_id));
               excCancelIngresso = new Exception("Oops! Encontramos um erro ao realizar o cancelamento do Ingresso. \nIngresso não associado à venda realizada.");

            }


            return null;

        }
        @Override
        protected void onPostExecute(Void result) {

            customPd.dismiss();
            // A missing printer is only reported and does not stop the reversal below.
            if (!hasImpressora)  Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Cancelamento de Ingressos Emitidos", "Impressora não configurada ou desativada ");

            // The sale is reversed only when the cancellation produced no error.
            if (excCancelIngresso == null) {
                dbHelper.Estorna_Venda(iVenda_id, new java.util.Date());
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno",
                        "Estorno da Venda No."+String.valueOf(iVenda_id)+" concluída com sucesso.", 1);
            }else {

                AlertDialog.Builder builder;
                // From API 21 on, the light device-default dialog theme is applied.
                if (Build.VERSION.SDK_INT >= 21) {
                    builder = new AlertDialog.Builder(new ContextThemeWrapper(ActivityVenPainelDocInfo.this,
                            android.R.style.Theme_DeviceDefault_Light_Dialog));
                } else {
                    builder = new AlertDialog.Builder(ActivityVenPainelDocInfo.this);
                }

                builder.setTitle("Cancelamento de Ingressos Emitidos");
                builder.setMessage("Erro ao realizar cancelamento de Ingressos Emitidos. Deseja realizar o CANCELAMENTO ADMINISTRATIVO da venda ?\n");

                builder.setNegativeButton("Desistir", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });
                // Confirming reverses the sale locally even though the remote cancellation failed,
                // then undoes the return usage for the sale. The sale id is read into iVendaWK
                // before the reversal.
                builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                         try {
                            int iVendaWK = iVenda_id;
                             dbHelper.Estorna_Venda(iVenda_id, new java.util.Date());
                             Utils.createLogFile("Cancel. Admin. Venda no."+ iVenda_id);
                             Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno",
                                     "Estorno da Venda No."+String.valueOf(iVenda_id)+" concluída com sucesso.", 1);

                            dbHelper.setCancelaUtilizacaoDevolucao(iVendaWK);

                         } catch (Exception e){
                            Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno",
                                    "Não foi possível estornar venda. Verifique" );
                        }
                    }
                } );
                sErroRespostaServidor="";
                AlertDialog alertb = builder.create();

                alertb.show();

            }

            super.onPostExecute(result);
        }

    }

}
