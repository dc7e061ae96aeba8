/*
 * Wraps a single byte for Parcel transfer, written with writeByte and read back with readByte.
 */
package com.bellevan.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class CVMMethod implements Parcelable {

    public static final Creator<CVMMethod> CREATOR = new Creator<CVMMethod>() {
        @Override
        public CVMMethod createFromParcel(Parcel in) {
            return new CVMMethod(in);
        }

        @Override
        public CVMMethod[] newArray(int size) {
            return new CVMMethod[size];
        }
    };
    private byte mCVM;

    public byte getCVM() {
        return mCVM;
    }

    /**
     * Stores the byte as given; nothing here checks its range or meaning.
     */
    public void setCVM(byte CVM) {
        mCVM = CVM;
    }


    public CVMMethod() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mCVM);
    }

    /**
     * Reads the one byte that writeToParcel wrote; no other data follows it.
     */
    protected CVMMethod(Parcel in) {
        mCVM = in.readByte();
    }
}
