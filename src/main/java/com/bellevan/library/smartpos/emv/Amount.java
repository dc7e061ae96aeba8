package com.bellevan.library.smartpos.emv;

/**
 * Amounts of a transaction in minor units (tags 9F02 and 9F03).
 */
public class Amount {

    private long mAmount;
    private long mOtherAmount;

    public Amount() {
    }

    public Amount(long amount, long otherAmount) {
        this.mAmount = amount;
        this.mOtherAmount = otherAmount;
    }

    public long getmAmount() {
        return mAmount;
    }

    public void setmAmount(long mAmount) {
        this.mAmount = mAmount;
    }

    public long getmOtherAmount() {
        return mOtherAmount;
    }

    public void setmOtherAmount(long mOtherAmount) {
        this.mOtherAmount = mOtherAmount;
    }
}
