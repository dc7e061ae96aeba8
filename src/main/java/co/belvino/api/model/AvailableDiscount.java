/*
 * Describes one discount offer (when it is active, its scope, its type, a percentage or fixed
 * amount, a code and an id) and makes it Parcelable. Parceling does not write the fields one by
 * one: the entire object, nested ActiveTime, DiscountScope and DiscountType included, becomes one
 * JSON string from the shared Gson, is compressed, and is written as a length plus a byte array.
 * CREATOR reads that pair back, decompresses it and lets Gson rebuild the object graph, logging
 * timings along the way.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class AvailableDiscount implements Parcelable {

    private static final String TAG = "AvailableDiscount";

    /**
     * Duration for which time a particular discount is active
     */
    protected ActiveTime when;

    /**
     * defines the scope on which the discount can be applied
     */
    protected DiscountScope scope;

    /**
     * defines the type of discount
     */
    protected DiscountType type;

    /**
     * percentage of discount
     */
    protected Float percentage;

    /**
     * a fixed discounted amount
     */
    protected Long fixed;

    /**
     * discount code
     */
    protected String code;

    /**
     * id of the discount
     */
    protected String id;

    /**
     * All seven values are positional; percentage and fixed are boxed, so either may be null, and
     * this class does not check that the filled one fits type.
     */
    public AvailableDiscount(ActiveTime when, DiscountScope scope, DiscountType type, Float percentage, Long fixed, String code, String id) {
        this();
        this.when = when;
        this.scope = scope;
        this.type = type;
        this.percentage = percentage;
        this.fixed = fixed;
        this.code = code;
        this.id = id;
    }

    /**
     * Gson instantiates through this empty constructor before filling fields from the JSON.
     */
    public AvailableDiscount() {
    }

    public ActiveTime getWhen() {
        return when;
    }

    public void setWhen(ActiveTime when) {
        this.when = when;
    }

    public DiscountScope getScope() {
        return scope;
    }

    public void setScope(DiscountScope scope) {
        this.scope = scope;
    }

    public DiscountType getType() {
        return type;
    }

    public void setType(DiscountType type) {
        this.type = type;
    }

    public Float getPercentage() {
        return percentage;
    }

    public void setPercentage(Float percentage) {
        this.percentage = percentage;
    }

    public Long getFixed() {
        return fixed;
    }

    public void setFixed(Long fixed) {
        this.fixed = fixed;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Nested when, scope and type appear through their own toString, and absent values print
        // as null.
        return "AvailableDiscount [when=" + when + ", scope=" + scope + ", type=" + type + ", percentage=" + percentage + ", fixed=" + fixed + ", code=" + code + ", id=" + id + "]";
    }

    @Override
    public int describeContents() {
        // Returns 0 since only plain data (an int and bytes) is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The timer spans serialization, compression and both writes, and the result only feeds
        // the debug log.
        long start = System.currentTimeMillis();
        try {
            Gson gson = Utils.getGsonObject();
            String jString = gson.toJson(this);
            byte[] compressedInfo = Utils
                    .compress(jString);
            // Writing the compressed size first lets the reader allocate exactly that many bytes
            // before readByteArray.
            parcel.writeInt(compressedInfo.length);
            parcel.writeByteArray(compressedInfo);
            long end = System.currentTimeMillis();
            long diffInMilliSec = end - start;
            Log.d(TAG, " MEASURE_TIME Total write time " + diffInMilliSec + " size:" + jString.length() + " compressedSize:" + compressedInfo.length);
        } catch (IOException e) {
            // A failed compression prints its trace and leaves the caller unaware.
            e.printStackTrace();
        }

    }

    public static final Creator<AvailableDiscount> CREATOR = new Creator() {
        public AvailableDiscount[] newArray(int size) {
            // Returns size empty slots for the framework to populate.
            return new AvailableDiscount[size];
        }

        public AvailableDiscount createFromParcel(Parcel source) {

            AvailableDiscount availableDiscount;
            long start = System.currentTimeMillis();
            // The count is read before the bytes, mirroring writeToParcel; reversing either side
            // breaks the other.
            int compressedLength = source.readInt();
            byte[] compressedInfo = new byte[compressedLength];
            source.readByteArray(compressedInfo);

            // Any exception while decompressing or parsing is printed and yields null instead of a
            // discount.
            try {
                String jString = Utils
                        .decompress(compressedInfo);
                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedInfo.length + " json size:" + jString.length());
                Gson gson = Utils.getGsonObject();
                // Gson rebuilds nested ActiveTime, DiscountScope and DiscountType values from the
                // same JSON.
                availableDiscount = gson.fromJson(jString, AvailableDiscount.class);
                Log.d(TAG, " Gson Json string size:" + jString.length());
                long end = System.currentTimeMillis();
                long diffInMilliSec = end - start;
                Log.d(TAG, " MEASURE_TIME Total read time " + diffInMilliSec);
                return availableDiscount;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
    };
}
