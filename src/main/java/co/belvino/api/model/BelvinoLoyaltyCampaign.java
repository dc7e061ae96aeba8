/*
 * Holds one loyalty campaign's figures and texts in nullable fields and carries the object across
 * Android Parcel boundaries as JSON. writeToParcel turns the whole object into JSON with the
 * shared Gson instance from Utils and passes that text through Utils.compress. It then writes the
 * byte count followed by the byte array. CREATOR.createFromParcel reads those two items in the
 * same order, runs Utils.decompress and has Gson rebuild a new instance from the JSON. Both
 * directions log their elapsed milliseconds and sizes under TAG.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class BelvinoLoyaltyCampaign implements Parcelable {

    private final static String TAG = BelvinoLoyaltyCampaign.class.getSimpleName();

    /**
     * Parcelable needs a public static CREATOR for the framework to rebuild instances, and its
     * reads must mirror writeToParcel item for item.
     */
    public static final Creator<BelvinoLoyaltyCampaign> CREATOR = new Creator<BelvinoLoyaltyCampaign>() {

        @Override
        public BelvinoLoyaltyCampaign[] newArray(int size) {
            return new BelvinoLoyaltyCampaign[size];
        }

        @Override
        public BelvinoLoyaltyCampaign createFromParcel(Parcel in) {
            // The elapsed time logged below covers the parcel reads, the decode and the Gson
            // parse, in wall-clock milliseconds.
            long startTime = System.currentTimeMillis();
            // The leading int is the byte count written by writeToParcel. The array is sized from
            // it because Parcel.readByteArray throws when the target array's length differs from
            // the length stored with the array.
            byte[] bytes = new byte[in.readInt()];
            in.readByteArray(bytes);
            BelvinoLoyaltyCampaign obj = null;
            // Only decoding and parsing sit inside this try; the two parcel reads above are
            // outside it.
            try {
                String json = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + json.length());
                Gson gson = Utils.getGsonObject();
                // Gson creates a new instance and fills its fields from the JSON keys; a key
                // absent from the JSON leaves its field null.
                obj = gson.fromJson(json, BelvinoLoyaltyCampaign.class);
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
     * All numeric fields are boxed Longs that start null, so any of them can be null after the
     * empty constructor or after parsing JSON that lacks the key; unboxing one into a long would
     * then throw NullPointerException.
     */
    protected Long businessLoyaltyId;
    protected Long points;
    protected Long pointsRequired;
    protected Long totalPoints;
    protected Long totalVisits;
    protected Long totalSpend;
    protected Long lastIncrement;
    protected String campaignName;
    protected String campaignDescription;
    protected String loyaltyType;
    protected String tier;
    protected String nextTier;
    protected String loyaltyUnit;
    protected String rewardDescription;
    
    /**
     * Assigns every field from its argument after this() runs the empty constructor, which sets
     * nothing.
     */
    public BelvinoLoyaltyCampaign(Long businessLoyaltyId, Long points,
        Long pointsRequired, Long totalPoints, Long totalVisits,
        Long totalSpend, Long lastIncrement, String campaignName,
        String campaignDescription, String loyaltyType, String tier,
        String nextTier, String loyaltyUnit, String rewardDescription) {
        this();
        this.businessLoyaltyId = businessLoyaltyId;
        this.points = points;
        this.pointsRequired = pointsRequired;
        this.totalPoints = totalPoints;
        this.totalVisits = totalVisits;
        this.totalSpend = totalSpend;
        this.lastIncrement = lastIncrement;
        this.campaignName = campaignName;
        this.campaignDescription = campaignDescription;
        this.loyaltyType = loyaltyType;
        this.tier = tier;
        this.nextTier = nextTier;
        this.loyaltyUnit = loyaltyUnit;
        this.rewardDescription = rewardDescription;
    }

    /**
     * Leaves every field null; the full constructor chains to it.
     */
    public BelvinoLoyaltyCampaign() {}
    
    public Long getBusinessLoyaltyId() {
        return businessLoyaltyId;
    }

    public void setBusinessLoyaltyId(Long businessLoyaltyId) {
        this.businessLoyaltyId = businessLoyaltyId;
    }

    public Long getPoints() {
        return points;
    }

    public void setPoints(Long points) {
        this.points = points;
    }

    public Long getPointsRequired() {
        return pointsRequired;
    }

    public void setPointsRequired(Long pointsRequired) {
        this.pointsRequired = pointsRequired;
    }

    public Long getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(Long totalPoints) {
        this.totalPoints = totalPoints;
    }

    public Long getTotalVisits() {
        return totalVisits;
    }

    public void setTotalVisits(Long totalVisits) {
        this.totalVisits = totalVisits;
    }

    public Long getTotalSpend() {
        return totalSpend;
    }

    public void setTotalSpend(Long totalSpend) {
        this.totalSpend = totalSpend;
    }

    public Long getLastIncrement() {
        return lastIncrement;
    }

    public void setLastIncrement(Long lastIncrement) {
        this.lastIncrement = lastIncrement;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public String getCampaignDescription() {
        return campaignDescription;
    }

    public void setCampaignDescription(String campaignDescription) {
        this.campaignDescription = campaignDescription;
    }

    public String getLoyaltyType() {
        return loyaltyType;
    }

    public void setLoyaltyType(String loyaltyType) {
        this.loyaltyType = loyaltyType;
    }

    public String getTier() {
        return tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public String getNextTier() {
        return nextTier;
    }

    public void setNextTier(String nextTier) {
        this.nextTier = nextTier;
    }

    public String getLoyaltyUnit() {
        return loyaltyUnit;
    }

    public void setLoyaltyUnit(String loyaltyUnit) {
        this.loyaltyUnit = loyaltyUnit;
    }

    public String getRewardDescription() {
        return rewardDescription;
    }

    public void setRewardDescription(String rewardDescription) {
        this.rewardDescription = rewardDescription;
    }

    /**
     * Built by plain concatenation, so null fields print as the word null.
     */
    @Override
    public String toString() {
        return "BelvinoLoyaltyCampaign [businessLoyaltyId=" + businessLoyaltyId
               + ", points=" + points + ", pointsRequired=" + pointsRequired
               + ", totalPoints=" + totalPoints + ", totalVisits="
               + totalVisits + ", totalSpend=" + totalSpend
               + ", lastIncrement=" + lastIncrement + ", campaignName="
               + campaignName + ", campaignDescription=" + campaignDescription
               + ", loyaltyType=" + loyaltyType + ", tier=" + tier
               + ", nextTier=" + nextTier + ", loyaltyUnit=" + loyaltyUnit
               + ", rewardDescription=" + rewardDescription + "]";
    }

    /**
     * Returns 0 because the parcel holds only an int and a byte array, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Writes two items in a fixed order, the byte count and then the byte array, which
     * createFromParcel reads back in that same order. For example, if Utils.compress returns 300
     * bytes for the JSON, the parcel gets the int 300 followed by those 300 bytes.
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
