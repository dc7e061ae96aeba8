/*
 * Holds terminal settings tied to the EMV tags noted beside each field, and converts them to and
 * from a TlvList or a Parcel. Each byte-array setter accepts input only when it has at least the
 * fixed size for its tag, and takes exactly that many bytes from offset 0. Null or shorter input
 * is ignored. The constructor, fromTlvList and the Parcel constructor all go through these
 * setters, so they share the same checks. In the parcel, each array is written as a length int
 * followed by the array, or as a single 0 when the array is empty. The terminal type is one byte,
 * placed between the first and second arrays.
 */
package com.obtatec.cloudpos.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtatec.cloudpos.struct.BytesUtil;
import com.obtatec.cloudpos.struct.Tlv;
import com.obtatec.cloudpos.struct.TlvList;

public class TerminalParam implements Parcelable {
    /**
     * Each array starts empty and stays empty until its setter gets enough bytes; terminalType
     * starts at 0xFF.
     */
    private byte[] IFDSn = new byte[0];//9F1E
    private byte terminalType = (byte) 0xFF;//9F35
    private byte[] countryCode = new byte[0];//9F1A
    private byte[] currencyCode = new byte[0];//5F2A
    private byte[] capability = new byte[0];//9F33
    private byte[] addCapability = new byte[0];//9F40

    public TerminalParam() {
    }

    /**
     * Each argument goes through its setter, so a null or too-short array leaves that field empty
     * instead of failing.
     */
    public TerminalParam(byte[] IFDSn, byte terminalType, byte[] countryCode, byte[] currencyCode, byte[] capability, byte[] addCapability) {
        setIFDSn(IFDSn);
        setTerminalType(terminalType);
        setCountryCode(countryCode);
        setCurrencyCode(currencyCode);
        setCapability(capability);
        setAddCapability(addCapability);
    }

    /**
     * A length of 0 means no array follows and the field stays empty. For a positive length,
     * readByteArray fills an array of that size, and it needs this size to equal the length that
     * was written.
     */
    protected TerminalParam(Parcel in) {
        int len = in.readInt();
        if (len > 0) {
            byte[] value = new byte[len];
            in.readByteArray(value);
            setIFDSn(value);
        }
        // The terminal type sits between the IFDSn and country code entries, matching
        // writeToParcel.
        setTerminalType(in.readByte());
        len = in.readInt();
        if (len > 0) {
            byte[] value = new byte[len];
            in.readByteArray(value);
            setCountryCode(value);
        }
        len = in.readInt();
        if (len > 0) {
            byte[] value = new byte[len];
            in.readByteArray(value);
            setCurrencyCode(value);
        }
        len = in.readInt();
        if (len > 0) {
            byte[] value = new byte[len];
            in.readByteArray(value);
            setCapability(value);
        }
        len = in.readInt();
        if (len > 0) {
            byte[] value = new byte[len];
            in.readByteArray(value);
            setAddCapability(value);
        }
    }

    public static final Creator<TerminalParam> CREATOR = new Creator<TerminalParam>() {
        @Override
        public TerminalParam createFromParcel(Parcel in) {
            return new TerminalParam(in);
        }

        @Override
        public TerminalParam[] newArray(int size) {
            return new TerminalParam[size];
        }
    };

    public byte[] getIFDSn() {
        return IFDSn;
    }

    /**
     * Needs at least 8 bytes and takes 8 bytes from offset 0, so a 10-byte serial keeps 8 bytes. A
     * 7-byte one is ignored and the previous value stays.
     */
    public void setIFDSn(byte[] IFDSn) {
        if (IFDSn != null && IFDSn.length >= 8) {
            this.IFDSn = BytesUtil.subBytes(IFDSn, 0, 8);
        }
    }

    public byte getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(byte terminalType) {
        this.terminalType = terminalType;
    }

    public byte[] getCountryCode() {
        return countryCode;
    }

    /**
     * Same rule with a size of 2; the currency, capability and additional capability setters use
     * 2, 3 and 5.
     */
    public void setCountryCode(byte[] countryCode) {
        if (countryCode != null && countryCode.length >= 2) {
            this.countryCode = BytesUtil.subBytes(countryCode, 0, 2);
        }
    }

    public byte[] getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(byte[] currencyCode) {
        if (currencyCode != null && currencyCode.length >= 2) {
            this.currencyCode = BytesUtil.subBytes(currencyCode, 0, 2);
        }
    }

    public byte[] getCapability() {
        return capability;
    }

    public void setCapability(byte[] capability) {
        if (capability != null && capability.length >= 3) {
            this.capability = BytesUtil.subBytes(capability, 0, 3);
        }
    }

    public byte[] getAddCapability() {
        return addCapability;
    }

    public void setAddCapability(byte[] addCapability) {
        if (addCapability != null && addCapability.length >= 5) {
            this.addCapability = BytesUtil.subBytes(addCapability, 0, 5);
        }
    }

    /**
     * Adds all six tags in a fixed order, even while a field is still empty; the terminal type is
     * wrapped as a one-byte array.
     */
    public TlvList toTlvList() {
        TlvList tlvList = new TlvList();
        tlvList.addTlv("9F1E", IFDSn);
        tlvList.addTlv("9F35", new byte[]{terminalType});
        tlvList.addTlv("9F1A", countryCode);
        tlvList.addTlv("5F2A", currencyCode);
        tlvList.addTlv("9F33", capability);
        tlvList.addTlv("9F40", addCapability);
        return tlvList;
    }

    /**
     * A missing tag leaves its field unchanged, and each present value passes through its setter,
     * so values shorter than the required size are also ignored.
     */
    public void fromTlvList(TlvList tlvList) {
        if (tlvList == null) {
            return;
        }
        Tlv tag_9F1E = tlvList.getTlv("9F1E");
        if (tag_9F1E != null) {
            setIFDSn(tag_9F1E.getValue());
        }
        Tlv tag_9F35 = tlvList.getTlv("9F35");
        // The length check guards the [0] index; an empty 9F35 value leaves the terminal type as
        // it was.
        if (tag_9F35 != null && tag_9F35.getLength() >= 1) {
            setTerminalType(tag_9F35.getValue()[0]);// 请检查终端类型
        }
        Tlv tag_9F1A = tlvList.getTlv("9F1A");
        if (tag_9F1A != null) {
            setCountryCode(tag_9F1A.getValue());
        }
        Tlv tag_5F2A = tlvList.getTlv("5F2A");
        if (tag_5F2A != null) {
            setCurrencyCode(tag_5F2A.getValue());
        }
        Tlv tag_9F33 = tlvList.getTlv("9F33");
        if (tag_9F33 != null) {
            setCapability(tag_9F33.getValue());
        }
        Tlv tag_9F40 = tlvList.getTlv("9F40");
        if (tag_9F40 != null) {
            setAddCapability(tag_9F40.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null array would also be written as 0, which the Parcel constructor reads back as an
        // empty field.
        if (IFDSn == null || IFDSn.length == 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(IFDSn.length);
            dest.writeByteArray(IFDSn);
        }
        // Written right after the IFDSn entry; the reader expects it at this position.
        dest.writeByte(terminalType);
        if (countryCode == null || countryCode.length == 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(countryCode.length);
            dest.writeByteArray(countryCode);
        }
        if (currencyCode == null || currencyCode.length == 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(currencyCode.length);
            dest.writeByteArray(currencyCode);
        }
        if (capability == null || capability.length == 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(capability.length);
            dest.writeByteArray(capability);
        }
        if (addCapability == null || addCapability.length == 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(addCapability.length);
            dest.writeByteArray(addCapability);
        }
    }

    /**
     * Prints every array in hex through BytesUtil, and the terminal type through its single-byte
     * helper.
     */
    @Override
    public String toString() {
        return "IFDSn:" + BytesUtil.bytes2HexString(IFDSn) + ",terminalType=" + BytesUtil.byte2HexString(terminalType) + ",countryCode:" + BytesUtil.bytes2HexString(countryCode) + ",currencyCode:" + BytesUtil.bytes2HexString(currencyCode) + ",capability:" + BytesUtil.bytes2HexString(capability) + ",addCapability:" + BytesUtil.bytes2HexString(addCapability);
    }
}
