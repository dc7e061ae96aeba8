/*
 * Holds two lists for a discovered terminal, activations and potential businesses, and carries
 * them through an Android Parcel as compressed JSON. writeToParcel serializes the object and the
 * contents of both lists with the Gson instance from Utils, compresses the result, and writes its
 * length and then the bytes. CREATOR reads the same two items, decompresses, and parses a new
 * instance with new lists. Timings and sizes are logged at debug level.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class DiscoveredTerminal implements Parcelable {

	private static final String TAG = DiscoveredTerminal.class.getSimpleName();

	/**
	 * Both lists start as null, not empty, and stay null unless set or filled from JSON.
	 */
	protected List<DiscoveredActivation> activations = null;
	protected List<DiscoveredBusiness> potentialBusinesses = null;

	/**
	 * Stores the given list references directly, so later changes to those lists show through the
	 * getters.
	 */
	public DiscoveredTerminal(List<DiscoveredActivation> activations,
			List<DiscoveredBusiness> potentialBusinesses) {
		this();
		this.activations = activations;
		this.potentialBusinesses = potentialBusinesses;
	}

	public DiscoveredTerminal() {
	}

	/**
	 * Get activations
	 * 
	 * @return activations
	 **/
	public List<DiscoveredActivation> getActivations() {
		return activations;
	}

	/**
	 * Replaces the reference without copying; the caller's list becomes the one that is stored.
	 */
	public void setActivations(List<DiscoveredActivation> activations) {
		this.activations = activations;
	}

	/**
	 * Get potentialBusinesses
	 * 
	 * @return potentialBusinesses
	 **/
	public List<DiscoveredBusiness> getPotentialBusinesses() {
		return potentialBusinesses;
	}

	public void setPotentialBusinesses(
			List<DiscoveredBusiness> potentialBusinesses) {
		this.potentialBusinesses = potentialBusinesses;
	}

	@Override
	public String toString() {
		return "DiscoveredTerminal [activations=" + activations
				+ ", potentialBusinesses=" + potentialBusinesses + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		long startTime = System.currentTimeMillis();
		try {
			Gson gson = Utils.getGsonObject();
			// Every element of both lists is serialized into this one string, so its size grows
			// with the list lengths.
			String json = gson.toJson(this);

			byte[] compressed = Utils.compress(json);
			// The reader allocates exactly this many bytes before calling readByteArray.
			dest.writeInt(compressed.length);
			dest.writeByteArray(compressed);
			long stopTime = System.currentTimeMillis();
			long elapsedTime = stopTime - startTime;
			Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime
					+ " size:" + json.length() + " compressedSize:"
					+ compressed.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static final Parcelable.Creator<DiscoveredTerminal> CREATOR = new Parcelable.Creator<DiscoveredTerminal>() {
		@Override
		public DiscoveredTerminal[] newArray(int size) {
			return new DiscoveredTerminal[size];
		}

		@Override
		public DiscoveredTerminal createFromParcel(Parcel source) {
			DiscoveredTerminal discoveredTerminal = null;
			long startTime = System.currentTimeMillis();
			int compressedSize = source.readInt();
			byte[] readBytes = new byte[compressedSize];
			source.readByteArray(readBytes);
			try {

				String jsonString = Utils.decompress(readBytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + readBytes.length
						+ " json size:" + jsonString.length());
				Gson gson = Utils.getGsonObject();
				// Gson creates new List instances from the JSON arrays; lists missing from the
				// JSON stay null.
				discoveredTerminal = gson.fromJson(jsonString,
						DiscoveredTerminal.class);
				Log.d(TAG, " Gson Json string size:" + jsonString.length());
				long stopTime = System.currentTimeMillis();
				long elapsedTime = stopTime - startTime;
				Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null if decompression or parsing threw; errors from the Parcel reads above are not
			// caught.
			return discoveredTerminal;
		}
	};
}
