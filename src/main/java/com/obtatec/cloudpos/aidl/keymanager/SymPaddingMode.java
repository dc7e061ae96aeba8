/*
 * Selects between no padding (code 0) and PKCS7 padding (code 1) for symmetric operations; the
 * code is read with getMode and the choice is parcelled by constant name.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum  SymPaddingMode implements Parcelable {
    /**
     * No Padding
     */
    NO_PADDING(0),
    /**
     * Padding PKCS7
     */
    PKCS7_PADDING(1);

    int mode;

    private SymPaddingMode(int mode) {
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
        dest.writeString(name());
    }

    public static final Parcelable.Creator<SymPaddingMode> CREATOR = new Parcelable.Creator<SymPaddingMode>() {
        @Override
        public SymPaddingMode createFromParcel(Parcel source) {
            // An unknown or null name makes valueOf throw, so a peer with a different set of
            // constants fails here instead of picking a padding.
            return SymPaddingMode.valueOf(source.readString());
        }

        @Override
        public SymPaddingMode[] newArray(int size) {
            return new SymPaddingMode[size];
        }
    };
}
