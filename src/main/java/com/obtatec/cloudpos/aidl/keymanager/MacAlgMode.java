/*
 * Lists MAC algorithm choices coded 18 to 22 through getMode and parcels each one as its constant
 * name, which valueOf turns back into the constant on the reading side.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum MacAlgMode implements Parcelable {

	/**
	 * ANSI X9.9 mode
	 */
	MAC_ALG_ANSI_X99CBC_MODE(18),
	/**
	 * ANSI X9.9 mode
	 */
	MAC_ALG_ANSI_X99ECB_MODE(19),
	/**
	 * 标准模式
	 */
	MAC_ALG_EMV2000(20),
	/**
	 * 金融集团
	 */
	MAC_ALG_CUP(21),
	/**
	 * ANSI X9.19
	 */
	MAC_ALG_ANSI_X919(22);

	int mode;

	private MacAlgMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The code from getMode is not written here; a receiver that needs it calls getMode on the
		// rebuilt constant.
		dest.writeString(name());
	}

    public static final Parcelable.Creator<MacAlgMode> CREATOR = new Parcelable.Creator<MacAlgMode>() {
		@Override
		public MacAlgMode createFromParcel(Parcel source) {
			return MacAlgMode.valueOf(source.readString());
		}

		@Override
		public MacAlgMode[] newArray(int size) {
			return new MacAlgMode[size];
		}
	};
}
