/*
 * Names the symmetric algorithm families, with 0 as the default choice and 1 to 3 for DES, AES and
 * SM4. It exposes each code through getType and sends a choice between processes as its constant
 * name.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum  SymAlgType implements Parcelable {
    /**
     * Default algorithm
     */
    SYM_ALG_TYPE_DEFAULT(0),
    /**
     * des algorithm
     */
    SYM_ALG_TYPE_DES(1),
    /**
     * aes algorithm
     */
    SYM_ALG_TYPE_AES(2),
    /**
     * sm4 algorithm
     */
    SYM_ALG_TYPE_SM4(3);

    int type;

    private SymAlgType(int type) {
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
        dest.writeString(name());
    }

    public static final Parcelable.Creator<SymAlgType> CREATOR = new Parcelable.Creator<SymAlgType>() {
        @Override
        public SymAlgType createFromParcel(Parcel source) {
            // Parcel and constant names must match exactly, since valueOf rejects any other string
            // with an exception rather than falling back to a default.
            return SymAlgType.valueOf(source.readString());
        }

        @Override
        public SymAlgType[] newArray(int size) {
            return new SymAlgType[size];
        }
    };
}
