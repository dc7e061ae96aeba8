package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import android.graphics.Bitmap;

import com.bralarex.sdk.barcodeprinter.BarcodePrinterGeneralException;
import com.bralarex.sdk.barcodeprinter.BarcodePrinterIllegalArgumentException;
import com.bralarex.sdk.barcodeprinter.util.BitProcess;
import com.bralarex.sdk.barcodeprinter.util.BitmapEx;
import com.bralarex.sdk.barcodeprinter.util.LogFile;
import com.bralarex.sdk.barcodeprinter.util.Out;
import com.bralarex.sdk.barcodeprinter.util.PCX;
import com.bralarex.sdk.barcodeprinter.util.RefObject;
import com.bralarex.sdk.barcodeprinter.util.Utils;

import java.io.File;

/**
 * The PPLB_GraphicsUtil class provides methods to print graphics.
 *
 */
public class PPLB_GraphicsUtil {
    /** ====== Private variables ======= */
    private PPLB parent;

    /**
     * Rejects a null emulation too, because instanceof is false for null. Every later call writes
     * to parent.queueBuf.
     */
    public PPLB_GraphicsUtil(PPLB emulation)
            throws BarcodePrinterIllegalArgumentException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_GraphicsUtil.PPLB_GraphicsUtil()\r\n";
            strLog += "\temulation : ";
            if (emulation == null) {
                strLog += "(NULL)";
            } else {
                strLog += emulation.toString();
            }
            LogFile.append(strLog + "\r\n");
        }

        if (!(emulation instanceof PPLB)) {
            throw new BarcodePrinterIllegalArgumentException();
        }
        parent = emulation;
    }

    /**
     * Converts the bitmap to PCX and queues it under imagename. The byte count in the header is
     * taken from the converted data, so the header and the payload always agree. For example, a
     * 1234-byte PCX named "LOGO" gives GM"LOGO"1234\r\n, then the bytes, then CRLF.
     */
    private void __storeGraphicEx(Bitmap bitmap, String imagename)
            throws BarcodePrinterGeneralException {
        byte[] pcxdata = new byte[0];
        // The RefObject acts as an out parameter. The converter supplies the real array through
        // pcxRef.value, so the empty initial array is never sent.
        RefObject<byte[]> pcxRef = new RefObject<byte[]>(pcxdata);
        boolean retValue = PCX.convertBMPToPCX(bitmap, pcxRef);
        pcxdata = pcxRef.value;
        if (retValue != true) {
            throw new BarcodePrinterGeneralException();
        }

        String strTemp = "GM";
        strTemp += "\"" + imagename + "\"" + pcxdata.length + "\r\n";
        Out.copyToBuffer(strTemp, parent.queueBuf);
        Out.copyToBuffer(pcxdata, 0, pcxdata.length, parent.queueBuf);
        strTemp = "\r\n";
        Out.copyToBuffer(strTemp, parent.queueBuf);
    }

    /**
     * Sends the image inline with GW, so nothing is stored on the printer.
     */
    private void __printGraphic(int x, int y, Bitmap bitmap)
            throws BarcodePrinterGeneralException {
        byte[] monodata = new byte[0];
        RefObject<byte[]> monoRef = new RefObject<byte[]>(monodata);
        boolean retValue = BitmapEx.convertColorToMono(bitmap, monoRef);
        monodata = monoRef.value;
        if (retValue != true) {
            throw new BarcodePrinterGeneralException();
        }

        // The third GW field is the row length in bytes as computed by perLineByte, not the pixel
        // width. The height is sent in rows.
        int perlinebyte = BitmapEx.perLineByte(bitmap.getWidth(), 1, 1);
        String strTemp = String.format("GW%d,%d,%d,%d,", x, y, perlinebyte,
                bitmap.getHeight());
        Out.copyToBuffer(strTemp, parent.queueBuf);
        // Flips every bit of the mono data before it is queued. Without this step the printed
        // image would come out inverted.
        BitProcess.InvertBits(monodata, 0, monodata.length);
        Out.appendtoBuffer(monodata, parent.queueBuf);
        strTemp = "\r\n";
        Out.copyToBuffer(strTemp, parent.queueBuf);
    }

    /**
     * Print line.
     *
     * @param x
     *            X position on the label.(0-PPLB.MAX_LABEL_WH)
     * @param y
     *            Y position on the label.(0-PPLB.MAX_LABEL_WH)
     * @param width
     *            width of the line.(1-PPLB.MAX_LABEL_WH)
     * @param height
     *            height of the line.(1-PPLB.MAX_LABEL_WH)
     * @param mode
     *            the PPLBDraw element indicating the type line mode.
     * @throws BarcodePrinterIllegalArgumentException
     *             When supplied arguments violates preconditions.
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public final void printLine(int x, int y, int width, int height,
                                PPLBDraw mode) throws BarcodePrinterIllegalArgumentException,
            BarcodePrinterGeneralException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_GraphicsUtil.printLine()\r\n";
            strLog += "\tx: " + x + "\r\n";
            strLog += "\ty: " + y + "\r\n";
            strLog += "\twidth: " + width + "\r\n";
            strLog += "\theight: " + height + "\r\n";
            LogFile.append(strLog + "\tmode: " + mode + "\r\n");
        }

        // All bounds are inclusive: x and y run from 0 to getMAX_LABEL_WH(), and width and height
        // from 1 to getMAX_LABEL_WH().
        if (x < 0 || x > PPLB.getMAX_LABEL_WH() || y < 0
                || y > PPLB.getMAX_LABEL_WH() || width < 1
                || width > PPLB.getMAX_LABEL_WH() || height < 1
                || height > PPLB.getMAX_LABEL_WH()) {
            throw new BarcodePrinterIllegalArgumentException();
        }

        String strTemp = "L";
        // The leading "" is needed. Without it, the char plus x would be added as ints before
        // concatenation, so the mode character would turn into a number. For example, x=10, y=20,
        // width=100, height=3 gives L<m>10,20,100,3.
        strTemp += "" + (char) mode.getValue() + x + ","
                + y + ","
                + width + ","
                + height + "\r\n";
        Out.copyToBuffer(strTemp, parent.queueBuf);
    }

    /**
     * Print box.
     *
     * @param x
     *            X position on the label.(0-PPLB.MAX_LABEL_WH)
     * @param y
     *            Y position on the label.(0-PPLB.MAX_LABEL_WH)
     * @param width
     *            width of the box.(1-PPLB.MAX_LABEL_WH)
     * @param height
     *            height of the box.(1-PPLB.MAX_LABEL_WH)
     * @param thickness
     *            thickness of the box.(1-PPLB.MAX_LABEL_WH)
     * @throws BarcodePrinterIllegalArgumentException
     *             When supplied arguments violates preconditions.
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public final void printBox(int x, int y, int width, int height,
                               int thickness) throws BarcodePrinterIllegalArgumentException,
            BarcodePrinterGeneralException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_GraphicsUtil.printBox()\r\n";
            strLog += "\tx: " + x + "\r\n";
            strLog += "\ty: " + y + "\r\n";
            strLog += "\twidth: " + width + "\r\n";
            strLog += "\theight: " + height + "\r\n";
            LogFile.append(strLog + "\tthickness: " + thickness + "\r\n");
        }

        // Uses the same inclusive bounds as printLine, and adds thickness in the range 1 to
        // getMAX_LABEL_WH().
        if (x < 0 || x > PPLB.getMAX_LABEL_WH() || y < 0
                || y > PPLB.getMAX_LABEL_WH() || width < 1
                || width > PPLB.getMAX_LABEL_WH() || height < 1
                || height > PPLB.getMAX_LABEL_WH() || thickness < 1
                || thickness > PPLB.getMAX_LABEL_WH()) {
            throw new BarcodePrinterIllegalArgumentException();
        }

        String strTemp = "X";
        // The command order is x, y, thickness, width, height, which differs from the parameter
        // order. For example, x=10, y=20, width=200, height=100, thickness=3 gives
        // X10,20,3,200,100.
        strTemp += x + "," + y + "," + thickness + "," + width + "," + height
                + "\r\n";
        Out.copyToBuffer(strTemp, parent.queueBuf);
    }

    /**
     * Store graphic.
     *
     * @param filePath
     *            the path of file.
     * @param imagename
     *            graphic name.
     * @throws BarcodePrinterIllegalArgumentException
     *             When supplied arguments violates preconditions.
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public final void storeGraphic(String filePath, String imagename)
            throws BarcodePrinterIllegalArgumentException,
            BarcodePrinterGeneralException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_GraphicsUtil.storeGraphic()\r\n";
            strLog += "\tfilePath: "
                    + (Utils.isNullOrEmpty(filePath) ? "(NULL)" : filePath) + "\r\n";
            LogFile.append(strLog + "\timagename: "
                    + (!Utils.isNullOrEmpty(imagename) ? imagename : "(NULL)") + "\r\n");
        }

        // Both the file existence check and the name check run before any decoding. A file that
        // exists but cannot be decoded is caught by the null check below.
        if (new File(filePath).exists() == false
                || !PPLB_InternalFun.isObjectName(imagename)) {
            throw new BarcodePrinterIllegalArgumentException();
        }

        Bitmap bitmap = BitmapEx.loadBitmap(new File(filePath));
        if (bitmap == null) {
            throw new BarcodePrinterIllegalArgumentException();
        }
        __storeGraphicEx(bitmap, imagename);
        // The bitmap was loaded here, so it is recycled here once its PCX data has been queued.
        bitmap.recycle();
    }

    /**
     * Store graphic.
     *
     * @param filePath
     *            the path of file.
     * @param imagename
     *            graphic name.
     * @param width
     *            the width of the graphic image.(1-PPLB.MAX_LABEL_WH)
     * @param height
     *            the height of the graphic image.(1-PPLB.MAX_LABEL_WH)
     * @throws BarcodePrinterIllegalArgumentException
     *             When supplied arguments violates preconditions.
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public final void storeGraphic(String filePath, String imagename,
                                   int width, int height)
            throws BarcodePrinterIllegalArgumentException,
            BarcodePrinterGeneralException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_GraphicsUtil.storeGraphic()\r\n";
            strLog += "\tfilePath: "
                    + (Utils.isNullOrEmpty(filePath) ? "(NULL)" : filePath) + "\r\n";
            strLog += "\timagename: "
                    + (!Utils.isNullOrEmpty(imagename) ? imagename : "(NULL)") + "\r\n";
            strLog += "\twidth: " + width + "\r\n";
            LogFile.append(strLog + "\theight: " + height + "\r\n");
        }

        // Both target dimensions are checked against the label range before the file is loaded.
        if (new File(filePath).exists() == false
                || !PPLB_InternalFun.isObjectName(imagename)
                || width < 1 || width > PPLB.getMAX_LABEL_WH()
                || height < 1 || height > PPLB.getMAX_LABEL_WH()) {
            throw new BarcodePrinterIllegalArgumentException();
        }

        Bitmap bitmap = BitmapEx.loadBitmap(new File(filePath));
        if (bitmap == null) {
            throw new BarcodePrinterIllegalArgumentException();
        }

        // Scales to the exact width and height with filtering, so the aspect ratio is not kept
        // unless the caller's numbers keep it.
        Bitmap newbitmap = Bitmap.createScaledBitmap(bitmap, width, height,
                true);
        if (newbitmap == null) {
            throw new BarcodePrinterIllegalArgumentException();
        }
        __storeGraphicEx(newbitmap, imagename);
        // Both the loaded bitmap and the scaled bitmap were created in this method and are
        // recycled after queueing.
        newbitmap.recycle();
        bitmap.recycle();
    }

    /**
     * Store graphic.
     *
     * @param bitmap
     *            the image object.
     * @param imagename
     *            graphic name.
     * @throws BarcodePrinterIllegalArgumentException
     *             When supplied arguments violates preconditions.
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public final void storeGraphic(Bitmap bitmap, String imagename)
            throws BarcodePrinterIllegalArgumentException,
            BarcodePrinterGeneralException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_GraphicsUtil.storeGraphic()\r\n";
            strLog += "\tbitmap: "
                    + (bitmap == null ? "(NULL)" : (bitmap.getWidth() + "x" + bitmap.getHeight() + " image")) + "\r\n";
            LogFile.append(strLog + "\timagename: "
                    + (!Utils.isNullOrEmpty(imagename) ? imagename : "(NULL)") + "\r\n");
        }

        // Only the bitmap and the name are checked. The caller's bitmap is not recycled, so the
        // caller keeps ownership of it.
        if (bitmap == null
                || !PPLB_InternalFun.isObjectName(imagename)) {
            throw new BarcodePrinterIllegalArgumentException();
        }

        __storeGraphicEx(bitmap, imagename);
    }

    /**
     * Store graphic.
     *
     * @param bitmap
     *            the image object.
     * @param imagename
     *            graphic name.
     * @param width
     *            the width of the graphic image.
     * @param height
     *            the height of the graphic image.
     * @throws BarcodePrinterIllegalArgumentException
     *             When supplied arguments violates preconditions.
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public final void storeGraphic(Bitmap bitmap, String imagename, int width,
                                   int height) throws BarcodePrinterIllegalArgumentException,
            BarcodePrinterGeneralException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_GraphicsUtil.storeGraphic()\r\n";
            strLog += "\tbitmap: "
                    + (bitmap == null ? "(NULL)" : (bitmap.getWidth() + "x" + bitmap.getHeight() + " image")) + "\r\n";
            strLog += "\timagename: "
                    + (!Utils.isNullOrEmpty(imagename) ? imagename : "(NULL)") + "\r\n";
            strLog += "\twidth: " + width + "\r\n";
            LogFile.append(strLog + "\theight: " + height + "\r\n");
        }

        // Width and height are passed to createScaledBitmap without a range check in this
        // overload.
        if (bitmap == null
                || !PPLB_InternalFun.isObjectName(imagename)) {
            throw new BarcodePrinterIllegalArgumentException();
        }

        Bitmap newbitmap = Bitmap.createScaledBitmap(bitmap, width, height,
                true);
        if (newbitmap == null) {
            throw new BarcodePrinterIllegalArgumentException();
        }
        __storeGraphicEx(newbitmap, imagename);
        if (newbitmap != bitmap) {
            newbitmap.recycle();
        }
    }

    /**
     * Print store graphic.
     *
     * @param x
     *            X position on the label.(0-PPLB.MAX_LABEL_WH)
     * @param y
     *            Y position on the label.(0-PPLB.MAX_LABEL_WH)
     * @param imagename
     *            name of graphic data.
     * @throws BarcodePrinterIllegalArgumentException
     *             When supplied arguments violates preconditions.
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public final void printStoreGraphic(int x, int y, String imagename)
            throws BarcodePrinterIllegalArgumentException,
            BarcodePrinterGeneralException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_GraphicsUtil.printStoreGraphic()\r\n";
            strLog += "\tx: " + x + "\r\n";
            strLog += "\ty: " + y + "\r\n";
            LogFile.append(strLog + "\timagename: "
                    + (Utils.isNullOrEmpty(imagename) ? "(NULL)" : imagename) + "\r\n");
        }

        if (x < 0 || x > PPLB.getMAX_LABEL_WH() || y < 0
                || y > PPLB.getMAX_LABEL_WH()
                || !PPLB_InternalFun.isObjectName(imagename)) {
            throw new BarcodePrinterIllegalArgumentException();
        }

        // Recalls a graphic stored earlier with storeGraphic. For example, x=50, y=60 and "LOGO"
        // give GG50,60,"LOGO"\r\n.
        String strTemp = "GG";
        strTemp += x + "," + y;
        strTemp += ",\"" + imagename + "\"\r\n";
        Out.copyToBuffer(strTemp, parent.queueBuf);
    }

    /**
     * Print graphic.
     *
     * @param x
     *            X position on the label.(0-PPLB.MAX_LABEL_WH)
     * @param y
     *            Y position on the label.(0-PPLB.MAX_LABEL_WH)
     * @param filePath
     *            the path of file.
     * @throws BarcodePrinterIllegalArgumentException
     *             When supplied arguments violates preconditions.
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public void printGraphic(int x, int y, String filePath)
            throws BarcodePrinterIllegalArgumentException,
            BarcodePrinterGeneralException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_GraphicsUtil.printGraphic()\r\n";
            strLog += "\tx: " + x + "\r\n";
            strLog += "\ty: " + y + "\r\n";
            LogFile.append(strLog + "\tfilePath: "
                    + (Utils.isNullOrEmpty(filePath) ? "(NULL)" : filePath) + "\r\n");
        }

        // Unlike storeGraphic, there is no name here: the image is decoded from the file and sent
        // inline each time.
        if (x < 0 || x > PPLB.getMAX_LABEL_WH() || y < 0
                || y > PPLB.getMAX_LABEL_WH()
                || new File(filePath).exists() == false) {
            throw new BarcodePrinterIllegalArgumentException();
        }

        Bitmap bitmap = BitmapEx.loadBitmap(new File(filePath));
        if (bitmap == null) {
            throw new BarcodePrinterIllegalArgumentException();
        }
        __printGraphic(x, y, bitmap);
        bitmap.recycle();
    }

    /**
     * Print graphic.
     *
     * @param x
     *            X position on the label.(0-PPLB.MAX_LABEL_WH)
     * @param y
     *            Y position on the label.(0-PPLB.MAX_LABEL_WH)
     * @param bitmap
     *            the image object.
     * @throws BarcodePrinterIllegalArgumentException
     *             When supplied arguments violates preconditions.
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public void printGraphic(int x, int y, Bitmap bitmap)
            throws BarcodePrinterIllegalArgumentException,
            BarcodePrinterGeneralException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_GraphicsUtil.printGraphic()\r\n";
            strLog += "\tx: " + x + "\r\n";
            strLog += "\ty: " + y + "\r\n";
            LogFile.append(strLog + " bitmap: "
                    + (bitmap == null ? "(NULL)" : (bitmap.getWidth() + "x" + bitmap.getHeight() + " image")) + "\r\n");
        }

        if (x < 0 || x > PPLB.getMAX_LABEL_WH() || y < 0
                || y > PPLB.getMAX_LABEL_WH() || bitmap == null) {
            throw new BarcodePrinterIllegalArgumentException();
        }
        // The caller's bitmap is not recycled, so the caller keeps ownership of it.
        __printGraphic(x, y, bitmap);
    }

    /**
     * Delete store graphic.
     *
     * @param imagename
     *            name of the graphic which has been stored in printer's memory.
     * @throws BarcodePrinterIllegalArgumentException
     *             When supplied arguments violates preconditions.
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public final void deleteStoreGraphic(String imagename)
            throws BarcodePrinterIllegalArgumentException,
            BarcodePrinterGeneralException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_GraphicsUtil.deleteStoreGraphic()\r\n";
            LogFile.append(strLog + "\timagename: "
                    + (Utils.isNullOrEmpty(imagename) ? "(NULL)" : imagename) + "\r\n");
        }

        // Validation passes true, as in deleteStoreForm, but here the name is queued only once.
        // For example, "LOGO" gives GK"LOGO"\r\n.
        if (!PPLB_InternalFun.isObjectName(imagename, true)) {
            throw new BarcodePrinterIllegalArgumentException();
        }

        String strTemp = "GK";
        strTemp += "\"" + imagename + "\"\r\n";
        Out.copyToBuffer(strTemp, parent.queueBuf);
    }

}
