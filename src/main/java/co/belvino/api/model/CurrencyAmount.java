/*
 * Pairs an amount with a currency string, and either may be null. It parcels the same way as the
 * other model types here. The object is converted to Gson JSON, compressed by Utils, and written
 * as a length-prefixed byte array. CREATOR rebuilds it and returns null when decoding fails.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class CurrencyAmount implements Parcelable {

	/**
	 * A whole number; this class applies no scale, rounding or currency-specific rule to it.
	 */
	protected Long amount;

	/**
	 * Stored as given; it is not checked against any list of currency codes.
	 */
	protected String currency;

	public CurrencyAmount(Long amount, String currency) {
		this();
		this.amount = amount;
		this.currency = currency;
	}

	public CurrencyAmount() {
		super();
	}

	public Long getAmount() {
		return amount;
	}

	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	@Override
	public String toString() {
		return "CurrencyAmount [amount=" + amount + ", currency=" + currency
				+ "]";
	}

	@Override
	public int describeContents() {
		// Returns 0 because the flattened form holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		long startTime = System.currentTimeMillis();
		try {
			Gson gson = Utils.getGsonObject();
			String jsonString = gson.toJson(this);
			byte[] compressedBytes = Utils.compress(jsonString);
			// Written first so the reader can allocate exactly this many bytes before
			// readByteArray.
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

	public static final Parcelable.Creator<CurrencyAmount> CREATOR = new Parcelable.Creator<CurrencyAmount>() {

		@Override
		public CurrencyAmount[] newArray(int size) {
			return new CurrencyAmount[size];
		}

		@Override
		public CurrencyAmount createFromParcel(Parcel source) {
			CurrencyAmount messageItem = null;
			long startTime = System.currentTimeMillis();
			// Errors from these parcel reads propagate. Only failures inside the try below produce
			// null.
			int length = source.readInt();
			byte[] jsonBytes = new byte[length];
			source.readByteArray(jsonBytes);
			try {
				String jString = Utils.decompress(jsonBytes);
				Log.d(TAG, " MEASURE_TIME " + "Received bytes "
						+ jsonBytes.length + " json size:" + jString.length());
				Gson gson = Utils.getGsonObject();
				messageItem = gson.fromJson(jString, CurrencyAmount.class);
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

	private static final String TAG = CurrencyAmount.class.getSimpleName();

}
