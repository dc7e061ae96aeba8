/*
 * Holds one message addressed to a recipient component, with its payload string, identifiers and
 * time-to-live, plus the business and store it belongs to. It crosses component boundaries the
 * same way as the other model types here. The object is converted to Gson JSON, compressed by
 * Utils, and written as a length-prefixed byte array. CREATOR rebuilds it and returns null if
 * decoding fails.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;

public class CloudMessage implements Parcelable {

	/**
	 * This refers to this package's ComponentName, not the Android platform class, because the
	 * same-package name is used with no import. Gson writes it by reflection as a nested JSON
	 * object, so ComponentName's own writeToParcel is not involved.
	 */
	protected ComponentName recipient;

	/**
	 * Boxed, so it may be null when unset. No range or unit is enforced here.
	 */
	protected Integer ttl;

	protected String id;

	protected String collapseKey;

	protected String data;

	protected String deviceId;

	protected String serialNum;

	protected String sender;

	protected UUID businessId;

	protected UUID storeId;

	/**
	 * Stores each argument unchecked; nulls are kept.
	 */
	public CloudMessage(ComponentName recipient, Integer ttl, String id,
			String collapseKey, String data, String deviceId, String serialNum,
			String sender, UUID businessId, UUID storeId) {
		this();
		this.recipient = recipient;
		this.ttl = ttl;
		this.id = id;
		this.collapseKey = collapseKey;
		this.data = data;
		this.deviceId = deviceId;
		this.serialNum = serialNum;
		this.sender = sender;
		this.businessId = businessId;
		this.storeId = storeId;
	}

	public CloudMessage() {
		super();
	}

	public ComponentName getRecipient() {
		return recipient;
	}

	public void setRecipient(ComponentName recipient) {
		this.recipient = recipient;
	}

	public Integer getTtl() {
		return ttl;
	}

	public void setTtl(Integer ttl) {
		this.ttl = ttl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCollapseKey() {
		return collapseKey;
	}

	public void setCollapseKey(String collapseKey) {
		this.collapseKey = collapseKey;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}
	
	public UUID getBusinessId() {
		return businessId;
	}

	public void setBusinessId(UUID businessId) {
		this.businessId = businessId;
	}

	public UUID getStoreId() {
		return storeId;
	}

	public void setStoreId(UUID storeId) {
		this.storeId = storeId;
	}

	@Override
	public String toString() {
		return "CloudMessage [recipient=" + recipient + ", ttl=" + ttl
				+ ", id=" + id + ", collapseKey=" + collapseKey + ", data="
				+ data + ", deviceId=" + deviceId + ", serialNum=" + serialNum
				+ ", sender=" + sender + ", businessId=" + businessId
				+ ", storeId=" + storeId + "]";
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
			// Because data is already a String, it becomes a JSON string value. A JSON payload
			// inside it is therefore escaped rather than nested.
			String jsonString = gson.toJson(this);
			byte[] compressedBytes = Utils.compress(jsonString);
			// The length is written before the bytes, in the same order createFromParcel reads
			// them.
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

	public static final Parcelable.Creator<CloudMessage> CREATOR = new Parcelable.Creator<CloudMessage>() {

		@Override
		public CloudMessage[] newArray(int size) {
			return new CloudMessage[size];
		}

		@Override
		public CloudMessage createFromParcel(Parcel source) {
			CloudMessage messageItem = null;
			long startTime = System.currentTimeMillis();
			// Errors from these parcel reads propagate to the caller. Only failures inside the try
			// below turn into a null result.
			int length = source.readInt();
			byte[] jsonBytes = new byte[length];
			source.readByteArray(jsonBytes);
			try {
				String jString = Utils.decompress(jsonBytes);
				Log.d(TAG, " MEASURE_TIME " + "Received bytes "
						+ jsonBytes.length + " json size:" + jString.length());
				Gson gson = Utils.getGsonObject();
				messageItem = gson.fromJson(jString, CloudMessage.class);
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

	/**
	 * Read only when CREATOR's methods run, after class initialization has assigned it, even
	 * though it is declared after CREATOR.
	 */
	private static final String TAG = CloudMessage.class.getSimpleName();

}
