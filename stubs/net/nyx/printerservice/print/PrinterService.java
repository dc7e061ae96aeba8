/*
 * Stand-in for the printer service app of the M11 Pro terminal (net.nyx.printerservice): it logs
 * each bitmap it is given to print.
 */
package net.nyx.printerservice.print;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;

public class PrinterService extends Service {
    static final String TAG = "NyxPrinterService";

    private final IPrinterService.Stub binder = new IPrinterService.Stub() {
        @Override
        public int printBitmap(Bitmap bitmap, int type, int align) {
            Log.i(TAG, "printBitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + " type " + type + " align " + align);
            return 0;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
