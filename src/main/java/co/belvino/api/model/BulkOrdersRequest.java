/*
 * Describes a request to create orders in bulk: how many per time window, window length, cash
 * share, sample cards, start and end times, employee and device, card transaction action and
 * store. The class only stores and transports these values; it neither validates nor acts on them.
 * Parceling serializes the whole object, nested cards included, to JSON with the Gson from Utils,
 * compresses it and writes a length followed by the bytes. CREATOR reads them back in that order
 * and rebuilds the request, returning null if decompression or parsing throws. Both directions log
 * timing and sizes at debug level.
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

public class BulkOrdersRequest implements Parcelable {

    private static final String TAG = "BulkOrdersRequest";

    /**
     * number of orders created per time window
     */
    protected Integer orderCountPerTimeWindow;

    /**
     * time window in seconds after which a new set of orders are created
     */
    protected Integer timeWindowInSec;

    /**
     * percentage of requests with cash payment mix
     */
    protected Integer cashOrdersPercent;

    /**
     * sample card details
     */
    protected List<Card> cards;

    /**
     * starting time
     */
    protected Long startTimeSec;

    /**
     * ending time
     */
    protected Long endTimeSec;

    /**
     * Stored and serialized like the other fields; no code in this class reads it.
     */
    protected Long employeeUserId;

    /**
     * Passed through to the JSON unchanged.
     */
    protected String storeDeviceId;

    /**
     * action for the card transactions
     */
    protected TransactionAction cardTxnsAction;

    /**
     * specifies the StoreId
     */
    protected UUID storeId;

    /**
     * Ten positional arguments, several sharing a type (three Integer, three Long), so swapping
     * two of them still compiles; values are stored without checks, e.g. a cashOrdersPercent
     * outside 0 to 100 is accepted.
     */
    public BulkOrdersRequest(Integer orderCountPerTimeWindow, Integer timeWindowInSec, Integer cashOrdersPercent, List<Card> cards, Long startTimeSec, Long endTimeSec, Long employeeUserId, String storeDeviceId, TransactionAction cardTxnsAction, UUID storeId) {
        this();
        this.orderCountPerTimeWindow = orderCountPerTimeWindow;
        this.timeWindowInSec = timeWindowInSec;
        this.cashOrdersPercent = cashOrdersPercent;
        this.cards = cards;
        this.startTimeSec = startTimeSec;
        this.endTimeSec = endTimeSec;
        this.employeeUserId = employeeUserId;
        this.storeDeviceId = storeDeviceId;
        this.cardTxnsAction = cardTxnsAction;
        this.storeId = storeId;
    }

    /**
     * Gson constructs the request through this constructor and then sets each field from the JSON.
     */
    public BulkOrdersRequest() {
    }

    public Integer getOrderCountPerTimeWindow() {
        return orderCountPerTimeWindow;
    }

    public void setOrderCountPerTimeWindow(Integer orderCountPerTimeWindow) {
        this.orderCountPerTimeWindow = orderCountPerTimeWindow;
    }

    public Integer getTimeWindowInSec() {
        return timeWindowInSec;
    }

    public void setTimeWindowInSec(Integer timeWindowInSec) {
        this.timeWindowInSec = timeWindowInSec;
    }

    public Integer getCashOrdersPercent() {
        return cashOrdersPercent;
    }

    public void setCashOrdersPercent(Integer cashOrdersPercent) {
        this.cashOrdersPercent = cashOrdersPercent;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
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

    public Long getEmployeeUserId() {
        return employeeUserId;
    }

    public void setEmployeeUserId(Long employeeUserId) {
        this.employeeUserId = employeeUserId;
    }

    public String getStoreDeviceId() {
        return storeDeviceId;
    }

    public void setStoreDeviceId(String storeDeviceId) {
        this.storeDeviceId = storeDeviceId;
    }

    public TransactionAction getCardTxnsAction() {
        return cardTxnsAction;
    }

    public void setCardTxnsAction(TransactionAction cardTxnsAction) {
        this.cardTxnsAction = cardTxnsAction;
    }

    public UUID getStoreId() {
        return storeId;
    }

    public void setStoreId(UUID storeId) {
        this.storeId = storeId;
    }

    @Override
    public String toString() {
        return "BulkOrdersRequest [orderCountPerTimeWindow=" + orderCountPerTimeWindow + ", timeWindowInSec=" + timeWindowInSec + ", cashOrdersPercent=" + cashOrdersPercent + ", cards=" + cards + ", startTimeSec=" + startTimeSec + ", endTimeSec=" + endTimeSec + ", employeeUserId=" + employeeUserId + ", storeDeviceId=" + storeDeviceId + ", cardTxnsAction=" + cardTxnsAction + ", storeId=" + storeId + "]";
    }

    @Override
    public int describeContents() {
        // Zero, because only an int and a compressed byte array are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Timing covers JSON conversion of all fields including the cards list, compression and
        // the parcel writes.
        long start = System.currentTimeMillis();
        try {
            Gson gson = Utils.getGsonObject();
            String jString = gson.toJson(this);
            byte[] compressedInfo = Utils
                    .compress(jString);
            // The compressed size is written before the bytes, and createFromParcel depends on
            // that order to size its buffer.
            parcel.writeInt(compressedInfo.length);
            parcel.writeByteArray(compressedInfo);
            long end = System.currentTimeMillis();
            long diffInMilliSec = end - start;
            Log.d(TAG, " MEASURE_TIME Total write time " + diffInMilliSec + " size:" + jString.length() + " compressedSize:" + compressedInfo.length);
        } catch (IOException e) {
            // A failed compression is only printed; the method still returns without error.
            e.printStackTrace();
        }

    }

    public static final Creator<BulkOrdersRequest> CREATOR = new Creator() {
        public BulkOrdersRequest[] newArray(int size) {
            // Returns size null references for the caller to fill.
            return new BulkOrdersRequest[size];
        }

        public BulkOrdersRequest createFromParcel(Parcel source) {

            BulkOrdersRequest bulkOrdersRequest;
            long start = System.currentTimeMillis();
            // The first int read is the byte count, and the array is allocated to exactly that
            // size before readByteArray fills it.
            int compressedLength = source.readInt();
            byte[] compressedInfo = new byte[compressedLength];
            source.readByteArray(compressedInfo);

            // Everything from here to the return is guarded, so a decompression or parse error
            // prints its trace and produces null.
            try {
                String jString = Utils.decompress(compressedInfo);
                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedInfo.length + " json size:" + jString.length());
                Gson gson = Utils.getGsonObject();
                // Gson rebuilds the cards list as Card objects and the storeId as a UUID from the
                // JSON.
                bulkOrdersRequest = gson.fromJson(jString, BulkOrdersRequest.class);
                Log.d(TAG, " Gson Json string size:" + jString.length());
                long end = System.currentTimeMillis();
                long diffInMilliSec = end - start;
                Log.d(TAG, " MEASURE_TIME Total read time " + diffInMilliSec);
                return bulkOrdersRequest;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
    };
}
