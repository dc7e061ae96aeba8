/*
 * Models a store's stock record: counts, reorder thresholds, a store id, and creation and update
 * times, all nullable. Instances are parceled by serializing them to JSON with the Gson object
 * from Utils, compressing the text, and writing a length plus a byte array. CREATOR reads the same
 * two items back in that order, decompresses and parses them, and returns null if either step
 * throws. toString formats both timestamps for logging and handles unset ones.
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

public class Inventory implements Parcelable {

    private static final String TAG = "Inventory";

    /**
     * Calendar fields travel in the JSON like any other field, so their form on the wire depends
     * on how Utils configures Gson.
     */
    protected Calendar createdAt;
    protected Calendar updatedAt;
    /**
     * Counts and thresholds are Float, so fractional quantities are allowed and each may be null.
     */
    protected Float stockCount;
    protected Float availableCount;
    protected Float reOrderPoint;
    protected Float reOrderLevel;
    protected UUID storeId;

    public Inventory(Calendar createdAt, Calendar updatedAt, Float stockCount, Float availableCount, Float reOrderPoint,
                     Float reOrderLevel, UUID storeId) {
        this();
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.stockCount = stockCount;
        this.availableCount = availableCount;
        this.reOrderPoint = reOrderPoint;
        this.reOrderLevel = reOrderLevel;
        this.storeId = storeId;
    }

    public Inventory() {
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

    public UUID getStoreId() {
        		return storeId;
    }

    public void setStoreId(UUID storeId) {
        		this.storeId = storeId;
    }

    @Override
    public String toString() {
        // A new formatter is built on every call. The pattern gives a 12-hour clock with an AM/PM
        // marker in the default locale and time zone, so 14:05 prints as 02:05 PM.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Each timestamp is checked for null before getTime is called, because calling it on an
        // unset date would throw a NullPointerException.
        return "Inventory [createdAt=" + (createdAt == null ? "null" : sdf.format(createdAt.getTime())) + ", updatedAt=" + (updatedAt == null ? "null" : sdf.format(updatedAt.getTime())) + ", stockCount=" + stockCount + ", availableCount=" + availableCount
                + ", reOrderPoint=" + reOrderPoint + ", reOrderLevel=" + reOrderLevel + ", storeId=" + storeId + "]";
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Inventory> CREATOR = new Parcelable.Creator<Inventory>() {
        public Inventory[] newArray(int size) {
            return new Inventory[size];
        }

        public Inventory createFromParcel(Parcel source) {
            Inventory returnObj = null;
            long startTime = System.currentTimeMillis();
            // The leading int gives the exact array size that readByteArray needs. A mismatch
            // throws here, outside the try block, and is not caught by it.
            int length = source.readInt();
            byte[] bytes = new byte[length];
            source.readByteArray(bytes);
            try {
                String jString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + jString.length());
                Gson gson = Utils.getGsonObject();
                // returnObj is replaced only when both decompression and parsing succeed; any
                // exception leaves it null.
                returnObj = gson.fromJson(jString, Inventory.class);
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
            String jsonString = gson.toJson(this);
            byte[] compressedBytes = Utils.compress(jsonString);
            // The length goes before the array so createFromParcel can allocate a buffer of the
            // same size. The two writes must stay in this order to match the reads.
            parcel.writeInt(compressedBytes.length);
            parcel.writeByteArray(compressedBytes);
            long stopTime = System.currentTimeMillis();
            long elapsedTime = stopTime - startTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + jsonString.length()
                    + " compressedSize:" + compressedBytes.length);
        } catch (IOException e) {
            // Only IOException is caught. When compress throws it, nothing is written to the
            // parcel for this object.
            e.printStackTrace();
        }
    }

}
