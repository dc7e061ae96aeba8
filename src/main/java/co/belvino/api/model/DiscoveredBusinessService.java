/*
 * Holds a discovered endpoint and a sync frequency, and carries itself across an Android Parcel as
 * one compressed JSON payload. writeToParcel turns the object into JSON with the Gson instance
 * from Utils, compresses it, then writes the compressed length and the byte array.
 * CREATOR.createFromParcel reads those two items in the same order, decompresses, and parses the
 * JSON into a new instance. Both directions log elapsed milliseconds and sizes at debug level.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class DiscoveredBusinessService implements Parcelable {

	private static final String TAG = DiscoveredBusinessService.class
			.getSimpleName();

	protected DiscoveredEndpoint endPoint;
	protected Integer syncFrequency;

	/**
	 * Calls the no-arg constructor first, then stores both values as given; either may be null.
	 */
	public DiscoveredBusinessService(DiscoveredEndpoint endPoint,
			Integer syncFrequency) {
		this();
		this.endPoint = endPoint;
		this.syncFrequency = syncFrequency;
	}

	/**
	 * Gson can use this no-arg constructor when it rebuilds an instance from JSON in
	 * createFromParcel.
	 */
	public DiscoveredBusinessService() {
	}

	/**
	 * Get endPoint
	 * 
	 * @return endPoint the Discovered endpoint
	 **/
	public DiscoveredEndpoint getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(DiscoveredEndpoint endPoint) {
		this.endPoint = endPoint;
	}

	/**
	 * Get syncFrequency
	 * 
	 * @return syncFrequency
	 **/
	public Integer getSyncFrequency() {
		return syncFrequency;
	}

	public void setSyncFrequency(Integer syncFrequency) {
		this.syncFrequency = syncFrequency;
	}

	@Override
	public String toString() {
		return "DiscoveredBusinessService [endPoint=" + endPoint
				+ ", syncFrequency=" + syncFrequency + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		long startTime = System.currentTimeMillis();
		try {
			Gson gson = Utils.getGsonObject();
			// Gson writes the nested endPoint inside this same JSON string, so
			// DiscoveredEndpoint.writeToParcel is not called on this path.
			String json = gson.toJson(this);

			byte[] compressed = Utils.compress(json);
			// The length goes first so the reader can allocate an array of exactly that size.
			// writeByteArray also stores its own length, so a 120-byte payload appears as 120,
			// 120, then the bytes.
			dest.writeInt(compressed.length);
			dest.writeByteArray(compressed);
			long stopTime = System.currentTimeMillis();
			long elapsedTime = stopTime - startTime;
			Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime
					+ " size:" + json.length() + " compressedSize:"
					+ compressed.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static final Parcelable.Creator<DiscoveredBusinessService> CREATOR = new Parcelable.Creator<DiscoveredBusinessService>() {
		@Override
		public DiscoveredBusinessService[] newArray(int size) {
			return new DiscoveredBusinessService[size];
		}

		@Override
		public DiscoveredBusinessService createFromParcel(Parcel source) {
			DiscoveredBusinessService discoveredBusinessService = null;
			long startTime = System.currentTimeMillis();
			int compressedSize = source.readInt();
			byte[] readBytes = new byte[compressedSize];
			source.readByteArray(readBytes);
			try {

				String jsonString = Utils.decompress(readBytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + readBytes.length
						+ " json size:" + jsonString.length());
				Gson gson = Utils.getGsonObject();
				discoveredBusinessService = gson.fromJson(jsonString,
						DiscoveredBusinessService.class);
				Log.d(TAG, " Gson Json string size:" + jsonString.length());
				long stopTime = System.currentTimeMillis();
				long elapsedTime = stopTime - startTime;
				Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Stays null if decompression or parsing throws, because the catch only prints the
			// stack trace.
			return discoveredBusinessService;
		}
	};
}
