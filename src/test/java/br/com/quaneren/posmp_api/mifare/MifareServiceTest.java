package br.com.quaneren.posmp_api.mifare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.brirara.apiservice.DeviceService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import br.com.quaneren.smartPOSService.mifare.IMifareService;
import br.com.quaneren.smartPOSService.mifare.IOnMifareDetected;

@RunWith(RobolectricTestRunner.class)
public class MifareServiceTest {
    private MifareService mifare;
    private final List<String> results = new ArrayList<>();
    private final IOnMifareDetected callback = new IOnMifareDetected.Stub() {
        @Override
        public void onDetect(byte[] data) {
            results.add("detect " + Arrays.toString(data));
        }

        @Override
        public void onFail(String fail) {
            results.add("fail " + fail);
        }
    };

    @Before
    public void openTheReaderOfTheDx8000() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setModel("DX8000");
        Intent intent = new Intent("com.brirara.apiservice").setPackage("com.brirara.apiservice");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.brirara.apiservice", DeviceService.class.getName()),
                Robolectric.setupService(DeviceService.class).onBind(intent));
        mifare = new MifareService(app);
        mifare.open();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mifare.isConnected());
    }

    @Test
    public void theUidBetweenTheAtqAndItsCheckByteIsTheCardId() throws Exception {
        assertTrue(mifare.detectCard(callback, 5));
        // ATQ 04 00, UID 01 02 04 08, BCC 0F, SAK 08
        DeviceService.tapCard(new byte[]{0x04, 0x00, 0x01, 0x02, 0x04, 0x08, 0x0F, 0x08});
        assertEquals("[detect [1, 2, 4, 8]]", results.toString());
    }

    @Test
    public void aWrongCheckByteOrAShortActivationIsRefused() throws Exception {
        assertTrue(mifare.detectCard(callback, 5));
        DeviceService.tapCard(new byte[]{0x04, 0x00, 0x01, 0x02, 0x04, 0x08, 0x0E, 0x08});
        assertTrue(mifare.detectCard(callback, 5));
        DeviceService.tapCard(new byte[]{0x04, 0x00, 0x08});
        assertEquals("[fail Invalid bcc, fail Invalid activation result]", results.toString());
    }

    @Test
    public void noCardWithinTheTimeoutReportsTimeout() throws Exception {
        assertTrue(mifare.detectCard(callback, 5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[fail Timeout]", results.toString());
    }

    @Test
    public void anApduOnAnotherModelWithItsServiceBoundIsRefusedWithoutTheReader() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setModel("L400");
        PackageInfo paymentApp = new PackageInfo();
        paymentApp.packageName = "br.com.quaneren.veromobile";
        shadowOf(app.getPackageManager()).installPackage(paymentApp);
        String service = "br.com.quaneren.smartPOSService.mifare.MifareService";
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("br.com.quaneren.smartPOSService.action.MIFARE_SERVICE").setClassName(paymentApp.packageName, service),
                new ComponentName(paymentApp.packageName, service), new IMifareService.Stub() {
                    public boolean isConnected() { return true; }
                    public boolean detectCard(IOnMifareDetected callback, int timer) { return false; }
                    public int authenticate(int block, int type, byte[] key) { return 0; }
                    public int read(int block, byte[] data) { return 0; }
                    public int write(int block, byte[] data) { return 0; }
                });
        MifareService other = new MifareService(app);
        other.open();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isConnected());
        assertEquals(-1, other.transceiveAPDU(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00}, new byte[256]));
    }
}
