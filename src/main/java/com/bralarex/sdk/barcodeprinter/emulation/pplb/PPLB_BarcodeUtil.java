/*
 * Turns barcode requests into PPLB command text and appends it to the print queue of the PPLB
 * emulation passed to the constructor. Each public method logs its arguments when logging is on,
 * validates ranges, then builds a command of the form header, data, terminator and copies the
 * three pieces in order into the parent's queueBuf. One-dimensional barcodes and RSS use an
 * uppercase "B" header; MaxiCode, QR, PDF417, Aztec and Data Matrix use a lowercase "b" header
 * followed by a symbology letter. Nothing is sent here: commands pile up in the shared buffer in
 * call order, each ending with CRLF.
 */
package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import com.bralarex.sdk.barcodeprinter.BarcodePrinterGeneralException;
import com.bralarex.sdk.barcodeprinter.BarcodePrinterIllegalArgumentException;
import com.bralarex.sdk.barcodeprinter.util.CharCheck;
import com.bralarex.sdk.barcodeprinter.util.LogFile;
import com.bralarex.sdk.barcodeprinter.util.Out;
import com.bralarex.sdk.barcodeprinter.util.Utils;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

/**
 * One instance is bound to one PPLB object, and every print method writes only into that object's
 * queue buffer, so commands from several helpers on the same parent interleave in call order.
 */
public class PPLB_BarcodeUtil
{
    /**
     * Set once in the constructor and never replaced; its queueBuf receives every byte this class
     * produces.
     */
    private PPLB parent;

    /**
     * Logging runs before the type check, so a rejected argument still leaves a trace in the log.
     */
    public PPLB_BarcodeUtil(PPLB emulation) throws BarcodePrinterIllegalArgumentException
    {
        if(true == LogFile.getEnabled())
        {
            String strLog = "PPLB.PPLB_BarcodeUtil.PPLB_BarcodeUtil()\r\n";
            {
                strLog += "\temulation : " + ((null == emulation) ? "(NULL)" : emulation.toString());
            }
            LogFile.append(strLog + "\r\n");
        }

        // A null emulation also fails this test because instanceof is false for null, so parent is
        // never null after construction.
        if((emulation instanceof PPLB) == false)
        {
            throw new BarcodePrinterIllegalArgumentException();
        }

        this.parent = emulation;
    }

    // wide-to-narrow ratio check; currently accepts every ratio
    private boolean __checkwide2narrowRadio(float radio)
    {
        return true;
    }

    /**
     * The returned letter becomes the human-readable field of both the one-dimensional and RSS
     * commands: true gives 'B', false gives 'N'.
     */
    private char __convertHumanCommand(boolean humanReadable)
    {
        return (true == humanReadable) ? 'B' : 'N';
    }

    /**
     * Maps the RSS variant to its command token; a null type throws NullPointerException at the
     * switch, and the empty string is returned only for a constant not listed here.
     */
    private String __convertRSSTypeCommand(PPLBRSSType type)
    {
        switch(type)
        {
            case RSS_14 :
                return "R14";

            case RSS_Limited :
                return "RL";

            case RSS_Stacked :
                return "RS";

            case RSS_Stacked_Omnidirectional :
                return "RSO";

            case RSS_Truncated :
                return "RT";

            case RSS_Expanded :
                return "REX";
        }

        return "";
    }

    // internal - print one D barcode
    private void __printOneDBarcode(int x, int y, PPLBOrient orient, PPLBBarCodeType type, int narrow, int wide, int height, boolean humanReadable, byte[] data) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException
    {
        // Float division keeps fractions, so narrow 2 and wide 5 give 2.5 rather than 2; the
        // public callers reject narrow below 1 before this method is reached.
        float radio = (float)wide / narrow;

        // convert type command
        String strType;
        // Each barcode type maps to the symbology token placed after the orientation in the
        // command; a type with no case here, including a null type, ends in an exception before
        // anything is written to the queue.
        switch(type)
        {
            case Code_128_UCC :
                strType = "0";
                break;

            case Code_128_Auto_Mode :
                strType = "1";
                break;

            case Code_128_Mode_A :
                strType = "1A";
                break;

            case Code_128_Mode_B :
                strType = "1B";
                break;

            case Code_128_Mode_C :
                strType = "1C";
                break;

            case UCC_EAN_128 :
                strType = "1E";
                break;

            case Interleaved_2_of_5 :
                if(false == __checkwide2narrowRadio(radio)) {throw new BarcodePrinterIllegalArgumentException();}
                strType = "2";
                break;

            case Interleaved_2_of_5_With_Mod_10_Check_Digit :
                if(false == __checkwide2narrowRadio(radio)) {throw new BarcodePrinterIllegalArgumentException();}
                strType = "2C";
                break;

            case Interleaved_2_of_5_With_Human_Readable_Check_Digit :
                if(false == __checkwide2narrowRadio(radio)) {throw new BarcodePrinterIllegalArgumentException();}
                strType = "2D";
                break;

            case German_Post_Code :
                strType = "2G";
                break;

            case Matrix_2_of_5 :
                if(false == __checkwide2narrowRadio(radio)) {throw new BarcodePrinterIllegalArgumentException();}
                strType = "2M";
                break;

            case UPC_Interleaved_2_of_5 :
                if(false == __checkwide2narrowRadio(radio)) {throw new BarcodePrinterIllegalArgumentException();}
                strType = "2U";
                break;

            case Code_39 :
                if(false == __checkwide2narrowRadio(radio)) {throw new BarcodePrinterIllegalArgumentException();}
                strType = "3";
                break;

            case Code_39_With_Check_Digit :
                strType = "3C";
                break;

            case Code_93 :
                strType = "9";
                break;

            case EAN_13 :
                strType = "E30";
                break;

            case EAN_13_2_Digit_Add_on :
                strType = "E32";
                break;

            case EAN_13_5_Digit_Add_on :
                strType = "E35";
                break;

            case EAN_8 :
                strType = "E80";
                break;

            case EAN_8_2_Digit_Add_on :
                strType = "E82";
                break;

            case EAN_8_5_Digit_Add_on :
                strType = "E85";
                break;

            case Codabar :
                if(false == __checkwide2narrowRadio(radio)) {throw new BarcodePrinterIllegalArgumentException();}
                strType = "K";
                break;

            case Postnet :
                strType = "P";
                break;

            case UPC_A :
                strType = "UA0";
                break;

            case UPC_A_2_Digit_Add_on :
                strType = "UA2";
                break;

            case UPC_A_5_Digit_Add_on :
                strType = "UA5";
                break;

            case UPC_E :
                strType = "UE0";
                break;

            case UPC_E_2_Digit_Add_on :
                strType = "UE2";
                break;

            case UPC_E_5_Digit_Add_on :
                strType = "UE5";
                break;

            default :
                throw new BarcodePrinterIllegalArgumentException();
        }

        // make command
        String strTemp = "B" + x + "," + y;
        {
            // The orientation value is cast to char, so the enum supplies a character code rather
            // than a number to print.
            strTemp += "," + (char)orient.getValue() + "," + strType;
            // Example: x 10, y 20, Code_39, narrow 2, wide 5, height 50 and human-readable true
            // give "B10,20,<orientation>,3,2,5,50,B," and the data follows right after the
            // trailing comma.
            strTemp += "," + narrow + "," + wide + "," + height + "," + __convertHumanCommand(humanReadable) + ",";
        }
        // Header, data and CRLF are copied as three separate pieces; the data is appended exactly
        // as received, so the caller decides whether it carries quotes.
        Out.copyToBuffer(strTemp, this.parent.queueBuf);

        // make command
        Out.copyToBuffer(data, 0, data.length, this.parent.queueBuf);

        // make command
        strTemp = "\r\n";
        Out.copyToBuffer(strTemp, this.parent.queueBuf);
    }

    /*
    将条码打印在标签上。 ANSI字符串。
    */
    public final void printOneDBarcode(int x, int y, PPLBOrient orient, PPLBBarCodeType type, int narrow, int wide, int height, boolean humanReadable, byte[] data) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException
    {
        // The data bytes are logged raw, and a null array is logged as "(NULL)" so the validation
        // below can still reject it afterwards.
        if(true == LogFile.getEnabled())
        {
            String strLog = "PPLB.PPLB_BarcodeUtil.printOneDBarcode()\r\n";
            {
                strLog += "\tx: " + x + "\r\n";
                strLog += "\ty: " + y + "\r\n";
                strLog += "\torient: " + orient + "\r\n";
                strLog += "\ttype: " + type + "\r\n";
                strLog += "\tnarrow: " + narrow + "\r\n";
                strLog += "\twide: " + wide + "\r\n";
                strLog += "\theight: " + height + "\r\n";
                strLog += "\thumanReadable: " + humanReadable + "\r\n";
                strLog += "\tdata: ";
            }

            if(null == data)
            {
                LogFile.append(strLog + "(NULL)");
            }
            else
            {
                LogFile.append(strLog);
                LogFile.append(data, 0, data.length);
            }

            LogFile.append("\r\n");
        }

        // Both coordinates must lie within 0 to PPLB.getMAX_LABEL_WH() and narrow within 1 to 10;
        // wide and height are not range-checked and are written as given.
        if((x < 0) || (x > PPLB.getMAX_LABEL_WH()) || (y < 0) || (y > PPLB.getMAX_LABEL_WH()) || (narrow < 1) || (narrow > 10) || (null == data) || (data.length == 0))
        {
            throw new BarcodePrinterIllegalArgumentException();
        }

        // add quotes
        byte[] temp = new byte[data.length + 2];
        temp[0] = (byte)'"';
        System.arraycopy(data, 0, temp, 1, data.length);
        temp[data.length + 1] = (byte)'"';

        __printOneDBarcode(x, y, orient, type, narrow, wide, height, humanReadable, temp);
    }

    /*
    将条码打印在标签上，并从变量中读取数据。
    */
    public final void printOneDBarcode(int x, int y, PPLBOrient orient, PPLBBarCodeType type, int narrow, int wide, int height, boolean humanReadable, String variableName) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException
    {
        if(true == LogFile.getEnabled())
        {
            String strLog = "PPLB.PPLB_BarcodeUtil.printOneDBarcode()\r\n";
            {
                strLog += "\tx: " + x + "\r\n";
                strLog += "\ty: " + y + "\r\n";
                strLog += "\torient: " + orient + "\r\n";
                strLog += "\ttype: " + type + "\r\n";
                strLog += "\tnarrow: " + narrow + "\r\n";
                strLog += "\twide: " + wide + "\r\n";
                strLog += "\theight: " + height + "\r\n";
                strLog += "\thumanReadable: " + humanReadable + "\r\n";
                strLog += "\tvariableName: " + (Utils.isNullOrEmpty(variableName) ? "(NULL)" : variableName) + "\r\n";
            }

            LogFile.append(strLog);
        }

        // Here the data is a name: it passes when either the variable-name or the counter-name
        // check accepts it, and any failure throws before anything is queued.
        if((x < 0) || (x > PPLB.getMAX_LABEL_WH()) || (y < 0) || (y > PPLB.getMAX_LABEL_WH()) || (narrow < 1) || (narrow > 10) || ((false == PPLB_InternalFun.isVariableName(variableName)) && (false == PPLB_InternalFun.isCounterName(variableName))))
        {
            throw new BarcodePrinterIllegalArgumentException();
        }

        // convert to byte[]
        byte[] temp = variableName.getBytes(StandardCharsets.ISO_8859_1);

        __printOneDBarcode(x, y, orient, type, narrow, wide, height, humanReadable, temp);
    }

    /*
    打印二维码。
    */
    public final void printMaxiCode(int x, int y, PPLBMaxiCodeMode mode, int service, int country, String zipcode, byte[] data) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException
    {
        if(true == LogFile.getEnabled())
        {
            String strLog = "PPLB.PPLB_BarcodeUtil.printMaxiCode()\r\n";
            {
                strLog += "\tx: " + x + "\r\n";
                strLog += "\ty: " + y + "\r\n";
                strLog += "\tmode: " + mode + "\r\n";
                strLog += "\tservice: " + service + "\r\n";
                strLog += "\tcountry: " + country + "\r\n";
                strLog += "\tzipcode: " + ((Utils.isNullOrEmpty(zipcode)) ? "(NULL)" : zipcode) + "\r\n";
                strLog += "\tdata: ";
            }
            if(null == data)
            {
                LogFile.append(strLog + "(NULL)");
            }
            else
            {
                LogFile.append(strLog);
                LogFile.append(data, 0, data.length);
            }

            LogFile.append("\r\n");
        }

        // check
        if(x < 0 || x > PPLB.getMAX_LABEL_WH() || y < 0 || y > PPLB.getMAX_LABEL_WH() || service < 0 || service > 1000 || country < 0 || country > 1000 || null == data || data.length == 0)
        {
            throw new BarcodePrinterIllegalArgumentException();
        }

        // zipcode
        if(mode == PPLBMaxiCodeMode.Mode_2)
        {
            if((false == CharCheck.isDigit(zipcode)) || (9 != zipcode.length()))
            {
                throw new BarcodePrinterIllegalArgumentException();
            }
        }
        else
        {
            if((false == CharCheck.isLetterOrDigit(zipcode)) || (6 != zipcode.length()))
            {
                throw new BarcodePrinterIllegalArgumentException();
            }
        }

        // make command
        String strTemp = "b" + x + "," + y;
        {
            strTemp += ",M,m" + (char)mode.getValue();
            strTemp += ",\"";
            // The "000" pattern pads to at least three digits, so service 5 and country 42 become
            // "005" and "042".
            DecimalFormat df = new DecimalFormat("000");
            // Example: service 5, country 42 and zipcode "123456789" produce the prefix
            // "005,042,123456789," inside the opening quote, and the caller's data follows
            // directly after it.
            strTemp += df.format(service) + "," + df.format(country) + "," + zipcode + ",";
        }
        Out.copyToBuffer(strTemp, this.parent.queueBuf);

        // make command
        Out.copyToBuffer(data, 0, data.length, this.parent.queueBuf);

        // make command
        strTemp = "\"\r\n";
        // The closing quote and CRLF end the quoted field that the header opened; the data between
        // them is copied byte for byte.
        Out.copyToBuffer(strTemp, this.parent.queueBuf);
    }

    /*
    将二维码打印在标签上。
    */
    public final void printQRCode(int x, int y, PPLBQRCodeModel model, int magnification, PPLBQRCodeErrCorrect errCorrect, byte[] data) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException
    {
        if(true == LogFile.getEnabled())
        {
            String strLog = "PPLB.PPLB_BarcodeUtil.printQRCode()\r\n";
            {
                strLog += "\tx: " + x + "\r\n";
                strLog += "\ty: " + y + "\r\n";
                strLog += "\tmodel: " + model + "\r\n";
                strLog += "\tmagnification: " + magnification + "\r\n";
                strLog += "\terrCorrect: " + errCorrect + "\r\n";
                strLog += "\tdata: ";
            }

            if(null == data)
            {
                LogFile.append(strLog + "(NULL)");
            }
            else
            {
                LogFile.append(strLog);
                LogFile.append(data, 0, data.length);
            }

            LogFile.append("\r\n");
        }

        // check
        if(x < 0 || x > PPLB.getMAX_LABEL_WH() || y < 0 || y > PPLB.getMAX_LABEL_WH() || magnification < 1 || magnification > 99 || null == data || data.length == 0)
        {
            throw new BarcodePrinterIllegalArgumentException();
        }

        // make command
        String strTemp = "b" + x + "," + y;
        {
            // Model and error-correction level are written as single characters from their enums,
            // so magnification 4 gives ",Q,m<model>,s4,e<level>," ahead of the quoted data.
            strTemp += ",Q,m" + (char)model.getValue();
            strTemp += ",s" + magnification + ",e" + (char)errCorrect.getValue();
            strTemp += ",\"";
        }
        Out.copyToBuffer(strTemp, this.parent.queueBuf);

        // make command
        Out.copyToBuffer(data, 0, data.length, this.parent.queueBuf);

        // make command
        strTemp = "\"\r\n";
        Out.copyToBuffer(strTemp, this.parent.queueBuf);
    }

    /*
    将PDF417打印在标签上。
    */
    public final void printPDF417(int x, int y, PPLBOrient orient, int maxWidth, int maxHeight, int security, PPLBPDF417CompressionMode compressionMode, int narrow, int height, int columns, int rows, boolean isTruncate, byte[] data) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException
    {
        if(true == LogFile.getEnabled())
        {
            String strLog = "PPLB.PPLB_BarcodeUtil.printPDF417()\r\n";
            {
                strLog += "\tx: " + x + "\r\n";
                strLog += "\ty: " + y + "\r\n";
                strLog += "\torient: " + orient + "\r\n";
                strLog += "\tmaxWidth: " + maxWidth + "\r\n";
                strLog += "\tmaxHeight: " + maxHeight + "\r\n";
                strLog += "\tsecurity: " + security + "\r\n";
                strLog += "\tcompressionMode: " + compressionMode + "\r\n";
                strLog += "\tnarrow: " + narrow + "\r\n";
                strLog += "\theight: " + height + "\r\n";
                strLog += "\tcolumns: " + columns + "\r\n";
                strLog += "\trows: " + rows + "\r\n";
                strLog += "\tisTruncate: " + isTruncate + "\r\n";
                strLog += "\tdata: ";
            }

            if(null == data)
            {
                LogFile.append(strLog + "(NULL)");
            }
            else
            {
                LogFile.append(strLog);
                LogFile.append(data, 0, data.length);
            }

            LogFile.append("\r\n");
        }

        // check
        if((x < 0) || (x > PPLB.getMAX_LABEL_WH()) || (y < 0) || (y > PPLB.getMAX_LABEL_WH()) ||
        (maxWidth < 1) || (maxWidth > PPLB.getMAX_LABEL_WH()) || (maxHeight < 1) || (maxHeight > PPLB.getMAX_LABEL_WH()) ||
        (security < 0) || (security > 8) || (narrow < 2) || (narrow > 9) || (height < 4) || (height > 99) ||
        (columns < 0) || (columns > 30) || ((rows != 0) && ((rows < 3) || (rows > 90))) || (null == data) || (data.length == 0))
        {
            throw new BarcodePrinterIllegalArgumentException();
        }

        // make command
        String strTemp = "b" + x + "," + y;
        {
            strTemp += ",P," + maxWidth + "," + maxHeight;
            // The field "f0" is always sent unchanged, and the orientation character goes after
            // "o".
            strTemp += ",f0,o" + (char)orient.getValue();
            // isTruncate becomes the character '1' or '0' after "t"; compressionMode is written as
            // its enum character after "c".
            strTemp += ",s" + security + ",c" + (char)compressionMode.getValue() + ",x" + narrow + ",y" + height + ",t" + ((true == isTruncate) ? '1' : '0');
            // Rows are written before columns, and only when nonzero, so rows 0 with columns 5
            // adds just ",l5" and both zero adds neither field.
            if(rows != 0) {strTemp += ",r" + rows;}
            if(columns != 0) {strTemp += ",l" + columns;}
            strTemp += ",\"";
        }
        Out.copyToBuffer(strTemp, this.parent.queueBuf);

        // make command
        Out.copyToBuffer(data, 0, data.length, this.parent.queueBuf);

        // make command
        strTemp = "\"\r\n";
        Out.copyToBuffer(strTemp, this.parent.queueBuf);
    }

    /*
    将Aztec Code打印在标签上。
    */
    public final void printAztecCode(int x, int y, int magnification, int errCorrect, boolean reverseImage, byte[] data) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException
    {
        if(true == LogFile.getEnabled())
        {
            String strLog = "PPLB.PPLB_BarcodeUtil.printAztecCode()\r\n";
            {
                strLog += "\tx: " + x + "\r\n";
                strLog += "\ty: " + y + "\r\n";
                strLog += "\tmagnification: " + magnification + "\r\n";
                strLog += "\terrCorrect: " + errCorrect + "\r\n";
                strLog += "\treverseImage: " + reverseImage + "\r\n";
                strLog += "\tdata: ";
            }

            if(null == data)
            {
                LogFile.append(strLog + "(NULL)");
            }
            else
            {
                LogFile.append(strLog);
                LogFile.append(data, 0, data.length);
            }

            LogFile.append("\r\n");
        }

        // check
        if((x < 0) || (x > PPLB.getMAX_LABEL_WH()) || (y < 0) || (y > PPLB.getMAX_LABEL_WH()) ||
        (magnification < 1) || (magnification > 55) || (errCorrect < 0) || (errCorrect == 100) ||
        (errCorrect > 104 && errCorrect < 201) || (errCorrect > 232 && errCorrect != 300) ||
        (null == data) || (data.length == 0))
        {
            throw new BarcodePrinterIllegalArgumentException();
        }

        // make command
        String strTemp = "b" + x + "," + y;
        {
            // errCorrect is written as a plain decimal after "e", so 210 gives
            // ",A,d<magnification>,e210".
            strTemp += ",A,d" + magnification + ",e" + errCorrect;
            // Reverse image inserts ",r" before the opening quote; without it the quote follows
            // the error-correction field directly.
            if(true == reverseImage)
            {
                strTemp += ",r,\"";
            }
            else
            {
                strTemp += ",\"";
            }
        }
        Out.copyToBuffer(strTemp, this.parent.queueBuf);

        // make command
        Out.copyToBuffer(data, 0, data.length, this.parent.queueBuf);

        // make command
        strTemp = "\"\r\n";
        Out.copyToBuffer(strTemp, this.parent.queueBuf);
    }

    /*
    将RSS条码打印在标签上。
    */
    public final void printRSS(int x, int y, PPLBOrient orient, PPLBRSSType type, int magnification, int height, int segment, boolean humanReadable, byte[] data) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException
    {
        if(true == LogFile.getEnabled())
        {
            String strLog = "PPLB.PPLB_BarcodeUtil.printRSS()\r\n";
            {
                strLog += "\tx: " + x + "\r\n";
                strLog += "\ty: " + y + "\r\n";
                strLog += "\torient: " + orient + "\r\n";
                strLog += "\ttype: " + type + "\r\n";
                strLog += "\tmagnification: " + magnification + "\r\n";
                strLog += "\theight: " + height + "\r\n";
                strLog += "\tsegment: " + segment + "\r\n";
                strLog += "\thumanReadable: " + humanReadable + "\r\n";
                strLog += "\tdata: ";
            }

            if(null == data)
            {
                LogFile.append(strLog + "(NULL)");
            }
            else
            {
                LogFile.append(strLog);
                LogFile.append(data, 0, data.length);
            }

            LogFile.append("\r\n");
        }

        // check
        if((x < 0) || (x > PPLB.getMAX_LABEL_WH()) || (y < 0) || (y > PPLB.getMAX_LABEL_WH()) ||
        (magnification < 1) || (magnification > 10) || (height < 0) || (height > PPLB.getMAX_LABEL_WH()) ||
        (null == data) || (data.length == 0))
        {
            throw new BarcodePrinterIllegalArgumentException();
        }

        // For RSS_Expanded, segment must be an even number from 0 to 22, so 4 passes and 5 or 24
        // fail. A negative odd value gives -1 for the remainder in Java, but the lower bound
        // already rejects it.
        if(type == PPLBRSSType.RSS_Expanded)
        {
            // check
            if((segment < 0) || (segment > 22) || (1 == (segment % 2)))
            {
                throw new BarcodePrinterIllegalArgumentException();
            }
        }

        // make command
        String strTemp = "B" + x + "," + y;
        {
            // A null orient or type throws NullPointerException here, after validation but before
            // anything reaches the queue.
            strTemp += "," + (char)orient.getValue() + "," + __convertRSSTypeCommand(type);
            // Segment is written before height, the reverse of the parameter order; for types
            // other than RSS_Expanded it is still sent, unchecked, exactly as passed.
            strTemp += "," + magnification + "," + segment + "," + height + "," + __convertHumanCommand(humanReadable);
            strTemp += ",\"";
        }
        Out.copyToBuffer(strTemp, this.parent.queueBuf);

        // make command
        Out.copyToBuffer(data, 0, data.length, this.parent.queueBuf);

        // make command
        strTemp = "\"\r\n";
        Out.copyToBuffer(strTemp, this.parent.queueBuf);
    }

    /*
    将数据矩阵打印在标签上。
    */
    public final void printDataMatrix(int x, int y, int columns, int rows, int height, boolean reverseImage, byte[] data) throws BarcodePrinterIllegalArgumentException, BarcodePrinterGeneralException
    {
        if(true == LogFile.getEnabled())
        {
            String strLog = "PPLB.PPLB_BarcodeUtil.printDataMatrix()\r\n";
            {
                strLog += "\tx: " + x + "\r\n";
                strLog += "\ty: " + y + "\r\n";
                strLog += "\tcolumns: " + columns + "\r\n";
                strLog += "\trows: " + rows + "\r\n";
                strLog += "\theight: " + height + "\r\n";
                strLog += "\treverseImage: " + reverseImage + "\r\n";
                strLog += "\tdata: ";
            }

            if(null == data)
            {
                LogFile.append(strLog + "(NULL)");
            }
            else
            {
                LogFile.append(strLog);
                LogFile.append(data, 0, data.length);
            }

            LogFile.append("\r\n");
        }

        // check
        if((x < 0) || (x > PPLB.getMAX_LABEL_WH()) || (y < 0) || (y > PPLB.getMAX_LABEL_WH()) ||
        (height < 1) || (height > 40) || (null == data) || (data.length == 0))
        {
            throw new BarcodePrinterIllegalArgumentException();
        }

        // columns and rows
        {
            // check
            if((1 == (columns % 2)) || ((columns != 0) && ((8 > columns) || (columns > 144))) ||
            (1 == (rows % 2)) || ((rows != 0) && ((8 > rows) || (rows > 144))))
            {
                throw new BarcodePrinterIllegalArgumentException();
            }
        }

        // make command
        String strTemp = "b" + x + "," + y;
        {
            // Zero columns and zero rows are still written, as "c0" and "r0", unlike PDF417, which
            // drops zero fields.
            strTemp += ",D,c" + columns + ",r" + rows + ",h" + height;
            // Reverse image adds ",v" before the opening quote; otherwise the quote follows the
            // height field directly.
            if(true == reverseImage)
            {
                strTemp += ",v,\"";
            }
            else
            {
                strTemp += ",\"";
            }
        }
        Out.copyToBuffer(strTemp, this.parent.queueBuf);

        // make command
        Out.copyToBuffer(data, 0, data.length, this.parent.queueBuf);

        // make command
        strTemp = "\"\r\n";
        // The closing quote and CRLF finish the command; the payload between the quotes is copied
        // as given, with no escaping.
        Out.copyToBuffer(strTemp, this.parent.queueBuf);
    }
}
