package com.bellevan.library.smartpos.nfcreader;

/**
 * Result of NfcReader.openCard and openFelica.
 */
public interface OnNfcReaderCallback {

    void onCardATR(byte[] atr);

    void onError(int errorCode);
}
