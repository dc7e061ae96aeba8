/*
 * Reads a weight from a paired Bluetooth scale over an RFCOMM socket, and can send a price frame
 * first. readWeight reuses the static clientSocket, or calls findBT to find the bonded device by
 * name and connect. It then starts a BluetoothSocketListener thread that gathers incoming bytes
 * into sweighValue, sends the frame from setFramePrice when valor is positive, sends the request
 * string, and waits for the listener to end before parsing sweighValue. The socket, last price
 * frame, open-port delay and price counter are static, so every instance shares them.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

public class BluetoothWeightScale {

    private final static UUID UUID_SCALE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private String mac = "";
    private Vector<String> deviceMacs;
    private Vector<String> deviceNames;
    /**
     * Static so a connected socket outlives the instance and later readWeight calls; findBT
     * replaces it only when it is null or not connected.
     */
    public static BluetoothSocket clientSocket = null;
    public String sweighValue = "";
    /**
     * Price sent to the scale before each weight request; zero or negative values are not sent.
     */
    public double valor = 0;
    /**
     * Last price frame handed to sendData; reset to eleven zero bytes when sending it fails.
     */
    public static byte[] price_aux = new byte[]{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    /**
     * Extra wait in milliseconds before the first price send: the first send sleeps 100 + 70 = 170
     * ms, then this drops to 0, so later sends sleep 70 ms.
     */
    public static int openPortDelay = 100;
    /**
     * Counts price sends since the last failure; any failed price send or failed readWeight resets
     * it to 0.
     */
    public static int COUNT_SUCESS_PRICE = 0;

    public BluetoothWeightScale(){
        deviceMacs = new Vector<String>();
        deviceNames = new Vector<String>();
    }

    /**
     * If Bluetooth is off, this only starts the system enable request and carries on without
     * waiting for the answer. Each bonded device whose name equals pairedDeviceName is appended to
     * the two lists, which keep growing across calls. indexOf then picks the first match. If no
     * name matches, indexOf gives -1 and get throws, which readWeight turns into -1.
     */
    private void findBT(Context ctx, String pairedDeviceName) {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        if (!bluetooth.isEnabled()) {
            Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            ctx.startActivity(enableBluetooth);
        }
        Set <BluetoothDevice>pairedDevices = bluetooth.getBondedDevices();
        if (pairedDevices.size() <= 0)
            throw new RuntimeException("Erro ao procurar equipamento Bluetooth");

        for (BluetoothDevice device : pairedDevices) {
            if (pairedDeviceName.equals(device.getName())){
                deviceMacs.add(device.getAddress());
                deviceNames.add(device.getName());
            }
        }
        // Also stores the chosen address in mac.
        BluetoothDevice device = bluetooth.getRemoteDevice(mac = deviceMacs.get(deviceNames.indexOf(pairedDeviceName)));
        try {
            clientSocket = device.createRfcommSocketToServiceRecord(UUID_SCALE);
            // connect blocks until it connects or fails; an IOException is rethrown as
            // RuntimeException so that readWeight closes the socket and returns -1.
            clientSocket.connect();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Returns the parsed weight, or -1 on any failure in connecting, sending, reading or parsing.
     * frameSize is the minimum number of received characters before the listener looks for a
     * value.
     */
    public double readWeight(Context ctx, String weightScaleBrand, String requestChar, String pairedDeviceName, int frameSize) {
        try {
            if (clientSocket != null){
                if (!clientSocket.isConnected())
                    findBT(ctx, pairedDeviceName);
            }
            else
                findBT(ctx, pairedDeviceName);

            // The listener starts before anything is sent, so reply bytes are read as soon as they
            // arrive.
            BluetoothSocketListener bsl = new BluetoothSocketListener(clientSocket, frameSize);
            Thread scaleListener = new Thread(bsl);
            scaleListener.start();

            byte[] price = setFramePrice(valor);

            if (valor > 0){
                price_aux = price;
                try {
                    sendData(clientSocket, price);
                    COUNT_SUCESS_PRICE++;
                    // Gives the scale time after the price frame before the weight request is
                    // written.
                    Thread.sleep( openPortDelay + 70 );
                    openPortDelay = 0;
                } catch (Exception epriceex) {
                    price_aux = new byte[]{0,0,0,0,0,0,0,0,0,0,0};
                    COUNT_SUCESS_PRICE = 0;
                }
            }


            sendData(clientSocket, requestChar); // request weight value

            // Spins until the listener ends: after it parses a value, after its 7000 ms timeout,
            // or when a read fails.
            while(scaleListener.isAlive()){}

            // After a timeout with no value, sweighValue is empty, parseDouble throws, and the
            // result is -1.
            return Double.parseDouble(sweighValue.trim());
        } catch (Exception ebtex) {
            COUNT_SUCESS_PRICE = 0;
            try { closeSocket(); } catch (Exception e){}
            return -1;
        }
    }

    private class BluetoothSocketListener implements Runnable {
        private BluetoothSocket socket;
        private InputStream inStream;
        private int frameSize = 0;

        public BluetoothSocketListener(BluetoothSocket socket, int frameSize) {
            this.socket = socket;
            this.frameSize = frameSize;
        }

        @Override
        public void run() {

            final int BUFFER_SIZE = 1024;
            byte[] buffer = new byte[BUFFER_SIZE];
            int bytes = 0;
            // Clears the shared result, so a value from an earlier read is never returned.
            sweighValue = "";

            try {
                inStream = socket.getInputStream();
                String message = "";
                //Read from the InputStream
                boolean execThread = true;
                Date oldTime = new Date();
                // Checked at the start of each pass against the thread's start time, so the loop
                // stops at most one pass after 7000 ms.
                final int TIMEOUT = 7000;
                while (execThread) {
                    try {
                        Date newTime = new Date();
                        if (newTime.getTime() > oldTime.getTime() + TIMEOUT){
                            execThread = false;
                        }
                        // Polling available() means read is only called when data is waiting, so
                        // the timeout check keeps running.
                        bytes = inStream.available();
                        if (bytes > 0) {
                            bytes = inStream.read(buffer);
                            message += new String(buffer, 0, bytes);
                            // With enough characters, the value runs from index 78 to three
                            // characters past the first '.' at or after 78. Example: '.' at 82
                            // gives substring(78, 86), which is four characters, the dot and three
                            // decimals. With no dot, or too few characters after it, the old value
                            // is kept. The buffer is cleared either way.
                            if (message.length() >= frameSize){
                                int dot = message.indexOf(".", 78);
                                sweighValue = (dot < 0 || dot + 4 > message.length()) ? sweighValue : message.substring(78, dot+4);
                                message = "";
                                if (!sweighValue.equals("")) execThread = false;
                            }
                        }
                    } catch (IOException e) {
                        execThread = false;
                    }
                }
            } catch (IOException e) {

            }
        }
    }

    private void sendData(BluetoothSocket socket, String msg) {
        try {
            OutputStream outStream = socket.getOutputStream();
            // Encodes with the platform default charset; write failures surface as
            // RuntimeException.
            byte[] byteString = msg.getBytes();
            outStream.write(byteString);
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private void sendData(BluetoothSocket socket, byte byteString[]){
        try {
            OutputStream outStream = socket.getOutputStream();
            outStream.write(byteString);
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Swallows close errors after printing them, because readWeight calls this while already
     * handling a failure.
     */
    private void closeSocket() {
        try {
            clientSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the price to width 7 with two decimals, then removes the separator, which may be '.'
     * or ',' depending on the locale. This gives six digits in bytes 1 to 6 for prices up to
     * 9999.99. Example: 12.5 gives "0012.50", then "001250". The checksum is 48·3 + 49 + 50 + 53 =
     * 296 = 0x0128, so frame[7] = 0x01 and frame[8] = 0x28.
     */
    public byte[] setFramePrice(double preco){
        byte[] frame = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
        String sPreco = String.format("%07.2f", preco);
        sPreco = sPreco.replace(".", "").replace(",", "");
        char[] cPrecoArray = sPreco.toCharArray();
        frame[0] = 0x07;
        int checkSum = 0;
        for (int i = 0; i < cPrecoArray.length; i++){
            frame[i + 1] = (byte) cPrecoArray[i];
            checkSum = checkSum + cPrecoArray[i];
        }
        frame[7] = (byte)((checkSum >> 8) & 0xFF);
        frame[8] = (byte)(checkSum & 0xFF);
        frame[9] = 0x0D; //Carriage Return \r
        frame[10] = 0x0A; //Line Feed \n
        return frame;
    }

}
