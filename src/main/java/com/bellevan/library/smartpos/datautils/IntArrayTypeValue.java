package com.bellevan.library.smartpos.datautils;

/**
 * Output holder for an int array the SDK fills in.
 */
public class IntArrayTypeValue {

    private int[] mData;

    public int[] getmData() {
        return mData;
    }

    public void setmData(int[] mData) {
        this.mData = mData;
    }
}
