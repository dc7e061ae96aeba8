/*
 * Carries the data needed to activate a store device: business, business user, challenge answers,
 * acquirer, device, external store id and activation token. It moves across Android Parcels as
 * compressed JSON. writeToParcel serializes the whole object with the Gson instance from Utils,
 * compresses the text, and writes the byte count followed by the bytes. CREATOR.createFromParcel
 * reads the count and bytes in the same order, decompresses them, and asks Gson for a new object,
 * so both sides must change together.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

/**
 * Activates Store Device
 */
public class ActivateStoreDeviceRequest

implements Parcelable {

	private static final String TAG = ActivateStoreDeviceRequest.class.getSimpleName();

	protected Business business;

	protected BusinessUser businessUser;

	/**
	 * The declared Map<String, String> type lets Gson rebuild keys and values as strings when
	 * reading from a parcel.
	 */
	protected Map<String, String> challengeAnswers;

	protected Processor acquirer;

	protected StoreDevice device;

	protected String externalStoreId;

	protected String activationToken;

	/**
	 * Stores every argument as given, including the challengeAnswers map itself, so later changes
	 * the caller makes to that map show up here.
	 */
	public ActivateStoreDeviceRequest(final Business business, final BusinessUser businessUser, final Map<String, String> challengeAnswers,
			final Processor acquirer, final StoreDevice device, final String externalStoreId, final String activationToken) {
		this();
		this.business = business;
		this.businessUser = businessUser;
		this.challengeAnswers = challengeAnswers;
		this.acquirer = acquirer;
		this.device = device;
		this.externalStoreId = externalStoreId;
		this.activationToken = activationToken;
	}

	/**
	 * Gson can create instances through this constructor while parsing, leaving fields absent from
	 * the JSON null.
	 */
	public ActivateStoreDeviceRequest() {
		super();
	}

	/**
	 * @return the business
	 */
	public Business getBusiness() {
		return business;
	}

	/**
	 * @param business
	 *            the business to set
	 */
	public void setBusiness(final Business business) {
		this.business = business;
	}

	/**
	 * @return the businessUser
	 */
	public BusinessUser getBusinessUser() {
		return businessUser;
	}

	/**
	 * @param businessUser
	 *            the businessUser to set
	 */
	public void setBusinessUser(final BusinessUser businessUser) {
		this.businessUser = businessUser;
	}

	/**
	 * @return the challengeAnswers
	 */
	public Map<String, String> getChallengeAnswers() {
		return challengeAnswers;
	}

	/**
	 * @param challengeAnswers
	 *            the challengeAnswers to set
	 */
	public void setChallengeAnswers(final Map<String, String> challengeAnswers) {
		// The map is kept by reference, not copied; getChallengeAnswers returns that same
		// instance.
		this.challengeAnswers = challengeAnswers;
	}

	/**
	 * @return the acquirer
	 */
	public Processor getAcquirer() {
		return acquirer;
	}

	/**
	 * @param acquirer
	 *            the acquirer to set
	 */
	public void setAcquirer(final Processor acquirer) {
		this.acquirer = acquirer;
	}

	/**
	 * @return the device
	 */
	public StoreDevice getDevice() {
		return device;
	}

	/**
	 * @param device
	 *            the device to set
	 */
	public void setDevice(final StoreDevice device) {
		this.device = device;
	}

	/**
	 * @return the externalStoreId
	 */
	public String getExternalStoreId() {
		return externalStoreId;
	}

	/**
	 * @param externalStoreId
	 *            the externalStoreId to set
	 */
	public void setExternalStoreId(final String externalStoreId) {
		this.externalStoreId = externalStoreId;
	}

	/**
	 * @return the activationToken
	 */
	public String getActivationToken() {
		return activationToken;
	}

	/**
	 * @param activationToken
	 *            the activationToken to set
	 */
	public void setActivationToken(final String activationToken) {
		this.activationToken = activationToken;
	}

	@Override
	public String toString() {
		// Each field is printed through its own toString, so nested objects appear in whatever
		// form their classes produce.
		return "ActivateStoreDeviceRequest [business=" + business + ", businessUser=" + businessUser + ", challengeAnswers=" + challengeAnswers
				+ ", acquirer=" + acquirer + ", device=" + device + ", externalStoreId=" + externalStoreId + ", activationToken=" + activationToken
				+ "]";
	}

	@Override
	public int describeContents() {
		// Zero marks that no file descriptors are written; all state goes into one byte array.
		return 0;
	}

	public static final Creator<ActivateStoreDeviceRequest> CREATOR = new Creator<ActivateStoreDeviceRequest>() {

		@Override
		public ActivateStoreDeviceRequest[] newArray(final int size) {
			return new ActivateStoreDeviceRequest[size];
		}

		@Override
		public ActivateStoreDeviceRequest createFromParcel(final Parcel source) {
			long startTime = System.currentTimeMillis();
			// The count is read first so the buffer can be sized before readByteArray, which
			// throws if its own stored length differs. Because this sits outside the try, that
			// error propagates rather than giving null.
			final int length = source.readInt();
			final byte[] bytes = new byte[length];
			source.readByteArray(bytes);
			ActivateStoreDeviceRequest objToReturn = null;
			try {
				final String jString = Utils.decompress(bytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + jString.length());
				final Gson gson = Utils.getGsonObject();
				objToReturn = gson.fromJson(jString, ActivateStoreDeviceRequest.class);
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
		final long startTime = System.currentTimeMillis();

		try {
			final Gson gson = Utils.getGsonObject();
			// Gson serializes the fields reflectively, so a new field here also travels through
			// the parcel.
			final String jsonString = gson.toJson(this);
			final byte[] compress = Utils.compress(jsonString);
			// Writing the count before the bytes matches the read order in createFromParcel.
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
