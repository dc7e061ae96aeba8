/*
 * Describes one inventory adjustment: an identifier, a name, its status and adjustment type, and
 * creation and update times. The object is parceled by converting every instance field to JSON
 * through the Utils Gson instance, compressing that text, and writing the compressed length
 * followed by the bytes. Reading repeats those steps in reverse and returns null when
 * decompression or JSON parsing throws. The timing values in both directions only feed debug logs.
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

public class InventoryAdjustment implements Parcelable {

    private static final String TAG = "InventoryAdjustment";

    protected Calendar createdAt;
    protected Calendar updatedAt;
    /**
     * Status and type are enums, carried in the JSON along with the other fields.
     */
    protected InventoryAdjustmentStatus status;
    protected StockAdjustmentType type;
    protected String id;
    protected String name;

    public InventoryAdjustment(Calendar createdAt, Calendar updatedAt, InventoryAdjustmentStatus status, StockAdjustmentType type, String id, String name) {
        // Calls the empty constructor first, so any setup added there also runs for this
        // constructor.
        this();
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.status = status;
        this.type = type;
        this.id = id;
        this.name = name;
    }

    public InventoryAdjustment() {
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

    public InventoryAdjustmentStatus getStatus() {
        	return status;
    }

    public void setStatus(InventoryAdjustmentStatus status) {
        	this.status = status;
    }

    public StockAdjustmentType getType() {
        	return type;
    }

    public void setType(StockAdjustmentType type) {
        	this.type = type;
    }

    public String getId() {
        	return id;
    }

    public void setId(String id) {
        	this.id = id;
    }

    public String getName() {
        	return name;
    }

    public void setName(String name) {
        	this.name = name;
    }

    @Override
    public String toString() {
        // The pattern prints a 12-hour time with AM/PM, using the default locale and zone. A null
        // Calendar prints as the text null instead of calling getTime.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "InventoryAdjustment [createdAt=" + (createdAt == null ? "null" : sdf.format(createdAt.getTime())) + ", updatedAt=" + (updatedAt == null ? "null" : sdf.format(updatedAt.getTime())) + ", status=" + status + ", type=" + type + ", id=" + id + ", name=" + name
                + "]";
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InventoryAdjustment> CREATOR = new Parcelable.Creator<InventoryAdjustment>() {
        public InventoryAdjustment[] newArray(int size) {
            return new InventoryAdjustment[size];
        }

        public InventoryAdjustment createFromParcel(Parcel source) {
            InventoryAdjustment returnObj = null;
            long startTime = System.currentTimeMillis();
            // Reads must follow the write order: the int length first, then the array.
            // readByteArray checks the array's length against this buffer, and it does so outside
            // the try block.
            int length = source.readInt();
            byte[] bytes = new byte[length];
            source.readByteArray(bytes);
            try {
                String jString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + jString.length());
                Gson gson = Utils.getGsonObject();
                // Any exception thrown by decompress or fromJson is caught below, and the method
                // returns null instead of a partly filled object.
                returnObj = gson.fromJson(jString, InventoryAdjustment.class);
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
            // Only instance fields are serialized, so a new field is parceled without changes
            // here, provided Gson can handle its type.
            String jsonString = gson.toJson(this);
            byte[] compressedBytes = Utils.compress(jsonString);
            // The length comes before the array so the reader can size its buffer. An IOException
            // from compress skips both writes.
            parcel.writeInt(compressedBytes.length);
            parcel.writeByteArray(compressedBytes);
            long stopTime = System.currentTimeMillis();
            long elapsedTime = stopTime - startTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + jsonString.length()
                    + " compressedSize:" + compressedBytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
