package com.android.sublcdlibrary;

/**
 * 副屏通讯失败
 */
public class SubLcdException extends Exception {
    public SubLcdException(String message) {
        super(message);
    }
}
