package br.com.lorsavan.comunicacao.alvonia;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import br.com.lorsavan.tabvarejo.BackGroundTask;

import com.obtatec.cloudpos.aidl.camera.AidlCameraScanCode;

/**
 * Ligação com o serviço de dispositivos do terminal Alvonia (o app do fabricante, que dá acesso ao
 * leitor de códigos pela câmera e aos demais periféricos). O primeiro getInstance vincula o
 * serviço com o contexto do app; cada periférico é pedido ao serviço já conectado.
 */
public class DeviceServiceManager {

    private static final String TAG = "DeviceServiceManager";
    private static final String ACAO_SERVICO = "com.obtatec.cloudpos.aidl.AidlDeviceService";
    private static final String PACOTE_SERVICO = "com.obtatec.cloudpos";
    private static final String DESCRITOR = "com.obtatec.cloudpos.aidl.AidlDeviceService";
    /** Chamada do serviço que devolve o binder do leitor pela câmera. */
    private static final int TRANSACAO_CAMERA = IBinder.FIRST_CALL_TRANSACTION;

    private static DeviceServiceManager instance;

    private volatile IBinder servico;
    private boolean vinculado = false;

    private final ServiceConnection conexao = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            servico = binder;
            Log.i(TAG, "Serviço do terminal conectado");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // o sistema reconecta sozinho quando o serviço volta
            servico = null;
        }
    };

    private DeviceServiceManager() {
    }

    public static synchronized DeviceServiceManager getInstance() {
        if (instance == null) {
            instance = new DeviceServiceManager();
        }
        instance.vincula(BackGroundTask.getContext());
        return instance;
    }

    private void vincula(Context context) {
        if (vinculado || context == null) {
            return;
        }
        Intent intent = new Intent(ACAO_SERVICO);
        intent.setPackage(PACOTE_SERVICO);
        try {
            vinculado = context.getApplicationContext().bindService(intent, conexao, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            vinculado = false;
        }
        if (!vinculado) {
            Log.e(TAG, "Serviço do terminal não encontrado: " + ACAO_SERVICO);
        }
    }

    /**
     * O leitor de códigos pela câmera; RemoteException enquanto o serviço do terminal não está
     * conectado ou se ele não tem o leitor.
     */
    public AidlCameraScanCode getCameraManager() throws RemoteException {
        IBinder b = servico;
        if (b == null) {
            throw new RemoteException("Serviço do terminal não conectado");
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        IBinder camera;
        try {
            data.writeInterfaceToken(DESCRITOR);
            b.transact(TRANSACAO_CAMERA, data, reply, 0);
            reply.readException();
            camera = reply.readStrongBinder();
        } finally {
            reply.recycle();
            data.recycle();
        }
        if (camera == null) {
            throw new RemoteException("Terminal sem leitor de códigos pela câmera");
        }
        return AidlCameraScanCode.Stub.asInterface(camera);
    }
}
