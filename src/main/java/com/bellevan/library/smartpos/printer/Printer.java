/*
 * Wraps a remote printer service behind one shared object, choosing per call between two service
 * interfaces according to the device model. Each public method checks the model returned by
 * ServiceManager.getDeviceModel. The F600_300 model gets ERR_NOT_SUPPORTED, F100 goes to a helper
 * built on IServiceManagerF100/IPrinterF100, and every other model goes to a helper built on
 * IServiceManager/IPrinter. Helpers look up the service manager and printer binder again on every
 * call and turn a missing service into ERR_SERVICE_NOT_CONNECTED. They log a RemoteException and
 * map it to ERR_SDK_REMOTE_EXCEPTION or to -1, depending on the method. Apart from the stored
 * Context and the singleton itself, the class holds no state and enforces no order between calls
 * such as open, the setters, print and close. The print methods report through an
 * OnPrinterCallback instead of a return value.
 */
package com.bellevan.library.smartpos.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.IServiceManagerF100;
import com.bellevan.apiservice.aidl.printer.IOnPrinterListener;
import com.bellevan.apiservice.aidl.printer.IOnPrinterListenerF100;
import com.bellevan.apiservice.aidl.printer.IPrinter;
import com.bellevan.apiservice.aidl.printer.IPrinterF100;
import com.bellevan.apiservice.aidl.printer.StatusPrinter;
import com.bellevan.apiservice.aidl.printer.StatusPrinterF100;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

/**
 * Every public operation returns the service's own result code unchanged on success, so callers
 * interpret codes the same way on both model families.
 */
public class Printer {
    /**
     * Holds the application Context set once in getInstance; every helper passes it to
     * ServiceManager to reach the remote service.
     */
    Context context;
    /**
     * The single shared instance, created lazily under the Printer.class lock in getInstance and
     * never reset here.
     */
    private static Printer instance = null;

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private Printer(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the service manager check fails, so callers must null-check the result.
     * The first successful call fixes the stored application Context, and later calls with a
     * different Context still get that first instance.
     */
    public static Printer getInstance(Context context) {
        // Locking on the class object makes the check-and-create below atomic, so two threads
        // calling at once cannot both construct an instance.
        synchronized (Printer.class) {
            // The service-manager check runs on every call, even once the instance exists, so a
            // later failed check yields null although an instance is cached.
            boolean ret = ServiceManager.checkServiceManager(context);
            if (!ret) {
                return null;
            }
            if (null == instance) {
                // The application Context outlives any Activity, so keeping it in this static
                // singleton does not hold a short-lived Context alive.
                instance = new Printer(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Each F200 helper follows this shape: fetch the manager, wrap its printer binder, make one
     * remote call and return that call's code. When the manager or printer is absent, it returns
     * ERR_SERVICE_NOT_CONNECTED.
     */
    private int open_F200() {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // Stub.asInterface turns the raw binder into a typed proxy; a null binder yields null,
            // which the next check reports as not connected.
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // The service's return code is passed straight back; this class adds no meaning to it.
            return printer.open();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached only when the catch block ran, because every path through the try returns.
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * Same flow as open_F200 but through the F100 manager and IPrinterF100; the two interface
     * families are separate types and cannot be swapped.
     */
    private int open_F100() {

        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.open();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    // Device model 2 has no printer support (21); model 1 uses the F100 service.
    public int open() {
        // The F600_300 check comes first, then F100; any other model value, including one this
        // class has no constant for, falls through to the F200 path.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return open_F100();
        } else {
            return open_F200();
        }
    }

    /**
     * Releases the printer through the F200 service, with the same manager and printer lookup as
     * open_F200.
     */
    private int close_F200() {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // The result code from the remote close is returned unchanged.
            return printer.close();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    private int close_F100() {
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.close();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * Routes close with the same model order as open, so each model family opens and closes
     * through the same interface.
     */
    public int close() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return close_F100();
        } else {
            return close_F200();
        }
    }

    /**
     * Calls startCaching on the F200 printer; the client adds no checks of its own.
     */
    private int startCaching_F200() {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.startCaching();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    private int startCaching_F100() {
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.startCaching();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * Model dispatch for startCaching; F600_300 returns ERR_NOT_SUPPORTED before any service
     * lookup.
     */
    public int startCaching() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return startCaching_F100();
        } else {
            return startCaching_F200();
        }
    }

    /**
     * The gray value is forwarded without a range check on the client side, so the service alone
     * decides whether it is acceptable.
     */
    private int setGray_F200(int value) {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setGray(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    private int setGray_F100(int value) {
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setGray(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * Routes setGray by model; the value reaches either helper unchanged.
     */
    public int setGray(int value) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setGray_F100(value);
        } else {
            return setGray_F200(value);
        }
    }

    /**
     * Receives the bundle only after setFont has checked its size entry; nothing else in the
     * bundle is inspected.
     */
    private int setFont_F200(Bundle bundle) {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.setFont(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * F100 twin of setFont_F200, forwarding the same already-checked bundle.
     */
    private int setFont_F100(Bundle bundle) {
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.setFont(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * @param bundle font settings; a "size" above 380 is rejected
     */
    public int setFont(Bundle bundle) {
        // The model check runs before the bundle is read, so on F600_300 an oversized font still
        // yields ERR_NOT_SUPPORTED rather than ERR_INVALID_PARAMETER.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // Bundle.getInt returns 0 for an absent key, so a bundle with no "size" passes the check
        // below. The bundle itself must be non-null, because getInt is called on it directly.
        int ft = bundle.getInt("size");
        // Only an upper bound is enforced: a size of 380 passes and 381 is rejected, while 0 or
        // negative sizes go on to the service.
        if (ft > 380) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }

        // The model is read again here rather than reused from the first check, so both reads must
        // agree for the dispatch to match.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setFont_F100(bundle);
        } else {
            return setFont_F200(bundle);
        }
    }

    /**
     * x and y are forwarded as given; no sign or range check happens before the remote setSpace
     * call.
     */
    private int setSpace_F200(int x, int y) {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setSpace(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    private int setSpace_F100(int x, int y) {
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setSpace(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * Dispatches setSpace by model, with F600_300 rejected first.
     */
    public int setSpace(int x, int y) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setSpace_F100(x, y);
        } else {
            return setSpace_F200(x, y);
        }
    }

    /**
     * Margin values go to the service unchanged, like setSpace.
     */
    private int setMargin_F200(int x, int y) {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setMargin(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    private int setMargin_F100(int x, int y) {
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setMargin(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * Routes setMargin; both helpers share the ERR_SERVICE_NOT_CONNECTED and
     * ERR_SDK_REMOTE_EXCEPTION returns.
     */
    public int setMargin(int x, int y) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setMargin_F100(x, y);
        } else {
            return setMargin_F200(x, y);
        }
    }

    /**
     * The alignment code is forwarded unchecked; which values are valid is decided by the service.
     */
    private int setAlignStyle_F200(int alignStyle) {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setAlignStyle(alignStyle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    private int setAlignStyle_F100(int alignStyle) {
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setAlignStyle(alignStyle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * The align parameter is handed to the helper's alignStyle parameter unchanged.
     */
    public int setAlignStyle(int align) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setAlignStyle_F100(align);
        } else {
            return setAlignStyle_F200(align);
        }
    }

    /**
     * Both argument checks run before the service lookup, so bad text is rejected even when the
     * service is not connected.
     */
    private int printStr_F200(String string) {

        // A null string yields ERR_SDK_INVALID_PARAMETER, a different code from the one used for
        // over-long text below.
        if (null == string) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        }

        // length() counts UTF-16 units, so 2047 units pass and 2048 fail; a character outside the
        // Basic Multilingual Plane counts as two units.
        if (string.length() > 2047) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printStr(string);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * Repeats the null and 2047-unit checks of printStr_F200 so both model paths apply the same
     * limits.
     */
    private int printStr_F100(String string) {

        if (null == string) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        }

        if (string.length() > 2047) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printStr(string);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * @param string text to be printed
     */
    public int printStr(String string) {
        // The model check comes first, so on F600_300 even a null string returns ERR_NOT_SUPPORTED
        // rather than an invalid-parameter code.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return printStr_F100(string);
        } else {
            return printStr_F200(string);
        }
    }

    /**
     * The bitmap is forwarded without a client-side null or size check.
     */
    private int printBmp_F200(Bitmap bitmap) {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printBmp(bitmap);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    private int printBmp_F100(Bitmap bitmap) {
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printBmp(bitmap);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * @param bitmap The image corresponding to the bitmap
     */
    public int printBmp(Bitmap bitmap) {
        // Routes printBmp by model; F600_300 is rejected before any lookup.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return printBmp_F100(bitmap);
        } else {
            return printBmp_F200(bitmap);
        }
    }

    /**
     * The QR content bytes and size are passed unchanged; no length or size check happens here.
     */
    private int printQRCode_F200(byte[] content, int size) {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printQRCode(content, size);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    private int printQRCode_F100(byte[] content, int size) {
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printQRCode(content, size);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * @param content byte array
     */
    public int printQRCode(byte[] content, int size) {
        // Dispatches printQRCode; the F100 and F200 helpers differ only in the interfaces they
        // use.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return printQRCode_F100(content, size);
        } else {
            return printQRCode_F200(content, size);
        }
    }

    /**
     * With a null listener the method returns at once without submitting a job, since there would
     * be nowhere to report the outcome.
     */
    private void print_F200(final OnPrinterCallback listener) {

        if (null == listener) {
            return;
        }

        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                // Because the method is void, setup failures reach the caller only through the
                // listener's onError.
                listener.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                listener.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            // Submitting the job returns immediately, and completion is reported later through the
            // forwarding stub. If submission throws, the exception is logged and the listener
            // receives -536674302.
            printer.print(new IOnPrinterListener.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    listener.onSuccess();
                }

                @Override
                public void onError(int errorCode) throws RemoteException {
                    listener.onError(errorCode);
                }
            });

        } catch (RemoteException e) {
            // The listener is told about a failed submission here, and the catch ends the method,
            // so the caller gets no second notification for that failure.
            e.printStackTrace();
            listener.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }

    /**
     * F100 counterpart of print_F200: with a null listener nothing is submitted, and all outcomes
     * arrive through the listener.
     */
    private void print_F100(final OnPrinterCallback listener) {

        if (null == listener) {
            return;
        }

        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                listener.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                listener.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            // The anonymous stub forwards the service's onSuccess and onError to the caller's
            // listener. For a cross-process call these run on a binder thread, not on the thread
            // that called print.
            printer.print(new IOnPrinterListenerF100.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    listener.onSuccess();
                }

                @Override
                public void onError(int errorCode) throws RemoteException {
                    listener.onError(errorCode);
                }
            });

        } catch (RemoteException e) {
            e.printStackTrace();
            listener.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }

    /**
     * @param listener To return task execution details, see {@link OnPrinterCallback }
     */
    public void print(final OnPrinterCallback listener) {
        // This branch checks listener for null itself, because it calls onError directly instead
        // of going through a helper.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            if (null != listener) {
                listener.onError(ErrCode.ERR_NOT_SUPPORTED);
            }
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            print_F100(listener);
        } else {
            print_F200(listener);
        }
    }

    /**
     * Negative feed amounts are rejected before the service is contacted; 0 is accepted and
     * forwarded.
     */
    private int feed_F200(int value) {

        if (value < 0) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }

        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.feed(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * Same negative-value check as feed_F200, so both model paths reject -1 and pass 0.
     */
    private int feed_F100(int value) {

        if (value < 0) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }

        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.feed(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * Routes feed by model; the argument check lives in the helpers, so F600_300 never reaches it.
     */
    public int feed(int value) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return feed_F100(value);
        } else {
            return feed_F200(value);
        }
    }

    /**
     * The caller supplies the PrintStatus to fill; a null one yields ERR_INVALID_PARAMETER before
     * any lookup.
     */
    private int getStatus_F200(PrintStatus status) {

        if (null == status) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }

        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // A fresh StatusPrinter receives the remote status, keeping the caller's object apart
            // from the service's type.
            StatusPrinter stateTest = new StatusPrinter();
            int ret = printer.getStatus(stateTest);
            // Fields are copied only when the service returns 0; on any other code the caller's
            // PrintStatus keeps its previous values.
            if (0 == ret) {
                status.setmGray(stateTest.getmGray());
                status.setmIsHavePaper(stateTest.getmIsHavePaper());
                status.setmTemperature(stateTest.getmTemperature());
                // getmIsLowBaterry is the accessor name StatusPrinter provides; it feeds
                // setmIsLowBattery on the caller's object.
                status.setmIsLowBattery(stateTest.getmIsLowBaterry());
            }
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * Same flow as getStatus_F200 but with StatusPrinterF100, which offers no battery field here.
     */
    private int getStatus_F100(PrintStatus status) {

        if (null == status) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }

        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // The F100 status type is filled the same way as StatusPrinter in the F200 path.
            StatusPrinterF100 stateTest = new StatusPrinterF100();
            int ret = printer.getStatus(stateTest);
            if (0 == ret) {
                status.setmGray(stateTest.getmGray());
                status.setmIsHavePaper(stateTest.getmIsHavePaper());
                // Only gray, paper and temperature are copied on this path, so the caller's
                // low-battery field keeps whatever it held before the call.
                status.setmTemperature(stateTest.getmTemperature());
            }
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * @param status {@link PrintStatus}
     */
    public int getStatus(PrintStatus status) {
        // Routes getStatus; on F600_300 the status object is left untouched.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return getStatus_F100(status);
        } else {
            return getStatus_F200(status);
        }
    }

    /**
     * Returns the used paper length itself rather than a status code, with -1 as the marker for a
     * failed remote call.
     */
    private int getUsedPaperLenManage_F200() {
        int length = -1;
        // A one-element array works as an out-parameter that the service fills with the length.
        int[] lengthTmp = new int[1];
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // The first argument is passed as the constant 0, and the service writes its reading
            // into lengthTmp[0].
            int ret = printer.usedPaperLenManage(0,lengthTmp);
            // A nonzero service code is not passed back; the caller gets -1 instead.
            if(ret != 0){
                return length;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return length;
        }
        // Example: if the service returns 0 and writes 125 into lengthTmp[0], the method returns
        // 125.
        length = lengthTmp[0];
        return length;
    }

    /**
     * F100 version of the paper-length query, with the same -1 and out-array handling.
     */
    private int getUsedPaperLenManage_F100() {
        int length = -1;
        int[] lengthTmp = new int[1];
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            int ret = printer.usedPaperLenManage(0,lengthTmp);
            if(ret != 0){
                return length;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return length;
        }
        length = lengthTmp[0];
        return length;
    }

    /**
     * @return used paper length, or a negative value on failure
     */
    public int getUsedPaperLenManage() {
        // Per the documented contract, non-negative results are lengths, while ERR_NOT_SUPPORTED,
        // ERR_SERVICE_NOT_CONNECTED or -1 signal failure.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return getUsedPaperLenManage_F100();
        } else {
            return getUsedPaperLenManage_F200();
        }
    }

    /**
     * Unlike the earlier helpers, a RemoteException here ends in -1 rather than
     * ERR_SDK_REMOTE_EXCEPTION.
     */
    private int setBckColor_F200(boolean isBckColor) {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.setBckColor(isBckColor);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private int setBckColor_F100(boolean isBckColor) {
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.setBckColor(isBckColor);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Routes setBckColor; the boolean passes through unchanged to whichever helper runs.
     */
    public int setBckColor(boolean isBckColor) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setBckColor_F100(isBckColor);
        } else {
            return setBckColor_F200(isBckColor);
        }
    }

    /**
     * Calls printStrRotate with a fixed angle of 90.0F. Unlike printStr, there is no null or
     * 2047-unit check, so the text reaches the service as given.
     */
    private int printStrVertical_F200(String string) {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.printStrRotate(90.0F,string);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * F100 version of the rotated print, with the same fixed 90.0F angle and -1 after a
     * RemoteException.
     */
    private int printStrVertical_F100(String string) {
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.printStrRotate(90.0F,string);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * @param string text printed rotated by 90 degrees
     */
    public int printStrVertical(String string) {
        // Dispatches the rotated print by model; F600_300 is rejected first.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return printStrVertical_F100(string);
        } else {
            return printStrVertical_F200(string);
        }
    }

    /**
     * Forwards x and y to the service's printMoveTo; the coordinates are not checked here.
     */
    private int moveTo_F200(int x, int y) {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.printMoveTo(x,y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * A RemoteException is logged and turned into -1, matching moveTo_F200.
     */
    private int moveTo_F100(int x, int y) {
        try {
            // Fetches the manager through getServiceManagerF100 and casts its printer binder with
            // IPrinterF100.Stub, like the other F100 helpers.
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.printMoveTo(x,y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * @param x X-axis coordinates
     * @param y Y-axis coordinates
     */
    public int moveTo(int x, int y) {
        // Routes moveTo by model, with the same three-way order as the other dispatchers.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return moveTo_F100(x, y);
        } else {
            return moveTo_F200(x, y);
        }
    }

    /**
     * The content bytes and option bundle go to printQRCodeEx unchanged; the bundle's keys are not
     * read on the client side.
     */
    private int printQRCodeEx_F200(byte[] content, Bundle bundle) {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.printQRCodeEx(content, bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private int printQRCodeEx_F100(byte[] content, Bundle bundle) {
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.printQRCodeEx(content, bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * @param content Encoded content, the byte array of the encoded qrCode format
     */
    public int printQRCodeEx(byte[] content, Bundle bundle) {
        // Dispatches the extended QR call; F600_300 is rejected before the bundle is used.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return printQRCodeEx_F100(content, bundle);
        } else {
            return printQRCodeEx_F200(content, bundle);
        }
    }

    /**
     * Only models other than F600_300 and F100 reach the service; both of those get
     * ERR_NOT_SUPPORTED, so no F100 helper exists for this call.
     */
    public int detectBlackMark(int step, int blankPaper) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else {
            try {
                IServiceManager manager = ServiceManager.getServiceManager(context);
                if (manager == null) {
                    return ErrCode.ERR_SERVICE_NOT_CONNECTED;
                }
                IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
                if (printer == null) {
                    return ErrCode.ERR_SERVICE_NOT_CONNECTED;
                }
                return printer.detectBlackMark(step, blankPaper);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Reached only after a RemoteException; the failure value is -1.
            return -1;
        }
    }

    /**
     * The int parameter, named bundle, is forwarded as the font status value without checks.
     */
    private int setFontStatus_F200(int bundle) {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.setFontStatus(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private int setFontStatus_F100(int bundle) {
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.setFontStatus(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Routes setFontStatus; its int argument is not inspected before dispatch.
     */
    public int setFontStatus(int bundle) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setFontStatus_F100(bundle);
        } else {
            return setFontStatus_F200(bundle);
        }
    }

    /**
     * Passes the flag to setDoubleStatus; -1 signals a RemoteException.
     */
    private int setDoubleStatus_F200(boolean isDouble) {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.setDoubleStatus(isDouble);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private int setDoubleStatus_F100(boolean isDouble) {
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.setDoubleStatus(isDouble);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Dispatches setDoubleStatus by model.
     */
    public int setDoubleStatus(boolean isDouble) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setDoubleStatus_F100(isDouble);
        } else {
            return setDoubleStatus_F200(isDouble);
        }
    }

    /**
     * The position and the three strings are forwarded unchecked; null strings reach the helper as
     * they are.
     */
    public int printThreeStrInOneLine(int x, int y, String left, String middle, String right) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            return ErrCode.ERR_NOT_SUPPORTED;
        } else if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return printThreeStrInOneLine_F100(x, y, left,middle,right);
        } else {
            return printThreeStrInOneLine_F200(x, y, left,middle,right);
        }
    }

    /**
     * Calls the service's printThreeStrInOneLine with all five arguments in the same order.
     */
    private int printThreeStrInOneLine_F200(int x, int y, String left, String middle, String right) {
        try {
            IServiceManager manager = ServiceManager.getServiceManager(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinter printer = IPrinter.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.printThreeStrInOneLine(x,y, left,middle,right);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * F100 version of the three-column line, returning -1 after a RemoteException.
     */
    private int printThreeStrInOneLine_F100(int x, int y, String left, String middle, String right) {
        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return printer.printThreeStrInOneLine(x,y, left,middle,right);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Only the F100 model reaches the service; the F600_300 model and all others get
     * ERR_NOT_SUPPORTED through the listener.
     */
    public void printRemaining(final OnPrinterCallback listener) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F600_300) {
            listener.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            printRemaining_F100(listener);
            return;
        } else {
            // Models on the F200 path have no helper for this operation, so the listener receives
            // ERR_NOT_SUPPORTED.
            listener.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }
    }

    /**
     * With a null listener the method returns before contacting the service, so no open or
     * printRemaining call is made.
     */
    private void printRemaining_F100(final OnPrinterCallback listener) {
        if (null == listener) {
            return;
        }

        try {
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            if (manager == null) {
                listener.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(manager.getPrinter());
            if (printer == null) {
                listener.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            // The result of open() is ignored, so printing goes ahead even if the open fails. Only
            // a RemoteException stops the sequence, and then the listener receives -536674302.
            printer.open();

            // Outcomes of printRemaining reach the caller's listener through this forwarding stub,
            // as with print_F100.
            printer.printRemaining(new IOnPrinterListenerF100.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    listener.onSuccess();
                }

                @Override
                public void onError(int errorCode) throws RemoteException {
                    listener.onError(errorCode);
                }
            });

        } catch (RemoteException e) {
            e.printStackTrace();
            // The remote-exception code goes to the listener; nothing is returned, since the
            // method is void.
            listener.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }

}
