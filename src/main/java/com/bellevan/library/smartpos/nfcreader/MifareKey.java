package com.bellevan.library.smartpos.nfcreader;

/**
 * A 6-byte Mifare Classic sector key, key A or key B.
 */
public class MifareKey {

    public enum MifareKeyType {
        MifareKey_A,
        MifareKey_B
    }

    private MifareKeyType eType;
    private byte[] abValue;

    public MifareKey(MifareKeyType eType, byte[] abValue) {
        this.eType = eType;
        this.abValue = abValue;
    }

    public MifareKeyType geteType() {
        return eType;
    }

    public byte[] getAbValue() {
        return abValue;
    }
}
