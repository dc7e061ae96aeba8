package com.bellevan.library.smartpos.nfcreader;

/**
 * Result of NfcReader.openCardEx.
 */
public interface OnNfcPollingCallback {

    void onSuccess(ISO14443_PollingInfo pollingInfo);

    void onError(int errorCode);
}
