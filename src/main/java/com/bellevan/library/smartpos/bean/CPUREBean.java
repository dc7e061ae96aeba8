/*
 * Holds one set of contactless kernel parameters as hex strings, one field per tag, and packs them
 * into a single TLV byte array. Values come in through the typed setters or through initCPUREBean,
 * which picks a setter by tag name. The four limit setters also accept a long and store it as
 * twelve zero-padded decimal digits. toTlvByteArray skips every empty field and wraps each other
 * field in a TLV inside a map. It then has TlvUtil render the map as hex text, appends ExtraTags
 * as it stands, and decodes the whole string with the private hexToBytes. equals, hashCode and
 * toString all cover the same thirty fields.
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
 * Every field is a String that starts out empty, and toTlvByteArray reads an empty field as
 * absent. A fresh instance therefore puts no TLV entry into its map until a setter runs. The
 * object's whole state is these thirty strings, which is what Serializable writes out.
 */
public class CPUREBean implements Serializable {
    /**
     * Hex text of the application identifier. The suffix of this and every other field name is the
     * tag string that initCPUREBean matches to reach that field's setter.
     */
    protected String AID_9F06 = "";
    protected String KernelID_1F60 = "";
    protected String ASI_1F14 = "";
    protected String TransType_9C = "";
    protected String TransTypeBitmap_1F62 = "";
    protected String StatusCheck_1F32 = "";
    protected String ZeroAmountAllowed_1F33 = "";
    /**
     * Terminal floor limit as hex text. The long overload of its setter fills it with twelve
     * decimal digits, and hexToBytes then packs these two per byte into six bytes.
     */
    protected String TerminalFloorLimit_9F1B = "";
    protected String AcquirerID_9F01 = "";
    /**
     * This field alone is not hex. toTlvByteArray stores the bytes of its characters, so a serial
     * of eight characters gives an eight-byte value.
     */
    protected String IFDSerial_9F1E = "";
    protected String MerchantCategoryCode_9F15 = "";
    protected String AppVersionNumber_9F09 = "";
    protected String TerminalType_9F35 = "";
    protected String TransCurrencyCode_5F2A = "";
    protected String DefaultDDOL_1F02 = "";
    protected String TerminalActionCodeDefault_1F04 = "";
    protected String TerminalActionCodeDenial_1F05 = "";
    protected String TerminalActionCodeOnline_1F06 = "";
    protected String TerminalCountryCode_9F1A = "";
    /**
     * These three reader limits, like the terminal floor limit, have both a String setter and a
     * long setter. Only the long setter pads the value to twelve digits, so a String value is
     * stored and encoded exactly as given.
     */
    protected String CVMRequiredLimit_DF8126 = "";
    protected String ReaderContactlessFloorLimit_DF8123 = "";
    protected String ReaderContactlessTransactionLimit_DF8124 = "";
    protected String ContactlessAppKernelCapabilities_1F48 = "";
    /**
     * The object-list fields are carried as opaque hex. This class never parses the tag lists they
     * contain; it only decodes their text to bytes.
     */
    protected String MandatoryTagObjectList_1F49 = "";
    protected String ContactlessPOSImplementationOptions_1F4A = "";
    protected String TransactionTypevalueforAAT_1F4B = "";
    protected String AdditionalTagObjectList_1F4C = "";
    protected String AuthenticationTransactionDataTagObjectList_1F4D = "";
    protected String ExtendedSelectionSupportFlag_1F38 = "";
    /**
     * Hex text of data that is already encoded. It is appended after the generated tags with no
     * tag of its own, has no branch in initCPUREBean, and adds nothing while it is empty.
     */
    protected String ExtraTags = "";

    /**
     * Leaves every field empty, so toTlvByteArray adds no map entry until values are set.
     */
    public CPUREBean() {
    }

    /**
     * Sets only the AID. Every other field stays empty and is left out of the encoding until it is
     * set.
     */
    public CPUREBean(String AID_9F06) {
        this.AID_9F06 = AID_9F06;
    }

    /**
     * Decodes hex text into bytes, two characters per byte, with the high nibble first. A null
     * input gives a one-byte array holding zero, and an empty string gives a zero-length array. An
     * odd-length string is padded on the left, so "1F4" becomes "01F4" and decodes to 0x01, 0xF4.
     */
    private byte[] hexToBytes(String hexStr) {
        if (hexStr == null) return new byte[]{0};
        if (hexStr.length() % 2 == 1) {
            hexStr = "0" + hexStr;
        }
        // Uppercasing lets lowercase a to f take the letter branch below with the right result.
        // Without it, 'a' - 'A' + 10 would give 42 instead of 10.
        hexStr = hexStr.toUpperCase();

        int len = hexStr.length() / 2;
        byte[] bs = new byte[len];

        // i counts output bytes while ii walks the characters. ii is therefore 2*i at the top of
        // each pass, and the loop reads exactly the length the padding made even.
        int h, h1, ii = 0;

        for (int i = 0; i < len; i++) {

            char c = hexStr.charAt(ii++);

            // Digits map by subtracting '0', and letters map by their offset from 'A' plus ten.
            // The shift then moves this first character into the high nibble, so 'F' gives 15 and
            // then 0xF0.
            if (c <= '9') h = c - '0';
            else h = c - 'A' + 10;
            h = h << 4;

            c = hexStr.charAt(ii++);
            if (c <= '9') h1 = c - '0';
            else h1 = c - 'A' + 10;

            // OR joins the two nibbles, so "4A" gives 0x40 | 0x0A = 0x4A. The cast keeps the low
            // eight bits, and values above 0x7F become negative Java bytes with the same bit
            // pattern.
            bs[i] = (byte) (h | h1);
        }

        return bs;
    }

    /**
     * Reads every field at call time, so all setters must run before this. Each non-empty field
     * becomes one TLV keyed by its PaymentTags constant, and the map's hex rendering plus
     * ExtraTags is decoded into the returned array.
     */
    public byte[] toTlvByteArray() {
        // A HashMap keeps no insertion order, so the order of the blocks below decides nothing
        // about tag order in the map. A second put under an equal key would replace the first
        // entry.
        Map<ITag, TLV> tagMap = new HashMap();

        //Application Selection Indicator
        TLV tlv;
        // The same guard repeats for every field. Only a value equal to the empty string is
        // skipped, and any other text is decoded as hex without its length being checked against
        // the tag.
        if (!"".equals(ASI_1F14)) {
            tlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(ASI_1F14));
            tagMap.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, tlv);
        }
        // Transaction  Type
        if (!"".equals(TransType_9C)) {
            tlv = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(TransType_9C));
            tagMap.put(PaymentTags.TRANSACTION_TYPE, tlv);
        }
        //Transaction  Type bitmap
        if (!"".equals(TransTypeBitmap_1F62)) {

            tlv = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP, hexToBytes(TransTypeBitmap_1F62));
            tagMap.put(PaymentTags.FT_TRANS_TYPE_BITMAP, tlv);
        }
        //Kernel id
        if (!"".equals(KernelID_1F60)) {
            tlv = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(KernelID_1F60));
            tagMap.put(PaymentTags.FT_KERNAL_ID, tlv);
        }

        if (!"".equals(AID_9F06)) {

            tlv = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(AID_9F06));
            tagMap.put(PaymentTags.AID_TERMINAL, tlv);
        }
        //Transaction Currency Code
        if (!"".equals(TransCurrencyCode_5F2A)) {

            tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(TransCurrencyCode_5F2A));
            tagMap.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlv);
        }
        //Acquirer Identifier
        if (!"".equals(AcquirerID_9F01)) {

            tlv = new TLV(PaymentTags.ACQUIRER_IDENTIFIER, hexToBytes(AcquirerID_9F01));
            tagMap.put(PaymentTags.ACQUIRER_IDENTIFIER, tlv);
        }
        //Interface Device Serial Number
        if (!"".equals(IFDSerial_9F1E)) {
            // The serial number is encoded with String.getBytes, not hexToBytes, so its text is
            // taken as characters rather than hex digits. "12345678" yields eight bytes, one per
            // character, in the platform default charset.
            tlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, IFDSerial_9F1E.getBytes());
            tagMap.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, tlv);
        }
        //Terminal Type
        if (!"".equals(TerminalType_9F35)) {
            tlv = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(TerminalType_9F35));
            tagMap.put(PaymentTags.TERMINAL_TYPE, tlv);
        }
        // Terminal Country Code
        if (!"".equals(TerminalCountryCode_9F1A)) {

            tlv = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, hexToBytes(TerminalCountryCode_9F1A));
            tagMap.put(PaymentTags.TERMINAL_COUNTRY_CODE, tlv);
        }
        // Application version number
        if (!"".equals(AppVersionNumber_9F09)) {

            tlv = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL, hexToBytes(AppVersionNumber_9F09));
            tagMap.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL, tlv);
        }
        //Default Dynamic Data DDOL

        if (!"".equals(DefaultDDOL_1F02)) {
            tlv = new TLV(PaymentTags.FT_DEFAULT_DYNAMIC_DATA_DDOL, hexToBytes(DefaultDDOL_1F02));
            tagMap.put(PaymentTags.FT_DEFAULT_DYNAMIC_DATA_DDOL, tlv);
        }
        //TerminalActionCodeDefault
        if (!"".equals(TerminalActionCodeDefault_1F04)) {
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, hexToBytes(TerminalActionCodeDefault_1F04));
            tagMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, tlv);
        }
        //TerminalActionCodeDenial
        if (!"".equals(TerminalActionCodeDenial_1F05)) {
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, hexToBytes(TerminalActionCodeDenial_1F05));
            tagMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, tlv);
        }
        //TerminalActionCodeOnline
        if (!"".equals(TerminalActionCodeOnline_1F06)) {
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, hexToBytes(TerminalActionCodeOnline_1F06));
            tagMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, tlv);
        }
        // Merchant Category Code
        if (!"".equals(MerchantCategoryCode_9F15)) {
            tlv = new TLV(PaymentTags.MERCHANT_CATEGORY_CODE, hexToBytes(MerchantCategoryCode_9F15));
            tagMap.put(PaymentTags.MERCHANT_CATEGORY_CODE, tlv);
        }
        //ExtendedSelectionSupportFlag
        if (!"".equals(ExtendedSelectionSupportFlag_1F38)) {

            tlv = new TLV(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, hexToBytes(ExtendedSelectionSupportFlag_1F38));
            tagMap.put(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, tlv);
        }
        //Reader Contactless Floor Limit
        if (!"".equals(ReaderContactlessFloorLimit_DF8123)) {
            // The limit fields share this pattern. A limit set through the long setter as zero is
            // "000000000000", not empty, so it is still encoded as six zero bytes.
            tlv = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(ReaderContactlessFloorLimit_DF8123));
            tagMap.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, tlv);
        }
        //Reader CVM Required Limit
        if (!"".equals(CVMRequiredLimit_DF8126)) {
            tlv = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(CVMRequiredLimit_DF8126));
            tagMap.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, tlv);
        }
        //StatusCheck
        if (!"".equals(StatusCheck_1F32)) {

            tlv = new TLV(PaymentTags.FT_STATUS_CHECK_SUPPORT, hexToBytes(StatusCheck_1F32));
            tagMap.put(PaymentTags.FT_STATUS_CHECK_SUPPORT, tlv);
        }
        //ZeroAmountAllowed
        if (!"".equals(ZeroAmountAllowed_1F33)) {
            tlv = new TLV(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, hexToBytes(ZeroAmountAllowed_1F33));
            tagMap.put(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, tlv);
        }
        //Terminal Floor Limit
        if (!"".equals(TerminalFloorLimit_9F1B)) {
            tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(TerminalFloorLimit_9F1B));
            tagMap.put(PaymentTags.TERMINAL_FLOOR_LIMIT, tlv);
        }
        //Reader Contactless Transaction Limit
        if (!"".equals(ReaderContactlessTransactionLimit_DF8124)) {
            tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(ReaderContactlessTransactionLimit_DF8124));
            tagMap.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, tlv);
        }
        //Purekenel  contactless App Kernel Capabilities
        if (!"".equals(ContactlessAppKernelCapabilities_1F48)) {
            tlv = new TLV(PaymentTags.FT_PURE_KERNEL_CAPABILITY, hexToBytes(ContactlessAppKernelCapabilities_1F48));
            tagMap.put(PaymentTags.FT_PURE_KERNEL_CAPABILITY, tlv);
        }
        /*
        Purekenel  contactless PURE MandatoryTagObjectList
         */
        if (!"".equals(MandatoryTagObjectList_1F49)) {

            tlv = new TLV(PaymentTags.FT_PURE_MTOL, hexToBytes(MandatoryTagObjectList_1F49));
            tagMap.put(PaymentTags.FT_PURE_MTOL, tlv);
        }
        /*
        Purekenel  contactless POS Implementation Options
         */
        if (!"".equals(ContactlessPOSImplementationOptions_1F4A)) {
            tlv = new TLV(PaymentTags.FT_PURE_POS_IMPL_OPTIONS, hexToBytes(ContactlessPOSImplementationOptions_1F4A));
            tagMap.put(PaymentTags.FT_PURE_POS_IMPL_OPTIONS, tlv);
        }
		/*  Purekenel  contactless Transaction Type value for AAT */

        if (!"".equals(TransactionTypevalueforAAT_1F4B)) {
            tlv = new TLV(PaymentTags.FT_PURE_TRANS_TYPE_AAT, hexToBytes(TransactionTypevalueforAAT_1F4B));
            tagMap.put(PaymentTags.FT_PURE_TRANS_TYPE_AAT, tlv);
        }
		/*  Purekenel  contactless Additional Tag Object List */

        if (!"".equals(AdditionalTagObjectList_1F4C)) {
            tlv = new TLV(PaymentTags.FT_PURE_ATOL, hexToBytes(AdditionalTagObjectList_1F4C));
            tagMap.put(PaymentTags.FT_PURE_ATOL, tlv);
        }
		/* Purekenel  contactless Authentication Transaction Data Tag ObjectList */

        if (!"".equals(AuthenticationTransactionDataTagObjectList_1F4D)) {
            tlv = new TLV(PaymentTags.FT_PURE_ATDTOL, hexToBytes(AuthenticationTransactionDataTagObjectList_1F4D));
            tagMap.put(PaymentTags.FT_PURE_ATDTOL, tlv);
        }

        // TlvUtil renders the whole map as one string. The append and hexToBytes below treat that
        // result as hex text.
        String azTrans = TlvUtil.getTlvString(tagMap);

        // The string is logged before ExtraTags is added, so the extra tags never appear in this
        // log line.
        LogUtil.e("FTSDK ", "PURE azTrans " + azTrans);

        // ExtraTags is joined as text, not as bytes. If the combined length is odd, hexToBytes
        // puts its padding zero at the very front of the string, shifting every nibble after it.
        azTrans = azTrans + ExtraTags;

        // One decode covers both parts, so the returned array holds the bytes of the map's tags
        // followed by the bytes of ExtraTags.
        return hexToBytes(azTrans);
    }

    /**
     * Picks the setter whose field suffix matches the tag, ignoring case, so "df8123" and "DF8123"
     * both set the reader floor limit. Each branch calls the String overload, which stores the
     * value as given with no padding or hex check. A tag that matches no branch is ignored,
     * ExtraTags has no branch, and a null tag throws NullPointerException from equalsIgnoreCase.
     */
    public void initCPUREBean(String tag, String value) {
        // Matching is on the exact tag text, so a tag written with extra leading zeros or spaces
        // falls through every branch and changes nothing.
        if (tag.equalsIgnoreCase("1F14")) {
            setASI_1F14(value);
        } else if (tag.equalsIgnoreCase("9C")) {
            setTransType_9C(value);
        } else if (tag.equalsIgnoreCase("1F62")) {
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
        } else if (tag.equalsIgnoreCase("1F02")) {
            setDefaultDDOL_1F02(value);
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
        } else if (tag.equalsIgnoreCase("DF8123")) {
            setReaderContactlessFloorLimit_DF8123(value);
        } else if (tag.equalsIgnoreCase("DF8126")) {
            setCVMRequiredLimit_DF8126(value);
        } else if (tag.equalsIgnoreCase("1F38")) {
            setExtendedSelectionSupportFlag_1F38(value);
        } else if (tag.equalsIgnoreCase("1F32")) {
            setStatusCheck_1F32(value);
        } else if (tag.equalsIgnoreCase("1F33")) {
            setZeroAmountAllowed_1F33(value);
        } else if (tag.equalsIgnoreCase("9F1B")) {
            setTerminalFloorLimit_9F1B(value);
        } else if (tag.equalsIgnoreCase("DF8124")) {
            setReaderContactlessTransactionLimit_DF8124(value);
        } else if (tag.equalsIgnoreCase("1F48")) {
            setContactlessAppKernelCapabilities_1F48(value);
        } else if (tag.equalsIgnoreCase("1F49")) {
            setMandatoryTagObjectList_1F49(value);
        } else if (tag.equalsIgnoreCase("1F4A")) {
            setContactlessPOSImplementationOptions_1F4A(value);
        } else if (tag.equalsIgnoreCase("1F4B")) {
            setTransactionTypevalueforAAT_1F4B(value);
        } else if (tag.equalsIgnoreCase("1F4C")) {
            setAdditionalTagObjectList_1F4C(value);
        } else if (tag.equalsIgnoreCase("1F4D")) {
            setAuthenticationTransactionDataTagObjectList_1F4D(value);
        }
    }


    /**
     * Two beans are equal only when they have exactly the same runtime class and all thirty fields
     * match. Because of the getClass check, a subclass instance never equals a plain CPUREBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        CPUREBean that = (CPUREBean) o;
        // The negated chain reads as "every pair of fields is equal," and the first pair that
        // differs stops the evaluation. Objects.equals also treats two nulls as equal. A field
        // that is hashed but not compared here would let beans that compare equal hash
        // differently, so any new field belongs in both methods.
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
                || !Objects.equals(DefaultDDOL_1F02, that.DefaultDDOL_1F02)
                || !Objects.equals(TerminalActionCodeDefault_1F04, that.TerminalActionCodeDefault_1F04)
                || !Objects.equals(TerminalActionCodeDenial_1F05, that.TerminalActionCodeDenial_1F05)
                || !Objects.equals(TerminalActionCodeOnline_1F06, that.TerminalActionCodeOnline_1F06)
                || !Objects.equals(MerchantCategoryCode_9F15, that.MerchantCategoryCode_9F15)
                || !Objects.equals(TerminalCountryCode_9F1A, that.TerminalCountryCode_9F1A)
                || !Objects.equals(ReaderContactlessFloorLimit_DF8123, that.ReaderContactlessFloorLimit_DF8123)
                || !Objects.equals(CVMRequiredLimit_DF8126, that.CVMRequiredLimit_DF8126)
                || !Objects.equals(StatusCheck_1F32, that.StatusCheck_1F32)
                || !Objects.equals(ExtendedSelectionSupportFlag_1F38, that.ExtendedSelectionSupportFlag_1F38)
                || !Objects.equals(ZeroAmountAllowed_1F33, that.ZeroAmountAllowed_1F33)
                || !Objects.equals(TerminalFloorLimit_9F1B, that.TerminalFloorLimit_9F1B)
                || !Objects.equals(ReaderContactlessTransactionLimit_DF8124, that.ReaderContactlessTransactionLimit_DF8124)
                || !Objects.equals(ContactlessAppKernelCapabilities_1F48, that.ContactlessAppKernelCapabilities_1F48)
                || !Objects.equals(MandatoryTagObjectList_1F49, that.MandatoryTagObjectList_1F49)
                || !Objects.equals(ContactlessPOSImplementationOptions_1F4A, that.ContactlessPOSImplementationOptions_1F4A)
                || !Objects.equals(TransactionTypevalueforAAT_1F4B, that.TransactionTypevalueforAAT_1F4B)
                || !Objects.equals(AdditionalTagObjectList_1F4C, that.AdditionalTagObjectList_1F4C)
                || !Objects.equals(AuthenticationTransactionDataTagObjectList_1F4D, that.AuthenticationTransactionDataTagObjectList_1F4D)
                || !Objects.equals(ExtraTags, that.ExtraTags));
    }

    /**
     * Hashes the same thirty fields that equals compares, which keeps the equals and hashCode
     * contract when beans serve as map keys or set members.
     */
    @Override
    public int hashCode() {
        return Objects.hash(AID_9F06, ASI_1F14, TransType_9C, TransTypeBitmap_1F62,
                KernelID_1F60, AcquirerID_9F01, IFDSerial_9F1E, AppVersionNumber_9F09,
                TerminalType_9F35, TransCurrencyCode_5F2A, DefaultDDOL_1F02,
                TerminalActionCodeDefault_1F04, TerminalActionCodeDenial_1F05,
                TerminalActionCodeOnline_1F06, MerchantCategoryCode_9F15, TerminalCountryCode_9F1A,
                ReaderContactlessFloorLimit_DF8123, CVMRequiredLimit_DF8126, StatusCheck_1F32,
                ExtendedSelectionSupportFlag_1F38, ZeroAmountAllowed_1F33, TerminalFloorLimit_9F1B,
                ReaderContactlessTransactionLimit_DF8124, ContactlessAppKernelCapabilities_1F48,
                MandatoryTagObjectList_1F49, ContactlessPOSImplementationOptions_1F4A,
                TransactionTypevalueforAAT_1F4B, AdditionalTagObjectList_1F4C,
                AuthenticationTransactionDataTagObjectList_1F4D, ExtraTags);
    }


    /**
     * Puts each field on its own line in single quotes, so an empty field shows as '' and stays
     * visible in logs. The fields appear in declaration order except that AID follows AcquirerID.
     */
    @Override
    public String toString() {
        return "CPUREBean{\n" +
                "ASI_1F14 ='" + ASI_1F14 + "'" +
                "\n, TransType_9C ='" + TransType_9C + "'" +
                "\n, TransTypeBitmap_1F62 ='" + TransTypeBitmap_1F62 + "'" +
                "\n, KernelID_1F60 ='" + KernelID_1F60 + "'" +
                "\n, AcquirerID_9F01 ='" + AcquirerID_9F01 + "'" +
                "\n, AID_9F06 ='" + AID_9F06 + "'" +
                "\n, IFDSerial_9F1E ='" + IFDSerial_9F1E + "'" +
                "\n, AppVersionNumber_9F09 ='" + AppVersionNumber_9F09 + "'" +
                "\n, TerminalType_9F35 ='" + TerminalType_9F35 + "'" +
                "\n, TransCurrencyCode_5F2A ='" + TransCurrencyCode_5F2A + "'" +
                "\n, DefaultDDOL_1F02 ='" + DefaultDDOL_1F02 + "'" +
                "\n, TerminalActionCodeDefault_1F04 ='" + TerminalActionCodeDefault_1F04 + "'" +
                "\n, TerminalActionCodeDenial_1F05 ='" + TerminalActionCodeDenial_1F05 + "'" +
                "\n, TerminalActionCodeOnline_1F06 ='" + TerminalActionCodeOnline_1F06 + "'" +
                "\n, MerchantCategoryCode_9F15 ='" + MerchantCategoryCode_9F15 + "'" +
                "\n, TerminalCountryCode_9F1A ='" + TerminalCountryCode_9F1A + "'" +
                "\n, ReaderContactlessFloorLimit_DF8123 ='" + ReaderContactlessFloorLimit_DF8123 + "'" +
                "\n, CVMRequiredLimit_DF8126 ='" + CVMRequiredLimit_DF8126 + "'" +
                "\n, ExtendedSelectionSupportFlag_1F38 ='" + ExtendedSelectionSupportFlag_1F38 + "'" +
                "\n, StatusCheck_1F32 ='" + StatusCheck_1F32 + "'" +
                "\n, ZeroAmountAllowed_1F33 ='" + ZeroAmountAllowed_1F33 + "'" +
                "\n, TerminalFloorLimit_9F1B ='" + TerminalFloorLimit_9F1B + "'" +
                "\n, ReaderContactlessTransactionLimit_DF8124 ='" + ReaderContactlessTransactionLimit_DF8124 + "'" +
                "\n, ContactlessAppKernelCapabilities_1F48 ='" + ContactlessAppKernelCapabilities_1F48 + "'" +
                "\n, MandatoryTagObjectList_1F49 ='" + MandatoryTagObjectList_1F49 + "'" +
                "\n, ContactlessPOSImplementationOptions_1F4A ='" + ContactlessPOSImplementationOptions_1F4A + "'" +
                "\n, TransactionTypevalueforAAT_1F4B ='" + TransactionTypevalueforAAT_1F4B + "'" +
                "\n, AdditionalTagObjectList_1F4C ='" + AdditionalTagObjectList_1F4C + "'" +
                "\n, AuthenticationTransactionDataTagObjectList_1F4D ='" + AuthenticationTransactionDataTagObjectList_1F4D + "'" +
                "\n, ExtraTags ='" + ExtraTags + "'" +
                "\n}";
    }

    public String getAID_9F06() {
        return AID_9F06;
    }

    /**
     * The plain setters store the string as given and never trim, pad or check it as hex. The
     * value must already be in the form toTlvByteArray decodes.
     */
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
     * Fills the same bitmap field as setTransTypeBitmap_1F62, but from a comma-separated group
     * passed to BytesUtils.parseTypes. The result replaces any earlier bitmap value.
     */
    public void setTransTypeGroup_1F62(String transTypeGroup_1F62) {
        TransTypeBitmap_1F62 = BytesUtils.parseTypes(transTypeGroup_1F62, ",");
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

    public String getTerminalFloorLimit_9F1B() {
        return TerminalFloorLimit_9F1B;
    }

    public void setTerminalFloorLimit_9F1B(String terminalFloorLimit_9F1B) {
        TerminalFloorLimit_9F1B = terminalFloorLimit_9F1B;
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
     * Takes plain text, not hex, because toTlvByteArray encodes this field with getBytes.
     */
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

    /**
     * Stores the string unpadded, unlike the long overload further down, which writes twelve
     * digits.
     */
    public void setReaderContactlessTransactionLimit_DF8124(String transactionFloorLimit_DF8124) {
        ReaderContactlessTransactionLimit_DF8124 = transactionFloorLimit_DF8124;
    }

    public String getTransCurrencyCode_5F2A() {
        return TransCurrencyCode_5F2A;
    }

    public void setTransCurrencyCode_5F2A(String transCurrencyCode_5F2A) {
        TransCurrencyCode_5F2A = transCurrencyCode_5F2A;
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

    public String getContactlessAppKernelCapabilities_1F48() {
        return ContactlessAppKernelCapabilities_1F48;
    }

    public void setContactlessAppKernelCapabilities_1F48(String contactlessAppKernelCapabilities_1F48) {
        ContactlessAppKernelCapabilities_1F48 = contactlessAppKernelCapabilities_1F48;
    }

    public String getMandatoryTagObjectList_1F49() {
        return MandatoryTagObjectList_1F49;
    }

    public void setMandatoryTagObjectList_1F49(String mandatoryTagObjectList_1F49) {
        MandatoryTagObjectList_1F49 = mandatoryTagObjectList_1F49;
    }

    public String getContactlessPOSImplementationOptions_1F4A() {
        return ContactlessPOSImplementationOptions_1F4A;
    }

    public void setContactlessPOSImplementationOptions_1F4A(String contactlessPOSImplementationOptions_1F4A) {
        ContactlessPOSImplementationOptions_1F4A = contactlessPOSImplementationOptions_1F4A;
    }

    public String getTransactionTypevalueforAAT_1F4B() {
        return TransactionTypevalueforAAT_1F4B;
    }

    public void setTransactionTypevalueforAAT_1F4B(String transactionTypevalueforAAT_1F4B) {
        TransactionTypevalueforAAT_1F4B = transactionTypevalueforAAT_1F4B;
    }

    public String getAdditionalTagObjectList_1F4C() {
        return AdditionalTagObjectList_1F4C;
    }

    public void setAdditionalTagObjectList_1F4C(String additionalTagObjectList_1F4C) {
        AdditionalTagObjectList_1F4C = additionalTagObjectList_1F4C;
    }

    public String getAuthenticationTransactionDataTagObjectList_1F4D() {
        return AuthenticationTransactionDataTagObjectList_1F4D;
    }

    public void setAuthenticationTransactionDataTagObjectList_1F4D(String authenticationTransactionDataTagObjectList_1F4D) {
        AuthenticationTransactionDataTagObjectList_1F4D = authenticationTransactionDataTagObjectList_1F4D;
    }

    public String getDefaultDDOL_1F02() {
        return DefaultDDOL_1F02;
    }

    public void setDefaultDDOL_1F02(String defaultDDOL_1F02) {
        DefaultDDOL_1F02 = defaultDDOL_1F02;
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
     * The value must be hex text of complete TLV data, because it is appended without parsing
     * after the generated tags. Replacing it drops any earlier extra data.
     */
    public void setExtraTags(String extraTags) {
        ExtraTags = extraTags;
    }

    /**
     * Writes the amount as decimal digits left-padded with zeros to twelve characters, which
     * toTlvByteArray later packs into six bytes. For 5000 the field becomes "000000005000" and is
     * encoded as 00 00 00 00 50 00. An int argument also lands here, because it widens to long
     * rather than matching the String overload.
     */
    public void setCVMRequiredLimit_DF8126(long CVMRequiredLimit_DF8126) {
        String FloorLimit = String.valueOf(CVMRequiredLimit_DF8126);
        // A value with more than twelve digits is dropped without any signal, and the field keeps
        // its previous value.
        if (FloorLimit.length() > 12) {
            return;
        }
        String result = "";
        // len is twelve minus the digit count and cannot be negative, because longer inputs have
        // already returned. For 5000 it is 8, so eight zeros come before the digits.
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; i++) {
            result += "0";
        }
        result += FloorLimit;
        this.CVMRequiredLimit_DF8126 = result;
    }

    /**
     * Uses the same twelve-digit padding as the CVM limit setter, writing to the reader
     * contactless floor limit. For example, 150000 becomes "000000150000" and an over-long value
     * is ignored.
     */
    public void setReaderContactlessFloorLimit_DF8123(long readerContactlessFloorLimit_DF8123) {
        String FloorLimit = String.valueOf(readerContactlessFloorLimit_DF8123);
        if (FloorLimit.length() > 12) {
            return;
        }
        String result = "";
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; i++) {
            result += "0";
        }
        result += FloorLimit;
        ReaderContactlessFloorLimit_DF8123 = result;
    }

    /**
     * Uses the same padding for the reader contactless transaction limit. 0 becomes twelve zeros,
     * which is not empty and is therefore still encoded.
     */
    public void setReaderContactlessTransactionLimit_DF8124(long cltransactionFloorLimit_DF8124) {
        String FloorLimit = String.valueOf(cltransactionFloorLimit_DF8124);
        if (FloorLimit.length() > 12) {
            return;
        }
        String result = "";
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; i++) {
            result += "0";
        }
        result += FloorLimit;
        ReaderContactlessTransactionLimit_DF8124 = result;
    }

    /**
     * Uses the same padding for the terminal floor limit. Through this overload the field always
     * holds exactly twelve characters and decodes to six bytes.
     */
    public void setTerminalFloorLimit_9F1B(long terminalFloorLimit_9F1B) {
        String FloorLimit = String.valueOf(terminalFloorLimit_9F1B);
        if (FloorLimit.length() > 12) {
            return;
        }
        String result = "";
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; i++) {
            result += "0";
        }
        result += FloorLimit;
        TerminalFloorLimit_9F1B = result;
    }


}
