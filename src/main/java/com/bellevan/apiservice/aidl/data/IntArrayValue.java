package com.bellevan.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for an int array that can be filled in by the other side of an AIDL call.
 */
public class IntArrayValue implements Parcelable {

    public static final Creator<IntArrayValue> CREATOR = new Creator<IntArrayValue>() {
        @Override
        public IntArrayValue createFromParcel(Parcel in) {
            return new IntArrayValue(in);
        }

        @Override
        public IntArrayValue[] newArray(int size) {
            return new IntArrayValue[size];
        }
    };
    private int[] mData;

    public IntArrayValue() {

    }

    protected IntArrayValue(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mData = in.createIntArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(mData);
    }

    public int[] getmData() {
        return mData;
    }

    public void setmData(int[] mData) {
        this.mData = mData;
    }
}
