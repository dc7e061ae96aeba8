/*
 * Describes one capture: an adjust-transaction request, an offline-authorisation flag, a request
 * id and the id of the authorising transaction. It moves through parcels as compressed JSON.
 * writeToParcel encodes it with Utils' Gson, compresses the text, and writes the length followed
 * by the bytes. CREATOR reads them in the same order, decompresses and parses, and turns any
 * failure into null. When it sits inside CaptureAllRequest, Gson encodes it there directly, and
 * this parcel code is not used.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;

public class CaptureRequest implements Parcelable {

    private static final String TAG = "CaptureRequest";
    /**
     * Serialised by Gson as a nested JSON object, so every field of AdjustTransactionRequest that
     * Gson can see becomes part of the payload.
     */
    protected AdjustTransactionRequest adjustTransaction;

    /**
     * Calls the no-args constructor, then stores the four values as given without checks.
     */
    public CaptureRequest(AdjustTransactionRequest adjustTransaction, Boolean captureOfflineAuth, String requestId, UUID authTransactionId) {
        this();
        this.adjustTransaction = adjustTransaction;
        this.captureOfflineAuth = captureOfflineAuth;
        this.requestId = requestId;
        this.authTransactionId = authTransactionId;
    }

    /**
     * A boxed flag that stays null when it is not set.
     */
    protected Boolean captureOfflineAuth;
    protected String requestId;
    protected UUID authTransactionId;

    public AdjustTransactionRequest getAdjustTransaction() {
        return adjustTransaction;
    }

    public void setAdjustTransaction(AdjustTransactionRequest adjustTransaction) {
        this.adjustTransaction = adjustTransaction;
    }

    /**
     * Returns the boxed flag, so code that unboxes it must first check for null.
     */
    public Boolean isCaptureOfflineAuth() {
        return captureOfflineAuth;
    }

    public void setCaptureOfflineAuth(Boolean captureOfflineAuth) {
        this.captureOfflineAuth = captureOfflineAuth;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public UUID getAuthTransactionId() {
        return authTransactionId;
    }

    public void setAuthTransactionId(UUID authTransactionId) {
        this.authTransactionId = authTransactionId;
    }
    
    @Override
    public String toString() {
        return "CaptureRequest [adjustTransaction=" + adjustTransaction + ", captureOfflineAuth=" + captureOfflineAuth + ", requestId=" + requestId
                + ", authTransactionId=" + authTransactionId + "]";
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
            // Static fields such as TAG and CREATOR are left out by Gson's default exclusions, so
            // only the four instance fields appear.
            String jString = gson.toJson(this);
            // If this throws IOException, neither write happens.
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
    public static final Parcelable.Creator<CaptureRequest> CREATOR = new Parcelable.Creator() {
        public CaptureRequest[] newArray(int size) {
            return new CaptureRequest[size];
        }

        public CaptureRequest createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();

            //first the length of the message in bytes comes across
            int length = source.readInt();
            //re-instantiate the array with the correct length.
            byte[] compressedMessage = new byte[length];
            //read the actual bytes from the channel.
            source.readByteArray(compressedMessage);

            CaptureRequest obj;

            try {
                String jString = Utils.decompress(compressedMessage);

                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedMessage.length + " json size:" + jString.length());

                Gson gson = Utils.getGsonObject();
                // Gson builds the object through the no-args constructor at the end of the class,
                // then sets the fields from the JSON.
                obj = gson.fromJson(jString, CaptureRequest.class);
                Log.d(TAG, " Gson Json string size:" + jString.length());

                long finish = System.currentTimeMillis();
                long timeElapsed = finish - start;
                Log.d(TAG, " MEASURE_TIME Total read time " + timeElapsed);
            } catch (Exception e) {
                e.printStackTrace();
                obj = null;
            }
            // Null is returned whenever decompression or parsing failed.
            return obj;

        }

    };

    /**
     * Gson in CREATOR needs this constructor to create the instance, even though it is declared
     * after CREATOR.
     */
    public CaptureRequest() {

    }

    ;
}
