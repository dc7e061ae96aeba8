/*
 * Sends a byte payload to a printer over a TCP socket in a background task, connecting first if
 * needed, then waits up to two seconds for a reply. doInBackground connects and calls
 * executeCommand, which writes the data, splitting it at the breakBytes offsets with pauses
 * between blocks. executeCommand records isConnected, hasReturn and status in fields.
 * onPostExecute then reads those fields on the main thread and reports status to resultReceiver.
 * In probe mode the payload is not sent, and the reply decides whether the printer is free,
 * occupied or gives no probe answer.
 */
package hk.alvanor.printer.connection;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Arrays;

/**
 * Ethernet Class is used for sending data to printer via Ethernet Interface
 * It should be executed by passing the Ethernet socket, printer IP address and port number.
 */
public class Ethernet extends AsyncTask<byte[], Void, Boolean> {

    public ResultReceiver resultReceiver = null;

    private Socket socket;
    private String printerAddr;
    private int printerPort;

    private boolean isConnected;
    private boolean hasReturn;
    private boolean isProbe;
    /**
     * Only executeCommand overwrites this, so it stays at the timeout code when resolving the
     * address or connecting fails.
     */
    private int status = ResultReceiver.Result.ERROR_CONNECTION_TIMEOUT;
    /**
     * Exclusive end offsets into the payload, in ascending order and no greater than its length;
     * each one closes a block sent before the remainder.
     */
    private int[] breakBytes;

    public Ethernet(Socket socket, String addr, int port) {
        this.socket = socket;
        printerAddr = addr;
        printerPort = port;
    }

    public void setBreakBytes(int[] breakBytes) {
        this.breakBytes = breakBytes;
    }

    public void probePrinter(boolean isProbe) {
        this.isProbe = isProbe;
    }

    @Override
    protected Boolean doInBackground(byte[]... arg0) {
        if (socket.isConnected()){
            // execute must be given at least one byte array, since the first element is read
            // unconditionally.
            executeCommand(arg0[0]);
        }else{
            try {
                InetAddress address = InetAddress.getByName(printerAddr);
                SocketAddress socketAddress = new InetSocketAddress(address, printerPort);

                // A failed or timed-out connect throws IOException, which leaves isConnected false
                // and status at ERROR_CONNECTION_TIMEOUT.
                socket.connect(socketAddress, 3000);// 3 Seconds connection timeout
                socket.setTcpNoDelay(false);
                if (socket.isConnected()) {
                    executeCommand(arg0[0]);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // True only when executeCommand was reached and no IOException occurred while writing or
        // reading.
        return isConnected;
    }

    @Override
    protected void onPostExecute(Boolean connected) {
        super.onPostExecute(connected);
        if (resultReceiver != null) {
            // Probe mode remaps status from the reply. A last byte of 0x00 or 0x01 gives
            // SUCCESS_PRINTER_AVAILABLE, and 0x02 or higher gives ERROR_PRINTER_IS_CONNECTED. No
            // reply gives SUCCESS_PRINTER_PROBE_NOT_SUPPORT, including after a failed connect,
            // which replaces the timeout code.
            if (isProbe) {
                if (hasReturn) {
                    if (status > ResultReceiver.Result.SUCCESS_NO_RESULT_RETURNED) {
                        status = ResultReceiver.Result.ERROR_PRINTER_IS_CONNECTED;
                    } else {
                        status = ResultReceiver.Result.SUCCESS_PRINTER_AVAILABLE;
                    }
                } else {
                    status = ResultReceiver.Result.SUCCESS_PRINTER_PROBE_NOT_SUPPORT;
                }
            }
            resultReceiver.onConnectionFinished(status);
        }
    }

    /**
     * Execute the command by passing the data into the socket output stream
     *
     * @param arg0 is the object of data to be sent out
     */
    private void executeCommand(byte[]... arg0) {
        byte[] data = arg0[0];
        isConnected = true;
        status = ResultReceiver.Result.SUCCESS_NO_RESULT_RETURNED;
        try {
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(new byte[]{});
            if (isProbe) {
                outputStream.write(new byte[]{});
            } else {
                int startIndex = 0;
                if (data.length > 0) {
                    // breakBytes is dereferenced here, so setBreakBytes must be called before a
                    // non-probe run with a non-empty payload. For example, length 1000 with {400,
                    // 800} sends bytes 0–400 and 400–800, each followed by a 100 ms pause (400/4),
                    // then 800–1000 below.
                    if (breakBytes.length > 0) {
                        for (int b : breakBytes) {
                            byte[] block = Arrays.copyOfRange(data, startIndex, b);
                            startIndex = b;
                            outputStream.write(block);
                            Thread.sleep(block.length / 4);
                        }
                    }
                    byte[] block = Arrays.copyOfRange(data, startIndex, data.length);
                    outputStream.write(block);
                    Thread.sleep(100);
                }
                outputStream.write(new byte[]{});
            }

            InputStream inStream = socket.getInputStream();
            // Polls every 10 ms, up to 200 times. The first poll that finds bytes reads all of
            // them, keeps the last one as status and stops.
            int timeOutInMilliseconds = 2000; // 2 seconds
            // Reading the return byte message from printer
            while (timeOutInMilliseconds > 0) {
                Thread.sleep(10);
                timeOutInMilliseconds -= 10;
                int available = inStream.available();
                if (available > 0) {
                    hasReturn = true;
                    for (int i = 0; i < available; i++) {
                        status = inStream.read();
                    }
                    break;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            isConnected = false;
            status = ResultReceiver.Result.ERROR;
        }
    }
}
