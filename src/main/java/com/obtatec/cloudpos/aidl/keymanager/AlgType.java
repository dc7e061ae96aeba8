/*
 * Names a key's algorithm family. Each constant carries a numeric code through getType, but it
 * crosses a Parcel by constant name, not by that code.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum AlgType implements Parcelable{
    ALG_TYPE_SYM(0x01),		//对称密钥
    ALG_TYPE_RSA(0x02),		//RSA算法
    ALG_TYPE_ECC(0x03);     //ECC算法

    int type;

    AlgType(int type) {
        this.type = type;
    }

    public int getType(){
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

    public static final Creator<AlgType> CREATOR = new Creator<AlgType>() {
        @Override
        public AlgType createFromParcel(Parcel source) {
            // valueOf throws IllegalArgumentException for a name this side does not declare, so
            // both ends must share the same constants.
            return AlgType.valueOf(source.readString());
        }

        @Override
        public AlgType[] newArray(int size) {
            return new AlgType[size];
        }
    };
}
