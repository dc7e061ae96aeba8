/*
 * Lists the padding modes for an asymmetric operation. getMode gives each mode's numeric code,
 * from 0x00 for no padding up to 0x03, while transfer through a Parcel uses the constant name.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum AsyPaddingMode implements Parcelable {

    NO_PADDING(0x00),
    PKCS1_PADDING_ZERO(0x01),
    PKCS1_PADDING_FF(0x02),
    PKCS1_PADDING_RANDOM(0x03);

    int mode;

    AsyPaddingMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing name() rather than mode ties the wire form to the constant names, so renaming
        // one breaks peers that still use the old name.
        dest.writeString(name());
    }

    public static final Creator<AsyPaddingMode> CREATOR = new Creator<AsyPaddingMode>() {
        @Override
        public AsyPaddingMode createFromParcel(Parcel source) {
            return AsyPaddingMode.valueOf(source.readString());
        }

        @Override
        public AsyPaddingMode[] newArray(int size) {
            return new AsyPaddingMode[size];
        }
    };
}
