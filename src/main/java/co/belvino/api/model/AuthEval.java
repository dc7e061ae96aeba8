/*
 * Holds one authorization evaluation result (operations, resource name and status) so it can be
 * passed between Android components as a Parcelable. writeToParcel converts the whole object to
 * JSON with the shared Gson from Utils, compresses that string, and writes the byte count followed
 * by the bytes. CREATOR reads the same two items in the same order, decompresses them and parses
 * the JSON into a new instance. Both directions log elapsed milliseconds and sizes at debug level.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class AuthEval implements Parcelable {

    private static final String TAG = "AuthEval";

    /**
     * The OPERATIONS that match the AUTHORIZATION
     */
    protected List<String> ops;

    /**
     * The name of the matching RESOURCE
     */
    protected String resource;

    /**
     * The name of the matching STATUS
     */
    protected String status;

    /**
     * Stores the given references as they are, so the ops list stays shared with the caller and
     * later changes to it show up in any later parcel.
     */
    public AuthEval(List<String> ops, String resource, String status) {
        this();
        this.ops = ops;
        this.resource = resource;
        this.status = status;
    }

    /**
     * Gson builds instances through this constructor when CREATOR parses JSON, then fills the
     * fields reflectively.
     */
    public AuthEval() {
    }

    public List<String> getOps() {
        return ops;
    }

    public void setOps(List<String> ops) {
        this.ops = ops;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AuthEval [ops=" + ops + ", resource=" + resource + ", status=" + status + "]";
    }

    @Override
    public int describeContents() {
        // Zero, because the flattened form holds only an int and a byte array and no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The measured span covers JSON conversion, compression and both parcel writes.
        long start = System.currentTimeMillis();
        try {
            Gson gson = Utils.getGsonObject();
            String jString = gson.toJson(this);
            byte[] compressedInfo = Utils
                    .compress(jString);
            // The length goes first so the reader can size its array before calling readByteArray,
            // so writer and CREATOR must keep this int-then-bytes order.
            parcel.writeInt(compressedInfo.length);
            parcel.writeByteArray(compressedInfo);
            long end = System.currentTimeMillis();
            long diffInMilliSec = end - start;
            // jString.length() counts characters, not bytes: a 120-character JSON compressed to 90
            // bytes logs size:120 compressedSize:90.
            Log.d(TAG, " MEASURE_TIME Total write time " + diffInMilliSec + " size:" + jString.length() + " compressedSize:" + compressedInfo.length);
        } catch (IOException e) {
            // An IOException from compression is printed here and does not reach the caller.
            e.printStackTrace();
        }

    }

    public static final Creator<AuthEval> CREATOR = new Creator() {
        public AuthEval[] newArray(int size) {
            // Returns an array of size nulls, as the Parcelable contract expects.
            return new AuthEval[size];
        }

        public AuthEval createFromParcel(Parcel source) {

            AuthEval authEval;
            long start = System.currentTimeMillis();
            // Reads in the writer's order: the byte count N first, then N bytes into an array
            // sized from it.
            int compressedLength = source.readInt();
            byte[] compressedInfo = new byte[compressedLength];
            source.readByteArray(compressedInfo);
            // Only decompression and parsing sit inside the try, and any exception there is
            // printed and turned into a null result.
            try {
                String jString = Utils
                        .decompress(compressedInfo);
                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedInfo.length + " json size:" + jString.length());
                Gson gson = Utils.getGsonObject();
                authEval = gson.fromJson(jString, AuthEval.class);
                Log.d(TAG, " Gson Json string size:" + jString.length());
                long end = System.currentTimeMillis();
                long diffInMilliSec = end - start;
                Log.d(TAG, " MEASURE_TIME Total read time " + diffInMilliSec);
                return authEval;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
    };
}
