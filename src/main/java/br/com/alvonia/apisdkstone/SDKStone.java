/*
 * Starts the Intercom activity for each kind of request and delivers the reply through a callback.
 * Every public method keeps the same order: put the input in a Bundle under a key that names the
 * request, call Intercom.init, launch Intercom with that Bundle as extras, then run a
 * ProcessaDados task that polls Intercom and hands the SaidaDados to the callback. The methods
 * return at once, and the answer arrives later on the main thread through AsyncTask's
 * onPostExecute.
 */
package br.com.alvonia.apisdkstone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SDKStone implements ISDKStoneConstants, IProtocol{

    /**
     * The context used to launch Intercom. It may be a non-Activity context, which is why every
     * launch adds FLAG_ACTIVITY_NEW_TASK.
     */
    private Context             mContexto;
    private byte []             prmBuff;
    /**
     * Construtor
     *
     * @param contexto
     */
    public SDKStone(Context contexto){
        mContexto  = contexto;
    }

    /**
     * Metodo para efetuar alguma transacao financeira
     * @param entrada
     * @param callback
     */
    public void transacaoFinanceira(EntradaTransacao entrada, SDKStoneCallback callback) {
        Bundle    dadosEntrada;
        ProcessaDados proc;
        dadosEntrada = new Bundle();

        dadosEntrada.putSerializable("EntradaTransacao",entrada);//pass the EntradaTransacao object to Intercom

        Intercom.init();

        Intent transacao = new Intent(mContexto, Intercom.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity, such as an application context.
        transacao.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        transacao.putExtras(dadosEntrada);
        mContexto.startActivity(transacao);

        // A new task is made on every call because an AsyncTask instance can be executed only
        // once.
        proc = new ProcessaDados(callback);
        proc.execute();

    }

    /**
     * Metodo para a resolucao de pendencia
     * @param entrada
     * @param callback
     */
    public void resolvePendencias(EntradaDados entrada, SDKStoneCallback callback) {
        Bundle    dadosEntrada;
        ProcessaDados proc;
        dadosEntrada = new Bundle();

        dadosEntrada.putSerializable("EntradaPendencias",entrada);
        Intercom.init();

        Intent transacao = new Intent(mContexto, Intercom.class);
        transacao.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        transacao.putExtras(dadosEntrada);
        mContexto.startActivity(transacao);

        proc = new ProcessaDados(callback);
        proc.execute();
    }

    /**
     * Metodo para efetuar alguma funcao tecnica
     * @param idFuncao
     * @param entrada
     * @param callback
     */
    public void funcoesTecnicas(int idFuncao, EntradaDados entrada, SDKStoneCallback callback) {
        Bundle    dadosEntrada;
        ProcessaDados proc;
        dadosEntrada = new Bundle();

        Intercom.init();

        Intent transacao = new Intent(mContexto, Intercom.class);
        transacao.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The id picks the Bundle key. For example, idFuncao 5 stores entrada under
        // "EntradaParam", 4 under "EntradaConfig", 6 under "EntradaLicenca" and 7 under
        // "EbtradaApagar". Any other id adds nothing, and Intercom is still launched with an empty
        // Bundle.
        switch (idFuncao){
            case 6:
                dadosEntrada.putSerializable("EntradaLicenca",entrada);
                break;
            case 4://get configuration
                dadosEntrada.putSerializable("EntradaConfig",entrada);
                break;
            case 5:
                dadosEntrada.putSerializable("EntradaParam",entrada);
                break;
            case 7:
                dadosEntrada.putSerializable("EbtradaApagar",entrada);
                break;
        }

        transacao.putExtras(dadosEntrada);
        mContexto.startActivity(transacao);

        proc = new ProcessaDados(callback);
        proc.execute();
    }

    /**
     * Metodo para efetuar uma consulta geral
     * @param entrada
     * @param callback
     */
    public void consultaGeral(EntradaDados entrada, SDKStoneCallback callback) {
        Bundle    dadosEntrada;
        ProcessaDados proc;
        dadosEntrada = new Bundle();

        dadosEntrada.putSerializable("EntradaConsulta",entrada);//pass the EntradaDados object to Intercom

        Intercom.init();

        Intent transacao = new Intent(mContexto, Intercom.class);
        transacao.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        transacao.putExtras(dadosEntrada);
        mContexto.startActivity(transacao);

        proc = new ProcessaDados(callback);
        proc.execute();
    }

    /**
     * Implemented by callers. obtemResposta receives whatever Intercom.obtemDados returns once
     * ProcessaDados sees output available, and it is called on the main thread.
     */
    public interface SDKStoneCallback{
        public void obtemResposta(SaidaDados resposta);
    }
}
