package com.obtatec.cloudpos.aidl.fingerprint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FingerprintResultTest {

    @Test
    public void clearedAndEmptyBuffersCrossAParcelWithoutShiftingTheOthers() {
        FingerprintResult result = new FingerprintResult();
        result.setFpData(new byte[]{1, 2});
        result.setFpData(null);
        result.setFpImgData(new byte[0]);
        result.setFpFeatureData(new byte[]{7, 8, 9});
        result.setImageQuality(42);

        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        FingerprintResult read = FingerprintResult.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertNull(read.getFpData());
        assertNull(read.getFpImgData());
        assertArrayEquals(new byte[]{7, 8, 9}, read.getFpFeatureData());
        assertEquals(42, read.getImageQuality());
    }
}
