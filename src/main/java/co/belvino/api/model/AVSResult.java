/*
 * Holds one AVSResultType for each of seven transaction fields (address, postal code, state,
 * country, phone, cardholder name, city) plus a raw result string, and carries them across Android
 * Parcels. writeToParcel turns the whole object into JSON with the Gson instance from Utils,
 * compresses it, and writes a length followed by the bytes. CREATOR.createFromParcel reads them
 * back in that same order, decompresses, and builds a new object from the JSON, so the two methods
 * must stay in step.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

/**
 * AVS Result Type of a <b>Transaction</b> Object
 */
public class AVSResult

implements Parcelable {

	private static final String TAG = AVSResult.class.getSimpleName();

	protected AVSResultType addressResult;

	protected AVSResultType postalCodeResult;

	protected AVSResultType stateResult;

	protected AVSResultType countryResult;

	protected AVSResultType phoneResult;

	protected AVSResultType cardHolderNameResult;

	protected AVSResultType cityResult;

	protected String actualResult;

	/**
	 * Stores every argument as given with no checks, so null values are kept; the chained
	 * no-argument constructor adds nothing.
	 */
	public AVSResult(final AVSResultType addressResult, final AVSResultType postalCodeResult, final AVSResultType stateResult,
			final AVSResultType countryResult, final AVSResultType phoneResult, final AVSResultType cardHolderNameResult,
			final AVSResultType cityResult, final String actualResult) {
		this();
		this.addressResult = addressResult;
		this.postalCodeResult = postalCodeResult;
		this.stateResult = stateResult;
		this.countryResult = countryResult;
		this.phoneResult = phoneResult;
		this.cardHolderNameResult = cardHolderNameResult;
		this.cityResult = cityResult;
		this.actualResult = actualResult;
	}

	/**
	 * Gson's fromJson in CREATOR can build instances through this constructor, so any field absent
	 * from the JSON stays null.
	 */
	public AVSResult() {
		super();
	}

	/**
	 * @return the addressResult
	 */
	public AVSResultType getAddressResult() {
		return addressResult;
	}

	/**
	 * @param addressResult
	 *            the addressResult to set
	 */
	public void setAddressResult(final AVSResultType addressResult) {
		this.addressResult = addressResult;
	}

	/**
	 * @return the postalCodeResult
	 */
	public AVSResultType getPostalCodeResult() {
		return postalCodeResult;
	}

	/**
	 * @param postalCodeResult
	 *            the postalCodeResult to set
	 */
	public void setPostalCodeResult(final AVSResultType postalCodeResult) {
		this.postalCodeResult = postalCodeResult;
	}

	/**
	 * @return the stateResult
	 */
	public AVSResultType getStateResult() {
		return stateResult;
	}

	/**
	 * @param stateResult
	 *            the stateResult to set
	 */
	public void setStateResult(final AVSResultType stateResult) {
		this.stateResult = stateResult;
	}

	/**
	 * @return the countryResult
	 */
	public AVSResultType getCountryResult() {
		return countryResult;
	}

	/**
	 * @param countryResult
	 *            the countryResult to set
	 */
	public void setCountryResult(final AVSResultType countryResult) {
		this.countryResult = countryResult;
	}

	/**
	 * @return the phoneResult
	 */
	public AVSResultType getPhoneResult() {
		return phoneResult;
	}

	/**
	 * @param phoneResult
	 *            the phoneResult to set
	 */
	public void setPhoneResult(final AVSResultType phoneResult) {
		this.phoneResult = phoneResult;
	}

	/**
	 * @return the cardHolderNameResult
	 */
	public AVSResultType getCardHolderNameResult() {
		return cardHolderNameResult;
	}

	/**
	 * @param cardHolderNameResult
	 *            the cardHolderNameResult to set
	 */
	public void setCardHolderNameResult(final AVSResultType cardHolderNameResult) {
		this.cardHolderNameResult = cardHolderNameResult;
	}

	/**
	 * @return the cityResult
	 */
	public AVSResultType getCityResult() {
		return cityResult;
	}

	/**
	 * @param cityResult
	 *            the cityResult to set
	 */
	public void setCityResult(final AVSResultType cityResult) {
		this.cityResult = cityResult;
	}

	/**
	 * @return the actualResult
	 */
	public String getActualResult() {
		return actualResult;
	}

	/**
	 * @param actualResult
	 *            the actualResult to set
	 */
	public void setActualResult(final String actualResult) {
		this.actualResult = actualResult;
	}

	@Override
	public String toString() {
		// String concatenation prints each field through its toString, and null fields appear as
		// the text null.
		return "AVSResult [addressResult=" + this.addressResult + ", postalCodeResult=" + this.postalCodeResult + ", stateResult="
				+ this.stateResult + ", countryResult=" + this.countryResult + ", phoneResult=" + this.phoneResult + ", cardHolderNameResult="
				+ this.cardHolderNameResult + ", cityResult=" + this.cityResult + ", actualResult=" + this.actualResult + "]";
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors; the object travels only as a byte
		// array.
		return 0;
	}

	/**
	 * Android looks up this field by the name CREATOR to rebuild objects read from a Parcel.
	 */
	public static final Creator<AVSResult> CREATOR = new Creator<AVSResult>() {

		@Override
		public AVSResult[] newArray(final int size) {
			return new AVSResult[size];
		}

		@Override
		public AVSResult createFromParcel(final Parcel source) {
			long startTime = System.currentTimeMillis();
			// The leading int gives the compressed size so the buffer can be allocated first.
			// readByteArray then checks the length Parcel stored itself and throws if it differs.
			// These reads sit outside the try, so such an error propagates instead of becoming
			// null.
			final int length = source.readInt();
			final byte[] bytes = new byte[length];
			source.readByteArray(bytes);
			AVSResult objToReturn = null;
			try {
				final String jString = Utils.decompress(bytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + jString.length());
				final Gson gson = Utils.getGsonObject();
				objToReturn = gson.fromJson(jString, AVSResult.class);
				Log.d(TAG, " Gson Json string size:" + jString.length());

				long stopTime = System.currentTimeMillis();

				final long elapsedTime = stopTime - startTime;
				Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
			} catch (final Exception e) {
				e.printStackTrace();
				objToReturn = null;
			}

			return objToReturn;
		}
	};

	@Override
	public void writeToParcel(final Parcel parcel, final int i) {
		// The timer covers JSON building, compression and both parcel writes.
		final long startTime = System.currentTimeMillis();

		try {
			final Gson gson = Utils.getGsonObject();
			final String jsonString = gson.toJson(this);
			final byte[] compress = Utils.compress(jsonString);
			// The length goes first because createFromParcel reads it to size its buffer; changing
			// this order or format breaks reading.
			parcel.writeInt(compress.length);
			parcel.writeByteArray(compress);
			final long stopTime = System.currentTimeMillis();
			final long elapsedTime = stopTime - startTime;
			Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + jsonString.length() + " compressedSize:" + compress.length);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

}
