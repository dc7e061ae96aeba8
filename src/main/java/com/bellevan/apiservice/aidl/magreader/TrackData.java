package com.bellevan.apiservice.aidl.magreader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The three tracks of a swiped card, as the service's magnetic reader hands them over.
 */
public class TrackData implements Parcelable {

    public static final Creator<TrackData> CREATOR = new Creator<TrackData>() {
        @Override
        public TrackData createFromParcel(Parcel in) {
            return new TrackData(in);
        }

        @Override
        public TrackData[] newArray(int size) {
            return new TrackData[size];
        }
    };
    private String mTrack1Data;
    private String mTrack2Data;
    private String mTrack3Data;

    public TrackData() {

    }

    protected TrackData(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mTrack1Data = in.readString();
        mTrack2Data = in.readString();
        mTrack3Data = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTrack1Data);
        dest.writeString(mTrack2Data);
        dest.writeString(mTrack3Data);
    }

    public String getmTrack1Data() {
        return mTrack1Data;
    }

    public void setmTrack1Data(String mTrack1Data) {
        this.mTrack1Data = mTrack1Data;
    }

    public String getmTrack2Data() {
        return mTrack2Data;
    }

    public void setmTrack2Data(String mTrack2Data) {
        this.mTrack2Data = mTrack2Data;
    }

    public String getmTrack3Data() {
        return mTrack3Data;
    }

    public void setmTrack3Data(String mTrack3Data) {
        this.mTrack3Data = mTrack3Data;
    }
}
