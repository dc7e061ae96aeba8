/*
 * Parcelable holding one byte array, written with writeByteArray and read back with
 * createByteArray, so a null payload round-trips as null; CREATOR rebuilds instances through the
 * Parcel constructor.
 */
package br.com.quaneren.posmp_api;

import android.os.Parcel;
import android.os.Parcelable;

public class BytesParcelable implements Parcelable {

    public static final Parcelable.Creator<BytesParcelable> CREATOR =
            new Parcelable.Creator<BytesParcelable>() {
                @Override
                public BytesParcelable createFromParcel(Parcel in) {
                    return new BytesParcelable(in);
                }

                @Override
                public BytesParcelable[] newArray(int size) {
                    return new BytesParcelable[size];
                }
            };

    private byte[] payload;

    public BytesParcelable() {}

    /**
     * Public so an existing instance can be refilled from a parcel; it replaces payload rather
     * than copying into it.
     */
    public void readFromParcel(Parcel in) {
        payload = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(payload);
    }

    protected BytesParcelable(Parcel in) {
        readFromParcel(in);
    }

    public byte[] getPayload() {
        return payload;
    }

}
