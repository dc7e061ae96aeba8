/*
 * Describes an on-screen keypad layout for Parcel transfer: one KeyRegion for the whole keyboard,
 * plus separate lists of KeyRegion entries for the function keys and the number keys. The keyboard
 * region is written with writeParcelable, which records its class name. The two lists are written
 * as typed lists that carry no class name, and they are rebuilt with KeyRegion.CREATOR in
 * function-key then number-key order.
 */
package com.bellevan.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 虚拟键盘区域
 */
public class PinpadRegion implements Parcelable {

    public static final Creator<PinpadRegion> CREATOR = new Creator<PinpadRegion>() {
        @Override
        public PinpadRegion createFromParcel(Parcel in) {
            return new PinpadRegion(in);
        }

        @Override
        public PinpadRegion[] newArray(int size) {
            return new PinpadRegion[size];
        }
    };
    //键盘区域
    private KeyRegion mKeyboardRegion;
    //功能键
    private List<KeyRegion> mFuncKeyList;
    //数字键盘
    private List<KeyRegion> mNumKeyList;

    public KeyRegion getKeyboardRegion() {
        return mKeyboardRegion;
    }

    public void setKeyboardRegion(KeyRegion keyboardRegion) {
        mKeyboardRegion = keyboardRegion;
    }

    public List<KeyRegion> getFuncKeyList() {
        return mFuncKeyList;
    }

    public void setFuncKeyList(List<KeyRegion> funcKeyList) {
        mFuncKeyList = funcKeyList;
    }

    public List<KeyRegion> getNumKeyList() {
        return mNumKeyList;
    }

    public void setNumKeyList(List<KeyRegion> numKeyList) {
        mNumKeyList = numKeyList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null and readParcelable returns null for it, so an unset
        // keyboard region survives the round trip.
        dest.writeParcelable(mKeyboardRegion, flags);
        // For a null list, writeTypedList writes a count of -1, and createTypedArrayList turns
        // that back into null rather than an empty list.
        dest.writeTypedList(mFuncKeyList);
        dest.writeTypedList(mNumKeyList);
    }

    public PinpadRegion() {

    }

    protected PinpadRegion(Parcel in) {
        // KeyRegion's class loader is passed so that the class name stored by writeParcelable can
        // be resolved when the region is read back.
        mKeyboardRegion = in.readParcelable(KeyRegion.class.getClassLoader());
        mFuncKeyList = in.createTypedArrayList(KeyRegion.CREATOR);
        mNumKeyList = in.createTypedArrayList(KeyRegion.CREATOR);
    }
}
