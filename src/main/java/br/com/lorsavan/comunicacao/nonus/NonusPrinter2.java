/*
 * Drives a printer over a Serial link with byte commands, switching it on and off through HdxUtil
 * around each job. sendTextToPrinter walks the builder's entries in order and turns each one into
 * an alignment command plus text, a line feed, a raster image (QR or Code 128), or a font-size
 * command. After the entries it feeds paper, waits longer for longer jobs, and cuts power. Text is
 * reduced to ASCII and wrapped at 32 columns. Images go through printBmp, which packs pixels into
 * 1-bit rows no wider than 384 dots.
 */
package br.com.lorsavan.comunicacao.nonus;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.util.Pair;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import hdx.HdxUtil;

import java.io.IOException;
import java.text.Normalizer;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

public class NonusPrinter2 extends AbstractPrinter{

	/**
	 * Column width used for wrapping and justify padding. No constructor is declared, so the base
	 * type stays THIN and getLine's 32 dashes fit exactly.
	 */
	public static final int PAGE_SIZE = 32;
	
	/**
	 * These hide the base-class fields with the same values. They are the ints passed to
	 * printText.
	 */
	public static final int LEFT = TypeText.LEFT.ordinal();
	public static final int CENTER = TypeText.CENTER.ordinal();
	public static final int RIGHT = TypeText.RIGHT.ordinal();
	public static final int JUSTIFY = TypeText.JUSTIFY.ordinal();

    /**
     * The single link shared by the inherited open/close/isConnected and every send helper.
     */
    private final Serial driver = new Serial();

    @Override
    public Serial getCommunication() {
        return driver;
    }

    @Override
    protected void sendTextToPrinter(PrinterTextBuilder text) {
        HdxUtil.SetPrinterPower(1);
        sleep( 500);
        // Counts builder entries, not printed lines, and is used only to size the final wait.
        int count = 0;
        for (Iterator<Pair<TypeText, String>> iterator = text.iterator(); iterator.hasNext();){
            ++count;
            Pair<TypeText, String> type = iterator.next();
            // The case labels resolve to TypeText enum constants, while the LEFT/CENTER/...
            // arguments passed to printText resolve to this class's int fields.
            switch (type.first){
                case LEFT:
                    printText(type.second, LEFT);
                    break;
                case CENTER:
                    printText(type.second, CENTER);
                    break;
                case RIGHT:
                    printText(type.second, RIGHT);
                    break;
                case JUSTIFY:
                    printText(type.second, JUSTIFY);
                    break;
                case NEW_LINE:
                    printNewLine();
                    break;
                case LINE:
                    addLine();
                    break;
                case QRCODE:
                    printQRCode(type.second);
                    break;
                case BARCODE128:
                    printBARCODE128(type.second);
                    break;
                case HIGH_FONT_ENABLE:
                    setFontHeight(1);
                    break;
                case HIGH_FONT_DISABLE:
                    setFontHeight(0);
                    break;
                case BOLD_FONT_ENABLE:
                    setBold();
                    break;
                case BOLD_FONT_DISABLE:
                    disableBold();
                    break;
                // Pulse entries are accepted but produce no output here.
                case SEND_PULSE:
                    break;
            }
        }
        
        // Two feeds give six CR LF pairs, pushing the last printed line past the tear bar.
        feedPaper();
        feedPaper();
        // Short jobs get 10 extra entries of wait time. For example, 5 entries sleep (5+10+3)×45 =
        // 810 ms, while 50 entries sleep 53×45 = 2385 ms before power is cut.
        if( count < 40)
        	count += 10;
        
        sleep(( count + 3) * 45);
        HdxUtil.SetPrinterPower(0);
    }

    private void setBold(){
        final byte[] cmd = {};
        send( cmd);
    }

    private void disableBold(){
        final byte[] cmd = {};
        send( cmd);
    }

    private void send(byte[] text){
        driver.send( text);
    }

    private void send(int text){
        driver.send( text);
    }

    private void send(String text){
        driver.send( text);
    }

    @Override
    protected void onOpen() {

    }

    @Override
    public boolean havePulse() {
        return false;
    }
    
    public static String formatString(String unformated){
    	// NFD splits accented letters into a base letter plus combining marks, and the marks are
    	// then dropped as non-ASCII, so "ação" becomes "acao". The characters *, [ and ] are also
    	// removed.
    	String toReturn = Normalizer.normalize(unformated, Normalizer.Form.NFD);
    	toReturn = toReturn.replaceAll("[^\\p{ASCII}]", "");
    	toReturn = toReturn.replace("*", "");
    	toReturn = toReturn.replace("[", "");
    	toReturn = toReturn.replace("]", "");
    	return toReturn;
    }

    private void printText(String toPrint, int align){
    	toPrint = formatString(toPrint);
        // Text over 32 characters is cut into 32-character pieces, each printed with the same
        // alignment. For example, 70 characters print as 32, 32 and 6.
        if( toPrint.length() > PAGE_SIZE){
            splitLine( toPrint, align);
        } else {
            if( align == CENTER){
                printStringCenter(toPrint);
            } else if( align == LEFT){
                printStringLeft(toPrint);
            } else if (align == RIGHT){
                printRight(toPrint);
            } else if (align == JUSTIFY){
                // Justify splits the line at its midpoint and pushes the second half to the right
                // edge. "Total10.00" becomes "Total" + 22 spaces + "10.00".
                int text_size = (toPrint.length()/2);
                printStringJustify(toPrint.substring(0, text_size),
                        toPrint.substring(text_size,toPrint.length()));
            }
        }
    }

    /**
     * Sends ESC a 2 (right alignment), prints the string, then sends ESC a again with another
     * argument.
     */
    private void printRight(String toPrint){
        //alinha para a direita
        send( 0x1B);
        send( 0x61);
        send(2);
        printString( toPrint);

        send( 0x1B);
        send( 0x61);
        send(0x50);
    }

    private void printStringLeft(String toPrint){
        //alinha para a esquerda
        send( 0x1B);
        send( 0x61);
        send(0);
        printString( toPrint);

        send( 0x1B);
        send( 0x61);
        send(0x48);
    }

    private void splitLine(String toPrint, int align){
        // The remainder goes back through printText, so it is checked against PAGE_SIZE again and
        // split as often as needed.
        printText(toPrint.substring(0, PAGE_SIZE), align);
        printText(toPrint.substring(PAGE_SIZE, toPrint.length()), align);
    }

    private void printString(String txt){
        // Bytes use the platform default charset. printStringCenter is public and does not run
        // formatString, so direct callers can pass non-ASCII text. Each string is followed by ESC
        // J 0 and a 20 ms pause.
        Log.d( "IMPRIMIR", "|" + txt + "|");
        send( txt.getBytes());
        resetPrinterHead();
        sleep(20);
    }

    public void printStringCenter(String text){
        //alinha ao centro
        send( 0x1B);
        send( 0x61);
        send(1);
        printString(text);

        send( 0x1B);
        send( 0x61);
        send(0x49);
    }

    public void printStringJustify(String text1, String text2){
        StringBuilder text = new StringBuilder(text1);
        // If the two parts together exceed 32 characters, the count is negative, no spaces are
        // added and the line is just the two parts joined.
        for(int i=0; i < PAGE_SIZE - text1.length() - text2.length(); ++i){
            text.append(" ");
        }
        text.append(text2);
        printString(text.toString());
    }

    private void printNewLine() {
        sendLineFeed();
    }

    private void addLine(){
        // The dash line goes through printText, so it is stripped, length-checked and centered
        // like any other text.
        printText(getLine(), CENTER);
    }

    /**
     * Seta a tonalidade de impressão
     */
    private void setGray(byte n){
        if(n < 0){
            n = 0;
        }
        final byte[] cmd = {};
        send( cmd);
    }

    private void setLineSpace(int n){
        if(n < 0) {
            n = 0;
        }
        final byte[] cmd = {};
        send( cmd);
    }
    
    private void feedPaper(){
        sendLineFeed();
        sendLineFeed();
        sendLineFeed();
    }

    /**
     * Seta a largura da fonte.
     * @param n  inteiro de 1 a 4
     */
    private void setFontWidth(byte n){
        final byte[] cmd = new byte[3];

        if( n >= 1 && n <=4){
            cmd[0] = 0x1B;
            cmd[1] = 0x56;
            cmd[2] = n;

            send( cmd);
        }
    }

    /**
     * Seta altura do texto.
     * @param n  inteiro de 0 a 4
     */
    private void setFontHeight(byte n){
        // GS ! character-size command. sendTextToPrinter sends 1 to enable the tall font and 0 to
        // disable it. Values outside 0..4 send nothing.
        final byte[] cmd = new byte[]{0x1D, 0x21, n};

        if( n >= 0 && n <=4){
            send( cmd);
        }
    }

    /**
     * Seta altura do texto.
     * @param n  inteiro de 0 a 4
     */
    public void setFontHeight(int n){
        // The range is checked before the narrowing cast, so a value such as 257, which would cast
        // to 1, is rejected instead of wrapping.
        if( n >= 0 && n <=4){
            setFontHeight(( byte)n);
        }
    }

    /**
     * Imprime um código de barras Code 128
     * @param link conteúdo do código de barras
     */
    public void printBARCODE128(String link){
        try {
            // Content over 43 characters is printed as two barcodes split at the midpoint, with
            // the shorter half first when the length is odd. For example, 51 characters print as
            // 25 then 26.
            if( link.length() > 43) {
                String linkSub = link.substring(0, link.length() / 2);
                printBmp(0, genQRCodeBar128( linkSub));
                // Flushes the first barcode and adds a line feed so the second image starts on its
                // own band.
                resetPrinterHead();
                printNewLine();

                linkSub = link.substring(link.length() / 2);
                printBmp(0, genQRCodeBar128( linkSub));
            } else {
                printBmp(0, genQRCodeBar128( link));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Imprime um QRCode
     * @param link conteúdo do QRCode
     */
    public void printQRCode(String link){
        try {
            // A 360-dot QR shifted 11 dots right gives an xLength of 371, which still fits the
            // 384-dot width.
            printBmp(11, generateQRCode(  link));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gera um bitmap de código de barras Code 128
     */
    private Bitmap genQRCodeBar128(String qrInputText) throws WriterException {
        // The size is fixed at 384×50 whatever the base type is.
        try {
            int height = 50;
            int width = 384;

            Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.MARGIN, 0);
            Writer code128Writer = new Code128Writer();
            BitMatrix bitMatrix;

            bitMatrix = code128Writer.encode(qrInputText, BarcodeFormat.CODE_128, width,
                    height, null);

            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.RGB_565);
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    bitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK
                            : Color.WHITE);
                }
            }

            return bitmap;
        } catch (IllegalArgumentException e) {
            throw new WriterException(e);
        }
    }

    private void sleep(int mili){
		try {
			Thread.sleep(mili);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}

    @Override
    public void sendPulse() {

    }

    @Override
    public void printBmp(int startx, Bitmap bitmap) throws IOException {

        byte[] command = new byte[8];

        // GS v 0 raster bit-image header with mode 48. Bytes 4–7 are overwritten below with the
        // width in bytes and the height in rows.
        command[0] = (byte) 0x1D;
        command[1] = (byte) 0x76;
        command[2] = 48;
        command[3] = 48;
        command[4] = 0;
        command[5] = 0;
        command[6] = 0x01;

        int PAPER_WIDTH = 384;

        // xLength counts the startx offset as blank leading dots, so the offset plus the bitmap
        // width is what gets clamped to 384.
        int xLength = bitmap.getWidth() + startx;
        int yLength = bitmap.getHeight();

        //prevents width out of the bounds
        if (xLength > PAPER_WIDTH) {
            xLength = PAPER_WIDTH;
        }

        // Rounds the dot count up to whole bytes, for example 371 dots → 47 bytes per row.
        int newWidth = (xLength + 7) / 8;

        //create the byte array for one line of bitmap data
        byte[] imageData = new byte[newWidth];

        // Width is sent low byte first. 47 gives xL = 47 and xH = 0.
        byte xL = (byte) (newWidth % 256);
        byte xH = (byte) (newWidth / 256);

        //add Width command to the array (needed by printer)
        command[4] = xL;
        command[5] = xH;

        //add Height command and byte to the array (needed by printer)
        command[6] = (byte) (yLength % 256);
        // A height of 360 rows is sent as 0x68, 0x01 (104 + 1×256).
        command[7] = (byte) (yLength / 256);

        //send command to printer
        send( command);

        for (int j = 0; j < yLength; j++) {
            //clear image data array - needed by printer
            for (int i = 0; i < newWidth; i++) {
                // The row buffer is reused and bits are added with +=, so it must be zeroed for
                // each row or earlier rows' dots would carry over.
                imageData[i] = 0x0;
            }

            //fill array with data to print
            for (int i2 = startx; i2 < xLength; i2++) {
                int pixel = bitmap.getPixel(i2 - startx, j);

                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);

                // A pixel counts as dark if any color channel is 0. The generated barcode bitmaps
                // hold only pure black or white pixels.
                if (red == 0 || green == 0 || blue == 0) {
                    // Each byte holds 8 dots, leftmost in the high bit. Dot 10 sets 0x80 >> 2 =
                    // 0x20 in byte 1. Each bit is added at most once per row, so += acts as OR.
                    int addValue = 0x80 >> (i2 % 8);
                    imageData[i2 / 8] += addValue;
                }
            }

            //send byte array to printer
            send(imageData);

            // Pauses 5 ms per row, so a 360-row QR adds at least 1.8 s of sending time.
            sleep(5);
        }
    }

    private void sendLineFeed(){
        // Carriage return followed by line feed.
        send(13);
        send(10);
    }

    private void resetPrinterHead(){
        //restore printer head to position zero.
        send(0x1B);
        // ESC J with 0 prints what is buffered and feeds no extra paper.
        send(0x4A);
        send(0x00);
    }

}
