/*
 * Lists the DUKPT key kinds with their numeric codes and parcels a constant by its name.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum DukptKeyType implements Parcelable {

    /* DES key type */
    DUKPT_KEY_DES(0x00),
    /* AES key type */
    DUKPT_KEY_AES(0x01);

    int type;

    private DukptKeyType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sends the name, not the code; valueOf on the other side throws IllegalArgumentException
        // for a name it lacks.
        dest.writeString(this.name());
    }

    public static final Creator<DukptKeyType> CREATOR = new Creator<DukptKeyType>() {
        @Override
        public DukptKeyType createFromParcel(Parcel source) {
            return DukptKeyType.valueOf(source.readString());
        }

        @Override
        public DukptKeyType[] newArray(int size) {
            return new DukptKeyType[size];
        }
    };
}
