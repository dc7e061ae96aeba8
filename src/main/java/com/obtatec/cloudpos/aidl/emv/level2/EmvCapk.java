/*
 * Holds one certificate authority public key record and sends it across a Parcel field by field
 * rather than as one packed buffer. Setters copy input into bounded storage. writeToParcel and the
 * Parcel constructor must keep the same order: RID, key ID, hash and algorithm indicators, modulus
 * length then bytes, exponent length then bytes, expiry date, checksum. The modulus and exponent
 * bytes are sent only when their length is positive, so a zero length is followed directly by the
 * next field.
 */
package com.obtatec.cloudpos.aidl.emv.level2;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtatec.cloudpos.struct.BaseStruct;

public class EmvCapk extends BaseStruct implements Parcelable {
    /**
     * Field initializers run before this body even though they are declared lower in the class, so
     * RID, ExpDate and CheckSum already exist here. Reading into an existing array needs the
     * written array to have the same length, so RID must arrive as 5 bytes, the date as 3 and the
     * checksum as 20.
     */
    protected EmvCapk(Parcel in) {
        in.readByteArray(this.RID);
        this.KeyID = in.readInt();
        this.HashInd = in.readInt();
        this.ArithInd = in.readInt();
        this.ModulLen = in.readInt();
        if(ModulLen > 0) {
            this.Modul = new byte[this.ModulLen];
            in.readByteArray(Modul);
        }
        this.ExponentLen = in.readInt();
        if(ExponentLen > 0) {
            this.Exponent = new byte[this.ExponentLen];
            in.readByteArray(Exponent);
        }
        if(ExpDate == null) {
            ExpDate = new byte[3];
        }
        in.readByteArray(this.ExpDate);
        if(CheckSum == null) {
            CheckSum = new byte[20];
        }
        in.readByteArray(this.CheckSum);
    }

    public static final Creator<EmvCapk> CREATOR = new Creator<EmvCapk>() {
        @Override
        public EmvCapk createFromParcel(Parcel in) {
            return new EmvCapk(in);
        }

        @Override
        public EmvCapk[] newArray(int size) {
            return new EmvCapk[size];
        }
    };

    public EmvCapk() {
    }

    /**
     * Each argument goes through its setter, so a null argument leaves the default and a long
     * array is trimmed.
     */
    public EmvCapk(byte[] rID, int keyID, int hashInd, int arithInd, byte[] modul, byte[] exponent, byte[] expDate, byte[] checkSum) {
        setRID(rID);
        setKeyID(keyID);
        setHashInd(hashInd);
        setArithInd(arithInd);
        setModul(modul);
        setExponent(exponent);
        setExpDate(expDate);
        setCheckSum(checkSum);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.RID);
        dest.writeInt(this.KeyID);
        dest.writeInt(this.HashInd);
        dest.writeInt(this.ArithInd);
        dest.writeInt(this.ModulLen);
        if(this.ModulLen > 0) {
            dest.writeByteArray(this.Modul);
        }
        dest.writeInt(this.ExponentLen);
        if(this.ExponentLen > 0) {
            dest.writeByteArray(this.Exponent);
        }
        dest.writeByteArray(this.ExpDate);
        dest.writeByteArray(this.CheckSum);
    }

    /**
     * Copies into the fixed 5-byte array instead of replacing it. A shorter input overwrites only
     * the leading bytes and leaves the rest as they were; setExpDate and setCheckSum behave the
     * same way.
     */
    public void setRID(byte[] RID) {
        if (RID == null) return;
        int len = RID.length > 5 ? 5 : RID.length;
        System.arraycopy(RID, 0, this.RID, 0, len);
    }

    public void setKeyID(int keyID) {
        KeyID = keyID;
    }

    public void setHashInd(int hashInd) {
        HashInd = hashInd;
    }

    public void setArithInd(int arithInd) {
        ArithInd = arithInd;
    }

    public void setModul(byte[] modul) {
        if (modul == null) return;
        // A 256-byte modulus keeps its first 248 bytes and ModulLen becomes 248. The length field
        // and the array change together because writeToParcel relies on both.
        ModulLen = modul.length > 248 ? 248 : modul.length;
        this.Modul = new byte[ModulLen];
        System.arraycopy(modul, 0, this.Modul, 0, ModulLen);
    }

    public void setExponent(byte[] exponent) {
        if (exponent == null) return;
        // A 4-byte exponent keeps its first 3 bytes and ExponentLen becomes 3. An empty array sets
        // the length to 0, so no exponent bytes are parcelled.
        ExponentLen = exponent.length > 3 ? 3 : exponent.length;
        this.Exponent = new byte[ExponentLen];
        System.arraycopy(exponent, 0, this.Exponent, 0, ExponentLen);
    }

    public void setExpDate(byte[] expDate) {
        if (expDate == null) return;
        int len = expDate.length > 3 ? 3 :  expDate.length;
        System.arraycopy(expDate, 0, this.ExpDate, 0, len);
    }

    public void setCheckSum(byte[] checkSum) {
        if (checkSum == null) return;
        int len = checkSum.length > 20 ? 20 : checkSum.length;
        System.arraycopy(checkSum, 0, this.CheckSum, 0, len);
    }

    private byte RID[] = new byte[5];
    private int KeyID;
    private int HashInd;
    private int ArithInd;
    private int ModulLen = 0;
    private byte Modul[] = new byte[0];
    private int ExponentLen = 0;
    private byte Exponent[] = new byte[0];
    private byte ExpDate[] = new byte[3];
    private byte CheckSum[] = new byte[20];


    public byte[] getRID() {
        return RID;
    }


    public int getKeyID() {
        return KeyID;
    }


    public int getHashInd() {
        return HashInd;
    }


    public int getArithInd() {
        return ArithInd;
    }


    public int getModulLen() {
        return ModulLen;
    }


    public byte[] getModul() {
        return Modul;
    }


    public int getExponentLen() {
        return ExponentLen;
    }


    public byte[] getExponent() {
        return Exponent;
    }

    public byte[] getExpDate() {
        return ExpDate;
    }


    public byte[] getCheckSum() {
        return CheckSum;
    }
}
