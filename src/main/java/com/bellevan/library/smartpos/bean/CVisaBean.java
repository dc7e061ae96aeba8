/*
 * Holds one Visa contactless parameter set as strings, one for each tag, and turns it into a flat
 * TLV byte array. Values come in through the setters or by tag name through initCVisaBean, and
 * stay in fields where an empty string means the tag is left out. toTlvByteArray wraps each
 * non-empty field in a TLV under its PaymentTags constant. It then has TlvUtil serialise the
 * collected map to a hex string, appends mExtraTags and converts the whole string to bytes with
 * hexToBytes. The long overloads of the limit setters write twelve-digit zero-padded decimal
 * strings, which that same conversion packs into six bytes.
 */
package com.bellevan.library.smartpos.bean;

import com.bellevan.library.smartpos.util.BytesUtils;
import com.bellevan.library.smartpos.util.ITag;
import com.bellevan.library.smartpos.util.LogUtil;
import com.bellevan.library.smartpos.util.PaymentTags;
import com.bellevan.library.smartpos.util.TLV;
import com.bellevan.library.smartpos.util.TlvUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Visa参数表
 */
public class CVisaBean implements Serializable {
    /**
     * Each field holds the value for the tag in its name as a hex string, two characters per byte.
     * The empty default makes toTlvByteArray leave that tag out, so clearing a value means setting
     * it back to "".
     */
    protected String mAID_9F06 = "";
    protected String mKernelID_1F60 = "";
    protected String mASI_1F14 = "";
    protected String mTransType_9C = "";
    protected String mTransTypeBitmap_1F62 = "";
    protected String mStatusCheck_1F32 = "";
    protected String mZeroAmountAllowed_1F33 = "";
    protected String mOnlineOptionOnZeroAmount_1F34 = "";

    protected String mTerminalTransactionQualifier_9F66 = "";
    protected String mTransCurrencyCode_5F2A = "";
    protected String mTransCurrencyExponent_5F36 = "";
    protected String mAcquirerID_9F01 = "";
    /**
     * Unlike the hex fields, this value is encoded with String.getBytes. Its characters go out as
     * text bytes in the platform default charset and are not parsed as hex.
     */
    protected String mIFDSerial_9F1E = "";
    protected String mTerminalType_9F35 = "";
    /**
     * The four limit fields take either a hex string through the String setter or a twelve-digit
     * zero-padded decimal through the long setter; both forms end up in hexToBytes.
     */
    protected String TerminalFloorLimit_9F1B = "";
    protected String mReaderContactlessFloorLimit_DF8123 = "";
    protected String mCVMRequiredLimit_DF8126 = "";
    protected String mReaderContactlessTransactionLimit_DF8124 = "";
    protected String mExtendedSelectionSupportFlag_1F38 = "";
    protected String mTerminalCountryCode_9F1A = "";
    /**
     * Encoded like the serial number: as text bytes, not hex.
     */
    protected String mMerchantNameLocation_9F4E = "";
    /**
     * Raw hex of TLV entries that are already encoded, appended after the entries built from the
     * fields. It is never parsed, so its tags are not checked against the fields above, and
     * initCVisaBean has no branch that sets it.
     */
    protected String mExtraTags = "";

    /**
     * Every tag starts empty, so no field contributes an entry until it is set.
     */
    public CVisaBean() {
    }

    /**
     * Sets only the AID; the other tags stay empty.
     */
    public CVisaBean(String aid) {
        mAID_9F06 = aid;
    }

    /**
     * Each non-empty field becomes one entry in a map keyed by its tag, so a tag appears at most
     * once. A HashMap keeps no insertion order, so the order of entries in the result is whatever
     * TlvUtil makes of the map, not the order of the checks below. A null field passes the
     * emptiness checks: hexToBytes turns it into a single 00 byte, while the two text fields would
     * throw NullPointerException from getBytes.
     */
    public byte[] toTlvByteArray() {
        Map<ITag, TLV> objectMap = new HashMap<>();
        // Reused for every entry; only the map holds the finished TLVs.
        TLV tlv = null;

        if (!"".equals(mAID_9F06)) {
            // For example, an AID of "A0000000031010" becomes the seven bytes A0 00 00 00 03 10 10
            // as this entry's value.
            tlv = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(mAID_9F06));
            objectMap.put(PaymentTags.AID_TERMINAL, tlv);
        }

        if (!"".equals(mKernelID_1F60)) {
            tlv = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(mKernelID_1F60));
            objectMap.put(PaymentTags.FT_KERNAL_ID, tlv);
        }

        if (!"".equals(mASI_1F14)) {
            tlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(mASI_1F14));
            objectMap.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, tlv);
        }

        if (!"".equals(mTransType_9C)) {
            tlv = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(mTransType_9C));
            objectMap.put(PaymentTags.TRANSACTION_TYPE, tlv);
        }

        if (!"".equals(mTransTypeBitmap_1F62)) {
            tlv = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP, hexToBytes(mTransTypeBitmap_1F62));
            objectMap.put(PaymentTags.FT_TRANS_TYPE_BITMAP, tlv);
        }

        if (!"".equals(mStatusCheck_1F32)) {
            tlv = new TLV(PaymentTags.FT_STATUS_CHECK_SUPPORT, hexToBytes(mStatusCheck_1F32));
            objectMap.put(PaymentTags.FT_STATUS_CHECK_SUPPORT, tlv);
        }

        if (!"".equals(mZeroAmountAllowed_1F33)) {
            tlv = new TLV(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, hexToBytes(mZeroAmountAllowed_1F33));
            objectMap.put(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, tlv);
        }

        if (!"".equals(mOnlineOptionOnZeroAmount_1F34)) {
            tlv = new TLV(PaymentTags.FT_ONLINE_OPTION_ON_ZERO_AMOUNT, hexToBytes(mOnlineOptionOnZeroAmount_1F34));
            objectMap.put(PaymentTags.FT_ONLINE_OPTION_ON_ZERO_AMOUNT, tlv);
        }

        if (!"".equals(mTerminalTransactionQualifier_9F66)) {
            tlv = new TLV(PaymentTags.TERMINAL_TRANSACTION_QUALIFIERS, hexToBytes(mTerminalTransactionQualifier_9F66));
            objectMap.put(PaymentTags.TERMINAL_TRANSACTION_QUALIFIERS, tlv);
        }

        if (!"".equals(mTransCurrencyCode_5F2A)) {
            tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(mTransCurrencyCode_5F2A));
            objectMap.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlv);
        }

        if (!"".equals(mTransCurrencyExponent_5F36)) {
            tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_EXP, hexToBytes(mTransCurrencyExponent_5F36));
            objectMap.put(PaymentTags.TRANSACTION_CURRENCY_EXP, tlv);
        }

        if (!"".equals(mAcquirerID_9F01)) {
            tlv = new TLV(PaymentTags.ACQUIRER_IDENTIFIER, hexToBytes(mAcquirerID_9F01));
            objectMap.put(PaymentTags.ACQUIRER_IDENTIFIER, tlv);
        }

        if (!"".equals(mIFDSerial_9F1E)) {
            tlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, mIFDSerial_9F1E.getBytes());
            objectMap.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, tlv);
        }

        if (!"".equals(mTerminalType_9F35)) {
            tlv = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(mTerminalType_9F35));
            objectMap.put(PaymentTags.TERMINAL_TYPE, tlv);
        }

        if (!"".equals(TerminalFloorLimit_9F1B)) {
            tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(TerminalFloorLimit_9F1B));
            objectMap.put(PaymentTags.TERMINAL_FLOOR_LIMIT, tlv);
        }

        if (!"".equals(mReaderContactlessFloorLimit_DF8123)) {
            tlv = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(mReaderContactlessFloorLimit_DF8123));
            objectMap.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, tlv);
        }

        if (!"".equals(mReaderContactlessTransactionLimit_DF8124)) {
            // The map key decides which tag a value is sent under: DF8124 goes out as
            // READER_CL_TRANSACTION_LIMIT_NO_CMV and DF8126 below as READER_CMV_REQUIRED_LIMIT.
            tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(mReaderContactlessTransactionLimit_DF8124));
            objectMap.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, tlv);
        }

        if (!"".equals(mCVMRequiredLimit_DF8126)) {
            tlv = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(mCVMRequiredLimit_DF8126));
            objectMap.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, tlv);
        }

        if (!"".equals(mExtendedSelectionSupportFlag_1F38)) {
            tlv = new TLV(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, hexToBytes(mExtendedSelectionSupportFlag_1F38));
            objectMap.put(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, tlv);
        }

        if (!"".equals(mTerminalCountryCode_9F1A)) {
            tlv = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, hexToBytes(mTerminalCountryCode_9F1A));
            objectMap.put(PaymentTags.TERMINAL_COUNTRY_CODE, tlv);
        }

        if (!"".equals(mMerchantNameLocation_9F4E)) {
            tlv = new TLV(PaymentTags.MERCHANT_NAME_AND_LOCATION, mMerchantNameLocation_9F4E.getBytes());
            objectMap.put(PaymentTags.MERCHANT_NAME_AND_LOCATION, tlv);
        }


        // TlvUtil's result is treated as hex, since it is passed to hexToBytes. It is logged at
        // error level under "FTSDK" before the extra tags are added, so the log never shows
        // mExtraTags.
        String azTrans = TlvUtil.getTlvString(objectMap);
        LogUtil.e("FTSDK", "Visa azTrans " + azTrans);
        // The extra hex is joined as plain text and the combined string is converted in one pass.
        // mExtraTags must therefore already be complete TLV hex with an even number of characters.
        azTrans += mExtraTags;
        return hexToBytes(azTrans);
    }

    /**
     * Routes one tag/value pair to its String setter, matching the tag name case-insensitively, so
     * "df8123" and "DF8123" both set the reader floor limit. Values are stored exactly as given,
     * with no padding or checks, and the long overloads are never chosen here. Tags without a
     * branch are ignored silently, and a null tag throws NullPointerException from
     * equalsIgnoreCase.
     */
    public void initCVisaBean(String tag, String value) {
        if (tag.equalsIgnoreCase("9F06")) {
            setmAID_9F06(value);
        } else if (tag.equalsIgnoreCase("1F60")) {
            setmKernelID_1F60(value);
        } else if (tag.equalsIgnoreCase("1F14")) {
            setmASI_1F14(value);
        } else if (tag.equalsIgnoreCase("9C")) {
            setmTransType_9C(value);
        } else if (tag.equalsIgnoreCase("1F62")) {
            setmTransTypeBitmap_1F62(value);
        } else if (tag.equalsIgnoreCase("1F32")) {
            setmStatusCheck_1F32(value);
        } else if (tag.equalsIgnoreCase("1F33")) {
            setmZeroAmountAllowed_1F33(value);
        } else if (tag.equalsIgnoreCase("1F34")) {
            setmOnlineOptionOnZeroAmount_1F34(value);
        } else if (tag.equalsIgnoreCase("9F66")) {
            setmTerminalTransactionQualifier_9F66(value);
        } else if (tag.equalsIgnoreCase("5F2A")) {
            setmTransCurrencyCode_5F2A(value);
        } else if (tag.equalsIgnoreCase("5F36")) {
            setmTransCurrencyExponent_5F36(value);
        } else if (tag.equalsIgnoreCase("9F01")) {
            setmAcquirerID_9F01(value);
        } else if (tag.equalsIgnoreCase("9F1E")) {
            setmIFDSerial_9F1E(value);
        } else if (tag.equalsIgnoreCase("9F35")) {
            setmTerminalType_9F35(value);
        } else if (tag.equalsIgnoreCase("9F1B")) {
            setTerminalFloorLimit_9F1B(value);
        } else if (tag.equalsIgnoreCase("DF8123")) {
            setmReaderContactlessFloorLimit_DF8123(value);
        } else if (tag.equalsIgnoreCase("DF8124")) {
            setmReaderContactlessTransactionLimit_DF8124(value);
        } else if (tag.equalsIgnoreCase("DF8126")) {
            setmCVMRequiredLimit_DF8126(value);
        } else if (tag.equalsIgnoreCase("1F38")) {
            setmExtendedSelectionSupportFlag_1F38(value);
        } else if (tag.equalsIgnoreCase("9F1A")) {
            setmTerminalCountryCode_9F1A(value);
        } else if (tag.equalsIgnoreCase("9F4E")) {
            setmMerchantNameLocation_9F4E(value);
        }
    }

    @Override
    public boolean equals(Object object) {
        // Two beans are equal only when all 22 fields match exactly, mExtraTags included. The
        // comparison is on the stored strings, so "a0" and "A0" make beans unequal even though
        // hexToBytes gives the same byte for both.
        if (this == object) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // CVisaBean with the same values.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CVisaBean that = (CVisaBean) object;
        // Written as "none differ", which is the same as requiring every Objects.equals to hold;
        // Objects.equals also treats two null fields as equal.
        return !(!Objects.equals(mAID_9F06, that.mAID_9F06) ||
                !Objects.equals(mKernelID_1F60, that.mKernelID_1F60) ||
                !Objects.equals(mASI_1F14, that.mASI_1F14) ||
                !Objects.equals(mTransType_9C, that.mTransType_9C) ||
                !Objects.equals(mTransTypeBitmap_1F62, that.mTransTypeBitmap_1F62) ||
                !Objects.equals(mStatusCheck_1F32, that.mStatusCheck_1F32) ||
                !Objects.equals(mZeroAmountAllowed_1F33, that.mZeroAmountAllowed_1F33) ||
                !Objects.equals(mOnlineOptionOnZeroAmount_1F34, that.mOnlineOptionOnZeroAmount_1F34) ||
                !Objects.equals(mTerminalTransactionQualifier_9F66, that.mTerminalTransactionQualifier_9F66) ||
                !Objects.equals(mTransCurrencyCode_5F2A, that.mTransCurrencyCode_5F2A) ||
                !Objects.equals(mTransCurrencyExponent_5F36, that.mTransCurrencyExponent_5F36) ||
                !Objects.equals(mAcquirerID_9F01, that.mAcquirerID_9F01) ||
                !Objects.equals(mIFDSerial_9F1E, that.mIFDSerial_9F1E) ||
                !Objects.equals(mTerminalType_9F35, that.mTerminalType_9F35) ||
                !Objects.equals(TerminalFloorLimit_9F1B, that.TerminalFloorLimit_9F1B) ||
                !Objects.equals(mReaderContactlessFloorLimit_DF8123, that.mReaderContactlessFloorLimit_DF8123) ||
                !Objects.equals(mCVMRequiredLimit_DF8126, that.mCVMRequiredLimit_DF8126) ||
                !Objects.equals(mReaderContactlessTransactionLimit_DF8124, that.mReaderContactlessTransactionLimit_DF8124) ||
                !Objects.equals(mExtendedSelectionSupportFlag_1F38, that.mExtendedSelectionSupportFlag_1F38) ||
                !Objects.equals(mTerminalCountryCode_9F1A, that.mTerminalCountryCode_9F1A) ||
                !Objects.equals(mMerchantNameLocation_9F4E, that.mMerchantNameLocation_9F4E) ||
                !Objects.equals(mExtraTags, that.mExtraTags));
    }

    @Override
    public int hashCode() {
        // Hashes the same 22 fields that equals compares, which keeps equal beans at equal hash
        // codes; a field added to one method must be added to the other.
        return Objects.hash(mAID_9F06, mKernelID_1F60, mASI_1F14, mTransType_9C,
                mTransTypeBitmap_1F62, mStatusCheck_1F32, mZeroAmountAllowed_1F33,
                mOnlineOptionOnZeroAmount_1F34, mTerminalTransactionQualifier_9F66,
                mTransCurrencyCode_5F2A, mTransCurrencyExponent_5F36, mAcquirerID_9F01,
                mIFDSerial_9F1E, mTerminalType_9F35, TerminalFloorLimit_9F1B,
                mReaderContactlessFloorLimit_DF8123, mCVMRequiredLimit_DF8126,
                mReaderContactlessTransactionLimit_DF8124, mExtendedSelectionSupportFlag_1F38,
                mTerminalCountryCode_9F1A, mMerchantNameLocation_9F4E, mExtraTags);
    }

    @Override
    public String toString() {
        // One field per line, with every value shown as stored, so the merchant name, serial
        // number and extra tags appear verbatim.
        return "CVisaBean{" + "\n" +
                "mAID_9F06='" + mAID_9F06 + '\'' + "\n" +
                ", mKernelID_1F60 ='" + mKernelID_1F60 + '\'' + "\n" +
                ", mASI_1F14 =='" + mASI_1F14 + '\'' + "\n" +
                ", mTransType_9C ='" + mTransType_9C + '\'' + "\n" +
                ", mTransTypeBitmap_1F62 ='" + mTransTypeBitmap_1F62 + '\'' + "\n" +
                ", mStatusCheck_1F32 ='" + mStatusCheck_1F32 + '\'' + "\n" +
                ", mZeroAmountAllowed_1F33 ='" + mZeroAmountAllowed_1F33 + '\'' + "\n" +
                ", mOnlineOptionOnZeroAmount_1F34 ='" + mOnlineOptionOnZeroAmount_1F34 + '\'' + "\n" +
                ", mTerminalTransactionQualifier_9F66 ='" + mTerminalTransactionQualifier_9F66 + '\'' + "\n" +
                ", mTransCurrencyCode_5F2A ='" + mTransCurrencyCode_5F2A + '\'' + "\n" +
                ", mTransCurrencyExponent_5F36 ='" + mTransCurrencyExponent_5F36 + '\'' + "\n" +
                ", mAcquirerID_9F01 ='" + mAcquirerID_9F01 + '\'' + "\n" +
                ", mIFDSerial_9F1E ='" + mIFDSerial_9F1E + '\'' + "\n" +
                ", mTerminalType_9F35 ='" + mTerminalType_9F35 + '\'' + "\n" +
                ", TerminalFloorLimit_9F1B ='" + TerminalFloorLimit_9F1B + '\'' + "\n" +
                ", mReaderContactlessFloorLimit_DF8123 ='" + mReaderContactlessFloorLimit_DF8123 + '\'' + "\n" +
                ", mCVMRequiredLimit_DF8126 ='" + mCVMRequiredLimit_DF8126 + '\'' + "\n" +
                ", mReaderContactlessTransactionLimit_DF8124 ='" + mReaderContactlessTransactionLimit_DF8124 + '\'' + "\n" +
                ", mExtendedSelectionSupportFlag_1F38 ='" + mExtendedSelectionSupportFlag_1F38 + '\'' + "\n" +
                ", mTerminalCountryCode_9F1A ='" + mTerminalCountryCode_9F1A + '\'' + "\n" +
                ", mMerchantNameLocation_9F4E ='" + mMerchantNameLocation_9F4E + '\'' + "\n" +
                ", mExtraTags ='" + mExtraTags + '\'' + "\n" +
                '}';
    }

    /**
     * Converts hex text to bytes two characters at a time, the first giving the high nibble and
     * the second the low one. For example, "9F" gives (9 << 4) = 0x90, OR'd with 15, which is
     * 0x9F. Lower-case input works because of the upper-casing below.
     */
    private byte[] hexToBytes(String s) {
        // A null string yields one zero byte rather than an exception, so a null field still emits
        // its tag, with the value 00.
        if (s == null) {
            byte[] err = new byte[1];
            err[0] = 0;
            return err;
        }

        // An odd length gets one leading zero, so "123" becomes "0123" and the bytes 01 23. The
        // padding shifts the whole string rather than the last digit.
        if (s.length() % 2 == 1) {
            s = "0" + s;
        }
        s = s.toUpperCase();

        // j advances two characters per output byte, so it equals 2*i at the start of each pass
        // and never runs past the padded string.
        byte[] bs = new byte[s.length() / 2];

        for (int i = 0, j = 0; i < bs.length; i++) {
            char c = s.charAt(j++);
            // Digits map by subtracting '0' and letters by subtracting 'A' and adding 10, so 'C'
            // gives 12, which the shift makes 0xC0.
            int n = (c <= '9' ? c - '0' : (c - 'A' + 10)) << 4;
            c = s.charAt(j++);
            n |= (c <= '9' ? c - '0' : (c - 'A' + 10));
            // The cast keeps the low 8 bits, so values above 127, such as 0x9F, become negative
            // Java bytes with the same bit pattern.
            bs[i] = (byte) n;
        }
        return bs;
    }

    //getter and setter
    public String getmAID_9F06() {
        return mAID_9F06;
    }

    public void setmAID_9F06(String mAID_9F06) {
        this.mAID_9F06 = mAID_9F06;
    }

    public String getmKernelID_1F60() {
        return mKernelID_1F60;
    }

    public void setmKernelID_1F60(String mKernelID_1F60) {
        this.mKernelID_1F60 = mKernelID_1F60;
    }

    public String getmASI_1F14() {
        return mASI_1F14;
    }

    public void setmASI_1F14(String mASI_1F14) {
        this.mASI_1F14 = mASI_1F14;
    }

    public String getmTransType_9C() {
        return mTransType_9C;
    }

    public void setmTransType_9C(String mTransType_9C) {
        this.mTransType_9C = mTransType_9C;
    }

    public String getmTransTypeBitmap_1F62() {
        return mTransTypeBitmap_1F62;
    }

    public void setmTransTypeBitmap_1F62(String mTransTypeBitmap_1F62) {
        this.mTransTypeBitmap_1F62 = mTransTypeBitmap_1F62;
    }

    /**
     * Takes a comma-separated group instead of a ready bitmap and stores whatever
     * BytesUtils.parseTypes builds from it, replacing any earlier 1F62 value.
     */
    public void setTransTypeGroup_1F62(String mTransTypeGroup_1F62) {
        String TransType_1F62 = BytesUtils.parseTypes(mTransTypeGroup_1F62,",");
        this.mTransTypeBitmap_1F62 = TransType_1F62;
    }

    public String getmStatusCheck_1F32() {
        return mStatusCheck_1F32;
    }

    public void setmStatusCheck_1F32(String mStatusCheck_1F32) {
        this.mStatusCheck_1F32 = mStatusCheck_1F32;
    }

    public String getmZeroAmountAllowed_1F33() {
        return mZeroAmountAllowed_1F33;
    }

    public void setmZeroAmountAllowed_1F33(String mZeroAmountAllowed_1F33) {
        this.mZeroAmountAllowed_1F33 = mZeroAmountAllowed_1F33;
    }

    public String getmOnlineOptionOnZeroAmount_1F34() {
        return mOnlineOptionOnZeroAmount_1F34;
    }

    public void setmOnlineOptionOnZeroAmount_1F34(String mOnlineOptionOnZeroAmount_1F34) {
        this.mOnlineOptionOnZeroAmount_1F34 = mOnlineOptionOnZeroAmount_1F34;
    }

    public String getmTerminalTransactionQualifier_9F66() {
        return mTerminalTransactionQualifier_9F66;
    }

    public void setmTerminalTransactionQualifier_9F66(String mTerminalTransactionQualifier_9F66) {
        this.mTerminalTransactionQualifier_9F66 = mTerminalTransactionQualifier_9F66;
    }

    public String getmTransCurrencyCode_5F2A() {
        return mTransCurrencyCode_5F2A;
    }

    public void setmTransCurrencyCode_5F2A(String mTransCurrencyCode_5F2A) {
        this.mTransCurrencyCode_5F2A = mTransCurrencyCode_5F2A;
    }

    public String getmTransCurrencyExponent_5F36() {
        return mTransCurrencyExponent_5F36;
    }

    public void setmTransCurrencyExponent_5F36(String mTransCurrencyExponent_5F36) {
        this.mTransCurrencyExponent_5F36 = mTransCurrencyExponent_5F36;
    }

    public String getmAcquirerID_9F01() {
        return mAcquirerID_9F01;
    }

    public void setmAcquirerID_9F01(String mAcquirerID_9F01) {
        this.mAcquirerID_9F01 = mAcquirerID_9F01;
    }

    public String getmIFDSerial_9F1E() {
        return mIFDSerial_9F1E;
    }

    public void setmIFDSerial_9F1E(String mIFDSerial_9F1E) {
        this.mIFDSerial_9F1E = mIFDSerial_9F1E;
    }

    public String getmTerminalType_9F35() {
        return mTerminalType_9F35;
    }

    public void setmTerminalType_9F35(String mTerminalType_9F35) {
        this.mTerminalType_9F35 = mTerminalType_9F35;
    }

    public String getTerminalFloorLimit_9F1B() {
        return TerminalFloorLimit_9F1B;
    }

    public void setTerminalFloorLimit_9F1B(String terminalFloorLimit_9F1B) {
        TerminalFloorLimit_9F1B = terminalFloorLimit_9F1B;
    }

    public String getmReaderContactlessFloorLimit_DF8123() {
        return mReaderContactlessFloorLimit_DF8123;
    }

    public void setmReaderContactlessFloorLimit_DF8123(String mReaderContactlessFloorLimit_DF8123) {
        this.mReaderContactlessFloorLimit_DF8123 = mReaderContactlessFloorLimit_DF8123;
    }

    public String getmCVMRequiredLimit_DF8126() {
        return mCVMRequiredLimit_DF8126;
    }

    public void setmCVMRequiredLimit_DF8126(String mCVMRequiredLimit_DF8126) {
        this.mCVMRequiredLimit_DF8126 = mCVMRequiredLimit_DF8126;
    }

    public String getmReaderContactlessTransactionLimit_DF8124() {
        return mReaderContactlessTransactionLimit_DF8124;
    }

    /**
     * The parameter name differs from the field, but the value is stored in the DF8124 field.
     */
    public void setmReaderContactlessTransactionLimit_DF8124(String TransactionFloorLimit_DF8124) {
        this.mReaderContactlessTransactionLimit_DF8124 = TransactionFloorLimit_DF8124;
    }

    public String getmExtendedSelectionSupportFlag_1F38() {
        return mExtendedSelectionSupportFlag_1F38;
    }

    public void setmExtendedSelectionSupportFlag_1F38(String mExtendedSelectionSupportFlag_1F38) {
        this.mExtendedSelectionSupportFlag_1F38 = mExtendedSelectionSupportFlag_1F38;
    }

    public String getmTerminalCountryCode_9F1A() {
        return mTerminalCountryCode_9F1A;
    }

    public void setmTerminalCountryCode_9F1A(String mTerminalCountryCode_9F1A) {
        this.mTerminalCountryCode_9F1A = mTerminalCountryCode_9F1A;
    }

    public String getmMerchantNameLocation_9F4E() {
        return mMerchantNameLocation_9F4E;
    }

    public void setmMerchantNameLocation_9F4E(String mMerchantNameLocation_9F4E) {
        this.mMerchantNameLocation_9F4E = mMerchantNameLocation_9F4E;
    }

    public String getmExtraTags() {
        return mExtraTags;
    }

    public void setmExtraTags(String mExtraTags) {
        this.mExtraTags = mExtraTags;
    }

    /**
     * Takes the limit as a whole number and stores it as a twelve-digit decimal string padded with
     * leading zeros. For example, 5000 becomes "000000005000", which hexToBytes later packs into
     * the six bytes 00 00 00 00 50 00, each decimal digit filling one nibble.
     */
    public void setmCVMRequiredLimit_DF8126(long CVMRequiredLimit_DF8126){
        String FloorLimit = String.valueOf(CVMRequiredLimit_DF8126);
        // More than twelve digits returns early: the field keeps its previous value and the caller
        // gets no signal.
        if (FloorLimit.length() > 12)
            return;
        String padded = "";
        // Adds (12 - length) zeros; for 5000, with four digits, that is eight zeros.
        for (int i = 0, l = 12 - FloorLimit.length(); i < l; i++)
            padded = padded + "0";
        padded += FloorLimit;
        this.mCVMRequiredLimit_DF8126 = padded;
    }

    /**
     * Same twelve-digit padding as the DF8126 overload. initCVisaBean never reaches it, because it
     * always passes strings to the String overload.
     */
    public void setmReaderContactlessFloorLimit_DF8123(long readerContactlessFloorLimit_DF8123){
        String FloorLimit = String.valueOf(readerContactlessFloorLimit_DF8123);
        if (FloorLimit.length() > 12)
            return;
        String padded = "";
        for (int i = 0, l = 12 - FloorLimit.length(); i < l; i++)
            padded = padded + "0";
        padded += FloorLimit;
        this.mReaderContactlessFloorLimit_DF8123 = padded;
    }


    /**
     * Same padding rule, stored in the DF8124 field. For example, 1234567 becomes "000001234567"
     * and then the bytes 00 00 01 23 45 67.
     */
    public void setmReaderContactlessTransactionLimit_DF8124(long cltransactionFloorLimit_DF8124){
        String FloorLimit = String.valueOf(cltransactionFloorLimit_DF8124);
        if (FloorLimit.length() > 12)
            return;
        String padded = "";
        for (int i = 0, l = 12 - FloorLimit.length(); i < l; i++)
            padded = padded + "0";
        padded += FloorLimit;
        this.mReaderContactlessTransactionLimit_DF8124 = padded;
    }


    /**
     * Same padding for the terminal floor limit. The largest accepted value is 999999999999,
     * because 10^12 has thirteen digits and is ignored.
     */
    public void setTerminalFloorLimit_9F1B(long terminalFloorLimit_9F1B){
        String FloorLimit = String.valueOf(terminalFloorLimit_9F1B);
        if (FloorLimit.length() > 12)
            return;
        String padded = "";
        for (int i = 0, l = 12 - FloorLimit.length(); i < l; i++)
            padded = padded + "0";
        padded += FloorLimit;
        this.TerminalFloorLimit_9F1B = padded;
    }


}
