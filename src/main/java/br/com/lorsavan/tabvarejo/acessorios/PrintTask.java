/*
 * Runs one receipt print job off the UI thread and reports any failure once the job ends.
 * onPreExecute shows a progress dialog. doInBackground unpacks positional parameters and hands the
 * header, body, footer, drawer and cut flags to the Printings routine chosen from the printer
 * brand text. onPostExecute closes the dialog and shows an alert if that routine returned an
 * exception. The brand and the three exception fields carry state from the background step to the
 * UI step.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.content.Context;
import android.os.AsyncTask;

import br.com.lorsavan.tabvarejo.R;

/**
 * The generic types mean parameters arrive as untyped Objects, with no progress updates and no
 * result value, so the outcome travels through fields instead. An AsyncTask instance can be
 * executed only once, so each print job needs a new PrintTask.
 */
public class PrintTask extends AsyncTask<Object, Void, Void>
{
    /**
     * Holds the brand for onPostExecute, which picks its alert branch from it; it stays empty
     * until doInBackground runs.
     */
    String sMarcaPrn = "";

    Context ctx;
    CustomProgressDialog customPd;

    /**
     * A run assigns at most one of these three, because only one branch of the brand chain
     * executes. TELLEVIA, PRINOLIA, DATECS and PORTABLE fill excTellevia; URANO and CIS fill
     * excPrnUranoCis; every other matched brand fills excGeneric.
     */
    Exception excTellevia;
    Exception excPrnUranoCis;
    Exception excGeneric;

    /**
     * Starts at 72 mm and is reassigned in doInBackground before any route reads it.
     */
    Printings.RollSize paperSize = Printings.RollSize.Size72MM;

    public PrintTask(Context context)
    {
        this.ctx = context;
        // The dialog is built here but only shown in onPreExecute, so it already exists when
        // execute() triggers that callback.
        customPd = new CustomProgressDialog(ctx);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        customPd.setTitle(" Impressao de documentos ");
        customPd.setMessage(" Aguarde a impressão dos documentos ");
        // Shown on the UI thread before doInBackground starts, it stays up until onPostExecute
        // dismisses it, covering the whole print call.
        customPd.show();
    }

    @Override
    protected Void doInBackground(Object... params)
    {
        //Variaveis
        String sIp = (String) params[0];
        // Callers must follow this positional layout: 0 address, 1 port, 2 brand, 3 to 5 header,
        // body and footer text, 6 and 7 drawer and cut flags, 9 roll size text, 10 eco mode.
        String sPort = (String) params[1];
        String sMarca = (String) params[2];

        String sCabecalho = (String) params[3];
        String sTexto = (String) params[4];
        String sRodape = (String) params[5];

        // Casting to primitive boolean unboxes a Boolean, so a null or non-Boolean value at index
        // 6 or 7 throws and ends the task before anything prints.
        boolean hasGaveta = (boolean) params[6];
        boolean hasCorte = (boolean) params[7];

        String sPaperSize = "72";
        try
        {
            // Index 9 is optional. A shorter array (ArrayIndexOutOfBoundsException) or a
            // non-String value (ClassCastException) is caught and the "72" default stays. A null
            // value gets through, then fails the "48" test and also gives 72 mm.
            sPaperSize = (String) params[9];
        }
        catch (Exception ex)
        {
            //Nothing
        }

        // Only the exact text "48" picks the 48 mm roll; any other value, including the "72"
        // default, gives 72 mm. The roll size is only passed to the graphic, SUNMI, POSTECH, K2,
        // ALTANIA, POSITIVO, GTOUCH and BRALAREX routes.
        if ("48".equals(sPaperSize)) paperSize = Printings.RollSize.Size48MM;
        else paperSize = Printings.RollSize.Size72MM;

        // Unlike index 9, index 10 is read without a guard, so callers must pass at least eleven
        // values.
        boolean hasModoEco = (boolean) params[10];

        // The brand is copied into a field so onPostExecute, which runs on the UI thread, can read
        // it; AsyncTask makes field writes in doInBackground visible there. Only the first
        // matching branch below runs. equals() branches need the exact text, while contains()
        // branches match substrings, so a brand such as "TELLEVIA PORTABLE" takes the TELLEVIA
        // route. Several brands share a route: PRINOLIA with TELLEVIA, DATECS with PORTABLE,
        // TSG810 with GPOS720, POSITIVO with ALTANIA. If no brand matches, nothing prints and all
        // three error fields stay null.
        sMarcaPrn = sMarca;

        //Tellevia
        if (sMarca.contains("TELLEVIA")) excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarcaPrn, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);

            //Prinolia
        else if (sMarcaPrn.equals("PRINOLIA")) excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarcaPrn, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);

            //Datecs
        else if (sMarcaPrn.equals("DATECS")) excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);

            //Portable
        else if (sMarcaPrn.contains("PORTABLE")) excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);

            //Urano
        else if (sMarcaPrn.equals("URANO")) excPrnUranoCis = Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);

            //Cis
        else if (sMarcaPrn.equals("CIS")) excPrnUranoCis = Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);

            //Generico
        else if (sMarcaPrn.equals("MODO TEXTO")) excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);

            //Bixolon
        else if (sMarcaPrn.equals("BIXOLON")) excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx ,hasModoEco);

            //Ripac built in
        else if (sMarcaPrn.equals("RIPAC BUILT-IN")) excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);

            //Alvonia
        else if (sMarcaPrn.contains("ALVONIA")) excGeneric = Printings.OpenPrnGPOS(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);

            //Ingenico
        else if (sMarcaPrn.contains("INGENICO")) excGeneric = Printings.OpenPrnA8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);

            //Clover
        else if (sMarcaPrn.contains("CLOVER")) excGeneric = Printings.OpenPrnClover(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);

            //Newland
        else if (sMarcaPrn.contains("NEWLAND"))
        {
            // Utils.isNewlandTerminal() picks between the two NEWLAND routines. Both store into
            // excGeneric, so the alert logic does not need to know which one ran.
            if (Utils.isNewlandTerminal()) excGeneric = Printings.OpenPrnNewland(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
            else excGeneric = Printings.OpenPrnNewlandN950(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
        }
        //SK210
        else if (sMarcaPrn.contains("SK210")) excGeneric = Printings.OpenPrnSk210(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);

            //Gpos720
        else if (sMarcaPrn.contains("GPOS720")) excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);

            //TSG810
        else if (sMarcaPrn.contains("TSG810")) excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);

            //Impressão grafica
        else if (sMarcaPrn.contains("MODO GRAFICO")) excGeneric = Printings.OpenPrnImage(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);

            //SUNMI
        else if (sMarcaPrn.contains("SUNMI")) excGeneric = Printings.OpenPrnSunMiMini(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);

            //POSTECH
        else if (sMarcaPrn.contains("POSTECH")) excGeneric = Printings.OpenPrnPostech(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);

            //K2 BUILT IN
        else if (sMarcaPrn.contains("K2 BUILT-IN")) excGeneric = Printings.OpenPrnSunMiK2(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);

            //ALTANIA
        else if (sMarcaPrn.contains("ALTANIA")) excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);

            //POSITIVO
        else if (sMarcaPrn.contains("POSITIVO")) excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);

            //GTOUCH
        else if (sMarcaPrn.contains("GTOUCH")) excGeneric = Printings.OpenPrnGTouch(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);

            //BRALAREX
        else if (sMarcaPrn.contains("BRALAREX")) excGeneric = Printings.OpenPrnLabelPrinter(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);

        // The task returns no value; onPostExecute reads the outcome from the exception fields
        // instead.
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        // The dialog is dismissed on every path, including runs with no error, before any alert is
        // built.
        customPd.dismiss();

        // The brand checks here should stay aligned with doInBackground: a brand printed there but
        // missing here, such as PORTABLE, GTOUCH or BRALAREX, falls to the last branch, which shows
        // whichever error was stored.
        // Branch order matters too, because contains() lets the first matching brand win.
        if (sMarcaPrn.contains("TELLEVIA"))
        {
            // The TELLEVIA, PRINOLIA and DATECS branches read excTellevia, the field their print
            // routes fill. Each alert appends the printer instructions string resource to the
            // exception message.
            if (excTellevia != null) Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao tentar imprimir\nMensagem: " + excTellevia.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        }
        else if (sMarcaPrn.contains("PRINOLIA"))
        {
            if (excTellevia != null) Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao tentar imprimir\nMensagem: " + excTellevia.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        }
        else if (sMarcaPrn.equals("DATECS"))
        {
            if (excTellevia != null) Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao tentar imprimir\nMensagem: " + excTellevia.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        }
        else if (sMarcaPrn.equals("URANO"))
        {
            // URANO and CIS read excPrnUranoCis, matching the field their shared route assigns.
            if (excPrnUranoCis != null) Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao tentar imprimir\nMensagem: " + excPrnUranoCis.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        }
        else if (sMarcaPrn.equals("CIS"))
        {
            if (excPrnUranoCis != null) Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao tentar imprimir\nMensagem: " + excPrnUranoCis.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        }
        else if (sMarcaPrn.equals("MODO TEXTO"))
        {
            // These equals() branches only match the same exact text that selected the generic
            // route in doInBackground.
            if (excGeneric != null) Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao tentar imprimir\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        }
        else if (sMarcaPrn.equals("BIXOLON"))
        {
            if (excGeneric != null) Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao tentar imprimir\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        }
        else if (sMarcaPrn.equals("RIPAC BUILT-IN"))
        {
            if (excGeneric != null) Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao tentar imprimir\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        }
        else if (sMarcaPrn.contains("BELVINO"))
        {
            if (excGeneric != null) Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao tentar imprimir\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        }
        else if (sMarcaPrn.contains("ALVONIA"))
        {
            if (excGeneric != null) Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao tentar imprimir\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        }
        else if (sMarcaPrn.contains("MODO GRAFICO"))
        {
            // From this branch on, the alert wording changes from "ao tentar imprimir" to "ao
            // imprimir documento", while the rest of the message is built the same way.
            if (excGeneric != null) Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        }
        else if (sMarcaPrn.contains("SUNMI"))
        {
            if (excGeneric != null) Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        }
        else if (sMarcaPrn.contains("ALTANIA"))
        {
            if (excGeneric != null) Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        }
        else if (sMarcaPrn.contains("POSITIVO"))
        {
            if (excGeneric != null) Messages.MessageAlert(ctx,"Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        }
        else
        {
            // Takes the first non-null field in this order: excTellevia, excPrnUranoCis,
            // excGeneric. Brand "GTOUCH" sets only excGeneric, so the first two are null and its
            // error is shown. Brand "PORTABLE" sets excTellevia, which is picked first.
            Exception exc = excTellevia != null ? excTellevia : (excPrnUranoCis != null ? excPrnUranoCis : excGeneric);
            // A null here means no route stored an exception, so no alert appears and the closed
            // dialog is the only sign the job ended.
            if (exc != null) Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + exc.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        }
        
        //Todo: Adicionar acima
    }
}
