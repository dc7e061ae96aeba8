/*
 * Stand-in for the Xcheng printer service AIDL (Positivo L3/L400 terminals; a vendor service that
 * no registry serves), with only the members XchengPrinter and the fiscal framework's PrinterManager
 * call. asInterface gives the service living in this process, which is how the stand-in
 * PrinterService is reached.
 */
package com.xcheng.printerservice;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface IPrinterService extends IInterface {
    String DESCRIPTOR = "com.xcheng.printerservice.IPrinterService";

    void printerInit(IPrinterCallback callback) throws RemoteException;

    int printerTemperature(IPrinterCallback callback) throws RemoteException;

    boolean printerPaper(IPrinterCallback callback) throws RemoteException;

    void printerReset(IPrinterCallback callback) throws RemoteException;

    String getFirmwareVersion() throws RemoteException;

    String getBootloaderVersion() throws RemoteException;

    void upgradePrinter() throws RemoteException;

    void printStepWrapPaper(int steps, IPrinterCallback callback) throws RemoteException;

    void printWrapPaper(int lines, IPrinterCallback callback) throws RemoteException;

    void printBitmap(Bitmap bitmap, IPrinterCallback callback) throws RemoteException;

    void printBitmapWithAttributes(Bitmap bitmap, Map attributes, IPrinterCallback callback) throws RemoteException;

    void printBase64Bitmap(Bitmap bitmap, IPrinterCallback callback) throws RemoteException;

    void printBase64BitmapWithAttributes(Bitmap bitmap, Map attributes, IPrinterCallback callback) throws RemoteException;

    void printText(String text, IPrinterCallback callback) throws RemoteException;

    void printTextWithAttributes(String text, Map attributes, IPrinterCallback callback) throws RemoteException;

    void printQRCode(String content, int align, int size, IPrinterCallback callback) throws RemoteException;

    void printBarCode(String content, int align, int width, int height, boolean showText, IPrinterCallback callback) throws RemoteException;

    void sendRAWData(byte[] data, IPrinterCallback callback) throws RemoteException;

    void printColumnsTextWithAttributes(String[] texts, List attributes, IPrinterCallback callback) throws RemoteException;

    void setPrinterSpeed(int speed, IPrinterCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPrinterService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Null for a null binder, and for a service in another process, which this stand-in cannot reach. */
        public static IPrinterService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPrinterService ? (IPrinterService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
