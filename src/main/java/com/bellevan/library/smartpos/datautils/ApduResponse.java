/*
 * Deprecated mutable holder for one APDU exchange's outcome: a return code, the response bytes and
 * the ISO 7816 status bytes SW1 and SW2. Values are stored as given, with no validation and no
 * copying of the data array.
 */
package com.bellevan.library.smartpos.datautils;

@Deprecated
public class ApduResponse {

    private int mRetCode;
    private byte[] mRespData;
    private byte mSw1;
    private byte mSw2;

    public int getRetCode() {
        return mRetCode;
    }

    public void setRetCode(int mRetCode) {
        this.mRetCode = mRetCode;
    }

    public byte[] getRespData() {
        return mRespData;
    }

    public void setRespData(byte[] mRespData) {
        this.mRespData = mRespData;
    }

    public byte getSw1() {
        return mSw1;
    }

    public void setSw1(byte mSw1) {
        this.mSw1 = mSw1;
    }

    public byte getSw2() {
        return mSw2;
    }

    public void setSw2(byte mSw2) {
        this.mSw2 = mSw2;
    }
}
