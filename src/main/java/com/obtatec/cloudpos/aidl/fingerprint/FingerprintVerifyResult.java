/*
 * Carries the outcome of a fingerprint comparison between processes as a Parcelable: an error
 * code, a similarity value and a match flag.
 */
package com.obtatec.cloudpos.aidl.fingerprint;

import android.os.Parcel;
import android.os.Parcelable;

public class FingerprintVerifyResult implements Parcelable {
    /**
     * The fields are public and writable as well as exposed through getters. There is no
     * no-argument constructor, so instances come from the three-argument constructor or from a
     * Parcel.
     */
    public int error;
    public int similarity;
    public boolean isMatched;

    public int getError() {
        return error;
    }

    public int getSimilarity() {
        return similarity;
    }

    public boolean isMatched() {
        return isMatched;
    }

    public FingerprintVerifyResult(int error, int similarity, boolean isMatched) {
        this.error = error;
        this.similarity = similarity;
        this.isMatched = isMatched;
    }

    public FingerprintVerifyResult(Parcel source) {
        error = source.readInt();
        similarity = source.readInt();
        isMatched = source.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(error);
        dest.writeInt(similarity);
        // The boolean travels as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (isMatched ? 1 : 0));    
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FingerprintVerifyResult> CREATOR = new Creator<FingerprintVerifyResult>() {
        @Override
        public FingerprintVerifyResult createFromParcel(Parcel source) {
            return new FingerprintVerifyResult(source);
        }

        @Override
        public FingerprintVerifyResult[] newArray(int size) {
            return new FingerprintVerifyResult[size];
        }
    };
}
