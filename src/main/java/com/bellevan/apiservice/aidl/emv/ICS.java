/*
 * Holds a set of yes/no capability switches for card processing, plus one raw byte value, and
 * carries them across an Android Parcel boundary. The fields fall into a general block followed by
 * blocks for Paywave, J/Speedy, AMEX, QUICS, PURE and RuPay. Callers fill an instance through the
 * setters, then the platform calls writeToParcel, which emits one writeByte entry per field in a
 * fixed order. On the receiving side CREATOR builds a new instance through the Parcel constructor,
 * which reads the entries back in that same order. The two methods share no tag or length prefix,
 * so the field order in them is the whole format.
 */
package com.bellevan.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable value object with no validation or cross-field rules: every setter stores its argument
 * as given, and no flag depends on another. A new instance starts with every flag false and the
 * byte field at 0.
 */
public class ICS implements Parcelable {

    /**
     * General flags, written and read as entries 0 through 20 of the parcel layout, in the order
     * they are declared here.
     */
    private boolean mSupportPSESelection;
    private boolean mSupportCardholderConfirm;
    private boolean mSupportPartialAIDSelect;
    private boolean mSupportMultiLanguage;
    private boolean mSupportASRPD;
    private boolean mSupportRevocationOfIssuerPubKeyCert;
    private boolean mSupportDefaultDDOL;
    private boolean mSupportPINBypass;
    private boolean mSupportSubsequentPINBypass;
    private boolean mSupportGetPINTryCounter;
    private boolean mSupportFloorLimitChecking;
    private boolean mSupportRandomTransactionSelection;
    private boolean mSupportVelocityChecking;
    private boolean mSupportTransactionLog;
    private boolean mSupportExceptionFile;
    private boolean mSupportDefaultActionCodeSkipped;
    private boolean mSupportForcedOnline;
    private boolean mSupportForcedAcceptance;
    private boolean mSupportAdvice;
    private boolean mSupportIssuerReferral;
    private boolean mSupportDefaultTDOL;


    // Paywave专用
    private boolean mPaywaveSupportTrack1;
    /**
     * Paywave-specific fields occupy entries 21 through 27 of the parcel layout, starting with
     * mPaywaveSupportTrack1 just above.
     */
    private boolean mPaywaveSupportTrack2;
    private boolean mPaywaveSupportDRL;
    private boolean mPaywaveSupportExceptionFile;
    /**
     * The only non-boolean field in the class. It is marshalled as its raw byte value, not as a
     * 0/1 flag, so all 256 values survive a round trip.
     */
    private byte mPaywaveVOQOS;
    private boolean mPaywaveSupportAUCForCash;
    private boolean mPaywaveSupprotAUCForCashback;

    // J/Speedy专用
    private boolean mJSpeedySupportEMVMode;
    /**
     * J/Speedy-specific flags, entries 28 through 33 of the parcel layout.
     */
    private boolean mJSpeedySupportMagstripeMode;
    private boolean mJSpeedySupportLegacyMode;
    private boolean mJSpeedySupportOfflineDataAuth;
    private boolean mJSpeedySupportExceptionFile;
    private boolean mJSpeedySupportIssuerUpdate;

    // AMEX专用
    private boolean mAmexSupportDetectCDAFailure;
    /**
     * AMEX-specific flags, entries 34 through 40 of the parcel layout.
     */
    private boolean mAmexSupportExceptionFile;
    private boolean mAmexSupportRevocationOfIssuerPubKeyCert;
    private boolean mAmexSupportAUCForCash;
    private boolean mAmexSupportAUCForPurchase;
    private boolean mAmexSupportATM;
    private boolean mAmexSupportMembership;

    // QUICS专用
    private boolean mQuicsSupportExceptionFile;
    /**
     * QUICS flags are entries 41 and 42, and the PURE flags below are entries 43 and 44.
     */
    private boolean mQuicsSupportRevocationOfIssuerPubKeyCert;

    //PURE
    private boolean mPureSupportRevocationOfIssuerPubKeyCert;
    private boolean mPureSupportExceptionFile;

    //RuPay
    private boolean mRupaySupportMoneyAdd;
    /**
     * RuPay-specific flags start at entry 45 with mRupaySupportMoneyAdd and end at entry 66 with
     * mRupaySupportOnlineDataCapture, the last entry written.
     */
    private boolean mRupaySupportBalanceEnquiry;
    private boolean mRupaySupportVoid;
    private boolean mRupaySupportService;
    private boolean mRupaySupportServiceCreation;
    private boolean mRupaySupportCardholderConfirm;
    private boolean mRupaySupportPartialAIDSelect;
    private boolean mRupaySupportMultiLanguage;
    private boolean mRupaySupportRevocationOfIssuerPubKeyCert;
    private boolean mRupaySupportPINBypass;
    private boolean mRupaySupportSubsequentPINBypass;
    private boolean mRupaySupportFloorLimitChecking;
    private boolean mRupaySupportRandomTransactionSelection;
    private boolean mRupaySupportTransactionLog;
    private boolean mRupaySupportExceptionFile;
    private boolean mRupaySupportDefaultActionCodeSkipped;
    private boolean mRupaySupportForcedOnline;
    private boolean mRupaySupportForcedAcceptance;
    private boolean mRupaySupportSupportAdvice;
    private boolean mRupaySupportSupportIssuerReferral;
    private boolean mRupaySupportBatchDataCapture;
    private boolean mRupaySupportOnlineDataCapture;


    /**
     * Each accessor pair reads or assigns exactly one field and nothing else. Changing a value
     * after writeToParcel has run does not affect the copy already sent, because the receiver
     * builds its own instance from the parcel.
     */
    public boolean isSupportPSESelection() {
        return mSupportPSESelection;
    }

    public void setSupportPSESelection(boolean supportPSESelection) {
        mSupportPSESelection = supportPSESelection;
    }

    public boolean isSupportCardholderConfirm() {
        return mSupportCardholderConfirm;
    }

    public void setSupportCardholderConfirm(boolean supportCardholderConfirm) {
        mSupportCardholderConfirm = supportCardholderConfirm;
    }

    public boolean isSupportPartialAIDSelect() {
        return mSupportPartialAIDSelect;
    }

    public void setSupportPartialAIDSelect(boolean supportPartialAIDSelect) {
        mSupportPartialAIDSelect = supportPartialAIDSelect;
    }

    public boolean isSupportMultiLanguage() {
        return mSupportMultiLanguage;
    }

    public void setSupportMultiLanguage(boolean supportMultiLanguage) {
        mSupportMultiLanguage = supportMultiLanguage;
    }

    public boolean isSupportASRPD() {
        return mSupportASRPD;
    }

    public void setSupportASRPD(boolean supportASRPD) {
        mSupportASRPD = supportASRPD;
    }

    /**
     * This general revocation flag is a separate field from the AMEX, QUICS, PURE and RuPay
     * revocation flags further down. Setting one does not change the others.
     */
    public boolean isSupportRevocationOfIssuerPubKeyCert() {
        return mSupportRevocationOfIssuerPubKeyCert;
    }

    public void setSupportRevocationOfIssuerPubKeyCert(boolean supportRevocationOfIssuerPubKeyCert) {
        mSupportRevocationOfIssuerPubKeyCert = supportRevocationOfIssuerPubKeyCert;
    }

    public boolean isSupportDefaultDDOL() {
        return mSupportDefaultDDOL;
    }

    public void setSupportDefaultDDOL(boolean supportDefaultDDOL) {
        mSupportDefaultDDOL = supportDefaultDDOL;
    }

    public boolean isSupportPINBypass() {
        return mSupportPINBypass;
    }

    public void setSupportPINBypass(boolean supportPINBypass) {
        mSupportPINBypass = supportPINBypass;
    }

    public boolean isSupportSubsequentPINBypass() {
        return mSupportSubsequentPINBypass;
    }

    public void setSupportSubsequentPINBypass(boolean supportSubsequentPINBypass) {
        mSupportSubsequentPINBypass = supportSubsequentPINBypass;
    }

    public boolean isSupportGetPINTryCounter() {
        return mSupportGetPINTryCounter;
    }

    public void setSupportGetPINTryCounter(boolean supportGetPINTryCounter) {
        mSupportGetPINTryCounter = supportGetPINTryCounter;
    }

    public boolean isSupportFloorLimitChecking() {
        return mSupportFloorLimitChecking;
    }

    public void setSupportFloorLimitChecking(boolean supportFloorLimitChecking) {
        mSupportFloorLimitChecking = supportFloorLimitChecking;
    }

    public boolean isSupportRandomTransactionSelection() {
        return mSupportRandomTransactionSelection;
    }

    public void setSupportRandomTransactionSelection(boolean supportRandomTransactionSelection) {
        mSupportRandomTransactionSelection = supportRandomTransactionSelection;
    }

    public boolean isSupportVelocityChecking() {
        return mSupportVelocityChecking;
    }

    public void setSupportVelocityChecking(boolean supportVelocityChecking) {
        mSupportVelocityChecking = supportVelocityChecking;
    }

    public boolean isSupportTransactionLog() {
        return mSupportTransactionLog;
    }

    public void setSupportTransactionLog(boolean supportTransactionLog) {
        mSupportTransactionLog = supportTransactionLog;
    }

    /**
     * The general exception-file flag is also independent of the per-scheme exception-file flags
     * below. Each of the six is marshalled at its own position.
     */
    public boolean isSupportExceptionFile() {
        return mSupportExceptionFile;
    }

    public void setSupportExceptionFile(boolean supportExceptionFile) {
        mSupportExceptionFile = supportExceptionFile;
    }

    public boolean isSupportDefaultActionCodeSkipped() {
        return mSupportDefaultActionCodeSkipped;
    }

    public void setSupportDefaultActionCodeSkipped(boolean supportDefaultActionCodeSkipped) {
        mSupportDefaultActionCodeSkipped = supportDefaultActionCodeSkipped;
    }

    public boolean isSupportForcedOnline() {
        return mSupportForcedOnline;
    }

    public void setSupportForcedOnline(boolean supportForcedOnline) {
        mSupportForcedOnline = supportForcedOnline;
    }

    public boolean isSupportForcedAcceptance() {
        return mSupportForcedAcceptance;
    }

    public void setSupportForcedAcceptance(boolean supportForcedAcceptance) {
        mSupportForcedAcceptance = supportForcedAcceptance;
    }

    public boolean isSupportAdvice() {
        return mSupportAdvice;
    }

    public void setSupportAdvice(boolean supportAdvice) {
        mSupportAdvice = supportAdvice;
    }

    public boolean isSupportIssuerReferral() {
        return mSupportIssuerReferral;
    }

    public void setSupportIssuerReferral(boolean supportIssuerReferral) {
        mSupportIssuerReferral = supportIssuerReferral;
    }

    public boolean isSupportDefaultTDOL() {
        return mSupportDefaultTDOL;
    }

    public void setSupportDefaultTDOL(boolean supportDefaultTDOL) {
        mSupportDefaultTDOL = supportDefaultTDOL;
    }

    /**
     * Paywave accessors. The getters return the stored field directly, with no fallback to the
     * general flags above.
     */
    public boolean isPaywaveSupportTrack1() {
        return mPaywaveSupportTrack1;
    }

    public void setPaywaveSupportTrack1(boolean paywaveSupportTrack1) {
        mPaywaveSupportTrack1 = paywaveSupportTrack1;
    }

    public boolean isPaywaveSupportTrack2() {
        return mPaywaveSupportTrack2;
    }

    public void setPaywaveSupportTrack2(boolean paywaveSupportTrack2) {
        mPaywaveSupportTrack2 = paywaveSupportTrack2;
    }

    public boolean isPaywaveSupportDRL() {
        return mPaywaveSupportDRL;
    }

    public void setPaywaveSupportDRL(boolean paywaveSupportDRL) {
        mPaywaveSupportDRL = paywaveSupportDRL;
    }

    public boolean isPaywaveSupportExceptionFile() {
        return mPaywaveSupportExceptionFile;
    }

    public void setPaywaveSupportExceptionFile(boolean paywaveSupportExceptionFile) {
        mPaywaveSupportExceptionFile = paywaveSupportExceptionFile;
    }

    /**
     * Returns the stored byte unchanged. For example, after setPaywaveVOQOS((byte) -1), this
     * returns -1 both before and after a parcel round trip.
     */
    public byte getPaywaveVOQOS() {
        return mPaywaveVOQOS;
    }

    /**
     * Accepts any byte value. Nothing here restricts the range, and writeToParcel passes it
     * through without conversion.
     */
    public void setPaywaveVOQOS(byte paywaveVOQOS) {
        mPaywaveVOQOS = paywaveVOQOS;
    }

    public boolean isPaywaveSupportAUCForCash() {
        return mPaywaveSupportAUCForCash;
    }

    public void setPaywaveSupportAUCForCash(boolean paywaveSupportAUCForCash) {
        mPaywaveSupportAUCForCash = paywaveSupportAUCForCash;
    }

    /**
     * The accessor names match the field name mPaywaveSupprotAUCForCashback exactly as spelled, so
     * callers must use that spelling.
     */
    public boolean isPaywaveSupprotAUCForCashback() {
        return mPaywaveSupprotAUCForCashback;
    }

    public void setPaywaveSupprotAUCForCashback(boolean paywaveSupprotAUCForCashback) {
        mPaywaveSupprotAUCForCashback = paywaveSupprotAUCForCashback;
    }

    public boolean isJSpeedySupportEMVMode() {
        return mJSpeedySupportEMVMode;
    }

    public void setJSpeedySupportEMVMode(boolean JSpeedySupportEMVMode) {
        mJSpeedySupportEMVMode = JSpeedySupportEMVMode;
    }

    /**
     * This getter and the setter below read and write mJSpeedySupportMagstripeMode. Their method
     * names differ from the pattern used by the other J/Speedy accessors, so code that calls them
     * must use these exact names.
     */
    public boolean ismJSpeedySupportMagstripeModeMode() {
        return mJSpeedySupportMagstripeMode;
    }

    public void setmJSpeedySupportMagstripeMode(boolean JSpeedySupportMagstripeMode) {
        mJSpeedySupportMagstripeMode = JSpeedySupportMagstripeMode;
    }

    public boolean isJSpeedySupportLegacyMode() {
        return mJSpeedySupportLegacyMode;
    }

    public void setJSpeedySupportLegacyMode(boolean JSpeedySupportLegacyMode) {
        mJSpeedySupportLegacyMode = JSpeedySupportLegacyMode;
    }

    public boolean isJSpeedySupportOfflineDataAuth() {
        return mJSpeedySupportOfflineDataAuth;
    }

    public void setJSpeedySupportOfflineDataAuth(boolean JSpeedySupportOfflineDataAuth) {
        mJSpeedySupportOfflineDataAuth = JSpeedySupportOfflineDataAuth;
    }

    public boolean isJSpeedySupportExceptionFile() {
        return mJSpeedySupportExceptionFile;
    }

    public void setJSpeedySupportExceptionFile(boolean JSpeedySupportExceptionFile) {
        mJSpeedySupportExceptionFile = JSpeedySupportExceptionFile;
    }

    public boolean isJSpeedySupportIssuerUpdate() {
        return mJSpeedySupportIssuerUpdate;
    }

    public void setJSpeedySupportIssuerUpdate(boolean JSpeedySupportIssuerUpdate) {
        mJSpeedySupportIssuerUpdate = JSpeedySupportIssuerUpdate;
    }

    public boolean isAmexSupportDetectCDAFailure() {
        return mAmexSupportDetectCDAFailure;
    }

    public void setAmexSupportDetectCDAFailure(boolean amexSupportDetectCDAFailure) {
        mAmexSupportDetectCDAFailure = amexSupportDetectCDAFailure;
    }

    public boolean isAmexSupportExceptionFile() {
        return mAmexSupportExceptionFile;
    }

    public void setAmexSupportExceptionFile(boolean amexSupportExceptionFile) {
        mAmexSupportExceptionFile = amexSupportExceptionFile;
    }

    public boolean isAmexSupportRevocationOfIssuerPubKeyCert() {
        return mAmexSupportRevocationOfIssuerPubKeyCert;
    }

    public void setAmexSupportRevocationOfIssuerPubKeyCert(boolean amexSupportRevocationOfIssuerPubKeyCert) {
        mAmexSupportRevocationOfIssuerPubKeyCert = amexSupportRevocationOfIssuerPubKeyCert;
    }

    /**
     * From here through the AMEX block, and for all RuPay accessors, the method names keep the
     * field's m prefix (ism..., setm...). These setters assign through this. because the parameter
     * has the same name as the field.
     */
    public boolean ismAmexSupportAUCForCash() {
        return mAmexSupportAUCForCash;
    }

    public void setmAmexSupportAUCForCash(boolean mAmexSupportAUCForCash) {
        this.mAmexSupportAUCForCash = mAmexSupportAUCForCash;
    }

    public boolean ismAmexSupportAUCForPurchase() {
        return mAmexSupportAUCForPurchase;
    }

    public void setmAmexSupportAUCForPurchase(boolean mAmexSupportAUCForPurchase) {
        this.mAmexSupportAUCForPurchase = mAmexSupportAUCForPurchase;
    }

    public boolean ismAmexSupportATM() {
        return mAmexSupportATM;
    }

    public void setmAmexSupportATM(boolean mAmexSupportATM) {
        this.mAmexSupportATM = mAmexSupportATM;
    }

    public boolean ismAmexSupportMembership() {
        return mAmexSupportMembership;
    }

    public void setmAmexSupportMembership(boolean mAmexSupportMembership) {
        this.mAmexSupportMembership = mAmexSupportMembership;
    }

    /**
     * QUICS accessors. As with the other schemes, these flags are stored independently of the
     * general ones.
     */
    public boolean isQuicsSupportExceptionFile() {
        return mQuicsSupportExceptionFile;
    }

    public void setQuicsSupportExceptionFile(boolean quicsSupportExceptionFile) {
        mQuicsSupportExceptionFile = quicsSupportExceptionFile;
    }

    public boolean isQuicsSupportRevocationOfIssuerPubKeyCert() {
        return mQuicsSupportRevocationOfIssuerPubKeyCert;
    }

    public void setQuicsSupportRevocationOfIssuerPubKeyCert(boolean quicsSupportRevocationOfIssuerPubKeyCert) {
        mQuicsSupportRevocationOfIssuerPubKeyCert = quicsSupportRevocationOfIssuerPubKeyCert;
    }

    /**
     * PURE accessors, each touching a single field.
     */
    public boolean isPureSupportRevocationOfIssuerPubKeyCert() {
        return mPureSupportRevocationOfIssuerPubKeyCert;
    }

    public void setPureSupportRevocationOfIssuerPubKeyCert(boolean pureSupportRevocationOfIssuerPubKeyCert) {
        mPureSupportRevocationOfIssuerPubKeyCert = pureSupportRevocationOfIssuerPubKeyCert;
    }

    public boolean isPureSupportExceptionFile() {
        return mPureSupportExceptionFile;
    }

    public void setPureSupportExceptionFile(boolean pureSupportExceptionFile) {
        mPureSupportExceptionFile = pureSupportExceptionFile;
    }

    /**
     * RuPay accessors. Several duplicate general capabilities under separate fields, such as PIN
     * bypass and floor limit checking, so the general and RuPay values can differ.
     */
    public boolean ismRupaySupportMoneyAdd() {
        return mRupaySupportMoneyAdd;
    }

    public void setmRupaySupportMoneyAdd(boolean mRupaySupportMoneyAdd) {
        this.mRupaySupportMoneyAdd = mRupaySupportMoneyAdd;
    }

    public boolean ismRupaySupportBalanceEnquiry() {
        return mRupaySupportBalanceEnquiry;
    }

    public void setmRupaySupportBalanceEnquiry(boolean mRupaySupportBalanceEnquiry) {
        this.mRupaySupportBalanceEnquiry = mRupaySupportBalanceEnquiry;
    }

    public boolean ismRupaySupportVoid() {
        return mRupaySupportVoid;
    }

    public void setmRupaySupportVoid(boolean mRupaySupportVoid) {
        this.mRupaySupportVoid = mRupaySupportVoid;
    }

    public boolean ismRupaySupportService() {
        return mRupaySupportService;
    }

    public void setmRupaySupportService(boolean mRupaySupportService) {
        this.mRupaySupportService = mRupaySupportService;
    }

    public boolean ismRupaySupportServiceCreation() {
        return mRupaySupportServiceCreation;
    }

    public void setmRupaySupportServiceCreation(boolean mRupaySupportServiceCreation) {
        this.mRupaySupportServiceCreation = mRupaySupportServiceCreation;
    }

    public boolean ismRupaySupportCardholderConfirm() {
        return mRupaySupportCardholderConfirm;
    }

    public void setmRupaySupportCardholderConfirm(boolean mRupaySupportCardholderConfirm) {
        this.mRupaySupportCardholderConfirm = mRupaySupportCardholderConfirm;
    }

    public boolean ismRupaySupportPartialAIDSelect() {
        return mRupaySupportPartialAIDSelect;
    }

    public void setmRupaySupportPartialAIDSelect(boolean mRupaySupportPartialAIDSelect) {
        this.mRupaySupportPartialAIDSelect = mRupaySupportPartialAIDSelect;
    }

    public boolean ismRupaySupportMultiLanguage() {
        return mRupaySupportMultiLanguage;
    }

    public void setmRupaySupportMultiLanguage(boolean mRupaySupportMultiLanguage) {
        this.mRupaySupportMultiLanguage = mRupaySupportMultiLanguage;
    }

    public boolean ismRupaySupportRevocationOfIssuerPubKeyCert() {
        return mRupaySupportRevocationOfIssuerPubKeyCert;
    }

    public void setmRupaySupportRevocationOfIssuerPubKeyCert(boolean mRupaySupportRevocationOfIssuerPubKeyCert) {
        this.mRupaySupportRevocationOfIssuerPubKeyCert = mRupaySupportRevocationOfIssuerPubKeyCert;
    }

    public boolean ismRupaySupportPINBypass() {
        return mRupaySupportPINBypass;
    }

    public void setmRupaySupportPINBypass(boolean mRupaySupportPINBypass) {
        this.mRupaySupportPINBypass = mRupaySupportPINBypass;
    }

    public boolean ismRupaySupportSubsequentPINBypass() {
        return mRupaySupportSubsequentPINBypass;
    }

    public void setmRupaySupportSubsequentPINBypass(boolean mRupaySupportSubsequentPINBypass) {
        this.mRupaySupportSubsequentPINBypass = mRupaySupportSubsequentPINBypass;
    }

    public boolean ismRupaySupportFloorLimitChecking() {
        return mRupaySupportFloorLimitChecking;
    }

    public void setmRupaySupportFloorLimitChecking(boolean mRupaySupportFloorLimitChecking) {
        this.mRupaySupportFloorLimitChecking = mRupaySupportFloorLimitChecking;
    }

    public boolean ismRupaySupportRandomTransactionSelection() {
        return mRupaySupportRandomTransactionSelection;
    }

    public void setmRupaySupportRandomTransactionSelection(boolean mRupaySupportRandomTransactionSelection) {
        this.mRupaySupportRandomTransactionSelection = mRupaySupportRandomTransactionSelection;
    }

    public boolean ismRupaySupportTransactionLog() {
        return mRupaySupportTransactionLog;
    }

    public void setmRupaySupportTransactionLog(boolean mRupaySupportTransactionLog) {
        this.mRupaySupportTransactionLog = mRupaySupportTransactionLog;
    }

    public boolean ismRupaySupportExceptionFile() {
        return mRupaySupportExceptionFile;
    }

    public void setmRupaySupportExceptionFile(boolean mRupaySupportExceptionFile) {
        this.mRupaySupportExceptionFile = mRupaySupportExceptionFile;
    }

    public boolean ismRupaySupportDefaultActionCodeSkipped() {
        return mRupaySupportDefaultActionCodeSkipped;
    }

    public void setmRupaySupportDefaultActionCodeSkipped(boolean mRupaySupportDefaultActionCodeSkipped) {
        this.mRupaySupportDefaultActionCodeSkipped = mRupaySupportDefaultActionCodeSkipped;
    }

    public boolean ismRupaySupportForcedOnline() {
        return mRupaySupportForcedOnline;
    }

    public void setmRupaySupportForcedOnline(boolean mRupaySupportForcedOnline) {
        this.mRupaySupportForcedOnline = mRupaySupportForcedOnline;
    }

    public boolean ismRupaySupportForcedAcceptance() {
        return mRupaySupportForcedAcceptance;
    }

    public void setmRupaySupportForcedAcceptance(boolean mRupaySupportForcedAcceptance) {
        this.mRupaySupportForcedAcceptance = mRupaySupportForcedAcceptance;
    }

    /**
     * The field name repeats "Support", and the accessors carry that doubled word, so callers must
     * spell it the same way.
     */
    public boolean ismRupaySupportSupportAdvice() {
        return mRupaySupportSupportAdvice;
    }

    public void setmRupaySupportSupportAdvice(boolean mRupaySupportSupportAdvice) {
        this.mRupaySupportSupportAdvice = mRupaySupportSupportAdvice;
    }

    public boolean ismRupaySupportSupportIssuerReferral() {
        return mRupaySupportSupportIssuerReferral;
    }

    public void setmRupaySupportSupportIssuerReferral(boolean mRupaySupportSupportIssuerReferral) {
        this.mRupaySupportSupportIssuerReferral = mRupaySupportSupportIssuerReferral;
    }

    public boolean ismRupaySupportBatchDataCapture() {
        return mRupaySupportBatchDataCapture;
    }

    public void setmRupaySupportBatchDataCapture(boolean mRupaySupportBatchDataCapture) {
        this.mRupaySupportBatchDataCapture = mRupaySupportBatchDataCapture;
    }

    public boolean ismRupaySupportOnlineDataCapture() {
        return mRupaySupportOnlineDataCapture;
    }

    public void setmRupaySupportOnlineDataCapture(boolean mRupaySupportOnlineDataCapture) {
        this.mRupaySupportOnlineDataCapture = mRupaySupportOnlineDataCapture;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only byte entries and no file descriptors or other
        // special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes a single byte, 1 for true and 0 for false. The reader accepts any
        // nonzero value as true.
        dest.writeByte(this.mSupportPSESelection ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportCardholderConfirm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportPartialAIDSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportMultiLanguage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportASRPD ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportRevocationOfIssuerPubKeyCert ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportDefaultDDOL ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportPINBypass ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportSubsequentPINBypass ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportGetPINTryCounter ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportFloorLimitChecking ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportRandomTransactionSelection ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportVelocityChecking ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportTransactionLog ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportExceptionFile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportDefaultActionCodeSkipped ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportForcedOnline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportForcedAcceptance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportAdvice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportIssuerReferral ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportDefaultTDOL ? (byte) 1 : (byte) 0);
        // Entry 21, the first Paywave field, comes directly after the last general flag,
        // mSupportDefaultTDOL at entry 20.
        dest.writeByte(this.mPaywaveSupportTrack1 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mPaywaveSupportTrack2 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mPaywaveSupportDRL ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mPaywaveSupportExceptionFile ? (byte) 1 : (byte) 0);
        // Entry 25 is written without the ternary, so the stored byte goes out as is. If this line
        // were changed into a flag, the receiver would lose every value other than 0 and 1.
        dest.writeByte(this.mPaywaveVOQOS);
        dest.writeByte(this.mPaywaveSupportAUCForCash ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mPaywaveSupprotAUCForCashback ? (byte) 1 : (byte) 0);
        // Entry 28, the first J/Speedy flag, follows the two remaining Paywave flags at entries 26
        // and 27.
        dest.writeByte(this.mJSpeedySupportEMVMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mJSpeedySupportMagstripeMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mJSpeedySupportLegacyMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mJSpeedySupportOfflineDataAuth ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mJSpeedySupportExceptionFile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mJSpeedySupportIssuerUpdate ? (byte) 1 : (byte) 0);
        // Entry 34, the first AMEX flag. The AMEX block runs for seven entries, through
        // mAmexSupportMembership at entry 40.
        dest.writeByte(this.mAmexSupportDetectCDAFailure ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAmexSupportExceptionFile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAmexSupportRevocationOfIssuerPubKeyCert ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAmexSupportAUCForCash ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAmexSupportAUCForPurchase ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAmexSupportATM ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAmexSupportMembership ? (byte) 1 : (byte) 0);
        // Entries 41 and 42 hold the QUICS flags, and the PURE flags follow at entries 43 and 44.
        dest.writeByte(this.mQuicsSupportExceptionFile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mQuicsSupportRevocationOfIssuerPubKeyCert ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mPureSupportRevocationOfIssuerPubKeyCert ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mPureSupportExceptionFile ? (byte) 1 : (byte) 0);
        // Entry 45, the first of 22 RuPay flags, which continue in declaration order.
        dest.writeByte(this.mRupaySupportMoneyAdd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportBalanceEnquiry ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportVoid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportService ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportServiceCreation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportCardholderConfirm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportPartialAIDSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportMultiLanguage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportRevocationOfIssuerPubKeyCert ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportPINBypass ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportSubsequentPINBypass ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportFloorLimitChecking ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportRandomTransactionSelection ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportTransactionLog ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportExceptionFile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportDefaultActionCodeSkipped ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportForcedOnline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportForcedAcceptance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportSupportAdvice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportSupportIssuerReferral ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRupaySupportBatchDataCapture ? (byte) 1 : (byte) 0);
        // Entry 66, the final entry. A field added to the class must be appended at the matching
        // position in both this method and the Parcel constructor, or it will not cross the
        // boundary.
        dest.writeByte(this.mRupaySupportOnlineDataCapture ? (byte) 1 : (byte) 0);
    }

    /**
     * No-argument constructor for callers that build an instance through the setters. Every field
     * keeps its Java default, false or 0, until it is set.
     */
    public ICS() {
    }

    /**
     * Restores an instance by reading entries strictly in the order writeToParcel wrote them. It
     * is reached through CREATOR. Each in.readByte() advances the parcel's read position, so the
     * position of each line decides which field receives which value.
     */
    protected ICS(Parcel in) {
        // Treats any nonzero byte as true. For example, a 1 from writeToParcel gives true, 0 gives
        // false, and a stray value such as 7 would also give true.
        this.mSupportPSESelection = in.readByte() != 0;
        this.mSupportCardholderConfirm = in.readByte() != 0;
        this.mSupportPartialAIDSelect = in.readByte() != 0;
        this.mSupportMultiLanguage = in.readByte() != 0;
        this.mSupportASRPD = in.readByte() != 0;
        this.mSupportRevocationOfIssuerPubKeyCert = in.readByte() != 0;
        this.mSupportDefaultDDOL = in.readByte() != 0;
        this.mSupportPINBypass = in.readByte() != 0;
        this.mSupportSubsequentPINBypass = in.readByte() != 0;
        this.mSupportGetPINTryCounter = in.readByte() != 0;
        this.mSupportFloorLimitChecking = in.readByte() != 0;
        this.mSupportRandomTransactionSelection = in.readByte() != 0;
        this.mSupportVelocityChecking = in.readByte() != 0;
        this.mSupportTransactionLog = in.readByte() != 0;
        this.mSupportExceptionFile = in.readByte() != 0;
        this.mSupportDefaultActionCodeSkipped = in.readByte() != 0;
        this.mSupportForcedOnline = in.readByte() != 0;
        this.mSupportForcedAcceptance = in.readByte() != 0;
        this.mSupportAdvice = in.readByte() != 0;
        this.mSupportIssuerReferral = in.readByte() != 0;
        this.mSupportDefaultTDOL = in.readByte() != 0;
        // Entry 21 is read into mPaywaveSupportTrack1, matching the first Paywave write.
        this.mPaywaveSupportTrack1 = in.readByte() != 0;
        this.mPaywaveSupportTrack2 = in.readByte() != 0;
        this.mPaywaveSupportDRL = in.readByte() != 0;
        this.mPaywaveSupportExceptionFile = in.readByte() != 0;
        // Entry 25 is read back raw, with no != 0 test, so negative values such as -128 are kept
        // exactly.
        this.mPaywaveVOQOS = in.readByte();
        // If the previous line were removed, this field would receive the VOQOS byte instead of
        // its own entry. Every field after it would then be off by one as well.
        this.mPaywaveSupportAUCForCash = in.readByte() != 0;
        this.mPaywaveSupprotAUCForCashback = in.readByte() != 0;
        // Entry 28, the start of the J/Speedy block on the reading side.
        this.mJSpeedySupportEMVMode = in.readByte() != 0;
        this.mJSpeedySupportMagstripeMode = in.readByte() != 0;
        this.mJSpeedySupportLegacyMode = in.readByte() != 0;
        this.mJSpeedySupportOfflineDataAuth = in.readByte() != 0;
        this.mJSpeedySupportExceptionFile = in.readByte() != 0;
        this.mJSpeedySupportIssuerUpdate = in.readByte() != 0;
        // Entry 34, the start of the AMEX block on the reading side.
        this.mAmexSupportDetectCDAFailure = in.readByte() != 0;
        this.mAmexSupportExceptionFile = in.readByte() != 0;
        this.mAmexSupportRevocationOfIssuerPubKeyCert = in.readByte() != 0;
        this.mAmexSupportAUCForCash = in.readByte() != 0;
        this.mAmexSupportAUCForPurchase = in.readByte() != 0;
        this.mAmexSupportATM = in.readByte() != 0;
        this.mAmexSupportMembership = in.readByte() != 0;
        // Entries 41 and 42, the QUICS flags, precede the PURE flags at entries 43 and 44.
        this.mQuicsSupportExceptionFile = in.readByte() != 0;
        this.mQuicsSupportRevocationOfIssuerPubKeyCert = in.readByte() != 0;
        this.mPureSupportRevocationOfIssuerPubKeyCert = in.readByte() != 0;
        this.mPureSupportExceptionFile = in.readByte() != 0;
        // Entry 45, the start of the RuPay block on the reading side.
        this.mRupaySupportMoneyAdd = in.readByte() != 0;
        this.mRupaySupportBalanceEnquiry = in.readByte() != 0;
        this.mRupaySupportVoid = in.readByte() != 0;
        this.mRupaySupportService = in.readByte() != 0;
        this.mRupaySupportServiceCreation = in.readByte() != 0;
        this.mRupaySupportCardholderConfirm = in.readByte() != 0;
        this.mRupaySupportPartialAIDSelect = in.readByte() != 0;
        this.mRupaySupportMultiLanguage = in.readByte() != 0;
        this.mRupaySupportRevocationOfIssuerPubKeyCert = in.readByte() != 0;
        this.mRupaySupportPINBypass = in.readByte() != 0;
        this.mRupaySupportSubsequentPINBypass = in.readByte() != 0;
        this.mRupaySupportFloorLimitChecking = in.readByte() != 0;
        this.mRupaySupportRandomTransactionSelection = in.readByte() != 0;
        this.mRupaySupportTransactionLog = in.readByte() != 0;
        this.mRupaySupportExceptionFile = in.readByte() != 0;
        this.mRupaySupportDefaultActionCodeSkipped = in.readByte() != 0;
        this.mRupaySupportForcedOnline = in.readByte() != 0;
        this.mRupaySupportForcedAcceptance = in.readByte() != 0;
        this.mRupaySupportSupportAdvice = in.readByte() != 0;
        this.mRupaySupportSupportIssuerReferral = in.readByte() != 0;
        this.mRupaySupportBatchDataCapture = in.readByte() != 0;
        // Entry 66, the last entry read. It must stay paired with the final writeByte in
        // writeToParcel.
        this.mRupaySupportOnlineDataCapture = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static field: the platform uses it to rebuild ICS objects and
     * arrays on the receiving side. Its name must stay CREATOR, and it must stay public and
     * static.
     */
    public static final Parcelable.Creator<ICS> CREATOR = new Parcelable.Creator<ICS>() {
        @Override
        public ICS createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads all 67 entries starting at the
            // source's current read position.
            return new ICS(source);
        }

        @Override
        public ICS[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The platform fills the
            // slots in through createFromParcel.
            return new ICS[size];
        }
    };
}
