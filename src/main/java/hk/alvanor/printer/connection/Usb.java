package hk.alvanor.printer.connection;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.os.AsyncTask;

import java.util.Arrays;

/**
 * Usb Class is used for sending data to printer via USB Interface
 * It should be executed by passing the Usb connection and the content to print.
 */
public class Usb extends AsyncTask<byte[], Void, Boolean> {

    public ResultReceiver resultReceiver = null;

    private UsbDeviceConnection conn;
    private UsbInterface intf;

    private int status = ResultReceiver.Result.ERROR_CONNECTION_TIMEOUT;

    public Usb(UsbDeviceConnection connection, UsbInterface intface) {
        conn = connection;
        intf = intface;
    }

    @Override
    protected Boolean doInBackground(byte[]... params) {
        byte[] result = new byte[1];
        UsbEndpoint epIN = null;
        UsbEndpoint epOUT = null;

        for (int i = 0; i < intf.getEndpointCount(); i++) {
            //Filter non bulk endpoint out.
            if (intf.getEndpoint(i).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                //Check for in, or out.
                switch (intf.getEndpoint(i).getDirection()) {
                    case UsbConstants.USB_DIR_OUT:
                        epOUT = intf.getEndpoint(i);
                        break;
                    case UsbConstants.USB_DIR_IN:
                        epIN = intf.getEndpoint(i);
                        break;
                }
            }
        }

        conn.bulkTransfer(epOUT, new byte[]{}, 0x02, 500);
        // Send the data in blocks of 2048 bytes
        for (int i = 0; i < params[0].length; i += 2048) {
            byte[] data = Arrays.copyOfRange(params[0], i, Math.min(i + 2048, params[0].length));
            conn.bulkTransfer(epOUT, data, data.length, 500);
        }
        conn.bulkTransfer(epOUT, new byte[]{}, 0x03, 500);


        if (conn.bulkTransfer(epIN, result, 1, 500) < 1) {
            return false; // no status byte read: the timeout status stays
        }
        status = (int) result[0];
        return true;
    }

    @Override
    protected void onPostExecute(Boolean connected) {
        super.onPostExecute(connected);
        if (resultReceiver != null) {
            resultReceiver.onConnectionFinished(status);
        }
    }
}
