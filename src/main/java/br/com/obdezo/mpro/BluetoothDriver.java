/*
 * Opens a Bluetooth RFCOMM link to the reader and exposes everything it says as an Observable of
 * TLVMessage. Nothing happens until subscription. Then the adapter is acquired and the device is
 * looked up by MAC address. A throwaway reset socket is tried, discovery is cancelled and the real
 * socket is connected. CONNECTION_OPEN_MSG is emitted, and ReceiverThread pushes each parsed chunk
 * into the same emitter. send writes to the shared mSocket field, and dispose interrupts the
 * thread and closes that socket. Until a subscription connects, mSocket is null, so send then
 * fails with ConnectionException.
 */
package br.com.obdezo.mpro;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.UUID;

import static br.com.obdezo.mpro.LogUtils.printError;
import static br.com.obdezo.mpro.LogUtils.printLog;
import static br.com.obdezo.mpro.Translator.CONNECTION_OPEN_MSG;

/**
 * Driver behavior using Bluetooth
 */
class BluetoothDriver implements Driver {

    /**
     * The well-known Serial Port Profile service UUID, used both for the reset socket and for the
     * real connection.
     */
    private static final UUID UUID = java.util.UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    private final BluetoothAdapterAcquirer mAdapterAcquirer;
    private final StreamManager mStreamManager;

    /**
     * Non-null only after a successful connect and until dispose; isConnected reports exactly
     * this.
     */
    private ReceiverThread mReceiverThread;
    private BluetoothSocket mSocket;

    /**
     * Construct the Bluetooth Driver
     *
     * @param adapterAcquirer Bluetooth Adapter Acquirer
     * @param streamManager   Manager for InputStream
     */
    BluetoothDriver(BluetoothAdapterAcquirer adapterAcquirer, StreamManager streamManager) {
        mAdapterAcquirer = adapterAcquirer;
        mStreamManager = streamManager;
    }

    @Override
    public Observable<TLVMessage> connect(final DeviceProfile deviceSetup) {
        // Each subscription runs this body again, opening a new socket and overwriting mSocket and
        // mReceiverThread.
        return Observable.create(new ObservableOnSubscribe<TLVMessage>() {
            @Override
            public void subscribe(ObservableEmitter<TLVMessage> e) throws Exception {

                BluetoothAdapter adapter = mAdapterAcquirer.acquire();

                BluetoothDevice device = adapter.getRemoteDevice(deviceSetup.macAddress());

                if (device != null) {
                    tryToResetConnection(device);

                    // Discovery is cancelled before connecting because an ongoing discovery slows
                    // an RFCOMM connect.
                    adapter.cancelDiscovery();

                    startConnection(e, device);

                } else {
                    e.onError(new ConnectionException());
                }
            }
        });
    }

    private void tryToResetConnection(BluetoothDevice device) {
        BluetoothSocket socket = null;
        try {
            // Throwaway socket: its private "mFdHandle" field is overwritten by reflection and
            // then the socket is closed. This only works on platforms that have that field; on
            // others the exception is swallowed before any socket is made.
            Field mFdHandle = BluetoothSocket.class.getDeclaredField("mFdHandle");

            socket = device.createRfcommSocketToServiceRecord(UUID);

            mFdHandle.setAccessible(true);

            mFdHandle.set(socket, 0x8000);

            socket.close();

        } catch (Exception ex) {
            printError(ex);
            // socket is still null if the field lookup or socket creation failed; closeQuietly
            // ignores null.
            closeQuietly(socket);
        }
    }

    private static void closeQuietly(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ex) {
            printError(ex);
        }
    }

    private void startConnection(ObservableEmitter<TLVMessage> emitter, BluetoothDevice device) {
        printLog("Starting connection");

        try {
            mSocket = device.createRfcommSocketToServiceRecord(UUID);

            // Blocks the subscribing thread until connected or an IOException is thrown.
            mSocket.connect();

            // Emitted before the receiver starts, so downstream sees the open message first and
            // can send its request.
            emitter.onNext(CONNECTION_OPEN_MSG);

            mReceiverThread = new ReceiverThread(mSocket, mStreamManager, emitter);

            mReceiverThread.start();

        } catch (IOException ex) {
            printError(ex);

            // mReceiverThread stays null here, so isConnected keeps returning false after a failed
            // connect.
            closeQuietly(mSocket);

            emitter.onError(new ConnectionException());
        }
    }

    @Override
    public boolean isConnected() {
        // Only thread existence is checked: after the receiver stops on an error, this stays true
        // until dispose.
        return mReceiverThread != null;
    }

    @Override
    public void send(TLVMessage message) throws ConnectionException {
        printLog("Sending message to reader");

        try {
            // A null mSocket (never connected) surfaces as ConnectionException; a write
            // IOException becomes BrokenChannelException, which is a subclass of
            // ConnectionException.
            mSocket.getOutputStream().write(message.serialize());
        } catch (NullPointerException ex) {

            printError(ex);

            throw new ConnectionException();

        } catch (IOException ex) {

            printError(ex);

            throw new BrokenChannelException();
        }
    }

    @Override
    public void dispose() {
        printLog("Disposing");

        // Repeated calls are harmless because the field is cleared; mSocket itself is left set.
        if (mReceiverThread != null) {
            mReceiverThread.dispose();
            mReceiverThread = null;
        }
    }

    private static class ReceiverThread extends Thread {

        private final BluetoothSocket mSocket;
        private final StreamManager mStreamManager;
        private final ObservableEmitter<TLVMessage> mEmitter;

        ReceiverThread(BluetoothSocket socket, StreamManager streamManager, ObservableEmitter<TLVMessage> emitter) {
            mSocket = socket;
            mStreamManager = streamManager;
            mEmitter = emitter;
        }

        @Override
        public void run() {

            // An interrupt alone does not unblock a blocking read, which is why
            // ReceiverThread.dispose also closes the socket; a read released that way ends in the
            // IOException branch.
            while (!isInterrupted()) {
                try {
                    byte[] bytes = mStreamManager.get(mSocket.getInputStream());

                    // Each chunk from StreamManager is parsed as one whole message; any non-IO
                    // failure here ends the stream with InvalidMessageException.
                    TLVMessage message = TLVMessage.from(bytes);

                    printLog("New message received from reader");

                    mEmitter.onNext(message);

                } catch (IOException ex) {

                    mEmitter.onError(new BrokenChannelException());

                    printError(ex);

                    // The thread stops after the first error, since the emitter accepts nothing
                    // after onError.
                    return;

                } catch (Exception ex) {

                    mEmitter.onError(new InvalidMessageException());

                    printError(ex);

                    return;
                }
            }

            mEmitter.onComplete();
        }

        public void dispose() {
            interrupt();

            try {
                if (mSocket != null) {
                    mSocket.close();
                }
            } catch (IOException ex) {
                printError(ex);
            }
        }
    }
}
