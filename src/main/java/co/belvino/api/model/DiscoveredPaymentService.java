/*
 * Holds a discovered endpoint and a sync frequency, and travels through an Android Parcel as
 * compressed JSON. The write side serializes with the Gson instance from Utils, compresses, and
 * writes the compressed length and the bytes. The read side consumes them in the same order and
 * parses a fresh instance. Both sides log durations and sizes.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class DiscoveredPaymentService implements Parcelable {

	private static final String TAG = DiscoveredPaymentService.class
			.getSimpleName();

	protected DiscoveredEndpoint endPoint;
	protected Integer syncFrequency;

	/**
	 * Delegates to the empty constructor, then stores both arguments unchanged.
	 */
	public DiscoveredPaymentService(DiscoveredEndpoint endPoint,
			Integer syncFrequency) {
		this();
		this.endPoint = endPoint;
		this.syncFrequency = syncFrequency;
	}

	public DiscoveredPaymentService() {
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
		return "DiscoveredPaymentService [endPoint=" + endPoint
				+ ", syncFrequency=" + syncFrequency + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Timing uses wall-clock milliseconds, so the logged write time covers serialization,
		// compression and both parcel writes.
		long startTime = System.currentTimeMillis();
		try {
			Gson gson = Utils.getGsonObject();
			String json = gson.toJson(this);

			byte[] compressed = Utils.compress(json);
			// The reader depends on this int coming before the array; changing the order here
			// breaks createFromParcel.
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

	public static final Parcelable.Creator<DiscoveredPaymentService> CREATOR = new Parcelable.Creator<DiscoveredPaymentService>() {
		@Override
		public DiscoveredPaymentService[] newArray(int size) {
			// Part of the Parcelable contract; the returned array holds only nulls.
			return new DiscoveredPaymentService[size];
		}

		@Override
		public DiscoveredPaymentService createFromParcel(Parcel source) {
			DiscoveredPaymentService discoveredPaymentService = null;
			long startTime = System.currentTimeMillis();
			// Parcel reads outside the try are not caught, so a bad size or length mismatch
			// propagates.
			int compressedSize = source.readInt();
			byte[] readBytes = new byte[compressedSize];
			source.readByteArray(readBytes);
			try {

				String jsonString = Utils.decompress(readBytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + readBytes.length
						+ " json size:" + jsonString.length());
				Gson gson = Utils.getGsonObject();
				// Gson rebuilds the nested endpoint from the same JSON.
				discoveredPaymentService = gson.fromJson(jsonString,
						DiscoveredPaymentService.class);
				Log.d(TAG, " Gson Json string size:" + jsonString.length());
				long stopTime = System.currentTimeMillis();
				long elapsedTime = stopTime - startTime;
				Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null when the try block failed.
			return discoveredPaymentService;
		}
	};
}
