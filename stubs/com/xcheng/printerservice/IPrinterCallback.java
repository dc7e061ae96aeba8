/*
 * Stand-in for the Xcheng printer service's callback AIDL (a vendor service that no registry
 * serves), local form only: the stand-in service calls it in process.
 */
package com.xcheng.printerservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPrinterCallback extends IInterface {
    void onException(int code, String msg) throws RemoteException;

    void onComplete() throws RemoteException;

    void onLength(long offset, long length) throws RemoteException;

    abstract class Stub extends Binder implements IPrinterCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
