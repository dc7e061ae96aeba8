/*
 * Holds loyalty data (a list of campaigns, a list of rewards, a numeric id and an external id) and
 * makes it Parcelable by turning the whole object into JSON instead of writing each field.
 * writeToParcel serializes with the Gson instance from Utils, runs the text through Utils.compress
 * and writes the compressed length followed by the bytes. CREATOR reads them in that same order,
 * decompresses and parses the text back into a new object. Both directions log elapsed
 * milliseconds and sizes under TAG.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class BelvinoLoyalty implements Parcelable {
    private static final String TAG = "BelvinoLoyalty";
    /**
     * The getter and setter pass this list by reference, so a caller that edits the returned list
     * edits this object; it is null after the no-arg constructor.
     */
    protected List<BelvinoLoyaltyCampaign> loyalty;

    protected List<BelvinoLoyaltyReward> reward;

    protected Long loyaltyId;
    protected String externalId;

    public BelvinoLoyalty(List<BelvinoLoyaltyCampaign> loyalty, List<BelvinoLoyaltyReward> reward, Long loyaltyId, String externalId) {
        this();
        this.loyalty = loyalty;
        this.reward = reward;
        this.loyaltyId = loyaltyId;
        this.externalId = externalId;
    }

    public BelvinoLoyalty() {
    }

    public List<BelvinoLoyaltyCampaign> getLoyalty() {
        return loyalty;
    }

    public void setLoyalty(List<BelvinoLoyaltyCampaign> loyalty) {
        this.loyalty = loyalty;
    }

    public List<BelvinoLoyaltyReward> getReward() {
        return reward;
    }

    public void setReward(List<BelvinoLoyaltyReward> reward) {
        this.reward = reward;
    }

    public Long getLoyaltyId() {
        return loyaltyId;
    }

    public void setLoyaltyId(Long loyaltyId) {
        this.loyaltyId = loyaltyId;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    @Override
    public String toString() {
        return "BelvinoLoyalty [loyalty=" + loyalty + ", reward=" + reward + ", loyaltyId=" + loyaltyId
                + ", externalId=" + externalId + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes an int length before the array so createFromParcel can size its buffer. For example,
     * 1200 characters of JSON compressed to 400 bytes go out as 400 and then the 400-byte array.
     * When compress throws IOException, the trace is printed and nothing reaches the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long writeTime = System.currentTimeMillis();

        try {
            String jString;
            Gson gson = Utils.getGsonObject();
            jString = gson.toJson(this);
            byte[] bytes = Utils.compress(jString);
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
            long stopTime = System.currentTimeMillis();
            long elapsedTime = stopTime - writeTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + jString.length() + " compressedSize:" + bytes.length);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<BelvinoLoyalty> CREATOR = new Parcelable.Creator<BelvinoLoyalty>() {
        public BelvinoLoyalty[] newArray(int size) {
            return new BelvinoLoyalty[size];
        }

        // Returns null instead of throwing when decompress or fromJson fails, because the catch
        // takes every Exception. readInt and readByteArray run outside it, so their failures still
        // propagate.
        public BelvinoLoyalty createFromParcel(Parcel source) {
            BelvinoLoyalty object = null;
            long readTime = System.currentTimeMillis();
            int bytesLength = source.readInt();
            byte[] bytes = new byte[bytesLength];
            source.readByteArray(bytes);
            try {
                String jString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + jString.length());

                Gson gson = Utils.getGsonObject();
                object = gson.fromJson(jString, BelvinoLoyalty.class);
                Log.d(TAG, " Gson Json string size:" + jString.length());

                long stopTime = System.currentTimeMillis();
                long elapsedTime = stopTime - readTime;
                Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return object;
        }
    };


}
