package com.bellevan.library.smartpos.pin;

/**
 * Handed with the PIN settings to PinSeting.getSafeKeyboard, which measures the buttons itself;
 * the SDK calls nothing on it.
 */
public interface GetRegionCallBack {
}
