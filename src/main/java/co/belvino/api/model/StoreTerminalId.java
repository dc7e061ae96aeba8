/*
 * Holds one terminal id record, with its acquiring processor, tid, mid, device id, free-form
 * string properties and timestamps, and carries it across Android Parcels. Fields are set through
 * the constructor or setters and read back through getters that return the stored references.
 * writeToParcel sends the object as compressed JSON after its size, using the Utils Gson and
 * compressor. CREATOR reads the size, decompresses and parses the bytes, and gives null when any
 * of that fails.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

public class StoreTerminalId implements Parcelable {
	private static final String TAG = StoreTerminalId.class.getSimpleName();
	protected Calendar createdAt;
	protected Calendar updatedAt;
	protected Map<String, String> properties;
	protected Processor acquirer;
	protected String tid;
	protected String mid;
	protected String deviceId;

	/**
	 * Android looks up this public static factory to rebuild instances, so it has to mirror
	 * writeToParcel's layout exactly.
	 */
	public static final Creator<StoreTerminalId> CREATOR = new Creator<StoreTerminalId>() {
		public StoreTerminalId[] newArray(final int size) {
			return new StoreTerminalId[size];
		}

		public StoreTerminalId createFromParcel(final Parcel source) {
			long start_time = System.currentTimeMillis();
			// The stored size decides the array length that readByteArray fills next.
			int length = source.readInt();
			byte[] bytes = new byte[length];
			source.readByteArray(bytes);
			StoreTerminalId object = null;
			// Any exception in decompressing or parsing is printed and turns into a null return.
			try {
				String jString = Utils.decompress(bytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length
						+ " json size:" + jString.length());
				Gson gson  = Utils.getGsonObject();
				// The acquirer and properties map are rebuilt from the JSON along with the plain
				// string fields.
				object = gson.fromJson(jString, StoreTerminalId.class);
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
	 * Creates an empty StoreTerminalId object.
	 */
	public StoreTerminalId() {
	}

	/**
	 * Assigns each argument directly, so the properties map stays shared with whoever passed it
	 * in.
	 */
	public StoreTerminalId(Calendar createdAt, Calendar updatedAt,
			Map<String, String> properties, Processor acquirer, String tid,
			String mid, String deviceId) {
		this();
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.properties = properties;
		this.acquirer = acquirer;
		this.tid = tid;
		this.mid = mid;
		this.deviceId = deviceId;
	}

	public Calendar getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Calendar value) {
		this.createdAt = value;
	}

	public Calendar getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(Calendar value) {
		this.updatedAt = value;
	}

	/**
	 * Returns the live map; entries added through it are serialized on the next writeToParcel.
	 */
	public Map<String, String> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, String> value) {
		this.properties = value;
	}

	public Processor getAcquirer() {
		return acquirer;
	}

	public void setAcquirer(Processor value) {
		this.acquirer = value;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String value) {
		this.tid = value;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String value) {
		this.mid = value;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String value) {
		this.deviceId = value;
	}

	/**
	 * Returns a string representation of this object.
	 */
	public String toString() {
		// A new formatter is built on each call, with a 12-hour clock, AM/PM marker, and the
		// default zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
		// A null timestamp prints as "null"; properties and acquirer print through their own
		// toString.
		return "StoreTerminalId [createdAt="
				+ (createdAt == null ? "null" : sdf.format(createdAt.getTime()))
				+ ", updatedAt="
				+ (updatedAt == null ? "null" : sdf.format(updatedAt.getTime()))
				+ ", properties=" + properties + ", acquirer=" + acquirer
				+ ", tid=" + tid + ", mid=" + mid + ", deviceId=" + deviceId
				+ "]";
	}

	/**
	 * Zero signals that no file descriptors are in the flattened contents.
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
			// Converts the entire object, map and acquirer included, to JSON with the shared Gson.
			String jsonRep = gson.toJson(this);
			byte[] bytes = Utils.compress(jsonRep);
			// Size first, then the bytes, matching the order CREATOR reads them.
			dest.writeInt(bytes.length);
			dest.writeByteArray(bytes);
			long stop_time = System.currentTimeMillis();
			long diff = stop_time - start_time;
			Log.d(TAG, " MEASURE_TIME Total write time " + diff + " size:"
					+ jsonRep.length() + " compressedSize:" + bytes.length);
		} catch (IOException e) {
			// Reached only if compress fails, which happens before anything is written to dest.
			e.printStackTrace();
		}
	}

}
