/*
 * Pairs a BigDecimal confidence with a mood string and moves the pair across Parcels as compressed
 * JSON. The Gson from Utils produces the JSON in writeToParcel, and CREATOR reverses it, reading
 * the length and then the bytes, and returns null on failure.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;

public class TextSentiment implements Parcelable {

    private static final String TAG = TextSentiment.class.getSimpleName();

    public static final Creator<TextSentiment> CREATOR = new Creator<TextSentiment>() {
        public TextSentiment[] newArray(int size) {
            return new TextSentiment[size];
        }

        // The read order, length and then bytes, mirrors writeToParcel exactly. A length mismatch
        // makes readByteArray throw.
        public TextSentiment createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            int length = source.readInt();
            byte[] jsonZ = new byte[length];
            source.readByteArray(jsonZ);

            TextSentiment object = null;
            // Deserialize to object...
            try {
                String jsonStr = Utils.decompress(jsonZ);
                Log.d(TAG, " MEASURE_TIME Received bytes " + jsonZ.length + " json size:" + jsonStr.length());
                Gson gson = Utils.getGsonObject();
                // Gson's BigDecimal handling keeps the JSON number's digits instead of routing
                // them through double.
                object = gson.fromJson(jsonStr, TextSentiment.class);
                Log.d(TAG, " Gson Json string size:" + jsonStr.length());
                long stopTime = System.currentTimeMillis();
                long elapsedTime = stopTime - startTime;
                Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
            } catch (Exception e) {
                // A decode failure is only printed, and the method returns null.
                e.printStackTrace();
            }
            return object;
        }
    };

    /**
     * As a BigDecimal, equals also compares scale, so 0.5 and 0.50 are not equal.
     */
    protected BigDecimal confidence;

    protected String mood;

    public TextSentiment(BigDecimal confidence, String mood) {
        this();
        this.confidence = confidence;
        this.mood = mood;
    }

    public TextSentiment() {

    }

    public BigDecimal getConfidence() {
        return confidence;
    }

    public void setConfidence(BigDecimal confidence) {
        this.confidence = confidence;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    @Override
    public String toString() {
        // BigDecimal.toString can switch to exponent form; a confidence of 0.0000001 prints as
        // 1E-7.
        return "TextSentiment [confidence=" + confidence + ", mood=" + mood + "]";
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Serialize to JSON String format and write
        long startTime = System.currentTimeMillis();
        try {
            Gson gson = Utils.getGsonObject();
            String json = gson.toJson(this);
            byte[] jsonZ = Utils.compress(json);
            // The length goes first so the reader can size its buffer.
            parcel.writeInt(jsonZ.length);
            parcel.writeByteArray(jsonZ);
            long stopTime = System.currentTimeMillis();
            long elapsedTime = stopTime - startTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + json.length() + " compressedSize:"
                + jsonZ.length);
        } catch (IOException e) {
            // Only IOException is caught; nothing is written if compress throws.
            e.printStackTrace();
        }
    }
}
