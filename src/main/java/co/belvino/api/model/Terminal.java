/*
 * Carries a terminal record across Android Parcels as one compressed JSON blob rather than field
 * by field. writeToParcel turns the whole object, including its TerminalId list, into JSON with
 * the Gson from Utils, compresses it, and writes a length followed by the bytes.
 * CREATOR.createFromParcel reads them back in that same order, decompresses them and has Gson
 * build a new instance. The nested TerminalId entries travel inside this JSON, so their own
 * Parcelable methods are not used on this path. Both directions log elapsed milliseconds and sizes
 * under TAG.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Contains the details of a terminal
 * 
 */
public class Terminal implements Parcelable {

    private static final String TAG = Terminal.class.getSimpleName();

    public static final Creator<Terminal> CREATOR = new Creator<Terminal>() {
        public Terminal[] newArray(int size) {
            return new Terminal[size];
        }

        public Terminal createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            // This int is the compressed size that writeToParcel wrote first. Reading it before
            // the bytes keeps the two methods in step. It also sizes the buffer exactly, because
            // Parcel.readByteArray throws when the stored array length differs from the buffer's
            // length.
            int length = source.readInt();
            byte[] jsonZ = new byte[length];
            source.readByteArray(jsonZ);

            Terminal object = null;
            // Deserialize to object...
            try {
                // A failure in decompression or JSON parsing falls into the catch below, and the
                // caller then gets null instead of an exception.
                String jsonStr = Utils.decompress(jsonZ);
                // The first figure counts compressed bytes and the second counts characters of
                // decoded JSON.
                Log.d(TAG, " MEASURE_TIME Received bytes " + jsonZ.length + " json size:" + jsonStr.length());
                Gson gson = Utils.getGsonObject();
                object = gson.fromJson(jsonStr, Terminal.class);
                Log.d(TAG, " Gson Json string size:" + jsonStr.length());
                long stopTime = System.currentTimeMillis();
                long elapsedTime = stopTime - startTime;
                Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return object;
        }
    };

    protected Calendar createdAt;

    protected Calendar updatedAt;

    protected List<TerminalId> terminalIds;

    protected String serial;

    protected String deviceId;

    protected String name;

    protected String publicKey;

    protected String catalogId;

    public Terminal(Calendar createdAt, Calendar updatedAt, List<TerminalId> terminalIds, String serial, String deviceId,
                    String name,
                    String publicKey, String catalogId) {
        this();
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        // The list reference is stored as given, so later changes made through the caller's list
        // show up here.
        this.terminalIds = terminalIds;
        this.serial = serial;
        this.deviceId = deviceId;
        this.name = name;
        this.publicKey = publicKey;
        this.catalogId = catalogId;
    }

    /**
     * Gson creates instances through this no-argument constructor in createFromParcel and then
     * fills the fields by reflection.
     */
    public Terminal() {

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

    public List<TerminalId> getTerminalIds() {
        return terminalIds;
    }

    public void setTerminalIds(List<TerminalId> terminalIds) {
        this.terminalIds = terminalIds;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    @Override
    public String toString() {
        // A new formatter is made on each call. The pattern uses a 12-hour clock with an AM/PM
        // marker in the default time zone, so a Calendar at 14:05 prints its time as 02:05 PM.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "Terminal [createdAt=" + (createdAt == null ? "null" : df.format(createdAt.getTime())) + ", updatedAt="
            + (updatedAt == null ? "null" : df.format(updatedAt.getTime())) + ", terminalIds=" + terminalIds
            + ", serial="
            + serial + ", deviceId=" + deviceId + ", name=" + name + ", publicKey=" + publicKey + ", catalogId="
            + catalogId + "]";
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Serialize to JSON String format and write
        long startTime = System.currentTimeMillis();
        try {
            Gson gson = Utils.getGsonObject();
            // Gson walks every instance field, so the TerminalId entries and both Calendars end up
            // in this one string.
            String json = gson.toJson(this);
            byte[] jsonZ = Utils.compress(json);
            // The length is written first because createFromParcel needs it to size its buffer
            // before reading the bytes.
            parcel.writeInt(jsonZ.length);
            parcel.writeByteArray(jsonZ);
            long stopTime = System.currentTimeMillis();
            long elapsedTime = stopTime - startTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + json.length() + " compressedSize:"
                + jsonZ.length);
        } catch (IOException e) {
            // If compress throws, the exception is caught before writeInt runs, so nothing for
            // this object is written to the parcel.
            e.printStackTrace();
        }
    }
}
