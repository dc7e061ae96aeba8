/*
 * Prints queued product tickets for one sale in the background and marks each ticket as printed
 * when its printer call succeeds. The constructor opens the database and builds the progress
 * dialog, onPreExecute shows the dialog, and doInBackground reads a cursor of pending tickets. For
 * each row it builds a header, body and footer from the row's printer settings and sends them to
 * the Printings routine chosen by the row's brand text. The brand and exception fields are
 * overwritten on every row, so onPostExecute reports only what the last printed row left behind.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

// Impressão de comprovantes de produtos (comandas de separação)
//------------------------------------------------------------------------------------------------------------------------------------
public class PrintJobTask extends AsyncTask<Object, Void, Void>
{

    /**
     * Opened in the constructor and used from the background thread both to query the pending
     * tickets and to mark each one as printed.
     */
    private DBAdapter dbHelper;
    CustomProgressDialog customPd;
    Context ctx;

    /**
     * Holds the result of the TELLEVIA, PRINOLIA, DATECS and PORTABLE calls; null means the last
     * such call succeeded.
     */
    Exception excTellevia;
    Exception excPrnUranoCis;
    /**
     * Holds the result of the generic and terminal-specific routines; unlike the other two
     * exception fields, it is not cleared at the start of each row.
     */
    Exception excGeneric;
    /**
     * The brand of the last row processed; onPostExecute reads it to decide which exception field
     * to report.
     */
    String sMarcaPrn = "";
    /**
     * Prepended to every header right after the top margin, so the same text appears on each
     * ticket printed by this task.
     */
    String sMarcadorReimpressao = "";

    /**
     * Builds the dialog here, on the caller's thread, because onPreExecute shows it before the
     * background work starts.
     */
    public PrintJobTask(Context context, String sReimpressao)
    {
        ctx = context;
        sMarcadorReimpressao = sReimpressao;

        dbHelper = new DBAdapter(ctx);
        dbHelper.open();

        customPd = new CustomProgressDialog(ctx);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        customPd.setTitle(" Impressão de documentos ");
        customPd.setMessage(" Aguarde a impressão de comprovantes de expedição ");
        customPd.show();
    }

    @Override
    protected Void doInBackground(Object... Params)
    {

        // The first execute argument must be a String; any other type fails this cast.
        String sId = (String) Params[0];

        // Recupera todos os comprovantes de produtos a serem impressos (por produto de pedido)
        Cursor cursor = dbHelper.getAllProdutosToPrint("A", sId);

        // Declared outside the loop, so a row whose date fails to parse reuses the previous row's
        // time, or an empty string on the first row.
        String sHoraPedido = "";

        if( cursor.moveToFirst() )
        {
            do
            {

                // Limpa as variáveis de status de impressão
                excTellevia = null;
                excPrnUranoCis = null;

                String sIdentificaLinha = "";

                // Reset on every row so the header and branch choice use only the current row's
                // brand.
                sMarcaPrn = "";

                // Recupera o id do pedido de produto a ser impresso
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));

                // Recupera a data/hora do pedido
                try
                {

                    // Converts the stored "yyyy/MM/dd HH:mm:ss" value to a short day/month form,
                    // e.g. "2023/05/17 14:03:09" becomes "17/05 14:03:09".
                    SimpleDateFormat sdfParser = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    Date dtImpressao = sdfParser.parse(cursor.getString(cursor.getColumnIndexOrThrow("vimp_dtalt")));

                    SimpleDateFormat sdfFormat = new SimpleDateFormat("dd/MM HH:mm:ss");
                    sHoraPedido = sdfFormat.format(dtImpressao);

                }catch (ParseException e)
                {
                    // On a parse failure the ticket is still printed; only the order time falls
                    // back as described above.
                    e.printStackTrace();
                }


                // Endereço da impressora e configurações de margens
                String sIp = cursor.getString(cursor.getColumnIndexOrThrow("imp_ip"));
                String sPORT = cursor.getString(cursor.getColumnIndexOrThrow("imp_port"));

                int iMargemSuperior = cursor.getInt(cursor.getColumnIndexOrThrow("imp_margem_superior"));
                // Any nonzero margin value yields the same five line feeds. For example, 3 and 1
                // both add five blank lines, and 0 adds none.
                String sMargemSuperior = (iMargemSuperior == 0) ? "" : "\n\n\n\n\n";

                int iMargemInferior = cursor.getInt(cursor.getColumnIndexOrThrow("imp_margem_inferior"));
                String sMargemInferior = (iMargemInferior == 0) ? "" : "\n\n\n\n\n";


                // Recepção de dados dos pedidos
                String sIdentifica = cursor.getString(cursor.getColumnIndexOrThrow("vimp_obs_venda"));
                // Both this value and sIdentifica must be non-null, because the header calls
                // length() on them.
                String sPreVenda = cursor.getString(cursor.getColumnIndexOrThrow("vend_pre_venda_h"));

                String sTerminalId;

                // A station name of one character or less is not used. For example, a name "A"
                // falls back to the terminal MAC.
                if( DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 1 )
                    sTerminalId = DBAdapter.CONFIGS.get_cfg_nome_estacao();
                else
                    sTerminalId = DBAdapter.CONFIGS.get_cfg_terminal_mac();

                // Montagem da string de comando de impressão (Cabeçalho)
                String sCabecalho =sMargemSuperior+sMarcadorReimpressao +
                        cursor.getString(cursor.getColumnIndexOrThrow("imp_cabecalho")) +
                        "\nVENDA: #" + String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("vimp_vend_id"))) +
                        "\nH.PED: " + sHoraPedido +
                        "\nTERM.: " + sTerminalId + "\n" +
                        ( (sPreVenda.length() > 0) ? "-- " + sPreVenda + " --\n" : "") +
                        ( (sIdentifica.length() > 0) ? ">>" + sIdentifica + "<<\n" : "");

                // Modelo de impressora
                sMarcaPrn = cursor.getString(cursor.getColumnIndexOrThrow("imp_marca"));

                // Recupera o comando montado para o pedido de produto a ser impresso
                String sTexto = cursor.getString(cursor.getColumnIndexOrThrow("vimp_texto"));
                // Closes every ticket, followed by the bottom margin chosen above.
                String sRodape = "\n= www.loja-pdv.example ="+sMargemInferior;

                // Comandos de operação (Guilhotina / Gaveta / Vale)
                boolean blGaveta = cursor.getInt(cursor.getColumnIndexOrThrow("imp_gaveta")) == 1;
                // Each printer flag is on only when the column holds exactly 1; any other value
                // turns it off.
                boolean blCorte = cursor.getInt(cursor.getColumnIndexOrThrow("imp_cortar")) == 1;
                boolean blImprimirVale = cursor.getInt(cursor.getColumnIndexOrThrow("imp_vale")) == 1;

                // Chamada do método que executa a impressão (POS)
                if( sMarcaPrn.contains("TELLEVIA") )
                {
                    // The checks below run top to bottom, and the contains checks match anywhere
                    // in the brand text, so the first match wins. For example, a brand like
                    // "TELLEVIA DR700" lands here. A brand that matches no branch is not printed or
                    // marked, and no error is reported for it.
                    excTellevia = Printings.OpenPrnJobTELLEVIA_BEMA(sIp, sPORT, sMarcaPrn, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);

                    // Sem Exception o item é marcado como impresso
                    if( excTellevia == null )
                        dbHelper.SetProdutosImpressos(id, "I");

                }
                else if( sMarcaPrn.equals("PRINOLIA") )
                {
                    // PRINOLIA needs an exact match and shares the TELLEVIA routine and exception
                    // field.
                    excTellevia = Printings.OpenPrnJobTELLEVIA_BEMA(sIp, sPORT, sMarcaPrn, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);

                    if( excTellevia == null )
                        dbHelper.SetProdutosImpressos(id, "I");

                }
                else if( sMarcaPrn.equals("DATECS") )
                {
                    // DATECS and any brand containing PORTABLE use the same portable routine and
                    // both report through excTellevia.
                    excTellevia = Printings.OpenPrnJobPORTABLE(sIp, sPORT, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);
                    if( excTellevia == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.contains("PORTABLE") )
                {
                    excTellevia = Printings.OpenPrnJobPORTABLE(sIp, sPORT, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);
                    if( excTellevia == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.equals("URANO") )
                {
                    // URANO and CIS share one routine and their own exception field, which is
                    // cleared at the top of each row.
                    excPrnUranoCis = Printings.OpenPrnJobURANO_CIS(sIp, sPORT, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);

                    if( excPrnUranoCis == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.equals("CIS") )
                {
                    excPrnUranoCis = Printings.OpenPrnJobURANO_CIS(sIp, sPORT, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);

                    if( excPrnUranoCis == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.equals("MODO TEXTO") )
                {
                    // MODO TEXTO, BIXOLON and RIPAC BUILT-IN pass the brand text to the generic
                    // routine, which can then tell them apart.
                    excGeneric = Printings.OpenPrnJobGENERIC(sIp, sPORT, sMarcaPrn, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);
                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.equals("BIXOLON") )
                {
                    excGeneric = Printings.OpenPrnJobGENERIC(sIp, sPORT, sMarcaPrn, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);
                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.equals("RIPAC BUILT-IN") )
                {
                    excGeneric = Printings.OpenPrnJobGENERIC(sIp, sPORT, sMarcaPrn, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);
                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.contains("ALVONIA") )
                {
                    // This routine and the terminal routines after it take no port, only the
                    // address value.
                    excGeneric = Printings.OpenPrnJobGPOS(sIp, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);

                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.contains("INGENICO") )
                {
                    excGeneric = Printings.OpenPrnJobA8(sIp, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);

                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.contains("CLOVER") )
                {
                    excGeneric = Printings.OpenPrnJobClover(sIp, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);

                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.contains("NEWLAND") )
                {

                    // Chooses between the two Newland routines based on what
                    // Utils.isNewlandTerminal reports for the current device.
                    if( Utils.isNewlandTerminal() )
                        excGeneric = Printings.OpenPrnJobNewland(sIp, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);
                    else
                        excGeneric = Printings.OpenPrnJobNewlandN950(sIp, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);

                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");

                }
                else if( sMarcaPrn.contains("SK210") )
                {

                    excGeneric = Printings.OpenPrnJobSk210(sIp, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);

                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");

                }
                else if( sMarcaPrn.contains("GPOS720") )
                {
                    excGeneric = Printings.OpenPrnJobGpos720(sIp, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);

                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.contains("TSG810") )
                {

                    // TSG810 reuses the GPOS720 routine.
                    excGeneric = Printings.OpenPrnJobGpos720(sIp, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);

                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");

                }
                else if( sMarcaPrn.contains("SUNMI") )
                {

                    // SUNMI, POSTECH, K2 BUILT-IN, ALTANIA and POSITIVO all pass the 72 mm roll
                    // size. ALTANIA and POSITIVO share one routine.
                    excGeneric = Printings.OpenPrnJobSunMiMini(sIp, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, Printings.RollSize.Size72MM,ctx);
                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.contains("POSTECH") )
                {

                    excGeneric = Printings.OpenPrnJobPostech(sIp, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, Printings.RollSize.Size72MM,ctx);
                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.contains("K2 BUILT-IN") )
                {
                    excGeneric = Printings.OpenPrnJobSunMiK2(sIp, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, Printings.RollSize.Size72MM,ctx);
                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.contains("ALTANIA") )
                {
                    excGeneric = Printings.OpenPrnJobAltaniaM8(sIp, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, Printings.RollSize.Size72MM,ctx);
                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.contains("POSITIVO") )
                {
                    excGeneric = Printings.OpenPrnJobAltaniaM8(sIp, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, Printings.RollSize.Size72MM,ctx);
                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
                else if( sMarcaPrn.contains("GTOUCH") )
                {
                    excGeneric = Printings.OpenPrnJobGTouch(sIp, sCabecalho, sTexto, sRodape, blGaveta, blCorte, blImprimirVale, ctx);

                    // The row is marked "I" only when the call returned no exception, so a failed
                    // ticket keeps its previous status in the database.
                    if( excGeneric == null )
                        dbHelper.SetProdutosImpressos(id, "I");
                }
            }
            while (cursor.moveToNext());

        }

        // The loop records no outcome beyond the fields. When the cursor is empty the fields keep
        // their initial values, so onPostExecute shows no alert.
        cursor.close();
        dbHelper.close();
        return null;

    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);

        // Runs on the UI thread after doInBackground, so it is the point where the dialog can be
        // closed and an alert shown.
        customPd.dismiss();

        // Alerts are chosen only from the last row's brand. For example, if a TELLEVIA row fails and
        // a later URANO row succeeds, no alert appears. The checks here are not the same as the
        // print checks: TELLEVIA needs an exact match, and PRINOLIA, PORTABLE and several terminal
        // brands have no alert branch.
        if( sMarcaPrn.equals("TELLEVIA") )
        {
            if (excTellevia != null)
            {
                Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excTellevia.getMessage());
            }
        }
        else if( sMarcaPrn.equals("DATECS") )
        {
            // DATECS stored its result in excTellevia, so that field is read here.
            if (excTellevia != null)
                Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excTellevia.getMessage());
        }
        else if( sMarcaPrn.equals("URANO") )
        {
            if (excPrnUranoCis != null)
            {
                Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excPrnUranoCis.getMessage());
            }
        }
        else if( sMarcaPrn.equals("CIS") )
        {
            if (excPrnUranoCis != null)
            {
                Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excPrnUranoCis.getMessage());
            }
        }
        else if( sMarcaPrn.equals("MODO TEXTO") )
        {
            if (excGeneric != null)
            {
                Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage());
            }
        }
        else if( sMarcaPrn.equals("BIXOLON") )
        {
            if (excGeneric != null)
            {
                Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage());
            }
        }
        else if( sMarcaPrn.equals("RIPAC BUILT-IN") )
        {
            if (excGeneric != null)
            {
                Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage());
            }
        }
        else if( sMarcaPrn.contains("BELVINO") )
        {
            if (excGeneric != null)
            {
                Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage());
            }
        }
        else if( sMarcaPrn.contains("ALVONIA") )
        {
            // Because excGeneric is not cleared per row, an error from an earlier row with another
            // generic brand can surface here even if the last ALVONIA row printed.
            if (excGeneric != null)
            {
                Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage());
            }
        }
        else if( sMarcaPrn.contains("SUNMI") )
        {
            if (excGeneric != null)
            {
                Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage());
            }
        }
        else if( sMarcaPrn.contains("ALTANIA") )
        {
            if (excGeneric != null)
            {
                Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage());
            }
        }
        else if( sMarcaPrn.contains("POSITIVO") )
        {
            // POSITIVO used the ALTANIA routine, so it reports through the same excGeneric field.
            if (excGeneric != null)
            {
                Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage());
            }
        }
    }
}
