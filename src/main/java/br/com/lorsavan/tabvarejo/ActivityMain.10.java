package br.com.lorsavan.tabvarejo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Other;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.CfeSAT;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMain extends Activity {

    // Objeto que será usado para manipular o banco de dados
    private DBAdapter dbHelper = null;
    private Typeface typefaceCondensed;

    public void doRaspBerrySQLTest() {
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String generate1DBarcode(String barcode, byte ALIGN, byte HRI_POSITION) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Thread.sleep(50);

            char[] buffer = barcode.toCharArray();
            byte[] asciiBarcode = new byte[buffer.length];
            for (int ii = 0; ii < asciiBarcode.length; ii++) {
                asciiBarcode[ii] = (byte) buffer[ii];
            }
            // ESC a: alinhamento
            bos.write(new byte[]{0x1B, 0x61, ALIGN});

            bos.write(new byte[]{});
            bos.write(new byte[]{});
            // GS H: posicao do HRI
            bos.write(new byte[]{0x1D, 0x48, HRI_POSITION});

            // GS k: codigo de barras com o tamanho dos dados
            bos.write(new byte[]{0x1D, 0x6b, 0x49,
                    (byte) asciiBarcode.length});
            bos.write(asciiBarcode);

            String sMsg = new String(bos.toByteArray());
            return sMsg;
        } catch (Exception e) {
        }
        return "";
    }

    // FUNÇÃO UTILIZADA PARA IMPRESSAO DE IMAGENS RASTER
    public static byte[] POS_PrintBMP(Bitmap mBitmap, int nWidth, int nMode) {
        int width = ((nWidth + 7) / 8) * 8;
        int height = mBitmap.getHeight() * width / mBitmap.getWidth();
        int height1 = ((height + 7) / 8) * 8;
        Bitmap rszBitmap = mBitmap;
        if (mBitmap.getWidth() != width) {
            rszBitmap = Other.resizeImage(mBitmap, width, height1);
        }

        Bitmap grayBitmap = Other.toGrayscale(rszBitmap);

        byte[] dithered = Other.thresholdToBWPic(grayBitmap);

        byte[] data = Other.eachLinePixToCmd(dithered, width, nMode);

        return data;

    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(ActivityMain.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public boolean verifyRebootPermissions() {

        // Verifica permissoes
        int permission = ActivityCompat.checkSelfPermission(ActivityMain.this, "android.permission.REBOOT");

        if(permission != PackageManager.PERMISSION_GRANTED) {
            // Gera solicitacao de autorizacao ao usuario
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.REBOOT"}, 999);
            return true;
        }else
            return false;

    }

    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(ActivityMain.this,
                    "Acesso necessário ao SD CARD para armazenarmos dados de venda. Por favor permita tal acesso em 'Configurações ->Aplicativos'.",
                    Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(ActivityMain.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }

        // Permissao de conexao bluetooth
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT)) {
            ActivityCompat.requestPermissions(ActivityMain.this, new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                    1);
        }

        if(Utils.isPosTerminal() || (Utils.DeviceType(this).equals("Mobile"))) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(ActivityMain.this,
                        "Permissão de uso da câmera necessário para ler código de barras pelo dispositivos. Por favor permita tal acesso em 'Configurações ->Aplicativos'.",
                        Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(ActivityMain.this, new String[]{Manifest.permission.CAMERA},
                        2);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Messages.MessageAlert(this, "Permissões", "Acesso ao disco local permitido");
                } else {
                    Messages.MessageAlert(this, "Permissões", "Acesso ao disco local negado");
                }
                break;
            case 2:
                if (grantResults.length > 0) {
                    int CameraPermission = grantResults[0];
                }
                break;
            case 999:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Messages.MessageAlert(this, "Permissões", "Acesso ao reboot permitido");
                } else {
                    Messages.MessageAlert(this, "Permissões", "Acesso ao reboot negado");
                }
                break;
            default:
                break;
        }

    }

    public String xmlToGravaCupomh(CfeSAT cfe) throws ParseException,
            JSONException {
        String id = cfe.CFe.infCFe.ide.nCFe;
        String data = cfe.CFe.infCFe.ide.dEmi.substring(2);
        String datamovimento = cfe.CFe.infCFe.ide.dEmi;
        String chaveDoc = cfe.CFe.infCFe.Id.replace("", "");
        String sIdLeadZeros = "0000" + id;
        String sID = data + sIdLeadZeros.substring(sIdLeadZeros.length() - 4);
        Date tempDate = new SimpleDateFormat("").parse(data + cfe.CFe.infCFe.ide.hEmi);
        Date tempDateMovto = new SimpleDateFormat("").parse(datamovimento);
        String dtRecebimento = "\"DtRecebe\":\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(tempDate)
                + "\",";
        String valorDesconto = "0.0",valorAcrescimo = "0.0",valorPendura = "0.0";

        try { //necessario envolver a acessar a string para nao gerar erro quando nulo
            if (cfe.CFe.infCFe.total.DescAcrEntr.vAcresSubtot != null)
                valorAcrescimo = cfe.CFe.infCFe.total.DescAcrEntr.vAcresSubtot;
            if (cfe.CFe.infCFe.total.DescAcrEntr.vDescSubtot != null)
                valorDesconto = cfe.CFe.infCFe.total.DescAcrEntr.vDescSubtot;
        }catch (Exception e){}

        //percorre formas de pagamento
        CfeSAT.CFe.infCFe.pgto.MP[] MP = cfe.CFe.infCFe.pgto.MP;
        double dDinheiro = 0.0, dCheque = 0.0, dCredito = 0.0, dDebito = 0.0, dOutros = 0.0;
        String s = "";

        for (int i = 0; i < MP.length; i++) {
            if (MP[i].cMP.equals("1")) {
                dDinheiro += Double.parseDouble(MP[i].vMP);
            } else if (MP[i].cMP.equals("2")) {
                dCheque += Double.parseDouble(MP[i].vMP);
            } else if (MP[i].cMP.equals("3")) {
                dCredito += Double.parseDouble(MP[i].vMP);
            } else if (MP[i].cMP.equals("4")) {
                dDebito += Double.parseDouble(MP[i].vMP);
            } else { // Assumo outros para todo resto
                dOutros += Double.parseDouble(MP[i].vMP);
            }
        }

        String sObjCupomJson;
        String sObjCupomMovimentoJson; // contem produtos
        String sObjCupomMovimentoFormaPagtoJson;
        String sObjCupomMovimentoDocFiscalJson;

        sObjCupomJson = "{"
                + "\"Venda_id\":"
                + sID
                + ","
                + "\"Valortotal\":"
                + cfe.CFe.infCFe.total.vCFe
                + ","
                + "\"Dtmovimento\":\""
                + new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(tempDateMovto)
                + "\","
                + "\"Dtabertura\":\""
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(tempDate)
                + "\","
                + "\"Dtestorno\":\"0001-01-01 00:00:00\","
                + "\"Dtdesconto\":\"0001-01-01 00:00:00\"," + dtRecebimento + "\"Valordesconto\":"
                + valorDesconto
                + ","
                + "\"Valordinheiro\":" + String.valueOf(dDinheiro)
                + ","
                + "\"Valorcheque\":" + String.valueOf(dCheque)
                + ","
                + "\"ValorcartaoDebito\":" + String.valueOf(dDebito)
                + ","
                + "\"ValorcartaoCredito\":" + String.valueOf(dCredito)
                + ","
                + "\"Valorpendura\":"
                + valorPendura
                + ","
                + "\"Valoroutros\":" + String.valueOf(dOutros)
                + ","
                + "\"Codempresa\":"
                + DBAdapter.CONFIGS.get_cfg_empresa_id()
                + ","
                + "\"Filial\":"
                + DBAdapter.CONFIGS.get_cfg_loja_id()
                + ","
                + "\"Terminalid\":\""
                + DBAdapter.CONFIGS.get_cfg_terminal_mac().replace(":", s).toUpperCase()
                + "\","
                + "\"Senha\":\""
                + DBAdapter.CONFIGS.get_cfg_senha_ws()
                + "\","
                + "\"ValorAcrescimo\":"
                + valorAcrescimo
                + "";

        // ****** Montagem produtos da venda
        sObjCupomJson += ("\"Produtos\":[");

        sObjCupomMovimentoJson = ("");

        CfeSAT.CFe.infCFe.det[] produtos = cfe.CFe.infCFe.det;

        for (int i = 0; i < produtos.length; i++) {

            // Caso nao tenha data de desconto nao insere "[01/01/0001 00:00:00]"
            String sDtmovimento = "", sDtcancela = "", sDtdesconto = "";
            if (tempDateMovto != null) {
                sDtmovimento = new SimpleDateFormat("yyyy-MM-dd 00:00:00")
                        .format(tempDateMovto);
            }

            String sCommaDelimiter = "";
            if (i < produtos.length - 1) {
                // Coloca vircula para separar produtos
                // Nao coloca no ultimo...
                sCommaDelimiter = ",";
            }
            sObjCupomMovimentoJson += ("{"
                    + "\"Idproduto\":"
                    + String.valueOf(dbHelper.retornaProdutoId(produtos[i].prod.cProd)) + ","
                    + "\"Descricao\":\"" + produtos[i].prod.xProd + "\","
                    + "\"Quantidade\":" + produtos[i].prod.qCom + ","
                    + "\"Valor\":" + produtos[i].prod.vProd + ","
                    + "\"Operador\":\"" + "Encarregado CJ imp" + "\","
                    + "\"Valordesconto\":" + String.valueOf(0.0) + ","
                    + "\"Dtdesconto\":\"" + sDtdesconto + "\","
                    + "\"Dtmovimento\":\"" + sDtmovimento + "\","
                    + "\"Dtcancelamento\":\"" + sDtcancela + "\"" + "}"
                    + sCommaDelimiter);
        }// for Produtos

        //***** Montagem formas de pagamento
        JSONArray ja = new JSONArray();

        if (dDinheiro > 0) {
            JSONObject jo = new JSONObject();
            jo.put("", 1);
            jo.put("", 0);
            jo.put("Valor", dDinheiro);
            ja.put(jo);
        }
        if (dCheque > 0) {
            JSONObject jo = new JSONObject();
            jo.put("", 2);
            jo.put("", 0);
            jo.put("Valor", dCheque);
            ja.put(jo);
        }
        if (dCredito > 0) {
            JSONObject jo = new JSONObject();
            jo.put("", 3686);
            jo.put("", 0);
            jo.put("Valor", dCredito);
            ja.put(jo);
        }
        if (dDebito > 0) {
            JSONObject jo = new JSONObject();
            jo.put("", 3687);
            jo.put("", 0);
            jo.put("Valor", dDebito);
            ja.put(jo);
        }

        if (dOutros > 0) {
            JSONObject jo = new JSONObject();
            jo.put("", 3688);
            jo.put("", 0);
            jo.put("Valor", dOutros);
            ja.put(jo);
        }

        double dValorTroco = Double.parseDouble("0" + cfe.CFe.infCFe.pgto.vTroco);
        if (dValorTroco > 0) { // Traz a linha com o valor do troco
            JSONObject jo = new JSONObject();
            jo.put("", -1);
            jo.put("", 0);
            jo.put("Valor", dValorTroco);
            ja.put(jo);
        }

        JSONArray jaDoc = new JSONArray();

        JSONObject jo = new JSONObject();

        jo.put("", Integer.parseInt(id));
        jo.put("NNF_SERIE",0);
        jo.put("", s);
        jo.put("", "");
        jo.put("NFSE",0);
        jo.put("NFSE_SERIE", 0);
        jo.put("LOG_EVENTO", "Importacao Via xml");
        jo.put("CHAVE_ACESSO", chaveDoc);
        jo.put("STATUS_SEFAZ", "0");
        jo.put("DOC_EMITIDO", true);

        jaDoc.put(jo);

        // ******gerando json related aos pagamentos do pedido
        JSONObject mainObj = new JSONObject();

        mainObj.put("FormasPgto", ja); //colocando os objetos em array na hierarquia
        sObjCupomMovimentoFormaPagtoJson = "," + mainObj.toString().substring(1, mainObj.toString().length() - 1);

        // ******gerando json da nota fiscal vinculada
        JSONObject mainObj1 = new JSONObject();
        mainObj1.put("NotaFiscal", jaDoc);
        sObjCupomMovimentoDocFiscalJson ="," + mainObj1.toString().substring(1, mainObj1.toString().length() - 1);


        if (sObjCupomMovimentoJson.equals(s)) {
            throw new RuntimeException("Order details missing[Products]. Check out");
        }

        if (sObjCupomMovimentoFormaPagtoJson.equals(s)) {
            throw new RuntimeException("Order details missing[Payment]. Check out");
        }

        // adicionando listas de objetos cupom, lista de pagamento e produtos
        sObjCupomJson += sObjCupomMovimentoJson + "]" + sObjCupomMovimentoFormaPagtoJson +
                sObjCupomMovimentoDocFiscalJson +
                "}";

        return sObjCupomJson;
    }

    public boolean ShowAlertaRaspBerry(Context con) {
        final Dialog dialog = new Dialog(con);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.main_lan_check);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);

        String status = dbHelper.retornaVendasNaoSincronizadas();
        String sMessage;
        boolean wait_confirmation;

        if (status.contains("")) {
            wait_confirmation = true;
            sMessage = "Ops! Encontramos PR\u00c3\u2030-VENDAS ainda n\u00e3o conclu\u00eddas.\n A conex\u00e3o com o compartilhador estar\u00e1 dispon\u00edvel assim que estes lan\u00e7amentos  forem finalizados.";
        } else if (status.contains("")) {
            wait_confirmation = true;
            sMessage = "Ops! Encontramos vendas RECEBIDAS ainda n\u00e3o sincronizadas com o cloud.\n A conex\u00e3o com o compartilhador estar\u00e1 dispon\u00edvel assim que estas vendas forem sincronizadas.";
        } else if (status.contains("")) {
            wait_confirmation = true;
            sMessage = "Ops! Encontramos vendas ESTORNADAS ainda n\u00e3o sincronizadas com o cloud.\n A conex\u00e3o com o compartilhador estar\u00e1 dispon\u00edvel assim que estas vendas forem sincronizadas.";
        } else {
            wait_confirmation = false;

            if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {
                dbHelper.getConfigs();
                if (DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 0) {
                    dbHelper.execSQLCRUD("update configuracao set cfg_compartilha_aux = 1");
                    // geração de backup e limpeza das informações
                    GeraAutoBackupRasp();
                    // limpando tabelas de venda
                    dbHelper.execSQLCRUD("delete from venda");
                    dbHelper.execSQLCRUD("delete from venda_formapagto");
                    dbHelper.execSQLCRUD("delete from venda_produto");
                    dbHelper.execSQLCRUD("delete from venda_aux");
                    dbHelper.execSQLCRUD("delete from venda_impressao");
                    dbHelper.execSQLCRUD("delete from ultimas_vendas");
                    dbHelper.execSQLCRUD("delete from venda_tef");
                    dbHelper.execSQLCRUD("delete from venda_label_printer");
                    Utils.createLogFile("Ativado compartilhador em ambiente, anteriormente mono usuario");
                    dbHelper.getConfigs();
                }
            }

            Show_Login(4);
            return wait_confirmation;
        }


        TextView txtMessage = dialog.findViewById(R.id.textViewMsg);
        txtMessage.setText(sMessage);
        txtMessage.setTypeface(typefaceCondensed);

        Button buttonDialogNeutral = dialog.findViewById(R.id.btnConfirmar);
        buttonDialogNeutral.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Show_Login(4);
                dialog.dismiss();

            }
        });
        dialog.show();
        return wait_confirmation;
    }

    /***
     * Método criado para gerar backup automatico no modo compartilhador de vendas em TABLET.
     * backups automaticos so ocorrem quando ambiente de compartilhamento é habilitado.
     */
    public void GeraAutoBackupRasp() {

        try {
            String sPosFixo = new SimpleDateFormat("").format(new Date());
            Utils.CopyDirectory(new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + ""),
                    new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Backup" + File.separator + "autobackupRASP" + sPosFixo + ""));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /***
     * Método chamado para realizar o encerramento do operador de atendimento
     */
    public void EncerraOperadorAutoAtendimento(String strEndDate) {

        String sTexto = "";
        List<String> lstTexto = new ArrayList<>();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        Cursor cursor = dbHelper.fetchMovimentoByUsuario(1);
        String strStartDate = "";

        if (cursor.moveToFirst()) { //data da abertura do caixa
            strStartDate = cursor.getString(cursor.getColumnIndexOrThrow("mov_dtencerra"));
        }

        try {
            lstTexto = dbHelper.EncerraOperador(strStartDate, strEndDate, false);
        } catch (Exception e) {
            Utils.createLogFile("Erro Encerramento: " + "Rotina: " + DBAdapter.sRotina + " Msg: " + e.getMessage());
            return;
        }

        for (int i = 0; i < lstTexto.size(); i++)
            sTexto += ("\n" + lstTexto.get(i));

        try {
            if (DBAdapter.CONFIGS.get_cfg_tab_modelo().contains(""))
                sTexto = sTexto.replace("", "");
        } catch (Exception e) {
        }

        dbHelper.createUltimosEncerramentos(1, sTexto, new Date());
        dbHelper.InsertOrReplaceMovimentos(1, strEndDate);

        Utils.createLogFile("Usuario AutoAtendimento encerrou caixa");

    }

    public String setStationControlVersion() throws ClientProtocolException, IOException {
        Utils utils = new Utils();
        Utils.setStationControlVersionTask setStationCVS = utils.new setStationControlVersionTask();
        setStationCVS.execute();


        return "";
    }

    /***
     * Método que lê a impressora de caixa e inicia a tarefa NFC-e Tellevia
     */
    public void startDMF() {

        try {

            if (dbHelper == null) {
                dbHelper = new DBAdapter(getApplicationContext());
                dbHelper.open();
            }
            if (!dbHelper.isOpen())
                dbHelper.open();

            // lendo dados da impressora
            Cursor cursor = dbHelper.fetchImpressoraCaixa();
            if (cursor.moveToFirst()) {
                String sIp = cursor.getString(0);
                String sPort = cursor.getString(cursor.getColumnIndexOrThrow(""));
                String sMarca = cursor.getString(cursor.getColumnIndexOrThrow("imp_marca"));

                Printings prn = new Printings();
                Printings.setTelleviaMobileNFCeTask setTelleviaNFCETask = prn.new setTelleviaMobileNFCeTask(this,
                        sIp, sPort, sMarca);
                setTelleviaNFCETask.execute();
            }
            cursor.close();
        } catch (Exception e) {
        }
    }
}
