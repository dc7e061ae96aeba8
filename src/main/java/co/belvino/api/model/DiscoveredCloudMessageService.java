/*
 * Wraps a single discovered endpoint and passes it through an Android Parcel as compressed JSON.
 * writeToParcel serializes with the Gson instance from Utils, compresses, and writes the
 * compressed length followed by the bytes. CREATOR reads them back in that order and rebuilds the
 * instance with Gson. Debug logs record times and sizes.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class DiscoveredCloudMessageService implements Parcelable {

	private static final String TAG = DiscoveredCloudMessageService.class
			.getSimpleName();

	protected DiscoveredEndpoint endPoint;

	/**
	 * Runs the empty constructor first, then stores the endpoint reference without copying it.
	 */
	public DiscoveredCloudMessageService(DiscoveredEndpoint endPoint) {
		this();
		this.endPoint = endPoint;
	}

	public DiscoveredCloudMessageService() {
	}

	/**
	 * Get endPoint
	 * 
	 * @return endPoint
	 **/
	public DiscoveredEndpoint getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(DiscoveredEndpoint endPoint) {
		this.endPoint = endPoint;
	}

	@Override
	public String toString() {
		return "DiscoveredCloudMessageService [endPoint=" + endPoint + "]";
	}

	@Override
	public int describeContents() {
		// 0 declares that the parcelled content holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		long startTime = System.currentTimeMillis();
		try {
			Gson gson = Utils.getGsonObject();
			// The endpoint is serialized as a nested JSON object inside this string.
			String json = gson.toJson(this);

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

	public static final Parcelable.Creator<DiscoveredCloudMessageService> CREATOR = new Parcelable.Creator<DiscoveredCloudMessageService>() {
		@Override
		public DiscoveredCloudMessageService[] newArray(int size) {
			return new DiscoveredCloudMessageService[size];
		}

		@Override
		public DiscoveredCloudMessageService createFromParcel(Parcel source) {
			DiscoveredCloudMessageService discoveredCloudMessageService = null;
			long startTime = System.currentTimeMillis();
			// The size written first by writeToParcel decides how large an array is allocated
			// here.
			int compressedSize = source.readInt();
			byte[] readBytes = new byte[compressedSize];
			source.readByteArray(readBytes);
			try {

				String jsonString = Utils.decompress(readBytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + readBytes.length
						+ " json size:" + jsonString.length());
				Gson gson = Utils.getGsonObject();
				discoveredCloudMessageService = gson.fromJson(jsonString,
						DiscoveredCloudMessageService.class);
				Log.d(TAG, " Gson Json string size:" + jsonString.length());
				long stopTime = System.currentTimeMillis();
				long elapsedTime = stopTime - startTime;
				Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns null if decompress or fromJson threw; callers receive that null from the
			// Parcel.
			return discoveredCloudMessageService;
		}
	};
}
