package com.bellevan.apiservice.aidl.crypto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The public part of an RSA key pair in the service's key store: size in bits, modulus and
 * public exponent.
 */
public class RsaKeyPair implements Parcelable {

    public static final Creator<RsaKeyPair> CREATOR = new Creator<RsaKeyPair>() {
        @Override
        public RsaKeyPair createFromParcel(Parcel in) {
            return new RsaKeyPair(in);
        }

        @Override
        public RsaKeyPair[] newArray(int size) {
            return new RsaKeyPair[size];
        }
    };
    private int mBits;
    private byte[] mModulus;
    private int mPubExp;

    public RsaKeyPair() {

    }

    protected RsaKeyPair(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mBits = in.readInt();
        mModulus = in.createByteArray();
        mPubExp = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mBits);
        dest.writeByteArray(mModulus);
        dest.writeInt(mPubExp);
    }

    public int getmBits() {
        return mBits;
    }

    public void setmBits(int mBits) {
        this.mBits = mBits;
    }

    public byte[] getmModulus() {
        return mModulus;
    }

    public void setmModulus(byte[] mModulus) {
        this.mModulus = mModulus;
    }

    public int getmPubExp() {
        return mPubExp;
    }

    public void setmPubExp(int mPubExp) {
        this.mPubExp = mPubExp;
    }
}
