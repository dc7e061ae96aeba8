/*
 * Manages a Bluetooth RFCOMM link to a receipt printer and turns bitmaps or ARGB pixel arrays into
 * printer command bytes. Callers go through findBT, which picks a bonded device into mmDevice,
 * then openBT, which connects the socket, takes both streams and starts a reader thread. After
 * that the send and print methods write to mmOutputStream, and closeBT ends the session. Most
 * connection methods report failure by returning the Exception instead of throwing it, with null
 * meaning success. The image paths convert pixels to grayscale in place, can dither and crop them,
 * then pack them into 24-row bands of ESC-prefixed image commands; one variant run-length
 * compresses each band.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothPrinter {

    int counter;
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Set by openBT, closed there when connect fails, and closed again by closeBT.
     */
    BluetoothSocket mmSocket;
    BluetoothDevice mmDevice = null;
    /**
     * Every write path ends here, so it stays null until openBT succeeds and print methods need
     * openBT first.
     */
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    Thread workerThread;
    /**
     * The reader thread gathers bytes here until a line feed; beginListenForData allocates a fresh
     * 1024-byte array each time it runs.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile so that the reader thread sees a stop set by closeBT or by its own error handler on
     * another thread.
     */
    volatile boolean stopWorker;

    /**
     * Returns null on success, or an Exception when there is no adapter, no bonded device matches,
     * or anything is thrown. An empty bonded set also returns null and leaves mmDevice unchanged.
     * mmDevice is not cleared first, so a device found by an earlier call survives a later call
     * that matches nothing.
     */
    public Exception findBT(Context ctx, String sPairedDeviceName) {

        try {

            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                return new Exception("No bluetooth adapter available");
            }

            if (!mBluetoothAdapter.isEnabled()) {
                // Only asks the user to turn Bluetooth on; the method does not wait for the answer
                // before reading the bonded devices.
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                ctx.startActivity(enableBluetooth);
            }

            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            // With no bonded devices the search and the not-found check are both skipped.
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {

                    // Match the paired device by name, ignoring case
                    if (device.getName() != null && device.getName().toUpperCase().equals(sPairedDeviceName.toUpperCase()))
                    {
                        mmDevice = device;

                        Log.d("Find BT ", "Bluetooth Printer "
                                + " foundmmDevice " + mmDevice.getName()
                                + " bondState " + mmDevice.getBondState()
                        );

                        // The first match in the set's iteration order wins when several devices
                        // qualify.
                        break;
                    } else {
                        // Otherwise accept the device with the inner printer's address
                        String Innerprinter_Address = "00:11:22:33:44:55";
                        // The address rule is tried only for a device whose name did not match, so
                        // a device with a null name can still be picked by its address.
                        if (device.getAddress().equals(Innerprinter_Address))
                        {
                            mmDevice = device;
                            break;
                        }

                    }
                }

                // Reached when neither the name rule nor the address rule matched any bonded
                // device.
                if (mmDevice == null) {
                    Log.d("Find BT Error", "Bluetooth Printer not found");
                    return new Exception("Bluetooth Printer not found");
                }
            }

        } catch (Exception e) {
            Log.d("Find BT Error", "" + e.getMessage());
            // Exceptions are handed back, not thrown, so callers must check the result.
            return e;
        }

        return null;        /*Success okay*/
    }

    /**
     * Returns the IOException from connect, or null on success; any other exception is
     * rethrown as RuntimeException. mmDevice must already be set by findBT.
     */
    public Exception openBT() {
        Exception Error = null;
        try {

            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"); //Standard SerialPortService ID
            // If findBT has not set mmDevice this throws NullPointerException, which the generic
            // catch turns into a RuntimeException.
            mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
            // connect blocks until the link is up or fails with IOException.
            mmSocket.connect();
            mmOutputStream = mmSocket.getOutputStream();
            mmInputStream = mmSocket.getInputStream();

            // The reader starts only after both streams exist, because it polls mmInputStream.
            beginListenForData();

        } catch (IOException ex) {
            Log.d("BT Open Error", ex.getMessage());
            Error = ex;
            // Closes the half-open socket so a later openBT creates a new one; the returned
            // IOException tells the caller the connect failed.
            if (mmSocket != null) {
                try {
                    mmSocket.close();
                } catch (IOException closeEx) {
                    Log.d("BT Open Error", "" + closeEx.getMessage());
                }
            }
        } catch (Exception e) {
            Log.d("BT Open Error", e.getMessage());
            throw new RuntimeException(e.getMessage());
        }
        return Error;
    }

    /**
     * Returns null once the reader thread is started, or the exception raised by the sleep or the
     * thread start.
     */
    public Exception beginListenForData() {
        try {
            // A 100 ms pause comes before polling begins; an interrupt here is returned as the
            // result.
            Thread.sleep(100);

            //これは、文字列末尾を示す区切り文字です。
            final byte delimiter = 10;

            // Clearing the flag lets a new reader run after closeBT or an error stopped an earlier
            // one.
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];

            workerThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // Polls available() in a loop with no sleep; it ends on interrupt, when
                    // closeBT sets stopWorker, or after any read error.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {

                        try {

                            int bytesAvailable = mmInputStream.available();

                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);

                                for (int i = 0; i < bytesAvailable; i++) {

                                    byte b = packetBytes[i];
                                    // On a line feed the bytes gathered since the last one become
                                    // an ASCII string and the position rewinds; the line feed
                                    // itself is never stored. For example, bytes 'O', 'K', 10 give
                                    // "OK".
                                    if (b == delimiter) {

                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        final String data = new String(encodedBytes, "US-ASCII");

                                        readBufferPosition = 0;

                                    } else {
                                        // Any other byte is appended at readBufferPosition.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }

                        } catch (IOException ex) {
                            // An error stops this reader for good; reading resumes only after
                            // beginListenForData runs again.
                            stopWorker = true;
                            Log.d("BT Listen Data Error IO", ex.getMessage());
                        } catch (Exception e) {
                            stopWorker = true;
                            Log.d("BT Listen Data Error EX", e.getMessage());
                        }

                    }
                }
            });

            workerThread.start();

        } catch (Exception e) {
            Log.d("BT Listen Data Error Thread", e.getMessage());
            return e;
        }
        return null;
    }

    /**
     * Logs the link state, waits 300 ms, then writes msg as default-charset bytes. Errors,
     * including a null socket before openBT, are logged and returned.
     */
    public Exception sendData(String msg) throws IOException {

        try {

            Log.d("Bluetooth is connected", "" + mmSocket.isConnected());
            Thread.sleep(300);
            mmOutputStream.write(msg.getBytes());

        } catch (Exception e) {
            Log.d("BT Send Data Error", e.getMessage());
            return e;
        }
        return null;
    }

    /**
     * Follows the same steps as sendData: log the link state, pause 300 ms, write the
     * default-charset bytes, and return any error.
     */
    public Exception printMessage(String msg) throws IOException, UnsupportedEncodingException {
        try {
            Log.d("Bluetooth is connected", "" + mmSocket.isConnected());

            Thread.sleep(300);

            mmOutputStream.write(msg.getBytes());

        } catch (Exception e) {
            Log.d("BT Send Data Error", e.getMessage());
            return e;
        }
        return null;
    }

    /**
     * Raw-byte version of sendData; sendBytesOrThrow builds on it.
     */
    public Exception sendBytes(byte[] data) throws IOException {

        try {
            Log.d("Bluetooth is connected", "" + mmSocket.isConnected());

            // The fixed 300 ms pause comes before every send, so printing n chunks costs at least
            // n times 300 ms.
            Thread.sleep(300);
            mmOutputStream.write(data);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("BT Send Data Error", e.getMessage());
            return e;
        }
        return null;
    }

    public Exception closeBT() {

        try {
            // On the terminal type this Utils check detects, the link is left open and the call
            // only waits 1.5 s before reporting success.
            if (Utils.isAlvonia810Terminal()) {
                Log.d("closeBT()", "closeBT() skipping when Alvonia810Terminal()");
                Thread.sleep(1500);
                return null;
            }

            // Set before the streams close so the reader loop leaves at its next check instead of
            // polling a closed stream.
            stopWorker = true;
            // Flushing before close pushes any queued print bytes out to the socket.
            mmOutputStream.flush();
            mmOutputStream.close();
            mmInputStream.close();
            // The socket is closed last, after both of its streams.
            mmSocket.close();

        } catch (Exception e) {
            Log.d("Closing BT Error", "" + e.getMessage());
            return e;
        }
        return null;
    }

    /**
     * Converts a bitmap into printer raster command bytes for the given width.
     *
     * @param mBitmap source bitmap
     * @param nWidth  desired printing width
     * @param nMode   raster mode passed to the command builder
     * @return byte[]
     */
    public static byte[] POS_PrintBMP(Bitmap mBitmap, int nWidth, int nMode) {
        // Rounds the target width up to a multiple of 8 so that each row fills whole bytes, e.g.
        // 383 becomes 384.
        int width = ((nWidth + 7) / 8) * 8;
        // Keeps the aspect ratio, then rounds up to a multiple of 8; e.g. a 300x200 source at
        // width 384 gives 200*384/300 = 256.
        int height = mBitmap.getHeight() * width / mBitmap.getWidth();
        height = ((height + 7) / 8) * 8;

        Bitmap rszBitmap = mBitmap;
        // When the width already matches, the source is used as is, so it keeps its own height
        // rather than the rounded one.
        if (mBitmap.getWidth() != width) {
            rszBitmap = Other.resizeImage(mBitmap, width, height);
            Log.e("mBitmap", "mBitmap resized");
        }

        // The pipeline is grayscale, then black-and-white bytes, then per-line command bytes built
        // for the rounded width.
        Bitmap grayBitmap = Other.toGrayscale(rszBitmap);
        Log.e("mBitmap", "mBitmap grayed");
        byte[] dithered = Other.thresholdToBWPic(grayBitmap);
        Log.e("mBitmap", "mBitmap dithered");

        // nMode is passed through unchanged to the command builder.
        byte[] data = Other.eachLinePixToCmd(dithered, width, nMode);
        Log.e("mBitmap", "mBitmap sliced");

        return data;
    }

    /**
     * Picks a path by terminal type and width. One terminal type prints through printLargeBitmap
     * in 99-row strips. Bitmaps up to 400 px wide are scaled to 384, and wider ones print at their
     * own width. A failed send surfaces as IOException.
     */
    public void printBitmap(Bitmap bitmap) throws InterruptedException, IOException, UnsupportedEncodingException {

        if (Utils.isAlvoniaGS300Terminal()) {
            printLargeBitmap(bitmap, 99);
            return;
        }

        if (bitmap.getWidth() <= 400) {
            // On the other detected terminal type, a 500 ms wait takes the place of the init
            // command.
            if (Utils.isAlvonia810Terminal()) {
                Thread.sleep(500);
            } else {
                sendBytesOrThrow(PrinterCommand.ESC_Init);
            }
            // For example, a 400-wide image is scaled down to 384 and a 200-wide one is scaled up
            // to 384.
            sendBytesOrThrow(POS_PrintBMP(bitmap, 384, 0));
        } else {
            sendBytesOrThrow(PrinterCommand.ESC_Init);
            sendBytesOrThrow(POS_PrintBMP(bitmap, bitmap.getWidth(), 0));
        }
    }

    /**
     * Turns the exception returned by sendBytes into a thrown IOException wrapping it, so
     * printBitmap stops at the first failed chunk.
     */
    private void sendBytesOrThrow(byte[] data) throws IOException {
        Exception e = sendBytes(data);
        if (e != null) {
            throw new IOException(e);
        }
    }

    /**
     * 使用通用命令集打印经过RLE压缩的图片。
     *
     * @param argb     ARGB格式的数据。
     * @param width    图片的宽度。
     * @param height   图片的高度。
     * @param align    对齐方式，0表示靠左，1表示居中，2表示靠右。
     * @param dither   是否使用Floyd Steinberg算法进行抖动处理
     * @param crop     是否对图片进行裁剪
     * @throws NullPointerException     如果<code>argb</code>为<code>null</code>。
     * @throws IllegalArgumentException 如果<code>align</code>或<code>argb</code>不合法。
     */
    public void printCompressedImage(int[] argb, int width, int height, int align, boolean dither, boolean crop) throws IOException {
        if (argb == null)
            throw new NullPointerException("The argb is null");

        if (align < 0 || align > 2)
            throw new IllegalArgumentException("The align is illegal");

        if (width < 1 || height < 1)
            throw new IllegalArgumentException("The size of image is illegal");

        // Works in place, so the caller's argb array is overwritten with gray values from 0 to
        // 255, and any dithering changes it further.
        convertARGBToGrayscale(argb, width, height);
        if (dither)
            ditherImageByFloydSteinberg(argb, width, height);
        // Cropping only lowers height by dropping light rows at the bottom; width and the array
        // stay as they are.
        if (crop)
            height = cropImage(argb, width, height);

        // Serializes concurrent calls on this object so that their multi-write command sequences
        // do not interleave.
        synchronized (this) {
            // 初始化命令
            int horzSizeInBytes = (width + 7) / 8;
            // Holds a 7-byte band header (3 for alignment and 4 for the image command) plus 24
            // rows of horzSizeInBytes each; e.g. width 384 gives 48 bytes per row and 48*24+7 =
            // 1159.
            byte[] buf = new byte[horzSizeInBytes * 24 + 7];
            // The RLE output can reach twice the input, so result is sized at twice the band data.
            byte[] result = new byte[horzSizeInBytes * 24 * 2];

            // ptr marks the end of the header, where band data starts. Row h lands at offset (h %
            // 24) * horzSizeInBytes, and pixel w sets bit w % 8 of byte w / 8, with a dark pixel
            // (below 128) set to 1.
            int i = 0;
            int ptr = 0;

            // 设置行间距为24
            buf[ptr++] = (byte) 0x1b;
            buf[ptr++] = (byte) 0x33;
            buf[ptr++] = (byte) 24;
            // Line spacing is sent once, before the first band; buf is then reused from index 0
            // for the per-band header.
            write(buf, 0, ptr);

            // 设置对齐方式
            ptr = 0;
            buf[ptr++] = (byte) 0x1b;
            buf[ptr++] = (byte) 0x61;
            buf[ptr++] = (byte) align;

            // 设置图片打印的通用命令的参数
            buf[ptr++] = (byte) 0x1b;
            buf[ptr++] = (byte) 0x2a;
            buf[ptr++] = (byte) 0x11;
            // The per-row byte count fits in one byte, which covers widths up to 2040 px (255
            // bytes).
            buf[ptr++] = (byte) horzSizeInBytes;

            // 开始绘制图像
            for (int h = 0, src = 0; h < height; h++) {
                // 每24行输出一次
                if (h > 0 && h % 24 == 0) {
                    // 压缩数据
                    int len = compressRLE(buf, ptr, result, 0, buf.length - ptr);
                    // Each full band goes out as the uncompressed header, then the compressed band
                    // data, then a line feed, and only the data area is cleared afterwards.
                    write(buf, 0, ptr);
                    write(result, 0, len);
                    write('\n');
                    // 清空缓冲区
                    for (i = ptr; i < buf.length; i++)
                        buf[i] = 0;
                }

                // 拼凑8个像素为1个字节
                for (int w = 0; w < width; w++)
                    buf[ptr + (w / 8) + (h % 24) * horzSizeInBytes] |= (byte) ((argb[src++] < 128 ? 1 : 0) << (w % 8));
            }

            // 写入图片数据
            int len = compressRLE(buf, ptr, result, 0, buf.length - ptr);
            // The last band is sent even when partial, with its unused rows still zero; e.g.
            // height 50 sends bands of 24, 24 and 2 rows.
            write(buf, 0, ptr);
            write(result, 0, len);
            write('\n');
        }
    }

    /**
     * 使用通用命令集打印经过RLE压缩的图片，不进行裁剪。
     *
     * @param argb     ARGB格式的数据。
     * @param width    图片的宽度。
     * @param height   图片的高度。
     * @param align    对齐方式，0表示靠左，1表示居中，2表示靠右。
     * @param dither   是否使用Floyd Steinberg算法进行抖动处理
     * @throws NullPointerException     如果<code>argb</code>为<code>null</code>。
     * @throws IllegalArgumentException 如果<code>align</code>或<code>argb</code>不合法。
     */
    public void printCompressedImage(int[] argb, int width, int height, int align, boolean dither) throws IOException {
        // Delegates with cropping turned off.
        printCompressedImage(argb, width, height, align, dither, false);
    }

    /*
	 将ARGB格式转换为灰度
	 */
    private static void convertARGBToGrayscale(int[] argb, int width, int height) {
        // Alpha is ignored; only the red, green and blue bytes are used.
        int pixels = width * height;
        for (int pixel = 0; pixel < pixels; pixel++) {
            int r = (argb[pixel] >> 16) & 0xff;
            int g = (argb[pixel] >> 8) & 0xff;
            int b = (argb[pixel]) & 0xff;

            // Luma approximation with weights summing to 64
            int lumaRGB = ((19 * r + 38 * g + 7 * b) >> 6) & 0xff;
            // For example, pure white gives (19+38+7)*255 >> 6 = 255, and pure red gives 19*255 >>
            // 6 = 75.
            argb[pixel] = lumaRGB;
        }
    }

    /*
	 给图片进行Floyd Steinberg jitter
	 */
    private static void ditherImageByFloydSteinberg(int[] argb, int width, int height) {

        // offs walks the pixels in row-major order alongside x and y.
        int offs = 0;
        int xM1 = width - 1;
        int yM1 = height - 1;
        // These weights go to the pixels below-left, below and below-right; with the 7 sent to the
        // right they make the sixteenths of Floyd-Steinberg.
        int[] offsetArray = new int[]{3, 5, 1};

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++, offs++) {
                // Get current pixel
                int pixel = argb[offs];
                int error;
                // Threshold 128: darker values become 0 and carry their whole value as error, and
                // lighter ones become 255 and carry a negative error. E.g. 200 becomes 255 with
                // error -55, and the right neighbour gets -55*7/16 = -24.
                if (pixel < 0x00000080) {
                    argb[offs] = 0x00;
                    error = pixel;
                } else {
                    argb[offs] = 0xff;
                    error = pixel - 0xff;
                }

                // Propogate error forward
                if (x != xM1) {
                    pixel = argb[offs + 1] + (error * 7) / 16;
                    // Clamping to 0..255 keeps later thresholding and the one-byte packing in
                    // range.
                    pixel = (pixel > 0xff) ? 0xff : ((pixel < 0) ? 0 : pixel);
                    argb[offs + 1] = pixel;

                }

                // Propogate error down
                if (y != yM1) {
                    // i is the x offset from -1 to 1, and j picks the matching weight.
                    for (int i = -1, j = 0; i <= 1; i++, j++) {
                        // Check bounds of x position, so it won't be propogating
                        // error past the left or right edge of the image
                        if (x + i >= 0 && x + i < width) {
                            pixel = argb[offs + width + i] + (error * offsetArray[j]) / 16;
                            pixel = (pixel > 0xff) ? 0xff : ((pixel < 0) ? 0 : pixel);
                            argb[offs + width + i] = pixel;
                        }
                    }
                }
            }
        }

    }

    /**
     * 将图片进行裁剪。
     *
     * @param argb   ARGB格式的数据。
     * @param width  图片的宽度。
     * @param height 图片的高度。
     * @return 裁剪后的图片高度。
     */
    private int cropImage(int[] argb, int width, int height) {
        // Scans backwards from the last pixel to the first dark one (below 128); offset / width
        // counts the fully light rows at the bottom. E.g. width 10 with the last 25 pixels light
        // drops 2 rows, and an all-light image gives height 0.
        int length = width * height;
        int offset = 0;
        while (offset < length) {
            if (argb[length - 1 - offset] < 128)
                break;
            offset++;
        }
        int newHeight = height - (offset / width);
        return newHeight;
    }

    /**
     * 打印图像。
     *
     * @param argb     ARGB格式的数据。
     * @param width    图片的宽度。
     * @param height   图片的高度。
     * @param align    对齐方式，0表示靠左，1表示居中，2表示靠右。
     * @param dither   是否使用Floyd Steinberg算法进行抖动处理
     * @param crop     是否对图片进行裁剪
     * @throws NullPointerException     如果<code>argb</code>为<code>null</code>。
     * @throws IllegalArgumentException 如果<code>align</code>或<code>argb</code>不合法。
     */
    public void printImage(int[] argb, int width, int height, int align, boolean dither, boolean crop) throws IOException {
        if (argb == null)
            throw new NullPointerException("The argb is null");

        if (align < 0 || align > 2)
            throw new IllegalArgumentException("The align is illegal");

        if (width < 1 || height < 1)
            throw new IllegalArgumentException("The size of image is illegal");

        convertARGBToGrayscale(argb, width, height);
        if (dither)
            ditherImageByFloydSteinberg(argb, width, height);
        if (crop)
            height = cropImage(argb, width, height);

        // 初始化命令
        byte[] buf = new byte[width * 3 + 9];
        int ptr = 0;

        // 设置行间距为24
        buf[ptr++] = (byte) 0x1b;
        buf[ptr++] = (byte) 0x33;
        buf[ptr++] = (byte) 24;
        // Only the 3 line-spacing bytes are sent here; ptr is then reset to reuse buf for the band
        // header.
        write(buf, 0, ptr);

        // 设置对齐方式
        ptr = 0;
        buf[ptr++] = (byte) 0x1b;
        buf[ptr++] = (byte) 0x61;
        buf[ptr++] = (byte) align;

        // 设置图片打印的通用命令的参数
        buf[ptr++] = (byte) 0x1b;
        buf[ptr++] = (byte) 0x2a;
        buf[ptr++] = (byte) 0x21;
        // The width is split into low and high bytes; e.g. 384 gives 128 and 1.
        buf[ptr++] = (byte) (width % 256);
        buf[ptr++] = (byte) (width / 256);
        // The line feed sits at the last index and the clearing loop stops short of it, so every
        // write(buf) ends its band with it.
        buf[buf.length - 1] = (byte) '\n';

        // 开始绘制图像
        for (int h = 0, src = 0; h < height; h++) {
            // 每24行输出一次
            if (h > 0 && h % 24 == 0) {
                // The whole buffer, header included, goes out for each band; afterwards only the
                // dot area is zeroed.
                write(buf);
                // 清空缓冲区
                for (int i = ptr; i < buf.length - 1; i++)
                    buf[i] = 0;
            }

            // 拼凑8个像素为1个字节
            for (int w = 0; w < width; w++) {
                // Column-major layout: column w owns 3 bytes, and row h % 24 picks byte (h % 24) /
                // 8 and bit 7 minus its position in that byte, so the top row of each group of 8
                // is the most significant bit.
                buf[ptr + w * 3 + (h % 24) / 8] |= (byte) ((argb[src++] < 128 ? 1 : 0) << (7 - (h % 24) % 8));
            }
        }

        // 写入图片数据
        write(buf);
    }

    /**
     * Print image on the bluetooth receipt.
     *
     * @param argb   The android rgb format
     * @param width  width of image.
     * @param height The height of image.
     * @param align  The alignment.  0 means left, 1 means centre, and 2 means right.
     * @param dither True means use Floyd Steinberg dither, false means not.
     * @throws NullPointerException     If <code>argb</code> is <code>null</code>.
     * @throws IllegalArgumentException If <code>align</code> or <code>argb</code> is illegal.
     */
    public void printImage(int[] argb, int width, int height, int align, boolean dither) throws IOException {
        // Delegates with cropping turned off.
        printImage(argb, width, height, align, dither, false);
    }

    /*
          将数据紧压
         */
    private static int compressRLE(byte[] dataIn, int srcOffset, byte[] dataOut, int dstOffset, int length) {
        // Runs of up to 63 equal bytes become a tag byte with the top two bits set, followed by
        // the value, so five 0x00 bytes give C5 00. A single byte with both top bits set gets a
        // 0xC1 prefix so it is not read as a tag; the output is at most twice length.
        int lenOut = 0;
        // offsetIn counts from srcOffset, and length bounds how far it may go.
        int offsetIn = 0;
        int offsetInTemp;
        while (offsetIn < length) {
            // Count repitions
            int count = 1;
            int currValue = dataIn[srcOffset + offsetIn] & 0xff;
            offsetInTemp = offsetIn + 1;
            // Caps a run at 63 so that the count fits the six low bits of the tag byte.
            while (offsetInTemp < length && count < 63) {
                int nextValue = dataIn[srcOffset + offsetInTemp] & 0xff;
                if (currValue != nextValue)
                    break;
                count++;
                offsetInTemp++;
            }
            offsetIn += count;

            if (count > 1) {
                // Write times tag
                dataOut[dstOffset + (lenOut++)] = (byte) (count | 0xc0);
                dataOut[dstOffset + (lenOut++)] = (byte) currValue;
            } else {
                if ((currValue & 0xc0) == 0xc0)
                    dataOut[dstOffset + (lenOut++)] = (byte) 0xc1;
                dataOut[dstOffset + (lenOut++)] = (byte) currValue;
            }
        }
        // Returns the number of bytes written from dstOffset; e.g. input 00 00 00 C8 gives C3 00
        // C1 C8, four bytes.
        return lenOut;
    }

    /**
     * Write one byte to outputstream.
     *
     * @param b data in byte.
     * @throws IOException If <code>write fail</code>.
     */
    public void write(int b) throws IOException {
        // Only the low 8 bits of b are sent.
        write(new byte[]{(byte) b});
    }

    /**
     * Write bytes to outputstream
     *
     * @param b data in byte group.
     * @throws IOException If <code>write fail</code>.
     */
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    /**
     * Write bytes to outputstream
     *
     * @param b       The bytes.
     * @param offset  the offset to start.
     * @param length  the data length.
     * @throws IOException If <code>write fail</code>.
     */
    public void write(byte[] b, int offset, int length) throws IOException {
        // All write overloads end here, so each one throws NullPointerException if openBT never
        // succeeded.
        mmOutputStream.write(b, offset, length);
    }

    public void reset() throws IOException {
        // Sends a fixed 12-byte command string that begins with ESC @, the printer initialize
        // command.
        write(new byte[]{0x1b, 0x40, 0x1b, 0x32, 0x1b, 0x49, 0, 0x1b, 0x21, 0, 0x1d, 0x4c});
    }

    public void flush() throws IOException {
        // Writes 63 zero bytes ahead of flushing the stream.
        byte[] temp = new byte[63];
        mmOutputStream.write(temp);
        mmOutputStream.flush();
    }

    /**
     * 使用通用命令集打印未压缩的图片。
     *
     * @param argb     ARGB格式的数据。
     * @param width    图片的宽度。
     * @param height   图片的高度。
     * @param align    对齐方式，0表示靠左，1表示居中，2表示靠右。
     * @param dither   是否使用Floyd Steinberg算法进行抖动处理
     * @param crop     是否对图片进行裁剪
     * @throws NullPointerException     如果<code>argb</code>为<code>null</code>。
     * @throws IllegalArgumentException 如果<code>align</code>或<code>argb</code>不合法。
     */
    public void printImageNoCompress(int[] argb, int width, int height, int align, boolean dither, boolean crop) throws IOException {
        // Follows the same steps and byte layout as printImage with cropping, and writes each
        // uncompressed 24-row band in full.
        if (argb == null)
            throw new NullPointerException("The argb is null");

        if (align < 0 || align > 2)
            throw new IllegalArgumentException("The align is illegal");

        if (width < 1 || height < 1)
            throw new IllegalArgumentException("The size of image is illegal");

        convertARGBToGrayscale(argb, width, height);
        if (dither)
            ditherImageByFloydSteinberg(argb, width, height);
        if (crop)
            height = cropImage(argb, width, height);

        // 初始化命令
        byte[] buf = new byte[width * 3 + 9];
        int ptr = 0;

        // 设置行间距为24
        buf[ptr++] = (byte) 0x1b;
        buf[ptr++] = (byte) 0x33;
        buf[ptr++] = (byte) 24;
        write(buf, 0, ptr);

        // 设置对齐方式
        ptr = 0;
        buf[ptr++] = (byte) 0x1b;
        buf[ptr++] = (byte) 0x61;
        buf[ptr++] = (byte) align;

        // 设置图片打印的通用命令的参数
        buf[ptr++] = (byte) 0x1b;
        buf[ptr++] = (byte) 0x2a;
        buf[ptr++] = (byte) 0x21;
        buf[ptr++] = (byte) (width % 256);
        buf[ptr++] = (byte) (width / 256);
        buf[buf.length - 1] = (byte) '\n';

        // 开始绘制图像
        for (int h = 0, src = 0; h < height; h++) {
            // 每24行输出一次
            if (h > 0 && h % 24 == 0) {
                write(buf);
                // 清空缓冲区
                for (int i = ptr; i < buf.length - 1; i++)
                    buf[i] = 0;
            }

            // 拼凑8个像素为1个字节
            for (int w = 0; w < width; w++) {
                buf[ptr + w * 3 + (h % 24) / 8] |= (byte) ((argb[src++] < 128 ? 1 : 0) << (7 - (h % 24) % 8));
            }
        }

        // 写入图片数据
        write(buf);
    }

    /**
     * Cuts bmp into horizontal strips image_height rows tall, with a shorter last strip, then
     * sends each as a centre-align command followed by its decoded bytes. E.g. height 250 with 99
     * gives strips of 99, 99 and 52.
     */
    public void printLargeBitmap(Bitmap bmp, int image_height) {
        List<Bitmap> lstBitmaps = new ArrayList<Bitmap>();
        int offset = 0;
        int width = bmp.getWidth();
        for (offset = 0; offset < bmp.getHeight(); offset = offset + image_height) {
            // Shrinks image_height for the final strip; the loop then ends, since offset reaches
            // the bitmap height.
            if ((offset + image_height) > bmp.getHeight())
                image_height = bmp.getHeight() - offset;
            lstBitmaps.add(Bitmap.createBitmap(bmp, 0, offset, width, image_height));
        }

        for (int i = 0; i < lstBitmaps.size(); i++) {
            try {
                // A 10 ms pause comes before each strip.
                Thread.sleep(1 * 10);
                if (bmp != null) {
                    byte[] command = BluetoothPrinterUtils.decodeBitmap(lstBitmaps.get(i));
                    mmOutputStream.write(PrinterCommand.ESC_ALIGN_CENTER);
                    mmOutputStream.write(command);
                } else {
                    Log.e("BluetoothPrinter PrinterLargeBitmap error", "the file isn't exists");
                }
            } catch (Exception e) {
                // A failed strip is logged and the remaining strips are still sent.
                e.printStackTrace();
                Log.e("BluetoothPrinter PrinterLargeBitmap error", "the file isn't exists");
            }
        }
    }

    private void printNewLine() {
        try {
            mmOutputStream.write(PrinterCommand.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
