/*
 * Describes a discovered network endpoint: an address plus HTTP connect and read timeouts. It can
 * be parcelled on its own with the same compressed-JSON layout as the service types, an int length
 * then the bytes. When it sits inside a service object, however, Gson writes it as part of that
 * parent's JSON, and this class's Parcelable code is not used.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class DiscoveredEndpoint implements Parcelable {

	private static final String TAG = DiscoveredEndpoint.class.getSimpleName();

	/**
	 * Boxed Integers, so a timeout missing from the JSON stays null rather than 0.
	 */
	protected Integer httpConnectTimeout;
	protected Integer httpReadTimeout;
	protected String address;

	public DiscoveredEndpoint(Integer httpConnectTimeout,
			Integer httpReadTimeout, String address) {
		// Runs the empty constructor, then assigns all three values as given, including nulls.
		this();
		this.httpConnectTimeout = httpConnectTimeout;
		this.httpReadTimeout = httpReadTimeout;
		this.address = address;
	}

	public DiscoveredEndpoint() {
	}

	/**
	 * Get httpConnectTimeout
	 * 
	 * @return httpConnectTimeout HTTP connection timeout
	 **/
	public Integer getHttpConnectTimeout() {
		return httpConnectTimeout;
	}

	public void setHttpConnectTimeout(Integer httpConnectTimeout) {
		this.httpConnectTimeout = httpConnectTimeout;
	}

	/**
	 * Get httpReadTimeout
	 * 
	 * @return httpReadTimeout HTTP read timeout
	 **/
	public Integer getHttpReadTimeout() {
		return httpReadTimeout;
	}

	public void setHttpReadTimeout(Integer httpReadTimeout) {
		this.httpReadTimeout = httpReadTimeout;
	}

	/**
	 * Get address
	 * 
	 * @return address
	 **/
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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
			// Only the three instance fields carry data here; the result is compressed by Utils
			// before it is written.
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

	public static final Parcelable.Creator<DiscoveredEndpoint> CREATOR = new Parcelable.Creator<DiscoveredEndpoint>() {
		@Override
		public DiscoveredEndpoint[] newArray(int size) {
			return new DiscoveredEndpoint[size];
		}

		@Override
		public DiscoveredEndpoint createFromParcel(Parcel source) {
			DiscoveredEndpoint discoveredEndpoint = null;
			long startTime = System.currentTimeMillis();
			// Reads the int that writeToParcel wrote first, then fills an array of exactly that
			// size. For example, 64 written means byte[64] is allocated here.
			int compressedSize = source.readInt();
			byte[] readBytes = new byte[compressedSize];
			source.readByteArray(readBytes);
			try {

				String jsonString = Utils.decompress(readBytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + readBytes.length
						+ " json size:" + jsonString.length());
				Gson gson = Utils.getGsonObject();
				// Gson fills httpConnectTimeout, httpReadTimeout and address from the JSON; fields
				// absent from it keep their null defaults.
				discoveredEndpoint = gson.fromJson(jsonString,
						DiscoveredEndpoint.class);
				Log.d(TAG, " Gson Json string size:" + jsonString.length());
				long stopTime = System.currentTimeMillis();
				long elapsedTime = stopTime - startTime;
				Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null if decompression or parsing threw inside the try.
			return discoveredEndpoint;
		}
	};

	@Override
	public String toString() {
		// Prints null for any unset field; the service classes embed this text in their own
		// toString output.
		return "DiscoveredEndpoint [httpConnectTimeout=" + httpConnectTimeout
				+ ", httpReadTimeout=" + httpReadTimeout + ", address="
				+ address + "]";
	}
}
