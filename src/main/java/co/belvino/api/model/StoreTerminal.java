/*
 * Holds a store terminal record, including its serial, device and store ids, catalog id, public
 * key and list of terminal ids, and carries it across Android Parcels. The constructor, setters
 * and getters read and write the fields directly, with no checks. writeToParcel turns the object
 * into JSON using the Gson from Utils, compresses it, and writes the byte count and then the
 * bytes. CREATOR undoes those steps in reverse order and returns null when decompression or
 * parsing fails.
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
import java.util.List;
import java.util.UUID;

public class StoreTerminal implements Parcelable {
	private static final String TAG = StoreTerminal.class.getSimpleName();
	protected Calendar createdAt;
	protected Calendar updatedAt;
	protected List<TerminalId> terminalIds;
	protected String serial;
	protected String deviceId;
	protected String name;
	protected String publicKey;
	protected String catalogId;
	protected UUID storeId;

	/**
	 * Must stay public, static and named CREATOR so that Android can rebuild the object, and it
	 * must read the same size-then-bytes layout that writeToParcel produces.
	 */
	public static final Creator<StoreTerminal> CREATOR = new Creator<StoreTerminal>() {
		public StoreTerminal[] newArray(final int size) {
			return new StoreTerminal[size];
		}

		public StoreTerminal createFromParcel(final Parcel source) {
			long start_time = System.currentTimeMillis();
			// Read first so the byte array can be sized before readByteArray fills it.
			int length = source.readInt();
			byte[] bytes = new byte[length];
			source.readByteArray(bytes);
			StoreTerminal object = null;
			// Failures in decompress or fromJson are caught here and produce a null StoreTerminal
			// instead of an exception.
			try {
				String jString = Utils.decompress(bytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length
						+ " json size:" + jString.length());
				Gson gson  = Utils.getGsonObject();
				// The parsed instance contains whatever the JSON holds, including the nested
				// terminalIds list.
				object = gson.fromJson(jString, StoreTerminal.class);
				Log.d(TAG, " Gson Json string size:" + jString.length());
				long stop_time = System.currentTimeMillis();
				// Milliseconds spent from the size read to the end of parsing.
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
	 * Creates an empty StoreTerminal object.
	 */
	public StoreTerminal() {
	}

	/**
	 * Keeps every argument by reference; the terminalIds list is shared with the caller, not
	 * copied.
	 */
	public StoreTerminal(Calendar createdAt, Calendar updatedAt,
			List<TerminalId> terminalIds, String serial, String deviceId,
			String name, String publicKey, String catalogId, UUID storeId) {
		this();
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.terminalIds = terminalIds;
		this.serial = serial;
		this.deviceId = deviceId;
		this.name = name;
		this.publicKey = publicKey;
		this.catalogId = catalogId;
		this.storeId = storeId;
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
	 * Returns the stored list itself, so changes made through it appear in later parcels and in
	 * toString.
	 */
	public List<TerminalId> getTerminalIds() {
		return terminalIds;
	}

	public void setTerminalIds(List<TerminalId> value) {
		this.terminalIds = value;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String value) {
		this.serial = value;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String value) {
		this.deviceId = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String value) {
		this.publicKey = value;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String value) {
		this.catalogId = value;
	}

	public UUID getStoreId() {
		return storeId;
	}

	public void setStoreId(UUID value) {
		this.storeId = value;
	}

	/**
	 * Returns a string representation of this object.
	 */
	public String toString() {
		// A local formatter that prints dates on a 12-hour clock with AM/PM, using the default
		// zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
		// Null dates print as "null"; the terminalIds list prints through its own toString.
		return "StoreTerminal [createdAt="
				+ (createdAt == null ? "null" : sdf.format(createdAt.getTime()))
				+ ", updatedAt="
				+ (updatedAt == null ? "null" : sdf.format(updatedAt.getTime()))
				+ ", terminalIds=" + terminalIds + ", serial=" + serial
				+ ", deviceId=" + deviceId + ", name=" + name + ", publicKey="
				+ publicKey + ", catalogId=" + catalogId + ", storeId="
				+ storeId + "]";
	}

	/**
	 * Zero declares that the parcel contents carry no file descriptors.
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
			// Serializes this whole object, nested list included, into a single JSON string.
			String jsonRep = gson.toJson(this);
			byte[] bytes = Utils.compress(jsonRep);
			// The byte count is written ahead of the array so that the reading side can allocate a
			// buffer of the right size.
			dest.writeInt(bytes.length);
			dest.writeByteArray(bytes);
			long stop_time = System.currentTimeMillis();
			long diff = stop_time - start_time;
			Log.d(TAG, " MEASURE_TIME Total write time " + diff + " size:"
					+ jsonRep.length() + " compressedSize:" + bytes.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
