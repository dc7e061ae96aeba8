/*
 * Enumerates purposes for DUKPT keys, with AES purposes coded 1 to 10 and DES purposes coded 15 to
 * 20, returned by getUsage. Like the other key manager enums, it crosses process boundaries as its
 * constant name, not as its code.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum KeyUsage implements Parcelable {
    /**
     * AES通道加密密钥
     */
    DUKPT_AES_USE_PEK(1),
    /**
     * AES PIN密钥
     */
    DUKPT_AES_USE_PIN_KEY(2),
    /**
     * AES 网络请求MAC计算密钥
     */
    DUKPT_AES_USE_MSG_GEN(3),
    /**
     * AES 网络报文MAC验证密钥
     */
    DUKPT_AES_USE_MSG_VERIFY(4),
    /**
     * AES请求/响应用主密钥
     */
    DUKPT_AES_USE_MSG_BOTH(5),
    /**
     * AES网络请求数据加密密钥
     */
    DUKPT_AES_USE_DATA_ENC(6),
    /**
     * AES网络报文数据解密密钥
     */
    DUKPT_AES_USE_DATA_DEC(7),
    /**
     * AES请求/响应用主密钥
     */
    DUKPT_AES_USE_DATA_BOTH(8),
    /**
     * 密钥加密密钥
     */
    DUKPT_AES_USE_KEY_ENC_KEY(9),
    /**
     * 派生用密钥
     */
    DUKPT_AES_USE_DERIVED_KEY(10),
    /**
     * DES 派生用密钥
     */
    DUKPT_DES_USE_DERIVED_KEY(15),
    /**
     * DES PIN密钥
     */
    DUKPT_DES_USE_PIN_KEY(16),
    /**
     * DES 网络请求MAC计算密钥
     */
    DUKPT_DES_USE_MAC_REQ(17),
    /**
     * DES 网络报文MAC验证密钥
     */
    DUKPT_DES_USE_MAC_RESPON(18),
    /**
     * DES网络请求数据加/解密密钥
     */
    DUKPT_DES_USE_DATA_REQ(19),
    /**
     * DES网络报文数据加/解密密钥
     */
    DUKPT_DES_USE_DATA_RESPON(20);

    /**
     * The -1 initializer is always replaced by the constructor, so every constant reports the code
     * given in its declaration.
     */
    int keyUsage = -1;

    private KeyUsage(int id) {
        keyUsage = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getUsage() {
        return keyUsage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Because name() is written, a renamed constant can no longer be read by a peer built with
        // the old name, even if its code is unchanged.
        dest.writeString(name());
    }

    public static final Parcelable.Creator<KeyUsage> CREATOR = new Parcelable.Creator<KeyUsage>() {
        @Override
        public KeyUsage createFromParcel(Parcel source) {
            return KeyUsage.valueOf(source.readString());
        }

        @Override
        public KeyUsage[] newArray(int size) {
            return new KeyUsage[size];
        }
    };
}
