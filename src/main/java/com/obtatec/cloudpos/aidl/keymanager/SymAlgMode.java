package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Codes pair up by algorithm and mode, encrypt odd and decrypt even: DES 1 to 4, AES 5 to 8, SM4 9
 * to 12. For example AES ECB encrypt is 7 and its decrypt is 8.
 */
public enum  SymAlgMode implements Parcelable {
    /**
     * DES algorithm CBC mode, encrypt operation
     */
    ALG_ENCRYPT_DES_CBC(1),
    /**
     * DES algorithm CBC mode, decrypt operation
     */
    ALG_DECRYPT_DES_CBC(2),
    /**
     * DES algorithm ECB mode, encrypt operation
     */
    ALG_ENCRYPT_DES_ECB(3),
    /**
     * DES algorithm ECB mode, decrypt operation
     */
    ALG_DECRYPT_DES_ECB(4),
    /**
     * AES algorithm CBC mode, encrypt operation
     */
    ALG_ENCRYPT_AES_CBC(5),
    /**
     * AES algorithm CBC mode, decrypt operation
     */
    ALG_DECRYPT_AES_CBC(6),
    /**
     * AES algorithm ECB mode, encrypt operation
     */
    ALG_ENCRYPT_AES_ECB(7),
    /**
     * AES algorithm ECB mode, decrypt operation
     */
    ALG_DECRYPT_AES_ECB(8),
    /**
     * SM4 algorithm CBC mode, encrypt operation
     */
    ALG_ENCRYPT_SM4_CBC(9),
    /**
     * SM4 algorithm CBC mode, decrypt operation
     */
    ALG_DECRYPT_SM4_CBC(10),
    /**
     * SM4 algorithm ECB mode, encrypt operation
     */
    ALG_ENCRYPT_SM4_ECB(11),
    /**
     * SM4 algorithm ECB mode, decrypt operation
     */
    ALG_DECRYPT_SM4_ECB(12);

    int mode;

    private SymAlgMode(int mode) {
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
        // Only the name is parcelled; a new constant must exist on both sides of the parcel or
        // createFromParcel throws.
        dest.writeString(name());
    }

    public static final Parcelable.Creator<SymAlgMode> CREATOR = new Parcelable.Creator<SymAlgMode>() {
        @Override
        public SymAlgMode createFromParcel(Parcel source) {
            // Throws IllegalArgumentException for a name this side does not declare, and
            // NullPointerException when the string is null.
            return SymAlgMode.valueOf(source.readString());
        }

        @Override
        public SymAlgMode[] newArray(int size) {
            return new SymAlgMode[size];
        }
    };
}
