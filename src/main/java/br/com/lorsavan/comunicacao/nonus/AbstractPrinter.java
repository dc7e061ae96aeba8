/*
 * Base class for receipt printers. An int `type` (THIN or LARGE) picks 32- or 48-column text
 * helpers and barcode bitmap sizes. Opening, closing and connection checks go to the Serial that
 * the subclass returns from getCommunication. A PrinterTextBuilder passed to print goes unchanged
 * to the subclass's sendTextToPrinter, which does the device work. Shared helpers turn text into
 * QR and Code 128 bitmaps through ZXing, and printDemo prints a scaled logo followed by a sample
 * text layout.
 */
package br.com.lorsavan.comunicacao.nonus;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import hdx.HdxUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.Map;
import java.util.Random;

public abstract class AbstractPrinter {
	private Calendar calendar = Calendar.getInstance();
	private NumberFormat twoDigitFormat = new DecimalFormat("00");
	private NumberFormat threeDigitFormat = new DecimalFormat("000");
	
	/**
	 * Values for `type`: the no-argument constructor uses THIN, and `type` is fixed after
	 * construction. Any other value gets thin text in print2Columns and getLine but large sizes in
	 * generateCodeBar128, because those methods test for different constants.
	 */
	public static final int THIN = 1;
	public static final int LARGE = 2;
	/**
	 * These ints equal TypeText ordinals, so they stay correct only while the enum keeps its
	 * declaration order.
	 */
	public static final int LEFT = TypeText.LEFT.ordinal();
	public static final int CENTER = TypeText.CENTER.ordinal();
	public static final int RIGHT = TypeText.RIGHT.ordinal();
	public static final int JUSTIFY = TypeText.JUSTIFY.ordinal();
	
	private final int type;
	
	public AbstractPrinter(int type){
		this.type = type;
	}
	
	public AbstractPrinter(){
		this(THIN);
	}
	
	public int getType() {
		return type;
	}
	
    public boolean open(){
        // onOpen runs only when the link reports success, so subclass setup never runs against a
        // closed connection.
        boolean res  = getCommunication().open();
        if(res){
            onOpen();
        }
        return res;
    }

    protected abstract void onOpen();
    
    public abstract boolean havePulse();
    
    public abstract void sendPulse();
    
    public boolean isConnected(){
        return getCommunication().isConnected();
    }
    
    public void close(){
        getCommunication().close();
    }

    public abstract Serial getCommunication();
    
    public final void printDemo(Bitmap logo){
    	print(logo);
    }
    
    /**
     * An interrupt or other exception ends the wait early and is only logged, so callers continue
     * as if the full delay passed.
     */
    private void sleep(int mili){
		try {
			Thread.sleep(mili);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}
    
    
    
    public void print( PrinterTextBuilder builder){
        sendTextToPrinter( builder);
    }

    protected abstract void sendTextToPrinter(PrinterTextBuilder text);
    
    public abstract void printBmp(int startx, Bitmap bitmap) throws IOException;
    
    public Bitmap resizeImage(Bitmap b) { 

		Matrix m = new Matrix();
		// ScaleToFit.CENTER scales uniformly by min(384/width, 1): a 576-wide logo becomes 384
		// wide with its height cut by 2/3, while a 200-wide logo keeps its size.
		m.setRectToRect(new RectF(0, 0, b.getWidth(), b.getHeight()), new RectF(0, 0, 384 , b.getHeight()), Matrix.ScaleToFit.CENTER);
		
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
	}
    
    private void print(Bitmap logo) {
    	// Powers the printer through HdxUtil and waits 500 ms before sending the image. Power is
    	// turned off again before the text part, and the text part relies on sendTextToPrinter
    	// powering on by itself, as NonusPrinter2 does.
    	HdxUtil.SetPrinterPower(1);
		sleep(500);
		
		Bitmap newImage = resizeImage(logo);
		// createBitmap can return the source bitmap itself when no transform is needed. Recycling
		// in that case would hand printBmp a recycled bitmap, so the original is freed only when a
		// copy was made.
		if(newImage != logo){
			logo.recycle();
		}
		try {
			printBmp(0, newImage);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		sleep(200);
		
		HdxUtil.SetPrinterPower(0);
		
		PrinterTextBuilder builder = PrinterTextBuilder.build() 
				.addLine()
				.addNewLine(2)
				.addCenter("TOUCHONE v")
				.addNewLine(1)
				.enableFontHigh()
				.addCenter("IMPRESSORA ESTA CONECTADA")
				.disableFontHigh()
				.addNewLine(1)
				.enableFontBold()
				.addLeft("Teste de Negrito")
				.disableFontBold()
				.addLine()
				.addNewLine(1)
				.addQRCode("")
				.addNewLine(1)
				.addLine()
				.addNewLine(1)
				.addBarCode128("")
				.addNewLine(2);
				Random rand = new Random();
				String bc = "";
				for (int j = 0; j < 11; j++) {
					int randomValue = rand.nextInt(9999);
					bc += String.format("", randomValue);
				}
				System.out.println(bc);
				sendTextToPrinter(builder);

    }
    
    /**
     * Imprime duas strings na mesma linha
     * @param left string a esquerda
     * @param right string a direita
     * @return Linha de informações
     */
    public String print2Columns(String left, String right){
    	// Pads `left` with spaces so the joined string is exactly 32 (thin) or 48 (large)
    	// characters. For "Total" and "10,00" in thin mode, 32 - 10 = 22 spaces are added. If the
    	// two strings together are longer than the width, nothing is added or cut.
    	if(type == LARGE){
    		return print2ColumnsLarge(left, right);
    	} else {
    		return print2ColumnsThin(left, right);
    	}
        
    }

    /**
     * Obter linha separadora
     */
    public String getLine(){
    	// The dash count matches the column width used by print2Columns: 48 for LARGE, 32
    	// otherwise.
    	if(type == LARGE){
    		return getLineLarge();
    	} else {
    		return getLineThin();
    	}
    }
    
    private String print2ColumnsThin(String left, String right){
        int emptySpace = 32 - (left.length() + right.length());
        for(int i=0; i<emptySpace; ++i){
            left += " ";
        }
        return left + right;
    }

    private String getCabecalhoItemThin(){
        return "";
    }    
    
    private String print2ColumnsLarge(String left, String right){
        int emptySpace = 48 - (left.length() + right.length());
        for(int i=0; i<emptySpace; ++i){
            left += " ";
        }
        return left + right;
    }

    private String getLineLarge(){
        return "------------------------------------------------";
    }

    private String getLineThin(){
        return "--------------------------------";
    }
    
    
    public boolean setup(){
    	return true;
    }
    
    protected Bitmap generateQRCode(String qrInputText) throws WriterException{
    	int height;
    	// Both branches give a 360×360 bitmap. With margin 0 and error correction level M, ZXing
    	// scales the modules to that size, and each matrix cell becomes one black or white pixel.
    	if( type == THIN){
    		height = 360;
    	} else {
    		height = 360;
    	}
    	int width = height;
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 0);
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        BitMatrix bitMatrix;

        bitMatrix = qrCodeWriter.encode(qrInputText, BarcodeFormat.QR_CODE, width,
                        height, hints);
        
        

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                        Bitmap.Config.RGB_565);
        for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                        bitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK
                                        : Color.WHITE);
                }
        }
        
        return bitmap;
	}
    
    
    /**
     * THIN gives 356×55, every other type 576×70. A WriterException is logged and turns into a
     * null return, so callers must check for null; runtime exceptions from the writer are not
     * caught.
     */
    public final Bitmap generateCodeBar128(String qrInputText) throws WriterException
    {
		try {
			int height;
			if( getType() == THIN){
				height = 55;
			} else {
				height = 70;
			}
			int width;
			if( getType() == THIN){
				width = 356;
			} else {
				width = 576;
			}      
			Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hints.put(EncodeHintType.MARGIN, 0);
			Writer code128Writer = new Code128Writer();         
			BitMatrix bitMatrix;
	
			bitMatrix = code128Writer.encode(qrInputText, BarcodeFormat.CODE_128, width,
			                height, hints);
	
			Bitmap bitmap = Bitmap.createBitmap(width, height,
			                Bitmap.Config.RGB_565);
			for (int i = 0; i < width; i++) {
			        for (int j = 0; j < height; j++) {
			                bitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK
			                                : Color.WHITE);
			        }
			}
	
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}
  
}
