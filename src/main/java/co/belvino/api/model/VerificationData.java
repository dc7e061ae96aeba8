/*
 * Carries verification inputs across Android Parcels: a billing address, CVV data or a reason for
 * skipping it, an additional ID type and reference number, a PIN block and its key serial number.
 * writeToParcel serializes the object to JSON through the Gson object from Utils, compresses it,
 * and writes an int length plus the bytes. CREATOR reads those back and rebuilds the object with
 * Gson.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class VerificationData implements Parcelable {

	private static final String TAG = "VerificationData";
	/**
	 * Only its presence shows in toString; the address itself is replaced by a masked placeholder.
	 */
	protected Address cardHolderBillingAddress;

	/**
	 * Reason for not providing the CVV data
	 */
	protected CVSkipReason cvSkipReason;

	/**
	 * The type of the additional id
	 */
	protected IdType additionalIdType;

	/**
	 * CVV data
	 */
	protected String cvData;

	/**
	 * The additional ID reference number
	 */
	protected String additionalIdRefNumber;

	/**
	 * PIN block
	 */
	protected String pin;

	/**
	 * PIN key serial number
	 */
	protected String keySerialNumber;

	public VerificationData(Address cardHolderBillingAddress,
			CVSkipReason cvSkipReason, IdType additionalIdType, String cvData,
			String additionalIdRefNumber, String pin, String keySerialNumber) {
		// Runs the empty constructor, then stores each argument as given, without validation or
		// copying.
		this();

		this.cardHolderBillingAddress = cardHolderBillingAddress;
		this.cvSkipReason = cvSkipReason;
		this.additionalIdType = additionalIdType;
		this.cvData = cvData;
		this.additionalIdRefNumber = additionalIdRefNumber;
		this.pin = pin;
		this.keySerialNumber = keySerialNumber;
	}

	public Address getCardHolderBillingAddress() {
		return cardHolderBillingAddress;
	}

	public void setCardHolderBillingAddress(Address cardHolderBillingAddress) {
		this.cardHolderBillingAddress = cardHolderBillingAddress;
	}

	public CVSkipReason getCvSkipReason() {
		return cvSkipReason;
	}

	public void setCvSkipReason(CVSkipReason cvSkipReason) {
		this.cvSkipReason = cvSkipReason;
	}

	public IdType getAdditionalIdType() {
		return additionalIdType;
	}

	public void setAdditionalIdType(IdType additionalIdType) {
		this.additionalIdType = additionalIdType;
	}

	public String getCvData() {
		return cvData;
	}

	public void setCvData(String cvData) {
		this.cvData = cvData;
	}

	public String getAdditionalIdRefNumber() {
		return additionalIdRefNumber;
	}

	public void setAdditionalIdRefNumber(String additionalIdRefNumber) {
		this.additionalIdRefNumber = additionalIdRefNumber;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getKeySerialNumber() {
		return keySerialNumber;
	}

	public void setKeySerialNumber(String keySerialNumber) {
		this.keySerialNumber = keySerialNumber;
	}

	public VerificationData() {
	}

	@Override
	public String toString() {
		// Prints cvSkipReason, additionalIdType and keySerialNumber as they are. The billing
		// address, CVV data, additional ID reference and PIN show only as null or a masked
		// placeholder, so a log line reveals whether each is set but not its content.
		return "VerificationData [cardHolderBillingAddress="
				+ (cardHolderBillingAddress == null ? "null"
						: "***masked***")
				+ ", cvSkipReason=" + cvSkipReason + ", additionalIdType="
				+ additionalIdType + ", cvData="
				+ (cvData == null ? "null" : "***masked***") + ", additionalIdRefNumber="
				+ (additionalIdRefNumber == null ? "null" : "***masked***") + ", pin="
				+ (pin == null ? "null" : "***masked***") + ", keySerialNumber=" + keySerialNumber + "]";
	}

	public static final Parcelable.Creator<VerificationData> CREATOR = new Parcelable.Creator<VerificationData>() {
		public VerificationData[] newArray(int size) {
			return new VerificationData[size];
		}

		public VerificationData createFromParcel(Parcel source) {
			long start = System.currentTimeMillis();
			// The int prefix sizes the buffer; reading must match the order of the two writes in
			// writeToParcel.
			int compressedLength = source.readInt();
			byte compressed[] = new byte[compressedLength];
			source.readByteArray(compressed);
			VerificationData item = null;
			// Decompression or parse failures are printed and swallowed, so the method returns
			// null rather than throwing.
			try {
				String jString = Utils.decompress(compressed);
				Log.d(TAG, " MEASURE_TIME Received bytes " + compressed.length
						+ " json size:" + jString.length());
				Gson gson = Utils.getGsonObject();
				item = gson.fromJson(jString, VerificationData.class);
				Log.d(TAG, " Gson Json string size:" + jString.length());
				long end = System.currentTimeMillis();
				long timeElapsed = end - start;
				Log.d(TAG, " MEASURE_TIME Total read time " + timeElapsed);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return item;
		}
	};

	/**
	 * Zero tells Android the flattened form contains no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		long start = System.currentTimeMillis();
		try {
			Gson gson = Utils.getGsonObject();
			String jsonString = gson.toJson(this);
			byte compressed[] = Utils.compress(jsonString);
			parcel.writeInt(compressed.length);
			parcel.writeByteArray(compressed);
			long end = System.currentTimeMillis();
			long timeElapsed = end - start;
			// Logs the elapsed milliseconds, the JSON length and the compressed length, but not
			// the JSON text itself.
			Log.d(TAG, " MEASURE_TIME Total write time " + timeElapsed
					+ " size:" + jsonString.length() + " compressedSize:"
					+ compressed.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
