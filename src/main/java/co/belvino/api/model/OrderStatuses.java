/*
 * Groups an order's fulfillment status, overall status and transaction status summary, with the
 * overall status starting as OPENED. It crosses Parcels as compressed JSON: writeToParcel
 * serializes and compresses the object through Utils and writes the length and then the bytes.
 * CREATOR reads the length, fills an array of that size, decompresses and parses the result back.
 * Timings and sizes go to the debug log.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class OrderStatuses implements Parcelable {
    private static final String TAG = "OrderStatuses";
    protected FulfillmentStatus fulfillmentStatus;

    /**
     * Starts as OPENED on every instance. When Gson builds the object through the no-arg
     * constructor, JSON without a status key keeps this default.
     */
    protected OrderStatus status = OrderStatus.OPENED;

    protected TransactionStatusSummary transactionStatusSummary;

    public OrderStatuses() {
    }

    /**
     * Overwrites the OPENED default with the argument, so passing null leaves status null.
     */
    public OrderStatuses(FulfillmentStatus fulfillmentStatus, OrderStatus status, TransactionStatusSummary transactionStatusSummary) {
        this();
        this.fulfillmentStatus = fulfillmentStatus;
        this.status = status;
        this.transactionStatusSummary = transactionStatusSummary;
    }

    public FulfillmentStatus getFulfillmentStatus() {
        return fulfillmentStatus;
    }

    public void setFulfillmentStatus(FulfillmentStatus fulfillmentStatus) {
        this.fulfillmentStatus = fulfillmentStatus;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public TransactionStatusSummary getTransactionStatusSummary() {
        return transactionStatusSummary;
    }

    public void setTransactionStatusSummary(TransactionStatusSummary transactionStatusSummary) {
        this.transactionStatusSummary = transactionStatusSummary;
    }

    @Override
    public String toString() {
        return "OrderStatuses [fulfillmentStatus=" + fulfillmentStatus + ", status=" + status + ", transactionStatusSummary=" + transactionStatusSummary
                + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Logs the raw JSON length next to the compressed length, for example size:900
     * compressedSize:300 when compression shrinks the text to a third. On IOException only the
     * stack trace is printed, and the parcel gets nothing from this call.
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

    public static final Parcelable.Creator<OrderStatuses> CREATOR = new Parcelable.Creator<OrderStatuses>() {
        public OrderStatuses[] newArray(int size) {
            return new OrderStatuses[size];
        }

        // The first readInt must match the int written before the array. A failure in decompress
        // or fromJson is caught, and this then returns null instead of an object.
        public OrderStatuses createFromParcel(Parcel source) {
            OrderStatuses object = null;
            long readTime = System.currentTimeMillis();
            int bytesLength = source.readInt();
            byte[] bytes = new byte[bytesLength];
            source.readByteArray(bytes);
            try {
                String jString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + jString.length());

                Gson gson = Utils.getGsonObject();
                object = gson.fromJson(jString, OrderStatuses.class);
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
