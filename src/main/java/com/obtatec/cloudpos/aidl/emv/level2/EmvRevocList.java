/*
 * Carries one revocation list entry: a key RID, an index and a certificate serial number. They are
 * written to a Parcel as byte array, int and byte array, and read back in that same order.
 */
package com.obtatec.cloudpos.aidl.emv.level2;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtatec.cloudpos.struct.BaseStruct;

public class EmvRevocList extends BaseStruct implements Parcelable{

	private byte[] ucRid = new byte[5];
	private int ucIndex;
	private byte[] ucCertSn = new byte[3];

	/**
	 * Reads into the preallocated 5-byte and 3-byte arrays, so the sender's arrays must have
	 * exactly those lengths.
	 */
	protected EmvRevocList(Parcel in) {
		in.readByteArray(ucRid);
		this.ucIndex = in.readInt();
		if(this.ucCertSn == null) {
			this.ucCertSn = new byte[3];
		}
		in.readByteArray(this.ucCertSn);
	}


	public EmvRevocList(){
	}

	/**
	 * Stores the arrays by reference without length checks. For a Parcel round trip, ucRid must be
	 * 5 bytes and ucCertSn 3 bytes.
	 */
	public EmvRevocList(byte[] ucRid, int ucIndex, byte[] ucCertSn) {
		this.ucRid = ucRid;
		this.ucIndex = ucIndex;
		this.ucCertSn = ucCertSn;
	}

	public static final Creator<EmvRevocList> CREATOR = new Creator<EmvRevocList>() {
		@Override
		public EmvRevocList createFromParcel(Parcel in) {
			return new EmvRevocList(in);
		}

		@Override
		public EmvRevocList[] newArray(int size) {
			return new EmvRevocList[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(this.ucRid);
		dest.writeInt(this.ucIndex);
		dest.writeByteArray(this.ucCertSn);
	}

	public byte[] getUcRid() {
		return ucRid;
	}

	public int getUcIndex() {
		return ucIndex;
	}

	public byte[] getUcCertSn() {
		return ucCertSn;
	}

	public void setUcRid(byte[] ucRid) {
		this.ucRid = ucRid;
	}

	public void setUcIndex(int ucIndex) {
		this.ucIndex = ucIndex;
	}

	public void setUcCertSn(byte[] ucCertSn) {
		this.ucCertSn = ucCertSn;
	}
}
