package com.bralarex.sdk.barcodeprinter.util;

/**
 * Holder used as an out parameter: the callee sets value.
 */
public final class RefObject<T> {

    public T value;

    public RefObject(T refArg) {
        value = refArg;
    }
}
