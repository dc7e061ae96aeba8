/*
 * Gathers key index, key type, MAC algorithm type, SM4 flag and data for a MAC request and packs
 * them into an Android Bundle.
 */
package com.obtatec.cloudpos.aidl.pinpad;

import android.os.Bundle;

public class MacParam {
    private int keyType;
    private int keyIndex;
    private int algType;            // MAC algorithm type
    private byte[] macData;
    /**
     * Stays false unless setUseSm4 is called, because the constructor leaves it untouched.
     */
    private boolean isUseSm4 = false;

    public MacParam(int keyType, int keyIndex, int algType, byte[] macData) {
        this.keyType = keyType;
        this.keyIndex = keyIndex;
        this.algType = algType;
        this.macData = macData;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    public void setAlgType(int algType) {
        this.algType = algType;
    }

    public void setMacData(byte[] macData) {
        this.macData = macData;
    }

    public void setUseSm4(boolean useSm4) {
        isUseSm4 = useSm4;
    }

    /**
     * Each call builds a new Bundle from the current fields, so setter changes made afterwards
     * show up only in later calls.
     */
    public Bundle getParam(){
        Bundle bundle = new Bundle();
        bundle.putInt("wkeyid",keyIndex);
        bundle.putInt("key_type",keyType);
        bundle.putInt("type",algType);
        bundle.putBoolean("is_use_sm4",isUseSm4);
        bundle.putByteArray("data",macData);
        return bundle;
    }
}
