/*
 * Lists three increment modes, each with a numeric code returned by getMode, and parcels a
 * constant by its name rather than its code.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum IncreaseMode implements Parcelable {
    /* no increment */
    INCREASE_MODE_NULL(0x00),
    /* increment before */
    INCREASE_MODE_BEFORE(0x01),
    /* increment after */
    INCREASE_MODE_AFTER(0x02);

    int mode;

    private IncreaseMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel looks the name up with valueOf, so an unknown or renamed constant makes
        // the receiving side throw IllegalArgumentException; the numeric code is never sent.
        dest.writeString(this.name());
    }

    public static final Creator<IncreaseMode> CREATOR = new Creator<IncreaseMode>() {
        @Override
        public IncreaseMode createFromParcel(Parcel source) {
            return IncreaseMode.valueOf(source.readString());
        }

        @Override
        public IncreaseMode[] newArray(int size) {
            return new IncreaseMode[size];
        }
    };

}
