/*
 * Stand-in for the AIDL interface of the MFe service app (the fiscal device's service, which no
 * registry serves), with only the calls SATFunctions makes. Stub is the service side, Proxy the
 * client side of another process; codes follow the order of the methods here. Each SAT command
 * answers with the device's reply text.
 */
package com.example.myservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMyAidlInterface extends IInterface {

    String ConsultarSAT(int numeroSessao) throws RemoteException;

    String ConsultarStatusOperacional(int numeroSessao, String codigoDeAtivacao) throws RemoteException;

    String TesteFimAFim(int numeroSessao, String codigoDeAtivacao, String dadosVenda) throws RemoteException;

    String EnviarDadosVenda(int numeroSessao, String codigoDeAtivacao, String dadosVenda) throws RemoteException;

    String CancelarUltimaVenda(int numeroSessao, String codigoDeAtivacao, String chave, String dadosCancelamento)
            throws RemoteException;

    /** Points the service at the MFe device of this IP. */
    String filterMfeIp(String ip) throws RemoteException;

    abstract class Stub extends Binder implements IMyAidlInterface {
        private static final String DESCRIPTOR = "com.example.myservice.IMyAidlInterface";
        static final int TRANSACTION_ConsultarSAT = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_ConsultarStatusOperacional = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_TesteFimAFim = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_EnviarDadosVenda = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_CancelarUltimaVenda = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_filterMfeIp = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Null for a null binder; the service itself in the same process, a Proxy otherwise. */
        public static IMyAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IMyAidlInterface ? (IMyAidlInterface) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String result;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_ConsultarSAT:
                    data.enforceInterface(DESCRIPTOR);
                    result = ConsultarSAT(data.readInt());
                    break;
                case TRANSACTION_ConsultarStatusOperacional:
                    data.enforceInterface(DESCRIPTOR);
                    result = ConsultarStatusOperacional(data.readInt(), data.readString());
                    break;
                case TRANSACTION_TesteFimAFim:
                    data.enforceInterface(DESCRIPTOR);
                    result = TesteFimAFim(data.readInt(), data.readString(), data.readString());
                    break;
                case TRANSACTION_EnviarDadosVenda:
                    data.enforceInterface(DESCRIPTOR);
                    result = EnviarDadosVenda(data.readInt(), data.readString(), data.readString());
                    break;
                case TRANSACTION_CancelarUltimaVenda:
                    data.enforceInterface(DESCRIPTOR);
                    result = CancelarUltimaVenda(data.readInt(), data.readString(), data.readString(), data.readString());
                    break;
                case TRANSACTION_filterMfeIp:
                    data.enforceInterface(DESCRIPTOR);
                    result = filterMfeIp(data.readString());
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            reply.writeNoException();
            reply.writeString(result);
            return true;
        }

        private static class Proxy implements IMyAidlInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /** Sends the call, whose arguments the writer puts after the interface token, and reads the text reply. */
            private String call(int code, ParcelWriter writer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writer.write(data);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String ConsultarSAT(int numeroSessao) throws RemoteException {
                return call(TRANSACTION_ConsultarSAT, data -> data.writeInt(numeroSessao));
            }

            @Override
            public String ConsultarStatusOperacional(int numeroSessao, String codigoDeAtivacao) throws RemoteException {
                return call(TRANSACTION_ConsultarStatusOperacional, data -> {
                    data.writeInt(numeroSessao);
                    data.writeString(codigoDeAtivacao);
                });
            }

            @Override
            public String TesteFimAFim(int numeroSessao, String codigoDeAtivacao, String dadosVenda) throws RemoteException {
                return call(TRANSACTION_TesteFimAFim, data -> {
                    data.writeInt(numeroSessao);
                    data.writeString(codigoDeAtivacao);
                    data.writeString(dadosVenda);
                });
            }

            @Override
            public String EnviarDadosVenda(int numeroSessao, String codigoDeAtivacao, String dadosVenda) throws RemoteException {
                return call(TRANSACTION_EnviarDadosVenda, data -> {
                    data.writeInt(numeroSessao);
                    data.writeString(codigoDeAtivacao);
                    data.writeString(dadosVenda);
                });
            }

            @Override
            public String CancelarUltimaVenda(int numeroSessao, String codigoDeAtivacao, String chave,
                    String dadosCancelamento) throws RemoteException {
                return call(TRANSACTION_CancelarUltimaVenda, data -> {
                    data.writeInt(numeroSessao);
                    data.writeString(codigoDeAtivacao);
                    data.writeString(chave);
                    data.writeString(dadosCancelamento);
                });
            }

            @Override
            public String filterMfeIp(String ip) throws RemoteException {
                return call(TRANSACTION_filterMfeIp, data -> data.writeString(ip));
            }
        }

        private interface ParcelWriter {
            void write(Parcel data);
        }
    }
}
