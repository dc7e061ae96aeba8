/*
 * Holds five string readings about a device and passes them between Android components as
 * compressed JSON. writeToParcel builds the JSON with the Gson from Utils, compresses it, and
 * writes the length before the bytes. CREATOR.createFromParcel reads in that same order and
 * decodes back into a new instance, returning null if decoding fails. The values are kept as
 * opaque strings, with no parsing or validation.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

/**
 * Current state of a terminal.
 * 
 */
public class TerminalState implements Parcelable {

    private static final String TAG = TerminalState.class.getSimpleName();
    /**
     * Android finds this public static field by its name when rebuilding a TerminalState from a
     * parcel.
     */
    public static final Creator<TerminalState> CREATOR = new Creator<TerminalState>() {
        public TerminalState[] newArray(int size) {
            return new TerminalState[size];
        }

        public TerminalState createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            // The length comes first because writeToParcel wrote it first. The buffer has to match
            // the stored array size exactly, or readByteArray throws.
            int length = source.readInt();
            byte[] jsonZ = new byte[length];
            source.readByteArray(jsonZ);

            TerminalState object = null;
            // Deserialize to object...
            try {
                // Decompression restores the JSON text before Gson parses it.
                String jsonStr = Utils.decompress(jsonZ);
                Log.d(TAG, " MEASURE_TIME Received bytes " + jsonZ.length + " json size:" + jsonStr.length());
                Gson gson = Utils.getGsonObject();
                object = gson.fromJson(jsonStr, TerminalState.class);
                Log.d(TAG, " Gson Json string size:" + jsonStr.length());
                long stopTime = System.currentTimeMillis();
                long elapsedTime = stopTime - startTime;
                Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
            } catch (Exception e) {
                // Errors are logged and swallowed, so a corrupt payload yields null rather than an
                // exception.
                e.printStackTrace();
            }
            return object;
        }
    };

    protected String gpsLocation;

    protected String keysState;

    protected String tamperState;

    protected String androidBuildType;

    protected String bootSecurity;

    public TerminalState(String gpsLocation, String keysState, String tamperState, String androidBuildType,
                         String bootSecurity) {
        this();
        this.gpsLocation = gpsLocation;
        this.keysState = keysState;
        this.tamperState = tamperState;
        this.androidBuildType = androidBuildType;
        this.bootSecurity = bootSecurity;
    }

    /**
     * Gson instantiates through this no-argument constructor and then sets the fields
     * reflectively.
     */
    public TerminalState() {

    }

    public String getGpsLocation() {
        return gpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public String getKeysState() {
        return keysState;
    }

    public void setKeysState(String keysState) {
        this.keysState = keysState;
    }

    public String getTamperState() {
        return tamperState;
    }

    public void setTamperState(String tamperState) {
        this.tamperState = tamperState;
    }

    public String getAndroidBuildType() {
        return androidBuildType;
    }

    public void setAndroidBuildType(String androidBuildType) {
        this.androidBuildType = androidBuildType;
    }

    public String getBootSecurity() {
        return bootSecurity;
    }

    public void setBootSecurity(String bootSecurity) {
        this.bootSecurity = bootSecurity;
    }

    @Override
    public String toString() {
        // No date formatting is needed here because every field is a String. A null field prints
        // as the word null.
        return "TerminalState [gpsLocation=" + gpsLocation + ", keysState=" + keysState + ", tamperState="
            + tamperState
            + ", androidBuildType=" + androidBuildType + ", bootSecurity=" + bootSecurity + "]";
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that there are no file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Serialize to JSON String format and write
        long startTime = System.currentTimeMillis();
        try {
            Gson gson = Utils.getGsonObject();
            // All five fields are Strings, so the JSON is a flat object. With Gson's default
            // settings, null fields are left out and read back as null.
            String json = gson.toJson(this);
            byte[] jsonZ = Utils.compress(json);
            // Writing the length before the bytes is what lets createFromParcel allocate its
            // buffer first.
            parcel.writeInt(jsonZ.length);
            parcel.writeByteArray(jsonZ);
            long stopTime = System.currentTimeMillis();
            long elapsedTime = stopTime - startTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + json.length() + " compressedSize:"
                + jsonZ.length);
        } catch (IOException e) {
            // If compression fails, the stack trace is printed and the exception is caught before
            // writeInt runs, so nothing for this object is written.
            e.printStackTrace();
        }
    }
}
