/*
 * Holds aucPAN with its length and two sequence ints, a 3-byte aucRFU block, and a 1024-byte
 * aucTornData block with its own length int. It moves these across an Android Parcel. The Parcel
 * constructor reads them back in the order writeToParcel writes them, into arrays pre-sized by the
 * field initializers.
 */
package com.obtatec.cloudpos.aidl.emv.level2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Struct to define a contactless torn transaction log record
 */

public class ClssTornLogRecord implements Parcelable {

    /**
     * The 10, 3 and 1024 byte sizes here are what the Parcel constructor expects, so written
     * arrays must match them.
     */
    private byte[] aucPAN= new byte[10];
    private int ucPANLen;
    private int ucPANSeqFlg;
    private int ucPANSeq;
    private byte[] aucRFU= new byte[3];
    private byte[] aucTornData = new byte[1024];
    private int unTornDataLen;

    public ClssTornLogRecord() {
    }

    /**
     * Reads into the arrays the field initializers created. readByteArray throws if the sender's
     * array length differs, for example an 8-byte aucPAN read into the 10-byte target.
     */
    protected ClssTornLogRecord(Parcel in) {
        in.readByteArray(aucPAN);
        ucPANLen = in.readInt();
        ucPANSeqFlg = in.readInt();
        ucPANSeq = in.readInt();
        if (aucRFU == null) {
            aucRFU = new byte[3];
        }
        in.readByteArray(aucRFU);
        if (aucTornData == null) {
            aucTornData = new byte[1024];
        }
        in.readByteArray(aucTornData);
        unTornDataLen = in.readInt();
    }

    /**
     * Stores each array reference as given, with no size check, and the length ints are not
     * compared with the arrays.
     */
    public ClssTornLogRecord(byte[] aucPAN,int ucPANLen,int ucPANSeqFlg,int ucPANSeq,byte[] aucRFU,byte[] aucTornData,int unTornDataLen) {
        super();
        this.aucPAN=aucPAN;
        this.ucPANLen=ucPANLen;
        this.ucPANSeqFlg=ucPANSeqFlg;
        this.ucPANSeq=ucPANSeq;
        this.aucRFU=aucRFU;
        this.aucTornData=aucTornData;
        this.unTornDataLen=unTornDataLen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The full aucTornData array is written on every call, 1024 bytes for a default record,
        // whatever unTornDataLen holds.
        dest.writeByteArray(aucPAN);
        dest.writeInt(ucPANLen);
        dest.writeInt(ucPANSeqFlg);
        dest.writeInt(ucPANSeq);
        dest.writeByteArray(aucRFU);
        dest.writeByteArray(aucTornData);
        dest.writeInt(unTornDataLen);
    }

    public static final Creator<ClssTornLogRecord> CREATOR = new Creator<ClssTornLogRecord>() {
        @Override
        public ClssTornLogRecord createFromParcel(Parcel in) {
            return new ClssTornLogRecord(in);
        }

        @Override
        public ClssTornLogRecord[] newArray(int size) {
            return new ClssTornLogRecord[size];
        }
    };

    public byte[] getAucPAN() {
        return aucPAN;
    }

    public int getUcPANLen() {
        return ucPANLen;
    }

    public int getUcPANSeqFlg() {
        return ucPANSeqFlg;
    }

    public int getUcPANSeq() {
        return ucPANSeq;
    }

    public byte[] getAucRFU() {
        return aucRFU;
    }

    public byte[] getAucTornData() {
        return aucTornData;
    }

    public int getUnTornDataLen() {
        return unTornDataLen;
    }

    public void setAucPAN(byte[] aucPAN) {
        this.aucPAN = aucPAN;
    }

    public void setUcPANLen(int ucPANLen) {
        this.ucPANLen = ucPANLen;
    }

    public void setUcPANSeqFlg(int ucPANSeqFlg) {
        this.ucPANSeqFlg = ucPANSeqFlg;
    }

    public void setUcPANSeq(int ucPANSeq) {
        this.ucPANSeq = ucPANSeq;
    }

    public void setAucRFU(byte[] aucRFU) {
        this.aucRFU = aucRFU;
    }

    public void setAucTornData(byte[] aucTornData) {
        this.aucTornData = aucTornData;
    }

    public void setUnTornDataLen(int unTornDataLen) {
        this.unTornDataLen = unTornDataLen;
    }
}
