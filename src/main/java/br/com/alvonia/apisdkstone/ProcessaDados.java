/*
 * Waits off the main thread until Intercom says its output is ready, then passes
 * Intercom.obtemDados() to the caller's callback on the main thread. SDKStone calls Intercom.init
 * before starting each task.
 */
package br.com.alvonia.apisdkstone;

import android.os.AsyncTask;

public class ProcessaDados extends AsyncTask<Void, Void, Void> {

    private SDKStone.SDKStoneCallback callback = null;

    public ProcessaDados(SDKStone.SDKStoneCallback acv){
        callback = acv;
    }

    @Override
    protected Void doInBackground(Void ... params) {
        // Aguarda ate que o Intercom disponibilize a saida
        while(!Intercom.saidaDisponivel()){
            try{
                Thread.sleep(100);
            }catch (InterruptedException exception) {
                // Clears the interrupt flag and keeps polling, so an interrupt does not end the
                // 100 ms wait loop.
                Thread.interrupted();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result){
        super.onPostExecute(result);
        callback.obtemResposta(Intercom.obtemDados());
    }
 }
