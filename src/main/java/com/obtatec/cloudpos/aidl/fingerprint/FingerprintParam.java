/*
 * Carries fingerprint capture settings across a Binder call as a Parcelable. The caller fills it
 * through the setters, writeToParcel flattens the nine fields, and CREATOR rebuilds them on the
 * other side through the Parcel constructor. Fields never set keep their initialisers, so an
 * untouched instance sends zeros except mSecurityLevel, which goes as 4.
 */
package com.obtatec.cloudpos.aidl.fingerprint;

import android.os.Parcel;
import android.os.Parcelable;

public class FingerprintParam implements Parcelable {
    private int width;    //最大采集宽度
    private int height;    //最大采集高度
    private int threshold;   //手指压入的触发阈值
    private long timeOut;    //超时时间
    private int format = 0;     //指纹数据格式　默认模板

    private int compress = 0;     //是否压缩
    private int mSecurityLevel = 4;    //是否验证指纹假指手指
    private int mFingerPosition = 0;    //验证指纹位于第几个通道
    private int mLfdLevel = 0;     //假手指检测等级

    public FingerprintParam() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with timeOut as a long
     * between the ints. Adding, removing or reordering a field on one side only shifts every later
     * read, which gives wrong values rather than an error.
     */
    public FingerprintParam(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        threshold = in.readInt();
        timeOut = in.readLong();
        format = in.readInt();
        compress = in.readInt();
        mSecurityLevel = in.readInt();
        mFingerPosition = in.readInt();
        mLfdLevel = in.readInt();
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setCompress(int compress) {
        this.compress = compress;
    }

    public void setSecurityLevel(int securityLevel) {
        mSecurityLevel = securityLevel;
    }

    public void setFingerPosition(int fingerPosition) {
        mFingerPosition = fingerPosition;
    }

    public void setLfdLevel(int lfdLevel) {
        mLfdLevel = lfdLevel;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getThreshold() {
        return threshold;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public int getFormat() {
        return format;
    }

    public int getCompress() {
        return compress;
    }

    public int getSecurityLevel() {
        return mSecurityLevel;
    }

    public int getFingerPosition() {
        return mFingerPosition;
    }

    public int getLfdLevel() {
        return mLfdLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(threshold);
        dest.writeLong(timeOut);
        dest.writeInt(format);
        dest.writeInt(compress);
        dest.writeInt(mSecurityLevel);
        dest.writeInt(mFingerPosition);
        dest.writeInt(mLfdLevel);
    }

    /**
     * The Parcelable contract requires this field: the platform finds it by name to unmarshal
     * instances, so it must stay public static final and be named CREATOR.
     */
    public static final Creator<FingerprintParam> CREATOR = new Creator<FingerprintParam>() {
        @Override
        public FingerprintParam createFromParcel(Parcel source) {
            return new FingerprintParam(source);
        }

        @Override
        public FingerprintParam[] newArray(int size) {
            return new FingerprintParam[size];
        }
    };
}
