package com.bellevan.library.smartpos.emv;

/**
 * A CA public key as the app gives it; Emv.manageCAPubKey copies it into the service's CAPublicKey.
 */
public class CAPublicKeyInfo {

    private byte alg;
    private byte[] exponent;
    private byte[] expDate;
    private byte[] digest;
    private byte digestFlag;
    private byte index;
    private byte[] rid;
    private byte[] pubKey;

    public byte getAlg() {
        return alg;
    }

    public void setAlg(byte alg) {
        this.alg = alg;
    }

    public byte[] getExponent() {
        return exponent;
    }

    public void setExponent(byte[] exponent) {
        this.exponent = exponent;
    }

    public byte[] getExpDate() {
        return expDate;
    }

    public void setExpDate(byte[] expDate) {
        this.expDate = expDate;
    }

    public byte[] getDigest() {
        return digest;
    }

    public void setDigest(byte[] digest) {
        this.digest = digest;
    }

    public byte getDigestFlag() {
        return digestFlag;
    }

    public void setDigestFlag(byte digestFlag) {
        this.digestFlag = digestFlag;
    }

    public byte getIndex() {
        return index;
    }

    public void setIndex(byte index) {
        this.index = index;
    }

    public byte[] getRid() {
        return rid;
    }

    public void setRid(byte[] rid) {
        this.rid = rid;
    }

    public byte[] getPubKey() {
        return pubKey;
    }

    public void setPubKey(byte[] pubKey) {
        this.pubKey = pubKey;
    }
}
