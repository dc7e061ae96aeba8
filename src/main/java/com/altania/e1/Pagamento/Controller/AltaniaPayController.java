package com.altania.e1.Pagamento.Controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import br.com.setis.interfaceautomacao.EntradaTransacao;
import br.com.setis.interfaceautomacao.Personalizacao;
import br.com.setis.interfaceautomacao.SaidaTransacao;
import br.com.setis.interfaceautomacao.Transacoes;

import com.altania.e1.Impressora.Termica;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one transaction on its own thread: hands the request to the payment app, prints the
 * receipt as tipoImpressao says, and posts the outcome to the handler as a JSON string (code,
 * message, idTransacao, pdv and, when asked for, the receipt text).
 */
public class AltaniaPayController extends Thread {

    private static final String TAG = "AltaniaPayController";

    private final EntradaTransacao entrada;
    private final Personalizacao personalizacao;
    private final Handler handler;
    private final Context context;
    private boolean coletarInfoCupomFiscal = false;
    private TipoImpressao tipoImpressao = TipoImpressao.IMPRESSAO_PADRAO;
    private String idTransacao = "";
    private Bitmap bitmap = null;
    private String pdv = "";

    public AltaniaPayController(EntradaTransacao entrada, Personalizacao personalizacao, Handler handler, Context context) {
        this.entrada = entrada;
        this.personalizacao = personalizacao;
        this.handler = handler;
        this.context = context;
    }

    public void setColetarInfoCupomFiscal(boolean coletarInfoCupomFiscal) { this.coletarInfoCupomFiscal = coletarInfoCupomFiscal; }
    public void setTipoImpressao(TipoImpressao tipoImpressao) { this.tipoImpressao = tipoImpressao; }
    public void setIdTransacao(String idTransacao) { this.idTransacao = idTransacao; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public void setPdv(String pdv) { this.pdv = pdv; }

    @Override
    public void run() {
        SaidaTransacao saida;
        try {
            saida = Transacoes.obtemInstancia(context, personalizacao).realizaTransacao(entrada);
        } catch (Exception e) {
            Log.e(TAG, "Erro na transação: " + e);
            saida = new SaidaTransacao(-1, e.toString(), null);
        }
        String comprovante = saida.obtemComprovante();
        if (saida.obtemResultadoTransacao() == 0 && comprovante != null && !comprovante.isEmpty())
            imprimir(comprovante);

        JSONObject resposta = new JSONObject();
        try {
            resposta.put("code", saida.obtemResultadoTransacao());
            resposta.put("message", saida.obtemMensagemResultado());
            resposta.put("idTransacao", idTransacao.isEmpty() ? entrada.obtemIdTransacaoAutomacao() : idTransacao);
            resposta.put("pdv", pdv);
            if (coletarInfoCupomFiscal && comprovante != null)
                resposta.put("comprovante", comprovante);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message msg = Message.obtain(handler);
        msg.obj = resposta.toString();
        msg.sendToTarget();
    }

    /** Prints on the printer opened through Termica; a print error does not fail the transaction. */
    private void imprimir(String comprovante) {
        if (tipoImpressao == TipoImpressao.SEM_IMPRESSAO)
            return;
        if (tipoImpressao == TipoImpressao.IMPRESSAO_COM_BITMAP && bitmap != null)
            Termica.ImprimeBitmap(bitmap);
        int r = Termica.ImprimeCupomTEF(comprovante);
        if (r != 0)
            Log.e(TAG, "Erro ao imprimir o comprovante: " + r);
    }
}
