/*
 * Lists the scan decoding modes, each carrying the integer code that DecodeParameter stores. The
 * modes are Parcelable: writeToParcel writes the constant's name, and CREATOR rebuilds the
 * constant from that name with valueOf.
 */
package com.obtatec.cloudpos.aidl.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定义解码模式
 */
public enum DecodeMode implements Parcelable {
    /**
     * 默认模式,解码相关参数不生效
     */
    MODE_DEFAULT(-1),
    /**
     * 单次解码模式
     */
    MODE_SINGLE_SCAN_CODE(0),
    /**
     * 持续解码模式
     */
    MODE_CONTINUE_SCAN_CODE(1);

    /**
     * 解码模式
     */
    int mode;

    DecodeMode(int mode) {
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


    public static final Creator<DecodeMode> CREATOR = new Creator<DecodeMode>() {
        @Override
        public DecodeMode createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException for a name that is not one of these
            // constants, so sender and receiver need the same constant set.
            return DecodeMode.valueOf(in.readString());
        }

        @Override
        public DecodeMode[] newArray(int size) {
            return new DecodeMode[size];
        }
    };
}
