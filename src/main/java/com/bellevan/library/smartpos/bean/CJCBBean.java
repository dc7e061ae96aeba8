/*
 * Holds one application's terminal and reader settings as strings, one per tag, and turns them
 * into a single TLV byte block. Values come in through the typed setters, through initCJCBBean's
 * tag-name dispatch, or through the long overloads at the end, which zero-pad amounts to 12
 * digits. toTlvByteArray wraps each non-empty field in a TLV, has TlvUtil serialize the map to a
 * string, appends ExtraTags and hex-decodes the whole result. An empty string means "not
 * configured" throughout, so a field left at its default never reaches the output.
 */
package com.bellevan.library.smartpos.bean;

import com.bellevan.library.smartpos.util.BytesUtils;
import com.bellevan.library.smartpos.util.ITag;
import com.bellevan.library.smartpos.util.LogUtil;
import com.bellevan.library.smartpos.util.TLV;
import com.bellevan.library.smartpos.util.TlvUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import static com.bellevan.library.smartpos.util.PaymentTags.*;

/**
 * Every field is a String, so the bean serializes with no custom code. Each field holds hex
 * digits, except IFDSerial_9F1E and MerchantNameLocation_9F4E, which toTlvByteArray sends as raw
 * text bytes.
 */
public class CJCBBean implements Serializable {
    /**
     * Starts as the empty string rather than null because toTlvByteArray tests each field against
     * "" to decide whether to emit it. The same default applies to every field below.
     */
    protected String AID_9F06 = "";
    protected String ASI_1F14 = "";
    protected String TransType_9C = "";
    /**
     * Holds the bitmap as hex. setTransTypeGroup_1F62 can fill it from a comma-separated list
     * instead.
     */
    protected String TransTypeBitmap_1F62 = "";
    protected String KernelID_1F60 = "";

    /**
     * Amount fields such as 9F1B and DF8123 to DF8126 end up as 12-digit strings when set through
     * the long overloads at the end of the class. When set through the String setters, they are
     * stored as given.
     */
    protected String AcquirerID_9F01 = "";
    protected String AppVersionNumber_9F09 = "";
    protected String IFDSerial_9F1E = "";
    protected String TerminalType_9F35 = "";
    protected String TransCurrencyCode_5F2A = "";
    protected String TerminalActionCodeDefault_1F04 = "";
    protected String TerminalActionCodeDenial_1F05 = "";
    protected String TerminalActionCodeOnline_1F06 = "";
    protected String MerchantCategoryCode_9F15 = "";//商户类别码
    protected String TerminalCountryCode_9F1A = "";
    protected String MerchantNameLocation_9F4E = "";
    protected String TransCurrencyExponent_5F36 = "";
    protected String MaxTargetPercentBiasedRandSelection_1F07 = "";
    protected String TargetPercentBiasedRandSelection_1F08 = "";
    protected String ThresholdValueBiasedRandSelection_1F09 = "";
    protected String CombinationOptions_1F39 = "";
    protected String StaticTerminalInterchangeProfile_1F3A = "";
    protected String TerminalFloorLimit_9F1B = "";
    protected String ReaderContactlessFloorLimit_DF8123 = "";
    protected String CVMRequiredLimit_DF8126 = "";
    protected String ReaderContactlessTransactionLimit_DF8124 = "";
    protected String RemovalTimeout_1F27 = "";
    protected String ExtendedSelectionSupportFlag_1F38 = "";

    /**
     * Holds TLV data already in hex text and is appended verbatim after the generated tags. It is
     * never parsed or checked, and initCJCBBean cannot set it, so only setExtraTags fills it. It
     * should hold an even number of hex digits, because an odd total length makes hexToBytes put a
     * zero in front of the whole combined string.
     */
    protected String ExtraTags = "";

    /**
     * Leaves every field empty, so toTlvByteArray builds no TLV from fields until values are set.
     */
    public CJCBBean() {
    }
    /**
     * Presets only the AID. All other fields stay empty and are skipped during serialization.
     */
    public CJCBBean(String aid_9F06) {
        AID_9F06 = aid_9F06;
    }

    public String getASI_1F14() {
        return ASI_1F14;
    }

    public void setASI_1F14(String ASI_1F14) {
        this.ASI_1F14 = ASI_1F14;
    }

    public String getTransType_9C() {
        return TransType_9C;
    }

    public void setTransType_9C(String TransType_9C) {
        this.TransType_9C = TransType_9C;
    }

    public String getTransTypeBitmap_1F62() {
        return TransTypeBitmap_1F62;
    }

    public void setTransTypeBitmap_1F62(String TransTypeBitmap_1F62) {
        this.TransTypeBitmap_1F62 = TransTypeBitmap_1F62;
    }

    /**
     * Hands the comma-separated group to BytesUtils.parseTypes and stores its result in the same
     * field that setTransTypeBitmap_1F62 writes, so whichever of the two runs last wins.
     */
    public void setTransTypeGroup_1F62(String transTypeGroup_1F62) {
        this.TransTypeBitmap_1F62 = BytesUtils.parseTypes(transTypeGroup_1F62,",");
    }

    public String getKernelID_1F60() {
        return KernelID_1F60;
    }

    public void setKernelID_1F60(String KernelID_1F60) {
        this.KernelID_1F60 = KernelID_1F60;
    }

    public String getAcquirerID_9F01() {
        return AcquirerID_9F01;
    }

    public void setAcquirerID_9F01(String acquirerID_9F01) {
        AcquirerID_9F01 = acquirerID_9F01;
    }

    public String getAID_9F06() {
        return AID_9F06;
    }

    public void setAID_9F06(String AID_9F06) {
        this.AID_9F06 = AID_9F06;
    }

    public String getIFDSerial_9F1E() {
        return IFDSerial_9F1E;
    }

    public void setIFDSerial_9F1E(String IFDSerial_9F1E) {
        this.IFDSerial_9F1E = IFDSerial_9F1E;
    }

    public String getAppVersionNumber_9F09() {
        return AppVersionNumber_9F09;
    }

    public void setAppVersionNumber_9F09(String appVersionNumber_9F09) {
        AppVersionNumber_9F09 = appVersionNumber_9F09;
    }

    public String getTerminalType_9F35() {
        return TerminalType_9F35;
    }

    public void setTerminalType_9F35(String terminalType_9F35) {
        TerminalType_9F35 = terminalType_9F35;
    }

    public String getTransCurrencyCode_5F2A() {
        return TransCurrencyCode_5F2A;
    }

    public void setTransCurrencyCode_5F2A(String transCurrencyCode_5F2A) {
        TransCurrencyCode_5F2A = transCurrencyCode_5F2A;
    }

    public String getTerminalActionCodeDefault_1F04() {
        return TerminalActionCodeDefault_1F04;
    }

    public void setTerminalActionCodeDefault_1F04(String terminalActionCodeDefault_1F04) {
        TerminalActionCodeDefault_1F04 = terminalActionCodeDefault_1F04;
    }

    public String getTerminalActionCodeDenial_1F05() {
        return TerminalActionCodeDenial_1F05;
    }

    public void setTerminalActionCodeDenial_1F05(String terminalActionCodeDenial_1F05) {
        TerminalActionCodeDenial_1F05 = terminalActionCodeDenial_1F05;
    }

    public String getTerminalActionCodeOnline_1F06() {
        return TerminalActionCodeOnline_1F06;
    }

    public void setTerminalActionCodeOnline_1F06(String terminalActionCodeOnline_1F06) {
        TerminalActionCodeOnline_1F06 = terminalActionCodeOnline_1F06;
    }

    public String getMerchantCategoryCode_9F15() {
        return MerchantCategoryCode_9F15;
    }

    public void setMerchantCategoryCode_9F15(String merchantCategoryCode_9F15) {
        MerchantCategoryCode_9F15 = merchantCategoryCode_9F15;
    }

    public String getTerminalCountryCode_9F1A() {
        return TerminalCountryCode_9F1A;
    }

    public void setTerminalCountryCode_9F1A(String terminalCountryCode_9F1A) {
        TerminalCountryCode_9F1A = terminalCountryCode_9F1A;
    }

    public String getMerchantNameLocation_9F4E() {
        return MerchantNameLocation_9F4E;
    }

    public void setMerchantNameLocation_9F4E(String merchantNameLocation_9F4E) {
        MerchantNameLocation_9F4E = merchantNameLocation_9F4E;
    }

    public String getTransCurrencyExponent_5F36() {
        return TransCurrencyExponent_5F36;
    }

    public void setTransCurrencyExponent_5F36(String transCurrencyExponent_5F36) {
        TransCurrencyExponent_5F36 = transCurrencyExponent_5F36;
    }

    public String getMaxTargetPercentBiasedRandSelection_1F07() {
        return MaxTargetPercentBiasedRandSelection_1F07;
    }

    public void setMaxTargetPercentBiasedRandSelection_1F07(String maxTargetPercentBiasedRandSelection_1F07) {
        MaxTargetPercentBiasedRandSelection_1F07 = maxTargetPercentBiasedRandSelection_1F07;
    }

    public String getTargetPercentBiasedRandSelection_1F08() {
        return TargetPercentBiasedRandSelection_1F08;
    }

    public void setTargetPercentBiasedRandSelection_1F08(String targetPercentBiasedRandSelection_1F08) {
        TargetPercentBiasedRandSelection_1F08 = targetPercentBiasedRandSelection_1F08;
    }

    public String getThresholdValueBiasedRandSelection_1F09() {
        return ThresholdValueBiasedRandSelection_1F09;
    }

    public void setThresholdValueBiasedRandSelection_1F09(String thresholdValueBiasedRandSelection_1F09) {
        ThresholdValueBiasedRandSelection_1F09 = thresholdValueBiasedRandSelection_1F09;
    }

    public String getCombinationOptions_1F39() {
        return CombinationOptions_1F39;
    }

    public void setCombinationOptions_1F39(String combinationOptions_1F39) {
        CombinationOptions_1F39 = combinationOptions_1F39;
    }

    public String getStaticTerminalInterchangeProfile_1F3A() {
        return StaticTerminalInterchangeProfile_1F3A;
    }

    public void setStaticTerminalInterchangeProfile_1F3A(String staticTerminalInterchangeProfile_1F3A) {
        StaticTerminalInterchangeProfile_1F3A = staticTerminalInterchangeProfile_1F3A;
    }

    public String getReaderContactlessFloorLimit_DF8123() {
        return ReaderContactlessFloorLimit_DF8123;
    }

    public void setReaderContactlessFloorLimit_DF8123(String readerContactlessFloorLimit_DF8123) {
        ReaderContactlessFloorLimit_DF8123 = readerContactlessFloorLimit_DF8123;
    }

    public String getCVMRequiredLimit_DF8126() {
        return CVMRequiredLimit_DF8126;
    }

    public void setCVMRequiredLimit_DF8126(String CVMRequiredLimit_DF8126) {
        this.CVMRequiredLimit_DF8126 = CVMRequiredLimit_DF8126;
    }

    public String getReaderContactlessTransactionLimit_DF8124() {
        return ReaderContactlessTransactionLimit_DF8124;
    }

    public void setReaderContactlessTransactionLimit_DF8124(String TransactionFloorLimit_DF8124) {
        ReaderContactlessTransactionLimit_DF8124 = TransactionFloorLimit_DF8124;
    }

    public String getRemovalTimeout_1F27() {
        return RemovalTimeout_1F27;
    }

    public void setRemovalTimeout_1F27(String emovalTimeout_1F27) {
        RemovalTimeout_1F27 = emovalTimeout_1F27;
    }

    public String getExtendedSelectionSupportFlag_1F38() {
        return ExtendedSelectionSupportFlag_1F38;
    }

    public void setExtendedSelectionSupportFlag_1F38(String extendedSelectionSupportFlag_1F38) {
        ExtendedSelectionSupportFlag_1F38 = extendedSelectionSupportFlag_1F38;
    }

    public String getTerminalFloorLimit_9F1B() {
        return TerminalFloorLimit_9F1B;
    }

    public void setTerminalFloorLimit_9F1B(String terminalFloorLimit_9F1B) {
        TerminalFloorLimit_9F1B = terminalFloorLimit_9F1B;
    }

    /**
     * Decodes hex text at two characters per byte, working on an upper-cased copy so lower-case
     * digits decode the same. A null input yields a one-byte array holding zero instead of an
     * exception, and an empty string yields an empty array.
     */
    private byte[] hexToBytes(String hexStr) {
        if (hexStr == null) {
            byte[] err = {(byte)0};
            return err;
        }
        if (hexStr.length() % 2 == 1) {
            // A leading zero keeps the last byte whole, so "1A2" becomes "01A2" and decodes to
            // 0x01, 0xA2 instead of dropping a digit.
            hexStr = "0" + hexStr;
        }
        hexStr = hexStr.toUpperCase();
        byte[] bs = new byte[hexStr.length() / 2];

        // ii walks the characters while i walks the output. The charAt(ii++) inside the body plus
        // the ii++ in the header move ii forward by two per byte.
        for (int ii = 0, i = 0; i < bs.length; i++, ii++) {
            char c = hexStr.charAt(ii++);
            // Digits map by their offset from '0' and letters by their offset from 'A' plus 10.
            // For "A2", 'A' gives 10, the shift makes 160, '2' ORs in 2, and 162 is stored as the
            // byte 0xA2.
            int h = c <= '9' ? c - '0' : (c - 'A' + 10);
            h <<= 4;
            c = hexStr.charAt(ii);
            h |= c <= '9' ? c - '0' : (c - 'A' + 10);
            bs[i] = (byte) h;
        }
        return bs;
    }

    /**
     * Builds the tag map one field at a time, and each non-empty field becomes exactly one TLV
     * keyed by its tag constant. Most values are hex-decoded, but the two text fields use
     * String.getBytes with the platform default charset. A field set to null is not skipped,
     * because "".equals(null) is false, so a hex field then encodes as the single zero byte that
     * hexToBytes returns for null.
     */
    public byte[] toTlvByteArray() {
        // A HashMap keeps no insertion order. The order of tags in the output is therefore
        // whatever TlvUtil.getTlvString makes of this map, not necessarily the order of the checks
        // below.
        Map<ITag, TLV> tagMap = new HashMap<>();
        TLV tlv = null;
        // Each block below repeats one pattern: test for empty, build a TLV, store it under its
        // own tag constant. Every constant is used once, so no block overwrites another.
        if (!"".equals(ASI_1F14)) {
            tlv = new TLV(FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(ASI_1F14));
            tagMap.put(FT_APPLICATION_SELECTION_INDICATOR, tlv);
        }
        if (!"".equals(TransType_9C)) {
            tlv = new TLV(TRANSACTION_TYPE, hexToBytes(TransType_9C));
            tagMap.put(TRANSACTION_TYPE, tlv);
        }
        // The bitmap is sent as stored, whether it came straight from setTransTypeBitmap_1F62 or
        // from the comma list via setTransTypeGroup_1F62.
        if (!"".equals(TransTypeBitmap_1F62)) {
            tlv = new TLV(FT_TRANS_TYPE_BITMAP, hexToBytes(TransTypeBitmap_1F62));
            tagMap.put(FT_TRANS_TYPE_BITMAP, tlv);
        }
        if (!"".equals(KernelID_1F60)) {
            tlv = new TLV(FT_KERNAL_ID, hexToBytes(KernelID_1F60));
            tagMap.put(FT_KERNAL_ID, tlv);
        }
        if (!"".equals(AID_9F06)) {
            tlv = new TLV(AID_TERMINAL, hexToBytes(AID_9F06));
            tagMap.put(AID_TERMINAL, tlv);
        }
        if (!"".equals(TransCurrencyCode_5F2A)) {
            tlv = new TLV(TRANSACTION_CURRENCY_CODE, hexToBytes(TransCurrencyCode_5F2A));
            tagMap.put(TRANSACTION_CURRENCY_CODE, tlv);
        }
        if (!"".equals(TransCurrencyExponent_5F36)) {
            tlv = new TLV(TRANSACTION_CURRENCY_EXP, hexToBytes(TransCurrencyExponent_5F36));
            tagMap.put(TRANSACTION_CURRENCY_EXP, tlv);
        }
        if (!"".equals(AcquirerID_9F01)) {
            tlv = new TLV(ACQUIRER_IDENTIFIER, hexToBytes(AcquirerID_9F01));
            tagMap.put(ACQUIRER_IDENTIFIER, tlv);
        }
        if (!"".equals(IFDSerial_9F1E)) {
            // The serial is sent as the bytes of the string, not hex-decoded, so "12345678" yields
            // eight character bytes rather than four decoded bytes.
            tlv = new TLV(INTERFACE_DEVICE_SERIAL_NUMBER, IFDSerial_9F1E.getBytes());
            tagMap.put(INTERFACE_DEVICE_SERIAL_NUMBER, tlv);
        }
        if (!"".equals(TerminalType_9F35)) {
            tlv = new TLV(TERMINAL_TYPE, hexToBytes(TerminalType_9F35));
            tagMap.put(TERMINAL_TYPE, tlv);
        }
        if (!"".equals(TerminalCountryCode_9F1A)) {
            tlv = new TLV(TERMINAL_COUNTRY_CODE, hexToBytes(TerminalCountryCode_9F1A));
            tagMap.put(TERMINAL_COUNTRY_CODE, tlv);
        }
        if (!"".equals(MerchantNameLocation_9F4E)) {
            // Merchant name and location are also sent as text bytes, so this field holds readable
            // text, not hex.
            tlv = new TLV(MERCHANT_NAME_AND_LOCATION, MerchantNameLocation_9F4E.getBytes());
            tagMap.put(MERCHANT_NAME_AND_LOCATION, tlv);
        }
        if (!"".equals(AppVersionNumber_9F09)) {
            tlv = new TLV(APP_VERSION_NUMBER_TERMINAL, hexToBytes(AppVersionNumber_9F09));
            tagMap.put(APP_VERSION_NUMBER_TERMINAL, tlv);
        }
        if (!"".equals(TerminalActionCodeDefault_1F04)) {
            tlv = new TLV(FT_TERMINAL_ACTION_CODE_DEFAULT, hexToBytes(TerminalActionCodeDefault_1F04));
            tagMap.put(FT_TERMINAL_ACTION_CODE_DEFAULT, tlv);
        }
        if (!"".equals(TerminalActionCodeDenial_1F05)) {
            tlv = new TLV(FT_TERMINAL_ACTION_CODE_DENIAL, hexToBytes(TerminalActionCodeDenial_1F05));
            tagMap.put(FT_TERMINAL_ACTION_CODE_DENIAL, tlv);
        }
        if (!"".equals(TerminalActionCodeOnline_1F06)) {
            tlv = new TLV(FT_TERMINAL_ACTION_CODE_ONLINE, hexToBytes(TerminalActionCodeOnline_1F06));
            tagMap.put(FT_TERMINAL_ACTION_CODE_ONLINE, tlv);
        }
        if (!"".equals(MerchantCategoryCode_9F15)) {
            tlv = new TLV(MERCHANT_CATEGORY_CODE, hexToBytes(MerchantCategoryCode_9F15));
            tagMap.put(MERCHANT_CATEGORY_CODE, tlv);
        }
        if (!"".equals(MaxTargetPercentBiasedRandSelection_1F07)) {
            tlv = new TLV(FT_MAXIMUM_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, hexToBytes(MaxTargetPercentBiasedRandSelection_1F07));
            tagMap.put(FT_MAXIMUM_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, tlv);
        }
        if (!"".equals(TargetPercentBiasedRandSelection_1F08)) {
            tlv = new TLV(FT_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, hexToBytes(TargetPercentBiasedRandSelection_1F08));
            tagMap.put(FT_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, tlv);
        }
        if (!"".equals(ThresholdValueBiasedRandSelection_1F09)) {
            tlv = new TLV(FT_THRESHOLD_VALUE_FOR_BIASED_RANDOM_SELECTION, hexToBytes(ThresholdValueBiasedRandSelection_1F09));
            tagMap.put(FT_THRESHOLD_VALUE_FOR_BIASED_RANDOM_SELECTION, tlv);
        }
        if (!"".equals(CombinationOptions_1F39)) {
            tlv = new TLV(FT_COMBINATION_OPTIONS, hexToBytes(CombinationOptions_1F39));
            tagMap.put(FT_COMBINATION_OPTIONS, tlv);
        }
        if (!"".equals(StaticTerminalInterchangeProfile_1F3A)) {
            tlv = new TLV(FT_STATIC_TERMINAL_INTERCHANGE_PROFILE, hexToBytes(StaticTerminalInterchangeProfile_1F3A));
            tagMap.put(FT_STATIC_TERMINAL_INTERCHANGE_PROFILE, tlv);
        }
        if (!"".equals(TerminalFloorLimit_9F1B)) {
            // A limit padded by the long setter, such as 1500 stored as "000000001500", becomes a
            // six-byte value 00 00 00 00 15 00 here.
            tlv = new TLV(TERMINAL_FLOOR_LIMIT, hexToBytes(TerminalFloorLimit_9F1B));
            tagMap.put(TERMINAL_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(RemovalTimeout_1F27)) {
            tlv = new TLV(FT_REMOVAL_TIMEOUT, hexToBytes(RemovalTimeout_1F27));
            tagMap.put(FT_REMOVAL_TIMEOUT, tlv);
        }
        if (!"".equals(ExtendedSelectionSupportFlag_1F38)) {
            tlv = new TLV(FT_EXTENDED_SELECTION_SUPPORT_FLAG, hexToBytes(ExtendedSelectionSupportFlag_1F38));
            tagMap.put(FT_EXTENDED_SELECTION_SUPPORT_FLAG, tlv);
        }
        if (!"".equals(ReaderContactlessFloorLimit_DF8123)) {
            tlv = new TLV(READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(ReaderContactlessFloorLimit_DF8123));
            tagMap.put(READER_CONTACTLESS_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(CVMRequiredLimit_DF8126)) {
            tlv = new TLV(READER_CMV_REQUIRED_LIMIT, hexToBytes(CVMRequiredLimit_DF8126));
            tagMap.put(READER_CMV_REQUIRED_LIMIT, tlv);
        }
        if (!"".equals(ReaderContactlessTransactionLimit_DF8124)) {
            tlv = new TLV(READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(ReaderContactlessTransactionLimit_DF8124));
            tagMap.put(READER_CL_TRANSACTION_LIMIT_NO_CMV, tlv);
        }

        // The serialized map is hex-decoded below, so getTlvString's output is treated as hex
        // text.
        String azTrans = TlvUtil.getTlvString(tagMap);
        // Logged before ExtraTags is appended, so the log shows only the tags built from fields.
        LogUtil.e("FTSDK", "JCB azTrans " + azTrans);

        // This is plain string concatenation. ExtraTags lands after all generated TLVs with no
        // duplicate check, so a tag present in both appears twice in the output.
        azTrans = azTrans + ExtraTags;

        // The combined string is decoded in one pass. With even-length parts the result equals the
        // two decoded blocks joined, but an odd total length shifts every byte by one digit.
        return hexToBytes(azTrans);
    }


    /**
     * Routes a tag name to its String setter, ignoring case, so "9f06" and "9F06" both set the
     * AID. The value is stored as given, with no padding or hex check. Unknown tags fall through
     * every branch and change nothing, as does "ExtraTags". A null tag throws NullPointerException
     * from equalsIgnoreCase.
     */
    public void initCJCBBean(String tag, String value) {
        if (tag.equalsIgnoreCase("1F14")) {
            setASI_1F14(value);
        } else if (tag.equalsIgnoreCase("9C")) {
            setTransType_9C(value);
        } else if (tag.equalsIgnoreCase("1F62")) {
            // 1F62 goes to the raw bitmap setter, so a comma list passed here is stored
            // unconverted. setTransTypeGroup_1F62 is the converting path.
            setTransTypeBitmap_1F62(value);
        } else if (tag.equalsIgnoreCase("1F60")) {
            setKernelID_1F60(value);
        } else if (tag.equalsIgnoreCase("9F01")) {
            setAcquirerID_9F01(value);
        } else if (tag.equalsIgnoreCase("9F06")) {
            setAID_9F06(value);
        } else if (tag.equalsIgnoreCase("9F1E")) {
            setIFDSerial_9F1E(value);
        } else if (tag.equalsIgnoreCase("9F09")) {
            setAppVersionNumber_9F09(value);
        } else if (tag.equalsIgnoreCase("9F35")) {
            setTerminalType_9F35(value);
        } else if (tag.equalsIgnoreCase("5F2A")) {
            setTransCurrencyCode_5F2A(value);
        } else if (tag.equalsIgnoreCase("1F04")) {
            setTerminalActionCodeDefault_1F04(value);
        } else if (tag.equalsIgnoreCase("1F05")) {
            setTerminalActionCodeDenial_1F05(value);
        } else if (tag.equalsIgnoreCase("1F06")) {
            setTerminalActionCodeOnline_1F06(value);
        } else if (tag.equalsIgnoreCase("9F15")) {
            setMerchantCategoryCode_9F15(value);
        } else if (tag.equalsIgnoreCase("9F1A")) {
            setTerminalCountryCode_9F1A(value);
        } else if (tag.equalsIgnoreCase("9F4E")) {
            setMerchantNameLocation_9F4E(value);
        } else if (tag.equalsIgnoreCase("5F36")) {
            setTransCurrencyExponent_5F36(value);
        } else if (tag.equalsIgnoreCase("1F07")) {
            setMaxTargetPercentBiasedRandSelection_1F07(value);
        } else if (tag.equalsIgnoreCase("1F08")) {
            setTargetPercentBiasedRandSelection_1F08(value);
        } else if (tag.equalsIgnoreCase("1F09")) {
            setThresholdValueBiasedRandSelection_1F09(value);
        } else if (tag.equalsIgnoreCase("1F39")) {
            setCombinationOptions_1F39(value);
        } else if (tag.equalsIgnoreCase("9F1B")) {
            // 9F1B and the DF81 limits also reach their String overloads here. Callers must supply
            // the already padded 12-digit form to get the same bytes the long setters produce.
            setTerminalFloorLimit_9F1B(value);
        } else if (tag.equalsIgnoreCase("1F3A")) {
            setStaticTerminalInterchangeProfile_1F3A(value);
        } else if (tag.equalsIgnoreCase("DF8123")) {
            setReaderContactlessFloorLimit_DF8123(value);
        } else if (tag.equalsIgnoreCase("DF8126")) {
            setCVMRequiredLimit_DF8126(value);
        } else if (tag.equalsIgnoreCase("DF8124")) {
            setReaderContactlessTransactionLimit_DF8124(value);
        } else if (tag.equalsIgnoreCase("1F27")) {
            setRemovalTimeout_1F27(value);
        } else if (tag.equalsIgnoreCase("1F38")) {
            setExtendedSelectionSupportFlag_1F38(value);
        }
    }

    /**
     * Two beans are equal only when every field, ExtraTags included, matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // CJCBBean, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        CJCBBean that = (CJCBBean) o;
        // The negated OR chain is true only when no pair differs. Objects.equals treats two null
        // fields as equal instead of throwing.
        return !(!Objects.equals(AID_9F06, that.AID_9F06)
                || !Objects.equals(ASI_1F14, that.ASI_1F14)
                || !Objects.equals(TransType_9C, that.TransType_9C)
                || !Objects.equals(TransTypeBitmap_1F62, that.TransTypeBitmap_1F62)
                || !Objects.equals(KernelID_1F60, that.KernelID_1F60)
                || !Objects.equals(AcquirerID_9F01, that.AcquirerID_9F01)
                || !Objects.equals(IFDSerial_9F1E, that.IFDSerial_9F1E)
                || !Objects.equals(AppVersionNumber_9F09, that.AppVersionNumber_9F09)
                || !Objects.equals(TerminalType_9F35, that.TerminalType_9F35)
                || !Objects.equals(TransCurrencyCode_5F2A, that.TransCurrencyCode_5F2A)
                || !Objects.equals(TerminalActionCodeDefault_1F04, that.TerminalActionCodeDefault_1F04)
                || !Objects.equals(TerminalActionCodeDenial_1F05, that.TerminalActionCodeDenial_1F05)
                || !Objects.equals(TerminalActionCodeOnline_1F06, that.TerminalActionCodeOnline_1F06)
                || !Objects.equals(MerchantCategoryCode_9F15, that.MerchantCategoryCode_9F15)
                || !Objects.equals(TerminalCountryCode_9F1A, that.TerminalCountryCode_9F1A)
                || !Objects.equals(MerchantNameLocation_9F4E, that.MerchantNameLocation_9F4E)
                || !Objects.equals(TransCurrencyExponent_5F36, that.TransCurrencyExponent_5F36)
                || !Objects.equals(MaxTargetPercentBiasedRandSelection_1F07, that.MaxTargetPercentBiasedRandSelection_1F07)
                || !Objects.equals(TargetPercentBiasedRandSelection_1F08, that.TargetPercentBiasedRandSelection_1F08)
                || !Objects.equals(ThresholdValueBiasedRandSelection_1F09, that.ThresholdValueBiasedRandSelection_1F09)
                || !Objects.equals(CombinationOptions_1F39, that.CombinationOptions_1F39)
                || !Objects.equals(TerminalFloorLimit_9F1B, that.TerminalFloorLimit_9F1B)
                || !Objects.equals(StaticTerminalInterchangeProfile_1F3A, that.StaticTerminalInterchangeProfile_1F3A)
                || !Objects.equals(ReaderContactlessFloorLimit_DF8123, that.ReaderContactlessFloorLimit_DF8123)
                || !Objects.equals(CVMRequiredLimit_DF8126, that.CVMRequiredLimit_DF8126)
                || !Objects.equals(ReaderContactlessTransactionLimit_DF8124, that.ReaderContactlessTransactionLimit_DF8124)
                || !Objects.equals(RemovalTimeout_1F27, that.RemovalTimeout_1F27)
                || !Objects.equals(ExtendedSelectionSupportFlag_1F38, that.ExtendedSelectionSupportFlag_1F38)
                || !Objects.equals(ExtraTags, that.ExtraTags));
    }

    /**
     * Hashes exactly the fields that equals compares, ExtraTags included, so equal beans hash
     * alike. Adding a field to one method's list means adding it to the other as well.
     */
    @Override
    public int hashCode() {
        return Objects.hash(AID_9F06, ASI_1F14, TransType_9C, TransTypeBitmap_1F62,
                KernelID_1F60, AcquirerID_9F01, IFDSerial_9F1E, AppVersionNumber_9F09,
                TerminalType_9F35, TransCurrencyCode_5F2A, TerminalActionCodeDefault_1F04,
                TerminalActionCodeDenial_1F05, TerminalActionCodeOnline_1F06,
                MerchantCategoryCode_9F15, TerminalCountryCode_9F1A, MerchantNameLocation_9F4E,
                TransCurrencyExponent_5F36, MaxTargetPercentBiasedRandSelection_1F07,
                TargetPercentBiasedRandSelection_1F08, ThresholdValueBiasedRandSelection_1F09,
                CombinationOptions_1F39, TerminalFloorLimit_9F1B,
                StaticTerminalInterchangeProfile_1F3A, ReaderContactlessFloorLimit_DF8123,
                CVMRequiredLimit_DF8126, ReaderContactlessTransactionLimit_DF8124,
                RemovalTimeout_1F27, ExtendedSelectionSupportFlag_1F38, ExtraTags);
    }

    @Override
    public String toString() {
        // Prints every field on its own line with the raw stored value in quotes, so hex strings
        // appear undecoded, and ExtraTags comes last.
        return "CJCBBean{" +
                "\nASI_1F14 ='" + ASI_1F14 + '\'' +
                "\n, TransType_9C ='" + TransType_9C + '\'' +
                "\n, TransTypeBitmap_1F62 ='" + TransTypeBitmap_1F62 + '\'' +
                "\n, KernelID_1F60 ='" + KernelID_1F60 + '\'' +
                "\n, AcquirerID_9F01 ='" + AcquirerID_9F01 + '\'' +
                "\n, AID_9F06 ='" + AID_9F06 + '\'' +
                "\n, IFDSerial_9F1E ='" + IFDSerial_9F1E + '\'' +
                "\n, AppVersionNumber_9F09 ='" + AppVersionNumber_9F09 + '\'' +
                "\n, TerminalType_9F35 ='" + TerminalType_9F35 + '\'' +
                "\n, TransCurrencyCode_5F2A ='" + TransCurrencyCode_5F2A + '\'' +
                "\n, TerminalActionCodeDefault_1F04 ='" + TerminalActionCodeDefault_1F04 + '\'' +
                "\n, TerminalActionCodeDenial_1F05 ='" + TerminalActionCodeDenial_1F05 + '\'' +
                "\n, TerminalActionCodeOnline_1F06 ='" + TerminalActionCodeOnline_1F06 + '\'' +
                "\n, MerchantCategoryCode_9F15 ='" + MerchantCategoryCode_9F15 + '\'' +
                "\n, TerminalCountryCode_9F1A ='" + TerminalCountryCode_9F1A + '\'' +
                "\n, MerchantNameLocation_9F4E ='" + MerchantNameLocation_9F4E + '\'' +
                "\n, TransCurrencyExponent_5F36 ='" + TransCurrencyExponent_5F36 + '\'' +
                "\n, MaxTargetPercentBiasedRandSelection_1F07 ='" + MaxTargetPercentBiasedRandSelection_1F07 + '\'' +
                "\n, TargetPercentBiasedRandSelection_1F08 ='" + TargetPercentBiasedRandSelection_1F08 + '\'' +
                "\n, ThresholdValueBiasedRandSelection_1F09 ='" + ThresholdValueBiasedRandSelection_1F09 + '\'' +
                "\n, CombinationOptions_1F39 ='" + CombinationOptions_1F39 + '\'' +
                "\n, TerminalFloorLimit_9F1B ='" + TerminalFloorLimit_9F1B + '\'' +
                "\n, StaticTerminalInterchangeProfile_1F3A ='" + StaticTerminalInterchangeProfile_1F3A + '\'' +
                "\n, ReaderContactlessFloorLimit_DF8123 ='" + ReaderContactlessFloorLimit_DF8123 + '\'' +
                "\n, CVMRequiredLimit_DF8126 ='" + CVMRequiredLimit_DF8126 + '\'' +
                "\n, ReaderContactlessTransactionLimit_DF8124 ='" + ReaderContactlessTransactionLimit_DF8124 + '\'' +
                "\n, RemovalTimeout_1F27 ='" + RemovalTimeout_1F27 + '\'' +
                "\n, ExtendedSelectionSupportFlag_1F38 ='" + ExtendedSelectionSupportFlag_1F38 + '\'' +
                "\n, ExtraTags ='" + ExtraTags + '\'' +
                "\n}";
    }

    public String getExtraTags() {
        return ExtraTags;
    }

    /**
     * Stores the string untouched, and toTlvByteArray appends it as is, so it is meant to hold hex
     * text.
     */
    public void setExtraTags(String mExtraTags) {
        this.ExtraTags = mExtraTags;
    }

    /**
     * Zero-pads the decimal amount on the left to exactly 12 digits, so 5000 becomes
     * "000000005000". toTlvByteArray hex-decodes those digits, so 5000 is sent as 00 00 00 00 50
     * 00.
     */
    public void setCVMRequiredLimit_DF8126(long CVMRequiredLimit_DF8126) {
        String FloorLimit = String.valueOf(CVMRequiredLimit_DF8126);
        // A value longer than 12 characters is ignored and the previous value stays, with no sign
        // to the caller that it was rejected.
        if(FloorLimit.length() > 12){return; }
        String padded = "";
        // Adds one '0' per missing digit. For 5000, String.valueOf gives four characters, so the
        // loop runs eight times.
        for (int i = 0, len = 12 - FloorLimit.length(); i < len; i++) {
            padded += "0";
        }
        padded += FloorLimit;
        this.CVMRequiredLimit_DF8126 = padded;
    }

    /**
     * Uses the same padding as the DF8126 overload. 999999999999 has 12 digits and passes
     * unpadded, while 1000000000000 has 13 and leaves the field unchanged.
     */
    public void setReaderContactlessFloorLimit_DF8123(long readerContactlessFloorLimit_DF8123) {
        String FloorLimit = String.valueOf(readerContactlessFloorLimit_DF8123);
        if(FloorLimit.length() > 12){return; }
        String padded = "";
        for (int i = 0, len = 12 - FloorLimit.length(); i < len; i++) {
            padded += "0";
        }
        padded += FloorLimit;
        this.ReaderContactlessFloorLimit_DF8123 = padded;
    }

    /**
     * Applies the same rule to the contactless transaction limit and differs only in the target
     * field, so any change to the padding must be made in all four long setters.
     */
    public void setReaderContactlessTransactionLimit_DF8124(long cltransactionFloorLimit_DF8124) {
        String FloorLimit = String.valueOf(cltransactionFloorLimit_DF8124);
        if(FloorLimit.length() > 12){return; }
        String padded = "";
        for (int i = 0, len = 12 - FloorLimit.length(); i < len; i++) {
            padded += "0";
        }
        padded += FloorLimit;
        this.ReaderContactlessTransactionLimit_DF8124 = padded;
    }

    /**
     * Applies the same 12-digit padding to the terminal floor limit. Java picks this overload for
     * any int or long argument, while a String argument goes to the unpadded setter above.
     */
    public void setTerminalFloorLimit_9F1B(long terminalFloorLimit_9F1B) {
        String FloorLimit = String.valueOf(terminalFloorLimit_9F1B);
        if(FloorLimit.length() > 12){return; }
        String padded = "";
        for (int i = 0, len = 12 - FloorLimit.length(); i < len; i++) {
            padded += "0";
        }
        padded += FloorLimit;
        TerminalFloorLimit_9F1B = padded;
    }
}
