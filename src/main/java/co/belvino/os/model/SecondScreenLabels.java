package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

/**
 * Labels (texts) of the second screen's prompts and buttons. It crosses process boundaries as the other models do: a length int, then the
 * Utils.compress output of its Gson JSON.
 */
public class SecondScreenLabels implements Parcelable {

    private static final String TAG = "SecondScreenLabels";

    public SecondScreenLabels() {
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

    public static final Parcelable.Creator<SecondScreenLabels> CREATOR = new Parcelable.Creator<SecondScreenLabels>() {
        @Override
        public SecondScreenLabels[] newArray(int size) {
            return new SecondScreenLabels[size];
        }

        // A payload that can't be decompressed or parsed gives null.
        @Override
        public SecondScreenLabels createFromParcel(Parcel source) {
            byte[] compressed = new byte[source.readInt()];
            source.readByteArray(compressed);
            try {
                String json = Utils.decompress(compressed);
                return Utils.getGsonObject().fromJson(json, SecondScreenLabels.class);
            } catch (Exception e) {
                Log.e(TAG, "createFromParcel", e);
                return null;
            }
        }
    };
}
