/*
 * Holds one contactless card application's terminal and kernel settings as strings keyed by tag,
 * and encodes the non-empty ones into one TLV byte array. Values arrive through the typed setters
 * or through initCDiscoveBean, which routes a tag name to the matching setter; the long overloads
 * of the four limit setters zero-pad an amount to 12 decimal digits first. toTlvByteArray builds a
 * tag-to-TLV map, has TlvUtil render it as a hex string, appends ExtraTags as given and
 * hex-decodes the result. equals and hashCode both cover all 22 string fields, so two beans that
 * would encode the same way compare equal only if their ExtraTags also match.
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
 * Serializable so a configured bean can be stored or passed whole; every field is a String and so
 * serializes with it.
 */
public class CDiscoverBean implements Serializable {

    /**
     * Each field holds the value for the tag in its suffix as a hex string, apart from
     * IFDSerial_9F1E, which holds plain characters; an empty string means the tag is left out of
     * toTlvByteArray.
     */
    protected String AID_9F06;
    protected String KernelID_1F60;
    protected String ASI_1F14;
    protected String TransType_9C;
    protected String TransTypeBitmap_1F62;
    protected String StatusCheck_1F32;
    protected String ZeroAmountAllowed_1F33;
    protected String ZeroAmountAllowedOffline_1F3D;
    protected String AcquirerID_9F01;
    protected String IFDSerial_9F1E;
    protected String MerchantCategoryCode_9F15;
    protected String AppVersionNumber_9F09;
    protected String TerminalTransactionQualifier_9F66;
    /**
     * The three DF81xx limits and TerminalFloorLimit_9F1B hold 12 decimal digits when set through
     * the long setters, which hexToBytes packs two digits per byte into 6 bytes.
     */
    protected String CVMRequiredLimit_DF8126;
    protected String ReaderContactlessFloorLimit_DF8123;
    protected String ReaderContactlessTransactionLimit_DF8124;
    protected String TerminalCountryCode_9F1A;
    protected String TerminalType_9F35;
    protected String TerminalFloorLimit_9F1B;
    protected String TransCurrencyCode_5F2A;


    /**
     * Not reachable through initCDiscoveBean, which has no "1F38"-only path other than its own
     * branch, so it can be set by tag or by its setter alike.
     */
    protected String ExtendedSelectionSupportFlag_1F38;
    /**
     * Hex text of already-encoded TLV items appended after the map's output; it is not parsed, so
     * it can repeat a tag the map already holds, and it must keep the joined string at even length
     * or hexToBytes prepends a "0" to the whole string and shifts every nibble.
     */
    protected String ExtraTags;

    /**
     * Starts every field empty so a new bean encodes to nothing but ExtraTags, which is also
     * empty, until values are set.
     */
    public CDiscoverBean() {
        AID_9F06 = "";
        KernelID_1F60 = "";
        ASI_1F14 = "";
        TransType_9C = "";
        TransTypeBitmap_1F62 = "";
        StatusCheck_1F32 = "";
        ZeroAmountAllowed_1F33 = "";
        ZeroAmountAllowedOffline_1F3D = "";
        AcquirerID_9F01 = "";
        IFDSerial_9F1E = "";
        MerchantCategoryCode_9F15 = "";
        AppVersionNumber_9F09 = "";
        TerminalTransactionQualifier_9F66 = "";
        CVMRequiredLimit_DF8126 = "";
        ReaderContactlessFloorLimit_DF8123 = "";
        ReaderContactlessTransactionLimit_DF8124 = "";
        TerminalCountryCode_9F1A = "";
        TerminalType_9F35 = "";
        TerminalFloorLimit_9F1B = "";
        TransCurrencyCode_5F2A = "";
        ExtendedSelectionSupportFlag_1F38 = "";
        ExtraTags = "";
    }

    /**
     * Chains to the no-argument constructor first so every other field is empty rather than null
     * before the AID is stored.
     */
    public CDiscoverBean(String AID_9F06) {
        this();
        this.AID_9F06 = AID_9F06;
    }


    /**
     * Builds a TLV for each non-empty field, lets TlvUtil render the map as a hex string, appends
     * ExtraTags and decodes the joined hex into bytes; with every field empty the result is a
     * zero-length array.
     */
    public byte[] toTlvByteArray() {
        TLV tlv = null;
        String azTrans;
        // Keyed by tag, so each tag in the map is encoded at most once; the order the tags come
        // out in is whatever TlvUtil.getTlvString produces from this HashMap.
        Map<ITag, TLV> tagMap = new HashMap<>();

        // Only the empty string skips a tag; a field set to null passes this test and hexToBytes
        // then turns it into a single zero byte.
        if(!("").equals(AID_9F06)){
            // Hex decoding gives the value bytes, e.g. "0A1B" becomes the two bytes 0x0A and 0x1B.
            tlv = new TLV(PaymentTags.AID_TERMINAL,hexToBytes(AID_9F06));
            tagMap.put(PaymentTags.AID_TERMINAL,tlv);
        }

        if(!("").equals(KernelID_1F60)){
            tlv = new TLV(PaymentTags.FT_KERNAL_ID,hexToBytes(KernelID_1F60));
            tagMap.put(PaymentTags.FT_KERNAL_ID,tlv);
        }

        if(!("").equals(ASI_1F14)){
            tlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR,hexToBytes(ASI_1F14));
            tagMap.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR,tlv);
        }

        if(!("").equals(TransType_9C)){
            tlv = new TLV(PaymentTags.TRANSACTION_TYPE,hexToBytes(TransType_9C));
            tagMap.put(PaymentTags.TRANSACTION_TYPE,tlv);
        }

        if(!("").equals(TransTypeBitmap_1F62)){
            tlv = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP,hexToBytes(TransTypeBitmap_1F62));
            tagMap.put(PaymentTags.FT_TRANS_TYPE_BITMAP,tlv);
        }

        if(!("").equals(StatusCheck_1F32)){
            tlv = new TLV(PaymentTags.FT_STATUS_CHECK_SUPPORT,hexToBytes(StatusCheck_1F32));
            tagMap.put(PaymentTags.FT_STATUS_CHECK_SUPPORT,tlv);
        }

        if(!("").equals(ZeroAmountAllowed_1F33)){
            tlv = new TLV(PaymentTags.FT_ZERO_AMOUNT_ALLOWED,hexToBytes(ZeroAmountAllowed_1F33));
            tagMap.put(PaymentTags.FT_ZERO_AMOUNT_ALLOWED,tlv);
        }

        if(!("").equals(ZeroAmountAllowedOffline_1F3D)){
            tlv = new TLV(PaymentTags.FT_ZERO_AMOUNT_ALLOWED_OFFLINE,hexToBytes(ZeroAmountAllowedOffline_1F3D));
            tagMap.put(PaymentTags.FT_ZERO_AMOUNT_ALLOWED_OFFLINE,tlv);
        }

        if(!("").equals(TransCurrencyCode_5F2A)){
            tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE,hexToBytes(TransCurrencyCode_5F2A));
            tagMap.put(PaymentTags.TRANSACTION_CURRENCY_CODE,tlv);
        }

        if(!("").equals(AcquirerID_9F01)){
            tlv = new TLV(PaymentTags.ACQUIRER_IDENTIFIER,hexToBytes(AcquirerID_9F01));
            tagMap.put(PaymentTags.ACQUIRER_IDENTIFIER,tlv);
        }

        // 9F1E is sent as raw characters, not hex-decoded
        if(!("").equals(IFDSerial_9F1E)){
            // String.getBytes uses the platform default charset, so with an ASCII-compatible
            // default "12345678" yields the eight bytes 0x31 to 0x38; a null serial here throws
            // rather than being skipped.
            tlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER,IFDSerial_9F1E.getBytes());
            tagMap.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER,tlv);
        }

        if(!("").equals(TerminalType_9F35)){
            tlv = new TLV(PaymentTags.TERMINAL_TYPE,hexToBytes(TerminalType_9F35));
            tagMap.put(PaymentTags.TERMINAL_TYPE,tlv);
        }

        // Limits set through the long setters are 12 digits, e.g. "000000010000" decodes to 00 00
        // 00 01 00 00.
        if(!("").equals(ReaderContactlessFloorLimit_DF8123)){
            tlv = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT,hexToBytes(ReaderContactlessFloorLimit_DF8123));
            tagMap.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT,tlv);
        }

        if(!("").equals(ReaderContactlessTransactionLimit_DF8124)){
            tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV,hexToBytes(ReaderContactlessTransactionLimit_DF8124));
            tagMap.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV,tlv);
        }

        if(!("").equals(CVMRequiredLimit_DF8126)){
            tlv = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT,hexToBytes(CVMRequiredLimit_DF8126));
            tagMap.put(PaymentTags.READER_CMV_REQUIRED_LIMIT,tlv);
        }

        if(!("").equals(ExtendedSelectionSupportFlag_1F38)){
            tlv = new TLV(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG,hexToBytes(ExtendedSelectionSupportFlag_1F38));
            tagMap.put(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG,tlv);
        }

        if(!("").equals(TerminalCountryCode_9F1A)){
            tlv = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE,hexToBytes(TerminalCountryCode_9F1A));
            tagMap.put(PaymentTags.TERMINAL_COUNTRY_CODE,tlv);
        }

        if(!("").equals(AppVersionNumber_9F09)){
            tlv = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL,hexToBytes(AppVersionNumber_9F09));
            tagMap.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL,tlv);
        }

        if(!("").equals(TerminalFloorLimit_9F1B)){
            tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT,hexToBytes(TerminalFloorLimit_9F1B));
            tagMap.put(PaymentTags.TERMINAL_FLOOR_LIMIT,tlv);
        }

        if(!("").equals(TerminalTransactionQualifier_9F66)){
            tlv = new TLV(PaymentTags.TERMINAL_TRANSACTION_QUALIFIERS,hexToBytes(TerminalTransactionQualifier_9F66));
            tagMap.put(PaymentTags.TERMINAL_TRANSACTION_QUALIFIERS,tlv);
        }

        if(!("").equals(MerchantCategoryCode_9F15)){
            tlv = new TLV(PaymentTags.MERCHANT_CATEGORY_CODE,hexToBytes(MerchantCategoryCode_9F15));
            tagMap.put(PaymentTags.MERCHANT_CATEGORY_CODE,tlv);
        }


        //将HashMap转换成TLV十六进制字符串
        azTrans = TlvUtil.getTlvString(tagMap);

        // Logs only the map's encoding; ExtraTags is added on the next line and so never shows up
        // in this log line.
        LogUtil.e("FTSDK","Discover azTrans " + azTrans);
        // Appending after rendering puts every extra item after all tags from the fields.
        azTrans += ExtraTags;

        // The whole string is decoded in one pass, so an odd combined length gets a single leading
        // "0" for the entire buffer.
        return hexToBytes(azTrans);
    }
    //参数初始化
    public void initCDiscoveBean(String tag, String val){

        if(tag.equalsIgnoreCase("9F06")){
            setAID_9F06(val);
        }else if(tag.equalsIgnoreCase("1F60")){
            setKernelID_1F60(val);
        }else if(tag.equalsIgnoreCase("1F14")){
            setASI_1F14(val);
        }else if(tag.equalsIgnoreCase("9C")){
            setTransType_9C(val);
        }else if(tag.equalsIgnoreCase("1F62")){
            setTransTypeBitmap_1F62(val);
        }else if(tag.equalsIgnoreCase("1F32")){
            setStatusCheck_1F32(val);
        }else if(tag.equalsIgnoreCase("1F33")){
            setZeroAmountAllowed_1F33(val);
        }else if(tag.equalsIgnoreCase("1F3D")){
            setZeroAmountAllowedOffline_1F3D(val);
        }else if(tag.equalsIgnoreCase("5F2A")){
            setTransCurrencyCode_5F2A(val);
        }else if(tag.equalsIgnoreCase("9F01")){
            setAcquirerID_9F01(val);
        }else if(tag.equalsIgnoreCase("9F1E")){
            setIFDSerial_9F1E(val);
        }else if(tag.equalsIgnoreCase("9F35")){
            setTerminalType_9F35(val);
        }else if(tag.equalsIgnoreCase("DF8123")){
            setReaderContactlessFloorLimit_DF8123(val);
        }else if(tag.equalsIgnoreCase("DF8124")){
            setReaderContactlessTransactionLimit_DF8124(val);
        }else if(tag.equalsIgnoreCase("DF8126")){
            setCVMRequiredLimit_DF8126(val);
        }else if(tag.equalsIgnoreCase("1F38")){
            setExtendedSelectionSupportFlag_1F38(val);
        }else if(tag.equalsIgnoreCase("9F1A")){
            setTerminalCountryCode_9F1A(val);
        }else if(tag.equalsIgnoreCase("9F09")){
            setAppVersionNumber_9F09(val);
        }else if(tag.equalsIgnoreCase("9F66")){
            setTerminalTransactionQualifier_9F66(val);
        }else if(tag.equalsIgnoreCase("9F1B")){
            setTerminalFloorLimit_9F1B(val);
        }else if(tag.equalsIgnoreCase("9F15")){
            setMerchantCategoryCode_9F15(val);
        }

    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a CDiscoverBean
     * even with identical fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CDiscoverBean that = (CDiscoverBean) o;
        // Negated chain of mismatches: the result is true only when all 22 fields match under
        // Objects.equals, which also treats two nulls as equal.
        return !(!Objects.equals(AID_9F06, that.AID_9F06)
               || !Objects.equals(KernelID_1F60, that.KernelID_1F60)
               || !Objects.equals(ASI_1F14, that.ASI_1F14)
               || !Objects.equals(TransType_9C, that.TransType_9C)
               || !Objects.equals(TransTypeBitmap_1F62, that.TransTypeBitmap_1F62)
               || !Objects.equals(StatusCheck_1F32, that.StatusCheck_1F32)
               || !Objects.equals(ZeroAmountAllowed_1F33, that.ZeroAmountAllowed_1F33)
               || !Objects.equals(ZeroAmountAllowedOffline_1F3D, that.ZeroAmountAllowedOffline_1F3D)
               || !Objects.equals(TransCurrencyCode_5F2A, that.TransCurrencyCode_5F2A)
               || !Objects.equals(AcquirerID_9F01, that.AcquirerID_9F01)
               || !Objects.equals(IFDSerial_9F1E, that.IFDSerial_9F1E)
               || !Objects.equals(TerminalType_9F35, that.TerminalType_9F35)
               || !Objects.equals(ReaderContactlessFloorLimit_DF8123, that.ReaderContactlessFloorLimit_DF8123)
               || !Objects.equals(CVMRequiredLimit_DF8126, that.CVMRequiredLimit_DF8126)
               || !Objects.equals(ReaderContactlessTransactionLimit_DF8124, that.ReaderContactlessTransactionLimit_DF8124)
               || !Objects.equals(ExtendedSelectionSupportFlag_1F38, that.ExtendedSelectionSupportFlag_1F38)
               || !Objects.equals(TerminalCountryCode_9F1A, that.TerminalCountryCode_9F1A)
               || !Objects.equals(AppVersionNumber_9F09, that.AppVersionNumber_9F09)
               || !Objects.equals(TerminalFloorLimit_9F1B, that.TerminalFloorLimit_9F1B)
               || !Objects.equals(TerminalTransactionQualifier_9F66, that.TerminalTransactionQualifier_9F66)
               || !Objects.equals(MerchantCategoryCode_9F15, that.MerchantCategoryCode_9F15)
               || !Objects.equals(ExtraTags, that.ExtraTags));
    }

    @Override
    public int hashCode() {
        // Hashes the same 22 fields that equals compares, so equal beans always produce the same
        // hash.
        return Objects.hash(AID_9F06, KernelID_1F60, ASI_1F14, TransType_9C, TransTypeBitmap_1F62,
                StatusCheck_1F32, ZeroAmountAllowed_1F33, ZeroAmountAllowedOffline_1F3D,
                TransCurrencyCode_5F2A, AcquirerID_9F01, IFDSerial_9F1E, TerminalType_9F35,
                ReaderContactlessFloorLimit_DF8123, CVMRequiredLimit_DF8126,
                ReaderContactlessTransactionLimit_DF8124, ExtendedSelectionSupportFlag_1F38,
                TerminalCountryCode_9F1A, AppVersionNumber_9F09, TerminalFloorLimit_9F1B,
                TerminalTransactionQualifier_9F66, MerchantCategoryCode_9F15, ExtraTags);
    }

    @Override
    public String toString() {
        // Prints one field per line with its value in quotes, including ExtraTags, for logging a
        // whole configuration.
        return "CDiscoverBean{\n" +
                "mAID_9F06='" + AID_9F06 + '\'' +
                "\n, mKernelID_1F60 ='" + KernelID_1F60 + '\'' +
                "\n, mASI_1F14 ==" + "'" + ASI_1F14 + '\'' +
                "\n, mTransType_9C ='" + TransType_9C + '\'' +
                "\n, mTransTypeBitmap_1F62 ='" + TransTypeBitmap_1F62 + '\'' +
                "\n, mStatusCheck_1F32 =" + "'" + StatusCheck_1F32 + '\'' +
                "\n, mZeroAmountAllowed_1F33 ='" + ZeroAmountAllowed_1F33 + '\'' +
                "\n, mZeroAmountAllowedOffline_1F3D ='" + ZeroAmountAllowedOffline_1F3D + '\'' +
                "\n, mTransCurrencyCode_5F2A =" + "'" + TransCurrencyCode_5F2A + '\'' +
                "\n, mAcquirerID_9F01 ='" + AcquirerID_9F01 + '\'' +
                "\n, mIFDSerial_9F1E ='" + IFDSerial_9F1E + '\'' +
                "\n, mTerminalType_9F35 ="+ "'" + TerminalType_9F35 + '\'' +
                "\n, mReaderContactlessFloorLimit_DF8123 ='" + ReaderContactlessFloorLimit_DF8123 + '\'' +
                "\n, mCVMRequiredLimit_DF8126 ="+ "'" + CVMRequiredLimit_DF8126 + '\'' +
                "\n, mReaderContactlessTransactionLimit_DF8124 ='" + ReaderContactlessTransactionLimit_DF8124 + '\'' +
                "\n, mExtendedSelectionSupportFlag_1F38 ='" + ExtendedSelectionSupportFlag_1F38 + '\'' +
                "\n, mTerminalCountryCode_9F1A ='" + TerminalCountryCode_9F1A + '\'' +
                "\n, AppVersionNumber_9F09 ='" + AppVersionNumber_9F09 + '\'' +
                "\n, TerminalFloorLimit_9F1B ='" + TerminalFloorLimit_9F1B + '\'' +
                "\n, TerminalTransactionQualifier_9F66 ='" + TerminalTransactionQualifier_9F66 + '\'' +
                "\n, MerchantCategoryCode_9F15 ='" + MerchantCategoryCode_9F15 + '\'' +
                "\n, mExtraTags ='" + ExtraTags + '\'' +
                "\n}";
    }

    /**
     * Packs two hex characters into each byte, high nibble first; lowercase works because the
     * string is upper-cased before decoding.
     */
    private byte[] hexToBytes(String azTrans) {
        // A null value becomes one zero byte instead of throwing, so a null field still emits its
        // tag in toTlvByteArray.
        if (null == azTrans) {
            byte[] err = {0};
            return err;
        }

        // An odd length gets a leading zero so the last nibble is not lost, e.g. "ABC" becomes
        // "0ABC" and decodes to 0x0A 0xBC.
        if (azTrans.length() % 2 == 1)
            azTrans = "0" + azTrans;

        azTrans = azTrans.toUpperCase();
        byte[] bs = new byte[azTrans.length() / 2];
        // i counts output bytes and ii counts input characters; ii advances twice per byte, so the
        // loop ends exactly at the end of the padded string.
        for (int i = 0, ii = 0; i < bs.length; ++i) {
            int h, l;
            char hc = azTrans.charAt(ii++);
            // Digits map by their offset from '0' and letters by their offset from 'A' plus 10,
            // e.g. 'F' gives 15.
            if (hc <= '9') {
                h = hc - '0';
            } else {
                h = hc - 'A' + 10;
            }

            // Shifts the first character's value into the high nibble before the second
            // character's value is OR-ed in.
            h <<= 4;

            char lc = azTrans.charAt(ii++);
            if (lc <= '9') {
                l = lc - '0';
            } else {
                l = lc - 'A' + 10;
            }

            // Joins the nibbles, e.g. "3F": h is 3 shifted to 0x30, l is 15, giving 0x3F.
            bs[i] = (byte) (h | l);
        }
        return bs;
    }

    //    获取Discover参数
    public String getAID_9F06() {
        return AID_9F06;
    }

    public void setAID_9F06(String AID_9F06) {
        this.AID_9F06 = AID_9F06;
    }

    public String getKernelID_1F60() {
        return KernelID_1F60;
    }

    public void setKernelID_1F60(String kernelID_1F60) {
        KernelID_1F60 = kernelID_1F60;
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

    public void setTransType_9C(String transType_9C) {
        TransType_9C = transType_9C;
    }

    public String getTransTypeBitmap_1F62() {
        return TransTypeBitmap_1F62;
    }

    public void setTransTypeBitmap_1F62(String transTypeBitmap_1F62) {
        TransTypeBitmap_1F62 = transTypeBitmap_1F62;
    }

    /**
     * Replaces the bitmap with whatever BytesUtils.parseTypes returns for a comma-separated list
     * of transaction types, rather than taking hex directly.
     */
    public void setTransTypeGroup_1F62(String types) {
        TransTypeBitmap_1F62 = BytesUtils.parseTypes(types, ",");
    }

    public String getStatusCheck_1F32() {
        return StatusCheck_1F32;
    }

    public void setStatusCheck_1F32(String statusCheck_1F32) {
        StatusCheck_1F32 = statusCheck_1F32;
    }

    public String getZeroAmountAllowed_1F33() {
        return ZeroAmountAllowed_1F33;
    }

    public void setZeroAmountAllowed_1F33(String zeroAmountAllowed_1F33) {
        ZeroAmountAllowed_1F33 = zeroAmountAllowed_1F33;
    }

    public String getZeroAmountAllowedOffline_1F3D() {
        return ZeroAmountAllowedOffline_1F3D;
    }

    public void setZeroAmountAllowedOffline_1F3D(String zeroAmountAllowedOffline_1F3D) {
        ZeroAmountAllowedOffline_1F3D = zeroAmountAllowedOffline_1F3D;
    }

    public String getAcquirerID_9F01() {
        return AcquirerID_9F01;
    }

    public void setAcquirerID_9F01(String acquirerID_9F01) {
        AcquirerID_9F01 = acquirerID_9F01;
    }

    public String getIFDSerial_9F1E() {
        return IFDSerial_9F1E;
    }

    public void setIFDSerial_9F1E(String IFDSerial_9F1E) {
        this.IFDSerial_9F1E = IFDSerial_9F1E;
    }

    public String getMerchantCategoryCode_9F15() {
        return MerchantCategoryCode_9F15;
    }

    public void setMerchantCategoryCode_9F15(String merchantCategoryCode_9F15) {
        MerchantCategoryCode_9F15 = merchantCategoryCode_9F15;
    }

    public String getAppVersionNumber_9F09() {
        return AppVersionNumber_9F09;
    }

    public void setAppVersionNumber_9F09(String appVersionNumber_9F09) {
        AppVersionNumber_9F09 = appVersionNumber_9F09;
    }

    public String getTerminalTransactionQualifier_9F66() {
        return TerminalTransactionQualifier_9F66;
    }

    public void setTerminalTransactionQualifier_9F66(String terminalTransactionQualifier_9F66) {
        TerminalTransactionQualifier_9F66 = terminalTransactionQualifier_9F66;
    }


    public String getCVMRequiredLimit_DF8126() {
        return CVMRequiredLimit_DF8126;
    }

    public void setCVMRequiredLimit_DF8126(String CVMRequiredLimit_DF8126) {
        this.CVMRequiredLimit_DF8126 = CVMRequiredLimit_DF8126;
    }

    public String getReaderContactlessFloorLimit_DF8123() {
        return ReaderContactlessFloorLimit_DF8123;
    }

    public void setReaderContactlessFloorLimit_DF8123(String readerContactlessFloorLimit_DF8123) {
        ReaderContactlessFloorLimit_DF8123 = readerContactlessFloorLimit_DF8123;
    }

    public String getReaderContactlessTransactionLimit_DF8124() {
        return ReaderContactlessTransactionLimit_DF8124;
    }

    public void setReaderContactlessTransactionLimit_DF8124(String transactionFloorLimit_DF8124) {
        ReaderContactlessTransactionLimit_DF8124 = transactionFloorLimit_DF8124;
    }


    public String getTerminalCountryCode_9F1A() {
        return TerminalCountryCode_9F1A;
    }

    public void setTerminalCountryCode_9F1A(String terminalCountryCode_9F1A) {
        TerminalCountryCode_9F1A = terminalCountryCode_9F1A;
    }

    public String getTerminalType_9F35() {
        return TerminalType_9F35;
    }

    public void setTerminalType_9F35(String terminalType_9F35) {
        TerminalType_9F35 = terminalType_9F35;
    }

    public String getTerminalFloorLimit_9F1B() {
        return TerminalFloorLimit_9F1B;
    }

    public void setTerminalFloorLimit_9F1B(String terminalFloorLimit_9F1B) {
        TerminalFloorLimit_9F1B = terminalFloorLimit_9F1B;
    }

    public String getTransCurrencyCode_5F2A() {
        return TransCurrencyCode_5F2A;
    }

    public void setTransCurrencyCode_5F2A(String transCurrencyCode_5F2A) {
        TransCurrencyCode_5F2A = transCurrencyCode_5F2A;
    }

    public String getExtendedSelectionSupportFlag_1F38() {
        return ExtendedSelectionSupportFlag_1F38;
    }

    public void setExtendedSelectionSupportFlag_1F38(String extendedSelectionSupportFlag_1F38) {
        ExtendedSelectionSupportFlag_1F38 = extendedSelectionSupportFlag_1F38;
    }

    public String getExtraTags() {
        return ExtraTags;
    }

    public void setExtraTags(String extraTags) {
        ExtraTags = extraTags;
    }

    /**
     * Stores an amount as 12 decimal digits, left-padded with zeros, e.g. 10000 becomes
     * "000000010000"; a value whose decimal form is longer than 12 characters is ignored and the
     * previous value is kept.
     */
    public void setCVMRequiredLimit_DF8126(long CVMRequiredLimit_DF8126) {
        String FloorLimit = String.valueOf(CVMRequiredLimit_DF8126);
        // Returns before touching the field, so the caller gets no signal that the amount was
        // dropped.
        if (FloorLimit.length() > 12)
            return;
        String padded = "";
        // Pads by the number of missing digits, e.g. 5 digits need 7 zeros to reach 12.
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; ++i) {
            padded += "0";
        }
        FloorLimit = padded + FloorLimit;

        this.CVMRequiredLimit_DF8126 = FloorLimit;
    }

    /**
     * Same padding rule as the CVM-required overload, writing the contactless floor limit: 12
     * digits, or no change when longer.
     */
    public void setReaderContactlessFloorLimit_DF8123(long readerContactlessFloorLimit_DF8123) {
        String FloorLimit = String.valueOf(readerContactlessFloorLimit_DF8123);
        if (FloorLimit.length() > 12)
            return;
        String padded = "";
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; ++i) {
            padded += "0";
        }
        FloorLimit = padded + FloorLimit;

        this.ReaderContactlessFloorLimit_DF8123 = FloorLimit;
    }

    /**
     * Same 12-digit padding, applied to the contactless transaction limit; longer input leaves the
     * field unchanged.
     */
    public void setReaderContactlessTransactionLimit_DF8124(long cltransactionFloorLimit_DF8124) {
        String FloorLimit = String.valueOf(cltransactionFloorLimit_DF8124);
        if (FloorLimit.length() > 12)
            return;
        String padded = "";
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; ++i) {
            padded += "0";
        }
        FloorLimit = padded + FloorLimit;

        this.ReaderContactlessTransactionLimit_DF8124 = FloorLimit;
    }

    /**
     * Same 12-digit padding for the terminal floor limit, e.g. 0 becomes "000000000000", which
     * decodes to six zero bytes.
     */
    public void setTerminalFloorLimit_9F1B(long terminalFloorLimit_9F1B) {
        String FloorLimit = String.valueOf(terminalFloorLimit_9F1B);
        if (FloorLimit.length() > 12)
            return;
        String padded = "";
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; ++i) {
            padded += "0";
        }
        FloorLimit = padded + FloorLimit;
        this.TerminalFloorLimit_9F1B = FloorLimit;
    }
}
