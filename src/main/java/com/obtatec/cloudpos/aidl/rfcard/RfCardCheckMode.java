package com.obtatec.cloudpos.aidl.rfcard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * RF card check mode 
 *
 */
public enum RfCardCheckMode implements Parcelable {

    /**
     *  only check the existence of cards
     */
    MODE_DEFAULT(0x00),
    /**
     * Check the existence of the card, and REQA if it freezd into HALT state, 
     * have ATS reset wake up.
     */
    MODE_CHECK_AND_RESET(0x01);

    /**
     * Numeric code that RfCardValue stores and compares. The parcel carries the constant name, not
     * this code.
     */
    int mode;

    private RfCardCheckMode(int mode) {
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
        // Sent by name, so renaming a constant breaks unparcelling on the other side. valueOf
        // throws on a name it does not know.
        dest.writeString(name());
    }

    public static final Creator<RfCardCheckMode> CREATOR = new Creator<RfCardCheckMode>() {

        @Override
        public RfCardCheckMode[] newArray(int size) {
            return new RfCardCheckMode[size];
        }

        @Override
        public RfCardCheckMode createFromParcel(Parcel source) {
            return RfCardCheckMode.valueOf(source.readString());
        }
    };
}
