/*
 * Holds a sales activity's background work: one task prints a receipt on a chosen printer and
 * another prepares to fetch sale statuses from a server. PrintTask takes all its inputs as one
 * positional Object array and chooses a printing routine in Printings from the printer brand
 * string and from whether an NFC-e document was passed. The routine's returned Exception is kept
 * in a field and read back on the UI thread, which shows an alert for some brands. A progress
 * dialog is shown before the work and dismissed after it.
 */
package br.com.lorsavan.tabvarejo.android;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.nfce.NFCeHeader;
import java.util.ArrayList;

/**
 * As declared, the activity also serves as touch and focus listener for its views, and hosts both
 * tasks as inner classes so they can reach its instance.
 */
public class ActivityVendDelivery extends Activity implements View.OnTouchListener, View.OnFocusChangeListener {

    /**
     * Inner, non-static task: it needs the enclosing activity for its dialog. doInBackground runs
     * off the UI thread and has no return value, so its outcome reaches onPostExecute only through
     * the excTellevia, excGeneric and sMarcaPrn fields.
     */
    public class PrintTask extends AsyncTask<Object, Void, Void> {

        /**
         * Built when the task is constructed; shown in onPreExecute and dismissed in
         * onPostExecute, so one task instance drives one dialog.
         */
        CustomProgressDialog customPd = new CustomProgressDialog(
                ActivityVendDelivery.this);
        Context ctx;
        /**
         * Starts as "" and is set from the brand in doInBackground; onPostExecute reads it to pick
         * which error field to report.
         */
        String sMarcaPrn = "";
        /**
         * Set only in doInBackground, from param 11.
         */
        Printings.RollSize paperSize;
        /**
         * Result of the PRINOLIA, TELLEVIA, DATECS and PORTABLE routines; null means the routine
         * reported no error.
         */
        Exception excTellevia;
        /**
         * Result of every other brand's routine; stays null when no branch matched or a branch
         * printed nothing.
         */
        Exception excGeneric;
        Configuracao configs;

        /**
         * Runs on the UI thread before doInBackground, so the dialog is visible for the whole
         * print.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Impressão de comprovantes ");
            customPd.setMessage(" Aguarde a impressão de comprovantes  ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Object... param) {
            String sIp = (String) param[0];
            String sPort = (String) param[1];
            String sMarca = (String) param[2];
            String sCabecalho = (String) param[3];
            String sTexto = (String) param[4];
            String sRodape = (String) param[5];
            boolean hasGaveta = (Boolean) param[6];
            boolean hasCorte = (Boolean) param[7];
            ctx = (Context) param[8];
            NFCeHeader nfce = (NFCeHeader) param[9];
            configs = (Configuracao) param[10];
            // Default width used when param 11 cannot be read as a String.
            String sPaperSize = "72";
            // Only a failed read of param 11 is tolerated; the default "72" is then kept.
            try {
                sPaperSize = (String) param[11];
            } catch (Exception e) {
            }
            // Only the exact string "48" selects the 48 mm roll; any other value, for example "58"
            // or "80", gives 72 mm.
            if (sPaperSize.equals("48"))
                paperSize = Printings.RollSize.Size48MM;
            else
                paperSize = Printings.RollSize.Size72MM;
            boolean hasModoEco = (Boolean) param[12];

            // Copied so onPostExecute, on the UI thread, can branch on the same brand.
            sMarcaPrn = sMarca;
            // The first matching branch wins. Some tests use equals and others contains, so a
            // brand such as "TELLEVIA DR800" matches the TELLEVIA branch, while "PRINOLIA" must match
            // exactly. In each branch a null nfce prints the free header/body/footer text and a
            // non-null one prints the NFC-e. Branches without an else print nothing when an NFC-e
            // is given, and an unlisted brand prints nothing and leaves both error fields null.
            if (sMarca.equals("PRINOLIA")) {
                if (nfce == null)
                    excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarcaPrn, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                    excTellevia = Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.contains("TELLEVIA")) {
                if (nfce == null)
                    excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarcaPrn, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                    excTellevia = Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, true);
            } else if (sMarcaPrn.equals("DATECS")) {
                if (nfce == null)
                    excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                    excTellevia = Printings.OpenPrnDARUMANFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, paperSize);
            } else if (sMarcaPrn.contains("PORTABLE")) {
                if (nfce == null)
                    excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.equals("MODO TEXTO")) {
                if (nfce == null)
                    excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                    excGeneric = Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.equals("BIXOLON")) {
                if (nfce == null) {
                    excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else
                    excGeneric = Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.equals("RIPAC BUILT-IN")) {
                if (nfce == null) {
                    excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else
                    excGeneric = Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.contains("ALVONIA")) {
                if (nfce == null)
                    excGeneric = Printings.OpenPrnGPOS(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.contains("INGENICO")) {
                if (nfce == null)
                    excGeneric = Printings.OpenPrnA8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.contains("CLOVER")) {
                if (nfce == null)
                    excGeneric = Printings.OpenPrnClover(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.contains("NEWLAND")) {
                if (nfce == null) {
                    // Picks between the two Newland routines by what Utils.isNewlandTerminal()
                    // reports about the device.
                    if (Utils.isNewlandTerminal())
                        excGeneric = Printings.OpenPrnNewland(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                    else
                        excGeneric = Printings.OpenPrnNewlandN950(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                }
            } else if (sMarcaPrn.contains("SK210")) {
                if (nfce == null)
                    excGeneric = Printings.OpenPrnSk210(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.contains("GPOS720")) {
                if (nfce == null)
                    excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.contains("TSG810")) {
                if (nfce == null)
                    excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.contains("MODO GRAFICO")) {
                if (nfce == null)
                    excGeneric = Printings.OpenPrnImage(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                    excGeneric = Printings.OpenPrnImageNFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            } else if (sMarcaPrn.contains("SUNMI")) {
                if (nfce == null)
                    excGeneric = Printings.OpenPrnSunMiMini(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                    excGeneric = Printings.OpenPrnSunMiminiNFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            } else if (sMarcaPrn.contains("POSTECH")) {
                if (nfce == null)
                    excGeneric = Printings.OpenPrnPostech(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                    excGeneric = Printings.OpenPrnPostechNFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            } else if (sMarcaPrn.contains("K2 BUILT-IN")) {
                if (nfce == null)
                    excGeneric = Printings.OpenPrnSunMiK2(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                    excGeneric = Printings.OpenPrnSunMiK2NFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            } else if (sMarcaPrn.contains("ALTANIA")) {
                if (nfce == null)
                    excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                    excGeneric = Printings.OpenPrnAltaniaM8NFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            } else if (sMarcaPrn.contains("POSITIVO")) {
                if (nfce == null)
                    excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                    excGeneric = Printings.OpenPrnAltaniaM8NFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            } else if (sMarcaPrn.contains("GTOUCH")) {
                if (nfce == null)
                    excGeneric = Printings.OpenPrnGTouch(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            }

            // Nothing is returned; results travel through the exception fields.
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground. The dialog is dismissed first so an alert is
         * not hidden behind it. Alerts exist only for TELLEVIA, PRINOLIA, DATECS, MODO TEXTO,
         * BIXOLON, RIPAC BUILT-IN, BELVINO, ALVONIA and ALTANIA; errors from other brands are kept but
         * never shown.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();

            // TELLEVIA is tested first by contains, so a brand string holding both TELLEVIA and
            // PRINOLIA reports through this branch.
            if (sMarcaPrn.contains("TELLEVIA")) {
                if (excTellevia != null) {
                    // Errors whose message contains "null" in any letter case are not shown. A
                    // message like "Connection refused" produces an alert with the message
                    // followed by the impressora_instrucoes text.
                    if (!excTellevia.getMessage().toLowerCase().contains("null".toLowerCase()))
                        Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\n" + "Mensagem: " + excTellevia.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            } else if (sMarcaPrn.contains("PRINOLIA")) {
                if (excTellevia != null) {
                    if (!excTellevia.getMessage().toLowerCase()
                            .contains("null".toLowerCase()))
                        Messages.MessageAlert(ctx, "Impressão",
                                "Ocorreu um erro ao imprimir documento\n"
                                        + "Mensagem: "
                                        + excTellevia.getMessage()
                                        + "\n\n"
                                        + ctx.getResources().getString(
                                        R.string.impressora_instrucoes));
                }
            } else if (sMarcaPrn.equals("DATECS")) {
                if (excTellevia != null) {
                    if (!excTellevia.getMessage().toLowerCase()
                            .contains("null".toLowerCase()))
                        Messages.MessageAlert(ctx, "Impressão",
                                "Ocorreu um erro ao imprimir documento\n"
                                        + "Mensagem: "
                                        + excTellevia.getMessage()
                                        + "\n\n"
                                        + ctx.getResources().getString(
                                        R.string.impressora_instrucoes));
                }
            } else if (sMarcaPrn.equals("MODO TEXTO")) {
                if (excGeneric != null) {
                    if (!excGeneric.getMessage().toLowerCase()
                            .contains("null".toLowerCase()))
                        Messages.MessageAlert(ctx, "Impressão",
                                "Ocorreu um erro ao imprimir documento\n"
                                        + "Mensagem: "
                                        + excGeneric.getMessage()
                                        + "\n\n"
                                        + ctx.getResources().getString(
                                        R.string.impressora_instrucoes));
                }
            } else if (sMarcaPrn.equals("BIXOLON")) {
                if (excGeneric != null) {
                    if (!excGeneric.getMessage().toLowerCase()
                            .contains("null".toLowerCase()))
                        Messages.MessageAlert(ctx, "Impressão",
                                "Ocorreu um erro ao imprimir documento\n"
                                        + "Mensagem: "
                                        + excGeneric.getMessage()
                                        + "\n\n"
                                        + ctx.getResources().getString(
                                        R.string.impressora_instrucoes));
                }
            } else if (sMarcaPrn.equals("RIPAC BUILT-IN")) {
                if (excGeneric != null) {
                    if (!excGeneric.getMessage().toLowerCase()
                            .contains("null".toLowerCase()))
                        Messages.MessageAlert(ctx, "Impressão",
                                "Ocorreu um erro ao imprimir documento\n"
                                        + "Mensagem: "
                                        + excGeneric.getMessage()
                                        + "\n\n"
                                        + ctx.getResources().getString(
                                        R.string.impressora_instrucoes));
                }
            } else if (sMarcaPrn.contains("BELVINO")) {
                // BELVINO has no branch in doInBackground, so excGeneric is still null here and no
                // alert appears.
                if (excGeneric != null) {
                    if (!excGeneric.getMessage().toLowerCase()
                            .contains("null".toLowerCase()))
                        Messages.MessageAlert(ctx, "Impressão",
                                "Ocorreu um erro ao imprimir documento\n"
                                        + "Mensagem: "
                                        + excGeneric.getMessage()
                                        + "\n\n"
                                        + ctx.getResources().getString(
                                        R.string.impressora_instrucoes));
                }
            } else if (sMarcaPrn.contains("ALVONIA")) {
                if (excGeneric != null) {
                    if (!excGeneric.getMessage().toLowerCase()
                            .contains("null".toLowerCase()))
                        Messages.MessageAlert(ctx, "Impressão",
                                "Ocorreu um erro ao imprimir documento\n"
                                        + "Mensagem: "
                                        + excGeneric.getMessage()
                                        + "\n\n"
                                        + ctx.getResources().getString(
                                        R.string.impressora_instrucoes));
                }
            } else if (sMarcaPrn.contains("ALTANIA")) {
                if (excGeneric != null) {
                    if (!excGeneric.getMessage().toLowerCase().contains("null".toLowerCase()))
                        Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }
        }
    }

    /**
     * Task that returns a Boolean. Its fields hold one venda row (vend_ prefix) and one cliente
     * row (cli_ prefix), along with SQL text, JSON text and a cursor.
     */
    class pedidoListaTask extends AsyncTask<Object, Void, Boolean> {
        /**
         * Starts as null.
         */
        String ERROR = null;
        /**
         * Both JSON buffers start empty rather than null.
         */
        String sJson = "", sJsonCliente = "";
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendDelivery.this);
        Cursor cVenda = null;

        String wsSQL = "", wsSQLClientes = "";
        // Links sales to customers whose phone matches the order id
        String wsSQLVendaJoinCliente = "update venda join cliente on cliente.cli_fone1 =venda.vend_pedido_id set vend_cli_id = cliente._id where vend_status in ('PEDA','PEDE','PEDL')";
        ArrayList<String> insertList = new ArrayList<>();
        int _id;
        int vend_empr_id;
        int vend_term_id;
        int vend_usua_id;
        int vend_cli_id;
        int vend_ticket_id;
        int vend_taxa_id;
        String vend_dtmovto;
        String vend_dtabre;
        /**
         * The String fields given "" start non-null; the uninitialised ones start as null and the
         * numeric ones as zero.
         */
        String vend_forma_pagto_model = "";
        String vend_status;
        double vend_vl_total;
        double vend_vl_desc;
        double vend_vl_troco;
        double vend_vl_servico;
        int vend_sinc;
        String vend_pedido_id = "";
        /**
         * Both note numbers start at zero.
         */
        int vend_nu_nf = 0;
        int vend_nu_cf_sat = 0;
        String vend_dtentrega_agendada = "";
        int vend_loja_id;
        int vend_modulo;
        int vend_sequencia;
        String vend_pre_venda_h;
        double vend_vl_taxa;
        int vend_entregador_id;
        String vend_dtultcons;
        int vend_nu_pessoas;
        String vend_app_integrado = "";
        String vend_app_cod_referencia = "";
        String vend_app_cupom_tipo = "";
        /**
         * Coupon value starts at zero.
         */
        double vend_app_cupom_valor = 0.;
        String vend_app_entrega_tipo = "";
        int vend_nu_cupom;
        String vend_localizer = "";
        String vend_pickup_code = "";
        String vend_CPF_CNPJ = "";
        String vend_order_fees = "";
        String vend_terminal_nome = "";
        String vend_merchant_id = "";
        String vend_merchant_name = "";
        String vend_cliente_model = "";

        /**
         * Customer fields share the declaration style of the venda fields; the ints start at zero
         * and the Strings start as null.
         */
        int cli_id, cli_codigo_parceiro, cli_cod_externo;
        String cli_nome, cli_endereco, cli_endereco_nro, cli_end_compl, cli_end_bairro, cli_end_cidade, cli_end_cep, cli_end_uf, cli_fone1, cli_fone2, cli_cnpj_cpf, cli_email, cli_ie, cli_im, cli_obs, cli_alerta, cli_cod_municipio;
        int cli_ativo;
        String cli_dt_alt;
        int cli_sinc_serv;
        int cli_sinc_cloud;

        // JSON Node names
        String TAG_RESULTADO = "resultado";

        /**
         * Runs on the UI thread and shows the connection dialog before the background work begins.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Conectando com Servidor");
            customPd.setMessage(" Listando status das Vendas... ");
            customPd.show();
        }
    }
}
