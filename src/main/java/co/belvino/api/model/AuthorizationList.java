/*
 * Carries an inclusion or exclusion rule over a list of entity UUIDs and flattens it for Android
 * parcels. The write side serializes the object to JSON through the Utils Gson instance,
 * compresses it, and writes a length int plus the compressed bytes. The static CREATOR reverses
 * those steps in the same order to rebuild a fresh object. Timing and sizes are logged at debug
 * level on both sides.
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

public class AuthorizationList implements Parcelable {

    private static final String TAG = "AuthorizationList";

    /**
     * Defines whether the corresponding list of entities should be INCLUDED or EXCLUDED
     */
    protected AuthorizationListType type;

    /**
     * List of IDs of entities
     */
    protected List<UUID> ids;

    /**
     * Keeps the caller's list reference rather than a copy, and neither argument is checked for
     * null.
     */
    public AuthorizationList(AuthorizationListType type, List<UUID> ids) {
        this();
        this.type = type;
        this.ids = ids;
    }

    /**
     * Used by Gson to create the object before it sets type and ids from the JSON.
     */
    public AuthorizationList() {
    }

    public AuthorizationListType getType() {
        return type;
    }

    public void setType(AuthorizationListType type) {
        this.type = type;
    }

    public List<UUID> getIds() {
        return ids;
    }

    public void setIds(List<UUID> ids) {
        this.ids = ids;
    }

    @Override
    public String toString() {
        return "AuthorizationList [type=" + type + ", ids=" + ids + "]";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, only an int and a byte array.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        long start = System.currentTimeMillis();
        try {
            Gson gson = Utils.getGsonObject();
            String jString = gson.toJson(this);
            byte[] compressedInfo = Utils
                    .compress(jString);
            // This int must precede the bytes: createFromParcel reads it first to allocate the
            // receiving array.
            parcel.writeInt(compressedInfo.length);
            parcel.writeByteArray(compressedInfo);
            long end = System.currentTimeMillis();
            long diffInMilliSec = end - start;
            Log.d(TAG, " MEASURE_TIME Total write time " + diffInMilliSec + " size:" + jString.length() + " compressedSize:" + compressedInfo.length);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static final Creator<AuthorizationList> CREATOR = new Creator() {
        // Each slot starts as null.
        public AuthorizationList[] newArray(int size) {
            return new AuthorizationList[size];
        }

        public AuthorizationList createFromParcel(Parcel source) {

            AuthorizationList authorizationList;
            long start = System.currentTimeMillis();
            // With a written count of 64, a 64-byte array is allocated and readByteArray fills it,
            // matching the writer's layout.
            int compressedLength = source.readInt();
            byte[] compressedInfo = new byte[compressedLength];
            source.readByteArray(compressedInfo);

            // If decompressing or parsing throws, the stack trace is printed and createFromParcel
            // returns null.
            try {
                String jString = Utils
                        .decompress(compressedInfo);
                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedInfo.length + " json size:" + jString.length());
                Gson gson = Utils.getGsonObject();
                authorizationList = gson.fromJson(jString, AuthorizationList.class);
                Log.d(TAG, " Gson Json string size:" + jString.length());
                long end = System.currentTimeMillis();
                long diffInMilliSec = end - start;
                Log.d(TAG, " MEASURE_TIME Total read time " + diffInMilliSec);
                return authorizationList;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
    };
}
