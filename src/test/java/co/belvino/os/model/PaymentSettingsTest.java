package co.belvino.os.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import co.belvino.api.model.Business;
import co.belvino.api.model.Processor;
import co.belvino.model.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentSettingsTest {

    /** A business as the terminal hands it over: its JSON, with the first store's processor and attributes. */
    private static Business business(String json) {
        Parcel parcel = Parcel.obtain();
        try {
            byte[] compressed = Utils.compress(json);
            parcel.writeInt(compressed.length);
            parcel.writeByteArray(compressed);
            parcel.setDataPosition(0);
            return Business.CREATOR.createFromParcel(parcel);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void storeAttributesComeBeforeTheBusinessOnesAndRedeStopsWaitingForCardRemoval() {
        PaymentSettings settings = PaymentSettings.create(business("{\"attributes\":{\"autoCapture\":\"false\","
                + "\"enableBalanceInquiry\":\"TRUE\",\"disableWaitForCardRemoval\":\"false\"},"
                + "\"stores\":[{\"processor\":\"REDE\",\"acquirer\":\"REDE\",\"attributes\":{\"autoCapture\":\"1\","
                + "\"disableDebit\":\"no\"}}]}"));

        assertEquals(Processor.REDE, settings.getProcessor());
        assertTrue(settings.isAutoCapture());
        assertTrue(settings.isEnableBalanceInquiry());
        assertFalse(settings.isDisableDebit());
        assertTrue(settings.isDisableWaitForCardRemoval());
    }

    @Test
    public void withoutStoresOnlyTheBusinessAttributesCount() {
        PaymentSettings settings = PaymentSettings.create(business("{\"attributes\":{\"autoCapture\":\"yes\"}}"));

        assertNull(settings.getAcquirer());
        assertTrue(settings.isAutoCapture());
        assertTrue(settings.isDisableDebit());
        assertFalse(settings.isDisableWaitForCardRemoval());
    }
}
