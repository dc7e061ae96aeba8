package com.android.sublcdlibrary;

/**
 * 副屏回传数据的回调
 */
public interface OnSubCallback {
    void onRecive(String data);
}
