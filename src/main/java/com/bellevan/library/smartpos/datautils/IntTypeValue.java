package com.bellevan.library.smartpos.datautils;

/**
 * Output holder for an int the SDK fills in.
 */
public class IntTypeValue {

    private int mData;

    public int getData() {
        return mData;
    }

    public void setData(int data) {
        this.mData = data;
    }
}
