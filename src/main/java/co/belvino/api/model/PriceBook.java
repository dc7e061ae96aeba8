/*
 * Describes a price book with three Calendar timestamps, a PriceStatus, text fields and a UUID
 * business id, and moves it through a Parcel as a length-prefixed byte array. writeToParcel
 * serializes the object with the Gson instance from Utils and passes the JSON through
 * Utils.compress. CREATOR.createFromParcel reads the length and the bytes, calls Utils.decompress
 * and parses with Gson, returning null on any decode or parse failure. toString prints the
 * timestamps as formatted dates rather than whole Calendar objects.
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

public class PriceBook implements Parcelable {

    private final static String TAG = PriceBook.class.getSimpleName();

    /**
     * Reads must follow the int-then-array order that writeToParcel uses.
     */
    public static final Creator<PriceBook> CREATOR = new Creator<PriceBook>() {

        @Override
        public PriceBook[] newArray(int size) {
            return new PriceBook[size];
        }

        @Override
        public PriceBook createFromParcel(Parcel in) {
            long startTime = System.currentTimeMillis();
            // The buffer is sized from the written count, because readByteArray needs the exact
            // stored length.
            byte[] bytes = new byte[in.readInt()];
            in.readByteArray(bytes);
            PriceBook obj = null;
            try {
                String json = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + json.length());
                Gson gson = Utils.getGsonObject();
                // How the Calendar, UUID and PriceStatus fields come back from JSON depends on the
                // Gson instance that Utils supplies.
                obj = gson.fromJson(json, PriceBook.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                Log.d(TAG, " MEASURE_TIME Total read time " + totalTime);
            } catch (Exception e) {
                e.printStackTrace();
                obj = null;
            }
            return obj;
        }
    };
    
    /**
     * Calendar is mutable, and the getters and setters pass the same references, so changing a
     * returned Calendar changes this PriceBook.
     */
    protected Calendar startAt;
    protected Calendar createdAt;
    protected Calendar updatedAt;
    protected PriceStatus status;
    protected String id;
    protected String name;
    protected String description;
    protected UUID businessId;
    
    /**
     * Keeps the given references without copying them.
     */
    public PriceBook(Calendar startAt, Calendar createdAt,
        Calendar updatedAt, PriceStatus status, String id, String name,
        String description, UUID businessId) {
        this();
        this.startAt = startAt;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.status = status;
        this.id = id;
        this.name = name;
        this.description = description;
        this.businessId = businessId;
    }

    /**
     * Leaves all fields null; the full constructor chains to it.
     */
    public PriceBook() {}
    
    public Calendar getStartAt() {
        return startAt;
    }

    public void setStartAt(Calendar startAt) {
        this.startAt = startAt;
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

    public PriceStatus getStatus() {
        return status;
    }

    public void setStatus(PriceStatus status) {
        this.status = status;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UUID getBusinessId() {
        return businessId;
    }

    public void setBusinessId(UUID businessId) {
        this.businessId = businessId;
    }

    @Override
    public String toString() {
        // A new SimpleDateFormat on each call means no formatter is shared between threads. The
        // pattern uses a 12-hour clock with an AM/PM marker, so hour 14 and minute 5 print as
        // 02:05 PM. getTime() yields a Date that the formatter renders in the default time zone,
        // not in the Calendar's own zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Each timestamp is checked for null first, so a missing date prints as null instead of
        // throwing.
        return "PriceBook [startAt=" + (startAt == null ? "null" : sdf.format(startAt.getTime()))
               + ", createdAt=" +  (createdAt == null ? "null" : sdf.format(createdAt.getTime()))
               + ", updatedAt=" +  (updatedAt == null ? "null" : sdf.format(updatedAt.getTime()))
               + ", status=" + status + ", id=" + id + ", name=" + name
               + ", description=" + description + ", businessId=" + businessId
               + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Writes the count and then the array, in the order createFromParcel reads them.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        long startTime = System.currentTimeMillis();
        try {
            Gson gson = Utils.getGsonObject();
            String json = gson.toJson(this);
            byte[] bytes = Utils.compress(json); 
            out.writeInt(bytes.length);
            out.writeByteArray(bytes);

            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + totalTime + " size:" + json.length() + " compressedSize:" + bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
