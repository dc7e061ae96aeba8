/*
 * Holds the same status record as StatusPrinter without the low-battery value, and passes it
 * between processes as a Parcelable. The parcel layout is paper (via writeValue), then
 * temperature, then gray, and the constructor and readFromParcel read in that order. The two
 * classes' layouts differ by one trailing int, so each parcel must be read back with the class
 * that wrote it.
 */
package com.bellevan.apiservice.aidl.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * StatusPrinterF100
 *
 */
public class StatusPrinterF100 implements Parcelable {

    /**
     * Boxed Boolean so null can be stored; writeValue keeps a null through the parcel.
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


    public StatusPrinterF100() {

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
    }

    /**
     * Called by CREATOR; its read order must match writeToParcel exactly.
     */
    protected StatusPrinterF100(Parcel in) {
        this.mIsHavePaper = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mTemperature = in.readInt();
        this.mGray = in.readInt();
    }

    public static final Parcelable.Creator<StatusPrinterF100> CREATOR = new Parcelable.Creator<StatusPrinterF100>() {
        @Override
        public StatusPrinterF100 createFromParcel(Parcel source) {
            return new StatusPrinterF100(source);
        }

        @Override
        public StatusPrinterF100[] newArray(int size) {
            return new StatusPrinterF100[size];
        }
    };

    /**
     * Refills this instance in place, using the same read order as the constructor.
     */
    public void readFromParcel(Parcel in) {
        this.mIsHavePaper = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mTemperature = in.readInt();
        this.mGray = in.readInt();
    }

}
