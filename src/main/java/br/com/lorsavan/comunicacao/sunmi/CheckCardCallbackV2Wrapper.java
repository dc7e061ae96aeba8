package br.com.lorsavan.comunicacao.sunmi;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Retorno da leitura de cartão por aproximação (Mifare/NFC): o leitor entrega os dados do cartão
 * encontrado num Bundle (com o "uuid" do cartão).
 */
public abstract class CheckCardCallbackV2Wrapper {

    public abstract void findRFCardEx(Bundle info) throws RemoteException;
}
