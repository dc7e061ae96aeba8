/*
 * Parcelable record of an int size, a byte array and two single bytes. writeToParcel and the
 * Parcel constructor use the same order (size, data, status, mode) and must change together, since
 * a mismatch shifts every later field. size is carried as given and is not checked against the
 * array length.
 */
package br.com.quaneren.posmp_api;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelPayload implements Parcelable {

    public static final Parcelable.Creator<ParcelPayload> CREATOR =
            new Parcelable.Creator<ParcelPayload>() {
                @Override
                public ParcelPayload createFromParcel(Parcel in) {
                    return new ParcelPayload(in);
                }
                @Override
                public ParcelPayload[] newArray(int size) {
                    return new ParcelPayload[size];
                }
            };

    private int size;

    private byte[] data;

    private byte status;

    private byte mode;

	/**
	 * Leaves size, status and mode at 0 and data null.
	 */
	public ParcelPayload() {
	}

	public int getSize() {
        return size;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.size);
        dest.writeByteArray(this.data);
        dest.writeByte(this.status);
        dest.writeByte(this.mode);
    }

    protected ParcelPayload(Parcel in) {
        this.size = in.readInt();
        this.data = in.createByteArray();
        this.status = in.readByte();
        this.mode = in.readByte();
    }

}
