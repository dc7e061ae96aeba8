/*
 * Wraps a byte array for Parcel transfer and can render it as uppercase hexadecimal text, two
 * characters for each byte.
 */
package com.bellevan.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class BytesValue implements Parcelable {

    public static final Creator<BytesValue> CREATOR = new Creator<BytesValue>() {
        @Override
        public BytesValue createFromParcel(Parcel in) {
            return new BytesValue(in);
        }

        @Override
        public BytesValue[] newArray(int size) {
            return new BytesValue[size];
        }
    };
    private byte[] mData;

    public BytesValue() {

    }

    protected BytesValue(Parcel in) {
        readFromParcel(in);
    }


    public void readFromParcel(Parcel in) {
        // createByteArray returns null when a null array was written, so mData can stay null after
        // a round trip.
        mData = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(mData);
    }

    public String toHexString() {
        // A null array gives an empty string rather than throwing.
        if (mData == null) {
            return "";
        }
        String stmp = "";
        StringBuilder buffer = new StringBuilder();
        for (byte n : mData) {
            // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes ff rather than
            // ffffffff.
            stmp = Integer.toHexString(n & 0XFF);
            // A single digit gets a leading zero so that every byte takes two characters: 0x0A
            // gives a, which becomes 0a and then 0A.
            buffer.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }

        // A fixed locale keeps the result independent of the device's default case rules.
        return buffer.toString().toUpperCase(Locale.US);
    }

    public void setData(byte[] data) {
        mData = data;
    }

    public byte[] getData() {
        return mData;
    }

}
