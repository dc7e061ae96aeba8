/*
 * Wraps a list of businesses with a list of links and a count. The whole wrapper is parcelled the
 * same way as the other models here: one Gson JSON string, compressed and written as an int length
 * plus byte array, then read back by CREATOR in the same order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class BusinessList implements Parcelable {

	private static final String TAG = BusinessList.class.getSimpleName();
	/**
	 * The getters return the held lists themselves, so changes made by a caller affect this
	 * object.
	 */
	protected List<Business> businesses;
	protected List<Link> links;
	/**
	 * Stored as given; nothing here ties it to the size of businesses.
	 */
	protected Long count;


	public BusinessList(List<Business> businesses, List<Link> links, Long count) {
		super();
		this.businesses = businesses;
		this.links = links;
		this.count = count;
	}

	public BusinessList() {
	}

	public List<Business> getBusinesses() {
		return businesses;
	}

	public void setBusinesses(List<Business> businesses) {
		this.businesses = businesses;
	}

	public List<Link> getLinks() {
		return links;
	}

	public void setLinks(List<Link> links) {
		this.links = links;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	@Override
	public String toString() {
		return "BusinessList [businesses=" + businesses + ", links=" + links + ", count=" + count + "]";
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
			// The contained businesses travel inside this single JSON string rather than as
			// separate parcel entries, so the parcel gets one compressed blob for the whole list.
			String jsonString = gson.toJson(this);
			byte[] compressedBytes = Utils.compress(jsonString);
			parcel.writeInt(compressedBytes.length);
			parcel.writeByteArray(compressedBytes);
			long stopTime = System.currentTimeMillis();
			long elapsedTime = stopTime - startTime;
			Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + jsonString.length() + " compressedSize:" + compressedBytes.length);
		} catch (IOException e) {
			// Failures are printed and swallowed; the method still returns normally.
			e.printStackTrace();
		}

	}

	public static final Creator<BusinessList> CREATOR = new Creator<BusinessList>() {
		@Override
		public BusinessList[] newArray(int size) {
			return new BusinessList[size];
		}

		@Override
		public BusinessList createFromParcel(Parcel source) {
			long startTime = System.currentTimeMillis();
			int length = source.readInt();
			byte[] bytes = new byte[length];
			source.readByteArray(bytes);
			BusinessList businessList = null;
			try {
				String jString = Utils.decompress(bytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + jString.length());
				Gson gson = Utils.getGsonObject();
				businessList = gson.fromJson(jString, BusinessList.class);
				Log.d(TAG, " Gson Json string size:" + jString.length());
				long stopTime = System.currentTimeMillis();
				long elapsedTime = stopTime - startTime;
				Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure yields null, not an empty list, so callers must check for it.
				businessList = null;
			}
			return businessList;
		}
	};
}
