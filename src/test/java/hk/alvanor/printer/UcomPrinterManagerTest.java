package hk.alvanor.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import hk.alvanor.printer.connection.Bluetooth;
import hk.alvanor.printer.connection.Ethernet;
import hk.alvanor.printer.connection.ResultReceiver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UcomPrinterManagerTest {

    @Test
    public void anEndCommandGoesOnlyWithTheJobItWasImportedFor() throws Exception {
        final List<String> received = Collections.synchronizedList(new ArrayList<String>());
        final ServerSocket printerPort = startPrinter(received);
        final List<Integer> finished = new ArrayList<>();
        UcomPrinterManager manager = new UcomPrinterManager(UcomPrinterManager.PrinterModel.PU80USE, receiverInto(finished));
        manager.setEthernetConnection("127.0.0.1", printerPort.getLocalPort());
        try {
            manager.printText("first");
            manager.importCommandAtTheEnd((byte) 'E', (byte) 'N', (byte) 'D');
            manager.executeCommand(false);
            waitFor(finished, 1);
            manager.printText("second");
            manager.executeCommand(false);
            waitFor(finished, 2);
            for (int i = 0; i < 100 && received.size() < 2; i++) {
                Thread.sleep(50);
            }
        } finally {
            printerPort.close();
        }

        assertEquals("[firstEND, second]", received.toString());
    }

    @Test
    public void aJobAskedWhileAnotherRunsIsRefusedAndTheRunningJobPrints() throws Exception {
        final List<String> received = Collections.synchronizedList(new ArrayList<String>());
        final ServerSocket printerPort = startPrinter(received);
        final List<Integer> finished = new ArrayList<>();
        UcomPrinterManager manager = new UcomPrinterManager(UcomPrinterManager.PrinterModel.PU80USE, receiverInto(finished));
        manager.setEthernetConnection("127.0.0.1", printerPort.getLocalPort());
        try {
            manager.printText("first");
            manager.importCommandAtTheEnd((byte) 'E', (byte) 'N', (byte) 'D');
            manager.executeCommand(false);
            manager.executeCommand(false);
            waitFor(finished, 2);
            for (int i = 0; i < 100 && received.isEmpty(); i++) {
                Thread.sleep(50);
            }
        } finally {
            printerPort.close();
        }

        assertEquals("[firstEND]", received.toString());
        assertEquals("[" + ResultReceiver.Result.ERROR + ", " + ResultReceiver.Result.SUCCESS + "]", finished.toString());
    }

    @Test
    public void aBluetoothJobWhoseWriteFailsIsReportedAsAnError() throws Exception {
        final List<Integer> finished = new ArrayList<>();
        UcomPrinterManager manager = new UcomPrinterManager(UcomPrinterManager.PrinterModel.PUM300WB, receiverInto(finished));
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.randomUUID());
        socket.connect();
        shadowOf(socket).setOutputStream(new PipedOutputStream()); // no printer on the other end: each write fails
        manager.setBluetoothSocket(socket);
        manager.setBluetoothConnection("00:11:22:33:44:55");

        manager.printText("first");
        manager.executeCommand(false);
        waitFor(finished, 1);

        assertEquals("[" + ResultReceiver.Result.ERROR + "]", finished.toString());
    }

    @Test
    public void anEthernetJobWhoseWriteFailsIsReportedAsAnError() throws Exception {
        final List<Integer> finished = new ArrayList<>();
        Socket socket = new Socket();
        try (ServerSocket printerPort = new ServerSocket(0)) {
            socket.connect(new InetSocketAddress("127.0.0.1", printerPort.getLocalPort()));
            Socket printer = printerPort.accept();
            printer.setSoLinger(true, 0);
            printer.close(); // the printer drops the link
        }
        try {
            socket.getInputStream().read();
        } catch (IOException reset) {
            // the drop has reached this end
        }
        Ethernet ethernet = new Ethernet(socket, "127.0.0.1", 9100);
        ethernet.resultReceiver = receiverInto(finished);
        ethernet.setBreakBytes(new int[0]);

        ethernet.execute("first".getBytes("US-ASCII"));
        waitFor(finished, 1);

        assertEquals("[" + ResultReceiver.Result.ERROR + "]", finished.toString());
    }

    @Test
    public void aBluetoothJobOnASocketThatHasSinceDroppedIsReportedAsAnError() throws Exception {
        final List<Integer> finished = new ArrayList<>();
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.randomUUID());
        socket.connect();
        Bluetooth bluetooth = new Bluetooth(socket);
        bluetooth.resultReceiver = receiverInto(finished);
        socket.close(); // the printer drops the link before the job runs

        bluetooth.execute("first".getBytes("US-ASCII"));
        waitFor(finished, 1);

        assertEquals("[" + ResultReceiver.Result.ERROR_CONNECTION_TIMEOUT + "]", finished.toString());
    }

    @Test
    public void aBitmapPrintedRotatedIsSentAsTheBitmapTurnedUpsideDown() throws Exception {
        int width = 3;
        int height = 30;
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Bitmap upsideDown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = (x + 2 * y) % 5 == 0 ? Color.BLACK : Color.WHITE;
                image.setPixel(x, y, color);
                upsideDown.setPixel(width - 1 - x, height - 1 - y, color);
            }
        }
        UcomPrinterManager rotated = new UcomPrinterManager(UcomPrinterManager.PrinterModel.PU80USE);
        UcomPrinterManager plain = new UcomPrinterManager(UcomPrinterManager.PrinterModel.PU80USE);

        rotated.printBitmap(image, UcomPrinterManager.Align.LEFT, true);
        plain.printBitmap(upsideDown, UcomPrinterManager.Align.LEFT, false);

        assertArrayEquals(commandOf(plain), commandOf(rotated));
    }

    @Test
    public void usbPermissionAskedRightAfterTheConnectionIsSetIsAskedForThatPrinter() {
        Application application = RuntimeEnvironment.getApplication();
        UsbDevice printer = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(printer, "mName", "/dev/bus/usb/001/002");
        shadowOf((UsbManager) application.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(printer, false);
        final List<String> asked = new ArrayList<>();
        final UsbManager usbManager = new UsbManager(application, null) {
            @Override
            public void requestPermission(UsbDevice device, PendingIntent pi) {
                asked.add(device.getDeviceName());
            }
        };
        Context context = new ContextWrapper(application) {
            @Override
            public Object getSystemService(String name) {
                return Context.USB_SERVICE.equals(name) ? usbManager : super.getSystemService(name);
            }
        };
        UcomPrinterManager manager = new UcomPrinterManager(UcomPrinterManager.PrinterModel.PU80USE);
        manager.setUsbConnection(context, "/dev/bus/usb/001/002");

        manager.requestUsbPermission(context);

        assertEquals("[/dev/bus/usb/001/002]", asked.toString());
    }

    @Test
    public void aUsbJobOnAPrinterThatCannotBeOpenedIsReportedAsAnError() {
        Application application = RuntimeEnvironment.getApplication();
        UsbDevice printer = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(printer, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(printer, "mInterfaces", new UsbInterface[] {Shadow.newInstanceOf(UsbInterface.class)});
        shadowOf((UsbManager) application.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(printer, true);
        final UsbManager usbManager = new UsbManager(application, null) {
            @Override
            public UsbDeviceConnection openDevice(UsbDevice device) {
                return null; // the printer is held by another app
            }
        };
        Context context = new ContextWrapper(application) {
            @Override
            public Object getSystemService(String name) {
                return Context.USB_SERVICE.equals(name) ? usbManager : super.getSystemService(name);
            }
        };
        final List<Integer> finished = new ArrayList<>();
        UcomPrinterManager manager = new UcomPrinterManager(UcomPrinterManager.PrinterModel.PU80USE, receiverInto(finished));
        manager.setUsbConnection(context, "/dev/bus/usb/001/002");

        manager.printText("first");
        manager.executeCommand(false);

        assertEquals("[" + ResultReceiver.Result.ERROR + "]", finished.toString());
    }

    private static ServerSocket startPrinter(final List<String> received) throws IOException {
        final ServerSocket printerPort = new ServerSocket(0);
        Thread printer = new Thread(() -> {
            try {
                while (true) {
                    try (Socket client = printerPort.accept(); InputStream in = client.getInputStream()) {
                        ByteArrayOutputStream job = new ByteArrayOutputStream();
                        for (int b = in.read(); b != -1; b = in.read()) {
                            job.write(b);
                        }
                        if (job.size() > 0) {
                            received.add(job.toString("US-ASCII"));
                        }
                    }
                }
            } catch (Exception closed) {
                // the port is closed at the end of the test
            }
        });
        printer.start();
        return printerPort;
    }

    private static ResultReceiver receiverInto(final List<Integer> finished) {
        return new ResultReceiver() {
            @Override
            public void onConnectionFinished(int status) {
                finished.add(status);
            }
        };
    }

    private static byte[] commandOf(UcomPrinterManager manager) throws Exception {
        Field command = UcomPrinterManager.class.getDeclaredField("command");
        command.setAccessible(true);
        return ((ByteArrayOutputStream) command.get(manager)).toByteArray();
    }

    private static void waitFor(List<Integer> finished, int jobs) throws InterruptedException {
        for (int i = 0; i < 300 && finished.size() < jobs; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(finished.toString(), finished.size() >= jobs);
    }
}
