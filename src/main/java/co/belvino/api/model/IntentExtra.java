/*
 * Holds one optional value of each of four boxed types and passes it between Android components as
 * a Parcelable. Writing turns the object into JSON with the Gson instance from Utils, compresses
 * that text, and stores the compressed length followed by the bytes. CREATOR reads those items
 * back in the same order, decompresses them and parses the result. An IOException while writing,
 * or any exception while decompressing or parsing, is printed rather than rethrown, so a failed
 * read yields null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class IntentExtra implements Parcelable {

    private static final String TAG = "IntentExtra";

    /**
     * Boxed fields let each value stay null when it was never set.
     */
    protected Boolean booleanExtra;
    protected Float floatExtra;
    protected Long longExtra;
    protected String stringExtra;

    public IntentExtra(Boolean booleanExtra, Float floatExtra, Long longExtra, String stringExtra) {
        this();
        this.booleanExtra = booleanExtra;
        this.floatExtra = floatExtra;
        this.longExtra = longExtra;
        this.stringExtra = stringExtra;
    }

    public IntentExtra() {
    }

    public Boolean isBooleanExtra() {
        	return booleanExtra;
    }

    public void setBooleanExtra(Boolean booleanExtra) {
        	this.booleanExtra = booleanExtra;
    }

    public Float getFloatExtra() {
        	return floatExtra;
    }

    public void setFloatExtra(Float floatExtra) {
        	this.floatExtra = floatExtra;
    }

    public Long getLongExtra() {
        	return longExtra;
    }

    public void setLongExtra(Long longExtra) {
        	this.longExtra = longExtra;
    }

    public String getStringExtra() {
        	return stringExtra;
    }

    public void setStringExtra(String stringExtra) {
        	this.stringExtra = stringExtra;
    }

    @Override
    public String toString() {
        return "IntentExtra [booleanExtra=" + booleanExtra + ", floatExtra=" + floatExtra + ", longExtra=" + longExtra
                + ", stringExtra=" + stringExtra + "]";
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IntentExtra> CREATOR = new Parcelable.Creator<IntentExtra>() {
        public IntentExtra[] newArray(int size) {
            return new IntentExtra[size];
        }

        public IntentExtra createFromParcel(Parcel source) {
            IntentExtra returnObj = null;
            long startTime = System.currentTimeMillis();
            // The length written first sizes the buffer, because readByteArray needs an array of
            // exactly the written length and throws otherwise. These reads sit outside the try
            // block, so such a failure is not caught here.
            int length = source.readInt();
            byte[] bytes = new byte[length];
            source.readByteArray(bytes);
            try {
                // Any exception from decompressing or parsing is caught below and leaves returnObj
                // null, so callers must expect a null IntentExtra.
                String jString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + jString.length());
                Gson gson = Utils.getGsonObject();
                returnObj = gson.fromJson(jString, IntentExtra.class);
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
            // Gson serializes the instance fields by reflection, so a new field is carried through
            // the parcel without changing this method, as long as Gson can handle its type.
            String jsonString = gson.toJson(this);
            byte[] compressedBytes = Utils.compress(jsonString);
            parcel.writeInt(compressedBytes.length);
            parcel.writeByteArray(compressedBytes);
            long stopTime = System.currentTimeMillis();
            long elapsedTime = stopTime - startTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + jsonString.length()
                    + " compressedSize:" + compressedBytes.length);
        } catch (IOException e) {
            // Only IOException is caught. If compress throws it, neither the length nor the bytes
            // are written for this object.
            e.printStackTrace();
        }
    }

}
