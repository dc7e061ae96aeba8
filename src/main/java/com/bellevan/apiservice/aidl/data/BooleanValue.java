/*
 * Wraps one boolean as a mutable Parcelable holder and sends it across a Parcel as an int, 1 for
 * true and 0 for false.
 */
package com.bellevan.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BooleanValue implements Parcelable {

    public static final Creator<BooleanValue> CREATOR = new Creator<BooleanValue>() {
        @Override
        public BooleanValue createFromParcel(Parcel in) {
            return new BooleanValue(in);
        }

        @Override
        public BooleanValue[] newArray(int size) {
            return new BooleanValue[size];
        }
    };
    private boolean mValue;

    protected BooleanValue(Parcel in) {
        readFromParcel(in);
    }

    public BooleanValue() {

    }

    public void setValue(boolean flag) {
        mValue = flag;
    }

    public boolean isTrue() {
        return mValue;
    }


    public void readFromParcel(Parcel in) {
        // Only exactly 1 maps to true; any other int, such as 2 or -1, reads as false.
        mValue = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The value is written as an int rather than a byte so that it matches the readInt in
        // readFromParcel.
        dest.writeInt(mValue ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        // Only the wrapped flag is compared; a null argument or one of any other type gives false.
        if (obj instanceof BooleanValue) {
            return mValue == ((BooleanValue) obj).isTrue();
        }
        return false;
    }

    @Override
    public String toString() {
        return mValue ? "true" : "false";
    }
}
