/*
 * Enumerates key types, each tied to a fixed int code through getType, and makes them Parcelable
 * by constant name so they can be passed between processes. The codes are not contiguous:
 * KEY_TYPE_NULL uses -1, values such as 8 to 13, 16 and 28 are skipped, and KEY_TYPE_ROOT uses
 * 100.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum  KeyType implements Parcelable {
    KEY_TYPE_NULL(-1),
    KEY_TYPE_TMK(0),
    KEY_TYPE_FIXED_PEK(1),
    KEY_TYPE_FIXED_MAK(2),
    KEY_TYPE_FIXED_TDK(3),
    KEY_TYPE_PEK(4),
    KEY_TYPE_MAK(5),
    KEY_TYPE_TDK(6),
    KEY_TYPE_SPECIAL(7),
    KEY_TYPE_TEK(14),
    KEY_TYPE_DKEY(15),
    KEY_TYPE_PROCESS_KEY(17),
    KEY_TYPE_DAM_KEY(18),
    KEY_TYPE_DUKPT_DES_IPEK(22),
    KEY_TYPE_DUKPT_DES_BDK(23),
    KEY_TYPE_DUKPT_DES_KSN(24),
    KEY_TYPE_DUKPT_AES_BDK(25),
    KEY_TYPE_DUKPT_AES_IPEK(26),
    KEY_TYPE_DUKPT_AES_AES128(27),
    KEY_TYPE_DUKPT_AES_AES192(29),
    KEY_TYPE_DUKPT_AES_AES256(30),
    KEY_TYPE_DUKPT_AES_2TDES(31),
    KEY_TYPE_DUKPT_AES_3TDES(32),
    KEY_TYPE_ROOT(100);

    int type;

    private KeyType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Parcelable.Creator<KeyType> CREATOR = new Parcelable.Creator<KeyType>() {
        @Override
        public KeyType createFromParcel(Parcel source) {
            // valueOf throws IllegalArgumentException when the read name matches no constant, and
            // NullPointerException when readString returns null, so both sides must share these
            // constant names.
            return KeyType.valueOf(source.readString());
        }

        @Override
        public KeyType[] newArray(int size) {
            return new KeyType[size];
        }
    };
}
