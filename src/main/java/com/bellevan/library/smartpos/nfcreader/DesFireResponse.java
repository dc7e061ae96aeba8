package com.bellevan.library.smartpos.nfcreader;

/**
 * Answer of a DesFire command: the card's status byte and the data after it.
 */
public class DesFireResponse {

    private byte cardState;
    private byte[] respData;

    public byte getCardState() {
        return cardState;
    }

    public void setCardState(byte cardState) {
        this.cardState = cardState;
    }

    public byte[] getRespData() {
        return respData;
    }

    public void setRespData(byte[] respData) {
        this.respData = respData;
    }
}
