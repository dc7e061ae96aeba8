/*
 * Holds a discovered endpoint and a sync frequency, and moves across an Android Parcel as a
 * compressed JSON string. writeToParcel and CREATOR.createFromParcel must agree on the layout: an
 * int holding the compressed length, then the byte array. The JSON comes from the Gson instance in
 * Utils and is compressed and decompressed by Utils. Each step logs its timing and sizes.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class DiscoveredCatalogService implements Parcelable {

	private static final String TAG = DiscoveredCatalogService.class
			.getSimpleName();

	protected DiscoveredEndpoint endPoint;
	protected Integer syncFrequency;

	/**
	 * Delegates to the empty constructor, then keeps the endpoint reference and frequency as
	 * passed.
	 */
	public DiscoveredCatalogService(DiscoveredEndpoint endPoint,
			Integer syncFrequency) {
		this();
		this.endPoint = endPoint;
		this.syncFrequency = syncFrequency;
	}

	public DiscoveredCatalogService() {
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
		return "DiscoveredCatalogService [endPoint=" + endPoint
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
			// Serializes the whole object tree reflectively, so the endpoint's fields end up
			// nested in this one string.
			String json = gson.toJson(this);

			// If compress throws IOException, the stack trace is printed and neither the length
			// nor the bytes reach the parcel.
			byte[] compressed = Utils.compress(json);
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

	public static final Parcelable.Creator<DiscoveredCatalogService> CREATOR = new Parcelable.Creator<DiscoveredCatalogService>() {
		@Override
		public DiscoveredCatalogService[] newArray(int size) {
			return new DiscoveredCatalogService[size];
		}

		@Override
		public DiscoveredCatalogService createFromParcel(Parcel source) {
			DiscoveredCatalogService discoveredCatalogService = null;
			long startTime = System.currentTimeMillis();
			int compressedSize = source.readInt();
			// readByteArray fills this pre-sized array and throws if the length stored in the
			// parcel differs from compressedSize. These reads sit outside the try, so that error
			// reaches the caller.
			byte[] readBytes = new byte[compressedSize];
			source.readByteArray(readBytes);
			try {

				String jsonString = Utils.decompress(readBytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + readBytes.length
						+ " json size:" + jsonString.length());
				Gson gson = Utils.getGsonObject();
				discoveredCatalogService = gson.fromJson(jsonString,
						DiscoveredCatalogService.class);
				Log.d(TAG, " Gson Json string size:" + jsonString.length());
				long stopTime = System.currentTimeMillis();
				long elapsedTime = stopTime - startTime;
				Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null when decompression or JSON parsing failed, since the catch swallows every
			// Exception.
			return discoveredCatalogService;
		}
	};
}
