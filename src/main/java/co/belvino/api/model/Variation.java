/*
 * Holds one attribute name with its list of string values and carries it across Android Parcels as
 * compressed JSON. writeToParcel serializes the object with the Gson object from Utils, compresses
 * it, and writes an int length and then the bytes. CREATOR reads them back in the same order and
 * rebuilds an instance through Gson.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class Variation implements Parcelable {

	private static final String TAG = "Variation";
	/**
	 * Kept by reference from the constructor or setter; no copy is made.
	 */
	protected List<String> values;
	protected String attribute;

	public Variation(List<String> values, String attribute) {
		// Chains to the empty constructor, which Gson can also use when rebuilding.
		this();

		this.values = values;
		this.attribute = attribute;
	}

	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public Variation() {
	}

	@Override
	public String toString() {
		return "Variation [values=" + values + ", attribute=" + attribute + "]";
	}

	public static final Parcelable.Creator<Variation> CREATOR = new Parcelable.Creator<Variation>() {
		public Variation[] newArray(int size) {
			return new Variation[size];
		}

		public Variation createFromParcel(Parcel source) {
			long start = System.currentTimeMillis();
			// Reads the compressed length that writeToParcel wrote first and uses it to size the
			// buffer before the bytes are read.
			int compressedLength = source.readInt();
			byte compressed[] = new byte[compressedLength];
			source.readByteArray(compressed);
			Variation item = null;
			// Exceptions from decompression or parsing are printed and swallowed, leaving item
			// null, so a malformed or mismatched block yields a null Variation.
			try {
				String jString = Utils.decompress(compressed);
				Log.d(TAG, " MEASURE_TIME Received bytes " + compressed.length
						+ " json size:" + jString.length());
				Gson gson = Utils.getGsonObject();
				item = gson.fromJson(jString, Variation.class);
				Log.d(TAG, " Gson Json string size:" + jString.length());
				long end = System.currentTimeMillis();
				long timeElapsed = end - start;
				Log.d(TAG, " MEASURE_TIME Total read time " + timeElapsed);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return item;
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		long start = System.currentTimeMillis();
		try {
			Gson gson = Utils.getGsonObject();
			String jsonString = gson.toJson(this);
			byte compressed[] = Utils.compress(jsonString);
			parcel.writeInt(compressed.length);
			parcel.writeByteArray(compressed);
			long end = System.currentTimeMillis();
			long timeElapsed = end - start;
			Log.d(TAG, " MEASURE_TIME Total write time " + timeElapsed
					+ " size:" + jsonString.length() + " compressedSize:"
					+ compressed.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
