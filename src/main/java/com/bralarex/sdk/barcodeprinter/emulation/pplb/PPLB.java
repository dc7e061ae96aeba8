package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import com.bralarex.sdk.barcodeprinter.BarcodePrinter;
import com.bralarex.sdk.barcodeprinter.BarcodePrinterGeneralException;
import com.bralarex.sdk.barcodeprinter.BarcodePrinterIllegalArgumentException;
import com.bralarex.sdk.barcodeprinter.emulation.IEmulation;
import com.bralarex.sdk.barcodeprinter.util.LogFile;

import java.util.LinkedList;

/**
 * PPLB.
 */
public class PPLB implements IEmulation {

    /**
     * Owning printer, set through setParent; null until then.
     */
    private BarcodePrinter parent;

    /**
     * Printing queue.
     */
    public LinkedList<byte[]> queueBuf;

    /**
     * Get maximum Label width/height in dot.
     *
     **/
    public static int getMAX_LABEL_WH() {
        // Upper bound in dots for label width and height, exposed as a method rather than a
        // constant.
        return 32000;
    }

    /**
     * Get maximum multiple width/height.
     */
    public static int getMAX_MULTIPLE_WH() {
        return 25;
    }

    private final PPLB_BarcodeUtil barcodeUtil;
    private final PPLB_FormUtil formUtil;
    private final PPLB_GraphicsUtil graphicsUtil;
    private final PPLB_IOUtil ioUtil;
    private final PPLB_SetUtil setUtil;
    private final PPLB_TextUtil textUtil;

    /**
     * Constructor.
     *
     * @throws BarcodePrinterGeneralException the barcode printer general exception
     */
    public PPLB() throws BarcodePrinterGeneralException {
        // Logging happens before the helpers are built, so it is recorded even when construction
        // fails.
        if (true == LogFile.getEnabled()) {
            final String strLog = "PPLB.PPLB()\r\n";
            LogFile.append(strLog);
        }

        // Every helper gets this instance, so the queue must exist before any of them is built.
        try {
            queueBuf = new LinkedList<byte[]>();
            barcodeUtil = new PPLB_BarcodeUtil(this);
            formUtil = new PPLB_FormUtil(this);
            graphicsUtil = new PPLB_GraphicsUtil(this);
            ioUtil = new PPLB_IOUtil(this);
            setUtil = new PPLB_SetUtil(this);
            textUtil = new PPLB_TextUtil(this);
        } catch (final Exception e) {
            // The original cause is discarded; only a generic exception reaches the caller.
            throw new BarcodePrinterGeneralException();
        }
    }

    /**
     * Get parent.
     */
    @Override
    public final BarcodePrinter getParent() {
        return parent;
    }

    /**
     * Set parent.
     */
    @Override
    public final void setParent(BarcodePrinter barcodePrinter) throws BarcodePrinterIllegalArgumentException {
        // Also rejects null, because instanceof is false for null.
        if (!(barcodePrinter instanceof BarcodePrinter)) {
            throw new BarcodePrinterIllegalArgumentException();
        }
        this.parent = barcodePrinter;
    }

    /**
     * Get the PPLB_BarcodeUtil instance.
     */
    public final PPLB_BarcodeUtil getBarcodeUtil() {
        return barcodeUtil;
    }

    /**
     * Get the PPLB_FormUtil instance.
     */
    public final PPLB_FormUtil getFormUtil() {
        return formUtil;
    }

    /**
     * Get the PPLB_GraphicsUtil instance.
     */
    public final PPLB_GraphicsUtil getGraphicsUtil() {
        return graphicsUtil;
    }

    /**
     * Get the PPLB_IOUtil instance.
     */
    public final PPLB_IOUtil getIOUtil() {
        return ioUtil;
    }

    /**
     * Get the PPLB_SetUtil instance.
     */
    public final PPLB_SetUtil getSetUtil() {
        return setUtil;
    }

    /**
     * Get the PPLB_TextUtil instance.
     */
    public final PPLB_TextUtil getTextUtil() {
        return textUtil;
    }

    /**
     * Print data from queue to target device.
     *
     * @throws Exception exception occurs.
     */
    @Override
    public void printOut() throws Exception {

        // Sending the queued commands is done entirely by the IO helper.
        getIOUtil().printOut();
    }

    /**
     * Get the name of this class.
     */
    @Override
    public String getName() {

        return "PPLB";
    }
}
