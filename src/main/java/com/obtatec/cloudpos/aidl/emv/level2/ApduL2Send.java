/*
 * Moves one command across an Android Parcel: a four-byte header, an input length with its data,
 * and an expected length le. The Parcel constructor reads the fields in the order writeToParcel
 * writes them, and the header array is filled in place rather than replaced.
 */
package com.obtatec.cloudpos.aidl.emv.level2;

import android.os.Parcel;
import android.os.Parcelable;

public class ApduL2Send implements Parcelable {
    /**
     * Fixed at four bytes and never reassigned, because setCommand copies into it. The Parcel
     * constructor can therefore read exactly four bytes, which is the length writeToParcel always
     * sends.
     */
    private byte[] command = new byte[4];
    private int lc = 0;
    private byte[] dataIn = new byte[0];
    private int le = 0;

    public ApduL2Send() {
    }

    protected ApduL2Send(Parcel in) {
        in.readByteArray(command);
        lc = in.readInt();
        // Sized from lc, so the writer's dataIn must hold exactly lc bytes or readByteArray
        // throws.
        dataIn = new byte[lc];
        in.readByteArray(dataIn);
        le = in.readInt();
    }

    public ApduL2Send(byte[] command, int lc, byte[] dataIn, int le) {
        super();
        this.setCommand(command);
        this.lc = lc;
        this.dataIn = dataIn;
        this.le = le;
    }

    public void setCommand(byte[] command) {
        // Null or shorter input is ignored and the previous header is kept, which is all zeros on
        // a new instance. Longer input is cut to its first four bytes, so a five-byte array loses
        // its last byte.
        if (command == null || command.length < 4) {
            return;
        }
        System.arraycopy(command, 0, this.command, 0, 4);
    }

    public byte[] getCommand() {
        return command;
    }

    public void setLc(int lc) {
        this.lc = lc;
    }

    public int getLc() {
        return lc;
    }

    public void setDataIn(byte[] dataIn) {
        this.dataIn = dataIn;
    }

    public byte[] getDataIn() {
        return dataIn;
    }

    public void setLe(int le) {
        this.le = le;
    }

    public int getLe() {
        return le;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(command);
        dest.writeInt(lc);
        dest.writeByteArray(dataIn);
        dest.writeInt(le);
    }

    public static final Creator<ApduL2Send> CREATOR = new Creator<ApduL2Send>() {
        @Override
        public ApduL2Send createFromParcel(Parcel in) {
            return new ApduL2Send(in);
        }

        @Override
        public ApduL2Send[] newArray(int size) {
            return new ApduL2Send[size];
        }
    };
}
