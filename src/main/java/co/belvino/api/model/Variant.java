/*
 * Holds a variant's fields (default flag, creation and update times, price, inventory, variation
 * lists and SKU) and carries them across Android Parcels. writeToParcel turns the whole object
 * into JSON with the Gson object from Utils, compresses it, and writes an int length followed by
 * the bytes. CREATOR.createFromParcel reads that pair back, decompresses it and lets Gson rebuild
 * a new instance. Fields survive the round trip only when both sides use matching Utils
 * compression and Gson settings.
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

public class Variant implements Parcelable {

	private static final String TAG = "Variant";
	/**
	 * Boxed, so it can be null; unboxing a null from isDefaultVariant into a boolean throws
	 * NullPointerException.
	 */
	protected Boolean defaultVariant;
	protected Calendar createdAt;
	protected Calendar updatedAt;
	protected CurrencyAmount price;
	protected List<Inventory> inventory;
	protected List<ProductVariation> variations;
	protected List<SelectableVariation> selectableVariations;
	protected String sku;

	public Variant(Boolean defaultVariant, Calendar createdAt,
			Calendar updatedAt, CurrencyAmount price, List<Inventory> inventory,
			List<ProductVariation> variations,
			List<SelectableVariation> selectableVariations, String sku) {
		// Runs the empty no-argument constructor, then stores each argument by reference, so later
		// changes to the passed lists or calendars show through this object.
		this();

		this.defaultVariant = defaultVariant;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.price = price;
		this.inventory = inventory;
		this.variations = variations;
		this.selectableVariations = selectableVariations;
		this.sku = sku;
	}

	public Boolean isDefaultVariant() {
		return defaultVariant;
	}

	public void setDefaultVariant(Boolean defaultVariant) {
		this.defaultVariant = defaultVariant;
	}

	public Calendar getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Calendar createdAt) {
		this.createdAt = createdAt;
	}

	public Calendar getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(Calendar updatedAt) {
		this.updatedAt = updatedAt;
	}

	public CurrencyAmount getPrice() {
		return price;
	}

	public void setPrice(CurrencyAmount price) {
		this.price = price;
	}

	public List<Inventory> getInventory() {
		return inventory;
	}

	public void setInventory(List<Inventory> inventory) {
		this.inventory = inventory;
	}

	public List<ProductVariation> getVariations() {
		return variations;
	}

	public void setVariations(List<ProductVariation> variations) {
		this.variations = variations;
	}

	public List<SelectableVariation> getSelectableVariations() {
		return selectableVariations;
	}

	public void setSelectableVariations(
			List<SelectableVariation> selectableVariations) {
		this.selectableVariations = selectableVariations;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * Empty constructor, which Gson can also use when it builds instances in createFromParcel.
	 */
	public Variant() {
	}

	@Override
	public String toString() {
		// A new formatter is made on each call, using the default locale and time zone; with the
		// hh and a pattern letters, an hour of 14:05 prints as 02:05 PM.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
		// Null timestamps are printed as null rather than passed to getTime, which would throw.
		return "Variant [defaultVariant=" + defaultVariant + ", createdAt=" + (createdAt == null ? "null" : sdf.format(createdAt.getTime())) + ", updatedAt=" + (updatedAt == null ? "null" : sdf.format(updatedAt.getTime())) + ", price=" + price
				+ ", inventory=" + inventory + ", variations=" + variations
				+ ", selectableVariations=" + selectableVariations + ", sku="
				+ sku + "]";
	}

	public static final Parcelable.Creator<Variant> CREATOR = new Parcelable.Creator<Variant>() {
		public Variant[] newArray(int size) {
			return new Variant[size];
		}

		public Variant createFromParcel(Parcel source) {
			long start = System.currentTimeMillis();
			// The leading int sizes the buffer that readByteArray fills; the reads follow the same
			// order as the two writes in writeToParcel.
			int compressedLength = source.readInt();
			byte compressed[] = new byte[compressedLength];
			source.readByteArray(compressed);
			Variant item = null;
			// Any failure while decompressing or parsing is printed and swallowed, so the method
			// returns null instead of throwing, and callers receive a null Variant.
			try {
				String jString = Utils.decompress(compressed);
				Log.d(TAG, " MEASURE_TIME Received bytes " + compressed.length
						+ " json size:" + jString.length());
				Gson gson = Utils.getGsonObject();
				item = gson.fromJson(jString, Variant.class);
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
			Log.d(TAG, " MEASURE_TIME Total write time " + timeElapsed
					+ " size:" + jsonString.length() + " compressedSize:"
					+ compressed.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
