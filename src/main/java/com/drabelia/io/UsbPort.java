/*
 * Opens a USB host link to an attached device and exchanges data over one bulk OUT and one bulk IN
 * endpoint. Each connect path lists the attached devices and filters them, either by a built-in
 * vendor/product table or by ids the caller gives. It then gets user permission through a
 * broadcast receiver, claims an interface and picks the endpoints. The blocking paths wait for the
 * permission answer on a helper thread that the caller joins. The Observer path returns at once
 * and reports later through success or fail. The interface, connection, endpoints and state are
 * shared fields that isConnected, read and write depend on, and writes go through Writer, which
 * splits the data into packets that are each sent with one bulk transfer.
 */
package com.drabelia.io;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;
import android.util.Log;

import com.drabelia.Observer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Android USB Host 通信方式
 *
 */
@SuppressWarnings("ALL")
public class UsbPort implements Connecter {
    private static final String TAG = UsbPort.class.getSimpleName();
    private UsbManager usbManager;
    /**
     * 请求USB许可的广播 action
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * Set to STATE_CONNECTED only after both bulk endpoints are found, and reset to STATE_NONE by
     * close; volatile so a result set on one thread is seen by others.
     */
    private volatile int state = Connecter.STATE_NONE;
    /**
     * Set by the blocking connect while it waits for the permission answer; the receiver calls
     * awaken on it when a permission broadcast arrives.
     */
    private WaitPermissionThread waitPermissionThread;
    /**
     * Set only by the Observer path; the receiver passes it the grant result, and the callback
     * clears itself and usbRequestPermission after one answer.
     */
    private UsbPermission usbPermission;
    private Observer observer;
    /**
     * Non-null while an Observer-path permission request is pending, which lets only one such
     * request run at a time.
     */
    private UsbRequestPermission usbRequestPermission;


    /**
     * The claimed interface, its bulk endpoints and the open connection; isConnected requires all
     * four to be set and state to be STATE_CONNECTED.
     */
    private UsbInterface mmIntf;
    private UsbEndpoint mmEndIn;
    private UsbEndpoint mmEndOut;
    private UsbDeviceConnection mmConnection;

    /**
     * Used to register and unregister the permission receivers and to build the PendingIntent.
     */
    private Context mContext;

    /**
     * Private, so outside code must use the constructor that supplies a Context.
     */
    private UsbPort() {
    }

    /**
     * Looks up UsbManager once; the same Context later registers the permission receivers.
     */
    public UsbPort(Context context) {
        mContext = context;
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * 是否已连接
     *
     * @return 如果已连接返回ture, 未连接返回 false
     */
    @Override
    public boolean isConnected() {
        // close resets state first, so this turns false after close even though the interface and
        // endpoint fields keep their old values.
        return mmConnection != null && mmIntf != null && mmEndIn != null
                && mmEndOut != null && state == Connecter.STATE_CONNECTED;
    }

    private HashMap<String, UsbDevice> getDeviceList() {
        return usbManager.getDeviceList();
    }


    /**
     * 连接
     *
     * @return 返回 {@link Connecter#STATE_CONNECTED} 就是成功.其他参照 < {@link Connecter} 的FAIL
     */
    @Override
    public int connect() {
        // Tries each attached device from the built-in table in map order and stops at the first
        // one that leaves the port connected.
        HashMap<String, UsbDevice> usbDeviceHashMap = getDeviceList();
        // Example outcomes: no device attached gives FAIL; two devices with neither in the table
        // give NOT_SUPPORT; one listed device whose permission is denied gives FAIL, and its
        // NOT_PERMISSION code is dropped.
        int ret = FAIL;
        if (usbDeviceHashMap.size() > 0) {
            ret = NOT_SUPPORT;
            for (Map.Entry<String, UsbDevice> entry : usbDeviceHashMap.entrySet()) {
                UsbDevice usbDevice = entry.getValue();
                // Unsupported devices are skipped; NOT_SUPPORT is returned only when no attached
                // device is in the supported list.
                if (!checkUsbDevicePidVid(usbDevice)) continue;
                // Once a listed device is seen, the answer becomes FAIL unless one of the listed
                // devices connects.
                ret = FAIL;
                int result = connect(usbDevice);
                // Success is judged by isConnected, not by the value in result.
                if (isConnected()) {
                    return result;
                }
            }
        }
        return ret;
    }

    @Override
    public void connect(Observer observer) {
        // Starts an attempt for every listed device instead of stopping at the first, so one call
        // can bring several callbacks; it brings none when no attached device is in the table.
        HashMap<String, UsbDevice> usbDeviceHashMap = getDeviceList();
        if (usbDeviceHashMap.size() > 0) {
            for (Map.Entry<String, UsbDevice> entry : usbDeviceHashMap.entrySet()) {
                UsbDevice usbDevice = entry.getValue();
                if (!checkUsbDevicePidVid(usbDevice)) {
                    continue;
                }
                connect(usbDevice, observer);
            }
        }
    }

    /**
     * 连接指定设备
     *
     * @param pid PID
     * @param vid VID
     * @return 返回 {@link Connecter#STATE_CONNECTED} 就是成功.其他参照 < {@link Connecter} 的FAIL
     * @throws IOException . 异常
     */
    @Override
    public int connect(int pid, int vid) throws IOException {
        // Matches the caller's ids instead of the built-in table; a match that fails to connect
        // lets the loop try the next one, and FAIL covers both no match and no success, including
        // a denied permission.
        HashMap<String, UsbDevice> usbDeviceHashMap = getDeviceList();
        if (usbDeviceHashMap.size() > 0) {
            for (Map.Entry<String, UsbDevice> entry : usbDeviceHashMap.entrySet()) {
                UsbDevice usbDevice = entry.getValue();
                if (usbDevice.getProductId() == pid && usbDevice.getVendorId() == vid) {
                    int result = connect(usbDevice);
                    if (isConnected()) {
                        return result;
                    }
                }
            }
        }
        return FAIL;
    }

    //以 Observer 回调方式连接
    private void connect(final UsbDevice usbDevice, Observer observer) {
        // The field is overwritten on each call, while usbConnect and the permission callback
        // report to the parameter.
        this.observer = observer;
        System.out.println("connect()");
        // Without permission, a receiver is registered and the system asks the user; the answer
        // arrives later in UsbRequestPermission, which calls usbPermission.result.
        if (!usbManager.hasPermission(usbDevice)) {
            Log.e(TAG, "USB is not permission");
            // Only one permission request is pending at a time; a further device fails until the
            // pending one is answered.
            if (usbRequestPermission != null) {
                observer.fail();
                return;
            }
            usbRequestPermission = new UsbRequestPermission();
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            mContext.registerReceiver(usbRequestPermission, filter);
            // The system adds the device and the grant flag to this broadcast as extras, and
            // onReceive reads them.
            PendingIntent mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);
            usbManager.requestPermission(usbDevice, mPermissionIntent);
            // Runs once per answer: a grant goes on to usbConnect, a denial calls fail, and both
            // unregister the receiver and clear the fields so a new request can start.
            usbPermission = new UsbPermission() {
                @Override
                public void result(boolean result) {
                    if (result) {
                        usbConnect(usbDevice, observer);
                    } else {
                        observer.fail();
                    }
                    mContext.unregisterReceiver(usbRequestPermission);
                    usbRequestPermission = null;
                    usbPermission = null;
                }
            };
        } else {
            usbConnect(usbDevice, observer);
        }
    }

    /**
     * Reports through observer: success only when a bulk OUT and a bulk IN endpoint are found;
     * otherwise it closes and calls fail.
     */
    private void usbConnect(final UsbDevice usbDevice, Observer observer) {
        int count = usbDevice.getInterfaceCount();
        UsbInterface intf = null;
        // Stops at the first printer-class interface; if there is none, intf ends as the last
        // interface, and it stays null only when the device has no interfaces.
        for (int i = 0; i < count; i++) {
            intf = usbDevice.getInterface(i);
            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                break;
            }
        }
        if (intf != null) {
            // Releases any earlier connection before the fields are overwritten.
            close();
            mmIntf = intf;
            mmEndOut = null;
            mmEndIn = null;
            // The connection is stored even when it is null or the claim fails; a failed attempt
            // closes it again below.
            mmConnection = null;
            UsbDeviceConnection connection = usbManager.openDevice(usbDevice);
            mmConnection = connection;
            // With force set to true, claimInterface detaches a kernel driver bound to the
            // interface if one is bound.
            if (connection != null && connection.claimInterface(intf, true)) {
                UsbEndpoint ep;
                // A later bulk endpoint with the same direction replaces an earlier one, so the
                // last of each direction is kept; endpoints of other transfer types are ignored.
                for (int i = 0; i < intf.getEndpointCount(); i++) {
                    ep = intf.getEndpoint(i);
                    if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                            mmEndOut = ep;
                        } else {
                            mmEndIn = ep;
                        }
                    }
                }
                // Endpoint fields are cleared before each attempt, so only this device's
                // endpoints can satisfy this check.
                if (mmEndOut != null && mmEndIn != null) {
                    state = Connecter.STATE_CONNECTED;
                    observer.success();
                    return;
                }
            }
            // Reached when open or claim fails or an endpoint is missing; close releases the
            // interface and closes the connection when one is open.
            close();
        }
        // Also reached when the device has no interfaces.
        observer.fail();
    }


    /**
     * 连接
     *
     * @param usbDevice USB设备
     * @return 返回 {@link Connecter#STATE_CONNECTED} 就是成功.其他参照 < {@link Connecter} 的FAIL
     */
    private int connect(final UsbDevice usbDevice) {
        // The receiver is registered without a Handler, so its onReceive runs on the main thread;
        // calling this method from that thread would block the wake-up that the join below waits
        // for.
        if (!usbManager.hasPermission(usbDevice)) {
            Log.e(TAG, "USB is not permission");
            // This local receiver shadows the field, so the Observer path's single-request guard
            // is not touched here.
            UsbRequestPermission usbRequestPermission = new UsbRequestPermission();
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            mContext.registerReceiver(usbRequestPermission, filter);
            // The helper thread sends the request and then waits until the receiver calls awaken,
            // so join returns once either answer arrives.
            waitPermissionThread = new WaitPermissionThread(new TaskRunnable() {
                @Override
                public void run() {
                    PendingIntent mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);
                    usbManager.requestPermission(usbDevice, mPermissionIntent);
                }
            });
            waitPermissionThread.start();
            // On interruption the helper is interrupted too, which ends its wait, and the
            // interrupt flag is restored for the caller.
            try {
                waitPermissionThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                waitPermissionThread.interrupt();
                Thread.currentThread().interrupt();
            }
            mContext.unregisterReceiver(usbRequestPermission);
            // Permission is read back from UsbManager rather than from the broadcast, so an
            // interrupted wait and a denial both give NOT_PERMISSION unless access was granted in
            // the meantime.
            if (!usbManager.hasPermission(usbDevice)) {
                //未被许可
                return NOT_PERMISSION;
            }

        }
        // Same interface and endpoint selection as usbConnect, but the outcome is returned as a
        // state code.
        int count = usbDevice.getInterfaceCount();
        UsbInterface intf = null;
        for (int i = 0; i < count; i++) {
            intf = usbDevice.getInterface(i);
            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                break;
            }
        }
        if (intf != null) {
            close();
            mmIntf = intf;
            mmEndOut = null;
            mmEndIn = null;
            mmConnection = null;
            UsbDeviceConnection connection = usbManager.openDevice(usbDevice);
            mmConnection = connection;
            if (connection != null && connection.claimInterface(intf, true)) {
                UsbEndpoint ep;
                for (int i = 0; i < intf.getEndpointCount(); i++) {
                    ep = intf.getEndpoint(i);
                    if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                            mmEndOut = ep;
                        } else {
                            mmEndIn = ep;
                        }
                    }
                }
                if (mmEndOut != null && mmEndIn != null) {
                    state = Connecter.STATE_CONNECTED;
                }
            }
            // close above reset state to STATE_NONE, so it is STATE_CONNECTED here only if both
            // endpoints were found.
            if (state != Connecter.STATE_CONNECTED) {
                close();
            }
        }
        // When an interface was found, this is STATE_CONNECTED (2) or STATE_NONE (-1), which is
        // the same number as FAIL.
        return state;
    }

    /**
     * 断开连接
     *
     * @return 返回 1就是成功. -1 表示失败
     */
    @Override
    public int close() {
        // State is reset first, so isConnected turns false even when there is nothing to release;
        // SUCCESS is returned only when both an interface and a connection existed.
        state = STATE_NONE;
        if (mmIntf != null && mmConnection != null) {
            mmConnection.releaseInterface(mmIntf);
            mmConnection.close();
            // mmIntf and the endpoints keep their values; the next connect overwrites them.
            mmConnection = null;
            return SUCCESS;
        } else {
            return FAIL;
        }
    }


    /**
     * 读取
     *
     * @param buffer 缓冲区数组
     * @param time   超时时间
     * @return 返回>0  读取到的数据大小
     * @throws IOException 异常
     */
    @Override
    public int read(byte[] buffer, int time) throws IOException {
        // Uses the whole buffer as the target range.
        return read(buffer, 0, buffer.length, time);
    }


    /**
     * 读取
     *
     * @param buffer 缓冲区数组
     * @param time   超时时间
     * @return 返回读取到的数据大小, 未连接返回 -1
     * @throws IOException . 异常
     */
    @Override
    public int read(byte[] buffer, int offset, int len, int time) throws IOException {
        // Reads into a temporary array of buffer.length bytes, and copies result bytes to buffer
        // at offset only when offset + result <= len; for example, a 64-byte buffer with offset 0,
        // len 64 and result 10 fills buffer[0..9].
        if (mmConnection != null) {
            byte[] data = new byte[buffer.length];
            // Sleeps for the timeout before the transfer, so each call takes at least time
            // milliseconds.
            SystemClock.sleep(time);
            // bulkTransfer returns the number of bytes moved, or a negative value on failure, and
            // that value is returned unchanged.
            int result = mmConnection.bulkTransfer(mmEndIn, data, data.length, time);
            if (result > 0) {
                if (len >= (offset + result)) {
                    System.arraycopy(data, 0, buffer, offset, result);
                }
            }
            return result;
        }
        // Returned when no connection is open.
        return FAIL;
    }

    /**
     * 写
     *
     * @param bytes   缓存区
     * @param timeout 超时时间
     * @return 完全写入返回 true
     * @throws IOException. 异常
     */
    @Override
    public boolean write(byte[] bytes, int timeout) throws IOException {
        return write(bytes, 0, bytes.length, timeout);
    }

    /**
     * 写
     *
     * @param bytes   缓存区
     * @param offset  缓存区的偏移量
     * @param len     缓存区的数据长度，要处理的数据长度，一般等于bytes长度
     * @param timeout 超时时间
     * @return 完全写入返回 true
     * @throws IOException. 异常
     */
    @Override
    public boolean write(byte[] bytes, int offset, final int len, final int timeout) throws IOException {
        // When not connected this returns false without checking the arguments; otherwise Writer
        // checks them and sends 1024-byte packets, so len 2500 goes out as 1024, 1024 and 452
        // bytes.
        if (isConnected()) {
            return Writer.write(bytes, offset, len, timeout, new Writer.WriterPacket() {
                @Override
                public boolean packet(byte[] bytes, int offset, int len, int timeout) throws IOException {
                    // Checked again for each packet, so a close between packets turns the write
                    // into an IOException.
                    if (isConnected()) {
                        int writeResult = mmConnection.bulkTransfer(mmEndOut, bytes, offset, len, timeout);
                        // A short transfer or a negative result counts as failure, and Writer then
                        // stops sending.
                        return writeResult == len;
                    } else {
                        throw new IOException("IO error.Please check whether the equipment is normal.");
                    }
                }
            });
        }
        return false;
    }

    /**
     * usb设备是否支持
     *
     * @param usbDevice USB设备
     * @return 成功ture, 失败 false
     */
    private boolean checkUsbDevicePidVid(UsbDevice usbDevice) {
        // Accepts only the vendor/product pairs listed below; connect() and connect(Observer) skip
        // any other device, while connect(pid, vid) does not use this table.
        int pid = usbDevice.getProductId();
        int vid = usbDevice.getVendorId();
        return (vid == 34918 && pid == 256) ||
                (vid == 1137 && pid == 85) ||
                (vid == 6790 && pid == 30084) ||
                (vid == 26728 && pid == 512) ||
                (vid == 26728 && pid == 256) ||
                (vid == 26728 && pid == 768) ||
                (vid == 26728 && pid == 1024) ||
                (vid == 26728 && pid == 1280) ||
                (vid == 26728 && pid == 1536) ||
                (vid == 7358 && pid == 2);
    }


    /**
     * Runs its task, then blocks on its own monitor until awaken sets isAwaken; the flag lets a
     * wake-up that comes before the wait still end it.
     */
    private class WaitPermissionThread extends Thread {
        private TaskRunnable taskRunnable;
        /**
         * Guarded by the thread object's monitor; only awaken sets it, and nothing clears it.
         */
        private boolean isAwaken;

        WaitPermissionThread(TaskRunnable taskRunnable) {
            this.taskRunnable = taskRunnable;
        }

        @Override
        public void run() {
            super.run();
            if (taskRunnable != null) {
                taskRunnable.run();
            }
            waitTask();
        }

        void awaken() {
            synchronized (this) {
                isAwaken = true;
                notifyAll();
            }
        }

        void waitTask() {
            synchronized (this) {
                try {
                    while (!isAwaken) {
                        // The loop makes a spurious wake-up wait again.
                        wait();
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the wait without setting isAwaken, which lets join return.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Work the helper thread does before it waits; here it sends the permission request.
     */
    interface TaskRunnable {
        void run();
    }


    /**
     * Handles the permission broadcast for both connect paths: it answers the Observer callback if
     * one is set and wakes the waiting thread if one exists.
     */
    private class UsbRequestPermission extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "onReceive()  threadName - " + Thread.currentThread().getName());
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        // When a grant has no device extra, the callback is not called and the
                        // thread is not woken.
                        if (device != null) {
                            Log.d(TAG, "permission ok for device " + device);
                            if (usbPermission != null) {
                                usbPermission.result(true);
                            }
                            if (waitPermissionThread != null) {
                                waitPermissionThread.awaken();
                            }

                        }
                    } else {
                        // A denial is reported whether or not the device extra is present.
                        Log.i(TAG, "permission denied for device " + device);
                        if (usbPermission != null) {
                            usbPermission.result(false);
                        }
                        if (waitPermissionThread != null) {
                            waitPermissionThread.awaken();
                        }

                    }
                }
            }

        }
    }

    /**
     * One-shot callback for the Observer path's permission answer.
     */
    private interface UsbPermission {
        void result(boolean result);
    }

}
