/*
 * Holds a token's authorization results, its raw claims and a business UUID, and passes them
 * between Android components as compressed JSON. writeToParcel serializes everything with the Gson
 * from Utils and writes the length and then the bytes. CREATOR.createFromParcel reads them in that
 * order, decompresses, and parses back into a new instance, or returns null on any failure.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Information associated with a token, including its JWT claims.
 * 
 */
public class TokenInfo implements Parcelable {

    private static final String TAG = TokenInfo.class.getSimpleName();

    public static final Creator<TokenInfo> CREATOR = new Creator<TokenInfo>() {
        public TokenInfo[] newArray(int size) {
            return new TokenInfo[size];
        }

        public TokenInfo createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            // This is the compressed length that writeToParcel wrote; readByteArray throws unless
            // the buffer matches it exactly.
            int length = source.readInt();
            byte[] jsonZ = new byte[length];
            source.readByteArray(jsonZ);

            TokenInfo object = null;
            // Deserialize to object...
            try {
                String jsonStr = Utils.decompress(jsonZ);
                Log.d(TAG, " MEASURE_TIME Received bytes " + jsonZ.length + " json size:" + jsonStr.length());
                Gson gson = Utils.getGsonObject();
                // Under Gson's default Object handling, claim values come back as generic types:
                // numbers as Double, objects as maps and arrays as lists. A claim written as 3600
                // therefore reads back as 3600.0.
                object = gson.fromJson(jsonStr, TokenInfo.class);
                Log.d(TAG, " Gson Json string size:" + jsonStr.length());
                long stopTime = System.currentTimeMillis();
                long elapsedTime = stopTime - startTime;
                Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
            } catch (Exception e) {
                // Decode failures are printed and produce a null result instead of propagating.
                e.printStackTrace();
            }
            return object;
        }
    };

    protected List<AuthEval> authorized;

    /**
     * Values are typed as Object, so callers must check or cast each claim before use.
     */
    protected Map<String, Object> jwtClaims;

    /**
     * Gson carries this UUID as its string form in the JSON.
     */
    protected UUID forBusinessId;

    public TokenInfo(List<AuthEval> authorized, Map<String, Object> jwtClaims, UUID forBusinessId) {
        this();
        this.authorized = authorized;
        this.jwtClaims = jwtClaims;
        this.forBusinessId = forBusinessId;
    }

    public TokenInfo() {

    }

    public List<AuthEval> getAuthorized() {
        return authorized;
    }

    public void setAuthorized(List<AuthEval> authorized) {
        this.authorized = authorized;
    }

    public Map<String, Object> getJwtClaims() {
        return jwtClaims;
    }

    public void setJwtClaims(Map<String, Object> jwtClaims) {
        this.jwtClaims = jwtClaims;
    }

    public UUID getForBusinessId() {
        return forBusinessId;
    }

    public void setForBusinessId(UUID forBusinessId) {
        this.forBusinessId = forBusinessId;
    }

    @Override
    public String toString() {
        // The claims map prints through its own toString, so every claim value appears in this
        // text.
        return "TokenInfo [authorized=" + authorized + ", jwtClaims=" + jwtClaims + ", forBusinessId="
            + forBusinessId
            + "]";
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are present.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Serialize to JSON String format and write
        long startTime = System.currentTimeMillis();
        try {
            Gson gson = Utils.getGsonObject();
            // The authorized list and every claim are embedded in this single JSON string.
            String json = gson.toJson(this);
            byte[] jsonZ = Utils.compress(json);
            // The length goes before the bytes, matching the order in which createFromParcel reads
            // them.
            parcel.writeInt(jsonZ.length);
            parcel.writeByteArray(jsonZ);
            long stopTime = System.currentTimeMillis();
            long elapsedTime = stopTime - startTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + json.length() + " compressedSize:"
                + jsonZ.length);
        } catch (IOException e) {
            // Only IOException is handled; if compress throws, nothing for this object reaches the
            // parcel.
            e.printStackTrace();
        }
    }
}
