/*
 * Holds contactless kernel parameters for one AID as hex strings, one field per tag, and turns
 * them into a single TLV byte array. Values come in three ways: the String setters, initCAmexBean
 * (which routes a tag name and a value to the matching setter), or the long overloads (which turn
 * an amount into a 12-digit zero-padded decimal string). toTlvByteArray wraps each non-empty field
 * in a TLV keyed by its PaymentTags constant and lets TlvUtil render the map as hex. It then
 * appends the raw ExtraTags hex and converts the whole string to bytes with the private
 * hexToBytes. equals and hashCode cover the same field set, ExtraTags included.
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

public class CAmexBean implements Serializable {
    /**
     * Each field holds its value as a hex string, except IFDSerial_9F1E, whose characters are
     * emitted as bytes. The empty string is the default and marks a field as unset, so
     * toTlvByteArray leaves that tag out. For the hex fields a null value is not treated as unset:
     * it is emitted as a single 0x00 byte by hexToBytes.
     */
    protected String AID_9F06 = "";  //AID
    protected String KernelID_1F60 = "";//kernelID
    protected String ASI_1F14 = "";
    protected String TransType_9C = "";    //交易类型
    protected String TransTypeBitmap_1F62 = "";    //打开或关闭支持的交易
    protected String AcquirerID_9F01 = "";    //收单行标识符
    protected String IFDSerial_9F1E = "";    //机具序列号
    protected String AppVersionNumber_9F09 = "";
    protected String AdditionalTerminalCapabilities_9F40 = "";
    protected String ContactlessReaderCapabilities_9F6D = "";
    protected String CanConnectIssuer_1F40 = "";
    protected String EnhancedContactlessReaderCapabilities_9F6E = "";
    /**
     * CTLS 交易 CVM 限额
     */
    protected String CVMRequiredLimit_DF8126 = "";
    /**
     * CTLS最低限额
     */
    protected String ReaderContactlessFloorLimit_DF8123 = "";
    /**
     * CTLS交易限额
     */
    protected String ReaderContactlessTransactionLimit_DF8124 = "";
    protected String  RemovalTimeout_1F27 = "";
    protected String TerminalActionCodeDefault_1F04 = "";
    protected String TerminalActionCodeDenial_1F05 = "";
    protected String TerminalActionCodeOnline_1F06 = "";
    protected String TerminalCountryCode_9F1A = "";   //终端国家代码
    protected String TerminalCapabilities_9F33 = "";    //终端能力
    protected String TerminalType_9F35 = "";    //终端类型
    protected String TerminalFloorLimit_9F1B = "";    //终端底限额
    protected String TransCurrencyCode_5F2A = "";      //交易货币代码
    protected String TransCurrencyExponent_5F36 = "";    //货币小数点
    protected String ExtendedSelectionSupportFlag_1F38 = "";    //应用优先支持
    /**
     * This text is appended verbatim after the generated TLVs, so it must be an even-length hex
     * string of complete TLVs. An odd length would make hexToBytes pad the front of the combined
     * string, moving every nibble of the output by one position.
     */
    protected String ExtraTags = "";    //用来设定其他不在以上列表里的Tag，Tlv格式

    /**
     * All fields keep their empty-string defaults until a setter or initCAmexBean fills them.
     */
    public CAmexBean() {
    }

    /**
     * Only the AID is set; every other field stays empty, so only the AID tag is generated until
     * more fields are filled.
     */
    public CAmexBean(String aid) {
        AID_9F06 = aid;
    }

    /**
     * 将已设置的参数转换为TLV字节数组，末尾追加ExtraTags
     *
     * @return TLV字节数组
     */
    public byte[] toTlvByteArray() {

        // HashMap has no ordering of its own, so the order of tags in the result is whatever
        // TlvUtil.getTlvString produces from this map. Each tag constant is put at most once, so
        // no entry is overwritten.
        Map<ITag, TLV> tagMap = new HashMap<>();
        TLV tlv;
        // Every block below follows one rule: a field equal to the empty string is skipped, and
        // anything else is decoded and added under its tag. For the hex fields, null also passes
        // this test and becomes a one-byte zero value.
        if (!"".equals(AID_9F06)) {
            // The hex text becomes the raw TLV value, so an AID of "A00000" yields the three value
            // bytes A0 00 00.
            tlv = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(AID_9F06));
            tagMap.put(PaymentTags.AID_TERMINAL, tlv);
        }

        if (!"".equals(KernelID_1F60)) {
            tlv = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(KernelID_1F60));
            tagMap.put(PaymentTags.FT_KERNAL_ID, tlv);
        }

        if (!"".equals(ASI_1F14)) {
            tlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(ASI_1F14));
            tagMap.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, tlv);
        }

        if (!"".equals(TransType_9C)) {
            tlv = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(TransType_9C));
            tagMap.put(PaymentTags.TRANSACTION_TYPE, tlv);
        }

        if (!"".equals(TransTypeBitmap_1F62)) {
            tlv = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP, hexToBytes(TransTypeBitmap_1F62));
            tagMap.put(PaymentTags.FT_TRANS_TYPE_BITMAP, tlv);
        }

        if (!"".equals(TransCurrencyCode_5F2A)) {
            tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(TransCurrencyCode_5F2A));
            tagMap.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlv);
        }

        if (!"".equals(TransCurrencyExponent_5F36)) {
            tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_EXP, hexToBytes(TransCurrencyExponent_5F36));
            tagMap.put(PaymentTags.TRANSACTION_CURRENCY_EXP, tlv);
        }

        if (!"".equals(AcquirerID_9F01)) {
            tlv = new TLV(PaymentTags.ACQUIRER_IDENTIFIER, hexToBytes(AcquirerID_9F01));
            tagMap.put(PaymentTags.ACQUIRER_IDENTIFIER, tlv);
        }

        // Unlike every other field, the serial number is not hex-decoded. getBytes encodes its
        // characters with the platform default charset, so ASCII text such as "1234" gives the
        // four bytes 31 32 33 34.
        if (!"".equals(IFDSerial_9F1E)) {
            tlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, IFDSerial_9F1E.getBytes());
            tagMap.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, tlv);
        }

        if (!"".equals(TerminalType_9F35)) {
            tlv = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(TerminalType_9F35));
            tagMap.put(PaymentTags.TERMINAL_TYPE, tlv);
        }

        // The reader limits are decoded like the other fields, so "000000010000", as stored by the
        // long setters, becomes the six bytes 00 00 00 01 00 00.
        if (!"".equals(ReaderContactlessFloorLimit_DF8123)) {
            tlv = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(ReaderContactlessFloorLimit_DF8123));
            tagMap.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, tlv);
        }

        if (!"".equals(ReaderContactlessTransactionLimit_DF8124)) {
            tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV,
                hexToBytes(ReaderContactlessTransactionLimit_DF8124));
            tagMap.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, tlv);
        }

        if (!"".equals(CVMRequiredLimit_DF8126)) {
            tlv = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(CVMRequiredLimit_DF8126));
            tagMap.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, tlv);
        }

        if (!"".equals(ExtendedSelectionSupportFlag_1F38)) {
            tlv = new TLV(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG,
                hexToBytes(ExtendedSelectionSupportFlag_1F38));
            tagMap.put(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, tlv);
        }

        if (!"".equals(TerminalCountryCode_9F1A)) {
            tlv = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, hexToBytes(TerminalCountryCode_9F1A));
            tagMap.put(PaymentTags.TERMINAL_COUNTRY_CODE, tlv);
        }

        if (!"".equals(AppVersionNumber_9F09)) {
            tlv = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL, hexToBytes(AppVersionNumber_9F09));
            tagMap.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL, tlv);
        }

        if (!"".equals(AdditionalTerminalCapabilities_9F40)) {
            tlv = new TLV(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES,
                hexToBytes(AdditionalTerminalCapabilities_9F40));
            tagMap.put(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, tlv);
        }

        if (!"".equals(ContactlessReaderCapabilities_9F6D)) {
            tlv = new TLV(PaymentTags.READER_CAPABILITY_AMEX, hexToBytes(ContactlessReaderCapabilities_9F6D));
            tagMap.put(PaymentTags.READER_CAPABILITY_AMEX, tlv);
        }

        if (!"".equals(EnhancedContactlessReaderCapabilities_9F6E)) {
            tlv = new TLV(PaymentTags.ENHANCED_CL_READER_CAPABILITY_AMEX,
                hexToBytes(EnhancedContactlessReaderCapabilities_9F6E));
            tagMap.put(PaymentTags.ENHANCED_CL_READER_CAPABILITY_AMEX, tlv);
        }

        if (!"".equals(CanConnectIssuer_1F40)) {
            tlv = new TLV(PaymentTags.FT_CAN_CONNECT_ISSUER, hexToBytes(CanConnectIssuer_1F40));
            tagMap.put(PaymentTags.FT_CAN_CONNECT_ISSUER, tlv);
        }

        if (!"".equals(RemovalTimeout_1F27)) {
            tlv = new TLV(PaymentTags.FT_REMOVAL_TIMEOUT, hexToBytes(RemovalTimeout_1F27));
            tagMap.put(PaymentTags.FT_REMOVAL_TIMEOUT, tlv);
        }
        if (!"".equals(TerminalActionCodeDefault_1F04)) {
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, hexToBytes(TerminalActionCodeDefault_1F04));
            tagMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, tlv);
        }
        if (!"".equals(TerminalActionCodeDenial_1F05)) {
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, hexToBytes(TerminalActionCodeDenial_1F05));
            tagMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, tlv);
        }
        if (!"".equals(TerminalActionCodeOnline_1F06)) {
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, hexToBytes(TerminalActionCodeOnline_1F06));
            tagMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, tlv);
        }
        if (!"".equals(TerminalFloorLimit_9F1B)) {
            tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(TerminalFloorLimit_9F1B));
            tagMap.put(PaymentTags.TERMINAL_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(TerminalCapabilities_9F33)) {
            tlv = new TLV(PaymentTags.TERMINAL_CAPABILITIES, hexToBytes(TerminalCapabilities_9F33));
            tagMap.put(PaymentTags.TERMINAL_CAPABILITIES, tlv);
        }

        // The generated TLVs are rendered as one hex string and passed to LogUtil.e before
        // ExtraTags is appended, so the logged text holds only the tags built from the fields.
        String azTrans = TlvUtil.getTlvString(tagMap);
        LogUtil.e("FTSDK", "Amex azTrans " + azTrans);
        // ExtraTags is joined as text, not parsed, so its tags are not checked against those
        // already generated. A tag present in both places appears twice in the output.
        azTrans += ExtraTags;
        // The combined string is decoded in one pass, two hex characters per byte.
        return hexToBytes(azTrans);
    }

    /**
     * Tag names are compared ignoring case, so "9f06" and "9F06" both set the AID. An unmatched
     * tag is ignored without error, there is no branch for ExtraTags, and a null tag throws
     * NullPointerException. The value reaches the String setter unchanged, so limits must already
     * be in their 12-digit hex form, because the long overloads are not used here.
     */
    public void initCAmexBean(String tag, String value) {
        if (tag.equalsIgnoreCase("9F06")) {
            setAID_9F06(value);
        } else if (tag.equalsIgnoreCase("1F60")) {
            setKernelID_1F60(value);
        } else if (tag.equalsIgnoreCase("1F14")) {
            setASI_1F14(value);
        } else if (tag.equalsIgnoreCase("9C")) {
            setTransType_9C(value);
        } else if (tag.equalsIgnoreCase("1F62")) {
            setTransTypeBitmap_1F62(value);
        } else if (tag.equalsIgnoreCase("5F2A")) {
            setTransCurrencyCode_5F2A(value);
        } else if (tag.equalsIgnoreCase("5F36")) {
            setTransCurrencyExponent_5F36(value);
        } else if (tag.equalsIgnoreCase("9F01")) {
            setAcquirerID_9F01(value);
        } else if (tag.equalsIgnoreCase("9F1E")) {
            setIFDSerial_9F1E(value);
        } else if (tag.equalsIgnoreCase("9F35")) {
            setTerminalType_9F35(value);
        } else if (tag.equalsIgnoreCase("DF8123")) {
            setReaderContactlessFloorLimit_DF8123(value);
        } else if (tag.equalsIgnoreCase("DF8124")) {
            setReaderContactlessTransactionLimit_DF8124(value);
        } else if (tag.equalsIgnoreCase("DF8126")) {
            setCVMRequiredLimit_DF8126(value);
        } else if (tag.equalsIgnoreCase("1F38")) {
            setExtendedSelectionSupportFlag_1F38(value);
        } else if (tag.equalsIgnoreCase("9F1A")) {
            setTerminalCountryCode_9F1A(value);
        } else if (tag.equalsIgnoreCase("9F09")) {
            setAppVersionNumber_9F09(value);
        } else if (tag.equalsIgnoreCase("9F40")) {
            setAdditionalTerminalCapabilities_9F40(value);
        } else if (tag.equalsIgnoreCase("9F6D")) {
            setContactlessReaderCapabilities_9F6D(value);
        } else if (tag.equalsIgnoreCase("9F6E")) {
            setEnhancedContactlessReaderCapabilities_9F6E(value);
        } else if (tag.equalsIgnoreCase("1F40")) {
            setCanConnectIssuer_1F40(value);
        } else if (tag.equalsIgnoreCase("1F27")) {
            setRemovalTimeout_1F27(value);
        } else if (tag.equalsIgnoreCase("1F04")) {
            setTerminalActionCodeDefault_1F04(value);
        } else if (tag.equalsIgnoreCase("1F05")) {
            setTerminalActionCodeDenial_1F05(value);
        } else if (tag.equalsIgnoreCase("1F06")) {
            setTerminalActionCodeOnline_1F06(value);
        } else if (tag.equalsIgnoreCase("9F1B")) {
            setTerminalFloorLimit_9F1B(value);
        } else if (tag.equalsIgnoreCase("9F33")) {
            setTerminalCapabilities_9F33(value);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Compares all 26 tag fields plus ExtraTags as strings, so "9f06" and "9F06" count as
        // different values even though hexToBytes decodes them to the same bytes. The getClass
        // test means a subclass instance is never equal to a plain CAmexBean.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CAmexBean that = (CAmexBean) o;
        // The negated OR of negated comparisons is true only when every pair matches; the first
        // mismatch stops evaluation.
        return !(!Objects.equals(AID_9F06, that.AID_9F06) || !Objects.equals(KernelID_1F60, that.KernelID_1F60) || !Objects.equals(ASI_1F14, that.ASI_1F14) || !Objects.equals(TransType_9C, that.TransType_9C) || !Objects.equals(TransTypeBitmap_1F62, that.TransTypeBitmap_1F62) || !Objects.equals(TransCurrencyCode_5F2A, that.TransCurrencyCode_5F2A) || !Objects.equals(TransCurrencyExponent_5F36, that.TransCurrencyExponent_5F36) || !Objects.equals(AcquirerID_9F01, that.AcquirerID_9F01) || !Objects.equals(IFDSerial_9F1E, that.IFDSerial_9F1E) || !Objects.equals(TerminalType_9F35, that.TerminalType_9F35) || !Objects.equals(ReaderContactlessFloorLimit_DF8123, that.ReaderContactlessFloorLimit_DF8123) || !Objects.equals(CVMRequiredLimit_DF8126, that.CVMRequiredLimit_DF8126) || !Objects.equals(ReaderContactlessTransactionLimit_DF8124, that.ReaderContactlessTransactionLimit_DF8124) || !Objects.equals(ExtendedSelectionSupportFlag_1F38, that.ExtendedSelectionSupportFlag_1F38) || !Objects.equals(TerminalCountryCode_9F1A, that.TerminalCountryCode_9F1A) || !Objects.equals(AppVersionNumber_9F09, that.AppVersionNumber_9F09) || !Objects.equals(AdditionalTerminalCapabilities_9F40, that.AdditionalTerminalCapabilities_9F40) || !Objects.equals(ContactlessReaderCapabilities_9F6D, that.ContactlessReaderCapabilities_9F6D) || !Objects.equals(EnhancedContactlessReaderCapabilities_9F6E, that.EnhancedContactlessReaderCapabilities_9F6E) || !Objects.equals(CanConnectIssuer_1F40, that.CanConnectIssuer_1F40) || !Objects.equals(RemovalTimeout_1F27, that.RemovalTimeout_1F27) || !Objects.equals(TerminalActionCodeDefault_1F04, that.TerminalActionCodeDefault_1F04) || !Objects.equals(TerminalActionCodeDenial_1F05, that.TerminalActionCodeDenial_1F05) || !Objects.equals(TerminalActionCodeOnline_1F06, that.TerminalActionCodeOnline_1F06) || !Objects.equals(TerminalFloorLimit_9F1B, that.TerminalFloorLimit_9F1B) || !Objects.equals(TerminalCapabilities_9F33, that.TerminalCapabilities_9F33) || !Objects.equals(ExtraTags, that.ExtraTags));
    }

    @Override
    public int hashCode() {
        // Hashes exactly the 27 fields that equals compares, so equal beans always produce equal
        // hash codes.
        return Objects.hash(AID_9F06, KernelID_1F60, ASI_1F14, TransType_9C,
                TransTypeBitmap_1F62, TransCurrencyCode_5F2A, TransCurrencyExponent_5F36,
                AcquirerID_9F01, IFDSerial_9F1E, TerminalType_9F35,
                ReaderContactlessFloorLimit_DF8123, CVMRequiredLimit_DF8126,
                ReaderContactlessTransactionLimit_DF8124, ExtendedSelectionSupportFlag_1F38,
                TerminalCountryCode_9F1A, AppVersionNumber_9F09,
                AdditionalTerminalCapabilities_9F40, ContactlessReaderCapabilities_9F6D,
                EnhancedContactlessReaderCapabilities_9F6E, CanConnectIssuer_1F40,
                RemovalTimeout_1F27, TerminalActionCodeDefault_1F04, TerminalActionCodeDenial_1F05,
                TerminalActionCodeOnline_1F06, TerminalFloorLimit_9F1B, TerminalCapabilities_9F33,
                ExtraTags);
    }

    @Override
    public String toString() {
        // Prints each field on its own line for logging; the labels mix names with and without an
        // m prefix and are not meant to be parsed back.
        return "CAmexBean{\n"
            + "mAID_9F06='" + AID_9F06 + "'\n"
            + ", mKernelID_1F60 ='" + KernelID_1F60 + "'\n"
            + ", mASI_1F14 =='" + ASI_1F14 + "'\n"
            + ", mTransType_9C ='" + TransType_9C + "'\n"
            + ", mTransTypeBitmap_1F62 ='" + TransTypeBitmap_1F62 + "'\n"
            + ", mTransCurrencyCode_5F2A ='" + TransCurrencyCode_5F2A + "'\n"
            + ", mTransCurrencyExponent_5F36 ='" + TransCurrencyExponent_5F36 + "'\n"
            + ", mAcquirerID_9F01 ='" + AcquirerID_9F01 + "'\n"
            + ", mIFDSerial_9F1E ='" + IFDSerial_9F1E + "'\n"
            + ", mTerminalType_9F35 ='" + TerminalType_9F35 + "'\n"
            + ", mReaderContactlessFloorLimit_DF8123 ='" + ReaderContactlessFloorLimit_DF8123 + "'\n"
            + ", mCVMRequiredLimit_DF8126 ='" + CVMRequiredLimit_DF8126 + "'\n"
            + ", mReaderContactlessTransactionLimit_DF8124 ='" + ReaderContactlessTransactionLimit_DF8124 + "'\n"
            + ", mExtendedSelectionSupportFlag_1F38 ='" + ExtendedSelectionSupportFlag_1F38 + "'\n"
            + ", mTerminalCountryCode_9F1A ='" + TerminalCountryCode_9F1A + "'\n"
            + ", AppVersionNumber_9F09 ='" + AppVersionNumber_9F09 + "'\n"
            + ", AdditionalTerminalCapabilities_9F40 ='" + AdditionalTerminalCapabilities_9F40 + "'\n"
            + ", ContactlessReaderCapabilities_9F6D ='" + ContactlessReaderCapabilities_9F6D + "'\n"
            + ", EnhancedContactlessReaderCapabilities_9F6E ='" + EnhancedContactlessReaderCapabilities_9F6E + "'\n"
            + ", CanConnectIssuer_1F40 ='" + CanConnectIssuer_1F40 + "'\n"
            + ", RemovalTimeout_1F27 ='" + RemovalTimeout_1F27 + "'\n"
            + ", TerminalActionCodeDefault_1F04 ='" + TerminalActionCodeDefault_1F04 + "'\n"
            + ", TerminalActionCodeDenial_1F05 ='" + TerminalActionCodeDenial_1F05 + "'\n"
            + ", TerminalActionCodeOnline_1F06 ='" + TerminalActionCodeOnline_1F06 + "'\n"
            + ", TerminalFloorLimit_9F1B ='" + TerminalFloorLimit_9F1B + "'\n"
            + ", TerminalCapabilities_9F33 ='" + TerminalCapabilities_9F33 + "'\n"
            + ", mExtraTags ='" + ExtraTags + "'\n"
            + '}';
    }

    /**
     * Decodes a hex string into bytes, high nibble first. Empty input gives l = 0 and an empty
     * array.
     */
    private byte[] hexToBytes(String hexString) {
        if (null == hexString) {    //Return a 0x00 byte when not set (Failed Safe)
            byte[] err ={0};
            return err;
        } else {
            // Padding on the left keeps the last digit, so "123" decodes as "0123" into the bytes
            // 01 23.
            if (hexString.length() % 2 == 1) {
                hexString = "0" + hexString;//奇数补0
            }
            // Upper-casing lets the letter branch handle a to f with a single offset from 'A'.
            hexString = hexString.toUpperCase();
            int l = hexString.length() / 2;
            int i = 0;
            byte[] bs = new byte[l];
            // Characters are not checked: any character above '9' is decoded as if it were A to F.
            for (int n = 0; n < l; ++n) {
                char func = hexString.charAt(i++);
                byte bn;
                if (func <= '9') {
                    // Digits subtract 48, the code of '0', and letters subtract 65, the code of
                    // 'A', then add 10. For "9F" the first character gives 9 << 4 = 0x90.
                    bn = (byte) ((func - 48) << 4);
                } else {
                    bn = (byte) (((func - 65) + 10) << 4);
                }

                func = hexString.charAt(i++);
                if (func <= '9') {
                    // The low nibble is ORed in. For "9F", 'F' gives 70 - 65 + 10 = 15, so the
                    // byte becomes 0x9F. A byte of 0x80 or more is sign-extended for the OR, but
                    // the cast back to byte keeps only the low eight bits, so the value is
                    // unchanged.
                    bn = (byte) (bn | (func - 48));
                } else {
                    bn = (byte) (bn | ((func - 65) + 10));
                }

                bs[n] = bn;
            }

            return bs;
        }
    }

    public String getAID_9F06() {
        return AID_9F06;
    }

    /**
     * Setters store the value as given, with no trimming, case change or validation.
     * toTlvByteArray skips a field only when it equals the empty string.
     */
    public void setAID_9F06(String AID_9F06) {
        this.AID_9F06 = AID_9F06;
    }

    public String getKernelID_1F60() {
        return KernelID_1F60;
    }

    public void setKernelID_1F60(String kernelID_1F60) {
        this.KernelID_1F60 = kernelID_1F60;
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
     * Replaces the bitmap with whatever BytesUtils.parseTypes returns for the comma-separated type
     * list; the raw list itself is not kept.
     */
    public void setTransTypeGroup_1F62(String type) {
        String result = BytesUtils.parseTypes(type, ",");
        TransTypeBitmap_1F62 = result;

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

    /**
     * Stored as plain text, because toTlvByteArray encodes its characters rather than decoding it
     * as hex.
     */
    public void setIFDSerial_9F1E(String IFDSerial_9F1E) {
        this.IFDSerial_9F1E = IFDSerial_9F1E;
    }

    public String getAppVersionNumber_9F09() {
        return AppVersionNumber_9F09;
    }

    public void setAppVersionNumber_9F09(String appVersionNumber_9F09) {
        AppVersionNumber_9F09 = appVersionNumber_9F09;
    }

    public String getAdditionalTerminalCapabilities_9F40() {
        return AdditionalTerminalCapabilities_9F40;
    }

    public void setAdditionalTerminalCapabilities_9F40(String additionalTerminalCapabilities_9F40) {
        AdditionalTerminalCapabilities_9F40 = additionalTerminalCapabilities_9F40;
    }

    public String getContactlessReaderCapabilities_9F6D() {
        return ContactlessReaderCapabilities_9F6D;
    }

    public void setContactlessReaderCapabilities_9F6D(String contactlessReaderCapabilities_9F6D) {
        ContactlessReaderCapabilities_9F6D = contactlessReaderCapabilities_9F6D;
    }

    public String getEnhancedContactlessReaderCapabilities_9F6E() {
        return EnhancedContactlessReaderCapabilities_9F6E;
    }

    public String getCanConnectIssuer_1F40() {
        return CanConnectIssuer_1F40;
    }

    public void setCanConnectIssuer_1F40(String canConnectIssuer_1F40) {
        CanConnectIssuer_1F40 = canConnectIssuer_1F40;
    }

    public void setEnhancedContactlessReaderCapabilities_9F6E(String enhancedContactlessReaderCapabilities_9F6E) {
        EnhancedContactlessReaderCapabilities_9F6E = enhancedContactlessReaderCapabilities_9F6E;
    }

    public String getCVMRequiredLimit_DF8126() {
        return CVMRequiredLimit_DF8126;
    }

    /**
     * This String overload keeps the value verbatim; the long overload further down builds the
     * 12-digit form from an amount.
     */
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

    public void setReaderContactlessTransactionLimit_DF8124(String cltransactionFloorLimit_DF8124) {
        ReaderContactlessTransactionLimit_DF8124 = cltransactionFloorLimit_DF8124;
    }

    public String getRemovalTimeout_1F27() {
        return RemovalTimeout_1F27;
    }

    public void setRemovalTimeout_1F27(String removalTimeout_1F27) {
        RemovalTimeout_1F27 = removalTimeout_1F27;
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

    public String getTerminalCountryCode_9F1A() {
        return TerminalCountryCode_9F1A;
    }

    public void setTerminalCountryCode_9F1A(String terminalCountryCode_9F1A) {
        this.TerminalCountryCode_9F1A = terminalCountryCode_9F1A;
    }

    public String getTerminalCapabilities_9F33() {
        return TerminalCapabilities_9F33;
    }

    public void setTerminalCapabilities_9F33(String terminalCapabilities_9F33) {
        TerminalCapabilities_9F33 = terminalCapabilities_9F33;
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

    public String getTransCurrencyExponent_5F36() {
        return TransCurrencyExponent_5F36;
    }

    public void setTransCurrencyExponent_5F36(String transCurrencyExponent_5F36) {
        TransCurrencyExponent_5F36 = transCurrencyExponent_5F36;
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

    /**
     * Each call replaces the whole extra block, because nothing appends to it, so callers must
     * pass every extra TLV in one string.
     */
    public void setExtraTags(String extraTags) {
        ExtraTags = extraTags;
    }

    /**
     * Formats the amount as a 12-digit decimal string with leading zeros: 5000 becomes
     * "000000005000", which toTlvByteArray later decodes into the six bytes 00 00 00 00 50 00. If
     * the decimal form is longer than 12 characters, nothing is stored, the previous limit stays
     * and no error is raised.
     */
    public void setCVMRequiredLimit_DF8126(long CVMRequiredLimit_DF8126) {
        String FloorLimit = String.valueOf(CVMRequiredLimit_DF8126);
        if (FloorLimit.length() > 12) {
            return;
        }

        String padded = "";
        int len = 12 - (FloorLimit.length());
        for (int i = 0; i < len; i++) {
            // Appends len zeros one at a time; a 12-digit value gives len = 0 and no padding.
            padded += "0";
        }
        padded = padded + FloorLimit;
        this.CVMRequiredLimit_DF8126 = padded;
    }

    /**
     * Uses the same 12-digit padding and over-length rule as the CVM limit overload. An amount of
     * 0 becomes "000000000000", which is non-empty, so the tag is still emitted.
     */
    public void setReaderContactlessFloorLimit_DF8123(long readerContactlessFloorLimit_DF8123) {
        String FloorLimit = String.valueOf(readerContactlessFloorLimit_DF8123);
        if (FloorLimit.length() > 12) {
            return;
        }

        String padded = "";
        int len = 12 - (FloorLimit.length());
        for (int i = 0; i < len; i++) {
            padded += "0";
        }
        padded = padded + FloorLimit;
        this.ReaderContactlessFloorLimit_DF8123 = padded;
    }

    /**
     * Uses the same padding rule, so 100000 is stored as "000000100000" and decoded to 00 00 00 10
     * 00 00.
     */
    public void setReaderContactlessTransactionLimit_DF8124(long cltransactionFloorLimit_DF8124) {
        String FloorLimit = String.valueOf(cltransactionFloorLimit_DF8124);
        if (FloorLimit.length() > 12) {
            return;
        }

        String padded = "";
        int len = 12 - (FloorLimit.length());
        for (int i = 0; i < len; i++) {
            padded += "0";
        }
        padded = padded + FloorLimit;
        this.ReaderContactlessTransactionLimit_DF8124 = padded;
    }

    /**
     * Uses the same padding and over-length rule for the terminal floor limit. The parameter type
     * is long, so values up to twelve decimal digits fit without overflow.
     */
    public void setTerminalFloorLimit_9F1B(long terminalFloorLimit_9F1B) {
        String FloorLimit = String.valueOf(terminalFloorLimit_9F1B);
        if (FloorLimit.length() > 12) {
            return;
        }

        String padded = "";
        int len = 12 - (FloorLimit.length());
        for (int i = 0; i < len; i++) {
            padded += "0";
        }
        padded = padded + FloorLimit;
        this.TerminalFloorLimit_9F1B = padded;
    }
}
