/*
 * Carries the settings for one EMV transaction: the transaction type, an optional currency code,
 * per-stage callback switches, magnetic-stripe handling switches, a wait limit, a card type and
 * extra TLV data. Both constructors set only the type and the currency, and every other setting
 * starts at its field default until a setter changes it. Setters store values as given, with no
 * range or format checks. The object is plain mutable state, so whatever reads it sees the values
 * current at that moment.
 */
package com.bellevan.library.smartpos.emv;

public class TransRequest {
    /**
     * The 0 initializer is always overwritten, since each constructor assigns the type.
     */
    private int mTransType = 0;
    private String mCurrencyCode;

    /**
     * Leaves the currency code null; use the two-argument constructor or setmCurrencyCode to
     * supply one.
     */
    public TransRequest(int transType) {
        mTransType = transType;
    }

    public TransRequest(int transType, String currencyCode) {
        mTransType = transType;
        mCurrencyCode = currencyCode;
    }

    /**
     * Per-stage callback switches, all starting false, so no stage callback is requested unless
     * its setter is called; only EnableAppSelectCallback below starts true.
     */
    private boolean isFinalSelectCallback = false;
    private boolean isGetProcessOptionCallback = false;
    private boolean isOfflineDataAuthenticationCallback = false;
    private boolean isReadRecordCallback = false;
    private boolean isProcessLimitCallback = false;
    private boolean isCardHolderVerfyCallback = false;
    private boolean isTerminalRiskCallback = false;
    private boolean isTerminalActionAnalysisCallback = false;
    private boolean isIssuerAuthenticationCallback = false;

    /**
     * Default : 0
     */
    private int MaxTimeoutEMVThreadWait = 0;

    private boolean isSeePhoneContinueTrans = false;

    /**
     * Starts true, unlike every other switch except EnableAppSelectCallback, so service-code
     * processing is on by default and must be turned off explicitly.
     */
    private boolean MagTransServiceCodeProcess = true;

    private boolean MagTransQuickPass = false;

    /**
     * 0 by default; the setter accepts any int, and no meaning for the values is defined in this
     * class.
     */
    private int cardType = 0;
    private boolean VerifyPinSkip = false;
    private boolean EnableAppSelectCallback = true;
    /**
     * Null means no extra TLV data; the string is stored as given, without parsing or any format
     * check.
     */
    private String additionalTlvData = null;

    public String getAdditionalTlvData() {
        return additionalTlvData;
    }

    public void setAdditionalTlvData(String additionalTlvData) {
        this.additionalTlvData = additionalTlvData;
    }

    public boolean isVerifyPinSkip() {
        return VerifyPinSkip;
    }

    public void setVerifyPinSkip(boolean verifyPinSkip) {
        this.VerifyPinSkip = verifyPinSkip;
    }

    public int getMaxTimeoutEMVThreadWait() {
        return MaxTimeoutEMVThreadWait;
    }

    public void setMaxTimeoutEMVThreadWait(int maxTimeoutEMVThreadWait) {
        this.MaxTimeoutEMVThreadWait = maxTimeoutEMVThreadWait;
    }

    public boolean isReadRecordCallback() {
        return isReadRecordCallback;
    }

    public void setReadRecordCallback(boolean readRecordCallback) {
        isReadRecordCallback = readRecordCallback;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getmTransType() {
        return mTransType;
    }

    public void setmTransType(int mTransType) {
        this.mTransType = mTransType;
    }

    public String getmCurrencyCode() {
        return mCurrencyCode;
    }

    public void setmCurrencyCode(String mCurrencyCode) {
        this.mCurrencyCode = mCurrencyCode;
    }

    public boolean isMagTransServiceCodeProcess() {
        return MagTransServiceCodeProcess;
    }

    /**
     * The parameter name differs from the field, but the value is stored into
     * MagTransServiceCodeProcess and read back by isMagTransServiceCodeProcess.
     */
    public void setMagTransServiceCodeProcess(boolean magTransFallback) {
        this.MagTransServiceCodeProcess = magTransFallback;
    }

    public boolean isFinalSelectCallback() {
        return isFinalSelectCallback;
    }

    public void setFinalSelectCallback(boolean finalSelectCallback) {
        isFinalSelectCallback = finalSelectCallback;
    }

    public boolean isGetProcessOptionCallback() {
        return isGetProcessOptionCallback;
    }

    public void setGetProcessOptionCallback(boolean getProcessOptionCallback) {
        isGetProcessOptionCallback = getProcessOptionCallback;
    }

    public boolean isOfflineDataAuthenticationCallback() {
        return isOfflineDataAuthenticationCallback;
    }

    public void setOfflineDataAuthenticationCallback(boolean offlineDataAuthenticationCallback) {
        isOfflineDataAuthenticationCallback = offlineDataAuthenticationCallback;
    }

    public boolean isProcessLimitCallback() {
        return isProcessLimitCallback;
    }

    public void setProcessLimitCallback(boolean processLimitCallback) {
        isProcessLimitCallback = processLimitCallback;
    }

    public boolean isCardHolderVerfyCallback() {
        return isCardHolderVerfyCallback;
    }

    public void setCardHolderVerfyCallback(boolean cardHolderVerfyCallback) {
        isCardHolderVerfyCallback = cardHolderVerfyCallback;
    }

    public boolean isTerminalRiskCallback() {
        return isTerminalRiskCallback;
    }

    public void setTerminalRiskCallback(boolean terminalRiskCallback) {
        isTerminalRiskCallback = terminalRiskCallback;
    }

    public boolean isTerminalActionAnalysisCallback() {
        return isTerminalActionAnalysisCallback;
    }

    public void setTerminalActionAnalysisCallback(boolean terminalActionAnalysisCallback) {
        isTerminalActionAnalysisCallback = terminalActionAnalysisCallback;
    }

    public boolean isIssuerAuthenticationCallback() {
        return isIssuerAuthenticationCallback;
    }

    public void setIssuerAuthenticationCallback(boolean issuerAuthenticationCallback) {
        isIssuerAuthenticationCallback = issuerAuthenticationCallback;
    }

    public boolean isMagTransQuickPass() {
        return MagTransQuickPass;
    }

    public void setMagTransQuickPass(boolean magTransQuickPass) {
        MagTransQuickPass = magTransQuickPass;
    }

    /**
     * Reports true unless it has been cleared, because the field starts true.
     */
    public boolean isEnableAppSelectCallback() {
        return EnableAppSelectCallback;
    }

    public void setEnableAppSelectCallback(boolean enableAppSelectCallback) {
        EnableAppSelectCallback = enableAppSelectCallback;
    }

    public boolean isSeePhoneContinueTrans() {
        return isSeePhoneContinueTrans;
    }

    public void setSeePhoneContinueTrans(boolean seePhoneContinueTrans) {
        isSeePhoneContinueTrans = seePhoneContinueTrans;
    }
}
