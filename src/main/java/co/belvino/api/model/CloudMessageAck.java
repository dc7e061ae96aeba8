/*
 * Acknowledges a cloud message by carrying only its id string. It is parcelled like the other
 * model types here. The object is serialized to JSON by a Gson instance from Utils, compressed,
 * and written as a length followed by the bytes. CREATOR decodes those bytes into a new instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class CloudMessageAck implements Parcelable {

	protected String id;

	/**
	 * The id is stored unchecked; null is allowed.
	 */
	public CloudMessageAck(String id) {
		this();
		this.id = id;
	}

	public CloudMessageAck() {
		super();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "CloudMessageAck [id=" + id + "]";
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
			// The reader sizes its array from this int before calling readByteArray, so these two
			// writes must keep this order.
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

	public static final Parcelable.Creator<CloudMessageAck> CREATOR = new Parcelable.Creator<CloudMessageAck>() {

		@Override
		public CloudMessageAck[] newArray(int size) {
			return new CloudMessageAck[size];
		}

		@Override
		public CloudMessageAck createFromParcel(Parcel source) {
			// Returned as null whenever decompression or JSON parsing throws. Errors reading the
			// parcel itself happen before the try and propagate.
			CloudMessageAck messageItem = null;
			long startTime = System.currentTimeMillis();
			int length = source.readInt();
			byte[] jsonBytes = new byte[length];
			source.readByteArray(jsonBytes);
			try {
				String jString = Utils.decompress(jsonBytes);
				Log.d(TAG, " MEASURE_TIME " + "Received bytes "
						+ jsonBytes.length + " json size:" + jString.length());
				Gson gson = Utils.getGsonObject();
				messageItem = gson.fromJson(jString, CloudMessageAck.class);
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

	private static final String TAG = CloudMessageAck.class.getSimpleName();

}
