/*
 * Manages Bluetooth RFCOMM links to paired devices for the Conexao layer, with each live socket
 * kept in a static slot chosen by Conexao's next-socket index. abrir checks the slot, the adapter
 * and the pairing, then connects on a worker thread. It tries a service-record socket first and
 * reflection on channel 1 second, and records connection type 4 on success. escrever and ler each
 * run one blocking transfer on another thread while the caller waits, and read data goes to
 * setPrtData. fechar closes the socket and advances the index, so later calls use a fresh, empty
 * slot.
 */
package com.altania.e1.Comunicacao;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

final class ConBluetooth extends Conexao {

    /**
     * One entry per connection, indexed by Conexao.getNextBluetoothSocket(); fechar always moves
     * the index forward, so a slot is used at most once and only indexes 0 to 999 are valid.
     */
    private static BluetoothSocket bluetoothSockets[] = new BluetoothSocket[1000];

    private static BluetoothSocket getBluetoothSocket(int getNextBluetoothSocket) {
        return bluetoothSockets[getNextBluetoothSocket];
    }

    private static void setBluetoothSocket(int getNextBluetoothSocket, BluetoothSocket btSocket) {
        bluetoothSockets[getNextBluetoothSocket] = btSocket;
    }

    /**
     * Returns 0 on success or a negative code; the guards run in order, so a full table wins over
     * an occupied slot, which wins over an existing external connection.
     */
    static int abrir(String Param1) {
        int retorno = 0;
        // The index reaches 1000 only after 1000 successful fechar calls; past that no slot is
        // left, and the check must come first or the array lookup below would throw.
        if (Conexao.getNextBluetoothSocket() >= 1000) {
            retorno = -171;
        } else if (getBluetoothSocket(Conexao.getNextBluetoothSocket()) != null) {
            retorno = -6;
        } else if (Conexao.getTipoExterna() != 0) {
            retorno = -172;
        } else {
            String MacAddress = Param1;
            // Only a loose format check: the string must be exactly 17 characters and contain a
            // colon, as in six two-digit hex pairs joined by colons.
            if ((MacAddress.contains(":")) && (MacAddress.length() == 17)) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter == null) {
                    retorno = -392;
                } else if (!bluetoothAdapter.isEnabled()) {
                    retorno = -393;
                } else {
                    BluetoothDevice mmDevice = null;
                    // The device must already be bonded; the loop keeps the last bonded device
                    // whose address matches the string exactly, and its case must match too.
                    Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                    for (BluetoothDevice bt : pairedDevices) {
                        if (bt.getAddress().equals(MacAddress)) {
                            mmDevice = bt;
                        }
                    }
                    if (mmDevice == null) {
                        retorno = -394;
                    } else {
                        // Runs on the executor thread and leaves its result in mmSocket and error
                        // for abrir to read once fut.get() returns.
                        class GetPrinterBluetooth implements Runnable {

                            // Serial Port Profile UUID
                            private final UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                            private BluetoothSocket mmSocket;
                            private BluetoothDevice mmDevice;
                            /**
                             * 1 means the first sleep was interrupted and 2 means both connect
                             * attempts failed; abrir rejects only 2, so a 1 with a connected
                             * socket still counts as success.
                             */
                            private int error = 0;

                            @Override
                            public void run() {
                                boolean sdkAntiga = false;
                                // Discovery is cancelled and the thread then waits 500 ms before
                                // it builds the socket.
                                bluetoothAdapter.cancelDiscovery();
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    error = 1;
                                }
                                int versaoSdk = Build.VERSION.SDK_INT;

                                try {
                                    // Below API level 15 the secure
                                    // createRfcommSocketToServiceRecord is used; otherwise the
                                    // insecure variant is used, with the same SPP UUID.
                                    if (versaoSdk < 15) {
                                        sdkAntiga = true;
                                    }

                                    // The device is looked up again by address through the
                                    // adapter, not taken from the bonded-device loop above.
                                    mmDevice = bluetoothAdapter.getRemoteDevice(MacAddress);

                                    if (sdkAntiga) {
                                        mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
                                        System.out.println("Versao SDK < 15");
                                    } else {
                                        mmSocket = mmDevice.createInsecureRfcommSocketToServiceRecord(uuid);
                                        System.out.println("Versao SDK >=15 - InsecureRFComm");
                                    }

                                    Thread.sleep(500);


                                    // Up to five tries, each after a 500 ms sleep, stopping at the
                                    // first true from cancelDiscovery; the worst case adds about
                                    // 2.5 s before connect.
                                    if (bluetoothAdapter.isDiscovering()) {
                                        int tentativas = 0;
                                        while (tentativas < 5) {
                                            Thread.sleep(500);
                                            if (bluetoothAdapter.cancelDiscovery()) {
                                                break;
                                            }
                                            tentativas++;
                                        }
                                    }
                                    // connect() blocks until it succeeds or throws; any exception
                                    // in this block, including one from socket creation, moves on
                                    // to the fallback below.
                                    mmSocket.connect();
                                    System.out.println("Conexao OK - try 1");
                                } catch (Exception e) {
                                    // If getRemoteDevice threw, mmDevice is still null, so this
                                    // block throws at once and error becomes 2.
                                    try {
                                        // Fallback: open RFCOMM channel 1 through the hidden createRfcommSocket method
                                        fecharSocket();
                                        Method m = mmDevice.getClass().getMethod("createRfcommSocket", new Class[]{int.class});
                                        mmSocket = (BluetoothSocket) m.invoke(mmDevice, 1);

                                        // Cancel any discovery immediately prior to connecting
                                        if (bluetoothAdapter.isDiscovering()) {
                                            int tentativas = 0;
                                            while (tentativas < 5) {
                                                Thread.sleep(500);
                                                if (bluetoothAdapter.cancelDiscovery()) {
                                                    break;
                                                }
                                                tentativas++;
                                            }
                                        }
                                        mmSocket.connect();
                                        System.out.println("Conexao OK - try 2");
                                    } catch (Exception ex) {
                                        // mmSocket may be non-null here with its connect having
                                        // failed, which is why abrir also checks for error 2.
                                        fecharSocket();
                                        error = 2;
                                    }
                                }
                            }

                            private void fecharSocket() {
                                if (mmSocket != null) {
                                    try {
                                        mmSocket.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            public BluetoothSocket getBluetoothSocket() {
                                return mmSocket;
                            }

                            public int getError() {
                                return error;
                            }
                        }
                        // fut.get() blocks the caller until run() ends; an exception thrown out of
                        // run() maps to -178, and interruption of the waiting caller maps to -179.
                        GetPrinterBluetooth printerBt = new GetPrinterBluetooth();
                        ExecutorService es = Executors.newSingleThreadExecutor();
                        Future<?> fut = es.submit(printerBt);
                        es.shutdown();
                        try {
                            fut.get();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                            return -178;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return -179;
                        }

                        // On success the connected socket goes into the current slot, and the type
                        // (4) is copied to the general type along with the address as Param1 and 0
                        // as Param2; retorno stays 0.
                        if ((printerBt.getBluetoothSocket() != null) && (printerBt.getError() != 2)) {
                            setBluetoothSocket(Conexao.getNextBluetoothSocket(), printerBt.getBluetoothSocket());
                            Conexao.setTipoExterna(4);
                            Conexao.setTipo(Conexao.getTipoExterna());
                            Conexao.setParam1(Param1);
                            Conexao.setParam2(0);
                        } else {
                            retorno = -395;
                        }
                    }
                }
            } else {
                retorno = -391;
            }
        }
        return retorno;
    }

    /**
     * Returns -4 when the current slot is empty; otherwise it closes the socket, moves to the next
     * slot and returns 0 even if close threw.
     */
    static int fechar() {
        int retorno;
        if (getBluetoothSocket(Conexao.getNextBluetoothSocket()) == null) {
            retorno = -4;
        } else {
            try {
                getBluetoothSocket(Conexao.getNextBluetoothSocket()).close();
            } catch (IOException e) {
                e.printStackTrace();
                // The slot is cleared only when close fails; either way the index moves on, so the
                // closed socket is never looked up again.
                setBluetoothSocket(Conexao.getNextBluetoothSocket(), null);
            }
            Conexao.setNextBluetoothSocket(Conexao.getNextBluetoothSocket() + 1);
            retorno = 0;
        }
        return retorno;
    }

    /**
     * Writes Buffer to the current socket; it returns the number of bytes written, -4 with no
     * socket, -175 on an I/O error or missing socket, and -176 when nothing was written.
     */
    static int escrever(byte[] Buffer) {
        int retorno;
        if (getBluetoothSocket(Conexao.getNextBluetoothSocket()) == null) {
            retorno = -4;
        } else {
            class SendData implements Runnable {

                private DataOutputStream dos;
                private int sz;
                private int error = 0;

                public void run() {
                    try {

                        dos = new DataOutputStream(getBluetoothSocket(Conexao.getNextBluetoothSocket()).getOutputStream());
                        // The data goes out in 200-byte chunks with a flush after each one; a
                        // 450-byte buffer is sent as 200, 200 and 50 bytes.
                        int sizeOfChunk = 200;
                        int sizeLeft = Buffer.length;
                        int position = 0;
                        while (sizeLeft > 0) {
                            int dataToSend = sizeOfChunk;
                            if (sizeLeft < dataToSend) {
                                dataToSend = sizeLeft;
                            }
                            dos.write(Buffer, position, dataToSend);
                            position += dataToSend;
                            sizeLeft -= dataToSend;
                            dos.flush();
                        }
                        // The DataOutputStream counts every byte written through it, so after the
                        // 450-byte example sz is 450.
                        sz = dos.size();
                    } catch (IOException | NullPointerException e) {
                        e.printStackTrace();
                        error = 1;
                    }
                }

                public int getSz() {
                    return sz;
                }

                public int getError() {
                    return error;
                }
            }

            SendData data = new SendData();
            Thread t = new Thread(data);
            t.start();
            try {
                // A join timeout of 0 waits with no limit, so escrever blocks until the whole
                // buffer is written or fails.
                t.join(0);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                return -179;
            }

            if (data.getError() == 1) {
                retorno = -175;
            } else {
                // An empty buffer skips the loop, so sz stays 0 and the result is -176.
                retorno = (data.getSz() > 0) ? data.getSz() : -176;
            }
        }
        return retorno;
    }

    /**
     * Reads one block from the current socket into the shared print data; it returns 0 on success,
     * -4 with no socket, -177 on an I/O error and -81 when no bytes arrived.
     */
    static int ler() {
        int retorno = 0;
        if (getBluetoothSocket(Conexao.getNextBluetoothSocket()) == null) {
            retorno = -4;
        } else {
            class GetBluetoothData implements Runnable {

                private DataInputStream dis;
                private byte[] data;
                private byte[] read;
                private int error = 0;

                public void run() {
                    try {
                        dis = new DataInputStream(getBluetoothSocket(Conexao.getNextBluetoothSocket()).getInputStream());
                        // A single read() call takes whatever is available, up to 1024 bytes, and
                        // blocks until at least one byte arrives; the bytes are then copied into
                        // an array of exactly that size.
                        read = new byte[1024];
                        int size = dis.read(read);
                        data = new byte[size];
                        System.arraycopy(read, 0, data, 0, size);
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = 1;
                    }
                }

                public byte[] getData() {
                    return data;
                }

                public int getError() {
                    return error;
                }
            }

            GetBluetoothData bluetoothData = new GetBluetoothData();
            ExecutorService ex = Executors.newSingleThreadExecutor();
            Future<?> fut = ex.submit(bluetoothData);
            ex.shutdown();
            try {
                fut.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
                return -178;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return -179;
            }

            if (bluetoothData.getError() == 1) {
                retorno = -177;
            } else if ((bluetoothData.getData() != null) &&
                    (bluetoothData.getData().length != 0)) {
                // retorno keeps its initial 0 here; the caller gets the bytes only through
                // setPrtData.
                setPrtData(bluetoothData.getData());
            } else {
                retorno = -81;
            }
        }
        return retorno;
    }
}
