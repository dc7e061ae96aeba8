/*
 * Identifies the asymmetric key kind (SM2, RSA or ECC), each with a numeric code from getType. It
 * crosses a Parcel by constant name.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum AsyKeyType  implements Parcelable {
	ASY_KEY_TYPE_SM2(0x01),
    ASY_KEY_TYPE_RSA(0x02),
    ASY_KEY_TYPE_ECC(0x03);

    int type;

    AsyKeyType(int type) {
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

    public static final Creator<AsyKeyType> CREATOR = new Creator<AsyKeyType>() {
        @Override
        public AsyKeyType createFromParcel(Parcel source) {
            // valueOf rejects any name not declared here with IllegalArgumentException, so both
            // processes need identical constant names.
            return AsyKeyType.valueOf(source.readString());
        }

        @Override
        public AsyKeyType[] newArray(int size) {
            return new AsyKeyType[size];
        }
    };
}
