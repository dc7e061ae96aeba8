/*
 * Selects public- or private-key use for an asymmetric operation, with a numeric code from
 * getType. It is marshalled by constant name rather than by that code.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum AsyCalType  implements Parcelable {
	ASY_CAL_PUB(0x01),
    ASY_CAL_PRI(0x02);

    int type;

    AsyCalType(int type) {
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
        // The reader resolves this string with valueOf, so a renamed constant or an unknown name
        // makes unmarshalling throw.
        dest.writeString(name());
    }

    public static final Creator<AsyCalType> CREATOR = new Creator<AsyCalType>() {
        @Override
        public AsyCalType createFromParcel(Parcel source) {
            return AsyCalType.valueOf(source.readString());
        }

        @Override
        public AsyCalType[] newArray(int size) {
            return new AsyCalType[size];
        }
    };
}
