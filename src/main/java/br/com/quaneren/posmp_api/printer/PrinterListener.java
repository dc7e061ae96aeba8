/*
 * Binder callback interface with onFinish and onError(int), using the usual AIDL Stub and Proxy
 * pair. Its descriptor is not fixed: it is read from
 * ServerPrinterChannel.printerListenerInterface, which Printer.getInstance sets for each device
 * model. Stub receives the calls and dispatches them by transaction code, while Proxy sends them
 * to a remote listener.
 */
package br.com.quaneren.posmp_api.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import br.com.quaneren.posmp_api.ServerPrinterChannel;

public interface PrinterListener extends IInterface {
  void onError(int error) throws RemoteException;
  void onFinish() throws RemoteException;

  abstract class Stub extends Binder implements PrinterListener {
    /**
     * Captured once, when the class is loaded. The methods below read printerListenerInterface on
     * each call instead, so they follow any later change to it.
     */
    private static final String DESCRIPTOR = ServerPrinterChannel.printerListenerInterface;
    /**
     * These must match the codes the remote side uses; here onFinish is 1 and onError is 2.
     */
    static final int TRANSACTION_onFinish = 1;
    static final int TRANSACTION_onError = 2;

    public Stub() {
      // printerListenerInterface must hold the model's descriptor before a Stub is created,
      // because the value attached here is the one queryLocalInterface later looks up.
      attachInterface(this, ServerPrinterChannel.printerListenerInterface);
    }

    public static PrinterListener asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(ServerPrinterChannel.printerListenerInterface);
      if (iin != null && iin instanceof PrinterListener) {
        return (PrinterListener) iin;
      }
      return new PrinterListener.Stub.Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(ServerPrinterChannel.printerListenerInterface);
          return true;
        }
        case TRANSACTION_onFinish: {
          // Rejects a call whose interface token differs from the current descriptor, so the
          // sender and this side must both see the same model setting.
          data.enforceInterface(ServerPrinterChannel.printerListenerInterface);
          onFinish();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onError: {
          data.enforceInterface(ServerPrinterChannel.printerListenerInterface);
          onError(data.readInt());
          reply.writeNoException();
          return true;
        }

        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    private static class Proxy implements PrinterListener {
      private IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      public String getDescriptor() {
        return ServerPrinterChannel.printerListenerInterface;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public void onError(int error) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(ServerPrinterChannel.printerListenerInterface);
          _data.writeInt(error);
          remote.transact(TRANSACTION_onError, _data, _reply, 0);
          // Although the method returns nothing, it still waits for the reply and rethrows any
          // exception the remote listener reported.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void onFinish() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(ServerPrinterChannel.printerListenerInterface);
          remote.transact(TRANSACTION_onFinish, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
