/*
 * Carries one loyalty reward, made up of a nullable new-reward flag, ids, a value and display
 * texts, and passes it through a Parcel as a JSON payload. writeToParcel serializes the object
 * with the Gson instance from Utils, feeds the text to Utils.compress and writes the byte count
 * and then the bytes. CREATOR.createFromParcel reads them in that order, runs Utils.decompress and
 * has Gson rebuild the object. Each direction logs its duration and sizes under TAG.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class BelvinoLoyaltyReward implements Parcelable {

    private final static String TAG = BelvinoLoyaltyReward.class.getSimpleName();

    /**
     * Framework entry point for rebuilding instances; its read order must stay in step with
     * writeToParcel.
     */
    public static final Creator<BelvinoLoyaltyReward> CREATOR = new Creator<BelvinoLoyaltyReward>() {

        @Override
        public BelvinoLoyaltyReward[] newArray(int size) {
            return new BelvinoLoyaltyReward[size];
        }

        @Override
        public BelvinoLoyaltyReward createFromParcel(Parcel in) {
            // Starts the millisecond timer that is logged after parsing.
            long startTime = System.currentTimeMillis();
            // The array length comes from the int written first, because readByteArray requires an
            // array exactly as long as the stored one.
            byte[] bytes = new byte[in.readInt()];
            in.readByteArray(bytes);
            BelvinoLoyaltyReward obj = null;
            try {

                String json = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + json.length());
                Gson gson = Utils.getGsonObject();
                obj = gson.fromJson(json, BelvinoLoyaltyReward.class);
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
     * This is a boxed Boolean, so it stays null when the JSON omits it or when the empty
     * constructor was used.
     */
    protected Boolean  newReward;
    protected Long businessLoyaltyId;
    protected Long rewardId;
    protected Long value;
    protected String status;
    protected String type;
    protected String rewardDescription;
    protected String preText;
    protected String postText;
    
    /**
     * Assigns every field after the empty constructor runs.
     */
    public BelvinoLoyaltyReward(Boolean newReward, Long businessLoyaltyId, Long rewardId,
        Long value, String status, String type, String rewardDescription,
        String preText, String postText) {
        this();
        this.newReward = newReward;
        this.businessLoyaltyId = businessLoyaltyId;
        this.rewardId = rewardId;
        this.value = value;
        this.status = status;
        this.type = type;
        this.rewardDescription = rewardDescription;
        this.preText = preText;
        this.postText = postText;
    }

    /**
     * Leaves all fields null; the full constructor chains to it.
     */
    public BelvinoLoyaltyReward() {}
    
    /**
     * Returns the boxed value as is, so a caller that uses it directly as a condition gets a
     * NullPointerException when it is null.
     */
    public Boolean isNewReward() {
        return newReward;
    }

    public void setNewReward(Boolean newReward) {
        this.newReward = newReward;
    }

    public Long getBusinessLoyaltyId() {
        return businessLoyaltyId;
    }

    public void setBusinessLoyaltyId(Long businessLoyaltyId) {
        this.businessLoyaltyId = businessLoyaltyId;
    }

    public Long getRewardId() {
        return rewardId;
    }

    public void setRewardId(Long rewardId) {
        this.rewardId = rewardId;
    }

    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRewardDescription() {
        return rewardDescription;
    }

    public void setRewardDescription(String rewardDescription) {
        this.rewardDescription = rewardDescription;
    }

    public String getPreText() {
        return preText;
    }

    public void setPreText(String preText) {
        this.preText = preText;
    }

    public String getPostText() {
        return postText;
    }

    public void setPostText(String postText) {
        this.postText = postText;
    }

    @Override
    public String toString() {
        return "BelvinoLoyaltyReward [newReward=" + newReward
               + ", businessLoyaltyId=" + businessLoyaltyId + ", rewardId="
               + rewardId + ", value=" + value + ", status=" + status
               + ", type=" + type + ", rewardDescription=" + rewardDescription
               + ", preText=" + preText + ", postText=" + postText + "]";
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Keeps the int-then-array layout that createFromParcel expects. For instance, a 120-byte
     * result from Utils.compress goes out as 120 and then those 120 bytes.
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
