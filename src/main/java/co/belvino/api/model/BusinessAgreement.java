/*
 * Describes one agreement record for a user (its type, version, acceptance time and flags for
 * current and outdated). It moves between Android components as a Parcelable using the same scheme
 * as the other models here: Gson JSON, compressed, written as an int length followed by the byte
 * array, and rebuilt by CREATOR in that order.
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

public class BusinessAgreement implements Parcelable {

	private static final String TAG = BusinessAgreement.class.getSimpleName();
	/**
	 * Both flags are boxed Booleans, and the is-getters return them as stored, so they may be
	 * null.
	 */
	protected Boolean versionOutdated;
	protected Boolean current;
	protected BusinessAgreementType type; // enum: [A =>
											// APPSTORE, D =>
											// DEVELOPER_DISTRIBUTION, E =>
											// EULA]
	protected Calendar acceptedAt;
	protected Long userId;
	protected String version;

        /**
         * Stores all six arguments as given; the Calendar is shared with the caller, not copied.
         */
        public BusinessAgreement(final Boolean versionOutdated, final Boolean current, final BusinessAgreementType type,
                                 final Calendar acceptedAt, final Long userId, final String version) {
		super();
		this.versionOutdated = versionOutdated;
		this.current = current;
		this.type = type;
		this.acceptedAt = acceptedAt;
		this.userId = userId;
		this.version = version;
	}

	public BusinessAgreement() {
	}

	public Boolean isVersionOutdated() {
		return versionOutdated;
	}

	public void setVersionOutdated(Boolean versionOutdated) {
		this.versionOutdated = versionOutdated;
	}

	public Boolean isCurrent() {
		return current;
	}

	public void setCurrent(Boolean current) {
		this.current = current;
	}

	public BusinessAgreementType getType() {
		return type;
	}

	public void setType(BusinessAgreementType type) {
		this.type = type;
	}

	public Calendar getAcceptedAt() {
		return acceptedAt;
	}

	public void setAcceptedAt(Calendar acceptedAt) {
		this.acceptedAt = acceptedAt;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		// Formats acceptedAt on a 12-hour clock with AM/PM, so 14:05 prints as 02:05 PM; a null
		// acceptedAt prints as null.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
		return "BusinessAgreement [versionOutdated=" + versionOutdated + ", current=" + current + ", type=" + type
				+ ", acceptedAt=" + (acceptedAt == null ? "null" : sdf.format(acceptedAt.getTime())) + ", userId=" + userId
				+ ", version=" + version + "]";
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
			// Length first, bytes second: createFromParcel reads in this order and sizes its
			// buffer from the int.
			parcel.writeInt(compressedBytes.length);
			parcel.writeByteArray(compressedBytes);
			long stopTime = System.currentTimeMillis();
			long elapsedTime = stopTime - startTime;
			Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + jsonString.length() + " compressedSize:"
					+ compressedBytes.length);
		} catch (IOException e) {
			// A failed compression or serialization is only printed; nothing is rethrown to the
			// caller.
			e.printStackTrace();
		}

	}

	public static final Creator<BusinessAgreement> CREATOR = new Creator<BusinessAgreement>() {
		@Override
		public BusinessAgreement[] newArray(int size) {
			return new BusinessAgreement[size];
		}

		@Override
		public BusinessAgreement createFromParcel(Parcel source) {
			long startTime = System.currentTimeMillis();
			int length = source.readInt();
			// The array must have exactly the written length, or readByteArray throws. That
			// happens before the try block, so this failure is not turned into null.
			byte[] bytes = new byte[length];
			source.readByteArray(bytes);
			BusinessAgreement businessAgreement = null;
			try {
				String jString = Utils.decompress(bytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + jString.length());
				Gson gson = Utils.getGsonObject();
				businessAgreement = gson.fromJson(jString, BusinessAgreement.class);
				Log.d(TAG, " Gson Json string size:" + jString.length());
				long stopTime = System.currentTimeMillis();
				long elapsedTime = stopTime - startTime;
				Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
			} catch (Exception e) {
				// Decompression and parse errors are printed and yield null instead of an
				// agreement.
				e.printStackTrace();
				businessAgreement = null;
			}
			return businessAgreement;
		}
	};
}
