/*
 * Moves one command result across an Android Parcel: output bytes with their count, plus two
 * further ints, swa and swb. writeToParcel and the Parcel constructor must keep the same field
 * order, and the array is read back at the size given by lenOut.
 */
package com.obtatec.cloudpos.aidl.emv.level2;

import android.os.Parcel;
import android.os.Parcelable;

public class ApduL2Resp implements Parcelable {
    private int lenOut;
    /**
     * Starts empty so that a default instance, with lenOut 0, writes a zero-length array and reads
     * back without a length mismatch.
     */
    private byte[] dataOut = new byte[0];
    private int swa;
    private int swb;

    public ApduL2Resp() {

    }

    public ApduL2Resp(int lenOut, byte[] dataOut, int swa, int swb) {
        super();
        this.lenOut = lenOut;
        this.dataOut = dataOut;
        this.swa = swa;
        this.swb = swb;
    }

    /**
     * Allocates dataOut from lenOut, so the writer's dataOut must hold exactly lenOut bytes;
     * readByteArray throws on any mismatch, for example lenOut 2 with a 3-byte array.
     */
    protected ApduL2Resp(Parcel in) {
        lenOut = in.readInt();
        dataOut = new byte[lenOut];
        in.readByteArray(dataOut);
        swa = in.readInt();
        swb = in.readInt();
    }

    public void setLenOut(int lenOut) {
        this.lenOut = lenOut;
    }

    public int getLenOut() {
        return lenOut;
    }

    public void setDataOut(byte[] dataOut) {
        this.dataOut = dataOut;
    }

    public byte[] getDataOut() {
        return dataOut;
    }

    public void setSwa(int swa) {
        this.swa = swa;
    }

    public int getSwa() {
        return swa;
    }

    public void setSwb(int swb) {
        this.swb = swb;
    }

    public int getSwb() {
        return swb;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lenOut);
        dest.writeByteArray(dataOut);
        dest.writeInt(swa);
        dest.writeInt(swb);
    }

    public static final Creator<ApduL2Resp> CREATOR = new Creator<ApduL2Resp>() {
        @Override
        public ApduL2Resp createFromParcel(Parcel in) {
            return new ApduL2Resp(in);
        }

        @Override
        public ApduL2Resp[] newArray(int size) {
            return new ApduL2Resp[size];
        }
    };
}
