/*
 * Lists the ways a key check value can be computed, each with an int code read through getMode,
 * and lets the chosen way be passed between processes as a Parcelable that carries the constant's
 * name.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum  KCVVerifyMode implements Parcelable {
    /**
     *加密全0
     */
    KCV_ENCRYPT_ZERO(0),
    /**
     * 加密流水号
     */
    KCV_ENCRYPT_SN(1),
    /**
     * CMAC算法 计算KCV
     */
    KCV_ENCRYPT_CMAC(2);

    int mode;

    private KCVVerifyMode(int mode) {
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
        // Only the name is written, so the receiving side must have a constant with the same
        // spelling; the int code is not sent.
        dest.writeString(name());
    }

    public static final Parcelable.Creator<KCVVerifyMode> CREATOR = new Parcelable.Creator<KCVVerifyMode>() {
        @Override
        public KCVVerifyMode createFromParcel(Parcel source) {
            return KCVVerifyMode.valueOf(source.readString());
        }

        @Override
        public KCVVerifyMode[] newArray(int size) {
            return new KCVVerifyMode[size];
        }
    };
}
