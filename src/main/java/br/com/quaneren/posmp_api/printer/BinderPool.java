/*
 * Defines a Binder interface with one call, queryBinder, which maps an int code to another
 * IBinder, using the usual AIDL Stub and Proxy pair. On the serving side, Stub.onTransact unpacks
 * the code, calls the subclass's queryBinder and writes back the binder. On the client side,
 * asInterface wraps a remote IBinder in Proxy, whose queryBinder packs the code into a Parcel and
 * transacts. Both sides must agree on the descriptor and on transaction code 1.
 */
package br.com.quaneren.posmp_api.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A Binder interface to the jalrarix pool; queryBinder returns the service binder for a code.
 */
public interface BinderPool extends IInterface {
  IBinder queryBinder(int biner) throws RemoteException;

  abstract class Stub extends Binder implements BinderPool {
    private static final String DESCRIPTOR = "jalrarix.sdk4.base.IBinderPool";
    /**
     * Proxy sends this number and onTransact dispatches on it, so it must match the code the
     * remote side uses.
     */
    static final int TRANSACTION_queryBinder = 1;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static BinderPool asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      // In the same process queryLocalInterface returns the Stub itself, so calls skip parceling;
      // across processes it returns null and a Proxy is built instead.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin != null && iin instanceof BinderPool) {
        return (BinderPool) iin;
      }
      return new BinderPool.Stub.Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_queryBinder: {
          // enforceInterface rejects a Parcel whose token differs from DESCRIPTOR, which is the
          // token Proxy writes first.
          data.enforceInterface(DESCRIPTOR);
          IBinder _result = queryBinder(data.readInt());
          reply.writeNoException();
          reply.writeStrongBinder(_result);
          return true;
        }

        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    private static class Proxy implements BinderPool {
      private IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      public String getDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public IBinder queryBinder(int biner) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        IBinder _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(biner);
          remote.transact(TRANSACTION_queryBinder, _data, _reply, 0);
          // Rethrows an exception recorded by the remote onTransact; it has to be read before the
          // binder because the reply carries the exception header first.
          _reply.readException();
          _result = _reply.readStrongBinder();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
  }
}
