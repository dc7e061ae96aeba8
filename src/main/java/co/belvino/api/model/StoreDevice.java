/*
 * Holds one store device record as a plain bean and moves it between Android components inside a
 * Parcel. Fields are filled either all at once by the full constructor or one at a time by
 * setters, and the getters return the stored references unchanged. On the way out, writeToParcel
 * turns the whole object into JSON with the Gson instance from Utils, compresses it, and writes a
 * size followed by the bytes. On the way in, CREATOR.createFromParcel reads that pair back,
 * decompresses it and parses the JSON into a fresh instance, so both sides depend on the same
 * Utils compress and decompress pair.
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
import java.util.Map;
import java.util.UUID;

public class StoreDevice implements Parcelable {
	/**
	 * Log tag for the timing and size messages below; it resolves to "StoreDevice".
	 */
	private static final String TAG = StoreDevice.class.getSimpleName();
	protected Calendar lastSeenAt;
	protected Calendar createdAt;
	protected Calendar updatedAt;
	protected List<DeviceKekData> kekDetails;
	protected Long _id;
	protected Map<BusinessAgreementType, BusinessAgreement> businessAgreements;
	protected Map<String, String> processorData;
	protected PublicKeyVerificationData publicKeyVerification;
	protected StoreDeviceStatus status;
	protected StoreDeviceType type;
	protected String externalTerminalId;
	protected String deviceId;
	protected String serialNumber;
	protected String name;
	protected String publicKey;
	protected String catalogId;
	protected UUID storeId;

	/**
	 * Android finds this factory by the exact public static name CREATOR, and it must read the
	 * same layout that writeToParcel writes.
	 */
	public static final Creator<StoreDevice> CREATOR = new Creator<StoreDevice>() {
		public StoreDevice[] newArray(final int size) {
			return new StoreDevice[size];
		}

		public StoreDevice createFromParcel(final Parcel source) {
			// Taken before the size is read, so the logged read time covers reading, decompressing
			// and parsing.
			long start_time = System.currentTimeMillis();
			// The size comes first because readByteArray fills an array the caller has already
			// allocated, and that array has to match the length of the stored bytes.
			int length = source.readInt();
			byte[] bytes = new byte[length];
			source.readByteArray(bytes);
			StoreDevice object = null;
			// From here on, any exception from decompression or JSON parsing is printed and turns
			// into a null result instead of propagating, so code reading a StoreDevice from a
			// Parcel has to handle null.
			try {
				String jString = Utils.decompress(bytes);
				// bytes.length counts compressed bytes, while jString.length() counts characters
				// of the expanded JSON.
				Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length
						+ " json size:" + jString.length());
				Gson gson  = Utils.getGsonObject();
				object = gson.fromJson(jString, StoreDevice.class);
				Log.d(TAG, " Gson Json string size:" + jString.length());
				long stop_time = System.currentTimeMillis();
				// Elapsed wall-clock milliseconds; for example, a start of 1000 and a stop of 1012
				// log 12.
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
	 * Creates an empty StoreDevice object.
	 */
	public StoreDevice() {
	}

	/**
	 * Stores each argument exactly as given, with no null checks and no copies, so the passed
	 * lists and maps stay shared with the caller.
	 */
	public StoreDevice(Calendar lastSeenAt, Calendar createdAt,
			Calendar updatedAt, List<DeviceKekData> kekDetails, Long _id,
			Map<BusinessAgreementType, BusinessAgreement> businessAgreements,
			Map<String, String> processorData,
			PublicKeyVerificationData publicKeyVerification,
			StoreDeviceStatus status, StoreDeviceType type,
			String externalTerminalId, String deviceId, String serialNumber,
			String name, String publicKey, String catalogId, UUID storeId) {
		// The empty constructor sets nothing, so every field ends up holding its argument value.
		this();
		this.lastSeenAt = lastSeenAt;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.kekDetails = kekDetails;
		this._id = _id;
		this.businessAgreements = businessAgreements;
		this.processorData = processorData;
		this.publicKeyVerification = publicKeyVerification;
		this.status = status;
		this.type = type;
		this.externalTerminalId = externalTerminalId;
		this.deviceId = deviceId;
		this.serialNumber = serialNumber;
		this.name = name;
		this.publicKey = publicKey;
		this.catalogId = catalogId;
		this.storeId = storeId;
	}

	public Calendar getLastSeenAt() {
		return lastSeenAt;
	}

	public void setLastSeenAt(Calendar value) {
		this.lastSeenAt = value;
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
	 * Returns the live list, so edits made through it change this device and whatever the next
	 * writeToParcel serializes; the same holds for the map getters below.
	 */
	public java.util.List<DeviceKekData> getKekDetails() {
		return kekDetails;
	}

	public void setKekDetails(java.util.List<DeviceKekData> value) {
		this.kekDetails = value;
	}

	public Long get_id() {
		return _id;
	}

	public void set_id(Long value) {
		this._id = value;
	}

	public Map<BusinessAgreementType, BusinessAgreement> getBusinessAgreements() {
		return businessAgreements;
	}

	public void setBusinessAgreements(
			Map<BusinessAgreementType, BusinessAgreement> value) {
		this.businessAgreements = value;
	}

	public Map<String, String> getProcessorData() {
		return processorData;
	}

	public void setProcessorData(Map<String, String> value) {
		this.processorData = value;
	}

	public PublicKeyVerificationData getPublicKeyVerification() {
		return publicKeyVerification;
	}

	public void setPublicKeyVerification(PublicKeyVerificationData value) {
		this.publicKeyVerification = value;
	}

	public StoreDeviceStatus getStatus() {
		return status;
	}

	public void setStatus(StoreDeviceStatus value) {
		this.status = value;
	}

	public StoreDeviceType getType() {
		return type;
	}

	public void setType(StoreDeviceType value) {
		this.type = value;
	}

	public String getExternalTerminalId() {
		return externalTerminalId;
	}

	public void setExternalTerminalId(String value) {
		this.externalTerminalId = value;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String value) {
		this.deviceId = value;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String value) {
		this.serialNumber = value;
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
		// A new formatter is built on each call because SimpleDateFormat instances are not
		// thread-safe; it uses the default time zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
		// The three dates use a 12-hour clock with an AM/PM marker, so 14:05 prints as 02:05 PM,
		// and a null date prints as the word null. publicKey appears only as a fixed mask when it
		// is set, so this method never prints the key itself. Lists and maps print through their
		// own toString.
		return "StoreDevice [lastSeenAt="
				+ (lastSeenAt == null ? "null" : sdf.format(lastSeenAt
						.getTime()))
				+ ", createdAt="
				+ (createdAt == null ? "null" : sdf.format(createdAt.getTime()))
				+ ", updatedAt="
				+ (updatedAt == null ? "null" : sdf.format(updatedAt.getTime()))
				+ ", kekDetails=" + kekDetails + ", _id=" + _id
				+ ", businessAgreements=" + businessAgreements
				+ ", processorData=" + processorData
				+ ", publicKeyVerification=" + publicKeyVerification
				+ ", status=" + status + ", type=" + type
				+ ", externalTerminalId=" + externalTerminalId + ", deviceId="
				+ deviceId + ", serialNumber=" + serialNumber + ", name="
				+ name + ", publicKey="
				+ (publicKey == null ? "null" : "***masked***")
				+ ", catalogId=" + catalogId + ", storeId=" + storeId + "]";
	}

	/**
	 * Zero means the flattened form carries no file descriptors.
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
			// The whole object is serialized, so every field Gson picks up goes into the Parcel,
			// not just a chosen subset.
			String jsonRep = gson.toJson(this);
			byte[] bytes = Utils.compress(jsonRep);
			// The size is written before the array so that createFromParcel can allocate a buffer
			// of the same length before reading.
			dest.writeInt(bytes.length);
			dest.writeByteArray(bytes);
			long stop_time = System.currentTimeMillis();
			long diff = stop_time - start_time;
			// Here size counts JSON characters and compressedSize counts bytes; for example, 2000
			// and 450 mean the compressed form is under a quarter of the JSON length.
			Log.d(TAG, " MEASURE_TIME Total write time " + diff + " size:"
					+ jsonRep.length() + " compressedSize:" + bytes.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
