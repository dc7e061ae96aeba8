package com.bellevan.library.smartpos.servicemanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.bellevan.apiservice.PosRemoteService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {
    @After
    public void unbind() {
        ServiceManager.unbindPosServer();
    }

    @Test
    public void aFailedRegisterIsReportedToTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.pos.aidl.remote.service").setPackage("com.bellevan.apiservice");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.bellevan.apiservice", "PosRemoteService"), new PosRemoteService().new Manager() {
                    @Override
                    public void register(Bundle param, IBinder client) throws RemoteException {
                        throw new RemoteException("register failed");
                    }
                });
        List<String> results = new ArrayList<>();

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

        assertEquals(Collections.singletonList("bind failed -536674303"), results);
    }
}
