/*
 * Carries one program-ID entry between processes through an Android Parcel: the ID bytes with a
 * separately stored length, five more byte arrays and seven integer flags. Deserialization lives
 * directly in the protected constructor, and there is no public readFromParcel, so parcel data can
 * only be read into a newly created instance. That constructor and writeToParcel must stay in
 * lockstep on field order and types. All other members are plain accessors that store and return
 * references and values unchanged.
 */
package com.obtatec.cloudpos.aidl.emv.level2;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtatec.cloudpos.struct.BaseStruct;

public class ProgramID extends BaseStruct implements Parcelable {
	private byte aucProgramId[];
	/**
	 * Kept apart from aucProgramId, and the setters never compare it with that array's length.
	 */
	private int ucPrgramIdLen;

	private byte aucRdClssTxnLmt[];
	private byte aucRdClssFLmt[];
	private byte aucRdCVMLmt[];
	private byte aucTermFLmt[];
	private int ucRdClssTxnLmtFlg;
	private int ucRdClssFLmtFlg;
	private int ucRdCVMLmtFlg;
	private int ucTermFLmtFlg;
	private int ucStatusCheckFlg;
	private int ucAmtZeroCheckFlg;
	private int ucAmtZeroNoAllowed;
	private byte aucRFU[];

	public ProgramID() {
	}

	/**
	 * Reads back the layout that writeToParcel produces: an array, an int, four arrays, seven
	 * ints, then an array. If a field moved in only one of the two methods, every later read would
	 * shift. For example, reading an int where an array was written would take the array's length
	 * prefix as the int's value.
	 */
	protected ProgramID(Parcel in) {
		aucProgramId = in.createByteArray();
		ucPrgramIdLen = in.readInt();
		aucRdClssTxnLmt = in.createByteArray();
		aucRdClssFLmt = in.createByteArray();
		aucRdCVMLmt = in.createByteArray();
		aucTermFLmt = in.createByteArray();
		ucRdClssTxnLmtFlg = in.readInt();
		ucRdClssFLmtFlg = in.readInt();
		ucRdCVMLmtFlg = in.readInt();
		ucTermFLmtFlg = in.readInt();
		ucStatusCheckFlg = in.readInt();
		ucAmtZeroCheckFlg = in.readInt();
		ucAmtZeroNoAllowed = in.readInt();
		aucRFU = in.createByteArray();
	}

	public byte[] getAucProgramId() {
		return aucProgramId;
	}

	/**
	 * Shares the caller's array instead of copying it.
	 */
	public void setAucProgramId(byte[] aucProgramId) {
		this.aucProgramId = aucProgramId;
	}

	public int getUcPrgramIdLen() {
		return ucPrgramIdLen;
	}

	public void setUcPrgramIdLen(int ucPrgramIdLen) {
		this.ucPrgramIdLen = ucPrgramIdLen;
	}

	public byte[] getAucRdClssTxnLmt() {
		return aucRdClssTxnLmt;
	}

	public void setAucRdClssTxnLmt(byte[] aucRdClssTxnLmt) {
		this.aucRdClssTxnLmt = aucRdClssTxnLmt;
	}

	public byte[] getAucRdClssFLmt() {
		return aucRdClssFLmt;
	}

	public void setAucRdClssFLmt(byte[] aucRdClssFLmt) {
		this.aucRdClssFLmt = aucRdClssFLmt;
	}

	public byte[] getAucRdCVMLmt() {
		return aucRdCVMLmt;
	}

	public void setAucRdCVMLmt(byte[] aucRdCVMLmt) {
		this.aucRdCVMLmt = aucRdCVMLmt;
	}

	public byte[] getAucTermFLmt() {
		return aucTermFLmt;
	}

	public void setAucTermFLmt(byte[] aucTermFLmt) {
		this.aucTermFLmt = aucTermFLmt;
	}

	public int getUcRdClssTxnLmtFlg() {
		return ucRdClssTxnLmtFlg;
	}

	public void setUcRdClssTxnLmtFlg(int ucRdClssTxnLmtFlg) {
		this.ucRdClssTxnLmtFlg = ucRdClssTxnLmtFlg;
	}

	public int getUcRdClssFLmtFlg() {
		return ucRdClssFLmtFlg;
	}

	public void setUcRdClssFLmtFlg(int ucRdClssFLmtFlg) {
		this.ucRdClssFLmtFlg = ucRdClssFLmtFlg;
	}

	public int getUcRdCVMLmtFlg() {
		return ucRdCVMLmtFlg;
	}

	public void setUcRdCVMLmtFlg(int ucRdCVMLmtFlg) {
		this.ucRdCVMLmtFlg = ucRdCVMLmtFlg;
	}

	public int getUcTermFLmtFlg() {
		return ucTermFLmtFlg;
	}

	public void setUcTermFLmtFlg(int ucTermFLmtFlg) {
		this.ucTermFLmtFlg = ucTermFLmtFlg;
	}

	public int getUcStatusCheckFlg() {
		return ucStatusCheckFlg;
	}

	public void setUcStatusCheckFlg(int ucStatusCheckFlg) {
		this.ucStatusCheckFlg = ucStatusCheckFlg;
	}

	public int getUcAmtZeroCheckFlg() {
		return ucAmtZeroCheckFlg;
	}

	public void setUcAmtZeroCheckFlg(int ucAmtZeroCheckFlg) {
		this.ucAmtZeroCheckFlg = ucAmtZeroCheckFlg;
	}

	public int getUcAmtZeroNoAllowed() {
		return ucAmtZeroNoAllowed;
	}

	public void setUcAmtZeroNoAllowed(int ucAmtZeroNoAllowed) {
		this.ucAmtZeroNoAllowed = ucAmtZeroNoAllowed;
	}

	public byte[] getAucRFU() {
		return aucRFU;
	}

	public void setAucRFU(byte[] aucRFU) {
		this.aucRFU = aucRFU;
	}

	public static final Creator<ProgramID> CREATOR = new Creator<ProgramID>() {
		@Override
		public ProgramID createFromParcel(Parcel in) {
			// Every instance the framework unparcels is built by the protected constructor above.
			return new ProgramID(in);
		}

		@Override
		public ProgramID[] newArray(int size) {
			return new ProgramID[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero because none of the fields is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null array is written as a length marker with no bytes and is restored as null, so
		// unset arrays round-trip as null rather than empty. Unset ints travel as 0.
		dest.writeByteArray(aucProgramId);
		dest.writeInt(ucPrgramIdLen);
		dest.writeByteArray(aucRdClssTxnLmt);
		dest.writeByteArray(aucRdClssFLmt);
		dest.writeByteArray(aucRdCVMLmt);
		dest.writeByteArray(aucTermFLmt);
		dest.writeInt(ucRdClssTxnLmtFlg);
		dest.writeInt(ucRdClssFLmtFlg);
		dest.writeInt(ucRdCVMLmtFlg);
		dest.writeInt(ucTermFLmtFlg);
		dest.writeInt(ucStatusCheckFlg);
		dest.writeInt(ucAmtZeroCheckFlg);
		dest.writeInt(ucAmtZeroNoAllowed);
		dest.writeByteArray(aucRFU);
	}



}
