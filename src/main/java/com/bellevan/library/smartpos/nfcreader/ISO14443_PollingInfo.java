package com.bellevan.library.smartpos.nfcreader;

/**
 * What an ISO 14443 polling found: type A answers (ATQA, SAK, UID, ATS), type B answers (ATQB,
 * PUPI, ATTRIB response) and the card type.
 */
public class ISO14443_PollingInfo {

    private byte[] ATQA;
    private byte[] SAK;
    private byte[] UID;
    private byte[] ATS;
    private byte[] ATQB;
    private byte[] PUPI;
    private byte[] ATTRIBResp;
    private byte type;

    public byte[] getATQA() {
        return ATQA;
    }

    public void setATQA(byte[] ATQA) {
        this.ATQA = ATQA;
    }

    public byte[] getSAK() {
        return SAK;
    }

    public void setSAK(byte[] SAK) {
        this.SAK = SAK;
    }

    public byte[] getUID() {
        return UID;
    }

    public void setUID(byte[] UID) {
        this.UID = UID;
    }

    public byte[] getATS() {
        return ATS;
    }

    public void setATS(byte[] ATS) {
        this.ATS = ATS;
    }

    public byte[] getATQB() {
        return ATQB;
    }

    public void setATQB(byte[] ATQB) {
        this.ATQB = ATQB;
    }

    public byte[] getPUPI() {
        return PUPI;
    }

    public void setPUPI(byte[] PUPI) {
        this.PUPI = PUPI;
    }

    public byte[] getATTRIBResp() {
        return ATTRIBResp;
    }

    public void setATTRIBResp(byte[] ATTRIBResp) {
        this.ATTRIBResp = ATTRIBResp;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
