/*
 * Wraps a byte array so it can travel through a Parcel as a length followed by the bytes; CREATOR
 * and readFromParcel rebuild it in the order writeToParcel uses.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public class BytesTypeValue implements Parcelable {
    private byte[] data;

    private int dataLen;// The returned data length

    public BytesTypeValue() {
        this.data = null;
    }

    public BytesTypeValue(byte[] data) {
        this.data = data;
        if (this.data != null) {
            this.dataLen = this.data.length;
        } else {
            this.dataLen = 0;
        }

    }

    /**
     * Used by CREATOR; the instance is filled from the parcel.
     */
    private BytesTypeValue(Parcel in) {
        readFromParcel(in);
    }

    /**
     * A null argument is ignored, leaving the current data and length.
     */
    public void setData(byte[] data) {
        if (data != null) {
            this.dataLen = data.length;
            this.data = data;
        }
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.dataLen);
        // Null and empty data both write only a zero length, so either arrives as null data.
        if (this.dataLen > 0) {
            out.writeByteArray(this.data);
        }
    }

    public void readFromParcel(Parcel in) {
        this.dataLen = in.readInt();
        // A zero length allocates nothing, so data keeps its current value.
        if (this.dataLen > 0) {
            this.data = new byte[this.dataLen];
            in.readByteArray(this.data);
        }
    }

    public static final Creator<BytesTypeValue> CREATOR = new Creator<BytesTypeValue>() {
        @Override
        public BytesTypeValue createFromParcel(Parcel in) {
            return new BytesTypeValue(in);
        }

        @Override
        public BytesTypeValue[] newArray(int size) {
            return new BytesTypeValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
