/*
 * Groups the discovered business, catalog, cloud message and payment services into one object and
 * passes it through an Android Parcel. writeToParcel uses the Gson instance from Utils to
 * serialize the whole tree, meaning all four services and each one's endpoint, into a single JSON
 * string. It compresses that string once and writes the compressed length followed by the bytes.
 * CREATOR.createFromParcel reverses these steps, so the nested types' own Parcelable methods are
 * not called on this path. Both directions log timings and sizes.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class DiscoveredServices implements Parcelable {

	private static final String TAG = DiscoveredServices.class.getSimpleName();

	/**
	 * Any of these four may be null; accessors hand back the stored references without copying.
	 */
	protected DiscoveredBusinessService businessService;
	protected DiscoveredCatalogService catalogService;
	protected DiscoveredCloudMessageService cloudMessageService;
	protected DiscoveredPaymentService paymentService;

	/**
	 * Calls the empty constructor, then assigns all four references as passed.
	 */
	public DiscoveredServices(DiscoveredBusinessService businessService,
			DiscoveredCatalogService catalogService,
			DiscoveredCloudMessageService cloudMessageService,
			DiscoveredPaymentService paymentService) {
		this();
		this.businessService = businessService;
		this.catalogService = catalogService;
		this.cloudMessageService = cloudMessageService;
		this.paymentService = paymentService;
	}

	public DiscoveredServices() {
	}

	/**
	 * Get businessService
	 * 
	 * @return businessService the Discovered business service
	 **/
	public DiscoveredBusinessService getBusinessService() {
		return businessService;
	}

	public void setBusinessService(DiscoveredBusinessService businessService) {
		this.businessService = businessService;
	}

	/**
	 * Get catalogService
	 * 
	 * @return catalogService the Discovered catalog service
	 **/
	public DiscoveredCatalogService getCatalogService() {
		return catalogService;
	}

	public void setCatalogService(DiscoveredCatalogService catalogService) {
		this.catalogService = catalogService;
	}

	/**
	 * Get cloudMessageService
	 * 
	 * @return cloudMessageService the Discovered cloud message service
	 **/
	public DiscoveredCloudMessageService getCloudMessageService() {
		return cloudMessageService;
	}

	public void setCloudMessageService(
			DiscoveredCloudMessageService cloudMessageService) {
		this.cloudMessageService = cloudMessageService;
	}

	/**
	 * Get paymentService
	 * 
	 * @return paymentService the Discovered payment service
	 **/
	public DiscoveredPaymentService getPaymentService() {
		return paymentService;
	}

	public void setPaymentService(DiscoveredPaymentService paymentService) {
		this.paymentService = paymentService;
	}

	@Override
	public String toString() {
		// Each service's toString is called in turn, and each one includes its endpoint's
		// toString, so the whole tree prints on one line.
		return "DiscoveredServices [businessService=" + businessService
				+ ", catalogService=" + catalogService
				+ ", cloudMessageService=" + cloudMessageService
				+ ", paymentService=" + paymentService + "]";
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
			// One string for the whole tree: for example, four services with an endpoint each
			// become one JSON object with four nested objects.
			String json = gson.toJson(this);

			byte[] compressed = Utils.compress(json);
			// The length is written before the array so the reader can size its buffer;
			// writeByteArray adds a second copy of the length.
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

	public static final Parcelable.Creator<DiscoveredServices> CREATOR = new Parcelable.Creator<DiscoveredServices>() {
		@Override
		public DiscoveredServices[] newArray(int size) {
			return new DiscoveredServices[size];
		}

		@Override
		public DiscoveredServices createFromParcel(Parcel source) {
			DiscoveredServices discoveredServices = null;
			long startTime = System.currentTimeMillis();
			// These reads happen outside the try, so a mismatch between compressedSize and the
			// stored array length throws to the caller.
			int compressedSize = source.readInt();
			byte[] readBytes = new byte[compressedSize];
			source.readByteArray(readBytes);
			try {

				String jsonString = Utils.decompress(readBytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + readBytes.length
						+ " json size:" + jsonString.length());
				Gson gson = Utils.getGsonObject();
				// Gson builds every nested service and endpoint from the JSON in this one call.
				discoveredServices = gson.fromJson(jsonString,
						DiscoveredServices.class);
				Log.d(TAG, " Gson Json string size:" + jsonString.length());
				long stopTime = System.currentTimeMillis();
				long elapsedTime = stopTime - startTime;
				Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null if decompression or parsing threw, because the catch only prints the trace.
			return discoveredServices;
		}
	};
}
