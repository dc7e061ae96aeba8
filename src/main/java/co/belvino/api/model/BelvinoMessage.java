/*
 * Holds a single message record with validity bounds, an update stamp and text fields, and sends
 * it through a Parcel as a length-prefixed byte array made from its JSON form. writeToParcel
 * converts the object to JSON with the Utils Gson instance, runs Utils.compress, then writes the
 * length and the bytes. CREATOR reverses those steps with Utils.decompress and Gson. Both sides
 * log their timings and sizes.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class BelvinoMessage implements Parcelable {

    private final static String TAG = BelvinoMessage.class.getSimpleName();

    /**
     * Must be public and static for the framework to find it; its two reads mirror the two writes
     * in writeToParcel.
     */
    public static final Creator<BelvinoMessage> CREATOR = new Creator<BelvinoMessage>() {

        @Override
        public BelvinoMessage[] newArray(int size) {
            return new BelvinoMessage[size];
        }

        @Override
        public BelvinoMessage createFromParcel(Parcel in) {
            long startTime = System.currentTimeMillis();
            // The int prefix sizes the buffer, because readByteArray rejects a buffer whose length
            // differs from the stored array's length.
            byte[] bytes = new byte[in.readInt()];
            in.readByteArray(bytes);
            BelvinoMessage obj = null;
            try {
                String json = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + json.length());
                Gson gson = Utils.getGsonObject();
                // Gson sets fields on a new instance from the JSON keys, and absent keys leave
                // their fields null.
                obj = gson.fromJson(json, BelvinoMessage.class);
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
     * The Long bounds and the update stamp are boxed and may be null; nothing in this class
     * compares or checks them.
     */
    protected Long notValidAfter;
    protected Long notValidBefore;
    protected Long updatedAt;
    protected String id;
    protected String message;
    protected String source;
    protected String launcherActivity;
    
    /**
     * Stores each argument as given, after the empty constructor runs.
     */
    public BelvinoMessage(Long notValidAfter, Long notValidBefore,
        Long updatedAt, String id, String message, String source,
        String launcherActivity) {
        this();
        this.notValidAfter = notValidAfter;
        this.notValidBefore = notValidBefore;
        this.updatedAt = updatedAt;
        this.id = id;
        this.message = message;
        this.source = source;
        this.launcherActivity = launcherActivity;
    }

    /**
     * Empty constructor, chained from the full constructor; all fields stay null.
     */
    public BelvinoMessage() {}
    
    public Long getNotValidAfter() {
        return notValidAfter;
    }

    public void setNotValidAfter(Long notValidAfter) {
        this.notValidAfter = notValidAfter;
    }

    public Long getNotValidBefore() {
        return notValidBefore;
    }

    public void setNotValidBefore(Long notValidBefore) {
        this.notValidBefore = notValidBefore;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLauncherActivity() {
        return launcherActivity;
    }

    public void setLauncherActivity(String launcherActivity) {
        this.launcherActivity = launcherActivity;
    }

    /**
     * Null fields print as null through string concatenation.
     */
    @Override
    public String toString() {
        return "BelvinoMessage [notValidAfter=" + notValidAfter
               + ", notValidBefore=" + notValidBefore + ", updatedAt="
               + updatedAt + ", id=" + id + ", message=" + message + ", source="
               + source + ", launcherActivity=" + launcherActivity + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Writes the byte count and then the bytes, the order createFromParcel depends on.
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
