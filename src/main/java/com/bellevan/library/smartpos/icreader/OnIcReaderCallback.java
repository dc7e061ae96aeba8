package com.bellevan.library.smartpos.icreader;

/**
 * Result of IcReader.openCard.
 */
public interface OnIcReaderCallback {

    void onCardATR(byte[] atr);

    void onError(int errorCode);
}
