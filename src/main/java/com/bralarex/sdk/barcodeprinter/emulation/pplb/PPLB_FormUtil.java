package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import com.bralarex.sdk.barcodeprinter.BarcodePrinterGeneralException;
import com.bralarex.sdk.barcodeprinter.BarcodePrinterIllegalArgumentException;
import com.bralarex.sdk.barcodeprinter.util.LogFile;
import com.bralarex.sdk.barcodeprinter.util.Out;
import com.bralarex.sdk.barcodeprinter.util.Utils;

/**
 * The PPLB_FormUtil class provides methods to print store form.
 *
 */
public class PPLB_FormUtil {
    /** ====== Private variables ======= */
    private PPLB parent;

    /**
     * Rejects a null emulation too, because instanceof is false for null. Every later call writes
     * to parent.queueBuf, so parent must be set before any command method runs.
     */
    public PPLB_FormUtil(PPLB emulation) throws BarcodePrinterIllegalArgumentException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_FormUtil.PPLB_FormUtil()\r\n";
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
     * Store form start.
     *
     * @param name
     *            name of form format.(0-9,A-Z only.)
     * @throws BarcodePrinterIllegalArgumentException
     *             When supplied arguments violates preconditions.
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public final void storeFormStart(String name)
            throws BarcodePrinterIllegalArgumentException,
            BarcodePrinterGeneralException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_FormUtil.storeFormStart()\r\n";
            // An empty name is logged as "(NULL)" as well, because isNullOrEmpty covers both
            // cases.
            LogFile.append(strLog + "\tname: " + (Utils.isNullOrEmpty(name) ? "(NULL)" : name)
                    + "\r\n");
        }

        // The name must pass isObjectName before anything is queued, so an invalid name leaves
        // queueBuf untouched.
        if (!PPLB_InternalFun.isObjectName(name)) {
            throw new BarcodePrinterIllegalArgumentException();
        }

        // Queues FS followed by the quoted name. For example, name "A1" gives FS"A1"\r\n.
        String strTemp = "FS";
        strTemp += "\"" + name + "\"\r\n";
        Out.copyToBuffer(strTemp, parent.queueBuf);
    }

    /**
     * Store form end.
     *
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public final void storeFormEnd() throws BarcodePrinterGeneralException {
        // Queues only the FE terminator. This call takes no name and does no validation.
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_FormUtil.storeFormEnd()\r\n";
            LogFile.append(strLog);
        }

        String strTemp = "FE\r\n";
        Out.copyToBuffer(strTemp, parent.queueBuf);
    }

    /**
     * Delete store form.
     *
     * @param name
     *            name of form format you want to delete.(0-9,A-Z only.)<br>
     *            If it's "*", all form format in barcode printer will be
     *            delete.
     * @throws BarcodePrinterIllegalArgumentException
     *             When supplied arguments violates preconditions.
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public final void deleteStoreForm(String name)
            throws BarcodePrinterIllegalArgumentException,
            BarcodePrinterGeneralException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_FormUtil.deleteStoreForm()\r\n";
            LogFile.append(strLog + "\tname: " + (Utils.isNullOrEmpty(name) ? "(NULL)" : name)
                    + "\r\n");
        }

        // Unlike storeFormStart and printStoreForm, this check passes true, and "*" is handled
        // below as the delete-all case.
        if (!PPLB_InternalFun.isObjectName(name, true)) {
            throw new BarcodePrinterIllegalArgumentException();
        }

        String strTemp = "FK";
        strTemp += "\"" + name + "\"\r\n";
        // a single form name is sent twice
        if (!"*".equals(name)) {
            strTemp += strTemp;
        }
        Out.copyToBuffer(strTemp, parent.queueBuf);
    }

    /**
     * Print store form.
     *
     * @param name
     *            name of form format.(0-9,A-Z only.)
     * @throws BarcodePrinterIllegalArgumentException
     *             When supplied arguments violates preconditions.
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public final void printStoreForm(String name)
            throws BarcodePrinterIllegalArgumentException,
            BarcodePrinterGeneralException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_FormUtil.printStoreForm()\r\n";
            LogFile.append(strLog + "\tname: " + (Utils.isNullOrEmpty(name) ? "(NULL)" : name)
                    + "\r\n");
        }

        if (!PPLB_InternalFun.isObjectName(name)) {
            throw new BarcodePrinterIllegalArgumentException();
        }

        // Queues FR with the quoted name. For example, "A1" gives FR"A1"\r\n.
        String strTemp = "FR";
        strTemp += "\"" + name + "\"\r\n";
        Out.copyToBuffer(strTemp, parent.queueBuf);
    }

    /**
     * Set variable.
     *
     * @param name
     *            name of field.(V0-V9 only.)
     * @param maxNumber
     *            maximum number of read data.(1-99)
     * @param fieldJustify
     *            field justification of input data.
     * @param prompt
     *            prompt message with max. 99 characters.
     * @throws BarcodePrinterIllegalArgumentException
     *             When supplied arguments violates preconditions.
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public final void setVariable(String name, int maxNumber,
                                  PPLBFieldJustification fieldJustify, String prompt)
            throws BarcodePrinterIllegalArgumentException,
            BarcodePrinterGeneralException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_FormUtil.setVariable()\r\n";
            strLog += "\tname: "
                    + (Utils.isNullOrEmpty(name) ? "(NULL)" : name) + "\r\n";
            strLog += "\tmaxNumber: " + maxNumber + "\r\n";
            strLog += "\tfieldJustify: " + fieldJustify + "\r\n";
            LogFile.append(strLog + "\tprompt: "
                    + (!Utils.isNullOrEmpty(prompt) ? prompt : "(NULL)") + "\r\n");
        }

        // Only the name and maxNumber (inclusive range 1 to 99) are checked. The prompt length is
        // not checked here.
        if (!PPLB_InternalFun.isVariableName(name) || maxNumber < 1
                || maxNumber > 99) {
            throw new BarcodePrinterIllegalArgumentException();
        }

        // getValue() is cast to char, so the justification goes out as a single character. For
        // example, V0, 10 and prompt "Qty" give V0,10,<j>,"Qty"\r\n, where <j> is that character.
        String strTemp = name + "," + maxNumber + ","
                + (char) fieldJustify.getValue() + ",";
        strTemp += "\"" + prompt + "\"\r\n";
        Out.copyToBuffer(strTemp, parent.queueBuf);
    }

    /**
     * Set counter.
     *
     * @param name
     *            name of field.(C1,C3,C5 only.)
     * @param maxNumber
     *            maximum number of read data.(1-29)
     * @param fieldJustify
     *            field justification of input data.
     * @param step
     *            conter step of increment or decrement.(-9999 to 9999 for C1 and
     *            C3;-99,999 to 99,999for C5)
     * @param prompt
     *            prompt message(max. 99 characters)
     * @throws BarcodePrinterIllegalArgumentException
     *             When supplied arguments violates preconditions.
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public final void setCounter(String name, int maxNumber,
                                 PPLBFieldJustification fieldJustify, int step, String prompt)
            throws BarcodePrinterIllegalArgumentException,
            BarcodePrinterGeneralException {
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_FormUtil.setCounter()\r\n";
            strLog += "\tname: "
                    + (Utils.isNullOrEmpty(name) ? "(NULL)" : name) + "\r\n";
            strLog += "\tmaxNumber: " + maxNumber + "\r\n";
            strLog += "\tfieldJustify: " + fieldJustify + "\r\n";
            strLog += "\tstep: " + step + "\r\n";
            LogFile.append(strLog + "\tprompt: "
                    + (!Utils.isNullOrEmpty(prompt) ? prompt : "(NULL)") + "\r\n");
        }

        // For counters the inclusive range of maxNumber is 1 to 29, not the 1 to 99 used by
        // setVariable.
        if (!PPLB_InternalFun.isCounterName(name) || maxNumber < 1
                || maxNumber > 29) {
            throw new BarcodePrinterIllegalArgumentException();
        }

        String strTemp = name + "," + maxNumber + ","
                + (char) fieldJustify.getValue() + ",";
        // A non-negative step gets an explicit '+', and a negative step already carries its '-'
        // from the int conversion. For example, 5 gives +5, 0 gives +0 and -3 gives -3.
        if (step >= 0) {
            strTemp += "+";
        }
        strTemp += step + ",\"" + prompt + "\"\r\n";
        Out.copyToBuffer(strTemp, parent.queueBuf);
    }

    /**
     * Set downLoad variable.
     *
     * @param data
     *            variable data array. When the printer is in form mode ONLY,
     *            there is a reply from the printer to the host PC. The string
     *            replied is V0,V1,V2,...V9,C1...C5. Combine them and insert
     *            ","(comma) in the place where data has ever been informed. For
     *            example , here is a reply string "ABCD",123,"EFG H",789. You
     *            can insert a ","(comma) in the place where data has ever been
     *            informed by calling this method. The result string should be
     *            like "ABCD","123","EFG H","789","","" ,"",""
     * @throws BarcodePrinterGeneralException
     *             Represents errors that occur during operation of an emulation
     *             on a barcode printer.
     */
    public final void setDownloadVariable(byte[] data)
            throws BarcodePrinterGeneralException {
        // Logging accepts a null array, but the queueing below reads data.length, so data must not
        // be null.
        if (true == LogFile.getEnabled()) {
            String strLog = "PPLB.PPLB_FormUtil.setDownloadVariable()\r\n";
            strLog += "\tdata: ";
            if (data == null) {
                LogFile.append(strLog + "(NULL)");
            } else {
                LogFile.append(strLog);
                LogFile.append(data, 0, data.length);
            }
            LogFile.append("\r\n");
        }

        // Queues a "?" line, then the caller's bytes unchanged, then CRLF. The bytes must already
        // hold the quoted, comma-separated values described above, because nothing here adds
        // quotes or commas.
        String strTemp = "?\r\n";
        Out.copyToBuffer(strTemp, parent.queueBuf);
        Out.copyToBuffer(data, 0, data.length, parent.queueBuf);
        strTemp = "\r\n";
        Out.copyToBuffer(strTemp, parent.queueBuf);
    }

}
