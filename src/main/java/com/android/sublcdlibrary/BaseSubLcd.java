/*
 * Frames byte payloads for a secondary display and writes each frame to the device file
 * /dev/ak_spi2.0. A frame is a 6-byte header (0xAA, the command and the big-endian length), then
 * the payload, then a 2-byte CRC and 0x0A. The shared output stream is opened lazily and closed
 * after every write, so each frame reopens the device, and the synchronized methods keep two
 * frames from interleaving on it. Helper methods turn text or a Bitmap into a white 480x800 image
 * and then into JPEG bytes, and a private reader parses replies that start with 0xA1.
 */
package com.android.sublcdlibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * 基础库，负责APP与副屏之间的数据中转，提供基本的对外接口
 */
public class BaseSubLcd implements SubLcdCommon {
    private final static String TAG = BaseSubLcd.class.getName();
    /**
     * Static, so the last callback added on any instance is the one every receiver uses.
     */
    private static OnSubCallback mCall;
    /**
     * Null when closed; openFileOutputStream opens it only when null, and writeToFile and
     * closeFileOutputStream set it back to null.
     */
    private FileOutputStream output;

    @Override
    public synchronized void doSendDataToSubLcd(byte cmd, byte[] data) throws SubLcdException {
        byte[] head = null;
        byte[] tail = null;
        int size = 0;
        String hex = "";

        if (data == null) {
            Log.e(TAG, "doSendDataToSubLCD NoData");
            return;
        }

        openFileOutputStream();

        try {
            size = data.length;

            //添加 6字节协议头
            head = doGeneralStartBytes(cmd, size);
            //添加 3字节结尾: 2字节 CRC + 0x0A
            hex = doGetModBusCRC(data);
            tail = doGeneralStopBytes(hex);

            Log.d(TAG, "doSendDataToSubLCD hex = " + hex);
            Log.d(TAG, "doSendDataToSubLCD size = " + size);

            // For a 2-byte payload the frame is 6 header bytes + 2 payload bytes + 3 tail bytes =
            // 11 bytes.
            byte[] all_tx = new byte[0];
            all_tx = byteMerger(all_tx, head);
            all_tx = byteMerger(all_tx, data);
            all_tx = byteMerger(all_tx, tail);

            size = all_tx.length;
            Log.d(TAG, "doSendDataToSubLCD all_tx size = " + size);
            writeToFile(all_tx);
            closeFileOutputStream();

            Log.d(TAG, "doSendDataToSubLCD tail = " + Arrays.toString(tail));

        } catch (Exception e) {
            closeFileOutputStream();
            Log.i(TAG, "doSendDataToSubLCD e:" + e.toString());
        }
    }

    public void addOnSubCallback(OnSubCallback c) {
        mCall = c;
    }

    public void removeSubCallback() {
    }

    /**
     * If the device cannot be opened, only the stack trace is printed and output stays null;
     * writeToFile then fails on the null stream and logs the error.
     */
    private void openFileOutputStream() {
        try {

            if (output == null) {
                File w_file = new File("/dev/ak_spi2.0");
                output = new FileOutputStream(w_file);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void closeFileOutputStream() {
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            output = null;
        }
    }

    /**
     * Returns a new array holding byte_1 followed by byte_2; neither input is changed.
     */
    private byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

    /**
     * The length goes out big-endian over four bytes: size 300 gives AA, cmd, 00, 00, 01, 2C.
     */
    private byte[] doGeneralStartBytes(byte cmd, int size) {
        byte[] head = {(byte) 0xAA, cmd, (byte) ((size >> 24) & 0xff), (byte)
                ((size >> 16) & 0xff), (byte) ((size >> 8) & 0xff), (byte) (size & 0xff)};
        return head;
    }

    /**
     * Computes a reflected CRC-16 with initial value 0xFFFF and polynomial 0x8005 by bit-reversing
     * each input byte, running the bitwise MSB-first loop, and then reversing the 16-bit result.
     * The payload bytes are reversed in place during the loop and reversed back afterwards, so the
     * caller's array ends unchanged.
     */
    private String doGetModBusCRC(byte data[]) {
        //设置校验初始值
        int CRC = 0xFFFF;
        int POLYNOMIAL = 0x8005;

        for (int i = 0; i < data.length; i++) {
            data[i] = doReverseByte(data[i]);
            CRC ^= data[i] << 8;

            for (int j = 0; j < 8; j++) {
                if ((CRC & 0x8000) != 0) {
                    CRC = (CRC << 1) ^ POLYNOMIAL;
                } else {
                    CRC = (CRC << 1);
                }

                // Masking to 16 bits drops the bit shifted out of bit 15 and the sign-extension
                // bits that a negative byte brings in.
                CRC &= 0xffff;
            }
        }

        for (int i = 0; i < data.length; i++) {
            data[i] = doReverseByte(data[i]);
        }
        // Reverses all 16 bits: the reversed high byte becomes the low byte and the reversed low
        // byte becomes the high byte.
        CRC = ((doReverseByte((byte) ((CRC & 0xff00) >> 8)) & 0xff) | doReverseByte((byte)
                (CRC & 0x000000ff)) << 8) & 0xffff;

        // The hex string drops leading zeros, so 0x0ABC comes out as "abc"; doGeneralStopBytes
        // pads it back to four digits.
        return Integer.toHexString(CRC);
    }

    /**
     * Mirrors the bit order of one byte, moving bit k to bit 7-k, so 0x01 becomes 0x80 and 0x03
     * becomes 0xC0.
     */
    private byte doReverseByte(byte i) {
        byte j = 0;

        for (int k = 0; k < 8; k++) {
            // Bits 4 to 7 move right by 2k-7 places; bits 0 to 3 move left by 7-2k places.
            if (k > 3) {
                j = (byte) (j | ((((1 << k) & i) >> (k * 2 - 7))));
            } else {
                j = (byte) (j | (((1 << k) & i) << (7 - k * 2)));
            }
        }

        return j;
    }

    private byte[] doGeneralStopBytes(String hex) {
        byte[] tail = new byte[3];

        // Padding to four digits keeps two CRC bytes even for values below 0x100.
        while (hex.length() < 4) {
            hex = "0" + hex;
        }

        // Hex "abc" is padded to "0abc" and becomes bytes 0x0A and 0xBC, so the CRC goes out high
        // byte first.
        byte[] crc = doHexStrToBytes(hex);
        tail[0] = crc[0];
        tail[1] = crc[1];
        tail[2] = (byte) 0x0A;

        return tail;
    }

    /**
     * Parses pairs of hex digits into bytes; a null or blank string gives an empty array, and an
     * odd trailing digit is dropped.
     */
    private byte[] doHexStrToBytes(String src) {
        if (null == src || src.trim().equals("")) {
            return new byte[0];
        }

        byte[] bytes = new byte[src.length() / 2];
        for (int i = 0; i < src.length() / 2; i++) {
            String subStr = src.substring(i * 2, i * 2 + 2);
            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }

        return bytes;
    }

    //写下传系统,立即生效
    private synchronized void writeToFile(byte[] data) {
        try {
            // Reopens the device if an earlier write closed it; after the write the stream is
            // flushed, closed and nulled so the next frame starts fresh, and any error is only
            // logged.
            if (output == null) openFileOutputStream();

            Log.d(TAG, "writeFile start");
            output.write(data);
            Log.d(TAG, "writeFile flush");
            output.flush();
            Log.d(TAG, "writeFile close");
            output.close();
            output = null;
            Log.d(TAG, "writeFile release");
        } catch (Exception e) {
            Log.d(TAG, "writeFile error = " + e);
            closeFileOutputStream();
            e.printStackTrace();
        }
    }

    //Bitmap 转字节
    public byte[] doBitmapToByte(Bitmap bitmap) {
        // Fits the image into a white 480x800 canvas before JPEG encoding, so every bitmap sent
        // this way comes out 480x800.
        Bitmap bmp = doResizeBitmap(bitmap, 480, 800);

        return doReadBitmatToBytes(bmp);
    }

    //文本创建 Bitmap
    public static Bitmap doCreateBitmap(String content, int width, int height, int textSize) {
        TextPaint tp = new TextPaint();
        tp.setTextSize(textSize);
        Paint.FontMetricsInt fmi = tp.getFontMetricsInt();
        int textHeight = fmi.bottom - fmi.top;
        Rect rect = new Rect();
        tp.getTextBounds(content, 0, content.length(), rect);
        int textWidth = rect.right - rect.left;
        // The text is centred: x is half the width minus half the text width, and the baseline
        // sits at height/2 minus the midpoint of the top and bottom font metrics.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas canvas = new Canvas(bitmap);
        //设置图片背景颜色
        canvas.drawColor(Color.WHITE);
        canvas.save();
        String drawText = content;
        //画文字
        canvas.drawText(drawText, (width / 2 - textWidth / 2),
                (height / 2 - (fmi.top + fmi.bottom) / 2), tp);

        canvas.restore();
        return bitmap;
    }

    //Bitmap 按比例缩放
    public Bitmap doResizeBitmap(Bitmap bmp, int scale_w, int scale_h) {
        int bmp_old_w, bmp_old_h;
        bmp_old_w = bmp.getWidth();
        bmp_old_h = bmp.getHeight();
        float scale;
        float left, top;

        float scale_ratio_w = (float) scale_w / bmp_old_w;
        float scale_ratio_h = (float) scale_h / bmp_old_h;

        // Picks the smaller ratio so the whole image fits. For example, 400x400 into 480x800 gives
        // ratios 1.2 and 2.0, so scale is 1.2 and a 480x480 image is drawn at left 0, top 160.
        scale = (scale_ratio_w > scale_ratio_h) ? scale_ratio_h : scale_ratio_w;

        left = scale_w / 2 - (bmp_old_w * scale) / 2;
        top = scale_h / 2 - (bmp_old_h * scale) / 2;

        Bitmap bmp_new = Bitmap.createBitmap(scale_w, scale_h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp_new);

        //设置图片背景颜色
        canvas.drawColor(Color.WHITE);
        canvas.save();

        Bitmap bmp_scaled = doResizeBitmap(bmp, scale);
        canvas.drawBitmap(bmp_scaled, left, top, null);

        canvas.restore();
        return bmp_new;
    }

    //Bitmap 按比例缩放
    public Bitmap doResizeBitmap(Bitmap bmp, float scale) {
        int bmp_old_w, bmp_old_h;
        bmp_old_w = bmp.getWidth();
        bmp_old_h = bmp.getHeight();

        Matrix mx = new Matrix();
        mx.postScale(scale, scale);     //这里可以设置缩放倍数

        // With filtering on, this returns a new bitmap about width*scale by height*scale and
        // leaves the source bitmap as it is.
        Bitmap bm = Bitmap.createBitmap(bmp, 0, 0, bmp_old_w, bmp_old_h, mx, true);

        return bm;

    }

    //Bitmap to byte
    public byte[] doReadBitmatToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 JPEG; any transparency is lost because JPEG has no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Reads one chunk of up to 1024 bytes from the device and returns the payload as a String in
     * the platform default charset. A first byte other than 0xA1 yields " data is incorrect", and
     * an empty read or any exception yields an empty string.
     */
    private synchronized String doReadDataFromSubLCD() {
        FileInputStream r_file = null;
        StringBuilder sb = new StringBuilder();

        try {
            r_file = new FileInputStream("/dev/ak_spi2.0");
            byte[] buffer = new byte[1024];

            int receive_start, RECEIVE_START;
            int len = r_file.read(buffer);
            if (len > 0) {
                receive_start = byteToInteger(buffer[0]);
                RECEIVE_START = byteToInteger((byte) 0xA1);
                Log.e(TAG, "doReadDataFromSubLCD receive_start = " + receive_start);
                Log.e(TAG, "doReadDataFromSubLCD SUBLCD_START = " + RECEIVE_START);
                if (receive_start == RECEIVE_START) {
                    int startIndex = 5;
                    // The length is the unsigned byte at offset 4, limited to the bytes actually
                    // read after the 5 bytes before it.
                    int bufferLength = Math.max(0, Math.min(buffer[4] & 0xff, len - startIndex));
                    // With 10 bytes read and 20 at offset 4, only bytes 5 to 9 are copied, giving
                    // a 5-byte payload.
                    byte[] tempByte = new byte[bufferLength];
                    System.arraycopy(buffer, startIndex, tempByte, 0, bufferLength);
                    sb.append(new String(tempByte, 0, bufferLength));
                } else {
                    Log.e(TAG, "doReadDataFromSubLCD data is incorrect,drop it!");
                    sb.append(new String(" data is incorrect"));
                }
            } else {
                Log.e(TAG, "doReadDataFromSubLCD len = " + len);
            }

            Log.d(TAG, "doReadDataFromSubLCD sb = " + sb.toString());

            return sb.toString();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (r_file != null) {
                try {
                    r_file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return "";
    }

    /**
     * Widens a byte to the range 0 to 255, so 0xA1 gives 161 rather than -95.
     */
    private Integer byteToInteger(Byte b) {
        return b & 0xFF;
    }

    /**
     * Reads the stream to its end in 1024-byte steps and closes it; on any read error it returns
     * null and leaves the input stream open.
     */
    public byte[] doReadByteFromStream(InputStream inStream) {

        try {
            //创建一个Buffer字符串
            byte[] buffer = new byte[1024];
            //每次读取的字符串长度，如果为-1，代表全部读取完毕
            int len = 0;
            //使用输出流缓存读取的数据
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            while ((len = inStream.read(buffer)) != -1) {
                //用输出流往buffer里写入数据，中间参数代表从哪个位置开始读，len代表读取的长度
                outStream.write(buffer, 0, len);
            }
            byte[] data = outStream.toByteArray();
            outStream.close();
            inStream.close();

            return data;

        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;
    }


    /**
     * On any broadcast, reads one reply from the device and hands the string to the static
     * callback.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String sb = doReadDataFromSubLCD();

            Log.d(TAG, "doReadDataFromSubLCD sb = " + sb);

            mCall.onRecive(sb);
        }
    }
}
