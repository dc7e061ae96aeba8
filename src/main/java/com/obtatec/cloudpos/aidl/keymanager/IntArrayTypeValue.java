/*
 * Wraps an int array for Parcel transfer as a count followed by the values. writeToParcel and
 * readFromParcel must keep the same order.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public class IntArrayTypeValue implements Parcelable {
    private int[] data;

    private int dataLen;// The returned data length

    public IntArrayTypeValue() {
        this.data = null;
    }

    public IntArrayTypeValue(int[] data) {
        this.data = data;
        if (this.data != null) {
            this.dataLen = this.data.length;
        } else {
            this.dataLen = 0;
        }
    }

    private IntArrayTypeValue(Parcel in) {
        readFromParcel(in);
    }

    /**
     * A null argument is ignored, keeping the current data and length.
     */
    public void setData(int[] data) {
        if (data != null) {
            this.dataLen = data.length;
            this.data = data;
        }
    }

    public int[] getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.dataLen);
        // A zero length writes no array, so null and empty data read back the same way.
        if (this.dataLen > 0) {
            out.writeIntArray(this.data);
        }
    }

    public void readFromParcel(Parcel in) {
        this.dataLen = in.readInt();
        // A positive count gets a fresh array for readIntArray to fill. A zero count leaves data
        // untouched, which on a new instance means null.
        if (this.dataLen > 0) {
            this.data = new int[this.dataLen];
            in.readIntArray(this.data);
        }
    }

    public static final Creator<IntArrayTypeValue> CREATOR = new Creator<IntArrayTypeValue>() {
        @Override
        public IntArrayTypeValue createFromParcel(Parcel in) {
            return new IntArrayTypeValue(in);
        }

        @Override
        public IntArrayTypeValue[] newArray(int size) {
            return new IntArrayTypeValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
