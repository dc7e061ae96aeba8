/*
 * Holds the fields of a certificate-authority public key record and moves them through a Parcel:
 * exponent, expiry date, digest and its flag, index, RID, key bytes and an algorithm byte.
 * writeToParcel and the protected Parcel constructor go through the same eight fields in the same
 * order, so a new field must be added to both at the matching position. Setters store the array
 * they are given by reference, and getters return that same array.
 */
package com.bellevan.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class CAPublicKey implements Parcelable {

    public static final Creator<CAPublicKey> CREATOR = new Creator<CAPublicKey>() {
        @Override
        public CAPublicKey createFromParcel(Parcel in) {
            return new CAPublicKey(in);
        }

        @Override
        public CAPublicKey[] newArray(int size) {
            return new CAPublicKey[size];
        }
    };
    /**
     * Any of the array fields may be null; writeByteArray and createByteArray carry a null through
     * a round trip unchanged.
     */
    private byte[] mExponent;
    private byte[] mExpDate;
    private byte[] mDigest;
    private byte mDigestFlag;
    private byte mIndex;
    private byte[] mRid;
    private byte[] mPubKey;
    private byte mAlg;

    public byte getAlg() {
        return mAlg;
    }

    public void setAlg(byte alg) {
        mAlg = alg;
    }

    public byte[] getExponent() {
        return mExponent;
    }

    public void setExponent(byte[] exponent) {
        mExponent = exponent;
    }

    public byte[] getExpDate() {
        return mExpDate;
    }

    public void setExpDate(byte[] expDate) {
        mExpDate = expDate;
    }

    public byte[] getDigest() {
        return mDigest;
    }

    public void setDigest(byte[] digest) {
        mDigest = digest;
    }

    public byte getDigestFlag() {
        return mDigestFlag;
    }

    public void setDigestFlag(byte digestFlag) {
        mDigestFlag = digestFlag;
    }

    public byte getIndex() {
        return mIndex;
    }

    public void setIndex(byte index) {
        mIndex = index;
    }

    public byte[] getRid() {
        return mRid;
    }

    public void setRid(byte[] rid) {
        mRid = rid;
    }

    public byte[] getPubKey() {
        return mPubKey;
    }

    public void setPubKey(byte[] pubKey) {
        mPubKey = pubKey;
    }

    public CAPublicKey() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order: the exponent, expiry-date and digest arrays, then the flag and index bytes,
        // then the RID and key arrays, and the algorithm byte last.
        dest.writeByteArray(mExponent);
        dest.writeByteArray(mExpDate);
        dest.writeByteArray(mDigest);
        dest.writeByte(mDigestFlag);
        dest.writeByte(mIndex);
        dest.writeByteArray(mRid);
        dest.writeByteArray(mPubKey);
        dest.writeByte(mAlg);
    }

    /**
     * Reads must follow writeToParcel's order. Reading a byte where an array was written would
     * take the array's length word as the value and shift every later field.
     */
    protected CAPublicKey(Parcel in) {
        mExponent = in.createByteArray();
        mExpDate = in.createByteArray();
        mDigest = in.createByteArray();
        mDigestFlag = in.readByte();
        mIndex = in.readByte();
        mRid = in.createByteArray();
        mPubKey = in.createByteArray();
        mAlg = in.readByte();
    }
}
