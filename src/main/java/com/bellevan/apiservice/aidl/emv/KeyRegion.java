package com.bellevan.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One key (or the whole keyboard) of the on-screen pinpad: its screen rectangle and its type
 * (0 keyboard, 1 OK, 2 delete, 4 cancel, 5 digit, as PinSeting gives them).
 */
public class KeyRegion implements Parcelable {

    public static final Creator<KeyRegion> CREATOR = new Creator<KeyRegion>() {
        @Override
        public KeyRegion createFromParcel(Parcel in) {
            return new KeyRegion(in);
        }

        @Override
        public KeyRegion[] newArray(int size) {
            return new KeyRegion[size];
        }
    };
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;
    private int mKeyType;

    public KeyRegion(int left, int top, int right, int bottom, int keyType) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        mKeyType = keyType;
    }

    protected KeyRegion(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mLeft = in.readInt();
        mTop = in.readInt();
        mRight = in.readInt();
        mBottom = in.readInt();
        mKeyType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mLeft);
        dest.writeInt(mTop);
        dest.writeInt(mRight);
        dest.writeInt(mBottom);
        dest.writeInt(mKeyType);
    }

    public int getLeft() {
        return mLeft;
    }

    public int getTop() {
        return mTop;
    }

    public int getRight() {
        return mRight;
    }

    public int getBottom() {
        return mBottom;
    }

    public int getKeyType() {
        return mKeyType;
    }
}
