/*
 * Holds a list of taxes together with a list of links, and carries both across Android Parcels as
 * one compressed JSON payload. writeToParcel serializes the whole object with the Utils Gson,
 * compresses it, and writes the byte count followed by the bytes. CREATOR reads the count, fills
 * an array of that size, then decompresses and parses it back, returning null when that fails.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class TaxList implements Parcelable {
	private static final String TAG = TaxList.class.getSimpleName();
	protected List<Link> links;
	protected List<Tax> taxes;

	/**
	 * Android locates this factory by its public static name CREATOR to rebuild TaxList instances.
	 */
	public static final Creator<TaxList> CREATOR = new Creator<TaxList>() {
		public TaxList[] newArray(final int size) {
			return new TaxList[size];
		}

		public TaxList createFromParcel(final Parcel source) {
			long start_time = System.currentTimeMillis();
			// The size is read first so the array handed to readByteArray matches the stored
			// bytes.
			int length = source.readInt();
			byte[] bytes = new byte[length];
			source.readByteArray(bytes);
			TaxList object = null;
			// A failure in decompress or fromJson is printed and yields a null TaxList.
			try {
				String jString = Utils.decompress(bytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length
						+ " json size:" + jString.length());
				Gson gson  = Utils.getGsonObject();
				object = gson.fromJson(jString, TaxList.class);
				Log.d(TAG, " Gson Json string size:" + jString.length());
				long stop_time = System.currentTimeMillis();
				long diff = stop_time - start_time;
				Log.d(TAG, " MEASURE_TIME Total read time " + diff);
			} catch (Exception e) {
				e.printStackTrace();
				object = null;
			}
			return object;
		}
	};

	/**
	 * Creates an empty TaxList object.
	 */
	public TaxList() {
	}

	/**
	 * Keeps both lists by reference, with no copying or null checks.
	 */
	public TaxList(List<Link> links, List<Tax> taxes) {
		this();
		this.links = links;
		this.taxes = taxes;
	}

	public java.util.List<Link> getLinks() {
		return links;
	}

	public void setLinks(java.util.List<Link> value) {
		this.links = value;
	}

	/**
	 * Returns the stored list, so edits made through it show up in later parcels.
	 */
	public java.util.List<Tax> getTaxes() {
		return taxes;
	}

	public void setTaxes(java.util.List<Tax> value) {
		this.taxes = value;
	}

	/**
	 * Returns a string representation of this object.
	 */
	public String toString() {
		// Both lists print through their own toString, and null lists print as "null".
		return "TaxList [links=" + links + ", taxes=" + taxes + "]";
	}

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	// Written as the length of the compressed JSON form, then its bytes.
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		long start_time = System.currentTimeMillis();
		try {
			Gson gson  = Utils.getGsonObject();
			String jsonRep = gson.toJson(this);
			byte[] bytes = Utils.compress(jsonRep);
			// The byte count goes ahead of the array so that the reading side can allocate a
			// matching buffer.
			dest.writeInt(bytes.length);
			dest.writeByteArray(bytes);
			long stop_time = System.currentTimeMillis();
			long diff = stop_time - start_time;
			Log.d(TAG, " MEASURE_TIME Total write time " + diff + " size:"
					+ jsonRep.length() + " compressedSize:" + bytes.length);
		} catch (IOException e) {
			// compress runs before both writes, so if it throws, dest receives nothing for this
			// list.
			e.printStackTrace();
		}
	}

}
