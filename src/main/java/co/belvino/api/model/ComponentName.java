/*
 * Names a target component by package and class strings. It is a separate type from the Android
 * platform ComponentName. Like the other model types here, it parcels itself as Gson JSON
 * compressed through Utils, written as a byte count followed by the bytes. CREATOR reverses those
 * steps into a new instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class ComponentName implements Parcelable {

	protected String packageName;

	protected String className;

	/**
	 * Stores both names unchecked; nothing checks that className belongs to packageName.
	 */
	public ComponentName(String packageName, String className) {
		this();
		this.packageName = packageName;
		this.className = className;
	}

	public ComponentName() {
		super();
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	@Override
	public String toString() {
		return "ComponentName [packageName=" + packageName + ", className="
				+ className + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		long startTime = System.currentTimeMillis();
		try {
			Gson gson = Utils.getGsonObject();
			String jsonString = gson.toJson(this);
			byte[] compressedBytes = Utils.compress(jsonString);
			// The byte count comes first so createFromParcel can size its array before reading the
			// bytes, so keep this order.
			parcel.writeInt(compressedBytes.length);
			parcel.writeByteArray(compressedBytes);
			long stopTime = System.currentTimeMillis();

			long elapsedTime = stopTime - startTime;
			Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime
					+ " size:" + jsonString.length() + " compressedSize:"
					+ compressedBytes.length);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static final Parcelable.Creator<ComponentName> CREATOR = new Parcelable.Creator<ComponentName>() {

		@Override
		public ComponentName[] newArray(int size) {
			return new ComponentName[size];
		}

		@Override
		public ComponentName createFromParcel(Parcel source) {
			// Returned as null when decompression or parsing fails. Errors from readInt or
			// readByteArray propagate instead.
			ComponentName messageItem = null;
			long startTime = System.currentTimeMillis();
			int length = source.readInt();
			byte[] jsonBytes = new byte[length];
			source.readByteArray(jsonBytes);
			try {
				String jString = Utils.decompress(jsonBytes);
				Log.d(TAG, " MEASURE_TIME " + "Received bytes "
						+ jsonBytes.length + " json size:" + jString.length());
				Gson gson = Utils.getGsonObject();
				messageItem = gson.fromJson(jString, ComponentName.class);
				Log.d(TAG, " Gson Json string size:" + jString.length());
				long stopTime = System.currentTimeMillis();

				long elapsedTime = stopTime - startTime;
				Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return messageItem;
		}
	};

	/**
	 * Declared after CREATOR, but read only when CREATOR's methods are called, which is after
	 * class initialization.
	 */
	private static final String TAG = ComponentName.class.getSimpleName();

}
