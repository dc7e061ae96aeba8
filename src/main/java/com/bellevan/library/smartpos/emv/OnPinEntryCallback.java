package com.bellevan.library.smartpos.emv;

/**
 * Events of one PIN entry on the service's pinpad.
 */
public interface OnPinEntryCallback {

    void onCancel();

    /**
     * @param data the PIN block (online) or the card's status words (offline)
     */
    void onConfirm(byte[] data);

    void onError(int errorCode);

    void onKeyDown(int keyCode, int pinLen);
}
