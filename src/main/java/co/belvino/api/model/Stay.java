package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

/**
 * A lodging stay (folio) and its charges. It crosses process boundaries as the other models do: a length int, then the
 * Utils.compress output of its Gson JSON.
 */
public class Stay implements Parcelable {

    private static final String TAG = "Stay";

    public Stay() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            Gson gson = Utils.getGsonObject();
            String json = gson.toJson(this);
            byte[] compressed = Utils.compress(json);
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
        } catch (IOException e) {
            Log.e(TAG, "writeToParcel", e);
        }
    }

    public static final Parcelable.Creator<Stay> CREATOR = new Parcelable.Creator<Stay>() {
        @Override
        public Stay[] newArray(int size) {
            return new Stay[size];
        }

        // A payload that can't be decompressed or parsed gives null.
        @Override
        public Stay createFromParcel(Parcel source) {
            byte[] compressed = new byte[source.readInt()];
            source.readByteArray(compressed);
            try {
                String json = Utils.decompress(compressed);
                return Utils.getGsonObject().fromJson(json, Stay.class);
            } catch (Exception e) {
                Log.e(TAG, "createFromParcel", e);
                return null;
            }
        }
    };
}
