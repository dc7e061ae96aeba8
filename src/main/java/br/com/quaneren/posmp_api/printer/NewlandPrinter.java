/*
 * Drives a printer reached through a vendor device manager: the constructor initialises and
 * connects the device and looks up its printer module, and print(Bitmap) sends an image to that
 * module.
 */
package br.com.quaneren.posmp_api.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.nseries3.NS3ConnParams;

import java.util.concurrent.TimeUnit;

class NewlandPrinter extends Printer {
    com.newland.mtype.module.common.printer.Printer printer;

    private Context context;

    public NewlandPrinter(Context context) {
        this.context = context;

        // Construction is the whole connection sequence: init, connect, then module lookup; a
        // constructor that returns normally always leaves printer assigned.
        DeviceManager deviceManager = ConnUtils.getDeviceManager();

        deviceManager.init(context, "com.newland.me.K21Driver", new NS3ConnParams(), new DeviceEventListener<ConnectionCloseEvent>() {
            @Override
            public void onEvent(ConnectionCloseEvent event, Handler handler) {
                event.isSuccess();
                event.isFailed();
            }

            public Handler getUIHandler() {
                return null;
            }
        });

        // A failed connect is logged and then thrown from the constructor.
        try {
            deviceManager.connect();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Device connection failed", e);
        }

        // The lookup runs only after connect succeeds, because a failed connect has already thrown
        // out of the constructor.
        printer = (com.newland.mtype.module.common.printer.Printer) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PRINTER);

        printer.getStatus();
    }

    @Override
    public void open() {
    }

    @Override
    public void eject() {

    }

    @Override
    public void print(Bitmap bitmap) {
        // Runs on the caller's thread and blocks until the module call returns, with a 30-second
        // limit passed to it.
        printer.print(0, bitmap, 30L, TimeUnit.SECONDS);
    }

    @Override
    public void printServiceConnection() {
    }

    @Override
    public void print(Bitmap bitmap, PrinterListener listener) {

    }

    @Override
    public void print(Bitmap bitmap, String text, int imageWidth) {

    }

    @Override
    public void print(String text, PrinterListener listener) {

    }

    @Override
    public void print(String text) {

    }

    @Override
    public void close() {
    }
}
