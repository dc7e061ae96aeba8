/*
 * Holds seven strings of Tr34 key loading data and carries them between processes as a Parcelable.
 * Callers fill an instance through the setters or get one from CREATOR, then read the fields
 * through the getters. No value is checked or converted, and any field may be null.
 */
package com.obtatec.cloudpos.aidl.kld;

import android.os.Parcel;
import android.os.Parcelable;

public class Tr34Data implements Parcelable{

    public static final Creator<Tr34Data> CREATOR = new Creator<Tr34Data>() {
        @Override
        public Tr34Data createFromParcel( Parcel source ) {
            Tr34Data tr34Data = new Tr34Data(source);
            return tr34Data;
        }

        @Override
        public Tr34Data[] newArray( int size ) {
            return new Tr34Data[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Since all of them are
     * strings, changing one order without the other shifts values into the wrong fields instead of
     * failing.
     */
    public Tr34Data( Parcel des){
        mTr34Data = des.readString();
        mTr34PackPubEncryptData = des.readString();
        mTr34PackCBCIV = des.readString();
        mTr34PackCBCEncryptData = des.readString();
        mTr34PackSignData = des.readString();
        mTr34PackRandom = des.readString();
        mTr34PackKBH = des.readString();
    }

    /**
     * Leaves every field null; Parcel.writeString accepts null and readString returns it as null,
     * so an unfilled instance survives a round trip.
     */
    public  Tr34Data(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // The field order here defines the layout shared with the Parcel constructor, so any new
        // field must be written and read at the same position in both.
        dest.writeString( mTr34Data );
        dest.writeString( mTr34PackPubEncryptData );
        dest.writeString( mTr34PackCBCIV );
        dest.writeString( mTr34PackCBCEncryptData );
        dest.writeString( mTr34PackSignData );
        dest.writeString( mTr34PackRandom );
        dest.writeString( mTr34PackKBH );
    }

    private String mTr34Data;
    private String mTr34PackPubEncryptData;
    private String mTr34PackCBCIV;
    private String mTr34PackCBCEncryptData;
    private String mTr34PackSignData;
    private String mTr34PackRandom;
    private String mTr34PackKBH;

    /**
     * Each setter stores the reference as given, so later reads and parcelling see exactly this
     * string.
     */
    public void setTr34Data( String mTr34Data ) {
        this.mTr34Data = mTr34Data;
    }

    public void setTr34PackPubEncryptData( String mTr34PackPubEncryptData ) {
        this.mTr34PackPubEncryptData = mTr34PackPubEncryptData;
    }

    public void setTr34PackCBCIV( String mTr34PackCBCIV ) {
        this.mTr34PackCBCIV = mTr34PackCBCIV;
    }

    public void setTr34PackCBCEncryptData( String mTr34PackCBCEncryptData ) {
        this.mTr34PackCBCEncryptData = mTr34PackCBCEncryptData;
    }

    public void setTr34PackSignData( String mTr34PackSignData ) {
        this.mTr34PackSignData = mTr34PackSignData;
    }

    public void setTr34PackRandom( String mTr34PackRandom ) {
        this.mTr34PackRandom = mTr34PackRandom;
    }

    public void setTr34PackKBH( String mTr34PackKBH ) {
        this.mTr34PackKBH = mTr34PackKBH;
    }

    public String getTr34Data() {
        return mTr34Data;
    }

    public String getTr34PackPubEncryptData() {
        return mTr34PackPubEncryptData;
    }

    public String getTr34PackCBCIV() {
        return mTr34PackCBCIV;
    }

    public String getTr34PackCBCEncryptData() {
        return mTr34PackCBCEncryptData;
    }

    public String getTr34PackSignData() {
        return mTr34PackSignData;
    }

    public String getTr34PackRandom() {
        return mTr34PackRandom;
    }

    public String getTr34PackKBH() {
        return mTr34PackKBH;
    }
}
