/*
 * Holds one set of contactless limit and option parameters for a program as hex strings, keyed by
 * the tags in their names, and turns them into TLV bytes. Fields are filled by String setters, by
 * initCDRLBean from tag/value pairs, or by long overloads for the four amount limits. The long
 * overloads render the number as 12 zero-padded decimal digits. toTlvByteArray then encodes every
 * non-empty field, so the empty string marks a field as absent, and equals and hashCode both use
 * all nine fields.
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

public class CDRLBean  implements Serializable {
    /**
     * Every field starts as "", meaning not set; toTlvByteArray skips it until a setter gives it a
     * value.
     */
    protected String ProgramID_1F61 = "";
    protected String KernelID_1F60 = "";
    protected String StatusCheck_1F32 = "";
    protected String ZeroAmountAllowed_1F33 = "";
    protected String OnlineOptionOnZeroAmount_1F34 = "";
    protected String TerminalFloorLimit_9F1B = "";
    protected String ReaderContactlessFloorLimit_DF8123 = "";
    protected String CVMRequiredLimit_DF8126 = "";
    protected String ReaderContactlessTransactionLimit_DF8124 = "";

    public CDRLBean() {

    }

    /**
     * Sets only the program ID; every other field stays "" and is left out of the TLV output.
     */
    public CDRLBean(String Programid_1F61) {
        ProgramID_1F61 = Programid_1F61;
    }


    /**
     * Builds one TLV per non-empty field into a map keyed by tag, lets TlvUtil turn the map into
     * one hex string, logs it, and returns that string as bytes. The checks run in a different
     * order from the field list. Because the entries go into a HashMap, the order of these checks
     * does not itself set the output order.
     */
    public byte[] toTlvByteArray() {
        Map<ITag, TLV> tagMap = new HashMap<>();
        TLV tlv;
        // A null field is not equal to "", so it reaches hexToBytes, which encodes it as the
        // single byte 00.
        if (!"".equals(ProgramID_1F61)) {
            tlv = new TLV(PaymentTags.FT_PROGRAM_ID, hexToBytes(ProgramID_1F61));
            tagMap.put(PaymentTags.FT_PROGRAM_ID, tlv);
        }
        if (!"".equals(KernelID_1F60)) {
            tlv = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(KernelID_1F60));
            tagMap.put(PaymentTags.FT_KERNAL_ID, tlv);
        }
        if (!"".equals(StatusCheck_1F32)) {
            tlv = new TLV(PaymentTags.FT_STATUS_CHECK_SUPPORT, hexToBytes(StatusCheck_1F32));
            tagMap.put(PaymentTags.FT_STATUS_CHECK_SUPPORT, tlv);
        }

        if (!"".equals(ZeroAmountAllowed_1F33)) {
            tlv = new TLV(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, hexToBytes(ZeroAmountAllowed_1F33));
            tagMap.put(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, tlv);
        }
        if (!"".equals(OnlineOptionOnZeroAmount_1F34)) {
            tlv = new TLV(PaymentTags.FT_ONLINE_OPTION_ON_ZERO_AMOUNT, hexToBytes(OnlineOptionOnZeroAmount_1F34));
            tagMap.put(PaymentTags.FT_ONLINE_OPTION_ON_ZERO_AMOUNT, tlv);
        }
        if (!"".equals(ReaderContactlessFloorLimit_DF8123)) {
            tlv = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(ReaderContactlessFloorLimit_DF8123));
            tagMap.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(ReaderContactlessTransactionLimit_DF8124)) {
            tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(ReaderContactlessTransactionLimit_DF8124));
            tagMap.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, tlv);
        }
        if (!"".equals(CVMRequiredLimit_DF8126)) {

            tlv = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(CVMRequiredLimit_DF8126));
            tagMap.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, tlv);
        }
        if (!"".equals(TerminalFloorLimit_9F1B)) {

            tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(TerminalFloorLimit_9F1B));
            tagMap.put(PaymentTags.TERMINAL_FLOOR_LIMIT, tlv);
        }

        String azTrans = TlvUtil.getTlvString(tagMap);
        LogUtil.e("FTSDK", "DRL azTrans " + azTrans);
        return hexToBytes(azTrans);
    }


    /**
     * Routes a tag name to its field, ignoring case; unknown tags are dropped without error.
     * Values go through the String setters, so they are stored exactly as given, without the
     * 12-digit padding that the long overloads apply.
     */
    public void initCDRLBean(String tag, String value) {
        if (tag.equalsIgnoreCase("1F61")) {
            setProgramID_1F61(value);
        } else if (tag.equalsIgnoreCase("1F60")) {
            setKernelID_1F60(value);
        } else if (tag.equalsIgnoreCase("1F32")) {
            setStatusCheck_1F32(value);
        } else if (tag.equalsIgnoreCase("1F33")) {
            setZeroAmountAllowed_1F33(value);
        } else if (tag.equalsIgnoreCase("1F34")) {
            setOnlineOptionOnZeroAmount_1F34(value);
        } else if (tag.equalsIgnoreCase("DF8123")) {
            setReaderContactlessFloorLimit_DF8123(value);
        } else if (tag.equalsIgnoreCase("DF8124")) {
            setReaderContactlessTransactionLimit_DF8124(value);
        } else if (tag.equalsIgnoreCase("DF8126")) {
            setCVMRequiredLimit_DF8126(value);
        } else if (tag.equalsIgnoreCase("9F1B")) {
            setTerminalFloorLimit_9F1B(value);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CDRLBean that = (CDRLBean) o;
        // Compares all nine fields; hashCode hashes the same nine, so the two stay consistent.
        return Objects.equals(ProgramID_1F61, that.ProgramID_1F61) &&
                Objects.equals(KernelID_1F60, that.KernelID_1F60) &&
                Objects.equals(StatusCheck_1F32, that.StatusCheck_1F32) &&
                Objects.equals(ZeroAmountAllowed_1F33, that.ZeroAmountAllowed_1F33) &&
                Objects.equals(OnlineOptionOnZeroAmount_1F34, that.OnlineOptionOnZeroAmount_1F34) &&
                Objects.equals(ReaderContactlessFloorLimit_DF8123, that.ReaderContactlessFloorLimit_DF8123) &&
                Objects.equals(CVMRequiredLimit_DF8126, that.CVMRequiredLimit_DF8126) &&
                Objects.equals(ReaderContactlessTransactionLimit_DF8124, that.ReaderContactlessTransactionLimit_DF8124) &&
                Objects.equals(TerminalFloorLimit_9F1B, that.TerminalFloorLimit_9F1B);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ProgramID_1F61, KernelID_1F60, StatusCheck_1F32, ZeroAmountAllowed_1F33,
                OnlineOptionOnZeroAmount_1F34, ReaderContactlessFloorLimit_DF8123, CVMRequiredLimit_DF8126,
                ReaderContactlessTransactionLimit_DF8124, TerminalFloorLimit_9F1B);
    }


    @Override
    public String toString() {
        return "CDRLBean{\n" +
                "ProgramID_1F61='" + ProgramID_1F61 + '\'' +
                "\n, KernelID_1F60 ='" + KernelID_1F60 + '\'' +
                "\n, StatusCheck_1F32 ='" + StatusCheck_1F32 + '\'' +
                "\n, ZeroAmountAllowed_1F33 ='" + ZeroAmountAllowed_1F33 + '\'' +
                "\n, OnlineOptionOnZeroAmount_1F34 ='" + OnlineOptionOnZeroAmount_1F34 + '\'' +
                "\n, ReaderContactlessFloorLimit_DF8123 ='" + ReaderContactlessFloorLimit_DF8123 + '\'' +
                "\n, CVMRequiredLimit_DF8126 ='" + CVMRequiredLimit_DF8126 + '\'' +
                "\n, ReaderContactlessTransactionLimit_DF8124 ='" + ReaderContactlessTransactionLimit_DF8124 + '\'' +
                "\n, TerminalFloorLimit_9F1B ='" + TerminalFloorLimit_9F1B + '\'' +
                "\n}";

    }

    /**
     * Uses the same hex-to-bytes conversion as CCertRevokeListBean: null gives {00}, an odd length
     * gets a leading '0', and each character pair forms one byte, e.g. "0150" gives 01 50.
     */
    private byte[] hexToBytes(String s) {
        if (s == null) {
            byte [] err={(byte)0};
            return err;
        }
        if (s.length() % 2 == 1)
            s = '0' + s;
        s = s.toUpperCase();
        char[] sc = s.toCharArray();
        byte[] bs = new byte[sc.length / 2];
        // i walks the output bytes and ii walks the input characters, two per byte. The
        // upper-casing above sends a-f to the 'A' branch, so "df" becomes 13<<4 | 15 = 0xDF.
        for (int i = 0, ii = 0; i < bs.length; i++) {
            int h = sc[ii++];
            if (h <= '9')
                h = (h - '0') << 4;
            else
                h = ((h - 'A') + 10) << 4;
            int l = sc[ii++];
            if (l <= '9')
                l = l - '0';
            else
                l = (l - 'A') + 10;
            bs[i] = (byte) (h | l);
        }
        return bs;
    }

    public String getProgramID_1F61() {
        return ProgramID_1F61;
    }

    public void setProgramID_1F61(String programID_1F61) {
        ProgramID_1F61 = programID_1F61;
    }

    public String getKernelID_1F60() {
        return KernelID_1F60;
    }

    public void setKernelID_1F60(String kernelID_1F60) {
        KernelID_1F60 = kernelID_1F60;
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

    public String getOnlineOptionOnZeroAmount_1F34() {
        return OnlineOptionOnZeroAmount_1F34;
    }

    public void setOnlineOptionOnZeroAmount_1F34(String onlineOptionOnZeroAmount_1F34) {
        OnlineOptionOnZeroAmount_1F34 = onlineOptionOnZeroAmount_1F34;
    }

    public String getTerminalFloorLimit_9F1B() {
        return TerminalFloorLimit_9F1B;
    }

    public void setTerminalFloorLimit_9F1B(String terminalFloorLimit_9F1B) {
        TerminalFloorLimit_9F1B = terminalFloorLimit_9F1B;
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

    /**
     * This String overload stores the value unchanged; the long overload below pads it.
     */
    public void setReaderContactlessTransactionLimit_DF8124(String transactionFloorLimit_DF8124) {
        ReaderContactlessTransactionLimit_DF8124 = transactionFloorLimit_DF8124;
    }

    /**
     * Renders the amount as 12 decimal digits with leading zeros, e.g. 1500 becomes
     * "000000001500", which hexToBytes later turns into the six bytes 00 00 00 00 15 00.
     */
    public void setCVMRequiredLimit_DF8126(long CVMRequiredLimit_DF8126) {
        String FloorLimit = String.valueOf(CVMRequiredLimit_DF8126);
        // A number with more than 12 digits is ignored, and the field keeps its previous value.
        if (FloorLimit.length() > 12) {
            return;
        }
        String padded = "";
        // len is the number of zeros needed: 12 - 4 = 8 for "1500".
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; i++) {
            padded = padded + "0";
        }
        padded = padded + FloorLimit;

        this.CVMRequiredLimit_DF8126 = padded;
    }

    /**
     * Uses the same 12-digit zero padding as the CVM limit setter, e.g. 0 becomes "000000000000";
     * a value longer than 12 digits leaves the field unchanged.
     */
    public void setReaderContactlessFloorLimit_DF8123(long readerContactlessFloorLimit_DF8123) {
        String FloorLimit = String.valueOf(readerContactlessFloorLimit_DF8123);
        if (FloorLimit.length() > 12) {
            return;
        }
        String padded = "";
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; i++) {
            padded = padded + "0";
        }
        padded = padded + FloorLimit;

        this.ReaderContactlessFloorLimit_DF8123 = padded;
    }

    /**
     * Uses the same padding rule, e.g. 25000 becomes "000000025000"; a value longer than 12 digits
     * is ignored.
     */
    public void setReaderContactlessTransactionLimit_DF8124(long cltransactionFloorLimit_DF8124) {
        String FloorLimit = String.valueOf(cltransactionFloorLimit_DF8124);
        if (FloorLimit.length() > 12) {
            return;
        }
        String padded = "";
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; i++) {
            padded = padded + "0";
        }
        padded = padded + FloorLimit;

        this.ReaderContactlessTransactionLimit_DF8124 = padded;
    }

    /**
     * Uses the same padding rule for the terminal floor limit. For example, 999999999999 (12
     * digits) is stored as is, while 1000000000000 (13 digits) is rejected and the old value
     * stays.
     */
    public void setTerminalFloorLimit_9F1B(long terminalFloorLimit_9F1B) {
        String FloorLimit = String.valueOf(terminalFloorLimit_9F1B);
        if (FloorLimit.length() > 12) {
            return;
        }
        String padded = "";
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; i++) {
            padded = padded + "0";
        }
        padded = padded + FloorLimit;

        this.TerminalFloorLimit_9F1B = padded;
    }


}
