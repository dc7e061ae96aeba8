package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;

public class ActivityVenPainelDocInfo extends Activity {

    /**
     * Background task that prints receipts on the selected printer brand
     * and shows an alert when printing fails.
     */
    class PrintTask extends AsyncTask<Object, Void, Void> {

        CustomProgressDialog customPd = new CustomProgressDialog(ActivityVenPainelDocInfo.this);
        String sMarcaPrn = "";
        Exception excTellevia;
        Exception excPrnUranoCis;
        Exception excGeneric;
        Context ctx;
        /**
         * Starts at 72 mm and is overwritten on every run from parameter index 9.
         */
        Printings.RollSize paperSize = Printings.RollSize.Size72MM;

        protected void onPreExecute(){
            super.onPreExecute();
            customPd.setTitle(" Reimpressão de comprovantes ");
            customPd.setMessage(" Aguarde a reimpressão de comprovantes das Últimas vendas ");
            customPd.show();
        }

        /**
         * Parameters are positional: ip, port, brand, header, body, footer, cash-drawer flag, cut
         * flag, Context, paper size ("48" or "72"), eco-mode flag. Boolean slots must hold
         * non-null Booleans or unboxing throws.
         */
        protected Void doInBackground(Object... params) {
            String sIp = (String) params[0];
            String sPort = (String) params[1];
            String sMarca = (String) params[2];
            String sCabecalho = (String) params[3];
            String sTexto = (String) params[4];
            String sRodape = (String) params[5];
            boolean hasGaveta = (Boolean) params[6];
            boolean hasCorte = (Boolean) params[7];
            // Stored in a field so onPostExecute can use it to show alerts and read resources.
            // onPostExecute runs on the UI thread after this method returns.
            ctx = (Context) params[8];
            // If reading index 9 fails (wrong type or array too short), the default "72" stays;
            // any value other than "48" also means the 72 mm roll.
            String sPaperSize = "72";
            try{
                sPaperSize = (String) params[9];
            }catch(Exception e){ }

            if(sPaperSize.equals("48")){
                paperSize = Printings.RollSize.Size48MM;
            }else{
                paperSize = Printings.RollSize.Size72MM;
            }

            // Index 10 is read with no guard, so callers must pass at least eleven parameters even
            // though index 9 alone has a fallback.
            boolean hasModoEco = (Boolean) params[10];

            // Kept in a field because onPostExecute picks the error message by the same brand
            // string.
            sMarcaPrn = sMarca;
            // Branches are tried in order and several use contains, so a brand string matching
            // more than one keyword takes the first branch. Reordering changes which driver runs.
            // A brand that matches nothing prints nothing and leaves every exception null.
            if(sMarca.contains("TELLEVIA")){
                // The exception is stored by driver family: TELLEVIA, PRINOLIA, DATECS and PORTABLE
                // write excTellevia; URANO and CIS write excPrnUranoCis; every other brand writes
                // excGeneric.
                excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.equals("PRINOLIA")){
                excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.equals("DATECS")) {
                excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("PORTABLE")) {
                excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.equals("URANO")){
                excPrnUranoCis = Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.equals("CIS")){
                excPrnUranoCis = Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.equals("MODO TEXTO")){
                excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.equals("BIXOLON")){
                excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.equals("RIPAC BUILT-IN")) {
                excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("ALVONIA")){
                // ALVONIA and INGENICO, and the branches below them, call drivers that take no port
                // argument.
                excGeneric = Printings.OpenPrnGPOS(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("INGENICO")){
                excGeneric = Printings.OpenPrnA8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("CLOVER")){
                excGeneric = Printings.OpenPrnClover(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("NEWLAND")){
                // Two Newland entry points are chosen by probing the running terminal, not by the
                // brand string.
                if(Utils.isNewlandTerminal()) {
                    excGeneric = Printings.OpenPrnNewland(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                }else{
                    excGeneric = Printings.OpenPrnNewlandN950(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                }
            }else if(sMarcaPrn.contains("SK210")){
                excGeneric = Printings.OpenPrnSk210(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("GPOS720")){
                excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("TSG810")){
                excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("MODO GRAFICO")){
                // Only the graphic-mode branch and the ones after it receive paperSize. The
                // branches above ignore the 48/72 choice.
                excGeneric = Printings.OpenPrnImage(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            }else if(sMarcaPrn.contains("SUNMI")){
                excGeneric = Printings.OpenPrnSunMiMini(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            }else if(sMarcaPrn.contains("POSTECH")){
                excGeneric = Printings.OpenPrnPostech(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            }else if(sMarcaPrn.contains("K2 BUILT-IN")){
                excGeneric = Printings.OpenPrnSunMiK2(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            }else if(sMarcaPrn.contains("ALTANIA")){
                excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            }else if(sMarcaPrn.contains("POSITIVO")){
                excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            }
            else if(sMarcaPrn.contains("GTOUCH")){
                excGeneric = Printings.OpenPrnGTouch(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any alert, so the error is not hidden behind the
            // progress dialog.
            customPd.dismiss();
            // The alert matching uses a narrower set than the dispatch above. TELLEVIA, DATECS,
            // URANO, CIS, MODO TEXTO, BIXOLON and RIPAC BUILT-IN must match exactly. Brands not
            // listed here report no error even when their driver returned one.
            if(sMarcaPrn.equals("TELLEVIA")){
                if(excTellevia != null){
                    // The driver's message is followed by the printer instructions string resource
                    // so the operator sees both.
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excTellevia.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.equals("DATECS")){
                if(excTellevia != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excTellevia.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.equals("URANO")){
                if(excPrnUranoCis != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excPrnUranoCis.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.equals("CIS")){
                if(excPrnUranoCis != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excPrnUranoCis.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.equals("MODO TEXTO")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.equals("BIXOLON")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.equals("RIPAC BUILT-IN")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.contains("BELVINO")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.contains("ALVONIA")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.contains("MODO GRAFICO")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.contains("SUNMI")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.contains("ALTANIA")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }

        }
    }
}
