/*
 * Reports the outcome of a bulk order creation: the UUIDs of the orders made and a count. It is
 * Parcelable by way of JSON, with the shared Gson from Utils serializing the whole object, Utils
 * compressing the text, and the parcel holding the byte count followed by the bytes. CREATOR reads
 * them back in that order, decompresses them and parses a new response, printing any error and
 * returning null instead.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class BulkOrdersResponse implements Parcelable {

    private static final String TAG = "BulkOrdersResponse";

    /**
     * orders created
     */
    protected List<UUID> ordersCreated;

    /**
     * number of orders created
     */
    protected Long numCreated;

    /**
     * numCreated is stored apart from ordersCreated, and nothing here keeps it equal to the list's
     * size.
     */
    public BulkOrdersResponse(List<UUID> ordersCreated, Long numCreated) {
        this();
        this.ordersCreated = ordersCreated;
        this.numCreated = numCreated;
    }

    /**
     * The empty constructor lets Gson instantiate the response before setting its two fields.
     */
    public BulkOrdersResponse() {
    }

    public List<UUID> getOrdersCreated() {
        return ordersCreated;
    }

    public void setOrdersCreated(List<UUID> ordersCreated) {
        this.ordersCreated = ordersCreated;
    }

    public Long getNumCreated() {
        return numCreated;
    }

    public void setNumCreated(Long numCreated) {
        this.numCreated = numCreated;
    }

    @Override
    public String toString() {
        return "BulkOrdersResponse [ordersCreated=" + ordersCreated + ", numCreated=" + numCreated + "]";
    }

    @Override
    public int describeContents() {
        // Returns 0 since the parcel carries only an int and a byte array.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Start of the interval logged below, which includes serialization, compression and both
        // writes.
        long start = System.currentTimeMillis();
        try {
            Gson gson = Utils.getGsonObject();
            String jString = gson.toJson(this);
            byte[] compressedInfo = Utils
                    .compress(jString);
            // Length first, then bytes: the reader needs the count to allocate its array, so both
            // sides must keep this order.
            parcel.writeInt(compressedInfo.length);
            parcel.writeByteArray(compressedInfo);
            long end = System.currentTimeMillis();
            long diffInMilliSec = end - start;
            Log.d(TAG, " MEASURE_TIME Total write time " + diffInMilliSec + " size:" + jString.length() + " compressedSize:" + compressedInfo.length);
        } catch (IOException e) {
            // Compression errors are printed here rather than rethrown.
            e.printStackTrace();
        }

    }

    public static final Creator<BulkOrdersResponse> CREATOR = new Creator() {
        public BulkOrdersResponse[] newArray(int size) {
            // All size entries start as null.
            return new BulkOrdersResponse[size];
        }

        public BulkOrdersResponse createFromParcel(Parcel source) {

            BulkOrdersResponse bulkOrdersResponse;
            long start = System.currentTimeMillis();
            // Mirrors the writer: a stored count of 48 produces a 48-byte buffer that
            // readByteArray then fills.
            int compressedLength = source.readInt();
            byte[] compressedInfo = new byte[compressedLength];
            source.readByteArray(compressedInfo);

            // Errors from decompression or parsing are printed and make createFromParcel return
            // null.
            try {
                String jString = Utils.decompress(compressedInfo);
                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedInfo.length + " json size:" + jString.length());
                Gson gson = Utils.getGsonObject();
                // Each element of ordersCreated comes back as a UUID parsed from the JSON array.
                bulkOrdersResponse = gson.fromJson(jString, BulkOrdersResponse.class);
                Log.d(TAG, " Gson Json string size:" + jString.length());
                long end = System.currentTimeMillis();
                long diffInMilliSec = end - start;
                Log.d(TAG, " MEASURE_TIME Total read time " + diffInMilliSec);
                return bulkOrdersResponse;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
    };
}
