/*
 * Binder interface with one call, execute, using the usual AIDL Stub and Proxy pair. It takes a
 * command code and an input byte array, and returns an int plus data in two output arrays the
 * caller supplies. Proxy sends only the sizes of the output arrays. Stub allocates arrays of those
 * sizes, calls the subclass's execute, and sends back the result and both arrays, which Proxy
 * copies into the caller's arrays.
 */
package br.com.quaneren.posmp_api.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CallbackListener extends IInterface {
  int execute(int cmd, byte[] in, byte[] out, int[] len) throws RemoteException;

  abstract class Stub extends Binder implements CallbackListener {
    private static final String DESCRIPTOR = "jalrarix.sdk4.base.ICallbackListener";
    static final int TRANSACTION_execute = 1;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static CallbackListener asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin != null && iin instanceof CallbackListener) {
        return (CallbackListener) iin;
      }
      return new CallbackListener.Stub.Proxy(obj);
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
        case TRANSACTION_execute: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0 = data.readInt();
          // createByteArray gives null when the sender wrote a null array, so in may reach execute
          // as null.
          byte[] _arg1 = data.createByteArray();
          byte[] _arg2;
          // Only the length of out arrives here. The value -1 stands for null, and any other value
          // sizes a zero-filled array for execute to fill.
          int l = data.readInt();
          if (l < 0) {
            _arg2 = null;
          } else {
            _arg2 = new byte[l];
          }
          int l2 = data.readInt();
          int[] _arg3;
          if (l2 < 0) {
            _arg3 = null;
          } else {
            _arg3 = new int[l2];
          }
          int _result = execute(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          // The arrays are written after the result, in the same order Proxy reads them, so
          // whatever execute put into out and len reaches the caller.
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }

        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    private static class Proxy implements CallbackListener {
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
      public int execute(int cmd, byte[] in, byte[] out, int[] len) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(cmd);
          _data.writeByteArray(in);
          if (out == null) {
            _data.writeInt(-1);
          } else {
            // Sends only the length, not the contents, because out is an output parameter.
            _data.writeInt((out.length));
          }
          if (len == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt((len.length));
          }
          remote.transact(TRANSACTION_execute, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
          // Copies the returned data into the caller's out and len in place. The arrays coming
          // back have the lengths sent above, so the sizes match.
          _reply.readByteArray(out);
          _reply.readIntArray(len);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
  }
}
