/*
 * Holds one application's terminal configuration as text fields and serializes it into a TLV byte
 * array. Values arrive through the plain setters, through initCUnionPayBean (which routes a tag
 * name to its setter), or through the long overloads (which zero-pad an amount to twelve decimal
 * digits). toTlvByteArray wraps each non-empty field in a TLV keyed by a PaymentTags entry, has
 * TlvUtil render the map as hex text, appends ExtraTags, and decodes the result to bytes with
 * hexToBytes. equals and hashCode cover the same nineteen fields, so two beans match only when
 * every value matches.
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

public class CUnionPayBean implements Serializable {
    /**
     * Each field holds its value as hex digits, except IFDSerial_9F1E, which toTlvByteArray
     * encodes from the string's own characters. An empty string means the tag is not set and is
     * left out of the TLV output, which is why every field starts as "" rather than null.
     */
    protected String ASI_1F14 = "";
    protected String TransType_9C = "";
    protected String TransTypeBitmap_1F62 = "";
    protected String KernelID_1F60 = "";

    protected String AID_9F06 = "";
    protected String IFDSerial_9F1E = "";
    protected String AppVersionNumber_9F09 = "";
    protected String TerminalType_9F35 = "";
    protected String StatusCheck_1F32 = "";
    protected String ZeroAmountAllowed_1F33 = "";

    protected String AcquirerID_9F01 = "";
    protected String TransCurrencyCode_5F2A = "";
    protected String TerminalTransactionQualifier_9F66 = "";
    protected String TerminalFloorLimit_9F1B = "";
    protected String ReaderContactlessFloorLimit_DF8123 = "";
    protected String CVMRequiredLimit_DF8126 = "";
    protected String ReaderContactlessTransactionLimit_DF8124 = "";
    protected String ExtendedSelectionSupportFlag_1F38 = "";
    /**
     * Holds already-encoded hex TLV text that toTlvByteArray appends verbatim after the generated
     * tags. It is never parsed or checked against the other fields, so a tag repeated here appears
     * twice in the output.
     */
    protected String ExtraTags = "";

    /**
     * Sets only the AID; every other field stays "" and is omitted from the TLV output until it is
     * set.
     */
    public CUnionPayBean(String AID) {
        this.AID_9F06 = AID;
    }

    public CUnionPayBean() {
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

    public void setTransType_9C(String transtype_9c) {
        this.TransType_9C = transtype_9c;
    }

    public String getTransTypeBitmap_1F62() {
        return TransTypeBitmap_1F62;
    }

    public void setTransTypeBitmap_1F62(String transTypeBitmap_1F62) {
        this.TransTypeBitmap_1F62 = transTypeBitmap_1F62;
    }

    /**
     * Unlike setTransTypeBitmap_1F62, this does not store its argument as given. It stores
     * whatever BytesUtils.parseTypes builds from the comma-separated group string.
     */
    public void setTransTypeGroup_1F62(String group) {
        this.TransTypeBitmap_1F62 = BytesUtils.parseTypes(group, ",");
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
        this.AcquirerID_9F01 = acquirerID_9F01;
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
        this.AppVersionNumber_9F09 = appVersionNumber_9F09;
    }

    public String getTerminalType_9F35() {
        return TerminalType_9F35;
    }

    public void setTerminalType_9F35(String terminalType_9F35) {
        this.TerminalType_9F35 = terminalType_9F35;
    }

    public String getStatusCheck_1F32() {
        return StatusCheck_1F32;
    }

    public void setStatusCheck_1F32(String statusCheck_1F32) {
        this.StatusCheck_1F32 = statusCheck_1F32;
    }

    public String getZeroAmountAllowed_1F33() {
        return ZeroAmountAllowed_1F33;
    }

    public void setZeroAmountAllowed_1F33(String zeroAmountAllowed_1F33) {
        this.ZeroAmountAllowed_1F33 = zeroAmountAllowed_1F33;
    }

    public String getTransCurrencyCode_5F2A() {
        return TransCurrencyCode_5F2A;
    }

    public void setTransCurrencyCode_5F2A(String transCurrencyCode_5F2A) {
        TransCurrencyCode_5F2A = transCurrencyCode_5F2A;
    }

    public String getTerminalTransactionQualifier_9F66() {
        return TerminalTransactionQualifier_9F66;
    }

    public void setTerminalTransactionQualifier_9F66(String terminalTransactionQualifier_9F66) {
        TerminalTransactionQualifier_9F66 = terminalTransactionQualifier_9F66;
    }

    public String getReaderContactlessFloorLimit_DF8123() {
        return ReaderContactlessFloorLimit_DF8123;
    }

    public String getTerminalFloorLimit_9F1B() {
        return TerminalFloorLimit_9F1B;
    }

    public void setTerminalFloorLimit_9F1B(String TerminalFloorLimit_9F1B) {
        this.TerminalFloorLimit_9F1B = TerminalFloorLimit_9F1B;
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
     * Routes a tag name to the matching setter, comparing case-insensitively, so "df8123" and
     * "DF8123" both reach setReaderContactlessFloorLimit_DF8123. Unknown tags fall through every
     * branch and are silently ignored. ExtraTags cannot be set this way. The value is stored as
     * given with no hex check, and the tag must not be null because equalsIgnoreCase is called on
     * it.
     */
    public void initCUnionPayBean(String tag, String value) {
        if (tag.equalsIgnoreCase("1F14"))
            this.setASI_1F14(value);
        else if (tag.equalsIgnoreCase("9C"))
            this.setTransType_9C(value);
        else if (tag.equalsIgnoreCase("1F62"))
            this.setTransTypeBitmap_1F62(value);
        else if (tag.equalsIgnoreCase("1F60"))
            this.setKernelID_1F60(value);
        else if (tag.equalsIgnoreCase("9F01"))
            this.setAcquirerID_9F01(value);
        else if (tag.equalsIgnoreCase("9F06"))
            this.setAID_9F06(value);

        else if (tag.equalsIgnoreCase("9F1E"))
            this.setIFDSerial_9F1E(value);
        else if (tag.equalsIgnoreCase("9F09"))
            this.setAppVersionNumber_9F09(value);
        else if (tag.equalsIgnoreCase("9F35"))
            this.setTerminalType_9F35(value);
        else if (tag.equalsIgnoreCase("1F32"))
            this.setStatusCheck_1F32(value);
        else if (tag.equalsIgnoreCase("1F33"))
            this.setZeroAmountAllowed_1F33(value);

        else if (tag.equalsIgnoreCase("5F2A"))
            this.setTransCurrencyCode_5F2A(value);
        else if (tag.equalsIgnoreCase("9F66"))
            this.setTerminalTransactionQualifier_9F66(value);
        else if (tag.equalsIgnoreCase("9F1B"))
            this.setTerminalFloorLimit_9F1B(value);
        else if (tag.equalsIgnoreCase("DF8123"))
            this.setReaderContactlessFloorLimit_DF8123(value);
        else if (tag.equalsIgnoreCase("DF8126"))
            this.setCVMRequiredLimit_DF8126(value);

        else if (tag.equalsIgnoreCase("DF8124"))
            this.setReaderContactlessTransactionLimit_DF8124(value);
        else if (tag.equalsIgnoreCase("1F38"))
            this.setExtendedSelectionSupportFlag_1F38(value);
    }

    /**
     * Two beans are equal only when all nineteen fields match, ExtraTags included. Objects.equals
     * treats two null fields as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means a subclass instance never equals a CUnionPayBean,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        CUnionPayBean that = (CUnionPayBean) o;
        return !(!Objects.equals(AID_9F06, that.AID_9F06) || !Objects.equals(ASI_1F14, that.ASI_1F14) || !Objects.equals(TransType_9C, that.TransType_9C) || !Objects.equals(TransTypeBitmap_1F62, that.TransTypeBitmap_1F62) || !Objects.equals(KernelID_1F60, that.KernelID_1F60) || !Objects.equals(AcquirerID_9F01, that.AcquirerID_9F01) || !Objects.equals(IFDSerial_9F1E, that.IFDSerial_9F1E) || !Objects.equals(AppVersionNumber_9F09, that.AppVersionNumber_9F09) || !Objects.equals(TerminalType_9F35, that.TerminalType_9F35) || !Objects.equals(StatusCheck_1F32, that.StatusCheck_1F32) || !Objects.equals(ZeroAmountAllowed_1F33, that.ZeroAmountAllowed_1F33) || !Objects.equals(TransCurrencyCode_5F2A, that.TransCurrencyCode_5F2A) || !Objects.equals(TerminalTransactionQualifier_9F66, that.TerminalTransactionQualifier_9F66) || !Objects.equals(TerminalFloorLimit_9F1B, that.TerminalFloorLimit_9F1B) || !Objects.equals(ReaderContactlessFloorLimit_DF8123, that.ReaderContactlessFloorLimit_DF8123) || !Objects.equals(CVMRequiredLimit_DF8126, that.CVMRequiredLimit_DF8126) || !Objects.equals(ReaderContactlessTransactionLimit_DF8124, that.ReaderContactlessTransactionLimit_DF8124) || !Objects.equals(ExtendedSelectionSupportFlag_1F38, that.ExtendedSelectionSupportFlag_1F38) || !Objects.equals(ExtraTags, that.ExtraTags));
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, keeping the equals/hashCode contract. A
        // field added to one must be added to the other.
        return Objects.hash(AID_9F06, ASI_1F14, TransType_9C, TransTypeBitmap_1F62,
                KernelID_1F60, AcquirerID_9F01, IFDSerial_9F1E, AppVersionNumber_9F09,
                TerminalType_9F35, StatusCheck_1F32, ZeroAmountAllowed_1F33, TransCurrencyCode_5F2A,
                TerminalTransactionQualifier_9F66, TerminalFloorLimit_9F1B,
                ReaderContactlessFloorLimit_DF8123, CVMRequiredLimit_DF8126,
                ReaderContactlessTransactionLimit_DF8124, ExtendedSelectionSupportFlag_1F38,
                ExtraTags);
    }

    @Override
    public String toString() {
        // Puts each field on its own line with its value in single quotes, so an unset field shows
        // as ''.
        return "CUnionPayBean{" +
                "\nASI_1F14 ='" + ASI_1F14 + '\'' +
                "\n, TransType_9C ='" + TransType_9C + '\'' +
                "\n, TransTypeBitmap_1F62 ='" + TransTypeBitmap_1F62 + '\'' +
                "\n, KernelID_1F60  ='" + KernelID_1F60 + '\'' +
                "\n, AcquirerID_9F01  ='" + AcquirerID_9F01 + '\'' +
                "\n, AID_9F06  ='" + AID_9F06 + '\'' +
                "\n, IFDSerial_9F1E  ='" + IFDSerial_9F1E + '\'' +
                "\n, AppVersionNumber_9F09  ='" + AppVersionNumber_9F09 + '\'' +
                "\n, TerminalType_9F35  ='" + TerminalType_9F35 + '\'' +
                "\n, StatusCheck_1F32  ='" + StatusCheck_1F32 + '\'' +
                "\n, ZeroAmountAllowed_1F33  ='" + ZeroAmountAllowed_1F33 + '\'' +
                "\n, TransCurrencyCode_5F2A  ='" + TransCurrencyCode_5F2A + '\'' +
                "\n, TerminalTransactionQualifier_9F66 ='" + TerminalTransactionQualifier_9F66 + '\'' +
                "\n, TerminalFloorLimit_9F1B ='" + TerminalFloorLimit_9F1B + '\'' +
                "\n, ReaderContactlessFloorLimit_DF8123 ='" + ReaderContactlessFloorLimit_DF8123 + '\'' +
                "\n, CVMRequiredLimit_DF8126 ='" + CVMRequiredLimit_DF8126 + '\'' +
                "\n, ReaderContactlessTransactionLimit_DF8124 ='" + ReaderContactlessTransactionLimit_DF8124 + '\'' +
                "\n, ExtendedSelectionSupportFlag_1F38 ='" + ExtendedSelectionSupportFlag_1F38 + '\'' +
                "\n, ExtraTags ='" + ExtraTags + '\'' +
                '\n' +
                '}';
    }

    /**
     * Decodes a hex string into bytes, two characters per byte. A null input yields a one-byte
     * array holding zero instead of throwing.
     */
    private byte[] hexToBytes(String s) {
        if (s == null) {
            byte[] err = {0};
            return err;
        }
        // Odd lengths get a leading zero, so "ABC" becomes "0ABC" and decodes to the two bytes
        // 0x0A and 0xBC.
        if (s.length() % 2 == 1)
            s = "0" + s;

        byte[] bs;
        int h, l;
        char c;

        // Upper-casing lets lower-case input decode, because the letter branch below subtracts
        // 'A'.
        s = s.toUpperCase();
        bs = new byte[s.length() / 2];
        // i indexes output bytes while ii walks the string two characters per byte, so ii always
        // equals 2*i at the top of each pass.
        for (int i = 0, ii = 0; i < bs.length; i++) {
            c = s.charAt(ii++);
            // Digits map through c - '0' and letters through c - 'A' + 10. For "BC", 'B' gives 11,
            // which shifts to 0xB0; 'C' gives 12; OR-ing them yields 0xBC.
            h = (c <= '9') ? (c - '0') : ((c - 'A') + 10);
            h = h << 4;
            c = s.charAt(ii++);
            l = (c <= '9') ? (c - '0') : ((c - 'A') + 10);
            bs[i] = (byte) (h | l);
        }
        return bs;
    }

    /**
     * Builds the full TLV payload: one entry per non-empty field, rendered to hex by TlvUtil,
     * followed by ExtraTags, then decoded to bytes. The order of entries within the generated part
     * is whatever TlvUtil produces from a HashMap; the code here imposes no order.
     */
    public byte[] toTlvByteArray() {
        // Keyed by tag, so each tag appears at most once in the generated part; a second put for
        // the same tag would replace the first.
        Map<ITag, TLV> tagMap = new HashMap<ITag, TLV>();
        // Only the empty string counts as unset. A null field passes this test and hexToBytes then
        // encodes it as a single zero byte.
        if (!"".equals(ASI_1F14)) {
            TLV tlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(ASI_1F14));
            tagMap.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, tlv);
        }

        if (!"".equals(KernelID_1F60)) {
            TLV tlv = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(KernelID_1F60));
            tagMap.put(PaymentTags.FT_KERNAL_ID, tlv);
        }
        if (!"".equals(TransType_9C)) {
            TLV tlv = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(TransType_9C));
            tagMap.put(PaymentTags.TRANSACTION_TYPE, tlv);
        }

        if (!"".equals(TransTypeBitmap_1F62)) {
            TLV tlv = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP, hexToBytes(TransTypeBitmap_1F62));
            tagMap.put(PaymentTags.FT_TRANS_TYPE_BITMAP, tlv);
        }

        if (!"".equals(AID_9F06)) {
            TLV tlv = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(AID_9F06));
            tagMap.put(PaymentTags.AID_TERMINAL, tlv);
        }
        if (!"".equals(StatusCheck_1F32)) {
            TLV tlv = new TLV(PaymentTags.FT_STATUS_CHECK_SUPPORT, hexToBytes(StatusCheck_1F32));
            tagMap.put(PaymentTags.FT_STATUS_CHECK_SUPPORT, tlv);
        }

        if (!"".equals(ZeroAmountAllowed_1F33)) {
            TLV tlv = new TLV(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, hexToBytes(ZeroAmountAllowed_1F33));
            tagMap.put(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, tlv);
        }
        if (!"".equals(TransCurrencyCode_5F2A)) {
            TLV tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(TransCurrencyCode_5F2A));
            tagMap.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlv);
        }

        if (!"".equals(AcquirerID_9F01)) {
            TLV tlv = new TLV(PaymentTags.ACQUIRER_IDENTIFIER, hexToBytes(AcquirerID_9F01));
            tagMap.put(PaymentTags.ACQUIRER_IDENTIFIER, tlv);
        }
        if (!"".equals(IFDSerial_9F1E)) {
            // The serial number is encoded from the string's characters with the platform default
            // charset, not hex-decoded. An 8-character serial therefore becomes 8 value bytes.
            TLV tlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, IFDSerial_9F1E.getBytes());
            tagMap.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, tlv);
        }
        if (!"".equals(TerminalType_9F35)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(TerminalType_9F35));
            tagMap.put(PaymentTags.TERMINAL_TYPE, tlv);
        }
        if (!"".equals(AppVersionNumber_9F09)) {
            TLV tlv = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL, hexToBytes(AppVersionNumber_9F09));
            tagMap.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL, tlv);
        }


        if (!"".equals(TerminalTransactionQualifier_9F66)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_TRANSACTION_QUALIFIERS, hexToBytes(TerminalTransactionQualifier_9F66));
            tagMap.put(PaymentTags.TERMINAL_TRANSACTION_QUALIFIERS, tlv);
        }
        if (!"".equals(TerminalFloorLimit_9F1B)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(TerminalFloorLimit_9F1B));
            tagMap.put(PaymentTags.TERMINAL_FLOOR_LIMIT, tlv);
        }

        if (!"".equals(ExtendedSelectionSupportFlag_1F38)) {
            TLV tlv = new TLV(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, hexToBytes(ExtendedSelectionSupportFlag_1F38));
            tagMap.put(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, tlv);
        }
        if (!"".equals(ReaderContactlessFloorLimit_DF8123)) {
            TLV tlv = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(ReaderContactlessFloorLimit_DF8123));
            tagMap.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(CVMRequiredLimit_DF8126)) {
            TLV tlv = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(CVMRequiredLimit_DF8126));
            tagMap.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, tlv);
        }
        if (!"".equals(ReaderContactlessTransactionLimit_DF8124)) {
            TLV tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(ReaderContactlessTransactionLimit_DF8124));
            tagMap.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, tlv);
        }

        // Renders the map as hex text, which is why the finished string goes back through
        // hexToBytes below.
        String azTrans = TlvUtil.getTlvString(tagMap);
        // Logs only the generated TLV text, before ExtraTags is appended.
        LogUtil.e("FTSDK", "PURE azTrans " + azTrans);
        // ExtraTags is joined as text before decoding. If the combined length is odd, hexToBytes
        // prepends a single zero to the whole string, shifting every nibble that follows.
        azTrans += ExtraTags;
        return hexToBytes(azTrans);
    }

    /**
     * Formats an amount as exactly twelve decimal digits, left-padded with zeros. For example,
     * 5000 becomes "000000005000", which toTlvByteArray decodes into the six bytes 00 00 00 00 50
     * 00.
     */
    public void setCVMRequiredLimit_DF8126(long CVMRequiredLimit_DF8126) {
        int i;
        String FloorLimit = String.valueOf(CVMRequiredLimit_DF8126);
        String temp = "";
        // A value with more than twelve characters is rejected by returning early, so the
        // previously stored limit stays in place and the caller gets no signal.
        if (FloorLimit.length() > 12) return;
        // k is the number of zeros to add. For 5000, the length is 4, so k is 8.
        int k = 12 - FloorLimit.length();
        for (i = 0; i < k; i++) {
            temp = temp + "0";
        }
        temp = temp + FloorLimit;

        this.CVMRequiredLimit_DF8126 = temp;
    }

    /**
     * Same twelve-digit zero-padding as the CVM limit overload. An over-long value leaves the
     * current floor limit unchanged.
     */
    public void setReaderContactlessFloorLimit_DF8123(long readerContactlessFloorLimit_DF8123) {
        int i;
        String FloorLimit = String.valueOf(readerContactlessFloorLimit_DF8123);
        String temp = "";
        if (FloorLimit.length() > 12) return;
        int k = 12 - FloorLimit.length();
        for (i = 0; i < k; i++) {
            temp = temp + "0";
        }
        temp = temp + FloorLimit;

        ReaderContactlessFloorLimit_DF8123 = temp;
    }

    /**
     * Same twelve-digit padding. For example, 150000 is stored as "000000150000", and an over-long
     * value is ignored without changing the field.
     */
    public void setReaderContactlessTransactionLimit_DF8124(long cltransactionFloorLimit_DF8124) {
        int i;
        String FloorLimit = String.valueOf(cltransactionFloorLimit_DF8124);
        String temp = "";
        if (FloorLimit.length() > 12) return;
        int k = 12 - FloorLimit.length();
        for (i = 0; i < k; i++) {
            temp = temp + "0";
        }
        temp = temp + FloorLimit;

        ReaderContactlessTransactionLimit_DF8124 = temp;
    }

    /**
     * Same twelve-digit padding, written into TerminalFloorLimit_9F1B. Values longer than twelve
     * characters are dropped silently.
     */
    public void setTerminalFloorLimit_9F1B(long terminalFloorLimit_9F1B) {
        int i;
        String FloorLimit = String.valueOf(terminalFloorLimit_9F1B);
        String temp = "";
        if (FloorLimit.length() > 12) return;
        int k = 12 - FloorLimit.length();
        for (i = 0; i < k; i++) {
            temp = temp + "0";
        }
        temp = temp + FloorLimit;

        TerminalFloorLimit_9F1B = temp;
    }
}
