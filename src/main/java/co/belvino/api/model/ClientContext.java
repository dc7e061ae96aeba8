/*
 * Carries the store, device, employee and transaction settings that go with a request, as a
 * mutable bean with a getter and setter per field. To cross an Android component or process
 * boundary, writeToParcel turns the whole object into JSON with a Gson instance from Utils,
 * compresses it, and writes the compressed length followed by the bytes. CREATOR reads them back
 * in that same order, decompresses, and builds a new instance from the JSON. Both directions log
 * their elapsed time and sizes under TAG.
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
import java.util.UUID;

public class ClientContext implements Parcelable {

	protected BusinessType businessType;

	protected Calendar transmissionAtLocal;

	protected Long employeeUserId;

	protected String storeDeviceId;

	protected String sourceApp;

	protected String mid;

	protected String tid;

	protected String mcc;

	protected String storeAddressTerritory;

	protected String storeAddressCity;

	protected String storeTimezone;

	protected TransactionInstruction transactionInstruction;

	/**
	 * The no-argument constructor leaves this as INSTORE, and Gson builds instances through that
	 * constructor, so JSON without this field keeps INSTORE. The full constructor overwrites it
	 * with whatever is passed, null included.
	 */
	protected TransactionSource source = TransactionSource.INSTORE;

	protected UUID businessId;

	protected UUID storeId;

	public ClientContext() {
		super();
	}

	/**
	 * Assigns each argument to its field with no validation, so nulls are stored as they are.
	 */
	public ClientContext(BusinessType businessType,
			Calendar transmissionAtLocal, Long employeeUserId,
			String storeDeviceId, String sourceApp, String mid, String tid,
			String mcc, String storeAddressTerritory,
			String storeAddressCity, String storeTimezone,
			TransactionInstruction transactionInstruction,
			TransactionSource source, UUID businessId, UUID storeId) {
		this();
		this.businessType = businessType;
		this.transmissionAtLocal = transmissionAtLocal;
		this.employeeUserId = employeeUserId;
		this.storeDeviceId = storeDeviceId;
		this.sourceApp = sourceApp;
		this.mid = mid;
		this.tid = tid;
		this.mcc = mcc;
		this.storeAddressTerritory = storeAddressTerritory;
		this.storeAddressCity = storeAddressCity;
		this.storeTimezone = storeTimezone;
		this.transactionInstruction = transactionInstruction;
		this.source = source;
		this.businessId = businessId;
		this.storeId = storeId;
	}

	public BusinessType getBusinessType() {
		return businessType;
	}

	public void setBusinessType(BusinessType businessType) {
		this.businessType = businessType;
	}

	public Calendar getTransmissionAtLocal() {
		return transmissionAtLocal;
	}

	public void setTransmissionAtLocal(Calendar transmissionAtLocal) {
		this.transmissionAtLocal = transmissionAtLocal;
	}

	public Long getEmployeeUserId() {
		return employeeUserId;
	}

	public void setEmployeeUserId(Long employeeUserId) {
		this.employeeUserId = employeeUserId;
	}

	public String getStoreDeviceId() {
		return storeDeviceId;
	}

	public void setStoreDeviceId(String storeDeviceId) {
		this.storeDeviceId = storeDeviceId;
	}

	public String getSourceApp() {
		return sourceApp;
	}

	public void setSourceApp(String sourceApp) {
		this.sourceApp = sourceApp;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getMcc() {
		return mcc;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public String getStoreAddressTerritory() {
		return storeAddressTerritory;
	}

	public void setStoreAddressTerritory(String storeAddressTerritory) {
		this.storeAddressTerritory = storeAddressTerritory;
	}

	public String getStoreAddressCity() {
		return storeAddressCity;
	}

	public void setStoreAddressCity(String storeAddressCity) {
		this.storeAddressCity = storeAddressCity;
	}

	public String getStoreTimezone() {
		return storeTimezone;
	}

	public void setStoreTimezone(String storeTimezone) {
		this.storeTimezone = storeTimezone;
	}

	public TransactionInstruction getTransactionInstruction() {
		return transactionInstruction;
	}

	public void setTransactionInstruction(
			TransactionInstruction transactionInstruction) {
		this.transactionInstruction = transactionInstruction;
	}

	public TransactionSource getSource() {
		return source;
	}

	public void setSource(TransactionSource source) {
		this.source = source;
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
		// The pattern uses a 12-hour clock with an AM/PM marker, so a time of 14:05 prints its
		// time part as 02:05 PM. The formatter uses the default time zone, not the Calendar's own
		// zone.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
		return "ClientContext [" + "businessType=" + businessType + ", "
				+ "transmissionAtLocal="
				+ (transmissionAtLocal == null ? "null" : sdf.format(transmissionAtLocal
						.getTime())) + ", employeeUserId="
				+ employeeUserId + ", storeDeviceId=" + storeDeviceId
				+ ", sourceApp=" + sourceApp + ", mid=" + mid + ", tid=" + tid
				+ ", mcc=" + mcc + ", storeAddressTerritory="
				+ storeAddressTerritory + ", storeAddressCity="
				+ storeAddressCity + ", storeTimezone=" + storeTimezone
				+ ", transactionInstruction=" + transactionInstruction
				+ ", source=" + source + ", businessId=" + businessId
				+ ", storeId=" + storeId + "]";
	}

	@Override
	public int describeContents() {
		// Returns 0 because the flattened form holds only an int and a byte array, with no file
		// descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		long startTime = System.currentTimeMillis();
		try {
			Gson gson = Utils.getGsonObject();
			// Gson serializes the instance fields by reflection and skips static members such as
			// CREATOR and TAG.
			String jsonString = gson.toJson(this);
			byte[] compressedBytes = Utils.compress(jsonString);
			// The length goes ahead of the array so the reader can allocate an array of exactly
			// this size before readByteArray fills it. These two writes must stay in this order to
			// match createFromParcel.
			parcel.writeInt(compressedBytes.length);
			parcel.writeByteArray(compressedBytes);
			long stopTime = System.currentTimeMillis();

			long elapsedTime = stopTime - startTime;
			Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime
					+ " size:" + jsonString.length() + " compressedSize:"
					+ compressedBytes.length);

		} catch (IOException e) {
			// On an IOException from compression, the stack trace is printed and the exception is
			// not rethrown.
			e.printStackTrace();
		}
	}

	public static final Parcelable.Creator<ClientContext> CREATOR = new Parcelable.Creator<ClientContext>() {

		@Override
		public ClientContext[] newArray(int size) {
			return new ClientContext[size];
		}

		@Override
		public ClientContext createFromParcel(Parcel source) {
			// Stays null, and is returned as null, whenever decompression or JSON parsing throws
			// inside the try.
			ClientContext messageItem = null;
			long startTime = System.currentTimeMillis();
			// readInt and readByteArray run outside the try, so a failure reading the parcel
			// itself reaches the caller instead of producing null.
			int length = source.readInt();
			byte[] jsonBytes = new byte[length];
			source.readByteArray(jsonBytes);
			try {
				String jString = Utils.decompress(jsonBytes);
				Log.d(TAG, " MEASURE_TIME " + "Received bytes "
						+ jsonBytes.length + " json size:" + jString.length());
				Gson gson = Utils.getGsonObject();
				messageItem = gson.fromJson(jString, ClientContext.class);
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
	 * Declared after CREATOR, but CREATOR's methods read it only when they are called, which is
	 * after class initialization has set it.
	 */
	private static final String TAG = ClientContext.class.getSimpleName();

}
