/*
 * Holds a return code, a byte array and two single bytes, and moves them through an Android
 * Parcel. The Parcel constructor reads back through readFromParcel, which takes the fields in the
 * same order that writeToParcel writes them.
 */
package com.bellevan.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ApduResponse implements Parcelable {

    /**
     * Parcelable needs this factory; createFromParcel hands the Parcel to the protected
     * constructor, which fills every field through readFromParcel.
     */
    public static final Creator<ApduResponse> CREATOR = new Creator<ApduResponse>() {
        @Override
        public ApduResponse createFromParcel(Parcel in) {
            return new ApduResponse(in);
        }

        @Override
        public ApduResponse[] newArray(int size) {
            return new ApduResponse[size];
        }
    };
    private int mRetCode;
    private byte[] mRespData;
    private byte mSw1;
    private byte mSw2;

    public int getRetCode() {
        return mRetCode;
    }

    public void setRetCode(int retCode) {
        mRetCode = retCode;
    }

    public byte[] getRespData() {
        return mRespData;
    }

    public void setRespData(byte[] respData) {
        mRespData = respData;
    }

    public byte getSw1() {
        return mSw1;
    }

    public void setSw1(byte sw1) {
        mSw1 = sw1;
    }

    public byte getSw2() {
        return mSw2;
    }

    public void setSw2(byte sw2) {
        mSw2 = sw2;
    }

    public ApduResponse() {

    }


    public void readFromParcel(Parcel in) {
        mRetCode = in.readInt();
        // A null array written by writeByteArray comes back as null here, so mRespData may stay
        // null after a round trip.
        mRespData = in.createByteArray();
        mSw1 = in.readByte();
        mSw2 = in.readByte();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match readFromParcel exactly: a Parcel stores no field names, so
        // swapping two writes would shift every later value.
        dest.writeInt(mRetCode);
        dest.writeByteArray(mRespData);
        dest.writeByte(mSw1);
        dest.writeByte(mSw2);

    }

    protected ApduResponse(Parcel in) {
        readFromParcel(in);
    }
}
