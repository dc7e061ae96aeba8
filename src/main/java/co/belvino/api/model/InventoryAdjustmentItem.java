/*
 * Represents one line of an inventory adjustment: how many units change, their unit cost, the ids
 * linking it to an adjustment and to an inventory record, and creation and update times. It is
 * parceled as compressed JSON. writeToParcel serializes the fields with the Gson object from
 * Utils, compresses the string, and writes its length and then its bytes. CREATOR reads,
 * decompresses and parses them in that order. A failure while decompressing or parsing makes
 * CREATOR return null, and an IOException while writing is printed and not rethrown.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class InventoryAdjustmentItem implements Parcelable {

    private static final String TAG = "InventoryAdjustmentItem";

    protected Calendar createdAt;
    protected Calendar updatedAt;
    /**
     * unitCost is written inside the same JSON string, so parceling relies on Gson handling
     * CurrencyAmount rather than on that type's own Parcelable support.
     */
    protected CurrencyAmount unitCost;
    /**
     * Boxed Long, so a missing count stays null rather than becoming zero.
     */
    protected Long adjustCount;
    protected String investmentAdjustmentId;
    protected String inventoryId;

    public InventoryAdjustmentItem(Calendar createdAt, Calendar updatedAt, CurrencyAmount unitCost, Long adjustCount, String investmentAdjustmentId, String inventoryId) {
        this();
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.unitCost = unitCost;
        this.adjustCount = adjustCount;
        this.investmentAdjustmentId = investmentAdjustmentId;
        this.inventoryId = inventoryId;
    }

    public InventoryAdjustmentItem() {
    }

    public Calendar getCreatedAt() {
        	return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        	this.createdAt = createdAt;
    }

    public Calendar getUpdatedAt() {
        	return updatedAt;
    }

    public void setUpdatedAt(Calendar updatedAt) {
        	this.updatedAt = updatedAt;
    }

    public CurrencyAmount getUnitCost() {
        	return unitCost;
    }

    public void setUnitCost(CurrencyAmount unitCost) {
        	this.unitCost = unitCost;
    }

    public Long getAdjustCount() {
        	return adjustCount;
    }

    public void setAdjustCount(Long adjustCount) {
        	this.adjustCount = adjustCount;
    }

    public String getInvestmentAdjustmentId() {
        	return investmentAdjustmentId;
    }

    public void setInvestmentAdjustmentId(String investmentAdjustmentId) {
        	this.investmentAdjustmentId = investmentAdjustmentId;
    }

    public String getInventoryId() {
        	return inventoryId;
    }

    public void setInventoryId(String inventoryId) {
        	this.inventoryId = inventoryId;
    }

    @Override
    public String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Null timestamps print as null. Set ones go through the 12-hour pattern, so 21:30 shows
        // as 09:30 PM.
        return "InventoryAdjustmentItem [createdAt=" + (createdAt == null ? "null" : sdf.format(createdAt.getTime())) + ", updatedAt=" + (updatedAt == null ? "null" : sdf.format(updatedAt.getTime())) + ", unitCost=" + unitCost + ", adjustCount=" + adjustCount
                + ", investmentAdjustmentId=" + investmentAdjustmentId + ", inventoryId=" + inventoryId + "]";
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InventoryAdjustmentItem> CREATOR = new Parcelable.Creator<InventoryAdjustmentItem>() {
        public InventoryAdjustmentItem[] newArray(int size) {
            return new InventoryAdjustmentItem[size];
        }

        public InventoryAdjustmentItem createFromParcel(Parcel source) {
            InventoryAdjustmentItem returnObj = null;
            long startTime = System.currentTimeMillis();
            // The int written first sizes the buffer exactly, as readByteArray requires. These
            // reads run before the try block, so their exceptions propagate.
            int length = source.readInt();
            byte[] bytes = new byte[length];
            source.readByteArray(bytes);
            try {
                String jString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + jString.length());
                Gson gson = Utils.getGsonObject();
                // Reached only after decompression succeeds; an exception from either step leaves
                // returnObj null.
                returnObj = gson.fromJson(jString, InventoryAdjustmentItem.class);
                Log.d(TAG, " Gson Json string size:" + jString.length());
                long stopTime = System.currentTimeMillis();
                // The elapsed time covers reading, decompressing and parsing, and is used only for
                // the debug log.
                long elapsedTime = stopTime - startTime;
                Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnObj;
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        long startTime = System.currentTimeMillis();
        try {
            Gson gson = Utils.getGsonObject();
            // Gson converts the instance fields to JSON by reflection, including the nested
            // unitCost.
            String jsonString = gson.toJson(this);
            byte[] compressedBytes = Utils.compress(jsonString);
            // The write order must match createFromParcel: the length first, then the array.
            parcel.writeInt(compressedBytes.length);
            parcel.writeByteArray(compressedBytes);
            long stopTime = System.currentTimeMillis();
            long elapsedTime = stopTime - startTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + jsonString.length()
                    + " compressedSize:" + compressedBytes.length);
        } catch (IOException e) {
            // Only IOException is handled. When it occurs, nothing for this object reaches the
            // parcel.
            e.printStackTrace();
        }
    }

}
