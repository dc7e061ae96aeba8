package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Pair;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.FileTipo;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import java.util.Date;

public class ActivityVenPainelDocInfo extends Activity {

    private DBAdapter dbHelper;
    private int iVenda_id;

    /**
     * Cancels a SAT fiscal coupon on the configured printer, then reverses the sale
     * and reports the outcome.
     */
    class cancelSatTask extends AsyncTask<Object, Void, Void> {
        String sIp = "";
        String sPort = "";
        String sMarca = "";
        int iGaveta = 0;
        int iCortar = 0;
        int iModoEco = 0;
        Printings.RollSize paperSize = Printings.RollSize.Size48MM;
        String sNumeroExtratoCFeSAT = "";
        boolean bEmitido = false;
        int iUserAuthCancel = 0;

        /**
         * Null after doInBackground means the cancellation succeeded.
         */
        Exception exc = null;
        Context ctx = ActivityVenPainelDocInfo.this;
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityVenPainelDocInfo.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Cancelamento de Cupom ");
            customPd.setMessage(" Aguarde a emissão de comprovantes  ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Object... params) {
            // params[0] is the extract number to cancel and params[1] whether the coupon was
            // actually issued; both are read outside the try, so they are mandatory.
            sNumeroExtratoCFeSAT = (String) params[0];
            bEmitido = (boolean) params[1];
            try {
                // The logged user is the default authoriser; params[3] overrides it when present.
                // A missing or non-Integer params[3] throws and is swallowed, keeping the logged
                // user.
                iUserAuthCancel = DBAdapter.USER_LOGGED.get_id();
                iUserAuthCancel = (Integer) params[3];
            } catch (Exception e) {
            }
            Cursor c = dbHelper.fetchImpressoraCaixa();

            if (c.moveToFirst()) {
                sIp = c.getString(0);
                sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
                sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
                iCortar = c.getInt(c.getColumnIndexOrThrow("imp_cortar"));
                iGaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta"));
                iModoEco = c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco"));
                // Set before the printer call so the cancel routine can pair the sale id with the
                // key it produces; the empty key marks that no cancellation key has been returned
                // yet.
                Printings.pNuExtratoCFECanc =  new Pair<Integer, String>(iVenda_id, "");
                // Branch order matters: contains() tests match substrings, so a brand containing
                // several keywords goes to the first match. A brand matching no branch leaves exc
                // null and is treated as a successful cancellation.
                if (sMarca.toUpperCase().contains("TELLEVIA")){
                   exc = Printings.CancelaDARUMASAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, true);
                } else if (sMarca.toUpperCase().equals("URANO")){
                   exc =  Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("CIS")){
                   exc =  Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("PRINOLIA")){
                   exc =  Printings.CancelaBEMATECHSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().equals("MODO TEXTO")){
                   exc =  Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().equals("BIXOLON")){
                    exc =  Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().equals("RIPAC BUILT-IN")){
                    exc =  Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("ALVONIA")){
                    exc = Printings.CancelaGPOSSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("INGENICO")){
                    exc =  Printings.CancelaA8SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("CLOVER")){
                    exc =  Printings.CancelaCloverSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("NEWLAND")){
                    // Newland devices use different cancel routines depending on whether this
                    // device is detected as a Newland terminal.
                    if (Utils.isNewlandTerminal()) {
                        exc =  Printings.CancelaNewlandSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                    } else {
                        exc =  Printings.CancelaNewlandN950SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                    }
                } else if (sMarca.toUpperCase().contains("SK210")){
                    exc =  Printings.CancelaSk210SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("GPOS720")){
                    exc =  Printings.CancelaGpos720SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("TSG810")){
                    exc =  Printings.CancelaGpos720SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("MODO GRAFICO")) {
                    exc =  Printings.CancelaImageSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, Printings.RollSize.Size48MM, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("SUNMI")){
                    exc =  Printings.CancelaSunMiMiniSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, Printings.RollSize.Size72MM, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("POSTECH")){
                    exc =  Printings.CancelaPostechSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, Printings.RollSize.Size72MM, iModoEco == 1);
                }   else if (sMarca.toUpperCase().contains("K2 BUILT-IN")){
                    exc =  Printings.CancelaSunMiK2SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, Printings.RollSize.Size72MM, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("ALTANIA")){
                    exc =  Printings.CancelaAltaniaM8SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, Printings.RollSize.Size72MM, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("POSITIVO")){
                    exc =  Printings.CancelaAltaniaM8SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, Printings.RollSize.Size72MM, iModoEco == 1);
                }

            } else {
                // With no printer row the cancellation fails, unless the coupon was never issued,
                // in which case the sale is still reversed below.
                exc = new Exception(" Impressora não configurada ou desativada ");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Unused copy of the sale id.
            int residual = iVenda_id;
            customPd.dismiss();
            // Every success path reverses the sale, releases any return credit it used and resets
            // the pending SAT file name to "0.xml"; a failure writing that name is ignored so the
            // reversal still stands.
            if (exc == null) {
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
                dbHelper.Estorna_Venda(iVenda_id, new Date());
                dbHelper.setCancelaUtilizacaoDevolucao(iVenda_id);
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno", "Estorno da Venda No." + String.valueOf(iVenda_id) + " concluída com sucesso.", 1);
                try {
                    Utils.writeSendFileName(FileTipo.SAT, "0.xml");
                } catch (Exception ex){}
            } else if (exc != null && bEmitido == false ){
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
                dbHelper.Estorna_Venda(iVenda_id, new Date());
                dbHelper.setCancelaUtilizacaoDevolucao(iVenda_id);
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno de Venda", "Estorno da Venda No." +
                        String.valueOf(iVenda_id) + " concluída com sucesso (estorno de venda de documento com problemas de emissão)", 1);
                try {
                    Utils.writeSendFileName(FileTipo.SAT, "0.xml");
                } catch (Exception ex){}
            } else if (exc != null && exc.getMessage().contains("consta como cancelado")){
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
                dbHelper.Estorna_Venda(iVenda_id, new Date());
                dbHelper.setCancelaUtilizacaoDevolucao(iVenda_id);
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno de Venda", "Estorno da Venda No." +
                        String.valueOf(iVenda_id) + " concluída com sucesso (estorno de venda de documento com problemas de emissão)", 1);
                try {
                    Utils.writeSendFileName(FileTipo.SAT, "0.xml");
                } catch (Exception ex){}
            } else if (exc != null && exc.getMessage().contains("extensao de armazenamento")){
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso, porém houve erro ao enviar o backup do arquivo SAT.\nVerifique se a licença do Backup SAT está ativa. ", 1);
                dbHelper.Estorna_Venda(iVenda_id, new Date());
                dbHelper.setCancelaUtilizacaoDevolucao(iVenda_id);
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno de Venda", "Estorno da Venda No." +
                        String.valueOf(iVenda_id) + " concluída com sucesso (estorno de venda de documento com problemas de emissão)", 1);
                try {
                    Utils.writeSendFileName(FileTipo.SAT, "0.xml");
                } catch (Exception ex){}
            } else {
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Cancelamento de Notas Fiscais", "Erro ao cancelar notas fiscais  \n" +
                        "Mensagem de erro: " + exc.toString() +
                        "\n 1. Verifique se há conexão com Internet" +
                        "\n 2. Verifique se a impressora está ligada e com papel" +
                        "\n 3. Notas emitidas há mais de 30 minutos não podem ser canceladas");
            }
            if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {
                // The key is only recorded when a cancel routine replaced the pair set before
                // dispatch with a positive sale id; the reset below leaves first at 0, so a stale
                // key from an earlier run is never written.
                if (Printings.pNuExtratoCFECanc.first > 0) {
                    String sChaveDoc = Printings.pNuExtratoCFECanc.second;
                    if (sChaveDoc.length() > 30) {
                        // Only the newest venda_aux row of the sale (highest _id) receives the
                        // cancellation key.
                        dbHelper.execSQLCRUD("update venda_aux set vaux_doc_canc = '" + sChaveDoc + "' where _id in (select _id from venda_aux where vaux_vend_id = " + String.valueOf(Printings.pNuExtratoCFECanc.first) + " order by _id desc limit 1) ");
                        // Characters 31 to 36 of the returned key are taken as the coupon number;
                        // the length check above only guarantees more than 30 characters, so a key
                        // of 31 to 36 characters throws here on the UI thread.
                        String sCfeExtrato = sChaveDoc.substring(31, 37);
                        dbHelper.execSQLCRUD("update venda set vend_cf_can_sat = " + sCfeExtrato + " where _id = " + String.valueOf(Printings.pNuExtratoCFECanc.first));
                    } else {
                        Utils.createLogFile("Cancel SAT error Doc Chave Inválida:" + sChaveDoc);
                    }
                }
                // Cleared after every run while SAT is enabled so the next cancellation starts
                // from an empty pair.
                Printings.pNuExtratoCFECanc = new Pair<Integer, String>(0, "");
            }

        }
    }

}
