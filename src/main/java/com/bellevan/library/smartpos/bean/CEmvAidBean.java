/*
 * Stores one payment application's terminal settings as strings keyed by tag codes, and encodes
 * the set into a single TLV byte array. Values come in through the constructor and the per-field
 * setters, or through initCEmvAidBean, which routes a tag/value pair to the matching setter.
 * toTlvByteArray reads every non-empty field and turns it into bytes, most by hex decoding in the
 * private hexToBytes and four text fields by their characters. It wraps each value in a TLV keyed
 * by its PaymentTags constant and passes the map to TlvUtil, whose hex string it decodes once more
 * into the returned bytes. Every field starts as an empty string, which encoding treats as "not
 * set", and equals and hashCode both cover every field.
 */
package com.bellevan.library.smartpos.bean;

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
 * Fields are protected, mutable and unguarded, so subclasses and same-package code can write them
 * directly, and each toTlvByteArray call encodes whatever values are present at that moment.
 */
public class CEmvAidBean implements Serializable {
    /**
     * Each field holds one tag's value as a string and defaults to "", the marker toTlvByteArray
     * skips; the code after the underscore is the tag text that initCEmvAidBean matches for this
     * field. Most fields are hex text, so "0102" is sent as the two bytes 0x01 0x02.
     */
    protected String mAID_9F06 = "";                                    // AID - terminal
    protected String mASI_1F14 = "";                                    // App Selection Indicator
    protected String mDefaultDDOL_1F02 = "";
    protected String mAppVersionNumber_9F09 = "";                       // = 9F09
    protected String mTerminalFloorLimit_9F1B = "";
    protected String mThresholdValueBiasedRandSelection_1F09 = "";
    protected String mMaxTargetPercentBiasedRandSelection_1F07 = "";
    protected String mTargetPercentBiasedRandSelection_1F08 = "";
    protected String mTerminalActionCodeDenial_1F05 = "";
    protected String mTerminalActionCodeOnline_1F06 = "";
    protected String mTerminalActionCodeDefault_1F04 = "";
    protected String mTerminalCapabilities_9F33 = "";
    protected String mAdditionalTerminalCapabilities_9F40 = "";
    protected String mAcquirerID_9F01 = "";
    protected String mMerchantCategoryCode_9F15 = "";
    /**
     * Merchant ID, like the merchant name/location, terminal ID and IFD serial fields, is plain
     * text rather than hex: toTlvByteArray sends its characters, so "AB" becomes 0x41 0x42, not
     * the single byte 0xAB.
     */
    protected String mMerchantID_9F16 = "";
    protected String mMerchantNameLocation_9F4E = "";
    protected String mTerminalID_9F1C = "";
    protected String mTransCurrencyExponent_5F36 = "";
    protected String mTransRefCurrencyCode_9F3C = "";                   // = 9F3C
    protected String mTransRefCurrencyExponent_9F3D = "";               // = 9F3D
    protected String mTerminalRiskManageData_9F1D = "";                 // = 9F1D
    protected String mDefaultTDOL_1F03 = "";
    protected String mTerminalCountryCode_9F1A = "";                    // = 9F1A
    protected String mIFDSerial_9F1E = "";                              // = 9F1E
    protected String mTransCurrencyCode_5F2A = "";
    protected String mTerminalType_9F35 = "";                           // = 9F35
    /**
     * From here on the fields drop the m prefix used above, and their getters and setters follow
     * that spelling, so a rename must change all of them together.
     */
    protected String TransSupportFloorlimitCheck_1F12 = "";             // = 1F12
    protected String TransSupportTransLog_1F13 = "";                    // = 1F13
    protected String TransSupportRandomTransSelection_1F15 = "";        // = 1F15
    protected String TransSupportVelocityCheck_1F16 = "";               // = 1F16
    protected String TransForceOnline_1F0A = "";                        // = 1F0A

    /**
     * 构造函数
     *
     * @param mAID_9F06:AID
     */
    public CEmvAidBean(String mAID_9F06) {
        // Only the AID is set here; every other field keeps its empty default until a setter or
        // initCEmvAidBean fills it. A null AID is stored as given, and toTlvByteArray then still
        // emits an AID entry holding one zero byte from hexToBytes.
        this.mAID_9F06 = mAID_9F06;
    }

    /**
     * 16进制字符串转字节数组
     *
     * @param s:16进制字符串
     * @return 字节数组
     */
    private byte[] hexToBytes(String s) {
        // Null input gives one zero byte instead of an exception, so a null field still produces a
        // one-byte value wherever this helper is used.
        if (s == null) {
            byte[] err = {0};
            return err;
        }
        // An odd count of digits is padded on the left, which keeps the number right-aligned:
        // "ABC" becomes "0ABC" and decodes to 0x0A 0xBC.
        if (s.length() % 2 == 1) {
            s = "0" + s;  //补偶
        }
        // Upper-casing lets lower-case digits a to f use the same 'A' offset below. The input is
        // expected to hold only hex digits, because no other character is checked.
        char chs[] = s.toUpperCase().toCharArray();
        byte bs[] = new byte[chs.length / 2];

        // Two characters make one byte: pos moves twice per pass while i moves once, so bs holds
        // exactly half the padded character count.
        for (int i = 0, pos = 0; i < bs.length; i++) {
            char ch = chs[pos++];
            // The first character becomes the high nibble: for "7F", '7' gives 7, shifted to 0x70,
            // and 'F' gives 'F' - 'A' + 10 = 15, ORed in below, so buf = 0x7F.
            int buf = (ch <= '9' ? ch - '0' : ch - 'A' + 10) << 4;
            ch = chs[pos++];
            buf |= ch <= '9' ? ch - '0' : ch - 'A' + 10;
            // The cast keeps the low eight bits, so values above 0x7F become negative Java bytes;
            // "FF" is stored as -1.
            bs[i] = (byte) buf;
        }
        // An empty string gives an empty array, because bs has length zero and the loop never
        // runs.
        return bs;
    }

    /**
     * 类实例转化为字符串
     *
     * @return 字符串
     */
    @Override
    public String toString() {
        // Builds a multi-line dump, one field per line, for logging; values appear exactly as
        // stored, so hex fields show their digits and text fields their characters.
        return "CEmvClAidBean{" +
                "\nmAID_9F06='" + mAID_9F06 + "\'" +
                "\n, mASI_1F14 =='" + mASI_1F14 + "\'" +
                "\n, mDefaultDDOL_1F02 ='" + mDefaultDDOL_1F02 + "\'" +
                "\n, mAppVersionNumber_9F09 ='" + mAppVersionNumber_9F09 + "\'" +
                "\n, mTerminalFloorLimit_9F1B ='" + mTerminalFloorLimit_9F1B + "\'" +
                "\n, mThresholdValueBiasedRandSelection_1F09 ='" + mThresholdValueBiasedRandSelection_1F09 + "\'" +
                "\n, mMaxTargetPercentBiasedRandSelection_1F07 ='" + mMaxTargetPercentBiasedRandSelection_1F07 + "\'" +
                "\n, mTargetPercentBiasedRandSelection_1F08 ='" + mTargetPercentBiasedRandSelection_1F08 + "\'" +
                "\n, mTerminalActionCodeDenial_1F05 ='" + mTerminalActionCodeDenial_1F05 + "\'" +
                "\n, mTerminalActionCodeOnline_1F06 ='" + mTerminalActionCodeOnline_1F06 + "\'" +
                "\n, mTerminalActionCodeDefault_1F04 ='" + mTerminalActionCodeDefault_1F04 + "\'" +
                "\n, mTerminalCapabilities_9F33 ='" + mTerminalCapabilities_9F33 + "\'" +
                "\n, mAdditionalTerminalCapabilities_9F40 ='" + mAdditionalTerminalCapabilities_9F40 + "\'" +
                "\n, mAcquirerID_9F01 ='" + mAcquirerID_9F01 + "\'" +
                "\n, mMerchantCategoryCode_9F15 ='" + mMerchantCategoryCode_9F15 + "\'" +
                "\n, mMerchantID_9F16 ='" + mMerchantID_9F16 + "\'" +
                "\n, mMerchantNameLocation_9F4E ='" + mMerchantNameLocation_9F4E + "\'" +
                "\n, mTerminalID_9F1C ='" + mTerminalID_9F1C + "\'" +
                "\n, mTransCurrencyExponent_5F36 ='" + mTransCurrencyExponent_5F36 + "\'" +
                "\n, mTransRefCurrencyCode_9F3C ='" + mTransRefCurrencyCode_9F3C + "\'" +
                "\n, mTransRefCurrencyExponent_9F3D ='" + mTransRefCurrencyExponent_9F3D + "\'" +
                "\n, mTerminalRiskManageData_9F1D ='" + mTerminalRiskManageData_9F1D + "\'" +
                "\n, mDefaultTDOL_1F03 ='" + mDefaultTDOL_1F03 + "\'" +
                "\n, mTerminalCountryCode_9F1A ='" + mTerminalCountryCode_9F1A + "\'" +
                "\n, mIFDSerial_9F1E ='" + mIFDSerial_9F1E + "\'" +
                "\n, mTransCurrencyCode_5F2A ='" + mTransCurrencyCode_5F2A + "\'" +
                "\n, TransForceOnline_1F0A ='" + TransForceOnline_1F0A + "\'" +
                "\n, mTerminalType_9F35 ='" + mTerminalType_9F35 + "\'" +
                "\n}";
    }

    /**
     * 重载对象比较方法
     *
     * @param o:      比较对象
     * @return 布尔值
     */
    @Override
    public boolean equals(Object o) {
        // Same reference returns at once, before the field-by-field walk.
        if (this == o) return true;
        // getClass instead of instanceof means a subclass instance never equals a plain
        // CEmvAidBean even with identical fields, which keeps equals symmetric across the
        // hierarchy.
        if (o == null || getClass() != o.getClass()) return false;
        CEmvAidBean that = (CEmvAidBean) o;
        // Objects.equals treats two null fields as equal and one null as unequal. The match is
        // exact and case-sensitive, so "a0" and "A0" differ here even though hexToBytes encodes
        // both to the same byte.
        return Objects.equals(mAID_9F06, that.mAID_9F06) &&
                Objects.equals(mASI_1F14, that.mASI_1F14) &&
                Objects.equals(mDefaultDDOL_1F02, that.mDefaultDDOL_1F02) &&
                Objects.equals(mAppVersionNumber_9F09, that.mAppVersionNumber_9F09) &&
                Objects.equals(mTerminalFloorLimit_9F1B, that.mTerminalFloorLimit_9F1B) &&
                Objects.equals(mThresholdValueBiasedRandSelection_1F09, that.mThresholdValueBiasedRandSelection_1F09) &&
                Objects.equals(mMaxTargetPercentBiasedRandSelection_1F07, that.mMaxTargetPercentBiasedRandSelection_1F07) &&
                Objects.equals(mTargetPercentBiasedRandSelection_1F08, that.mTargetPercentBiasedRandSelection_1F08) &&
                Objects.equals(mTerminalActionCodeDenial_1F05, that.mTerminalActionCodeDenial_1F05) &&
                Objects.equals(mTerminalActionCodeOnline_1F06, that.mTerminalActionCodeOnline_1F06) &&
                Objects.equals(mTerminalActionCodeDefault_1F04, that.mTerminalActionCodeDefault_1F04) &&
                Objects.equals(mTerminalCapabilities_9F33, that.mTerminalCapabilities_9F33) &&
                Objects.equals(mAdditionalTerminalCapabilities_9F40, that.mAdditionalTerminalCapabilities_9F40) &&
                Objects.equals(mAcquirerID_9F01, that.mAcquirerID_9F01) &&
                Objects.equals(mMerchantCategoryCode_9F15, that.mMerchantCategoryCode_9F15) &&
                Objects.equals(mMerchantID_9F16, that.mMerchantID_9F16) &&
                Objects.equals(mMerchantNameLocation_9F4E, that.mMerchantNameLocation_9F4E) &&
                Objects.equals(mTerminalID_9F1C, that.mTerminalID_9F1C) &&
                Objects.equals(mTransCurrencyExponent_5F36, that.mTransCurrencyExponent_5F36) &&
                Objects.equals(mTransRefCurrencyCode_9F3C, that.mTransRefCurrencyCode_9F3C) &&
                Objects.equals(mTransRefCurrencyExponent_9F3D, that.mTransRefCurrencyExponent_9F3D) &&
                Objects.equals(mTerminalRiskManageData_9F1D, that.mTerminalRiskManageData_9F1D) &&
                Objects.equals(mDefaultTDOL_1F03, that.mDefaultTDOL_1F03) &&
                Objects.equals(mTerminalCountryCode_9F1A, that.mTerminalCountryCode_9F1A) &&
                Objects.equals(mIFDSerial_9F1E, that.mIFDSerial_9F1E) &&
                Objects.equals(mTransCurrencyCode_5F2A, that.mTransCurrencyCode_5F2A) &&
                Objects.equals(TransSupportFloorlimitCheck_1F12, that.TransSupportFloorlimitCheck_1F12) &&
                Objects.equals(TransSupportTransLog_1F13, that.TransSupportTransLog_1F13) &&
                Objects.equals(TransSupportRandomTransSelection_1F15, that.TransSupportRandomTransSelection_1F15) &&
                Objects.equals(TransForceOnline_1F0A, that.TransForceOnline_1F0A) &&
                Objects.equals(mTerminalType_9F35, that.mTerminalType_9F35) &&
                Objects.equals(TransSupportVelocityCheck_1F16, that.TransSupportVelocityCheck_1F16);
    }

    /**
     * Hashes the same fields that equals compares, so equal instances share a hash; a field added
     * to one of the two methods must be added to the other, or hashed collections will misplace
     * instances.
     */
    @Override
    public int hashCode() {
        // Objects.hash puts the values in a varargs array and accepts nulls, treating each null
        // element as 0.
        return Objects.hash(mAID_9F06, mASI_1F14, mDefaultDDOL_1F02, mAppVersionNumber_9F09,
                mTerminalFloorLimit_9F1B, mThresholdValueBiasedRandSelection_1F09,
                mMaxTargetPercentBiasedRandSelection_1F07, mTargetPercentBiasedRandSelection_1F08,
                mTerminalActionCodeDenial_1F05, mTerminalActionCodeOnline_1F06,
                mTerminalActionCodeDefault_1F04, mTerminalCapabilities_9F33,
                mAdditionalTerminalCapabilities_9F40, mAcquirerID_9F01, mMerchantCategoryCode_9F15,
                mMerchantID_9F16, mMerchantNameLocation_9F4E, mTerminalID_9F1C,
                mTransCurrencyExponent_5F36, mTransRefCurrencyCode_9F3C,
                mTransRefCurrencyExponent_9F3D, mTerminalRiskManageData_9F1D, mDefaultTDOL_1F03,
                mTerminalCountryCode_9F1A, mIFDSerial_9F1E, mTransCurrencyCode_5F2A,
                TransSupportFloorlimitCheck_1F12, TransSupportTransLog_1F13,
                TransSupportRandomTransSelection_1F15, TransForceOnline_1F0A, mTerminalType_9F35,
                TransSupportVelocityCheck_1F16);
    }

    /**
     * 根据标签和值，初始化类实例
     *
     * @param azTag:标签
     * @param azValue:值
     */
    public void initCEmvAidBean(String azTag, String azValue) {
        // Logs every call with the raw value at info level, before any tag is matched.
        LogUtil.i("initCEmvClAidBean", "initCEmvClAidBean : tag = " + azTag + "; value = " + azValue);
        // Tags match case-insensitively, so "9f06" and "9F06" both reach setmAID_9F06; a tag with
        // no branch falls through and is ignored silently, and a null tag throws
        // NullPointerException here. The value is stored unchanged with no hex or length check, a
        // repeated tag overwrites the earlier value, and for 9F1B the String setter is chosen, so
        // no zero padding happens.
        if (azTag.equalsIgnoreCase("9F06"))
            setmAID_9F06(azValue);
        else if (azTag.equalsIgnoreCase("1F14"))
            setmASI_1F14(azValue);
        else if (azTag.equalsIgnoreCase("1F02"))
            setmDefaultDDOL_1F02(azValue);
        else if (azTag.equalsIgnoreCase("9F09"))
            setmAppVersionNumber_9F09(azValue);
        else if (azTag.equalsIgnoreCase("9F1B"))
            setmTerminalFloorLimit_9F1B(azValue);
        else if (azTag.equalsIgnoreCase("1F09"))
            setmThresholdValueBiasedRandSelection_1F09(azValue);
        else if (azTag.equalsIgnoreCase("1F07"))
            setmMaxTargetPercentBiasedRandSelection_1F07(azValue);
        else if (azTag.equalsIgnoreCase("1F08"))
            setmTargetPercentBiasedRandSelection_1F08(azValue);
        else if (azTag.equalsIgnoreCase("1F05"))
            setmTerminalActionCodeDenial_1F05(azValue);
        else if (azTag.equalsIgnoreCase("1F06"))
            setmTerminalActionCodeOnline_1F06(azValue);
        else if (azTag.equalsIgnoreCase("1F04"))
            setmTerminalActionCodeDefault_1F04(azValue);
        else if (azTag.equalsIgnoreCase("9F33"))
            setmTerminalCapabilities_9F33(azValue);
        else if (azTag.equalsIgnoreCase("9F40"))
            setmAdditionalTerminalCapabilities_9F40(azValue);
        else if (azTag.equalsIgnoreCase("9F01"))
            setmAcquirerID_9F01(azValue);
        else if (azTag.equalsIgnoreCase("9F15"))
            setmMerchantCategoryCode_9F15(azValue);
        else if (azTag.equalsIgnoreCase("9F16"))
            setmMerchantID_9F16(azValue);
        else if (azTag.equalsIgnoreCase("9F4E"))
            setmMerchantNameLocation_9F4E(azValue);
        else if (azTag.equalsIgnoreCase("9F1C"))
            setmTerminalID_9F1C(azValue);
        else if (azTag.equalsIgnoreCase("5F36"))
            setmTransCurrencyExponent_5F36(azValue);
        else if (azTag.equalsIgnoreCase("9F3C"))
            setmTransRefCurrencyCode_9F3C(azValue);
        else if (azTag.equalsIgnoreCase("9F3D"))
            setmTransRefCurrencyExponent_9F3D(azValue);
        else if (azTag.equalsIgnoreCase("9F1D"))
            setmTerminalRiskManageData_9F1D(azValue);
        else if (azTag.equalsIgnoreCase("1F03"))
            setmDefaultTDOL_1F03(azValue);
        else if (azTag.equalsIgnoreCase("9F1A"))
            setmTerminalCountryCode_9F1A(azValue);
        else if (azTag.equalsIgnoreCase("9F1E"))
            setmIFDSerial_9F1E(azValue);
        else if (azTag.equalsIgnoreCase("5F2A"))
            setmTransCurrencyCode_5F2A(azValue);
        else if (azTag.equalsIgnoreCase("1F12"))
            setTransSupportFloorlimitCheck_1F12(azValue);
        else if (azTag.equalsIgnoreCase("1F13"))
            setTransSupportTransLog_1F13(azValue);
        else if (azTag.equalsIgnoreCase("1F15"))
            setTransSupportRandomTransSelection_1F15(azValue);
        else if (azTag.equalsIgnoreCase("1F16"))
            setTransSupportVelocityCheck_1F16(azValue);
        else if (azTag.equalsIgnoreCase("1F0A"))
            setTransForceOnline_1F0A(azValue);
        else if (azTag.equalsIgnoreCase("9F35"))
            setmTerminalType_9F35(azValue);
    }

    /**
     * 把此类所有非空的标签和值，拼装成TLV字节数组
     *
     * @return TLV字节数组
     */
    public byte[] toTlvByteArray() {
        // HashMap keeps one TLV per tag and does not preserve the order of the checks below, so
        // any order in the output comes from how TlvUtil walks the map.
        Map<ITag, TLV> tlvItem = new HashMap<>();
        TLV tlv;

        // An empty string means "not set" and is skipped. A null field does not equal "" and so
        // passes this test; for a hex field hexToBytes then yields a single zero byte.
        if (!"".equals(mAID_9F06)) {
            // The same PaymentTags constant serves as both the TLV tag and the map key, which
            // keeps the two in step; this pairing repeats for every field below.
            tlv = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(mAID_9F06));
            tlvItem.put(PaymentTags.AID_TERMINAL, tlv);
        }
        if (!"".equals(mASI_1F14)) {
            tlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(mASI_1F14));
            tlvItem.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, tlv);
        }
        if (!"".equals(mDefaultDDOL_1F02)) {
            tlv = new TLV(PaymentTags.FT_DEFAULT_DYNAMIC_DATA_DDOL, hexToBytes(mDefaultDDOL_1F02));
            tlvItem.put(PaymentTags.FT_DEFAULT_DYNAMIC_DATA_DDOL, tlv);
        }
        if (!"".equals(mAppVersionNumber_9F09)) {
            tlv = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL, hexToBytes(mAppVersionNumber_9F09));
            tlvItem.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL, tlv);
        }
        if (!"".equals(mTerminalFloorLimit_9F1B)) {
            // The floor limit is decoded as hex digits: the 12-character string from the Long
            // setter, for example "000000005000", becomes the six bytes 00 00 00 00 50 00, so each
            // pair of decimal digits packs into one byte.
            tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(mTerminalFloorLimit_9F1B));
            tlvItem.put(PaymentTags.TERMINAL_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(mThresholdValueBiasedRandSelection_1F09)) {
            tlv = new TLV(PaymentTags.FT_THRESHOLD_VALUE_FOR_BIASED_RANDOM_SELECTION, hexToBytes(mThresholdValueBiasedRandSelection_1F09));
            tlvItem.put(PaymentTags.FT_THRESHOLD_VALUE_FOR_BIASED_RANDOM_SELECTION, tlv);
        }
        if (!"".equals(mMaxTargetPercentBiasedRandSelection_1F07)) {
            tlv = new TLV(PaymentTags.FT_MAXIMUM_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, hexToBytes(mMaxTargetPercentBiasedRandSelection_1F07));
            tlvItem.put(PaymentTags.FT_MAXIMUM_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, tlv);
        }
        if (!"".equals(mTargetPercentBiasedRandSelection_1F08)) {
            tlv = new TLV(PaymentTags.FT_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, hexToBytes(mTargetPercentBiasedRandSelection_1F08));
            tlvItem.put(PaymentTags.FT_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, tlv);
        }
        if (!"".equals(mTerminalActionCodeDenial_1F05)) {
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, hexToBytes(mTerminalActionCodeDenial_1F05));
            tlvItem.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, tlv);
        }
        if (!"".equals(mTerminalActionCodeOnline_1F06)) {
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, hexToBytes(mTerminalActionCodeOnline_1F06));
            tlvItem.put(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, tlv);
        }
        if (!"".equals(mTerminalActionCodeDefault_1F04)) {
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, hexToBytes(mTerminalActionCodeDefault_1F04));
            tlvItem.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, tlv);
        }
        if (!"".equals(mTerminalCapabilities_9F33)) {
            // Capability codes pass through as raw bytes: the number of bytes sent is half the hex
            // digits stored, with no length check against the tag.
            tlv = new TLV(PaymentTags.TERMINAL_CAPABILITIES, hexToBytes(mTerminalCapabilities_9F33));
            tlvItem.put(PaymentTags.TERMINAL_CAPABILITIES, tlv);
        }
        if (!"".equals(mAdditionalTerminalCapabilities_9F40)) {
            tlv = new TLV(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, hexToBytes(mAdditionalTerminalCapabilities_9F40));
            tlvItem.put(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, tlv);
        }
        if (!"".equals(mAcquirerID_9F01)) {
            tlv = new TLV(PaymentTags.ACQUIRER_ID, hexToBytes(mAcquirerID_9F01));
            tlvItem.put(PaymentTags.ACQUIRER_ID, tlv);
        }
        if (!"".equals(mMerchantCategoryCode_9F15)) {
            tlv = new TLV(PaymentTags.MERCHANT_CATEGORY_CODE, hexToBytes(mMerchantCategoryCode_9F15));
            tlvItem.put(PaymentTags.MERCHANT_CATEGORY_CODE, tlv);
        }
        if (!"".equals(mMerchantID_9F16)) {
            // Merchant ID is sent as text: getBytes uses the platform default charset, so "M1"
            // gives 0x4D 0x31. Unlike the hex fields, a null here throws NullPointerException
            // instead of becoming a zero byte.
            tlv = new TLV(PaymentTags.MERCHANT_IDENTIFIER, mMerchantID_9F16.getBytes());
            tlvItem.put(PaymentTags.MERCHANT_IDENTIFIER, tlv);
        }
        if (!"".equals(mTerminalID_9F1C)) {
            // Terminal ID is encoded by character as well, so an eight-character ASCII ID yields
            // eight value bytes.
            tlv = new TLV(PaymentTags.TERMINAL_IDENTIFICATION, mTerminalID_9F1C.getBytes());
            tlvItem.put(PaymentTags.TERMINAL_IDENTIFICATION, tlv);
        }
        if (!"".equals(mTransCurrencyExponent_5F36)) {
            // Single-value fields such as this exponent are hex too, so "02" goes out as the
            // single byte 0x02.
            tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_EXP, hexToBytes(mTransCurrencyExponent_5F36));
            tlvItem.put(PaymentTags.TRANSACTION_CURRENCY_EXP, tlv);
        }
        if (!"".equals(mTransRefCurrencyCode_9F3C)) {
            tlv = new TLV(PaymentTags.TRANSACTION_REFERENCE_CURRENCY_CODE, hexToBytes(mTransRefCurrencyCode_9F3C));
            tlvItem.put(PaymentTags.TRANSACTION_REFERENCE_CURRENCY_CODE, tlv);
        }
        if (!"".equals(mTransRefCurrencyExponent_9F3D)) {
            tlv = new TLV(PaymentTags.TRANSACTION_REFERENCE_CURRENCY_EXP, hexToBytes(mTransRefCurrencyExponent_9F3D));
            tlvItem.put(PaymentTags.TRANSACTION_REFERENCE_CURRENCY_EXP, tlv);
        }
        if (!"".equals(mTerminalRiskManageData_9F1D)) {
            tlv = new TLV(PaymentTags.TERMINAL_RISK_MANAGEMENT_DATA, hexToBytes(mTerminalRiskManageData_9F1D));
            tlvItem.put(PaymentTags.TERMINAL_RISK_MANAGEMENT_DATA, tlv);
        }
        if (!"".equals(mDefaultTDOL_1F03)) {
            tlv = new TLV(PaymentTags.FT_DEFAULT_TRANSACTION_CERTIFICATE_DATA_OBJECT_LIST, hexToBytes(mDefaultTDOL_1F03));
            tlvItem.put(PaymentTags.FT_DEFAULT_TRANSACTION_CERTIFICATE_DATA_OBJECT_LIST, tlv);
        }
        if (!"".equals(mTerminalCountryCode_9F1A)) {
            tlv = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, hexToBytes(mTerminalCountryCode_9F1A));
            tlvItem.put(PaymentTags.TERMINAL_COUNTRY_CODE, tlv);
        }
        if (!"".equals(mIFDSerial_9F1E)) {
            // IFD serial also goes out as character bytes, one per ASCII character, not as decoded
            // hex.
            tlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, mIFDSerial_9F1E.getBytes());
            tlvItem.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, tlv);
        }
        if (!"".equals(mTransCurrencyCode_5F2A)) {
            // A four-digit code string such as "0123" becomes the two bytes 0x01 0x23; a
            // three-digit one gets a leading zero nibble from hexToBytes.
            tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(mTransCurrencyCode_5F2A));
            tlvItem.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlv);
        }
        // The kernel support and force-online flags are hex like most fields, so "01" produces the
        // single byte 0x01.
        if (!"".equals(TransSupportFloorlimitCheck_1F12)) {
            tlv = new TLV(PaymentTags.FT_EMV_KERNEL_SUPPORT_FLOORLIMIT_CHECK, hexToBytes(TransSupportFloorlimitCheck_1F12));
            tlvItem.put(PaymentTags.FT_EMV_KERNEL_SUPPORT_FLOORLIMIT_CHECK, tlv);
        }
        if (!"".equals(TransSupportTransLog_1F13)) {
            tlv = new TLV(PaymentTags.FT_EMV_KERNEL_SUPPORT_TRANS_LOG, hexToBytes(TransSupportTransLog_1F13));
            tlvItem.put(PaymentTags.FT_EMV_KERNEL_SUPPORT_TRANS_LOG, tlv);
        }
        if (!"".equals(TransSupportRandomTransSelection_1F15)) {
            tlv = new TLV(PaymentTags.FT_EMV_KERNEL_SUPPORT_RANDOM_TRANS_SELECTION, hexToBytes(TransSupportRandomTransSelection_1F15));
            tlvItem.put(PaymentTags.FT_EMV_KERNEL_SUPPORT_RANDOM_TRANS_SELECTION, tlv);
        }
        if (!"".equals(TransSupportVelocityCheck_1F16)) {
            tlv = new TLV(PaymentTags.FT_EMV_KERNEL_SUPPORT_VELOCITY_CHECK, hexToBytes(TransSupportVelocityCheck_1F16));
            tlvItem.put(PaymentTags.FT_EMV_KERNEL_SUPPORT_VELOCITY_CHECK, tlv);
        }
        if (!"".equals(TransForceOnline_1F0A)) {
            tlv = new TLV(PaymentTags.FT_KERNEL_FORCE_ONLINE, hexToBytes(TransForceOnline_1F0A));
            tlvItem.put(PaymentTags.FT_KERNEL_FORCE_ONLINE, tlv);
        }
        // Merchant name/location is checked here instead of beside the merchant ID; because the
        // map does not keep insertion order, its place in this sequence has no effect on the
        // output.
        if (!"".equals(mMerchantNameLocation_9F4E)) {
            tlv = new TLV(PaymentTags.MERCHANT_NAME_AND_LOCATION, mMerchantNameLocation_9F4E.getBytes());
            tlvItem.put(PaymentTags.MERCHANT_NAME_AND_LOCATION, tlv);
        }
        if (!"".equals(mTerminalType_9F35)) {
            tlv = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(mTerminalType_9F35));
            tlvItem.put(PaymentTags.TERMINAL_TYPE, tlv);
        }

        // TlvUtil turns the whole map into one hex string, which is logged in full before
        // conversion.
        String azTrans = TlvUtil.getTlvString(tlvItem);
        LogUtil.e("FTSDK", "EMV azTrans " + azTrans);
        // Decoding that hex string back to bytes gives the final TLV array returned to the caller.
        return hexToBytes(azTrans);
    }

    /**
     * 获取AID
     *
     * @return AID
     */
    public String getmAID_9F06() {
        // Returns the stored text unchanged, including null if a setter stored null.
        return mAID_9F06;
    }

    /**
     * 设置AID
     *
     * @param mAID_9F06:AID 16进制字符串
     */
    public void setmAID_9F06(String mAID_9F06) {
        // Stores without validation; the value is only decoded when toTlvByteArray runs, so bad
        // input goes unnoticed here.
        this.mAID_9F06 = mAID_9F06;
    }

    /**
     * 获取应用选择指示符
     *
     * @return 应用选择指示符 16进制字符串
     */
    public String getmASI_1F14() {
        return mASI_1F14;
    }

    /**
     * 设置应用选择指示符
     *
     * @param mASI_1F14：应用选择指示符 16进制字符串
     */
    public void setmASI_1F14(String mASI_1F14) {
        this.mASI_1F14 = mASI_1F14;
    }

    /**
     * 获取默认动态数据认证数据对象列表
     *
     * @return 默认动态数据认证数据对象列表 16进制字符串
     */
    public String getmDefaultDDOL_1F02() {
        return mDefaultDDOL_1F02;
    }

    /**
     * 设置默认动态数据认证数据对象列表
     *
     * @param mDefaultDDOL_1F02：默认动态数据认证数据对象列表 16进制字符串
     */
    public void setmDefaultDDOL_1F02(String mDefaultDDOL_1F02) {
        this.mDefaultDDOL_1F02 = mDefaultDDOL_1F02;
    }

    /**
     * 获取终端应用版本号
     *
     * @return 终端应用版本号 16进制字符串
     */
    public String getmAppVersionNumber_9F09() {
        return mAppVersionNumber_9F09;
    }

    /**
     * 设置终端应用版本号
     *
     * @param mAppVersionNumber_9F09：终端应用版本号 16进制字符串
     */
    public void setmAppVersionNumber_9F09(String mAppVersionNumber_9F09) {
        this.mAppVersionNumber_9F09 = mAppVersionNumber_9F09;
    }

    /**
     * 获取终端最低限额
     *
     * @return 终端最低限额
     */
    public String getmTerminalFloorLimit_9F1B() {
        return mTerminalFloorLimit_9F1B;
    }

    /**
     * 设置终端最低限额
     *
     * @param mTerminalFloorLimit_9F1B：终端最低限额
     */
    public void setmTerminalFloorLimit_9F1B(String mTerminalFloorLimit_9F1B) {
        // This String overload stores the text exactly as given, while the Long overload at the
        // end of the class pads to 12 digits; both write the same field, so the later call wins.
        this.mTerminalFloorLimit_9F1B = mTerminalFloorLimit_9F1B;
    }

    /**
     * 获取随机选择阀值
     *
     * @return 随机选择阀值 16进制字符串
     */
    public String getmThresholdValueBiasedRandSelection_1F09() {
        return mThresholdValueBiasedRandSelection_1F09;
    }

    /**
     * 设置随机选择阀值
     *
     * @param mThresholdValueBiasedRandSelection_1F09：随机选择阀值 16进制字符串
     */
    public void setmThresholdValueBiasedRandSelection_1F09(String mThresholdValueBiasedRandSelection_1F09) {
        this.mThresholdValueBiasedRandSelection_1F09 = mThresholdValueBiasedRandSelection_1F09;
    }

    /**
     * 获取随机选择最大目标百分数
     *
     * @return 随机选择最大目标百分数 16进制字符串
     */
    public String getmMaxTargetPercentBiasedRandSelection_1F07() {
        return mMaxTargetPercentBiasedRandSelection_1F07;
    }

    /**
     * 设置随机选择最大目标百分数
     *
     * @param mMaxTargetPercentBiasedRandSelection_1F07：随机选择最大目标百分数 16进制字符串
     */
    public void setmMaxTargetPercentBiasedRandSelection_1F07(String mMaxTargetPercentBiasedRandSelection_1F07) {
        this.mMaxTargetPercentBiasedRandSelection_1F07 = mMaxTargetPercentBiasedRandSelection_1F07;
    }

    /**
     * 获取随机选择目标百分数
     *
     * @return 随机选择目标百分数 16进制字符串
     */
    public String getmTargetPercentBiasedRandSelection_1F08() {
        return mTargetPercentBiasedRandSelection_1F08;
    }

    /**
     * 设置随机选择目标百分数
     *
     * @param mTargetPercentBiasedRandSelection_1F08：随机选择目标百分数 16进制字符串
     */
    public void setmTargetPercentBiasedRandSelection_1F08(String mTargetPercentBiasedRandSelection_1F08) {
        this.mTargetPercentBiasedRandSelection_1F08 = mTargetPercentBiasedRandSelection_1F08;
    }

    /**
     * 获取终端拒绝代码（表示拒绝交易代码集合）
     *
     * @return 终端拒绝代码（表示拒绝交易代码集合）16进制字符串
     */
    public String getmTerminalActionCodeDenial_1F05() {
        return mTerminalActionCodeDenial_1F05;
    }

    /**
     * 设置终端拒绝代码（表示拒绝交易代码集合）
     *
     * @param mTerminalActionCodeDenial_1F05：终端拒绝代码（表示拒绝交易代码集合）16进制字符串
     */
    public void setmTerminalActionCodeDenial_1F05(String mTerminalActionCodeDenial_1F05) {
        this.mTerminalActionCodeDenial_1F05 = mTerminalActionCodeDenial_1F05;
    }

    /**
     * 获取终端联机代码
     *
     * @return 终端联机代码 16进制字符串
     */
    public String getmTerminalActionCodeOnline_1F06() {
        return mTerminalActionCodeOnline_1F06;
    }

    /**
     * 设置终端联机代码
     *
     * @param mTerminalActionCodeOnline_1F06：终端联机代码 16进制字符串
     */
    public void setmTerminalActionCodeOnline_1F06(String mTerminalActionCodeOnline_1F06) {
        this.mTerminalActionCodeOnline_1F06 = mTerminalActionCodeOnline_1F06;
    }

    /**
     * 获取终端缺省代码
     *
     * @return 终端缺省代码 16进制字符串
     */
    public String getmTerminalActionCodeDefault_1F04() {
        return mTerminalActionCodeDefault_1F04;
    }

    /**
     * 设置终端缺省代码
     *
     * @param mTerminalActionCodeDefault_1F04：终端缺省代码 16进制字符串
     */
    public void setmTerminalActionCodeDefault_1F04(String mTerminalActionCodeDefault_1F04) {
        this.mTerminalActionCodeDefault_1F04 = mTerminalActionCodeDefault_1F04;
    }

    /**
     * 获取终端能力
     *
     * @return 终端能力 16进制字符串
     */
    public String getmTerminalCapabilities_9F33() {
        return mTerminalCapabilities_9F33;
    }

    /**
     * 设置终端能力
     *
     * @param mTerminalCapabilities_9F33：终端能力 16进制字符串
     */
    public void setmTerminalCapabilities_9F33(String mTerminalCapabilities_9F33) {
        this.mTerminalCapabilities_9F33 = mTerminalCapabilities_9F33;
    }

    /**
     * 获取附加终端能力
     *
     * @return 附加终端能力 16进制字符串
     */
    public String getmAdditionalTerminalCapabilities_9F40() {
        return mAdditionalTerminalCapabilities_9F40;
    }

    /**
     * 设置附加终端能力
     *
     * @param mAdditionalTerminalCapabilities_9F40：附加终端能力 16进制字符串
     */
    public void setmAdditionalTerminalCapabilities_9F40(String mAdditionalTerminalCapabilities_9F40) {
        this.mAdditionalTerminalCapabilities_9F40 = mAdditionalTerminalCapabilities_9F40;
    }

    /**
     * 获取收单方识别符
     *
     * @return 收单方识别符 16进制字符串
     */
    public String getmAcquirerID_9F01() {
        return mAcquirerID_9F01;
    }

    /**
     * 设置收单方识别符
     *
     * @param mAcquirerID_9F01：收单方识别符 16进制字符串
     */
    public void setmAcquirerID_9F01(String mAcquirerID_9F01) {
        this.mAcquirerID_9F01 = mAcquirerID_9F01;
    }

    /**
     * 获取商家分类码
     *
     * @return 商家分类码 16进制字符串
     */
    public String getmMerchantCategoryCode_9F15() {
        return mMerchantCategoryCode_9F15;
    }

    /**
     * 设置商家分类码
     *
     * @param mMerchantCategoryCode_9F15：商家分类码 16进制字符串
     */
    public void setmMerchantCategoryCode_9F15(String mMerchantCategoryCode_9F15) {
        this.mMerchantCategoryCode_9F15 = mMerchantCategoryCode_9F15;
    }

    /**
     * 获取商家标识
     *
     * @return 商家标识 字符串
     */
    public String getmMerchantID_9F16() {
        return mMerchantID_9F16;
    }

    /**
     * 设置商家标识
     *
     * @param mMerchantID_9F16：商家标识 字符串
     */
    public void setmMerchantID_9F16(String mMerchantID_9F16) {
        // Merchant ID is kept as plain text, and toTlvByteArray encodes its characters rather than
        // decoding hex, so readable text belongs here.
        this.mMerchantID_9F16 = mMerchantID_9F16;
    }

    /**
     * 获取商家名字/位置
     *
     * @return 商家名字/位置 字符串
     */
    public String getmMerchantNameLocation_9F4E() {
        return mMerchantNameLocation_9F4E;
    }

    /**
     * 设置商家名字/位置
     *
     * @param mMerchantNameLocation_9F4E：商家名字/位置 字符串
     */
    public void setmMerchantNameLocation_9F4E(String mMerchantNameLocation_9F4E) {
        this.mMerchantNameLocation_9F4E = mMerchantNameLocation_9F4E;
    }

    /**
     * 获取终端识别码
     *
     * @return 终端识别码 字符串
     */
    public String getmTerminalID_9F1C() {
        return mTerminalID_9F1C;
    }

    /**
     * 设置终端识别码
     *
     * @param mTerminalID_9F1C：终端识别码 字符串
     */
    public void setmTerminalID_9F1C(String mTerminalID_9F1C) {
        // Terminal ID is text too, so its length in characters becomes the byte length of the
        // encoded value.
        this.mTerminalID_9F1C = mTerminalID_9F1C;
    }

    /**
     * 获取交易货币指数
     *
     * @return 交易货币指数
     */
    public String getmTransCurrencyExponent_5F36() {
        return mTransCurrencyExponent_5F36;
    }

    /**
     * 设置交易货币指数
     *
     * @param mTransCurrencyExponent_5F36：交易货币指数
     */
    public void setmTransCurrencyExponent_5F36(String mTransCurrencyExponent_5F36) {
        // Stored as hex text like most fields and decoded only when encoding.
        this.mTransCurrencyExponent_5F36 = mTransCurrencyExponent_5F36;
    }

    /**
     * 获取交易参考货币代码
     *
     * @return 交易参考货币代码 16进制字符串
     */
    public String getmTransRefCurrencyCode_9F3C() {
        return mTransRefCurrencyCode_9F3C;
    }

    /**
     * 设置交易参考货币代码
     *
     * @param mTransRefCurrencyCode_9F3C：交易参考货币代码 16进制字符串
     */
    public void setmTransRefCurrencyCode_9F3C(String mTransRefCurrencyCode_9F3C) {
        this.mTransRefCurrencyCode_9F3C = mTransRefCurrencyCode_9F3C;
    }

    /**
     * 获取交易参考货币指数
     *
     * @return 交易参考货币指数 16进制字符串
     */
    public String getmTransRefCurrencyExponent_9F3D() {
        return mTransRefCurrencyExponent_9F3D;
    }

    /**
     * 设置交易参考货币指数
     *
     * @param mTransRefCurrencyExponent_9F3D：交易参考货币指数 16进制字符串
     */
    public void setmTransRefCurrencyExponent_9F3D(String mTransRefCurrencyExponent_9F3D) {
        this.mTransRefCurrencyExponent_9F3D = mTransRefCurrencyExponent_9F3D;
    }

    /**
     * 获取终端风险管理数据
     *
     * @return 终端风险管理数据 16进制字符串
     */
    public String getmTerminalRiskManageData_9F1D() {
        return mTerminalRiskManageData_9F1D;
    }

    /**
     * 设置终端风险管理数据
     *
     * @param mTerminalRiskManageData_9F1D：终端风险管理数据 16进制字符串
     */
    public void setmTerminalRiskManageData_9F1D(String mTerminalRiskManageData_9F1D) {
        this.mTerminalRiskManageData_9F1D = mTerminalRiskManageData_9F1D;
    }

    /**
     * 获取默认交易证书数据对象列表
     *
     * @return 默认交易证书数据对象列表 16进制字符串
     */
    public String getmDefaultTDOL_1F03() {
        return mDefaultTDOL_1F03;
    }

    /**
     * 设置默认交易证书数据对象列表
     *
     * @param mDefaultTDOL_1F03：默认交易证书数据对象列表 16进制字符串
     */
    public void setmDefaultTDOL_1F03(String mDefaultTDOL_1F03) {
        this.mDefaultTDOL_1F03 = mDefaultTDOL_1F03;
    }

    /**
     * 获取强制联机
     *
     * @return 强制联机 16进制字符串
     */
    public String getTransForceOnline_1F0A() {
        return TransForceOnline_1F0A;
    }

    /**
     * 设置强制联机
     *
     * @param transForceOnline_1F0A：强制联机 16进制字符串
     */
    public void setTransForceOnline_1F0A(String transForceOnline_1F0A) {
        // Writes the field by its capitalised name; the parameter differs only in case, so no this
        // qualifier is needed.
        TransForceOnline_1F0A = transForceOnline_1F0A;
    }

    /**
     * 获取是否支持终端最低限额检测
     *
     * @return 终端是否支持终端最低限额检测 16进制字符串
     */
    public String getTransSupportFloorlimitCheck_1F12() {
        return TransSupportFloorlimitCheck_1F12;
    }

    /**
     * 设置是否支持终端最低限额检测
     *
     * @param transSupportFloorlimitCheck_1F12:终端是否支持终端最低限额检测 16进制字符串
     */
    public void setTransSupportFloorlimitCheck_1F12(String transSupportFloorlimitCheck_1F12) {
        TransSupportFloorlimitCheck_1F12 = transSupportFloorlimitCheck_1F12;
    }

    /**
     * 获取是否支持交易日志
     *
     * @return 是否支持交易日志 16进制字符串
     */
    public String getTransSupportTransLog_1F13() {
        return TransSupportTransLog_1F13;
    }

    /**
     * 设置是否支持交易日志
     *
     * @param transSupportTransLog_1F13：是否支持交易日志 16进制字符串
     */
    public void setTransSupportTransLog_1F13(String transSupportTransLog_1F13) {
        TransSupportTransLog_1F13 = transSupportTransLog_1F13;
    }

    /**
     * 获取是否支持终端交易随机选择
     *
     * @return 终端是否支持交易随机选择 16进制字符串
     */
    public String getTransSupportRandomTransSelection_1F15() {
        return TransSupportRandomTransSelection_1F15;
    }

    /**
     * 设置是否支持终端交易随机选择
     *
     * @param transSupportRandomTransSelection_1F15：终端是否支持交易随机选择 16进制字符串
     */
    public void setTransSupportRandomTransSelection_1F15(String transSupportRandomTransSelection_1F15) {
        TransSupportRandomTransSelection_1F15 = transSupportRandomTransSelection_1F15;
    }

    /**
     * 获取是否支持交易速度检查
     *
     * @return 是否支持交易速度检查 16进制字符串
     */
    public String getTransSupportVelocityCheck_1F16() {
        return TransSupportVelocityCheck_1F16;
    }

    /**
     * 设置是否支持交易速度检查
     *
     * @param transSupportVelocityCheck_1F16：是否支持交易速度检查 16进制字符串
     */
    public void setTransSupportVelocityCheck_1F16(String transSupportVelocityCheck_1F16) {
        TransSupportVelocityCheck_1F16 = transSupportVelocityCheck_1F16;
    }

    /**
     * 获取终端国家代码
     *
     * @return 终端国家代码 16进制字符串
     */
    public String getmTerminalCountryCode_9F1A() {
        return mTerminalCountryCode_9F1A;
    }

    /**
     * 设置终端国家代码
     *
     * @param mTerminalCountryCode_9F1A：终端国家代码 16进制字符串
     */
    public void setmTerminalCountryCode_9F1A(String mTerminalCountryCode_9F1A) {
        this.mTerminalCountryCode_9F1A = mTerminalCountryCode_9F1A;
    }

    /**
     * 获取接口设备(IFD)的序列号
     *
     * @return 接口设备(IFD)的序列号 字符串
     */
    public String getmIFDSerial_9F1E() {
        return mIFDSerial_9F1E;
    }

    /**
     * 设置接口设备(IFD)的序列号
     *
     * @param mIFDSerial_9F1E：接口设备(IFD)的序列号 字符串
     */
    public void setmIFDSerial_9F1E(String mIFDSerial_9F1E) {
        // IFD serial is kept as text and encoded by character, not as hex.
        this.mIFDSerial_9F1E = mIFDSerial_9F1E;
    }

    /**
     * 获取终端交易货币代码
     *
     * @return 终端交易货币代码 16进制字符串
     */
    public String getmTransCurrencyCode_5F2A() {
        return mTransCurrencyCode_5F2A;
    }

    /**
     * 设置终端交易货币代码
     *
     * @param mTransCurrencyCode_5F2A：终端交易货币代码 16进制字符串
     */
    public void setmTransCurrencyCode_5F2A(String mTransCurrencyCode_5F2A) {
        this.mTransCurrencyCode_5F2A = mTransCurrencyCode_5F2A;
    }

    /**
     * 获取终端类型
     *
     * @return 终端类型 16进制字符串
     */
    public String getmTerminalType_9F35() {
        return mTerminalType_9F35;
    }

    /**
     * 设置终端类型
     *
     * @param mTerminalType_9F35：终端类型 16进制字符串
     */
    public void setmTerminalType_9F35(String mTerminalType_9F35) {
        // Terminal type is the last tag branch in initCEmvAidBean and is hex text like the other
        // codes.
        this.mTerminalType_9F35 = mTerminalType_9F35;
    }

    /**
     * 设置终端最低限额，左补0至12位；超过12位时不做修改
     *
     * @param mTerminalFloorLimit_9F1B：终端最低限额
     */
    public void setmTerminalFloorLimit_9F1B(Long mTerminalFloorLimit_9F1B) {
        // String.valueOf gives decimal digits, so 5000 becomes "5000"; toTlvByteArray later
        // decodes these digits with hexToBytes, so each decimal digit fills one nibble.
        String FloorLimit = String.valueOf(mTerminalFloorLimit_9F1B);
        // More than 12 digits returns without changing the field and without any error; 12 digits
        // allows values up to 999,999,999,999.
        if (FloorLimit.length() > 12) {
            return;
        }

        String padded = "";
        // Count of zeros needed to reach 12 characters: for 5000, len = 12 - 4 = 8, giving
        // "000000005000".
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; i++) {
            padded = padded + "0";
        }
        padded = padded + FloorLimit;

        // The stored value is exactly 12 characters, an even length, so hexToBytes needs no
        // odd-length pad and yields six bytes.
        this.mTerminalFloorLimit_9F1B = padded;
    }
}
