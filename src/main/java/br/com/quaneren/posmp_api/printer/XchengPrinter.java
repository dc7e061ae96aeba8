/*
 * Wraps the Xcheng IPrinterService AIDL interface. connect creates one IPrinterCallback, starts
 * and binds the service, and serviceConnection stores the interface and notifies the
 * ConnectionListener. Every other method forwards one or a few calls to the service with that same
 * callback, prints any exception and returns a fallback value, so callers receive no errors. The
 * callback only records the latest offset and length reports in four public fields; service
 * completion and exception reports are ignored. Until onConnected fires, every forwarding method
 * just logs and returns its fallback.
 */
package br.com.quaneren.posmp_api.printer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import com.xcheng.printerservice.IPrinterCallback;
import com.xcheng.printerservice.IPrinterService;

import java.util.List;
import java.util.Map;

public class XchengPrinter {
    /**
     * These are public string keys that callers can put in the Maps passed to the WithAttributes
     * methods, which pass the Maps on to the service unchanged.
     */
    public static final String KEY_ATTRIBUTES_ALIGN = "key_attributes_align"; //对齐方式
    public static final String KEY_ATTRIBUTES_TEXTSIZE = "key_attributes_textsize"; //字号
    public static final String KEY_ATTRIBUTES_TYPEFACE = "key_attributes_typeface"; //字体
    public static final String KEY_ATTRIBUTES_MARGINLEFT = "key_attributes_marginleft"; //左边距
    public static final String KEY_ATTRIBUTES_MARGINRIGHT = "key_attributes_marginright"; //右边距
    public static final String KEY_ATTRIBUTES_MARGINTOP = "key_attributes_margintop"; //上边距
    public static final String KEY_ATTRIBUTES_MARGINBOTTOM = "key_attributes_marginbottom"; //下边距
    public static final String KEY_ATTRIBUTES_LINESPACE = "key_attributes_linespace"; //行间距
    public static final String KEY_ATTRIBUTES_WEIGHT = "key_attributes_weight"; //打印权重
    /**
     * Set on connect and cleared on disconnect; calls made while it is null throw
     * NullPointerException, which the Exception catches swallow.
     */
    private IPrinterService service;
    /**
     * onLength overwrites this with each report, and nothing here resets it between jobs.
     */
    public long printedLength = 0; //打印的长度
    public long printedOffset = 0; //打印偏移
    /**
     * onRealLength sets this double-valued counterpart the same way.
     */
    public double realPrintedLength = 0;
    public double realPrintedOffset = 0;

    /**
     * The callback is created in connect and passed to every service call, so it is null if
     * connect has not run.
     */
    private IPrinterCallback callback = null;

    private Context context;
    private ConnectionListener listener;
    public XchengPrinter(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
    }
    //连接服务
    public void connect() {
        // onException and onComplete have empty bodies, so failures and completions reported by
        // the service are not passed to any listener.
        callback = new IPrinterCallback.Stub() {
            @Override
            public void onException(int code, String msg) throws RemoteException {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onLength(long offset, long length) throws RemoteException {
                printedOffset = offset;
                printedLength = length;
            }

            public void onRealLength(double offset, double length) throws RemoteException {
                realPrintedOffset = offset;
                realPrintedLength = length;
            }
        };
        Intent intent = new Intent();
        intent.setPackage("com.xcheng.printerservice");
        intent.setAction("com.xcheng.printerservice.IPrinterService");
        // The service is started as well as bound, so it keeps running after close unbinds from
        // it.
        this.context.startService(intent);

        // The outcome arrives through serviceConnection, and listener.onConnected is called only
        // when a binder is delivered.
        this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            XchengPrinter.this.service = IPrinterService.Stub.asInterface(service);
            // From this point the forwarding methods reach the service instead of logging a
            // NullPointerException.
            listener.onConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            XchengPrinter.this.service = null;
        }
    };

   
    public void init() {
       try {
           service.printerInit(callback);
       } catch (Exception e) {
            e.printStackTrace();
       }

    }

    /**
     * unbindService throws IllegalArgumentException when nothing is bound, for example on close
     * before connect or on a second close. That exception is caught and printed here.
     */
    public void close() {
        try {
            context.unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getPrinterTemperature(Activity activity) {
        // -1 is returned when the call fails, including before the service connects.
        int result = -1;
        try {
            result = service.printerTemperature(callback); //get the printer temperature
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean hasPaper() {
        // false is returned both for no paper and for a failed call, so a disconnected service
        // looks like no paper.
        boolean isOk = false;
        try {
            isOk = service.printerPaper(callback); //get the paper status
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }
    public void reset() {
        try {
            service.printerReset(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Queries paper and temperature status repeatedly until a remote call fails
    public void pollStatus() {
        // i starts at 1 and the loop stops at 100, so it runs at most 99 rounds of both queries.
        // The returned values are discarded.
        int i = 1;
        while (i < 100) {
            try {
                service.printerPaper(callback);
                service.printerTemperature(callback);
                i++;
                // continue skips the break, so only an exception ends the loop early.
                continue;
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
    }

    public String getFirmwareVersion() {
        String result = "";
        try {
            result = service.getFirmwareVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getBootloaderVersion() {
        String result = "";
        try {
            result = service.getBootloaderVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void upgradePrinter() {
        try {
            service.upgradePrinter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printStepWrapPaper(int i) {
        try {
            service.printStepWrapPaper(i, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printWrapPaper(int i) {
        try {
            service.printWrapPaper(i, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printBitmap(Bitmap bitmap) {
        try {
            service.printBitmap(bitmap, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printBitmapWithAttributes(Bitmap bitmap, Map map) {
        try {
            service.printBitmapWithAttributes(bitmap, map, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printBase64Bitmap(Bitmap bitmap) {
        try {
            service.printBase64Bitmap(bitmap, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printBase64BitmapWithAttributes(Bitmap bitmap, Map map) {
        try {
            service.printBase64BitmapWithAttributes(bitmap, map, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printText(String s) {
        try {
            service.printText(s, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printTextWithAttributes(String s, Map map) {
        try {
            service.printTextWithAttributes(s, map, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printQRCode(String content) {
        try {
            // init runs before every QR code and catches its own errors, so the QR call still goes
            // ahead when init fails.
            init();
            service.printQRCode(content, 1, 200, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printBarCode(String content) {
        try {
            // The same content is printed twice, with 300 and then 320 as the third argument and a
            // newline text call between them. If an earlier call throws, the later ones are
            // skipped.
            service.printBarCode(content, 1, 300, 100, true, callback);
            service.printText("\n", callback);
            service.printBarCode(content, 1, 320, 100, true, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendRawData(byte[] bytes) {
        try {
            service.sendRAWData(bytes, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printColumnsTextWithAttributes(String[] textArray, List attributeList) {
        try {
            service.printColumnsTextWithAttributes(textArray, attributeList, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPrinterSpeed(int i) {
        try {
            service.setPrinterSpeed(i, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * onConnected is called from onServiceConnected each time a binding comes up.
     */
    public interface ConnectionListener {
        public void onConnected();
    }
}
