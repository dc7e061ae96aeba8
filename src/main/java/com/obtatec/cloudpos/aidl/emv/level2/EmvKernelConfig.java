/*
 * Holds 28 single-byte kernel option flags plus 12 reserved bytes, and converts them to and from a
 * 40-byte buffer. getBytes writes each flag at a fixed index and fromBytes reads from the same
 * index. The Parcel path reuses that pair: writeToParcel sends the getBytes output as one byte
 * array, and the Parcel constructor reads it back through fromBytes. Any change to the field order
 * must be made in both methods so the indexes still match.
 */
package com.obtatec.cloudpos.aidl.emv.level2;

import android.os.Parcel;
import android.os.Parcelable;

public class EmvKernelConfig implements Parcelable {
	/**
	 * Flag fields are listed in buffer order. bPSE is byte 0, each following field takes the next
	 * index, and bPCIPINEntry is byte 27.
	 */
	private byte bPSE;
	private byte bCardHolderConfirm;
	private byte bPreferredDisplayOrder;
	private byte bLanguateSelect;
	private byte bRevocationOfIssuerPublicKey;
	private byte bDefaultDDOL;
	private byte bBypassPINEntry;
	private byte bSubBypassPINEntry;
	private byte bGetdataForPINTryCounter;
	private byte bFloorLimitCheck;
	private byte bRandomTransSelection;
	private byte bVelocityCheck;
	private byte bTransactionLog;
	private byte bExceptionFile;
	private byte bTerminalActionCode;
	private byte bDefaultActionCodeMethod;
	private byte bTACIACDefaultSkipedWhenUnableToGoOnline;
	private byte bCDAFailureDetectedPriorTerminalActionAnalysis;
	private byte bCDAMethod;
	private byte bForcedOnline;
	private byte bForcedAcceptance;
	private byte bAdvices;
	private byte bIssuerReferral;
	private byte bBatchDataCapture;
	private byte bOnlineDataCapture;
	private byte bDefaultTDOL;
	private byte bTerminalSupportAccountTypeSelection;
	private byte bPCIPINEntry;
	/**
	 * Reserved bytes 28 to 39. getBytes copies exactly 12 bytes from here, so this array must hold
	 * at least 12 bytes whenever getBytes runs.
	 */
	private byte[] aucRFU = new byte[12];

    /**
     * Lets Android rebuild single instances and typed arrays of this class when a Parcel is read.
     */
    public static final Creator<EmvKernelConfig> CREATOR = new Creator<EmvKernelConfig>() {
        @Override
        public EmvKernelConfig createFromParcel(Parcel in) {
            return new EmvKernelConfig(in);
        }

        @Override
        public EmvKernelConfig[] newArray(int size) {
            return new EmvKernelConfig[size];
        }
    };

    /**
     * The buffer is 0x28, or 40, bytes, the length getBytes produces. Reading into an existing
     * array needs the written array to be exactly this long.
     */
    protected EmvKernelConfig(Parcel in) {
        byte[] bufData = new byte[0x28];
        in.readByteArray(bufData);
        fromBytes(bufData);
    }

    /**
     * Every flag and reserved byte starts at zero.
     */
    public EmvKernelConfig() {
    }

    /**
     * A null array, or one shorter than 28 bytes, leaves all fields at their defaults.
     */
    public EmvKernelConfig(byte[] bytArr) {
        fromBytes(bytArr);
    }    
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Sends the whole configuration as one 40-byte array, the size the Parcel constructor
		// allocates before reading.
		dest.writeByteArray(getBytes());
	}

	public void fromBytes (byte[] bufData)
	{
		// A buffer under 28 bytes does not hold every flag, so the whole buffer is ignored and the
		// current values are kept.
		if(bufData == null || bufData.length < 28)
			return;
		bPSE = bufData[0];
		bCardHolderConfirm = bufData[1];
		bPreferredDisplayOrder = bufData[2];
		bLanguateSelect = bufData[3];
		bRevocationOfIssuerPublicKey = bufData[4];
		bDefaultDDOL = bufData[5];
		bBypassPINEntry = bufData[6];
		bSubBypassPINEntry = bufData[7];
		bGetdataForPINTryCounter = bufData[8];
		bFloorLimitCheck = bufData[9];
		bRandomTransSelection = bufData[10];
		bVelocityCheck = bufData[11];
		bTransactionLog = bufData[12];
		bExceptionFile = bufData[13];
		bTerminalActionCode = bufData[14];
		bDefaultActionCodeMethod = bufData[15];
		bTACIACDefaultSkipedWhenUnableToGoOnline = bufData[16];
		bCDAFailureDetectedPriorTerminalActionAnalysis = bufData[17];
		bCDAMethod = bufData[18];
		bForcedOnline = bufData[19];
		bForcedAcceptance = bufData[20];
		bAdvices = bufData[21];
		bIssuerReferral  = bufData[22];
		bBatchDataCapture = bufData[23];
		bOnlineDataCapture = bufData[24];
		bDefaultTDOL = bufData[25];
		bTerminalSupportAccountTypeSelection  = bufData[26];
		bPCIPINEntry = bufData[27];
		// A full 40-byte buffer gives 12 reserved bytes. A 33-byte buffer gives 33 minus 28, so 5,
		// and the remaining reserved bytes keep their old values. A longer buffer still copies
		// only 12.
		int nLen = bufData.length < 0x28 ? bufData.length - 28 : 12;
		// Copies into the existing aucRFU, which must therefore hold at least nLen bytes.
		System.arraycopy(bufData, 28, aucRFU, 0, nLen);
	}
	
		/**
		 * Builds a new buffer on each call, so later edits to the returned array do not affect
		 * this object. Flags go to indexes 0-27 in declaration order and reserved bytes to 28-39.
		 */
		public byte[] getBytes() {
		byte[] bufData = new byte[40];
		bufData[0] = bPSE;
		bufData[1] = bCardHolderConfirm;
		bufData[2] = bPreferredDisplayOrder;
		bufData[3] = bLanguateSelect;
		bufData[4] = bRevocationOfIssuerPublicKey;
		bufData[5] = bDefaultDDOL;
		bufData[6] = bBypassPINEntry;
		bufData[7] = bSubBypassPINEntry;
		bufData[8] = bGetdataForPINTryCounter;
		bufData[9] = bFloorLimitCheck;
		bufData[10] = bRandomTransSelection;
		bufData[11] = bVelocityCheck;
		bufData[12] = bTransactionLog;
		bufData[13] = bExceptionFile;
		bufData[14] = bTerminalActionCode;
		bufData[15] = bDefaultActionCodeMethod;
		bufData[16] = bTACIACDefaultSkipedWhenUnableToGoOnline;
		bufData[17] = bCDAFailureDetectedPriorTerminalActionAnalysis;
		bufData[18] = bCDAMethod;
		bufData[19] = bForcedOnline;
		bufData[20] = bForcedAcceptance;
		bufData[21] = bAdvices;
		bufData[22] = bIssuerReferral;
		bufData[23] = bBatchDataCapture;
		bufData[24] = bOnlineDataCapture;
		bufData[25] = bDefaultTDOL;
		bufData[26] = bTerminalSupportAccountTypeSelection;
		bufData[27] = bPCIPINEntry;
		// Copies a fixed 12 bytes whatever the array length, which is why aucRFU needs at least
		// that many.
		System.arraycopy( aucRFU, 0, bufData, 28, 12);
		return bufData;
	}

	public byte getbPSE() {
		return bPSE;
	}

	public void setbPSE(byte bPSE) {
		this.bPSE = bPSE;
	}

	public byte getbCardHolderConfirm() {
		return bCardHolderConfirm;
	}

	public void setbCardHolderConfirm(byte bCardHolderConfirm) {
		this.bCardHolderConfirm = bCardHolderConfirm;
	}

	public byte getbPreferredDisplayOrder() {
		return bPreferredDisplayOrder;
	}

	public void setbPreferredDisplayOrder(byte bPreferredDisplayOrder) {
		this.bPreferredDisplayOrder = bPreferredDisplayOrder;
	}

	public byte getbLanguateSelect() {
		return bLanguateSelect;
	}

	public void setbLanguateSelect(byte bLanguateSelect) {
		this.bLanguateSelect = bLanguateSelect;
	}

	public byte getbRevocationOfIssuerPublicKey() {
		return bRevocationOfIssuerPublicKey;
	}

	public void setbRevocationOfIssuerPublicKey(byte bRevocationOfIssuerPublicKey) {
		this.bRevocationOfIssuerPublicKey = bRevocationOfIssuerPublicKey;
	}

	public byte getbDefaultDDOL() {
		return bDefaultDDOL;
	}

	public void setbDefaultDDOL(byte bDefaultDDOL) {
		this.bDefaultDDOL = bDefaultDDOL;
	}

	public byte getbBypassPINEntry() {
		return bBypassPINEntry;
	}

	public void setbBypassPINEntry(byte bBypassPINEntry) {
		this.bBypassPINEntry = bBypassPINEntry;
	}

	public byte getbSubBypassPINEntry() {
		return bSubBypassPINEntry;
	}

	public void setbSubBypassPINEntry(byte bSubBypassPINEntry) {
		this.bSubBypassPINEntry = bSubBypassPINEntry;
	}

	public byte getbGetdataForPINTryCounter() {
		return bGetdataForPINTryCounter;
	}

	public void setbGetdataForPINTryCounter(byte bGetdataForPINTryCounter) {
		this.bGetdataForPINTryCounter = bGetdataForPINTryCounter;
	}

	public byte getbFloorLimitCheck() {
		return bFloorLimitCheck;
	}

	public void setbFloorLimitCheck(byte bFloorLimitCheck) {
		this.bFloorLimitCheck = bFloorLimitCheck;
	}

	public byte getbRandomTransSelection() {
		return bRandomTransSelection;
	}

	public void setbRandomTransSelection(byte bRandomTransSelection) {
		this.bRandomTransSelection = bRandomTransSelection;
	}

	public byte getbVelocityCheck() {
		return bVelocityCheck;
	}

	public void setbVelocityCheck(byte bVelocityCheck) {
		this.bVelocityCheck = bVelocityCheck;
	}

	public byte getbTransactionLog() {
		return bTransactionLog;
	}

	public void setbTransactionLog(byte bTransactionLog) {
		this.bTransactionLog = bTransactionLog;
	}

	public byte getbExceptionFile() {
		return bExceptionFile;
	}

	public void setbExceptionFile(byte bExceptionFile) {
		this.bExceptionFile = bExceptionFile;
	}

	public byte getbTerminalActionCode() {
		return bTerminalActionCode;
	}

	public void setbTerminalActionCode(byte bTerminalActionCode) {
		this.bTerminalActionCode = bTerminalActionCode;
	}

	public byte getbDefaultActionCodeMethod() {
		return bDefaultActionCodeMethod;
	}

	public void setbDefaultActionCodeMethod(byte bDefaultActionCodeMethod) {
		this.bDefaultActionCodeMethod = bDefaultActionCodeMethod;
	}

	public byte getbTACIACDefaultSkipedWhenUnableToGoOnline() {
		return bTACIACDefaultSkipedWhenUnableToGoOnline;
	}

	public void setbTACIACDefaultSkipedWhenUnableToGoOnline(byte bTACIACDefaultSkipedWhenUnableToGoOnline) {
		this.bTACIACDefaultSkipedWhenUnableToGoOnline = bTACIACDefaultSkipedWhenUnableToGoOnline;
	}

	public byte getbCDAFailureDetectedPriorTerminalActionAnalysis() {
		return bCDAFailureDetectedPriorTerminalActionAnalysis;
	}

	public void setbCDAFailureDetectedPriorTerminalActionAnalysis(
			byte bCDAFailureDetectedPriorTerminalActionAnalysis) {
		this.bCDAFailureDetectedPriorTerminalActionAnalysis = bCDAFailureDetectedPriorTerminalActionAnalysis;
	}

	public byte getbCDAMethod() {
		return bCDAMethod;
	}

	public void setbCDAMethod(byte bCDAMethod) {
		this.bCDAMethod = bCDAMethod;
	}

	public byte getbForcedOnline() {
		return bForcedOnline;
	}

	public void setbForcedOnline(byte bForcedOnline) {
		this.bForcedOnline = bForcedOnline;
	}

	public byte getbForcedAcceptance() {
		return bForcedAcceptance;
	}

	public void setbForcedAcceptance(byte bForcedAcceptance) {
		this.bForcedAcceptance = bForcedAcceptance;
	}

	public byte getbAdvices() {
		return bAdvices;
	}

	public void setbAdvices(byte bAdvices) {
		this.bAdvices = bAdvices;
	}

	public byte getbIssuerReferral() {
		return bIssuerReferral;
	}

	public void setbIssuerReferral(byte bIssuerReferral) {
		this.bIssuerReferral = bIssuerReferral;
	}

	public byte getbBatchDataCapture() {
		return bBatchDataCapture;
	}

	public void setbBatchDataCapture(byte bBatchDataCapture) {
		this.bBatchDataCapture = bBatchDataCapture;
	}

	public byte getbOnlineDataCapture() {
		return bOnlineDataCapture;
	}

	public void setbOnlineDataCapture(byte bOnlineDataCapture) {
		this.bOnlineDataCapture = bOnlineDataCapture;
	}

	public byte getbDefaultTDOL() {
		return bDefaultTDOL;
	}

	public void setbDefaultTDOL(byte bDefaultTDOL) {
		this.bDefaultTDOL = bDefaultTDOL;
	}

	public byte getbTerminalSupportAccountTypeSelection() {
		return bTerminalSupportAccountTypeSelection;
	}

	public void setbTerminalSupportAccountTypeSelection(byte bTerminalSupportAccountTypeSelection) {
		this.bTerminalSupportAccountTypeSelection = bTerminalSupportAccountTypeSelection;
	}

	public byte getbPCIPINEntry() {
		return bPCIPINEntry;
	}

	public void setbPCIPINEntry(byte bPCIPINEntry) {
		this.bPCIPINEntry = bPCIPINEntry;
	}

	/**
	 * Returns the internal array itself, so changes made to it appear in the next getBytes output.
	 */
	public byte[] getAucRFU() {
		return aucRFU;
	}

	/**
	 * Stores the reference as given, without a length check, so the 12-byte rule on the field
	 * falls to the caller.
	 */
	public void setAucRFU(byte[] aucRFU) {
		this.aucRFU = aucRFU;
	}

}
