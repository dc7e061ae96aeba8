/*
 * Holds one snapshot of printer status values behind plain getters and setters, and toString
 * renders each field on its own "name = value" line ending in a newline.
 */
package com.bellevan.library.smartpos.printer;

public class PrintStatus {

    /**
     * A boxed Boolean, so it stays null until set, and toString then prints "null".
     */
    private Boolean mIsHavePaper;
    private int mTemperature;
    private int mGray;
    /**
     * Despite the flag-like name this is an int, and the class gives its values no meaning.
     */
    private int mIsLowBattery;

    public Boolean getmIsHavePaper() {
        return mIsHavePaper;
    }

    public void setmIsHavePaper(Boolean mIsHavePaper) {
        this.mIsHavePaper = mIsHavePaper;
    }

    public int getmTemperature() {
        return mTemperature;
    }

    public void setmTemperature(int mTemperature) {
        this.mTemperature = mTemperature;
    }

    public int getmGray() {
        return mGray;
    }

    public void setmGray(int mGray) {
        this.mGray = mGray;
    }

    public int getmIsLowBattery() {
        return mIsLowBattery;
    }

    public void setmIsLowBattery(int mIsLowBattery) {
        this.mIsLowBattery = mIsLowBattery;
    }

    @Override
    public String toString(){
        return "mIsHavePaper = " + mIsHavePaper +
                "\nmTemperature = " + mTemperature +
                "\nmGray = " + mGray +
                "\nmIsLowBattery = " + mIsLowBattery + "\n";
    }
}
