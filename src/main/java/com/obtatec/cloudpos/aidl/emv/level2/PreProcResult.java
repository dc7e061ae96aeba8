/*
 * Holds one pre-processing result for an AID as byte arrays and integer flags, and moves it
 * between processes through Android's Parcelable mechanism. Callers either fill an instance with
 * the setters, or get one from CREATOR, whose protected constructor delegates to readFromParcel.
 * writeToParcel and readFromParcel must visit the fourteen fields in the same order and with
 * matching types, because the Parcel stores values only, with no field names. No method here
 * validates or copies the data it stores.
 */
package com.obtatec.cloudpos.aidl.emv.level2;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtatec.cloudpos.struct.BaseStruct;

/**
 * The accessors add no checks: a field never set reads back as null for the arrays and 0 for the
 * ints.
 */
public class PreProcResult extends BaseStruct implements Parcelable {
	public PreProcResult() {
	}

	/// <summary>
        /// AID
        /// </summary>
	private byte aucAID[];
	/**
	 * Keeps the caller's array reference rather than a copy, so later edits to that array show
	 * through getAucAID and any later writeToParcel.
	 */
	public void setAucAID(byte[] aucAID) {
		this.aucAID = aucAID;
	}

	/// <summary>
        /// Length of AID
        /// </summary>
	private int ucAidLen;
	/**
	 * Stored separately from aucAID.length, and no method here derives one from the other.
	 */
	public void setUcAidLen(int ucAidLen) {
		this.ucAidLen = ucAidLen;
	}

	/// <summary>
	/// Zero Amount Flag
	/// </summary>
	private int ucZeroAmtFlg;
	public void setUcZeroAmtFlg(int ucZeroAmtFlg) {
		this.ucZeroAmtFlg = ucZeroAmtFlg;
	}

	/// <summary>
        /// Status Check Flag
        /// </summary>
	private int ucStatusCheckFlg;
	public void setUcStatusCheckFlg(int ucStatusCheckFlg) {
		this.ucStatusCheckFlg = ucStatusCheckFlg;
	}

	/// <summary>
	/// Reader TTQ
	/// </summary>
	private byte aucReaderTTQ[];
	public void setAucReaderTTQ(byte[] aucReaderTTQ) {
		this.aucReaderTTQ = aucReaderTTQ;
	}

	/// <summary>
	/// Contactless application not allowed flag
        /// </summary>
	private int ucCLAppNotAllowed;
	public void setUcCLAppNotAllowed(int ucCLAppNotAllowed) {
		this.ucCLAppNotAllowed = ucCLAppNotAllowed;
	}

	/// <summary>
        /// 终端上限是否超上限,1:超上限了,0:没有超上限
        /// </summary>
	private int ucTermFLmtExceed;
	public void setUcTermFLmtExceed(int ucTermFLmtExceed) {
		this.ucTermFLmtExceed = ucTermFLmtExceed;
	}

	/// <summary>
        /// RdCLTxnLmtExceed
        /// </summary>
	private int ucRdCLTxnLmtExceed;
	public void setUcRdCLTxnLmtExceed(int ucRdCLTxnLmtExceed) {
		this.ucRdCLTxnLmtExceed = ucRdCLTxnLmtExceed;
	}

	/// <summary>
        /// RdCVMLmtExceed
        /// </summary>
	private int ucRdCVMLmtExceed;
	public void setUcRdCVMLmtExceed(int ucRdCVMLmtExceed) {
		this.ucRdCVMLmtExceed = ucRdCVMLmtExceed;
	}

	/// <summary>
        /// RdCLFLmtExceed
        /// </summary>
	private int ucRdCLFLmtExceed;
	public void setUcRdCLFLmtExceed(int ucRdCLFLmtExceed) {
		this.ucRdCLFLmtExceed = ucRdCLFLmtExceed;
	}

	/// <summary>
        /// 终端上限检查是否进行,0:不进行检查，1:进行检查
        /// </summary>
	private int ucTermFLmtFlg;
	public void setUcTermFLmtFlg(int ucTermFLmtFlg) {
		this.ucTermFLmtFlg = ucTermFLmtFlg;
	}

	/// <summary>
        /// 终端上限Term Floor Limit
        /// </summary>
	private byte aucTermFLmt[];
	public void setAucTermFLmt(byte[] aucTermFLmt) {
		this.aucTermFLmt = aucTermFLmt;
	}

	/// <summary>
        /// 该AID是否支持17指令，0不支持，1:支持
        /// </summary>
	private int ucCrypto17Flg;
	public void setUcCrypto17Flg(int ucCrypto17Flg) {
		this.ucCrypto17Flg = ucCrypto17Flg;
	}

	/// <summary>
        /// 终端是否随机选择，0不进行随机选择，1:进行随机选择
        /// </summary>
	private int ucRandomSelect;
	public void setUcRandomSelect(int ucRandomSelect) {
		this.ucRandomSelect = ucRandomSelect;
	}

	public byte[] getAucAID() {
		return aucAID;
	}

	public int getUcAidLen() {
		return ucAidLen;
	}

	public int getUcZeroAmtFlg() {
		return ucZeroAmtFlg;
	}

	public int getUcStatusCheckFlg() {
		return ucStatusCheckFlg;
	}

	public byte[] getAucReaderTTQ() {
		return aucReaderTTQ;
	}

	public int getUcCLAppNotAllowed() {
		return ucCLAppNotAllowed;
	}

	public int getUcTermFLmtExceed() {
		return ucTermFLmtExceed;
	}

	public int getUcRdCLTxnLmtExceed() {
		return ucRdCLTxnLmtExceed;
	}

	public int getUcRdCVMLmtExceed() {
		return ucRdCVMLmtExceed;
	}

	public int getUcRdCLFLmtExceed() {
		return ucRdCLFLmtExceed;
	}

	public int getUcTermFLmtFlg() {
		return ucTermFLmtFlg;
	}

	public byte[] getAucTermFLmt() {
		return aucTermFLmt;
	}

	public int getUcCrypto17Flg() {
		return ucCrypto17Flg;
	}

	public int getUcRandomSelect() {
		return ucRandomSelect;
	}

	public static final Creator<PreProcResult> CREATOR = new Creator<PreProcResult>() {
		@Override
		public PreProcResult createFromParcel(Parcel in) {
			// Goes through the protected constructor, so reading follows exactly the order in
			// readFromParcel.
			return new PreProcResult(in);
		}

		@Override
		public PreProcResult[] newArray(int size) {
			// Every slot starts out null.
			return new PreProcResult[size];
		}
	};


	protected PreProcResult(Parcel in) {
		readFromParcel(in);
	}


	/**
	 * Public, so it can also refill an existing instance, overwriting every field from the
	 * parcel's current position. An array written as null comes back as null from createByteArray,
	 * and a zero-length one comes back empty. If two adjacent ints were read in swapped order, for
	 * example ucAidLen and ucZeroAmtFlg, their values would be exchanged silently, since both are
	 * plain ints.
	 */
	public void readFromParcel(Parcel in) {
		aucAID = in.createByteArray();
		ucAidLen=in.readInt();
		ucZeroAmtFlg=in.readInt();
		ucStatusCheckFlg=in.readInt();
		aucReaderTTQ = in.createByteArray();
		ucCLAppNotAllowed=in.readInt();
		ucTermFLmtExceed=in.readInt();
		ucRdCLTxnLmtExceed=in.readInt();
		ucRdCVMLmtExceed=in.readInt();
		ucRdCLFLmtExceed=in.readInt();
		ucTermFLmtFlg=in.readInt();
		aucTermFLmt = in.createByteArray();
		ucCrypto17Flg=in.readInt();
		ucRandomSelect=in.readInt();

	}

	@Override
	public int describeContents() {
		// Zero because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire layout: an array, three ints, an array, six ints, an array, then
		// two ints. readFromParcel must mirror it step for step. flags is ignored because no field
		// is itself Parcelable.
		dest.writeByteArray(aucAID);
		dest.writeInt(ucAidLen);
		dest.writeInt(ucZeroAmtFlg);
		dest.writeInt(ucStatusCheckFlg);
		dest.writeByteArray(aucReaderTTQ);
		dest.writeInt(ucCLAppNotAllowed);
		dest.writeInt(ucTermFLmtExceed);
		dest.writeInt(ucRdCLTxnLmtExceed);
		dest.writeInt(ucRdCVMLmtExceed);
		dest.writeInt(ucRdCLFLmtExceed);
		dest.writeInt(ucTermFLmtFlg);
		dest.writeByteArray(aucTermFLmt);
		dest.writeInt(ucCrypto17Flg);
		dest.writeInt(ucRandomSelect);
	}
}
