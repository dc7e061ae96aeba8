package com.bellevan.library.smartpos.datautils;

/**
 * Output holder for a byte array the SDK fills in; keeps the caller's array, not a copy.
 */
public class BytesTypeValue {

    private byte[] mData;

    public byte[] getData() {
        return mData;
    }

    public void setData(byte[] data) {
        this.mData = data;
    }
}
