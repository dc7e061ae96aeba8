/*
 * Wraps one X509Certificate so it can cross a Parcel: writeToParcel writes it with writeValue, and
 * CREATOR rebuilds it through the Parcel constructor, which reads that single value back.
 */
package com.obtatec.cloudpos.aidl.pm;

import android.os.Parcel;
import android.os.Parcelable;

import java.security.cert.X509Certificate;

public class CertificateInfo implements Parcelable {
    private X509Certificate mX509Certificate;

    public void setX509Certificate(X509Certificate x509Certificate) {
        this.mX509Certificate = x509Certificate;
    }

    public X509Certificate getX509Certificate() {
        return mX509Certificate;
    }

    public CertificateInfo(X509Certificate x509Certificate) {
        this.mX509Certificate = x509Certificate;
    }

    protected CertificateInfo(Parcel in) {
        // The cast assumes the parceled value is an X509Certificate or null; a certificate travels
        // as a Serializable, since certificates implement Serializable.
        mX509Certificate = (X509Certificate) in.readValue(X509Certificate.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mX509Certificate);
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are written.
        return 0;
    }

    public static final Creator<CertificateInfo> CREATOR = new Creator<CertificateInfo>() {
        @Override
        public CertificateInfo createFromParcel(Parcel in) {
            return new CertificateInfo(in);
        }

        @Override
        public CertificateInfo[] newArray(int size) {
            return new CertificateInfo[size];
        }
    };
}
