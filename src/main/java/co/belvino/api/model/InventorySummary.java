/*
 * Combines a store's stock figures for one product with identifying product details such as its
 * id, name, short code and SKU, all held in nullable fields. Parceling turns the instance fields
 * into JSON through the Gson object from Utils, compresses it, and writes the compressed length
 * followed by the bytes. CREATOR reads those two items back in that order, decompresses them,
 * parses them into a new InventorySummary, and returns null if either step throws. Elapsed times
 * for both directions go only to the debug log.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;

public class InventorySummary implements Parcelable {

    private static final String TAG = "InventorySummary";

    /**
     * Counts and reorder thresholds are Float, so fractional amounts are allowed, and any of them
     * may be null.
     */
    protected Float stockCount;
    protected Float availableCount;
    protected Float reOrderPoint;
    protected Float reOrderLevel;
    protected String productId;
    protected String productName;
    protected String productShortCode;
    protected String sku;
    /**
     * storeId is a UUID while productId is a String, so each id reaches the JSON in whatever form
     * the Gson setup gives its type.
     */
    protected UUID storeId;

    public InventorySummary(Float stockCount, Float availableCount, Float reOrderPoint, Float reOrderLevel, String productId, String productName, String productShortCode, String sku, UUID storeId) {
        // Runs the empty constructor first, then assigns all nine fields as given, nulls included.
        this();
        this.stockCount = stockCount;
        this.availableCount = availableCount;
        this.reOrderPoint = reOrderPoint;
        this.reOrderLevel = reOrderLevel;
        this.productId = productId;
        this.productName = productName;
        this.productShortCode = productShortCode;
        this.sku = sku;
        this.storeId = storeId;
    }

    public InventorySummary() {
    }

    public Float getStockCount() {
        	return stockCount;
    }

    public void setStockCount(Float stockCount) {
        	this.stockCount = stockCount;
    }

    public Float getAvailableCount() {
        	return availableCount;
    }

    public void setAvailableCount(Float availableCount) {
        	this.availableCount = availableCount;
    }

    public Float getReOrderPoint() {
        	return reOrderPoint;
    }

    public void setReOrderPoint(Float reOrderPoint) {
        	this.reOrderPoint = reOrderPoint;
    }

    public Float getReOrderLevel() {
        	return reOrderLevel;
    }

    public void setReOrderLevel(Float reOrderLevel) {
        	this.reOrderLevel = reOrderLevel;
    }

    public String getProductId() {
        	return productId;
    }

    public void setProductId(String productId) {
        	this.productId = productId;
    }

    public String getProductName() {
        	return productName;
    }

    public void setProductName(String productName) {
        	this.productName = productName;
    }

    public String getProductShortCode() {
        	return productShortCode;
    }

    public void setProductShortCode(String productShortCode) {
        	this.productShortCode = productShortCode;
    }

    public String getSku() {
        	return sku;
    }

    public void setSku(String sku) {
        	this.sku = sku;
    }

    public UUID getStoreId() {
        	return storeId;
    }

    public void setStoreId(UUID storeId) {
        	this.storeId = storeId;
    }

    @Override
    public String toString() {
        // There are no date fields here, so every value is concatenated directly and null fields
        // print as null.
        return "InventorySummary [stockCount=" + stockCount + ", availableCount=" + availableCount + ", reOrderPoint=" + reOrderPoint + ", reOrderLevel=" + reOrderLevel + ", productId=" + productId + ", productName=" + productName
                + ", productShortCode=" + productShortCode + ", sku=" + sku + ", storeId=" + storeId + "]";
    }

    /**
     * Returns 0 because the parcel carries only a byte array and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InventorySummary> CREATOR = new Parcelable.Creator<InventorySummary>() {
        public InventorySummary[] newArray(int size) {
            return new InventorySummary[size];
        }

        public InventorySummary createFromParcel(Parcel source) {
            InventorySummary returnObj = null;
            long startTime = System.currentTimeMillis();
            // The length prefix makes the buffer match the array exactly, which readByteArray
            // checks. These reads are outside the try block, so a mismatch is not caught here.
            int length = source.readInt();
            byte[] bytes = new byte[length];
            source.readByteArray(bytes);
            try {
                String jString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + jString.length());
                Gson gson = Utils.getGsonObject();
                // Any exception from decompress or fromJson lands in the catch below, and the
                // method returns null.
                returnObj = gson.fromJson(jString, InventorySummary.class);
                Log.d(TAG, " Gson Json string size:" + jString.length());
                long stopTime = System.currentTimeMillis();
                long elapsedTime = stopTime - startTime;
                Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnObj;
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        long startTime = System.currentTimeMillis();
        try {
            Gson gson = Utils.getGsonObject();
            // Reflection picks up all nine instance fields, so a new field is parceled without
            // editing this method.
            String jsonString = gson.toJson(this);
            byte[] compressedBytes = Utils.compress(jsonString);
            // The length is written before the array so createFromParcel can allocate a buffer of
            // the same size. Keep the two writes in this order.
            parcel.writeInt(compressedBytes.length);
            parcel.writeByteArray(compressedBytes);
            long stopTime = System.currentTimeMillis();
            long elapsedTime = stopTime - startTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + jsonString.length()
                    + " compressedSize:" + compressedBytes.length);
        } catch (IOException e) {
            // Only IOException is caught. If compress throws it, neither write happens.
            e.printStackTrace();
        }
    }

}
