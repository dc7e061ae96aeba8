/*
 * Wraps one int as a mutable Parcelable holder, written and read as a single int.
 */
package com.bellevan.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class IntValue implements Parcelable {

    public static final Creator<IntValue> CREATOR = new Creator<IntValue>() {
        @Override
        public IntValue createFromParcel(Parcel in) {
            return new IntValue(in);
        }

        @Override
        public IntValue[] newArray(int size) {
            return new IntValue[size];
        }
    };
    private int mData;

    public IntValue() {

    }

    /**
     * Reads the same single int as readFromParcel; CREATOR builds every new instance through this
     * constructor.
     */
    public IntValue(Parcel in) {
        mData = in.readInt();
    }

    public int getData() {
        return mData;
    }

    public void setData(int data) {
        mData = data;
    }

    /**
     * Refills an existing instance in place from a Parcel, overwriting its current value.
     */
    public void readFromParcel(Parcel in) {
        mData = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mData);
    }
}
