package com.bellevan.library.smartpos.pin;

/**
 * Events of Emv.StartPinInput, and the labelling of the pinpad's digit buttons.
 */
public interface OnPinInputListener {

    /**
     * Label a digit button (one of the objects given to PinSeting.setButtonNum).
     */
    void onSetDigits(Object button, char digit);

    void onDispalyPin(int keyCode, int pinLen);

    /**
     * @param data the PIN block of an online PIN; null for an offline PIN the card accepted
     */
    void onSuccess(byte[] data);

    void onCancel();

    void onTimeout();

    void onError(int errorCode);
}
