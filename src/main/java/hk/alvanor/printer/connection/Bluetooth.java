package hk.alvanor.printer.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Bluetooth Class is used for sending data to printer via Bluetooth Interface
 * It should be executed by passing the Bluetooth socket and the content to print.
 *
 */
public class Bluetooth extends AsyncTask<byte[], Void, Boolean> {

    public ResultReceiver resultReceiver = null;
    public BluetoothSocketInterface btSocketInterface = null;

    private BluetoothSocket btSocket = null;
    private String printerAddr;

    private boolean isConnected;
    private int status = ResultReceiver.Result.ERROR_CONNECTION_TIMEOUT;


    public Bluetooth(BluetoothSocket socket) {
        btSocket = socket;
    }

    public Bluetooth(String address) {
        printerAddr = address;
    }

    @Override
    protected Boolean doInBackground(byte[]... arg0) {
        if (btSocket != null && btSocket.isConnected()) { // if bluetooth is already connected
            executeCommand(arg0);
        } else { // re-connect bluetooth if bluetooth is no longer connected
            BluetoothDevice btPrinter;
            try {
                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                btPrinter = btAdapter.getRemoteDevice(printerAddr);
                btSocket = btPrinter.createRfcommSocketToServiceRecord(UUID.fromString(""));
                btSocket.connect();
                Thread.sleep(500);
                if (btSocket.isConnected()) {
                    executeCommand(arg0);
                }
            } catch (IOException | IllegalArgumentException e) { // no printer address to look up, or connect failed
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return isConnected;
    }

    @Override
    protected void onPostExecute(Boolean connected) {
        super.onPostExecute(connected);
        if (btSocketInterface != null) {
            btSocketInterface.setBluetoothSocket(btSocket);
        }
        if (resultReceiver != null) {
            resultReceiver.onConnectionFinished(status);
        }
    }

    /**
     * Execute the command by passing the data into the socket output stream
     *
     * @param arg0 is the object of data to be sent out
     */
    private void executeCommand(byte[]... arg0) {
        isConnected = true;
        status = ResultReceiver.Result.SUCCESS_NO_RESULT_RETURNED;
        try {
            OutputStream outputStream = btSocket.getOutputStream();
            InputStream inStream = btSocket.getInputStream();
            outputStream.write(new byte[]{});
            if (arg0.length > 0) {
                outputStream.write(arg0[0]);
            }
            Thread.sleep(100);
            outputStream.write(new byte[]{});

            int timeOutInMilliseconds = 100;
            // Reading the status return byte message from printer
            while (timeOutInMilliseconds > 0) {
                Thread.sleep(10);
                timeOutInMilliseconds -= 10;
                int available = inStream.available();
                if (available > 0) {
                    for (int i = 0; i < available; i++) {
                        int b = inStream.read();
                        status = b; //get the last byte of the result
                    }
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            isConnected = false;
            status = ResultReceiver.Result.ERROR;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
