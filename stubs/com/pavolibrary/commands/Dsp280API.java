/*
 * Stand-in for the customer display vendor's driver (com.pavolibrary.commands.Dsp280API): no
 * display is attached, so connect fails (-1) and every drawing call logs what it was given and
 * reports failure.
 */
package com.pavolibrary.commands;

import android.content.Context;
import android.util.Log;

public class Dsp280API {
    private static final String TAG = "Dsp280API";
    private boolean conectado;

    public Dsp280API(Context context) {
    }

    public int connect(String porta, int baudrate, int flag) {
        Log.i(TAG, "connect " + porta + " " + baudrate + " " + flag);
        conectado = false;
        return -1;
    }

    public int disconnect() {
        conectado = false;
        return 0;
    }

    public boolean isConnect() {
        return conectado;
    }

    public boolean DSP_Init() {
        return conectado;
    }

    public boolean DSP_Restart() {
        return conectado;
    }

    public void clearbuffer() {
    }

    public int DSP_GetFirmwareVersion_LCD() {
        return 0;
    }

    public boolean DSP_ShowPicture(String arquivo, int x, int y, int tipo) {
        Log.i(TAG, "DSP_ShowPicture " + arquivo + " " + x + "," + y + " " + tipo);
        return conectado;
    }

    public boolean DSP_ShowColorText(String texto, int id, int tamanho, int x, int y, int cor) {
        Log.i(TAG, "DSP_ShowColorText " + id + " '" + texto + "' " + tamanho + " " + x + "," + y + " " + Integer.toHexString(cor));
        return conectado;
    }

    public boolean DSP_ShowQrCode(String valor, int tamanho, int x, int y) {
        Log.i(TAG, "DSP_ShowQrCode '" + valor + "' " + tamanho + " " + x + "," + y);
        return conectado;
    }

    public int DSP_UploadPicture(String nome, String caminho, int largura, int altura) {
        Log.i(TAG, "DSP_UploadPicture " + nome + " " + caminho + " " + largura + "x" + altura);
        return conectado ? 0 : -1;
    }
}
