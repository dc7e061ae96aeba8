package co.belvino.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureRequestTest {

    @Test
    public void aModelCrossesAParcelAsCompressedJsonAndABrokenOneArrivesAsNull() {
        UUID id = UUID.randomUUID();
        Parcel parcel = Parcel.obtain();
        new CaptureRequest(null, true, "req-1", id).writeToParcel(parcel, 0);
        parcel.writeInt(3);
        parcel.writeByteArray(new byte[]{1, 2, 3});
        parcel.setDataPosition(0);

        CaptureRequest read = CaptureRequest.CREATOR.createFromParcel(parcel);
        assertEquals("req-1", read.getRequestId());
        assertEquals(id, read.getAuthTransactionId());
        assertTrue(read.isCaptureOfflineAuth());
        assertNull(CaptureRequest.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
