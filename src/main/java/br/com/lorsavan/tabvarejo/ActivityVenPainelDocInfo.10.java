package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import java.io.File;

/**
 * Reprints the SAT receipt for sale iVenda_id from a CFe XML file in external storage.
 */
public class ActivityVenPainelDocInfo extends Activity {

    private DBAdapter dbHelper;

    private int iVenda_id;

    private String xmlFile = "";

    //-----------------------------------------------------------------------------------------

    /**
     * Background task that reprints the SAT fiscal receipt on the selected printer brand,
     * then reports any printing error and, for one specific company, resets the sale sync flag.
     */
    class PrintSatTask extends AsyncTask<Object, Void, Void> {
        String sMarcaPrn = "";
        Exception excGeneric;
        Exception excPrnUranoCis;
        Context ctx;
        Printings.RollSize paperSize = Printings.RollSize.Size72MM;
        /**
         * Built when the task is constructed, with the activity as its owner. It is shown in
         * onPreExecute and dismissed in onPostExecute whatever the outcome.
         */
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityVenPainelDocInfo.this);

        protected void onPreExecute() {    // *** PRE EXECUTE *** //
            super.onPreExecute();

            customPd.setTitle(" Reimpressão de comprovantes ");
            customPd.setMessage(" Aguarde a reimpressão de comprovantes das Últimas vendas ");
            customPd.show();
        }

        /**
         * Expected userdata layout: 0 IP, 1 port, 2 printer brand, 3 XML file suffix (all String);
         * 4 cash drawer, 5 paper cut (Boolean); 6 Context; 7 paper width (optional String); 8 eco
         * mode (Boolean, required).
         */
        protected Void doInBackground(Object... userdata) {

            String sIp = (String) userdata[0];
            String sPort = (String) userdata[1];
            String sMarca = (String) userdata[2];
            String sXmlFile = (String) userdata[3];
            boolean hasGaveta = (Boolean) userdata[4];
            boolean hasCorte = (Boolean) userdata[5];
            // Kept in a field because onPostExecute uses it for the error dialogs.
            ctx = (Context) userdata[6];

            // Paper width is optional; defaults to 72 mm
            String sPaperSize = "72";
            // If the array has no index 7 or it is not a String, the "72" default stays.
            try {
                sPaperSize = (String) userdata[7];
            } catch (Exception ignored) {
            }

            // Only the exact text "48" picks the 48 mm roll. Any other value prints at 72 mm.
            if (sPaperSize.equals("48")) {
                paperSize = Printings.RollSize.Size48MM;
            } else {
                paperSize = Printings.RollSize.Size72MM;
            }

            // The file name is "CFe" + suffix + ".xml" under external storage. For example, suffix
            // "123" gives <storage>/CFe123.xml.
            File xmlFile = new File(Environment.getExternalStorageDirectory() + File.separator + "CFe" + sXmlFile + ".xml");

            boolean hasModoEco = (Boolean) userdata[8];

            // Copied to a field so onPostExecute can choose which error to report.
            sMarcaPrn = sMarca;

            try {
                // The sale is loaded into the static Printings.nfce_temp and adjusted in place
                // before any print call runs. A failure here skips printing and is reported
                // through excGeneric.
                Printings.nfce_temp = dbHelper.getNFCe(iVenda_id);

                try {
                    // A surcharge may not reach the sale total; cap it just below
                    if (Printings.nfce_temp.get_nfce_tipo_desc_acresc().equals("A$")) {
                        double dvalorTotal = Utils.roundTwoDecimals(Printings.nfce_temp.get_nfce_vl_total());
                        double dvalorAcrescimo = Double.parseDouble(Printings.nfce_temp.get_nfce_valor_desc_acresc());
                        if (dvalorAcrescimo >= dvalorTotal) {
                            Printings.nfce_temp.set_nfce_valor_desc_acresc(String.format("%.2f", (dvalorTotal - 0.01)));
                            Printings.nfce_temp.set_nfce_obs_adicional(" Vl taxa ajustado ao max permitido");
                            Utils.createLogFile("Acrescimo ajustado ao limite permitido");
                        } else {
                            Printings.nfce_temp.set_nfce_obs_adicional("");
                        }
                    }
                } catch (Exception e) {
                }

                // Branch order matters. Checks that use contains match brand names by substring,
                // and the first match wins. For example, any name containing "TELLEVIA" is handled
                // here. A brand that matches no branch prints nothing and sets no error.
                if (sMarcaPrn.contains("TELLEVIA")) {
                    excGeneric = Printings.PrintSatTellevia(xmlFile, sMarcaPrn, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("PRINOLIA")) {
                    excGeneric = Printings.PrintSatPrinolia(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("DATECS")) {
                    Toast.makeText(ctx, "Não implementada para esta impressora", Toast.LENGTH_LONG).show();
                } else if (sMarcaPrn.contains("PORTABLE")) {
                    Toast.makeText(ctx, "Não implementada para esta impressora", Toast.LENGTH_LONG).show();
                } else if (sMarcaPrn.equals("URANO")) {
                    excPrnUranoCis = Printings.PrintSatUranoCis(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("CIS")) {
                    excPrnUranoCis = Printings.PrintSatUranoCis(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("MODO TEXTO")) {
                    excGeneric = Printings.PrintSatGeneric(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("BIXOLON")) {
                    excGeneric = Printings.PrintSatGeneric(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("RIPAC BUILT-IN")) {
                    excGeneric = Printings.PrintSatGeneric(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("ALVONIA")) {
                    excGeneric = Printings.PrintSatGPOS(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("INGENICO")) {
                    excGeneric = Printings.PrintSatA8(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("CLOVER")) {
                    excGeneric = Printings.PrintSatClover(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("NEWLAND")) {
                    // The same brand name goes to a different print routine depending on the
                    // terminal detected.
                    if (Utils.isNewlandTerminal()) {
                        excGeneric = Printings.PrintSatNewland(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                    } else {
                        excGeneric = Printings.PrintSatNewlandN950(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                    }
                } else if (sMarcaPrn.contains("SK210")) {
                    excGeneric = Printings.PrintSatSk210(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("GPOS720")) {
                    excGeneric = Printings.PrintSatGpos720(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("TSG810")) {
                    excGeneric = Printings.PrintSatGpos720(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("MODO GRAFICO")) {
                    excGeneric = Printings.PrintSatImage(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("SUNMI")) {
                    excGeneric = Printings.PrintSatSunMiMini(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("POSTECH")) {
                    excGeneric = Printings.PrintSatPostech(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("K2 BUILT-IN")) {
                    excGeneric = Printings.PrintSatSunMiK2(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("ALTANIA")) {
                    excGeneric = Printings.PrintSatAltaniaM8(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("POSITIVO")) {
                    excGeneric = Printings.PrintSatAltaniaM8(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                }

            } catch (Exception e) {
                excGeneric = e;
            }
            return null;
        }

        /**
         * Only the brands listed below show an error dialog. The check here uses exact matches for
         * TELLEVIA, URANO, CIS, MODO TEXTO, BIXOLON and RIPAC BUILT-IN, while the print dispatch
         * used the same kind of match for some of these. Any other brand ends silently, even when
         * excGeneric was set by a failed sale load.
         */
        protected void onPostExecute(Void result) {  // *** POST EXECUTE *** //
            super.onPostExecute(result);
            // Dismissed before any alert, so the alert is not covered by the progress dialog.
            customPd.dismiss();

            if (sMarcaPrn.equals("TELLEVIA") || sMarcaPrn.equals("EPSON") || sMarcaPrn.equals("DATECS")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.equals("URANO")) {
                if (excPrnUranoCis != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excPrnUranoCis.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.equals("CIS")) {
                if (excPrnUranoCis != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excPrnUranoCis.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.equals("MODO TEXTO")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.equals("BIXOLON")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.equals("RIPAC BUILT-IN")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.contains("BELVINO")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.contains("ALVONIA")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.contains("MODO GRAFICO")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.contains("SUNMI")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.contains("ALTANIA")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            }

            // Runs after printing whether or not an error occurred, and only when the configured
            // company id is 462. It resets the sale's sync flag.
            if (DBAdapter.CONFIGS.get_cfg_empresa_id() == 462) {
                dbHelper.SetVendaSinc(iVenda_id, 0, 0, "");
            }
        }
    }


}
