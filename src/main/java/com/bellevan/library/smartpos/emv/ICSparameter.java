/*
 * Holds the on/off feature options for the contact kernel and several contactless kernels as one
 * mutable bean of 62 boolean flags and one byte, each preset by its field initializer, so a newly
 * constructed instance already carries a full default profile. Callers read and change each option
 * through its own accessor pair, which does a plain field read or write with no checks, side
 * effects or locking. toString renders every field as one labeled line, giving a text dump of the
 * whole configuration. No method depends on another, so calls may come in any order.
 */
package com.bellevan.library.smartpos.emv;

/***
 * Feature switches for the EMV contact and contactless kernels.
 */
public class ICSparameter {

	/**
	  *EMV contact kernel options
	 */
	private boolean EMVSupportPSESelection = true;
	/**
	 * Together with EMVSupportPSESelection above, the contact group holds 17 flags, and 16 of them
	 * start true; a caller wanting another profile only needs to change the flags that differ
	 * after construction.
	 */
	private boolean EMVSupportCardholderConfirm = true;
	private boolean EMVSupportPartialAIDSelect = true;
	private boolean EMVSupportMultiLanguage = true;
	/**
	 * EMVSupportASRPD is the one contact flag created false, so it stays off unless
	 * setEMVSupportASRPD(true) is called.
	 */
	private boolean EMVSupportASRPD = false;
	private boolean EMVSupportRevocationOfIssuerPubKeyCert = true;
	private boolean EMVSupportDefaultDDOL = true;
	/**
	 * The class keeps no link between PINBypass and SubsequentPINBypass; setting one leaves the
	 * other as it was, so a caller changing both must call both setters.
	 */
	private boolean EMVSupportPINBypass = true;
	private boolean EMVSupportSubsequentPINBypass = true;
	private boolean EMVSupportGetPINTryCounter = true;
	private boolean EMVSupportExceptionFile = true;
	private boolean EMVSupportDefaultActionCodeSkipped = true;
	private boolean EMVSupportForcedOnline = true;
	private boolean EMVSupportForcedAcceptance = true;
	private boolean EMVSupportAdvice = true;
	private boolean EMVSupportIssuerReferral = true;
	private boolean EMVSupportDefaultTDOL = true;

	/**
	  *payWave kernel options
	 */
	private boolean PaywaveSupportTrack1 = true;
	/**
	 * With PaywaveSupportTrack1 above, every boolean in this group starts true.
	 */
	private boolean PaywaveSupportTrack2 = true;
	private boolean PaywaveSupportDRL = true;
	private boolean PaywaveSupportExceptionFile = true;

	/**
	 * The only non-boolean field; it starts at 0, and because a Java byte is signed it holds -128
	 * to 127, so a value in 0 to 255 must be cast with (byte), for example 200 is stored and later
	 * printed as -56.
	 */
	private byte PaywaveVOQOS = (byte)0;
	private boolean PaywaveSupportAUCForCash = true;
	/**
	 * The accessors keep this exact spelling, isPaywaveSupprotAUCForCashback and
	 * setPaywaveSupprotAUCForCashback, so code that refers to this option must use it as written.
	 */
	private boolean PaywaveSupprotAUCForCashback = true;


	/**
	  *J/Speedy kernel options
	 */
	private boolean JSpeedySupportEMVMode = true;
	/**
	 * With JSpeedySupportEMVMode above, the six flags of this group all start true, and nothing in
	 * the class keeps the three mode flags consistent with each other.
	 */
	private boolean JSpeedySupportMagstripeMode = true;
	private boolean JSpeedySupportLegacyMode = true;
	private boolean JSpeedySupportOfflineDataAuth = true;
	private boolean JSpeedySupportExceptionFile = true;
	private boolean JSpeedySupportIssuerUpdate = true;

	/**
	  *Amex kernel options
	 */
	private boolean AmexSupportDetectCDAFailure = true;
	/**
	 * With AmexSupportDetectCDAFailure above, the seven Amex flags all start true.
	 */
	private boolean AmexSupportExceptionFile = true;
	private boolean AmexSupportRevocationOfIssuerPubKeyCert = true;
	private boolean AmexSupportAUCForCash = true;
	private boolean AmexSupportAUCForPurchase = true;
	private boolean AmexSupportATM = true;
	private boolean AmexSupportMembership = true;

	/**
	  *QUICS kernel options
	 */
	private boolean QuicsSupportExceptionFile = true;
	/*default support revocation of issuer pubkey*/
	private boolean QuicsSupportRevocationOfIssuerPubKeyCert = true;

	/**
	  *PURE kernel options
	 */
	private boolean PureSupportRevocationOfIssuerPubKeyCert = true;
	/**
	 * Both flags of this group start true, matching the QUICS flags above.
	 */
	private boolean PureSupportExceptionFile = true;


	/**
	  *RuPay kernel options
	 */
	private boolean RupaySupportMoneyAdd = true;
	/**
	 * With RupaySupportMoneyAdd above, this group holds 22 flags, 10 starting true and 12 false;
	 * options shared with the contact group, such as CardholderConfirm, PartialAIDSelect,
	 * MultiLanguage, PINBypass and DefaultActionCodeSkipped, start false here but true there, and
	 * the two groups are separate fields, so each must be set on its own.
	 */
	private boolean RupaySupportBalanceEnquiry = true;
	private boolean RupaySupportVoid = true;
	private boolean RupaySupportService = false;
	private boolean RupaySupportServiceCreation = false;
	private boolean RupaySupportCardholderConfirm = false;
	private boolean RupaySupportPartialAIDSelect = false;
	private boolean RupaySupportMultiLanguage = false;
	/**
	 * Starts false, while the matching revocation flags of the contact, Amex, QUICS and PURE
	 * groups all start true.
	 */
	private boolean RupaySupportRevocationOfIssuerPubKeyCert = false;
	private boolean RupaySupportPINBypass = false;
	private boolean RupaySupportSubsequentPINBypass = false;
	/**
	 * FloorLimitChecking and RandomTransactionSelection appear only in this group and both start
	 * true.
	 */
	private boolean RupaySupportFloorLimitChecking = true;
	private boolean RupaySupportRandomTransactionSelection = true;
	private boolean RupaySupportTransactionLog = false;
	private boolean RupaySupportExceptionFile = true;
	private boolean RupaySupportDefaultActionCodeSkipped = false;
	private boolean RupaySupportForcedOnline = true;
	private boolean RupaySupportForcedAcceptance = true;
	/**
	 * The doubled word in RupaySupportSupportAdvice and RupaySupportSupportIssuerReferral is
	 * carried into their accessor names, so callers must use those names as written.
	 */
	private boolean RupaySupportSupportAdvice = true;
	private boolean RupaySupportSupportIssuerReferral = true;

	/**
	 * BatchDataCapture and OnlineDataCapture both start false, and the class does not keep them
	 * exclusive: both setters accept true at the same time.
	 */
	private boolean RupaySupportBatchDataCapture = false;
	private boolean RupaySupportOnlineDataCapture = false;


	/**
	 * Replaces Object.toString so that logging or printing an instance shows all option values
	 * instead of a type name and hash.
	 */
	@Override
	public String toString() {
		// The result opens with "ICSparameter{" and a newline, then gives one line per field in
		// the form name='value', each line after the first led by a comma, and closes with "}",
		// for example
		// "ICSparameter{\nEMVSupportPSESelection='true'\n,EMVSupportCardholderConfirm='true'\n..."
		// ending "...RupaySupportBatchDataCapture ='false'\n}". Because the left operand is
		// already a String, the char literals are appended as characters rather than summed as
		// numbers. Lines follow declaration order except that RupaySupportOnlineDataCapture is
		// printed first in its group, and several RuPay labels carry a space before the equals
		// sign, so a parser splitting on "=" must trim names.
		return "ICSparameter{\n" +
				"EMVSupportPSESelection='" + EMVSupportPSESelection + '\'' + '\n'
				+",EMVSupportCardholderConfirm='" + EMVSupportCardholderConfirm + '\'' + '\n'
				+",EMVSupportPartialAIDSelect='" + EMVSupportPartialAIDSelect + '\'' + '\n'
				+",EMVSupportMultiLanguage='" + EMVSupportMultiLanguage + '\'' + '\n'
				+",EMVSupportASRPD='" + EMVSupportASRPD + '\'' + '\n'
				+",EMVSupportRevocationOfIssuerPubKeyCert='" + EMVSupportRevocationOfIssuerPubKeyCert + '\'' + '\n'
				+",EMVSupportDefaultDDOL='" + EMVSupportDefaultDDOL + '\'' + '\n'
				+",EMVSupportPINBypass='" + EMVSupportPINBypass + '\'' + '\n'
				+",EMVSupportSubsequentPINBypass='" + EMVSupportSubsequentPINBypass + '\'' + '\n'
				+",EMVSupportGetPINTryCounter='" + EMVSupportGetPINTryCounter + '\'' + '\n'
				+",EMVSupportExceptionFile='" + EMVSupportExceptionFile + '\'' + '\n'
				+",EMVSupportDefaultActionCodeSkipped='" + EMVSupportDefaultActionCodeSkipped + '\'' + '\n'
				+",EMVSupportForcedOnline='" + EMVSupportForcedOnline + '\'' + '\n'
				+",EMVSupportForcedAcceptance='" + EMVSupportForcedAcceptance + '\'' + '\n'
				+",EMVSupportAdvice='" + EMVSupportAdvice + '\'' + '\n'
				+",EMVSupportIssuerReferral='" + EMVSupportIssuerReferral + '\'' + '\n'
				+",EMVSupportDefaultTDOL='" + EMVSupportDefaultTDOL + '\'' + '\n'
				+",PaywaveSupportTrack1='" + PaywaveSupportTrack1 + '\'' + '\n'
				+",PaywaveSupportTrack2='" + PaywaveSupportTrack2 + '\'' + '\n'
				+",PaywaveSupportDRL='" + PaywaveSupportDRL + '\'' + '\n'
				+",PaywaveSupportExceptionFile='" + PaywaveSupportExceptionFile + '\'' + '\n'
				+",PaywaveVOQOS='" + PaywaveVOQOS + '\'' + '\n'
				+",PaywaveSupportAUCForCash='" + PaywaveSupportAUCForCash + '\'' + '\n'
				+",PaywaveSupprotAUCForCashback='" + PaywaveSupprotAUCForCashback + '\'' + '\n'
				+",JSpeedySupportEMVMode='" + JSpeedySupportEMVMode + '\'' + '\n'
				+",JSpeedySupportMagstripeMode='" + JSpeedySupportMagstripeMode + '\'' + '\n'
				+",JSpeedySupportLegacyMode='" + JSpeedySupportLegacyMode + '\'' + '\n'
				+",JSpeedySupportOfflineDataAuth='" + JSpeedySupportOfflineDataAuth + '\'' + '\n'
				+",JSpeedySupportExceptionFile='" + JSpeedySupportExceptionFile + '\'' + '\n'
				+",JSpeedySupportIssuerUpdate='" + JSpeedySupportIssuerUpdate + '\'' + '\n'
				+",AmexSupportDetectCDAFailure='" + AmexSupportDetectCDAFailure + '\'' + '\n'
				+",AmexSupportExceptionFile='" + AmexSupportExceptionFile + '\'' + '\n'
				+",AmexSupportRevocationOfIssuerPubKeyCert='" + AmexSupportRevocationOfIssuerPubKeyCert + '\'' + '\n'
				+",AmexSupportAUCForCash='" + AmexSupportAUCForCash + '\'' + '\n'
				+",AmexSupportAUCForPurchase='" + AmexSupportAUCForPurchase + '\'' + '\n'
				+",AmexSupportATM='" + AmexSupportATM + '\'' + '\n'
				+",AmexSupportMembership='" + AmexSupportMembership + '\'' + '\n'
				+",QuicsSupportExceptionFile='" + QuicsSupportExceptionFile + '\'' + '\n'
				+",QuicsSupportRevocationOfIssuerPubKeyCert='" + QuicsSupportRevocationOfIssuerPubKeyCert + '\'' + '\n'
				+",PureSupportRevocationOfIssuerPubKeyCert='" + PureSupportRevocationOfIssuerPubKeyCert + '\'' + '\n'
				+",PureSupportExceptionFile='" + PureSupportExceptionFile + '\'' + '\n'
				+",RupaySupportOnlineDataCapture ='" + RupaySupportOnlineDataCapture + '\'' + '\n'
				+",RupaySupportMoneyAdd='" + RupaySupportMoneyAdd + '\'' + '\n'
				+",RupaySupportBalanceEnquiry='" + RupaySupportBalanceEnquiry + '\'' + '\n'
				+",RupaySupportVoid='" + RupaySupportVoid + '\'' + '\n'
				+",RupaySupportService ='" + RupaySupportService + '\'' + '\n'
				+",RupaySupportServiceCreation ='" + RupaySupportServiceCreation + '\'' + '\n'
				+",RupaySupportCardholderConfirm ='" + RupaySupportCardholderConfirm + '\'' + '\n'
				+",RupaySupportPartialAIDSelect ='" + RupaySupportPartialAIDSelect + '\'' + '\n'
				+",RupaySupportMultiLanguage ='" + RupaySupportMultiLanguage + '\'' + '\n'
				+",RupaySupportRevocationOfIssuerPubKeyCert ='" + RupaySupportRevocationOfIssuerPubKeyCert + '\'' + '\n'
				+",RupaySupportPINBypass ='" + RupaySupportPINBypass + '\'' + '\n'
				+",RupaySupportSubsequentPINBypass ='" + RupaySupportSubsequentPINBypass + '\'' + '\n'
				+",RupaySupportFloorLimitChecking='" + RupaySupportFloorLimitChecking + '\'' + '\n'
				+",RupaySupportRandomTransactionSelection='" + RupaySupportRandomTransactionSelection + '\'' + '\n'
				+",RupaySupportTransactionLog ='" + RupaySupportTransactionLog + '\'' + '\n'
				+",RupaySupportExceptionFile='" + RupaySupportExceptionFile + '\'' + '\n'
				+",RupaySupportDefaultActionCodeSkipped ='" + RupaySupportDefaultActionCodeSkipped + '\'' + '\n'
				+",RupaySupportForcedOnline='" + RupaySupportForcedOnline + '\'' + '\n'
				+",RupaySupportForcedAcceptance='" + RupaySupportForcedAcceptance + '\'' + '\n'
				+",RupaySupportSupportAdvice='" + RupaySupportSupportAdvice + '\'' + '\n'
				+",RupaySupportSupportIssuerReferral='" + RupaySupportSupportIssuerReferral + '\'' + '\n'
				+",RupaySupportBatchDataCapture ='" + RupaySupportBatchDataCapture + '\'' + '\n'
				+ '}';
	}

	/**
	 * Accessors come in one pair per field; boolean options use the is prefix and return the
	 * stored value unchanged.
	 */
	public boolean isEMVSupportPSESelection() {
		return EMVSupportPSESelection;
	}

	/**
	 * The parameter has the same name as the field, so this. is needed; without it the assignment
	 * would write the parameter to itself and leave the field unchanged.
	 */
	public void setEMVSupportPSESelection(boolean EMVSupportPSESelection) {
		this.EMVSupportPSESelection = EMVSupportPSESelection;
	}

	public boolean isEMVSupportCardholderConfirm() {
		return EMVSupportCardholderConfirm;
	}

	public void setEMVSupportCardholderConfirm(boolean EMVSupportCardholderConfirm) {
		this.EMVSupportCardholderConfirm = EMVSupportCardholderConfirm;
	}

	public boolean isEMVSupportPartialAIDSelect() {
		return EMVSupportPartialAIDSelect;
	}

	public void setEMVSupportPartialAIDSelect(boolean EMVSupportPartialAIDSelect) {
		this.EMVSupportPartialAIDSelect = EMVSupportPartialAIDSelect;
	}

	public boolean isEMVSupportMultiLanguage() {
		return EMVSupportMultiLanguage;
	}

	public void setEMVSupportMultiLanguage(boolean EMVSupportMultiLanguage) {
		this.EMVSupportMultiLanguage = EMVSupportMultiLanguage;
	}

	/**
	 * Reports false on a fresh instance, the only contact getter that does so before any setter
	 * has run.
	 */
	public boolean isEMVSupportASRPD() {
		return EMVSupportASRPD;
	}

	/**
	 * Setting this to true is the only way to turn the option on, since its initializer is false.
	 */
	public void setEMVSupportASRPD(boolean EMVSupportASRPD) {
		this.EMVSupportASRPD = EMVSupportASRPD;
	}

	public boolean isEMVSupportRevocationOfIssuerPubKeyCert() {
		return EMVSupportRevocationOfIssuerPubKeyCert;
	}

	public void setEMVSupportRevocationOfIssuerPubKeyCert(boolean EMVSupportRevocationOfIssuerPubKeyCert) {
		this.EMVSupportRevocationOfIssuerPubKeyCert = EMVSupportRevocationOfIssuerPubKeyCert;
	}

	public boolean isEMVSupportDefaultDDOL() {
		return EMVSupportDefaultDDOL;
	}

	public void setEMVSupportDefaultDDOL(boolean EMVSupportDefaultDDOL) {
		this.EMVSupportDefaultDDOL = EMVSupportDefaultDDOL;
	}

	public boolean isEMVSupportPINBypass() {
		return EMVSupportPINBypass;
	}

	public void setEMVSupportPINBypass(boolean EMVSupportPINBypass) {
		this.EMVSupportPINBypass = EMVSupportPINBypass;
	}

	public boolean isEMVSupportSubsequentPINBypass() {
		return EMVSupportSubsequentPINBypass;
	}

	/**
	 * Independent of setEMVSupportPINBypass; turning bypass off through one setter does not change
	 * this flag.
	 */
	public void setEMVSupportSubsequentPINBypass(boolean EMVSupportSubsequentPINBypass) {
		this.EMVSupportSubsequentPINBypass = EMVSupportSubsequentPINBypass;
	}

	public boolean isEMVSupportGetPINTryCounter() {
		return EMVSupportGetPINTryCounter;
	}

	public void setEMVSupportGetPINTryCounter(boolean EMVSupportGetPINTryCounter) {
		this.EMVSupportGetPINTryCounter = EMVSupportGetPINTryCounter;
	}

	public boolean isEMVSupportExceptionFile() {
		return EMVSupportExceptionFile;
	}

	public void setEMVSupportExceptionFile(boolean EMVSupportExceptionFile) {
		this.EMVSupportExceptionFile = EMVSupportExceptionFile;
	}

	public boolean isEMVSupportDefaultActionCodeSkipped() {
		return EMVSupportDefaultActionCodeSkipped;
	}

	public void setEMVSupportDefaultActionCodeSkipped(boolean EMVSupportDefaultActionCodeSkipped) {
		this.EMVSupportDefaultActionCodeSkipped = EMVSupportDefaultActionCodeSkipped;
	}

	public boolean isEMVSupportForcedOnline() {
		return EMVSupportForcedOnline;
	}

	public void setEMVSupportForcedOnline(boolean EMVSupportForcedOnline) {
		this.EMVSupportForcedOnline = EMVSupportForcedOnline;
	}

	public boolean isEMVSupportForcedAcceptance() {
		return EMVSupportForcedAcceptance;
	}

	public void setEMVSupportForcedAcceptance(boolean EMVSupportForcedAcceptance) {
		this.EMVSupportForcedAcceptance = EMVSupportForcedAcceptance;
	}

	public boolean isEMVSupportAdvice() {
		return EMVSupportAdvice;
	}

	public void setEMVSupportAdvice(boolean EMVSupportAdvice) {
		this.EMVSupportAdvice = EMVSupportAdvice;
	}

	public boolean isEMVSupportIssuerReferral() {
		return EMVSupportIssuerReferral;
	}

	public void setEMVSupportIssuerReferral(boolean EMVSupportIssuerReferral) {
		this.EMVSupportIssuerReferral = EMVSupportIssuerReferral;
	}

	public boolean isEMVSupportDefaultTDOL() {
		return EMVSupportDefaultTDOL;
	}

	public void setEMVSupportDefaultTDOL(boolean EMVSupportDefaultTDOL) {
		this.EMVSupportDefaultTDOL = EMVSupportDefaultTDOL;
	}

	/**
	 * From here, the Paywave getters return capitalized fields whose names differ from the
	 * lowercase setter parameters.
	 */
	public boolean isPaywaveSupportTrack1() {
		return PaywaveSupportTrack1;
	}

	/**
	 * The parameter name starts in lower case and the field in upper case, so the plain assignment
	 * already targets the field without this.
	 */
	public void setPaywaveSupportTrack1(boolean paywaveSupportTrack1) {
		PaywaveSupportTrack1 = paywaveSupportTrack1;
	}

	public boolean isPaywaveSupportTrack2() {
		return PaywaveSupportTrack2;
	}

	public void setPaywaveSupportTrack2(boolean paywaveSupportTrack2) {
		PaywaveSupportTrack2 = paywaveSupportTrack2;
	}

	public boolean isPaywaveSupportDRL() {
		return PaywaveSupportDRL;
	}

	public void setPaywaveSupportDRL(boolean paywaveSupportDRL) {
		PaywaveSupportDRL = paywaveSupportDRL;
	}

	public boolean isPaywaveSupportExceptionFile() {
		return PaywaveSupportExceptionFile;
	}

	public void setPaywaveSupportExceptionFile(boolean paywaveSupportExceptionFile) {
		PaywaveSupportExceptionFile = paywaveSupportExceptionFile;
	}

	/**
	 * Uses the get prefix because the value is a byte, and returns it signed, so a stored 200
	 * comes back as -56.
	 */
	public byte getPaywaveVOQOS() {
		return PaywaveVOQOS;
	}

	/**
	 * Stores any byte as given with no range check; validation, if any is needed, is left to the
	 * caller.
	 */
	public void setPaywaveVOQOS(byte paywaveVOQOS) {
		PaywaveVOQOS = paywaveVOQOS;
	}

	public boolean isPaywaveSupportAUCForCash() {
		return PaywaveSupportAUCForCash;
	}

	public void setPaywaveSupportAUCForCash(boolean paywaveSupportAUCForCash) {
		PaywaveSupportAUCForCash = paywaveSupportAUCForCash;
	}

	public boolean isPaywaveSupprotAUCForCashback() {
		return PaywaveSupprotAUCForCashback;
	}

	public void setPaywaveSupprotAUCForCashback(boolean paywaveSupprotAUCForCashback) {
		PaywaveSupprotAUCForCashback = paywaveSupprotAUCForCashback;
	}

	public boolean isJSpeedySupportEMVMode() {
		return JSpeedySupportEMVMode;
	}

	/**
	 * Like the contact setters, this parameter shadows its field, so this. selects the field.
	 */
	public void setJSpeedySupportEMVMode(boolean JSpeedySupportEMVMode) {
		this.JSpeedySupportEMVMode = JSpeedySupportEMVMode;
	}

	public boolean isJSpeedySupportMagstripeMode() {
		return JSpeedySupportMagstripeMode;
	}

	public void setJSpeedySupportMagstripeMode(boolean JSpeedySupportMagstripeMode) {
		this.JSpeedySupportMagstripeMode = JSpeedySupportMagstripeMode;
	}

	/**
	 * Read independently of the EMV and magstripe mode flags; all three can be true at once, as
	 * they are by default.
	 */
	public boolean isJSpeedySupportLegacyMode() {
		return JSpeedySupportLegacyMode;
	}

	public void setJSpeedySupportLegacyMode(boolean JSpeedySupportLegacyMode) {
		this.JSpeedySupportLegacyMode = JSpeedySupportLegacyMode;
	}

	public boolean isJSpeedySupportOfflineDataAuth() {
		return JSpeedySupportOfflineDataAuth;
	}

	public void setJSpeedySupportOfflineDataAuth(boolean JSpeedySupportOfflineDataAuth) {
		this.JSpeedySupportOfflineDataAuth = JSpeedySupportOfflineDataAuth;
	}

	public boolean isJSpeedySupportExceptionFile() {
		return JSpeedySupportExceptionFile;
	}

	public void setJSpeedySupportExceptionFile(boolean JSpeedySupportExceptionFile) {
		this.JSpeedySupportExceptionFile = JSpeedySupportExceptionFile;
	}

	public boolean isJSpeedySupportIssuerUpdate() {
		return JSpeedySupportIssuerUpdate;
	}

	public void setJSpeedySupportIssuerUpdate(boolean JSpeedySupportIssuerUpdate) {
		this.JSpeedySupportIssuerUpdate = JSpeedySupportIssuerUpdate;
	}

	/**
	 * The Amex accessors, like the Paywave ones, pair capitalized fields with lowercase
	 * parameters.
	 */
	public boolean isAmexSupportDetectCDAFailure() {
		return AmexSupportDetectCDAFailure;
	}

	public void setAmexSupportDetectCDAFailure(boolean amexSupportDetectCDAFailure) {
		AmexSupportDetectCDAFailure = amexSupportDetectCDAFailure;
	}

	public boolean isAmexSupportExceptionFile() {
		return AmexSupportExceptionFile;
	}

	public void setAmexSupportExceptionFile(boolean amexSupportExceptionFile) {
		AmexSupportExceptionFile = amexSupportExceptionFile;
	}

	public boolean isAmexSupportRevocationOfIssuerPubKeyCert() {
		return AmexSupportRevocationOfIssuerPubKeyCert;
	}

	public void setAmexSupportRevocationOfIssuerPubKeyCert(boolean amexSupportRevocationOfIssuerPubKeyCert) {
		AmexSupportRevocationOfIssuerPubKeyCert = amexSupportRevocationOfIssuerPubKeyCert;
	}

	public boolean isAmexSupportAUCForCash() {
		return AmexSupportAUCForCash;
	}

	public void setAmexSupportAUCForCash(boolean amexSupportAUCForCash) {
		AmexSupportAUCForCash = amexSupportAUCForCash;
	}

	public boolean isAmexSupportAUCForPurchase() {
		return AmexSupportAUCForPurchase;
	}

	public void setAmexSupportAUCForPurchase(boolean amexSupportAUCForPurchase) {
		AmexSupportAUCForPurchase = amexSupportAUCForPurchase;
	}

	public boolean isAmexSupportATM() {
		return AmexSupportATM;
	}

	public void setAmexSupportATM(boolean amexSupportATM) {
		AmexSupportATM = amexSupportATM;
	}

	public boolean isAmexSupportMembership() {
		return AmexSupportMembership;
	}

	public void setAmexSupportMembership(boolean amexSupportMembership) {
		AmexSupportMembership = amexSupportMembership;
	}

	/**
	 * Returns true on a fresh instance, from the QUICS field initializer.
	 */
	public boolean isQuicsSupportExceptionFile() {
		return QuicsSupportExceptionFile;
	}

	public void setQuicsSupportExceptionFile(boolean quicsSupportExceptionFile) {
		QuicsSupportExceptionFile = quicsSupportExceptionFile;
	}

	/**
	 * Its field is initialized true, as the comment on that field notes.
	 */
	public boolean isQuicsSupportRevocationOfIssuerPubKeyCert() {
		return QuicsSupportRevocationOfIssuerPubKeyCert;
	}

	public void setQuicsSupportRevocationOfIssuerPubKeyCert(boolean quicsSupportRevocationOfIssuerPubKeyCert) {
		QuicsSupportRevocationOfIssuerPubKeyCert = quicsSupportRevocationOfIssuerPubKeyCert;
	}

	/**
	 * PURE accessors follow the same plain read and write pattern; neither has any link to the
	 * QUICS or contact revocation flags.
	 */
	public boolean isPureSupportRevocationOfIssuerPubKeyCert() {
		return PureSupportRevocationOfIssuerPubKeyCert;
	}

	public void setPureSupportRevocationOfIssuerPubKeyCert(boolean pureSupportRevocationOfIssuerPubKeyCert) {
		PureSupportRevocationOfIssuerPubKeyCert = pureSupportRevocationOfIssuerPubKeyCert;
	}

	public boolean isPureSupportExceptionFile() {
		return PureSupportExceptionFile;
	}

	public void setPureSupportExceptionFile(boolean pureSupportExceptionFile) {
		PureSupportExceptionFile = pureSupportExceptionFile;
	}

	/**
	 * The RuPay accessors start here and run to the end of the class, one pair per RuPay field.
	 */
	public boolean isRupaySupportMoneyAdd() {
		return RupaySupportMoneyAdd;
	}

	public void setRupaySupportMoneyAdd(boolean rupaySupportMoneyAdd) {
		RupaySupportMoneyAdd = rupaySupportMoneyAdd;
	}

	public boolean isRupaySupportBalanceEnquiry() {
		return RupaySupportBalanceEnquiry;
	}

	public void setRupaySupportBalanceEnquiry(boolean rupaySupportBalanceEnquiry) {
		RupaySupportBalanceEnquiry = rupaySupportBalanceEnquiry;
	}

	public boolean isRupaySupportVoid() {
		return RupaySupportVoid;
	}

	public void setRupaySupportVoid(boolean rupaySupportVoid) {
		RupaySupportVoid = rupaySupportVoid;
	}

	/**
	 * Returns false on a fresh instance, as its field initializer is false.
	 */
	public boolean isRupaySupportService() {
		return RupaySupportService;
	}

	public void setRupaySupportService(boolean rupaySupportService) {
		RupaySupportService = rupaySupportService;
	}

	public boolean isRupaySupportServiceCreation() {
		return RupaySupportServiceCreation;
	}

	/**
	 * Stored separately from RupaySupportService; setting one leaves the other unchanged.
	 */
	public void setRupaySupportServiceCreation(boolean rupaySupportServiceCreation) {
		RupaySupportServiceCreation = rupaySupportServiceCreation;
	}

	public boolean isRupaySupportCardholderConfirm() {
		return RupaySupportCardholderConfirm;
	}

	public void setRupaySupportCardholderConfirm(boolean rupaySupportCardholderConfirm) {
		RupaySupportCardholderConfirm = rupaySupportCardholderConfirm;
	}

	public boolean isRupaySupportPartialAIDSelect() {
		return RupaySupportPartialAIDSelect;
	}

	public void setRupaySupportPartialAIDSelect(boolean rupaySupportPartialAIDSelect) {
		RupaySupportPartialAIDSelect = rupaySupportPartialAIDSelect;
	}

	public boolean isRupaySupportMultiLanguage() {
		return RupaySupportMultiLanguage;
	}

	public void setRupaySupportMultiLanguage(boolean rupaySupportMultiLanguage) {
		RupaySupportMultiLanguage = rupaySupportMultiLanguage;
	}

	public boolean isRupaySupportRevocationOfIssuerPubKeyCert() {
		return RupaySupportRevocationOfIssuerPubKeyCert;
	}

	public void setRupaySupportRevocationOfIssuerPubKeyCert(boolean rupaySupportRevocationOfIssuerPubKeyCert) {
		RupaySupportRevocationOfIssuerPubKeyCert = rupaySupportRevocationOfIssuerPubKeyCert;
	}

	/**
	 * Returns false by default, unlike isEMVSupportPINBypass, which returns true for the
	 * same-named contact option.
	 */
	public boolean isRupaySupportPINBypass() {
		return RupaySupportPINBypass;
	}

	public void setRupaySupportPINBypass(boolean rupaySupportPINBypass) {
		RupaySupportPINBypass = rupaySupportPINBypass;
	}

	public boolean isRupaySupportSubsequentPINBypass() {
		return RupaySupportSubsequentPINBypass;
	}

	public void setRupaySupportSubsequentPINBypass(boolean rupaySupportSubsequentPINBypass) {
		RupaySupportSubsequentPINBypass = rupaySupportSubsequentPINBypass;
	}

	/**
	 * Returns true on a fresh instance; this flag has no counterpart in the other groups.
	 */
	public boolean isRupaySupportFloorLimitChecking() {
		return RupaySupportFloorLimitChecking;
	}

	public void setRupaySupportFloorLimitChecking(boolean rupaySupportFloorLimitChecking) {
		RupaySupportFloorLimitChecking = rupaySupportFloorLimitChecking;
	}

	public boolean isRupaySupportRandomTransactionSelection() {
		return RupaySupportRandomTransactionSelection;
	}

	public void setRupaySupportRandomTransactionSelection(boolean rupaySupportRandomTransactionSelection) {
		RupaySupportRandomTransactionSelection = rupaySupportRandomTransactionSelection;
	}

	/**
	 * Returns false by default, one of the 12 RuPay flags created off.
	 */
	public boolean isRupaySupportTransactionLog() {
		return RupaySupportTransactionLog;
	}

	public void setRupaySupportTransactionLog(boolean rupaySupportTransactionLog) {
		RupaySupportTransactionLog = rupaySupportTransactionLog;
	}

	public boolean isRupaySupportExceptionFile() {
		return RupaySupportExceptionFile;
	}

	public void setRupaySupportExceptionFile(boolean rupaySupportExceptionFile) {
		RupaySupportExceptionFile = rupaySupportExceptionFile;
	}

	/**
	 * Returns false by default, while isEMVSupportDefaultActionCodeSkipped returns true, since the
	 * two groups keep separate fields.
	 */
	public boolean isRupaySupportDefaultActionCodeSkipped() {
		return RupaySupportDefaultActionCodeSkipped;
	}

	public void setRupaySupportDefaultActionCodeSkipped(boolean rupaySupportDefaultActionCodeSkipped) {
		RupaySupportDefaultActionCodeSkipped = rupaySupportDefaultActionCodeSkipped;
	}

	public boolean isRupaySupportForcedOnline() {
		return RupaySupportForcedOnline;
	}

	public void setRupaySupportForcedOnline(boolean rupaySupportForcedOnline) {
		RupaySupportForcedOnline = rupaySupportForcedOnline;
	}

	public boolean isRupaySupportForcedAcceptance() {
		return RupaySupportForcedAcceptance;
	}

	public void setRupaySupportForcedAcceptance(boolean rupaySupportForcedAcceptance) {
		RupaySupportForcedAcceptance = rupaySupportForcedAcceptance;
	}

	/**
	 * Accessor names repeat the doubled word of the field name.
	 */
	public boolean isRupaySupportSupportAdvice() {
		return RupaySupportSupportAdvice;
	}

	public void setRupaySupportSupportAdvice(boolean rupaySupportSupportAdvice) {
		RupaySupportSupportAdvice = rupaySupportSupportAdvice;
	}

	public boolean isRupaySupportSupportIssuerReferral() {
		return RupaySupportSupportIssuerReferral;
	}

	public void setRupaySupportSupportIssuerReferral(boolean rupaySupportSupportIssuerReferral) {
		RupaySupportSupportIssuerReferral = rupaySupportSupportIssuerReferral;
	}

	/**
	 * Returns false on a fresh instance, as does isRupaySupportOnlineDataCapture.
	 */
	public boolean isRupaySupportBatchDataCapture() {
		return RupaySupportBatchDataCapture;
	}

	/**
	 * Accepts true regardless of the online data capture flag; the class does not keep the two
	 * exclusive.
	 */
	public void setRupaySupportBatchDataCapture(boolean rupaySupportBatchDataCapture) {
		RupaySupportBatchDataCapture = rupaySupportBatchDataCapture;
	}

	/**
	 * The last accessor pair in the class, although toString prints this value first among the
	 * RuPay lines.
	 */
	public boolean isRupaySupportOnlineDataCapture() {
		return RupaySupportOnlineDataCapture;
	}

	/**
	 * Like every setter here, a plain assignment with no return value and no effect on any other
	 * field.
	 */
	public void setRupaySupportOnlineDataCapture(boolean rupaySupportOnlineDataCapture) {
		RupaySupportOnlineDataCapture = rupaySupportOnlineDataCapture;
	}
}
