/*
 * Holds a capture-all range and carries it across Android parcels: a CaptureAllRangeType tag plus
 * optional start and end times and first and last transaction ids. writeToParcel does not write
 * each field. It turns the whole object into JSON with the shared Gson from Utils, compresses that
 * string, and writes the compressed length followed by the bytes. CREATOR reads the two values
 * back in the same order, decompresses them and rebuilds the object with Gson. Both sides must
 * share the same Gson setup and compression, since the parcel holds nothing else for this object.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;

public class CaptureAllRange implements Parcelable {

    private static final String TAG = "CaptureAllRange";
    /**
     * Nothing checks this tag against which of the other fields are set, so fields unrelated to
     * the chosen type may still be null or filled.
     */
    protected CaptureAllRangeType type;

    /**
     * Calls the no-args constructor first, then stores all five values as given with no
     * validation: any may be null, and nothing checks that start comes before end.
     */
    public CaptureAllRange(CaptureAllRangeType type, Long startTimeSec, Long endTimeSec, UUID firstTransactionId, UUID lastTransactionId) {
        this();
        this.type = type;
        this.startTimeSec = startTimeSec;
        this.endTimeSec = endTimeSec;
        this.firstTransactionId = firstTransactionId;
        this.lastTransactionId = lastTransactionId;
    }

    /**
     * Boxed types let a bound be absent as null, and that null survives the JSON round trip
     * instead of turning into zero.
     */
    protected Long startTimeSec;
    protected Long endTimeSec;
    protected UUID firstTransactionId;
    protected UUID lastTransactionId;

    public CaptureAllRangeType getType() {
        return type;
    }

    public void setType(CaptureAllRangeType type) {
        this.type = type;
    }

    public Long getStartTimeSec() {
        return startTimeSec;
    }

    public void setStartTimeSec(Long startTimeSec) {
        this.startTimeSec = startTimeSec;
    }

    public Long getEndTimeSec() {
        return endTimeSec;
    }

    public void setEndTimeSec(Long endTimeSec) {
        this.endTimeSec = endTimeSec;
    }

    public UUID getFirstTransactionId() {
        return firstTransactionId;
    }

    public void setFirstTransactionId(UUID firstTransactionId) {
        this.firstTransactionId = firstTransactionId;
    }

    public UUID getLastTransactionId() {
        return lastTransactionId;
    }

    public void setLastTransactionId(UUID lastTransactionId) {
        this.lastTransactionId = lastTransactionId;
    }

    @Override
    public String toString() {
        return "CaptureAllRange [type=" + type + ", startTimeSec=" + startTimeSec + ", endTimeSec=" + endTimeSec + ", firstTransactionId=" + firstTransactionId
                + ", lastTransactionId=" + lastTransactionId + "]";
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries only an int and a byte array, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The timing covers JSON encoding, compression and both parcel writes, and is used only
        // for the debug log.
        long start = System.currentTimeMillis();

        try {
            Gson gson = Utils.getGsonObject();
            // Gson reflects over instance fields, and by default it skips static fields, so TAG
            // and CREATOR stay out of the JSON.
            String jString = gson.toJson(this);
            // If compress throws IOException, control goes to the catch before either write, and
            // this object adds nothing to the parcel.
            byte[] compressedMessage = Utils.compress(jString);
            //we prepend the length before writing our message to the channel
            dest.writeInt(compressedMessage.length);
            //now write the actual content of the message.
            dest.writeByteArray(compressedMessage);
            long finish = System.currentTimeMillis();
            long timeElapsed = finish - start;
            // The logged size is the JSON character count, while compressedSize counts bytes.
            Log.d(TAG, " MEASURE_TIME Total write time " + timeElapsed + " size:" + jString.length() + " compressedSize:" + compressedMessage.length);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * no-args constructor to use with Parcelable
     */
    public CaptureAllRange() {

    }

    ;

    /**
     * The anonymous Creator is raw, which is the cause of the warning; its methods still return
     * CaptureAllRange.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CaptureAllRange> CREATOR = new Parcelable.Creator() {
        // Parcel calls this when unmarshalling arrays of this type; every slot starts as null.
        public CaptureAllRange[] newArray(int size) {
            return new CaptureAllRange[size];
        }

        public CaptureAllRange createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();

            //first the length of the message in bytes comes across
            int length = source.readInt();
            //re-instantiate the array with the correct length.
            byte[] compressedMessage = new byte[length];
            //read the actual bytes from the channel.
            source.readByteArray(compressedMessage);

            CaptureAllRange obj;

            try {
                // From here on, any exception is caught below and makes the result null, including
                // corrupt compressed data or JSON that does not fit the fields.
                String jString = Utils.decompress(compressedMessage);

                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedMessage.length + " json size:" + jString.length());

                Gson gson = Utils.getGsonObject();
                // Gson creates the instance through the public no-args constructor and then fills
                // fields from the matching JSON keys.
                obj = gson.fromJson(jString, CaptureAllRange.class);
                Log.d(TAG, " Gson Json string size:" + jString.length());

                long finish = System.currentTimeMillis();
                long timeElapsed = finish - start;
                Log.d(TAG, " MEASURE_TIME Total read time " + timeElapsed);
            } catch (Exception e) {
                e.printStackTrace();
                obj = null;
            }
            // Callers must handle null, which means the parcel's bytes could not be decoded.
            return obj;

        }

    };
}
