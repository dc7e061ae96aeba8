/*
 * Pairs a returned Order with a partial flag and carries the pair across a Parcel as compressed
 * JSON. writeToParcel serializes the whole object, nested order included, with the shared Gson
 * from Utils, compresses it and writes the length and then the bytes. CREATOR must read them back
 * in that order to rebuild the object.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class OrderReturn implements Parcelable {
    private static final String TAG = "OrderReturn";
    protected Boolean partial;

    protected Order returnOrder;

    public OrderReturn(Boolean partial, Order returnOrder) {
        this();
        this.partial = partial;
        this.returnOrder = returnOrder;
    }

    public OrderReturn() {
    }

    /**
     * Returns the Boolean wrapper, which is null until set, so a caller that unboxes it in a
     * condition gets a NullPointerException.
     */
    public Boolean isPartial() {
        return partial;
    }

    public void setPartial(Boolean partial) {
        this.partial = partial;
    }

    public Order getReturnOrder() {
        return returnOrder;
    }

    public void setReturnOrder(Order returnOrder) {
        this.returnOrder = returnOrder;
    }

    @Override
    public String toString() {
        return "OrderReturn [partial=" + partial + ", returnOrder=" + returnOrder + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int length goes first because the reader allocates its array from it. An IOException
     * from compress is only printed, which leaves no length or bytes in the parcel.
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

    public static final Parcelable.Creator<OrderReturn> CREATOR = new Parcelable.Creator<OrderReturn>() {
        public OrderReturn[] newArray(int size) {
            return new OrderReturn[size];
        }

        // Returns null when decompress or fromJson throws. A mismatch between the read length and
        // the array stored by writeByteArray surfaces from readByteArray, which sits outside the
        // try.
        public OrderReturn createFromParcel(Parcel source) {
            OrderReturn object = null;
            long readTime = System.currentTimeMillis();
            int bytesLength = source.readInt();
            byte[] bytes = new byte[bytesLength];
            source.readByteArray(bytes);
            try {
                String jString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + jString.length());

                Gson gson = Utils.getGsonObject();
                object = gson.fromJson(jString, OrderReturn.class);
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
