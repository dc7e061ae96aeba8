package com.bellevan.library.smartpos.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.bellevan.apiservice.PosRemoteService;
import com.bellevan.library.smartpos.servicemanager.OnServiceConnectCallback;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrinterTest {
    private final List<String> results = new ArrayList<>();
    private final OnPrinterCallback printCallback = new OnPrinterCallback() {
        @Override
        public void onSuccess() {
            results.add("printed");
        }

        @Override
        public void onError(int errorCode) {
            results.add("error " + errorCode);
        }
    };
    private PosRemoteService service;
    private Printer printer;

    @Before
    public void bindTheDeviceServiceAsTheSdkDoes() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.pos.aidl.remote.service").setPackage("com.bellevan.apiservice");
        service = Robolectric.setupService(PosRemoteService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.bellevan.apiservice", PosRemoteService.class.getName()),
                service.onBind(intent));
        ServiceManager.bindPosServer(app, new OnServiceConnectCallback() {
            @Override
            public void onSuccess() {
                results.add("bound");
            }

            @Override
            public void onFail(int errorCode) {
                results.add("bind failed " + errorCode);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        printer = Printer.getInstance(app);
        assertNotNull(printer);
    }

    @After
    public void unbind() {
        ServiceManager.unbindPosServer();
    }

    @Test
    public void aReceiptIsLaidOutAndPrintedByTheService() {
        assertEquals(0, printer.open());
        assertEquals(0, printer.printStr("PEDIDO 12"));
        assertEquals(0, printer.printStr("Total R$ 10,00"));
        assertEquals(0, printer.feed(3));
        printer.print(printCallback);

        assertEquals(Arrays.asList("bound", "printed"), results);
        assertEquals(Arrays.asList("text PEDIDO 12", "text Total R$ 10,00", "feed 3"), service.printed());
        PrintStatus status = new PrintStatus();
        assertEquals(0, printer.getStatus(status));
        assertTrue(status.getmIsHavePaper());
    }

    @Test
    public void aNullOrTooLongTextANegativeFeedAndATooLargeFontNeverReachTheService() {
        char[] longText = new char[2048];
        Arrays.fill(longText, 'x');
        Bundle font = new Bundle();
        font.putInt("size", 381);

        assertEquals(-536674301, printer.printStr(null));
        assertEquals(1, printer.printStr(new String(longText)));
        assertEquals(1, printer.feed(-1));
        assertEquals(1, printer.setFont(font));
        printer.print(printCallback);

        assertEquals(Collections.emptyList(), service.printed());
    }
}
