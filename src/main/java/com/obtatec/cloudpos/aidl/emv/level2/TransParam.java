/*
 * Bundles the inputs of one transaction and carries them between processes through an Android
 * Parcel: a long sequence number, seven byte arrays and an int type. Callers set fields one at a
 * time with the setters. CREATOR rebuilds a copy through the protected constructor, which reads
 * back exactly what writeToParcel wrote, in the same order. Nothing here checks lengths or BCD
 * content, so the byte arrays travel exactly as stored.
 */
package com.obtatec.cloudpos.aidl.emv.level2;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtatec.cloudpos.struct.BaseStruct;

public class TransParam extends BaseStruct implements Parcelable {
    public TransParam() {
    }
    /// <summary>
    /// 交易序号（内部编号）
    /// </summary>
    private long ulTransNo;
    /// <summary>
    /// 交易金额，用字节 BCD 码
    /// </summary>
    private byte aucAmount[];
    /// <summary>
    /// 其它金额
    /// </summary>
    private byte aucAmountOther[];
    /// <summary>
    /// 交易日期
    /// </summary>
    private byte aucTransDate[];
    /// <summary>
    /// 交易时间
    /// </summary>
    private byte aucTransTime[];
    /// <summary>
    /// 不可知的数字
    /// </summary>
    private byte aucUnNumber[];
    /// <summary>
    /// 交易货币代码，字节 BCD
    /// </summary>
    private byte aucTransCurCode[];
    /// <summary>
    /// 保留
    /// </summary>
    private byte aucRFU[];
    /// <summary>
    /// 交易类型
    /// </summary>
    private int ucTransType;

    /**
     * The long comes first and takes eight bytes. Reading it with readInt would leave its upper
     * half to be taken as the next array's length, and every field after it would be misread.
     */
    protected TransParam(Parcel in) {
        ulTransNo = in.readLong();
        aucAmount = in.createByteArray();
        aucAmountOther = in.createByteArray();
        aucTransDate = in.createByteArray();
        aucTransTime = in.createByteArray();
        aucUnNumber = in.createByteArray();
        aucTransCurCode = in.createByteArray();
        aucRFU = in.createByteArray();
        ucTransType = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the constructor: one long, then seven byte arrays, then one int. Null arrays
        // are written as a marker and come back as null.
        dest.writeLong(ulTransNo);
        dest.writeByteArray(aucAmount);
        dest.writeByteArray(aucAmountOther);
        dest.writeByteArray(aucTransDate);
        dest.writeByteArray(aucTransTime);
        dest.writeByteArray(aucUnNumber);
        dest.writeByteArray(aucTransCurCode);
        dest.writeByteArray(aucRFU);
        dest.writeInt(ucTransType);
    }

    public static final Creator<TransParam> CREATOR = new Creator<TransParam>() {
        @Override
        public TransParam createFromParcel(Parcel in) {
            // Goes through the protected constructor, so the read order is the one defined there.
            return new TransParam(in);
        }

        @Override
        public TransParam[] newArray(int size) {
            return new TransParam[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public long getUlTransNo() {
        return ulTransNo;
    }

    public byte[] getAucAmount() {
        return aucAmount;
    }

    public byte[] getAucAmountOther() {
        return aucAmountOther;
    }

    public byte[] getAucTransDate() {
        return aucTransDate;
    }

    public byte[] getAucTransTime() {
        return aucTransTime;
    }

    public byte[] getAucUnNumber() {
        return aucUnNumber;
    }

    public byte[] getAucTransCurCode() {
        return aucTransCurCode;
    }

    public byte[] getAucRFU() {
        return aucRFU;
    }

    public int getUcTransType() {
        return ucTransType;
    }

    public void setUlTransNo(long ulTransNo) {
        // Passed through the Parcel as a full 64-bit value, so any long, including negative
        // values, round-trips unchanged.
        this.ulTransNo = ulTransNo;
    }

    /**
     * Keeps the caller's reference, so changes made to the array after this call are what
     * writeToParcel sends.
     */
    public void setAucAmount(byte[] aucAmount) {
        this.aucAmount = aucAmount;
    }

    public void setAucAmountOther(byte[] aucAmountOther) {
        this.aucAmountOther = aucAmountOther;
    }

    public void setAucTransDate(byte[] aucTransDate) {
        this.aucTransDate = aucTransDate;
    }

    public void setAucTransTime(byte[] aucTransTime) {
        this.aucTransTime = aucTransTime;
    }

    public void setAucUnNumber(byte[] aucUnNumber) {
        this.aucUnNumber = aucUnNumber;
    }

    public void setAucTransCurCode(byte[] aucTransCurCode) {
        this.aucTransCurCode = aucTransCurCode;
    }

    public void setAucRFU(byte[] aucRFU) {
        this.aucRFU = aucRFU;
    }

    /**
     * Stored as a full int with no range check, and written last in the parcel.
     */
    public void setUcTransType(int ucTransType) {
        this.ucTransType = ucTransType;
    }
}
