/*
 * Singleton front end for the secondary display that hands all transport to SubLcdUtils2. init
 * creates it once, with the application context and this helper as listener, and starts it; the
 * send methods pass a command byte and payload to it. Text, QR codes and bitmaps are turned into
 * JPEG bytes by the inherited image helpers and sent with command 33. Replies come back through
 * onReplyData, which stores the last one for getData and forwards it to the registered
 * VuleCalBack.
 */
package com.android.sublcdlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.xcheng.sublcdservice.SubLcdUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class SubLcdHelper extends BaseSubLcd implements SubLcdUtils2.SubLcdUtilsListener {
    public static final String SDK_VERSION = "AndroidSDK_V1.0";
    public static SubLcdHelper instance = null;
    /**
     * Static and created only on the first init, so init must run before release, readData or any
     * send; the listener stays the helper that first called init.
     */
    private static SubLcdUtils2 subLcdUtils2;
    private static Context mContext;
    private VuleCalBack calback;

    private static final Object mLock = new Object();
    /**
     * Holds "Null" until the first reply arrives.
     */
    private static String str_data = "Null";

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static synchronized SubLcdHelper getInstance() {
        if (instance == null) {
            synchronized (mLock) {
                instance = new SubLcdHelper();
            }
        }

        return instance;
    }
    public interface VuleCalBack{
        void datatrigger(String data, int state);
    }

    /**
     * Start Moudle
     */
    public SubLcdHelper init(Context context) {
        if (subLcdUtils2 == null) {
            subLcdUtils2 = new SubLcdUtils2(context.getApplicationContext(), this);
        }
        // Start runs on every init call, even when the SubLcdUtils2 object already exists.
        subLcdUtils2.doSubLcdStart();

        return getInstance();
    }

    public void release() {
        subLcdUtils2.doSubLcdStop();
    }

    public void readData() {
        subLcdUtils2.doReadDataPackage();
    }

    public String getData() {
        return str_data;
    }

    private void sendData(byte cmd, byte[] data) throws SubLcdException {
        subLcdUtils2.doSendDataToSubLcd(cmd, data);
    }

    private void sendData(byte cmd, String data) throws SubLcdException {
        subLcdUtils2.doSendDataToUpgradeSubLcd(cmd, data);
    }

    public void setCallback(OnSubCallback callback) {
        this.addOnSubCallback(callback);
    }

    public void sendText(String info, int textSize) throws SubLcdException {
        // An 800x480 text bitmap rotated 90 degrees becomes 480x800, so the later fit to 480x800
        // keeps scale 1 with no white border.
        sendData((byte) 33, doBitmapToByte(doRotateBitmap(doCreateBitmap
                (info, 800, 480, textSize), 90)));
    }

    public void sendBitmap(Bitmap bitmap) throws SubLcdException {
        // Unlike sendText and contentToConvertQRCode, this does not rotate; the bitmap is only
        // fitted into 480x800.
        sendData((byte) 33, doBitmapToByte(bitmap));
    }

    public void sendScan() throws SubLcdException {
        byte[] data = {0x35};
        sendData((byte) 49, data);
    }

    public void sendBacklightOpen() throws SubLcdException {
        byte[] data = {0x01};
        sendData((byte) -111, data);
    }

    public void sendBacklightClose() throws SubLcdException {
        byte[] data = {0x00};
        sendData((byte) -111, data);
    }

    //Bitmap 旋转
    public Bitmap doRotateBitmap(Bitmap bmp, float degree) {
        int bmp_old_w, bmp_old_h;

        bmp_old_w = bmp.getWidth();
        bmp_old_h = bmp.getHeight();

        Matrix mx = new Matrix();
        mx.setRotate(degree);     //这里设置旋转角度

        Bitmap bm = Bitmap.createBitmap(bmp, 0, 0, bmp_old_w, bmp_old_h, mx, true);
        // Recycles the input, so callers must not draw or reuse bmp after this call.
        bmp.recycle();

        return bm;

    }

    //发送二维码
    public void contentToConvertQRCode(String content) throws SubLcdException {
        sendData((byte) 33, doBitmapToByte(doRotateBitmap(RQCode
                .getRQCode(content), 90)));
    }

    //获取版本号
    public void getVersion() throws SubLcdException {
        byte[] data = {0x35};
        sendData((byte) -127, data);
    }

    //固件升级
    public void updateFirmware(String infoName, String fileName) throws SubLcdException,
            FileNotFoundException {
        byte[] data = infoName.getBytes();
        File file = new File(fileName);
        // Sends the info bytes with command 96, waits three seconds, then sends the whole file
        // read into memory with command 0; an interrupt only cuts the wait short.
        sendData((byte) 96, data);

        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        sendData((byte) 0, doReadByteFromStream(new FileInputStream
                (file)));
    }


    public void updateFreshFirmware(String infoName, String fileName) throws SubLcdException,
            FileNotFoundException {
        byte[] data = infoName.getBytes();
        sendData((byte) 96, data);

        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

         // Passes the file name itself, not the file's contents, through the upgrade path of
         // SubLcdUtils2.
         sendData((byte) 0, fileName);
    }

    @Override
    public void onServiceConnected() {

    }

    @Override
    public void onReplyData(SubLcdUtils2.SubLcdReceiveData receiveData) {

        // The reply's cmd reaches the callback as its state argument.
        str_data = receiveData.data;

        if(calback!=null){
            calback.datatrigger(str_data , receiveData.cmd);
        }
    }

    public void SetCalBack(VuleCalBack mCalback){
        // A null callback is ignored, so once a callback is set it cannot be cleared here.
        if(mCalback!=null){
            calback = mCalback;
        }
    }

}
