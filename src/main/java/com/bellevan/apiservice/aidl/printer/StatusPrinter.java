/*
 * Holds one printer status reading (paper present, temperature, gray level and a low-battery
 * value) and passes it between processes as a Parcelable. writeToParcel, the Parcel constructor
 * and readFromParcel all use the same field order: paper, temperature, gray, low battery. A field
 * added to one of the three must be added at the same position in all three, or every later read
 * shifts onto the wrong value.
 */
package com.bellevan.apiservice.aidl.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * StatusPrinter 状态
 *
 */
public class StatusPrinter implements Parcelable {

    private int mIsLowBattery;           //  是否电量低

    public int getmIsLowBaterry() {
        return mIsLowBattery;
    }

    public void setmIsLowBaterry(int mIsLowBaterry) {
        this.mIsLowBattery = mIsLowBaterry;
    }

    /**
     * Boxed so it can hold null; writeValue and readValue carry a type marker, so a null value
     * survives the round trip.
     */
    private  Boolean mIsHavePaper ;  // 是否有纸
    public Boolean getmIsHavePaper() {
        return mIsHavePaper;
    }

    public void setmIsHavePaper(Boolean mIsHavePaper) {
        this.mIsHavePaper = mIsHavePaper;
    }

    private int mTemperature;           //   温度标记

    public int getmTemperature() {
        return mTemperature;
    }

    public void setmTemperature(int mTemperature) {
        this.mTemperature = mTemperature;
    }

    private int mGray;                  //   灰度


    public int getmGray() {
        return mGray;
    }

    public void setmGray(int mGray) {
        this.mGray = mGray;
    }


    public StatusPrinter() {

    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mIsHavePaper);
        dest.writeInt(this.mTemperature);
        dest.writeInt(this.mGray);
        // Written last to match the read order in the constructor and readFromParcel.
        dest.writeInt(this.mIsLowBattery);
    }

    protected StatusPrinter(Parcel in) {
        this.mIsHavePaper = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mTemperature = in.readInt();
        this.mGray = in.readInt();
        this.mIsLowBattery=in.readInt();
    }

    public static final Parcelable.Creator<StatusPrinter> CREATOR = new Parcelable.Creator<StatusPrinter>() {
        @Override
        public StatusPrinter createFromParcel(Parcel source) {
            return new StatusPrinter(source);
        }

        @Override
        public StatusPrinter[] newArray(int size) {
            return new StatusPrinter[size];
        }
    };

    /**
     * Refills this existing object instead of building a new one, reading in the same order as the
     * Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        this.mIsHavePaper = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mTemperature = in.readInt();
        this.mGray = in.readInt();
        this.mIsLowBattery=in.readInt();
    }

}
