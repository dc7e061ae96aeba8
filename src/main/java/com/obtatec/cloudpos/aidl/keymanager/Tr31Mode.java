/*
 * Lists Tr31 modes, each with an int code from getType, and parcels them by constant name.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum Tr31Mode implements Parcelable {
	/**
	 * MODE_NULL and MODE_A both carry 0, so getType cannot tell them apart; only the parcelled
	 * name keeps them distinct.
	 */
	MODE_NULL( 0 ),

	/**
	 * 灌注模式
	 */
	MODE_A( 0 ),
	/**
	 * 分量模式
	 */
	MODE_B( 1 ),
	/**
	 * 转分量模式
	 */
	MODE_C( 2 ),
	/**
	 * 转分量模式
	 */
	MODE_D( 3 ),
	/**
	 * 标准模式
	 */
	MODE_E( 4 );

	int mode;

	private Tr31Mode( int mode ) {
		this.mode = mode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getType() {
		return mode;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		dest.writeString( name() );
	}

	public static final Parcelable.Creator<Tr31Mode> CREATOR = new Creator<Tr31Mode>() {
		@Override
		public Tr31Mode createFromParcel( Parcel source ) {
			return Tr31Mode.valueOf( source.readString() );
		}

		@Override
		public Tr31Mode[] newArray( int size ) {
			return new Tr31Mode[size];
		}
	};

}
