/*
 * Carries the result of a capture-all call: a flag for close-batch processing and a list of
 * accepted entries. It crosses parcels as compressed JSON. writeToParcel serialises this object
 * with Utils' Gson, compresses it, and writes the byte count followed by the bytes. CREATOR reads
 * them in that order, decompresses, and parses back, returning null on any failure.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class CaptureAllResponse implements Parcelable {

    private static final String TAG = "CaptureAllResponse";
    /**
     * Boxed, so it stays null when the JSON lacks the key.
     */
    protected Boolean processingCloseBatch;
    protected List<CaptureAllAccepted> acceptedList;

    public CaptureAllResponse(Boolean processingCloseBatch, List<CaptureAllAccepted> acceptedList) {
        this();
        this.processingCloseBatch = processingCloseBatch;
        this.acceptedList = acceptedList;
    }

    public CaptureAllResponse() {

    }

    ;

    /**
     * Returns the boxed value; unboxing it with a plain boolean throws NullPointerException when
     * the flag was never set.
     */
    public Boolean isProcessingCloseBatch() {
        return processingCloseBatch;
    }

    public void setProcessingCloseBatch(Boolean processingCloseBatch) {
        this.processingCloseBatch = processingCloseBatch;
    }

    public List<CaptureAllAccepted> getAcceptedList() {
        return acceptedList;
    }

    public void setAcceptedList(List<CaptureAllAccepted> acceptedList) {
        this.acceptedList = acceptedList;
    }

    @Override
    public String toString() {
        return "CaptureAllResponse [processingCloseBatch=" + processingCloseBatch + ", acceptedList=" + acceptedList + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();

        try {
            Gson gson = Utils.getGsonObject();
            // The accepted entries are serialised inline as part of this JSON.
            String jString = gson.toJson(this);
            // On IOException the catch skips both writes, and the parcel gets nothing for this
            // response.
            byte[] compressedMessage = Utils.compress(jString);
            //we prepend the length before writing our message to the channel
            dest.writeInt(compressedMessage.length);
            //now write the actual content of the message.
            dest.writeByteArray(compressedMessage);
            long finish = System.currentTimeMillis();
            long timeElapsed = finish - start;
            Log.d(TAG, " MEASURE_TIME Total write time " + timeElapsed + " size:" + jString.length() + " compressedSize:" + compressedMessage.length);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CaptureAllResponse> CREATOR = new Parcelable.Creator() {
        public CaptureAllResponse[] newArray(int size) {
            return new CaptureAllResponse[size];
        }

        public CaptureAllResponse createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();

            //first the length of the message in bytes comes across
            int length = source.readInt();
            //re-instantiate the array with the correct length.
            byte[] compressedMessage = new byte[length];
            //read the actual bytes from the channel.
            source.readByteArray(compressedMessage);

            CaptureAllResponse obj;

            try {
                String jString = Utils.decompress(compressedMessage);

                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedMessage.length + " json size:" + jString.length());

                Gson gson = Utils.getGsonObject();
                // The no-args constructor lets Gson create the object before it assigns the
                // decoded fields.
                obj = gson.fromJson(jString, CaptureAllResponse.class);
                Log.d(TAG, " Gson Json string size:" + jString.length());

                long finish = System.currentTimeMillis();
                long timeElapsed = finish - start;
                Log.d(TAG, " MEASURE_TIME Total read time " + timeElapsed);
            } catch (Exception e) {
                e.printStackTrace();
                obj = null;
            }
            // Null marks any decode failure, so readers of the parcel must test for it.
            return obj;
        }

    };
}
