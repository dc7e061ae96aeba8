/*
 * Holds one contactless Mastercard kernel configuration as string fields, each named after a tag,
 * and turns it into a single TLV byte array. Values come in through the named setters or through
 * initCMastercardBean, which routes a tag string to the matching String setter; the long overloads
 * build zero-padded 12-digit amounts instead. toTlvByteArray wraps every non-empty field in a TLV
 * keyed by a PaymentTags constant and asks TlvUtil for the hex encoding of the whole map. It then
 * appends the raw mExtraTags hex and converts the result to bytes with hexToBytes. The two
 * kernel-ID fields are kept equal by their setters, so both kernel-ID tags are emitted together.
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
 * All state is in String fields. equals, hashCode and toString each cover the same 38 tag fields
 * plus mExtraTags, so a field added here must be added to all three and to toTlvByteArray.
 */
public class CMastercardBean implements Serializable {

    /**
     * Every tag field starts as the empty string, and toTlvByteArray treats empty as absent, so a
     * fresh bean encodes to nothing but mExtraTags. Values are hex digits unless noted, and the
     * suffix matches the tag string that initCMastercardBean routes to the field.
     */
    protected String mAID_9F06 = "";
    /**
     * Paired with mKernelID_DF810C: each of the two setters writes both fields, so after either
     * call they hold the same value.
     */
    protected String mKernelID_1F60 = "";
    protected String mTransType_9C = "";
    protected String mTransTypeBitmap_1F62 = "";
    protected String mASI_1F14 = "";
    protected String mTransCurrencyCode_5F2A = "";
    protected String mTransCurrencyExponent_5F36 = "";
    protected String mAcquirerID_9F01 = "";
    protected String mAdditionalTerminalCapabilities_9F40 = "";
    protected String mAppVersionNumber_9F09 = "";
    protected String mCardDataInputCapability_DF8117= "";
    protected String mCVMCapability_Required_DF8118= "";
    protected String mCVMCapability_NotRequired_DF8119= "";
    protected String mDefaultUDOL_DF811A = "";
    /**
     * Encoded with String.getBytes rather than hexToBytes, so it holds text whose characters
     * become bytes, not hex digits.
     */
    protected String mIFDSerial_9F1E = "";
    protected String mKernelConfiguration_DF811B = "";
    protected String mMagStripeApplicationVersionNumber_9F6D = "";
    protected String mMagStripeCVMCapabilityCVMRequired_DF811E = "";
    protected String mMagStripeCVMCapabilityNoCVMRequired_DF812C = "";
    protected String mMaxLifetimeofTornTransactionLogRecord_DF811C = "";
    protected String mMaxNumberofTornTransactionLogRecords_DF811D = "";
    protected String mMerchantCategoryCode_9F15 = "";
    /**
     * Text like the serial number field; toTlvByteArray encodes its characters with getBytes.
     */
    protected String mMerchantID_9F16 = "";
    /**
     * Text like the serial number field; toTlvByteArray encodes its characters with getBytes.
     */
    protected String mMerchantNameLocation_9F4E = "";
    /**
     * This and the other amount fields below can also be set from a long, which stores the value
     * as 12 decimal digits that hexToBytes then packs two per byte.
     */
    protected String mTerminalFloorLimit_9F1B = "";
    protected String mReaderContactlessFloorLimit_DF8123 = "";
    protected String mNoOndeviceCVMTransactionLimit_DF8124 = "";
    protected String mOndeviceCVMTransactionLimit_DF8125 = "";
    protected String mCVMRequiredLimit_DF8126 = "";
    protected String mSecurityCapability_DF811F = "";
    protected String mTerminalCapabilities_9F33 = "";
    protected String mTerminalCountryCode_9F1A = "";
    /**
     * Text like the serial number field; toTlvByteArray encodes its characters with getBytes.
     */
    protected String mTerminalID_9F1C = "";
    protected String mTerminalType_9F35 = "";
    protected String mTerminalActionCodeDefault_DF8120= "";
    protected String mTerminalActionCodeDenial_DF8121= "";
    protected String mTerminalActionCodeOnline_DF8122= "";
    /**
     * Second copy of the kernel ID, kept equal to mKernelID_1F60 by both setters.
     */
    protected String mKernelID_DF810C= "";

    /**
     * Hex of extra, already encoded TLV items appended verbatim after the built tags. It is never
     * parsed or checked, so it must hold whole items in hex with an even number of digits for the
     * output to line up.
     */
    protected String mExtraTags = "";

    /**
     * Leaves every field empty; fill it through initCMastercardBean or the setters before
     * encoding.
     */
    public CMastercardBean() {

    }

    /**
     * Sets only the AID; all other fields stay empty until set.
     */
    public CMastercardBean(String aid_9F06) {
        mAID_9F06 = aid_9F06;
    }


    /**
     * Routes one tag/value pair to its String setter, comparing the tag case-insensitively so
     * "df8117" and "DF8117" both match. A tag with no branch is ignored without error, and nothing
     * is added to mExtraTags for it. The value is stored as given, with no hex or length check.
     * The tag must not be null because equalsIgnoreCase is called on it.
     */
    public void initCMastercardBean(String tag , String value){

        if (tag.equalsIgnoreCase("9F06")) {

            setmAID_9F06(value);

        } else if (tag.equalsIgnoreCase("1F60")) {

            // Goes through setmKernelID_1F60, which also fills mKernelID_DF810C.
            setmKernelID_1F60(value);

        } else if (tag.equalsIgnoreCase("9C")) {

            setmTransType_9C(value);

        }
        else if (tag.equalsIgnoreCase("1F62")) {

            setmTransTypeBitmap_1F62(value);

        } else if (tag.equalsIgnoreCase("1F14")) {

            setmASI_1F14(value);

        } else if (tag.equalsIgnoreCase("5F2A")) {

            setmTransCurrencyCode_5F2A(value);

        } else if (tag.equalsIgnoreCase("5F36")) {

            setmTransCurrencyExponent_5F36(value);

        } else if (tag.equalsIgnoreCase("9F01")) {

            setmAcquirerID_9F01(value);

        } else if (tag.equalsIgnoreCase("9F40")) {

            setmAdditionalTerminalCapabilities_9F40(value);

        } else if (tag.equalsIgnoreCase("9F09")) {

            setmAppVersionNumber_9F09(value);

        } else if (tag.equalsIgnoreCase("DF8117")) {

            setmCardDataInputCapability_DF8117(value);

        } else if (tag.equalsIgnoreCase("DF8118")) {

            setmCVMCapability_Required_DF8118(value);

        } else if (tag.equalsIgnoreCase("DF8119")) {

            setmCVMCapability_NotRequired_DF8119(value);

        } else if (tag.equalsIgnoreCase("DF811A")) {

            setmDefaultUDOL_DF811A(value);

        } else if (tag.equalsIgnoreCase("9F1E")) {

            setmIFDSerial_9F1E(value);

        } else if (tag.equalsIgnoreCase("DF811B")) {

            setmKernelConfiguration_DF811B(value);

        } else if (tag.equalsIgnoreCase("9F6D")) {

            setmMagStripeApplicationVersionNumber_9F6D(value);

        } else if (tag.equalsIgnoreCase("DF811E")) {

            setmMagStripeCVMCapabilityCVMRequired_DF811E(value);

        } else if (tag.equalsIgnoreCase("DF812C")) {

            setmMagStripeCVMCapabilityNoCVMRequired_DF812C(value);

        } else if (tag.equalsIgnoreCase("DF811C")) {

            setmMaxLifetimeofTornTransactionLogRecord_DF811C(value);

        } else if (tag.equalsIgnoreCase("DF811D")) {

            setmMaxNumberofTornTransactionLogRecords_DF811D(value);

        } else if (tag.equalsIgnoreCase("9F15")) {

            setmMerchantCategoryCode_9F15(value);

        } else if (tag.equalsIgnoreCase("9F16")) {

            setmMerchantID_9F16(value);

        } else if (tag.equalsIgnoreCase("9F4E")) {

            setmMerchantNameLocation_9F4E(value);

        } else if (tag.equalsIgnoreCase("9F1B")) {

            // value is a String here, so the String overload of this setter runs and stores it
            // unchanged, not the long one that pads to 12 digits; the same holds for the limit
            // tags below.
            setmTerminalFloorLimit_9F1B(value);

        }else if (tag.equalsIgnoreCase("DF8123")) {

            setmReaderContactlessFloorLimit_DF8123(value);

        }else if (tag.equalsIgnoreCase("DF8124")) {

            setmNoOndeviceCVMTransactionLimit_DF8124(value);

        }else if (tag.equalsIgnoreCase("DF8125")) {

            setmOndeviceCVMTransactionLimit_DF8125(value);

        }else if (tag.equalsIgnoreCase("DF8126")) {

            setmCVMRequiredLimit_DF8126(value);

        } else if (tag.equalsIgnoreCase("DF811F")) {

            setmSecurityCapability_DF811F(value);

        } else if (tag.equalsIgnoreCase("9F33")) {

            setmTerminalCapabilities_9F33(value);

        } else if (tag.equalsIgnoreCase("9F1A")) {

            setmTerminalCountryCode_9F1A(value);

        } else if (tag.equalsIgnoreCase("9F1C")) {

            setmTerminalID_9F1C(value);

        } else if (tag.equalsIgnoreCase("9F35")) {

            setmTerminalType_9F35(value);

        }else if (tag.equalsIgnoreCase("DF8120")) {

            setmTerminalActionCodeDefault_DF8120(value);

        }else if (tag.equalsIgnoreCase("DF8121")) {

            setmTerminalActionCodeDenial_DF8121(value);

        }else if (tag.equalsIgnoreCase("DF8122")) {

            setmTerminalActionCodeOnline_DF8122(value);

        }else if (tag.equalsIgnoreCase("DF810C")) {

            // Also overwrites mKernelID_1F60, so whichever of 1F60 and DF810C comes later in a
            // sequence of calls sets both fields.
            setmKernelID_DF810C(value);

        }

    }


    /**
     * @return 是否相等
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a CMastercardBean, even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        CMastercardBean that = (CMastercardBean) o;
        // Objects.equals tolerates null fields, which the setters can store since they do not
        // check their input. mExtraTags takes part, so two beans with the same tag fields but
        // different extra data are not equal.
        return Objects.equals(mAID_9F06, that.mAID_9F06) &&
                Objects.equals(mKernelID_1F60, that.mKernelID_1F60) &&
                Objects.equals(mTransType_9C, that.mTransType_9C) &&
                Objects.equals(mTransTypeBitmap_1F62, that.mTransTypeBitmap_1F62) &&
                Objects.equals(mASI_1F14, that.mASI_1F14) &&
                Objects.equals(mTransCurrencyCode_5F2A, that.mTransCurrencyCode_5F2A) &&
                Objects.equals(mTransCurrencyExponent_5F36, that.mTransCurrencyExponent_5F36) &&
                Objects.equals(mAcquirerID_9F01, that.mAcquirerID_9F01) &&
                Objects.equals(mAdditionalTerminalCapabilities_9F40, that.mAdditionalTerminalCapabilities_9F40) &&
                Objects.equals(mAppVersionNumber_9F09, that.mAppVersionNumber_9F09) &&
                Objects.equals(mCardDataInputCapability_DF8117, that.mCardDataInputCapability_DF8117) &&
                Objects.equals(mCVMCapability_Required_DF8118, that.mCVMCapability_Required_DF8118) &&
                Objects.equals(mCVMCapability_NotRequired_DF8119, that.mCVMCapability_NotRequired_DF8119) &&
                Objects.equals(mDefaultUDOL_DF811A, that.mDefaultUDOL_DF811A) &&
                Objects.equals(mIFDSerial_9F1E, that.mIFDSerial_9F1E) &&
                Objects.equals(mKernelConfiguration_DF811B, that.mKernelConfiguration_DF811B) &&
                Objects.equals(mMagStripeApplicationVersionNumber_9F6D, that.mMagStripeApplicationVersionNumber_9F6D) &&
                Objects.equals(mMagStripeCVMCapabilityCVMRequired_DF811E, that.mMagStripeCVMCapabilityCVMRequired_DF811E) &&
                Objects.equals(mMagStripeCVMCapabilityNoCVMRequired_DF812C, that.mMagStripeCVMCapabilityNoCVMRequired_DF812C) &&
                Objects.equals(mMaxLifetimeofTornTransactionLogRecord_DF811C, that.mMaxLifetimeofTornTransactionLogRecord_DF811C) &&
                Objects.equals(mMaxNumberofTornTransactionLogRecords_DF811D, that.mMaxNumberofTornTransactionLogRecords_DF811D) &&
                Objects.equals(mMerchantCategoryCode_9F15, that.mMerchantCategoryCode_9F15) &&
                Objects.equals(mMerchantID_9F16, that.mMerchantID_9F16) &&
                Objects.equals(mMerchantNameLocation_9F4E, that.mMerchantNameLocation_9F4E) &&
                Objects.equals(mTerminalFloorLimit_9F1B, that.mTerminalFloorLimit_9F1B) &&
                Objects.equals(mReaderContactlessFloorLimit_DF8123, that.mReaderContactlessFloorLimit_DF8123) &&
                Objects.equals(mNoOndeviceCVMTransactionLimit_DF8124, that.mNoOndeviceCVMTransactionLimit_DF8124) &&
                Objects.equals(mOndeviceCVMTransactionLimit_DF8125, that.mOndeviceCVMTransactionLimit_DF8125) &&
                Objects.equals(mCVMRequiredLimit_DF8126, that.mCVMRequiredLimit_DF8126) &&
                Objects.equals(mSecurityCapability_DF811F, that.mSecurityCapability_DF811F) &&
                Objects.equals(mTerminalCapabilities_9F33, that.mTerminalCapabilities_9F33) &&
                Objects.equals(mTerminalCountryCode_9F1A, that.mTerminalCountryCode_9F1A) &&
                Objects.equals(mTerminalID_9F1C, that.mTerminalID_9F1C) &&
                Objects.equals(mTerminalType_9F35, that.mTerminalType_9F35) &&
                Objects.equals(mTerminalActionCodeDefault_DF8120, that.mTerminalActionCodeDefault_DF8120) &&
                Objects.equals(mTerminalActionCodeDenial_DF8121, that.mTerminalActionCodeDenial_DF8121) &&
                Objects.equals(mTerminalActionCodeOnline_DF8122, that.mTerminalActionCodeOnline_DF8122) &&
                Objects.equals(mKernelID_DF810C, that.mKernelID_DF810C) &&
                Objects.equals(mExtraTags, that.mExtraTags);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal beans get equal hash codes; a
        // change to one list needs the same change to the other.
        return Objects.hash(mAID_9F06, mKernelID_1F60, mTransType_9C, mTransTypeBitmap_1F62,
                mASI_1F14, mTransCurrencyCode_5F2A, mTransCurrencyExponent_5F36, mAcquirerID_9F01,
                mAdditionalTerminalCapabilities_9F40, mAppVersionNumber_9F09,
                mCardDataInputCapability_DF8117, mCVMCapability_Required_DF8118,
                mCVMCapability_NotRequired_DF8119, mDefaultUDOL_DF811A, mIFDSerial_9F1E,
                mKernelConfiguration_DF811B, mMagStripeApplicationVersionNumber_9F6D,
                mMagStripeCVMCapabilityCVMRequired_DF811E, mMagStripeCVMCapabilityNoCVMRequired_DF812C,
                mMaxLifetimeofTornTransactionLogRecord_DF811C, mMaxNumberofTornTransactionLogRecords_DF811D,
                mMerchantCategoryCode_9F15, mMerchantID_9F16, mMerchantNameLocation_9F4E,
                mTerminalFloorLimit_9F1B, mReaderContactlessFloorLimit_DF8123,
                mNoOndeviceCVMTransactionLimit_DF8124, mOndeviceCVMTransactionLimit_DF8125,
                mCVMRequiredLimit_DF8126, mSecurityCapability_DF811F, mTerminalCapabilities_9F33,
                mTerminalCountryCode_9F1A, mTerminalID_9F1C, mTerminalType_9F35,
                mTerminalActionCodeDefault_DF8120, mTerminalActionCodeDenial_DF8121,
                mTerminalActionCodeOnline_DF8122, mKernelID_DF810C, mExtraTags);
    }


    /**
     * @return 转换成String
     */
    @Override
    public String toString() {
        // One field per line with values in single quotes, so an empty field shows as '' and
        // stands apart from a missing line.
        return "CMastercardBean{" +
                "\nmAID_9F06='" + mAID_9F06 + '\'' +
                "\n, mKernelID_1F60 ='" + mKernelID_1F60 + '\'' +
                "\n, mTransType_9C ='" + mTransType_9C + '\'' +
                "\n, mTransTypeBitmap_1F62 ='" + mTransTypeBitmap_1F62 + '\'' +
                "\n, mASI_1F14 ='" + mASI_1F14 + '\'' +
                "\n, mTransCurrencyCode_5F2A ='" + mTransCurrencyCode_5F2A + '\'' +
                "\n, mTransCurrencyExponent_5F36 ='" + mTransCurrencyExponent_5F36 + '\'' +
                "\n, mAcquirerID_9F01 ='" + mAcquirerID_9F01 + '\'' +
                "\n, mAdditionalTerminalCapabilities_9F40 ='" + mAdditionalTerminalCapabilities_9F40 + '\'' +
                "\n, mAppVersionNumber_9F09 ='" + mAppVersionNumber_9F09 + '\'' +
                "\n, mCardDataInputCapability_DF8117 ='" + mCardDataInputCapability_DF8117 + '\'' +
                "\n, mCVMCapability_Required_DF8118 ='" + mCVMCapability_Required_DF8118 + '\'' +
                "\n, mCVMCapability_NotRequired_DF8119 ='" + mCVMCapability_NotRequired_DF8119 + '\'' +
                "\n, mDefaultUDOL_DF811A ='" + mDefaultUDOL_DF811A + '\'' +
                "\n, mIFDSerial_9F1E ='" + mIFDSerial_9F1E + '\'' +
                "\n, mKernelConfiguration_DF811B ='" + mKernelConfiguration_DF811B + '\'' +
                "\n, mMagStripeApplicationVersionNumber_9F6D ='" + mMagStripeApplicationVersionNumber_9F6D + '\'' +
                "\n, mMagStripeCVMCapabilityCVMRequired_DF811E ='" + mMagStripeCVMCapabilityCVMRequired_DF811E + '\'' +
                "\n, mMagStripeCVMCapabilityNoCVMRequired_DF812C ='" + mMagStripeCVMCapabilityNoCVMRequired_DF812C + '\'' +
                "\n, mMaxLifetimeofTornTransactionLogRecord_DF811C ='" + mMaxLifetimeofTornTransactionLogRecord_DF811C + '\'' +
                "\n, mMaxNumberofTornTransactionLogRecords_DF811D ='" + mMaxNumberofTornTransactionLogRecords_DF811D + '\'' +
                "\n, mMerchantCategoryCode_9F15 ='" + mMerchantCategoryCode_9F15 + '\'' +
                "\n, mMerchantID_9F16 ='" + mMerchantID_9F16 + '\'' +
                "\n, mMerchantNameLocation_9F4E ='" + mMerchantNameLocation_9F4E + '\'' +
                "\n, mTerminalFloorLimit_9F1B ='" + mTerminalFloorLimit_9F1B + '\'' +
                "\n, mReaderContactlessFloorLimit_DF8123 ='" + mReaderContactlessFloorLimit_DF8123 + '\'' +
                "\n, mNoOndeviceCVMTransactionLimit_DF8124 ='" + mNoOndeviceCVMTransactionLimit_DF8124 + '\'' +
                "\n, mOndeviceCVMTransactionLimit_DF8125 ='" + mOndeviceCVMTransactionLimit_DF8125 + '\'' +
                "\n, mCVMRequiredLimit_DF8126 ='" + mCVMRequiredLimit_DF8126 + '\'' +
                "\n, mSecurityCapability_DF811F ='" + mSecurityCapability_DF811F + '\'' +
                "\n, mTerminalCapabilities_9F33 ='" + mTerminalCapabilities_9F33 + '\'' +
                "\n, mTerminalCountryCode_9F1A ='" + mTerminalCountryCode_9F1A + '\'' +
                "\n, mTerminalID_9F1C ='" + mTerminalID_9F1C + '\'' +
                "\n, mTerminalType_9F35 ='" + mTerminalType_9F35 + '\'' +
                "\n, mTerminalActionCodeDefault_DF8120 ='" + mTerminalActionCodeDefault_DF8120 + '\'' +
                "\n, mTerminalActionCodeDenial_DF8121 ='" + mTerminalActionCodeDenial_DF8121 + '\'' +
                "\n, mTerminalActionCodeOnline_DF8122 ='" + mTerminalActionCodeOnline_DF8122 + '\'' +
                "\n, mKernelID_DF810C ='" + mKernelID_DF810C + '\'' +
                "\n, mExtraTags ='" + mExtraTags + '\'' +
                "\n}";
    }


    /**
     * Builds the byte form of this configuration. Each non-empty field becomes a TLV in a map
     * keyed by its tag, so a tag appears at most once. TlvUtil.getTlvString turns the map into one
     * hex string, mExtraTags is appended, and the result is converted back to bytes. For example,
     * a bean with only mTransType_9C = "00" passes one entry to getTlvString, and the output is
     * that item's bytes followed by the bytes of mExtraTags.
     */
    public byte[] toTlvByteArray(){

        // A HashMap has no fixed iteration order, so the order of items in the output rests on
        // what TlvUtil.getTlvString does with the map.
        Map<ITag, TLV> tagMap = new HashMap<>();


        // Reused for every entry; each branch builds a fresh TLV before put, so no two map entries
        // share one object.
        TLV auc;

        // A field is skipped only when it equals the empty string; a null field is not skipped and
        // reaches hexToBytes, which turns null into a single zero byte.
        if (!"".equals(mAID_9F06)) {
            auc = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(mAID_9F06));
            tagMap.put(PaymentTags.AID_TERMINAL, auc);
        }

        if (!"".equals(mKernelID_1F60)) {

            // Both kernel-ID tags are written from their own fields, which the setters keep equal,
            // so the same bytes appear under FT_KERNAL_ID here and under KERNEL_ID further down.
            auc = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(mKernelID_1F60));
            tagMap.put(PaymentTags.FT_KERNAL_ID, auc);
        }

        if (!"".equals(mTransType_9C)) {
            auc = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(mTransType_9C));
            tagMap.put(PaymentTags.TRANSACTION_TYPE, auc);
        }

        if (!"".equals(mTransTypeBitmap_1F62)) {
            auc = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP, hexToBytes(mTransTypeBitmap_1F62));
            tagMap.put(PaymentTags.FT_TRANS_TYPE_BITMAP, auc);
        }

        if (!"".equals(mASI_1F14)) {
            auc = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(mASI_1F14));
            tagMap.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, auc);
        }



        if (!"".equals(mTransCurrencyCode_5F2A)) {
            auc = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(mTransCurrencyCode_5F2A));
            tagMap.put(PaymentTags.TRANSACTION_CURRENCY_CODE, auc);
        }

        if (!"".equals(mTransCurrencyExponent_5F36)) {
            auc = new TLV(PaymentTags.TRANSACTION_CURRENCY_EXP, hexToBytes(mTransCurrencyExponent_5F36));
            tagMap.put(PaymentTags.TRANSACTION_CURRENCY_EXP, auc);
        }

        if (!"".equals(mAcquirerID_9F01)) {
            auc = new TLV(PaymentTags.ACQUIRER_IDENTIFIER, hexToBytes(mAcquirerID_9F01));
            tagMap.put(PaymentTags.ACQUIRER_IDENTIFIER, auc);
        }

        if (!"".equals(mAdditionalTerminalCapabilities_9F40)) {
            auc = new TLV(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, hexToBytes(mAdditionalTerminalCapabilities_9F40));
            tagMap.put(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, auc);
        }

        if (!"".equals(mAppVersionNumber_9F09)) {
            auc = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL, hexToBytes(mAppVersionNumber_9F09));
            tagMap.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL, auc);
        }

        // This and the other six-digit tags below go through hexToBytes like the shorter ones, so
        // their strings must be hex digits; "E0" becomes the single byte 0xE0.
        if (!"".equals(mCardDataInputCapability_DF8117)) {

            auc = new TLV(PaymentTags.CARD_DATA_INPUT_CAPABILITY, hexToBytes(mCardDataInputCapability_DF8117));
            tagMap.put(PaymentTags.CARD_DATA_INPUT_CAPABILITY, auc);
        }


        if (!"".equals(mCVMCapability_Required_DF8118)) {

            auc = new TLV(PaymentTags.CMV_CAPABILITY_CMV_REQUIRED, hexToBytes(mCVMCapability_Required_DF8118));
            tagMap.put(PaymentTags.CMV_CAPABILITY_CMV_REQUIRED, auc);
        }


        if (!"".equals(mCVMCapability_NotRequired_DF8119)) {

            auc = new TLV(PaymentTags.CMV_CAPABILITY_NO_CMV_REQUIRED, hexToBytes(mCVMCapability_NotRequired_DF8119));
            tagMap.put(PaymentTags.CMV_CAPABILITY_NO_CMV_REQUIRED, auc);
        }


        if (!"".equals(mDefaultUDOL_DF811A)) {

            auc = new TLV(PaymentTags.DEFAULT_UDOL, hexToBytes(mDefaultUDOL_DF811A));
            tagMap.put(PaymentTags.DEFAULT_UDOL, auc);
        }

        if (!"".equals(mIFDSerial_9F1E)) {

            // Text field: getBytes uses the platform default charset, so "12345678" becomes eight
            // bytes, one per character, instead of the four bytes hexToBytes would make from it.
            auc = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, mIFDSerial_9F1E.getBytes());
            tagMap.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, auc);
        }

        if (!"".equals(mKernelConfiguration_DF811B)) {

            auc = new TLV(PaymentTags.KERNEL_CONFIGURATION, hexToBytes(mKernelConfiguration_DF811B));
            tagMap.put(PaymentTags.KERNEL_CONFIGURATION, auc);
        }

        if (!"".equals(mMagStripeApplicationVersionNumber_9F6D)) {

            auc = new TLV(PaymentTags.MAG_STRIPE_APP_VERSION_NUMBER_READER, hexToBytes(mMagStripeApplicationVersionNumber_9F6D));
            tagMap.put(PaymentTags.MAG_STRIPE_APP_VERSION_NUMBER_READER, auc);
        }

        if (!"".equals(mMagStripeCVMCapabilityCVMRequired_DF811E)) {

            auc = new TLV(PaymentTags.MAG_STRIPE_CMV_CAPABILITY_CMV_REQUIRED, hexToBytes(mMagStripeCVMCapabilityCVMRequired_DF811E));
            tagMap.put(PaymentTags.MAG_STRIPE_CMV_CAPABILITY_CMV_REQUIRED, auc);
        }

        if (!"".equals(mMagStripeCVMCapabilityNoCVMRequired_DF812C)) {

            auc = new TLV(PaymentTags.MAG_STRIPE_CMV_CAPABILITY_NO_CMV_REQ, hexToBytes(mMagStripeCVMCapabilityNoCVMRequired_DF812C));
            tagMap.put(PaymentTags.MAG_STRIPE_CMV_CAPABILITY_NO_CMV_REQ, auc);
        }

        if (!"".equals(mMaxLifetimeofTornTransactionLogRecord_DF811C)) {

            auc = new TLV(PaymentTags.MAX_LIFETIME_TORN_TRANSACTION_LOG_REC, hexToBytes(mMaxLifetimeofTornTransactionLogRecord_DF811C));
            tagMap.put(PaymentTags.MAX_LIFETIME_TORN_TRANSACTION_LOG_REC, auc);
        }

        if (!"".equals(mMaxNumberofTornTransactionLogRecords_DF811D)) {

            auc = new TLV(PaymentTags.MAX_NUMBER_TORN_TRANSACTION_LOG_REC, hexToBytes(mMaxNumberofTornTransactionLogRecords_DF811D));
            tagMap.put(PaymentTags.MAX_NUMBER_TORN_TRANSACTION_LOG_REC, auc);
        }

        if (!"".equals(mMerchantCategoryCode_9F15)) {

            auc = new TLV(PaymentTags.MERCHANT_CATEGORY_CODE, hexToBytes(mMerchantCategoryCode_9F15));
            tagMap.put(PaymentTags.MERCHANT_CATEGORY_CODE, auc);
        }

        if (!"".equals(mMerchantID_9F16)) {

            // Text, encoded with getBytes like the serial number above; the TLV length is the byte
            // count, not half the string length.
            auc = new TLV(PaymentTags.MERCHANT_IDENTIFIER, mMerchantID_9F16.getBytes());
            tagMap.put(PaymentTags.MERCHANT_IDENTIFIER, auc);
        }

        if (!"".equals(mMerchantNameLocation_9F4E)) {

            // Text, encoded with getBytes like the serial number above.
            auc = new TLV(PaymentTags.MERCHANT_NAME_AND_LOCATION, mMerchantNameLocation_9F4E.getBytes());
            tagMap.put(PaymentTags.MERCHANT_NAME_AND_LOCATION, auc);
        }

        if (!"".equals(mTerminalFloorLimit_9F1B)) {

            // When set through the long overload the value is 12 digits, so this yields 6 bytes;
            // for 5000 the bytes are 00 00 00 00 50 00.
            auc = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(mTerminalFloorLimit_9F1B));
            tagMap.put(PaymentTags.TERMINAL_FLOOR_LIMIT, auc);
        }

        if (!"".equals(mReaderContactlessFloorLimit_DF8123)) {

            // Same 12-digit amount encoding as the floor limit above; a String set through
            // initCMastercardBean is packed as given, with whatever digit count it has.
            auc = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(mReaderContactlessFloorLimit_DF8123));
            tagMap.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, auc);
        }

        if (!"".equals(mNoOndeviceCVMTransactionLimit_DF8124)) {

            auc = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(mNoOndeviceCVMTransactionLimit_DF8124));
            tagMap.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, auc);
        }

        if (!"".equals(mOndeviceCVMTransactionLimit_DF8125)) {

            auc = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_CVM, hexToBytes(mOndeviceCVMTransactionLimit_DF8125));
            tagMap.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_CVM, auc);
        }

        if (!"".equals(mCVMRequiredLimit_DF8126)) {

            auc = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(mCVMRequiredLimit_DF8126));
            tagMap.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, auc);
        }

        if (!"".equals(mSecurityCapability_DF811F)) {

            auc = new TLV(PaymentTags.SECURITY_CAPABILITY, hexToBytes(mSecurityCapability_DF811F));
            tagMap.put(PaymentTags.SECURITY_CAPABILITY, auc);
        }

        if (!"".equals(mTerminalCapabilities_9F33)) {

            auc = new TLV(PaymentTags.TERMINAL_CAPABILITIES, hexToBytes(mTerminalCapabilities_9F33));
            tagMap.put(PaymentTags.TERMINAL_CAPABILITIES, auc);
        }

        if (!"".equals(mTerminalCountryCode_9F1A)) {

            auc = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, hexToBytes(mTerminalCountryCode_9F1A));
            tagMap.put(PaymentTags.TERMINAL_COUNTRY_CODE, auc);
        }


        if (!"".equals(mTerminalID_9F1C)) {

            // Text, encoded with getBytes like the serial number above.
            auc = new TLV(PaymentTags.TERMINAL_IDENTIFICATION, mTerminalID_9F1C.getBytes());
            tagMap.put(PaymentTags.TERMINAL_IDENTIFICATION, auc);
        }

        if (!"".equals(mTerminalType_9F35)) {

            auc = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(mTerminalType_9F35));
            tagMap.put(PaymentTags.TERMINAL_TYPE, auc);
        }

        if (!"".equals(mTerminalActionCodeDefault_DF8120)) {

            auc = new TLV(PaymentTags.TERMINAL_ACTION_CODE_DEFAULT, hexToBytes(mTerminalActionCodeDefault_DF8120));
            tagMap.put(PaymentTags.TERMINAL_ACTION_CODE_DEFAULT, auc);
        }


        if (!"".equals(mTerminalActionCodeDenial_DF8121)) {

            auc = new TLV(PaymentTags.TERMINAL_ACTION_CODE_DENIAL, hexToBytes(mTerminalActionCodeDenial_DF8121));
            tagMap.put(PaymentTags.TERMINAL_ACTION_CODE_DENIAL, auc);
        }


        if (!"".equals(mTerminalActionCodeOnline_DF8122)) {

            auc = new TLV(PaymentTags.TERMINAL_ACTION_CODE_ONLINE, hexToBytes(mTerminalActionCodeOnline_DF8122));
            tagMap.put(PaymentTags.TERMINAL_ACTION_CODE_ONLINE, auc);
        }

        if (!"".equals(mKernelID_DF810C)) {

            // Written even if it was only set through setmKernelID_1F60, because that setter fills
            // this field too.
            auc = new TLV(PaymentTags.KERNEL_ID, hexToBytes(mKernelID_DF810C));
            tagMap.put(PaymentTags.KERNEL_ID, auc);
        }


        // Hex string of all the built items; mExtraTags is appended here, before the conversion,
        // because it is stored as hex too.
        String azTrans = TlvUtil.getTlvString(tagMap);

        // Logs the built items under the "FTSDK" tag before the extra tags are added, so the log
        // line does not show mExtraTags.
        LogUtil.e("FTSDK" , "Mastercard azTrans "+ azTrans);

        //附加其他数据
        azTrans += mExtraTags;

        // The joined string is converted at once, so it needs an even total length: hexToBytes
        // puts a zero in front of an odd-length string, which would shift every byte of the output
        // by half a byte.
        return hexToBytes(azTrans);
    }


    /**
     * 字符串转数组
     */
    private byte[] hexToBytes(String hex) {
        // Converts a hex string into bytes, two digits per byte, high digit first. For example,
        // "A0B" is padded to "0A0B" and becomes {0x0A, 0x0B}, and "" gives an empty array.
        byte[] p = null;
        // null yields a one-byte array holding zero, not an exception or an empty array.
        if (hex == null) {
            byte[] err = {0};
            return err;
        }

        // An odd count gets a leading zero, so "F" becomes {0x0F} and not a half byte.
        if (hex.length() % 2 == 1) {
            hex = "0" + hex;
        }
        // Upper-casing lets the letter branch subtract 'A' for either case, so "df" and "DF" both
        // give 0xDF.
        hex = hex.toUpperCase();
        // Count of output bytes; pos walks the characters two at a time while i walks the bytes.
        int len = hex.length() / 2;
        int i = 0, pos = 0;
        char ch;
        p = new byte[len];
        /* two hex digits make one output byte */
        while (i < len) {
            // Any character up to '9' is taken as a digit and anything above it as a letter, so
            // the input must contain only hex digits for the bytes to mean anything.
            ch = hex.charAt(pos++);
            if (ch <= '9')
                p[i] = (byte) (ch - '0');
            else
                p[i] = (byte) (ch - 'A' + 10);

            // Moves the first digit into the high nibble; for 'D' the value 13 becomes 208, which
            // the compound assignment narrows to the byte -48, that is 0xD0.
            p[i] <<= 4;

            // The second digit fills the low nibble. The byte is widened to an int before the OR,
            // but the sign bits fall away in the cast, so -48 OR 15 is -33, the byte 0xDF.
            ch = hex.charAt(pos++);
            if (ch <= '9')
                p[i] = (byte) (p[i] | (ch - '0'));
            else
                p[i] = (byte) (p[i] | (ch - 'A' + 10));

            i++;
        }
        // The array length is always half the padded string length, so the caller gets one byte
        // per pair of digits.
        return p;
    }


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
        // Copies the value into the DF810C field too, so both kernel-ID tags are encoded with the
        // same value.
        this.mKernelID_DF810C = mKernelID_1F60;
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

    public void setTransTypeGroup_1F62(String transTypeGroup_1F62) {
        // Stores whatever BytesUtils.parseTypes returns for the input with a comma as separator,
        // replacing any earlier bitmap; toTlvByteArray then treats that result as hex like the
        // other fields.
        String byteTransTypeGroup = BytesUtils.parseTypes(transTypeGroup_1F62,  ",");
        this.mTransTypeBitmap_1F62 = byteTransTypeGroup;
    }

    public String getmASI_1F14() {
        return mASI_1F14;
    }

    public void setmASI_1F14(String mASI_1F14) {
        this.mASI_1F14 = mASI_1F14;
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

    public String getmAdditionalTerminalCapabilities_9F40() {
        return mAdditionalTerminalCapabilities_9F40;
    }

    public void setmAdditionalTerminalCapabilities_9F40(String mAdditionalTerminalCapabilities_9F40) {
        this.mAdditionalTerminalCapabilities_9F40 = mAdditionalTerminalCapabilities_9F40;
    }

    public String getmAppVersionNumber_9F09() {
        return mAppVersionNumber_9F09;
    }

    public void setmAppVersionNumber_9F09(String mAppVersionNumber_9F09) {
        this.mAppVersionNumber_9F09 = mAppVersionNumber_9F09;
    }

    public String getmCardDataInputCapability_DF8117() {
        return mCardDataInputCapability_DF8117;
    }

    public void setmCardDataInputCapability_DF8117(String mCardDataInputCapability_DF8117) {
        this.mCardDataInputCapability_DF8117 = mCardDataInputCapability_DF8117;
    }

    public String getmCVMCapability_Required_DF8118() {
        return mCVMCapability_Required_DF8118;
    }

    public void setmCVMCapability_Required_DF8118(String mCVMCapability_Required_DF8118) {
        this.mCVMCapability_Required_DF8118 = mCVMCapability_Required_DF8118;
    }

    public String getmCVMCapability_NotRequired_DF8119() {
        return mCVMCapability_NotRequired_DF8119;
    }

    public void setmCVMCapability_NotRequired_DF8119(String mCVMCapability_NotRequired_DF8119) {
        this.mCVMCapability_NotRequired_DF8119 = mCVMCapability_NotRequired_DF8119;
    }

    public String getmDefaultUDOL_DF811A() {
        return mDefaultUDOL_DF811A;
    }

    public void setmDefaultUDOL_DF811A(String mDefaultUDOL_DF811A) {
        this.mDefaultUDOL_DF811A = mDefaultUDOL_DF811A;
    }

    public String getmIFDSerial_9F1E() {
        return mIFDSerial_9F1E;
    }

    public void setmIFDSerial_9F1E(String mIFDSerial_9F1E) {
        this.mIFDSerial_9F1E = mIFDSerial_9F1E;
    }

    public String getmKernelConfiguration_DF811B() {
        return mKernelConfiguration_DF811B;
    }

    public void setmKernelConfiguration_DF811B(String mKernelConfiguration_DF811B) {
        this.mKernelConfiguration_DF811B = mKernelConfiguration_DF811B;
    }

    public String getmMagStripeApplicationVersionNumber_9F6D() {
        return mMagStripeApplicationVersionNumber_9F6D;
    }

    public void setmMagStripeApplicationVersionNumber_9F6D(String mMagStripeApplicationVersionNumber_9F6D) {
        this.mMagStripeApplicationVersionNumber_9F6D = mMagStripeApplicationVersionNumber_9F6D;
    }

    public String getmMagStripeCVMCapabilityCVMRequired_DF811E() {
        return mMagStripeCVMCapabilityCVMRequired_DF811E;
    }

    public void setmMagStripeCVMCapabilityCVMRequired_DF811E(String mMagStripeCVMCapabilityCVMRequired_DF811E) {
        this.mMagStripeCVMCapabilityCVMRequired_DF811E = mMagStripeCVMCapabilityCVMRequired_DF811E;
    }

    public String getmMagStripeCVMCapabilityNoCVMRequired_DF812C() {
        return mMagStripeCVMCapabilityNoCVMRequired_DF812C;
    }

    public void setmMagStripeCVMCapabilityNoCVMRequired_DF812C(String mMagStripeCVMCapabilityNoCVMRequired_DF812C) {
        this.mMagStripeCVMCapabilityNoCVMRequired_DF812C = mMagStripeCVMCapabilityNoCVMRequired_DF812C;
    }

    public String getmMaxLifetimeofTornTransactionLogRecord_DF811C() {
        return mMaxLifetimeofTornTransactionLogRecord_DF811C;
    }

    public void setmMaxLifetimeofTornTransactionLogRecord_DF811C(String mMaxLifetimeofTornTransactionLogRecord_DF811C) {
        this.mMaxLifetimeofTornTransactionLogRecord_DF811C = mMaxLifetimeofTornTransactionLogRecord_DF811C;
    }

    public String getmMaxNumberofTornTransactionLogRecords_DF811D() {
        return mMaxNumberofTornTransactionLogRecords_DF811D;
    }

    public void setmMaxNumberofTornTransactionLogRecords_DF811D(String mMaxNumberofTornTransactionLogRecords_DF811D) {
        this.mMaxNumberofTornTransactionLogRecords_DF811D = mMaxNumberofTornTransactionLogRecords_DF811D;
    }

    public String getmMerchantCategoryCode_9F15() {
        return mMerchantCategoryCode_9F15;
    }

    public void setmMerchantCategoryCode_9F15(String mMerchantCategoryCode_9F15) {
        this.mMerchantCategoryCode_9F15 = mMerchantCategoryCode_9F15;
    }

    public String getmMerchantID_9F16() {
        return mMerchantID_9F16;
    }

    public void setmMerchantID_9F16(String mMerchantID_9F16) {
        this.mMerchantID_9F16 = mMerchantID_9F16;
    }

    public String getmMerchantNameLocation_9F4E() {
        return mMerchantNameLocation_9F4E;
    }

    public void setmMerchantNameLocation_9F4E(String mMerchantNameLocation_9F4E) {
        this.mMerchantNameLocation_9F4E = mMerchantNameLocation_9F4E;
    }

    public String getmTerminalFloorLimit_9F1B() {
        return mTerminalFloorLimit_9F1B;
    }

    public void setmTerminalFloorLimit_9F1B(String mTerminalFloorLimit_9F1B) {
        this.mTerminalFloorLimit_9F1B = mTerminalFloorLimit_9F1B;
    }

    public String getmReaderContactlessFloorLimit_DF8123() {
        return mReaderContactlessFloorLimit_DF8123;
    }

    public void setmReaderContactlessFloorLimit_DF8123(String mReaderContactlessFloorLimit_DF8123) {
        this.mReaderContactlessFloorLimit_DF8123 = mReaderContactlessFloorLimit_DF8123;
    }

    public String getmNoOndeviceCVMTransactionLimit_DF8124() {
        return mNoOndeviceCVMTransactionLimit_DF8124;
    }

    public void setmNoOndeviceCVMTransactionLimit_DF8124(String mNoOndeviceCVMTransactionLimit_DF8124) {
        this.mNoOndeviceCVMTransactionLimit_DF8124 = mNoOndeviceCVMTransactionLimit_DF8124;
    }

    public String getmOndeviceCVMTransactionLimit_DF8125() {
        return mOndeviceCVMTransactionLimit_DF8125;
    }

    public void setmOndeviceCVMTransactionLimit_DF8125(String mOndeviceCVMTransactionLimit_DF8125) {
        this.mOndeviceCVMTransactionLimit_DF8125 = mOndeviceCVMTransactionLimit_DF8125;
    }

    public String getmCVMRequiredLimit_DF8126() {
        return mCVMRequiredLimit_DF8126;
    }

    public void setmCVMRequiredLimit_DF8126(String mCVMRequiredLimit_DF8126) {
        this.mCVMRequiredLimit_DF8126 = mCVMRequiredLimit_DF8126;
    }

    public String getmSecurityCapability_DF811F() {
        return mSecurityCapability_DF811F;
    }

    public void setmSecurityCapability_DF811F(String mSecurityCapability_DF811F) {
        this.mSecurityCapability_DF811F = mSecurityCapability_DF811F;
    }

    public String getmTerminalCapabilities_9F33() {
        return mTerminalCapabilities_9F33;
    }

    public void setmTerminalCapabilities_9F33(String mTerminalCapabilities_9F33) {
        this.mTerminalCapabilities_9F33 = mTerminalCapabilities_9F33;
    }

    public String getmTerminalCountryCode_9F1A() {
        return mTerminalCountryCode_9F1A;
    }

    public void setmTerminalCountryCode_9F1A(String mTerminalCountryCode_9F1A) {
        this.mTerminalCountryCode_9F1A = mTerminalCountryCode_9F1A;
    }

    public String getmTerminalID_9F1C() {
        return mTerminalID_9F1C;
    }

    public void setmTerminalID_9F1C(String mTerminalID_9F1C) {
        this.mTerminalID_9F1C = mTerminalID_9F1C;
    }

    public String getmTerminalType_9F35() {
        return mTerminalType_9F35;
    }

    public void setmTerminalType_9F35(String mTerminalType_9F35) {
        this.mTerminalType_9F35 = mTerminalType_9F35;
    }

    public String getmTerminalActionCodeDefault_DF8120() {
        return mTerminalActionCodeDefault_DF8120;
    }

    public void setmTerminalActionCodeDefault_DF8120(String mTerminalActionCodeDefault_DF8120) {
        this.mTerminalActionCodeDefault_DF8120 = mTerminalActionCodeDefault_DF8120;
    }

    public String getmTerminalActionCodeDenial_DF8121() {
        return mTerminalActionCodeDenial_DF8121;
    }

    public void setmTerminalActionCodeDenial_DF8121(String mTerminalActionCodeDenial_DF8121) {
        this.mTerminalActionCodeDenial_DF8121 = mTerminalActionCodeDenial_DF8121;
    }

    public String getmTerminalActionCodeOnline_DF8122() {
        return mTerminalActionCodeOnline_DF8122;
    }

    public void setmTerminalActionCodeOnline_DF8122(String mTerminalActionCodeOnline_DF8122) {
        this.mTerminalActionCodeOnline_DF8122 = mTerminalActionCodeOnline_DF8122;
    }

    public String getmKernelID_DF810C() {
        return mKernelID_DF810C;
    }

    public void setmKernelID_DF810C(String mKernelID_DF810C) {
        this.mKernelID_DF810C = mKernelID_DF810C;
        // Mirrors the second assignment in setmKernelID_1F60, so the two fields change together
        // through either setter.
        this.mKernelID_1F60 = mKernelID_DF810C;
    }

    public String getmExtraTags() {
        return mExtraTags;
    }

    public void setmExtraTags(String mExtraTags) {
        // Replaces any earlier extra data; toTlvByteArray appends the string as is.
        this.mExtraTags = mExtraTags;
    }

    /**
     * Overload taking an amount as a long. It writes the decimal digits left-padded with zeros to
     * exactly 12 characters, so 5000 becomes "000000005000". The String overload of the same name
     * stores its argument unchanged; an int or long argument selects this one.
     */
    public void setmCVMRequiredLimit_DF8126(long CVMRequiredLimit_DF8126) {

        final String FloorLimit = String.valueOf(CVMRequiredLimit_DF8126);
        // A value whose decimal text is longer than 12 characters, such as 1000000000000 with 13
        // digits, is dropped without error and the field keeps its old value.
        if (FloorLimit.length() > 12) {
            return;
        }
        String padded = "";
        // Number of zeros needed; for 5000 the text has 4 characters, so 8 zeros are added.
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; i++) {
            padded += "0";
        }
        padded = padded + FloorLimit;

        // Assigned only after padding, so when this path runs the field holds the full 12
        // characters.
        mCVMRequiredLimit_DF8126 = padded;
    }

    /**
     * Same 12-digit padding and length check as the long setter for DF8126 above; 100 is stored as
     * "000000000100".
     */
    public void setmReaderContactlessFloorLimit_DF8123(long readerContactlessFloorLimit_DF8123) {

        final String FloorLimit = String.valueOf(readerContactlessFloorLimit_DF8123);
        // Text longer than 12 characters leaves the field unchanged.
        if (FloorLimit.length() > 12) {
            return;
        }
        String padded = "";
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; i++) {
            padded += "0";
        }
        padded = padded + FloorLimit;

        mReaderContactlessFloorLimit_DF8123 = padded;
    }

    /**
     * Same 12-digit padding and length check as the other long setters.
     */
    public void setmNoOndeviceCVMTransactionLimit_DF8124(long cltransactionFloorLimit_DF8124) {

        final String FloorLimit = String.valueOf(cltransactionFloorLimit_DF8124);
        if (FloorLimit.length() > 12) {
            return;
        }
        String padded = "";
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; i++) {
            padded += "0";
        }
        padded = padded + FloorLimit;

        mNoOndeviceCVMTransactionLimit_DF8124 = padded;
    }

    /**
     * Same 12-digit padding and length check as the other long setters, but the parameter shadows
     * the field of the same name.
     */
    public void setmOndeviceCVMTransactionLimit_DF8125(long mOndeviceCVMTransactionLimit_DF8125) {

        final String FloorLimit = String.valueOf(mOndeviceCVMTransactionLimit_DF8125);
        if (FloorLimit.length() > 12) {
            return;
        }
        String padded = "";
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; i++) {
            padded += "0";
        }
        padded = padded + FloorLimit;

        // this. is needed because the parameter has the field's name; without it the padded string
        // would go to the parameter and the field would stay unchanged.
        this.mOndeviceCVMTransactionLimit_DF8125 = padded;
    }


    /**
     * Same 12-digit padding and length check as the other long setters; toTlvByteArray then packs
     * the digits into 6 bytes.
     */
    public void setmTerminalFloorLimit_9F1B(long terminalFloorLimit_9F1B) {

        final String FloorLimit = String.valueOf(terminalFloorLimit_9F1B);
        if (FloorLimit.length() > 12) {
            return;
        }
        String padded = "";
        int len = 12 - FloorLimit.length();
        for (int i = 0; i < len; i++) {
            padded += "0";
        }
        padded = padded + FloorLimit;

        // Overwrites any value set earlier through the String overload or initCMastercardBean.
        mTerminalFloorLimit_9F1B = padded;
    }

}
