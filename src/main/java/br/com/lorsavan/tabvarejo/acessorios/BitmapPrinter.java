/*
 * Lays out a receipt as a queue of positioned elements and then paints them all into one bitmap.
 * Each print method computes an x from the alignment and iWidth and a y from the running cursor
 * iHeight. It appends a Builder to build and moves iHeight down past what it added. Text is queued
 * as a TextPaint plus its string and drawn later at its baseline, while boxed text, barcodes and
 * images are queued as finished bitmaps placed by their top-left corner. generateReceipt sizes the
 * canvas from iWidth, iHeight and the margins, draws the queue in list order over white, and saves
 * a PNG. Print methods call open() on first use, so settings that open() resets must be applied
 * after the first print or an explicit open().
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.TextPaint;
import android.util.Log;

import com.google.zxing.BarcodeFormat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class BitmapPrinter {

	/**
	 * Set by open(); while false, generateReceipt returns null. close() leaves it true.
	 */
	private Boolean init = false;
	/**
	 * Running vertical cursor in pixels, kept without iMarginTop. Each print call places its
	 * element relative to it and moves it down, and generateReceipt uses its final value as the
	 * content height.
	 */
	private int iHeight = 0;
	/**
	 * Printable width used to align every element and as the receipt width before margins; close()
	 * sets it to 0.
	 */
	private int iWidth = 378;
	private String TAG = "Bitmap Printer";
	/**
	 * Gap added after each text line and before each image or barcode; the first open() and
	 * close() reset it to 1.
	 */
	private float SpaceLine = 1; // Space in Pixel per line
	/**
	 * Read when a text element is queued. Each call builds its own TextPaint, so changing the size
	 * later does not affect text already queued.
	 */
	float font_size = 16;
	Typeface font_typeface;
	private Context mCtx;
	private boolean slash_zero = false;
	/**
	 * Left and top margins are added into each element's position when it is queued, while all
	 * four margins size the canvas in generateReceipt. Changing a margin after queueing shifts
	 * only later elements but still resizes the canvas.
	 */
	private float iMarginLeft = 0; // in pixels
	private float iMarginRight = 0; // in pixels
	private float iMarginTop = 0; // in pixels
	private float iMarginBottom = 0; // in pixels
	/**
	 * Read only by printMessage(String); the other overloads take the alignment as a parameter.
	 */
	private Alignment align = Alignment.ALIGN_LEFT;

	/**
	 * Queue in drawing order: where entries overlap, later ones paint over earlier ones.
	 */
	public List<Builder> build = new ArrayList<Builder>();
	int Inc_TIMEOUT = 0;

	/**
	 * Only stores the context, which open() later needs to load the typeface from the app's
	 * assets.
	 */
	public BitmapPrinter(Context ctx) {
		mCtx = ctx;
		Log.d(TAG, "Bitmap printer created");
	}

	public int getiHeight() {
		return iHeight;
	}

	public void setiHeight(int iHeight) {
		this.iHeight = iHeight;
	}

	public int getiWidth() {
		return iWidth;
	}

	/**
	 * Affects the alignment of elements queued afterwards and the canvas width at generation time.
	 * After close() it must be set again, because close() leaves it at 0 and open() never restores
	 * it.
	 */
	public void setiWidth(int iWidth) {
		this.iWidth = iWidth;
	}

	public float getFont_size() {
		return font_size;
	}

	/**
	 * Overwritten with 16 by the first open(), including the implicit one inside the first print
	 * call.
	 */
	public void setFont_size(float font_size) {
		this.font_size = font_size;
	}

	public Typeface getFont_typeface() {
		return font_typeface;
	}

	public void setFont_typeface(Typeface font_typeface) {
		this.font_typeface = font_typeface;
	}

	public Alignment getAlign() {
		return align;
	}

	public void setAlign(Alignment align) {
		this.align = align;
	}

	public boolean isSlash_zero() {
		return slash_zero;
	}

	/**
	 * When false, every "0" in printed text is replaced by "O".
	 * @param slash_zero
	 */
	public void setSlash_zero(boolean slash_zero) {
		this.slash_zero = slash_zero;
	}

	

	public float getiMarginLeft() {
		return iMarginLeft;
	}

	public void setiMarginLeft(float iMarginLeft) {
		this.iMarginLeft = iMarginLeft;
	}

	public float getiMarginRight() {
		return iMarginRight;
	}

	/**
	 * Default: 0
	 * 
	 * @param iMarginRight
	 *            Right margin
	 */
	public void setiMarginRight(float iMarginRight) {
		this.iMarginRight = iMarginRight;
	}

	public float getiMarginTop() {
		return iMarginTop;
	}

	/**
	 * Default: 0
	 * 
	 * @param iMarginTop
	 *            Top margin
	 */
	public void setiMarginTop(float iMarginTop) {
		this.iMarginTop = iMarginTop;
	}

	public float getiMarginBottom() {
		return iMarginBottom;
	}

	/**
	 * Default: 0
	 * @param iMarginBottom
	 */
	public void setiMarginBottom(float iMarginBottom) {
		this.iMarginBottom = iMarginBottom;
	}

	

	public float getSpaceLine() {
		return SpaceLine;
	}

	/**
	 * Set Space Line in Pixels. Default 1;
	 */
	
	public void setSpaceLine(float spaceLine) {
		SpaceLine = spaceLine;
	}

	/**
	 * 
	 * @return List of the elements queued for the receipt
	 */
	
	public List<Builder> getBuild() {
		// Returns the live list, so changes made through it alter what generateReceipt draws.
		return build;
	}

	public void setBuild(List<Builder> build) {
		// Replaces the queue without touching iHeight. Only entries holding a TextPaint or a
		// Bitmap get drawn.
		this.build = build;
	}
	
	/**
	 * Initialize, flush and create a new buffer memory
	 */
	public void open() {
		// Calling open again while initialised keeps the queued elements; only the first call
		// resets state. It keeps iWidth, so a width set before the first print, which opens
		// implicitly, stays.
		if (init == false) {
			iHeight = 0;
			build = new ArrayList<Builder>();
			Inc_TIMEOUT = 0;
			init = true;
			// Size, typeface and line spacing are reset here, so values set through their setters
			// before this first call are lost; margins are left as they are.
			font_size = 16;
			font_typeface = Typeface.createFromAsset(mCtx.getAssets(),
					"fonts/Mplus-Bold.ttf");
			SpaceLine = 1; // Pixels

			Log.d(TAG, "BitMap Object created");
		} else {
			Log.d(TAG, "BitMap Object already created");
		}
	}

	/**
	 * Close and release the buffer memory of the receipt
	 */
	public void close() {
		// Clears width, margins and the queue, but init stays true. A later open() therefore skips
		// its reset, and iWidth stays 0 until setiWidth is called.
		if (init == true) {
			iHeight = 0;
			iWidth = 0;
			iMarginBottom = 0; // in pixels
			iMarginLeft = 0; // in pixels
			iMarginTop = 0; // in pixels
			iMarginRight = 0; // in pixels
			build = new ArrayList<Builder>();
			Inc_TIMEOUT = 0;
			init = true;
			font_size = 16;
			font_typeface = Typeface.createFromAsset(mCtx.getAssets(),
					"fonts/Mplus-Bold.ttf");
			SpaceLine = 1; // Pixels


			Log.d(TAG, "BitMap Object  closed");
		} else {
			Log.d(TAG, "BitMap Object not created");
		}
	}
	
	// discard the elements queued so far
	public void flush(){
		// Only the queue is discarded and iHeight keeps its value. Elements queued next start
		// below the old cursor, and the receipt keeps the discarded height unless setiHeight(0) is
		// called.
		build = new ArrayList<Builder>();
	}

	/**
	 * Draw a background color into the Bitmap
	 *
	 */

	private void drawBackGround(Canvas cs) {
		if (cs != null) {
			// Fills the whole canvas, margins included, so every queued element is drawn over
			// white.
			Paint paint_background = new Paint(Paint.FILTER_BITMAP_FLAG
					| Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
			paint_background.setStyle(Paint.Style.FILL);
			paint_background.setColor(Color.WHITE);

			cs.drawPaint(paint_background);
		} else
			Log.d(TAG, "Canvas not yet created.");
	}

	/**
	 * Generation Message into BitMap, using Align
	 *
	 */
	
	public void printMessage(String sMessage) {
		// Passed as the fixed length to Utils.splitFixedLength for each newline-separated line of
		// the message.
		int number_of_chars = 48;
		
		if (init == false)
			open();

		if (slash_zero == false) {
	        // Replaces the digit with the letter O across the whole message before splitting,
	        // unless slash_zero is set.
	        sMessage = sMessage.replace("0", "O");
	    }

		float pos_x = 0, pos_y = 0;

		TextPaint tPaint = null;
		// One paint object is shared by every line queued in this call and stays inside those
		// Builders until generateReceipt draws them.
		tPaint = new TextPaint(TextPaint.FILTER_BITMAP_FLAG
				| TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG | TextPaint.SUBPIXEL_TEXT_FLAG);
		tPaint.setTextSize(font_size);
		tPaint.setColor(Color.BLACK);
		tPaint.setTypeface(font_typeface);
		tPaint.setStyle(Paint.Style.FILL);

		float text_width;
		// Line height is taken as the measured advance width of "yY" at the current font size, not
		// from font metrics.
		float text_height = tPaint.measureText("yY");

		// Trailing newlines add no lines, because String.split drops trailing empty strings.
		String[] sLinesBreaks = sMessage.split("\\n");
		List<String> sLines = new ArrayList<String>();
		
		for (int i = 0; i < sLinesBreaks.length; ++i) {
			
			sLines.addAll(Utils.splitFixedLength(sLinesBreaks[i],
					number_of_chars)); // force max characters
		
		}
	
		

		for (int j = 0; j < sLines.size(); ++j) {

			text_width = tPaint.measureText(sLines.get(j));

			// Left alignment uses x = 1, and centre and right use iWidth minus the measured width.
			// With iWidth 378 and a 100 px line, x is 139 centred or 278 right-aligned; a line
			// wider than iWidth gets a negative x.
			if (align == Alignment.ALIGN_LEFT)
				pos_x = 1;
			else if (align == BitmapPrinter.Alignment.ALIGN_CENTER) {
				pos_x = (iWidth - text_width) / 2;
			} else if (align == Alignment.ALIGN_RIGHT) {
				pos_x = iWidth - text_width;
			}

			
			// pos_y is the baseline, one line height below the cursor, and the cursor then moves
			// to baseline plus SpaceLine, truncated to int. With cursor 0, height 20 and SpaceLine
			// 1, baselines fall at 20 and 41 and iHeight ends at 42.
			pos_y = iHeight + (1 * text_height);
			iHeight = (int) (pos_y + SpaceLine);

			// Margins are added at queue time; a scale of 1 makes generateReceipt draw the text
			// unscaled.
			build.add(new Builder(tPaint, pos_x + iMarginLeft,
					pos_y + iMarginTop, (float) 1, (float) 1, sLines.get(j)));

			
			
		}
		
		

	}
	
	public void printMessage(String sMessage, Alignment align, float scale_x, float scale_y) {
		int number_of_chars = 48;
		
		if (init == false)
			open();

		if (slash_zero == false) {
	        sMessage = sMessage.replace("0", "O");
	    }

		float pos_x = 0, pos_y = 0;

		TextPaint tPaint = null;
		tPaint = new TextPaint(TextPaint.FILTER_BITMAP_FLAG
				| TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG | TextPaint.SUBPIXEL_TEXT_FLAG);
		tPaint.setTextSize(font_size);
		tPaint.setColor(Color.BLACK);
		tPaint.setTypeface(font_typeface);
		tPaint.setStyle(Paint.Style.FILL);

		float text_height = tPaint.measureText("yY"), text_width;

		String[] sLinesBreaks = sMessage.split("\\n");
		List<String> sLines = new ArrayList<String>();
		
		for (int i = 0; i < sLinesBreaks.length; ++i) {
			
			// Pieces get shorter as the horizontal scale grows: (int)(48 / scale_x) is 24 at scale
			// 2 and 68 at scale 0.7, with the fraction truncated.
			sLines.addAll(Utils.splitFixedLength(sLinesBreaks[i],
					(int) (number_of_chars / scale_x))); // force max characters
		
		}
	
		

		for (int j = 0; j < sLines.size(); ++j) {

			text_width = tPaint.measureText(sLines.get(j));

			// Width is measured unscaled and multiplied by scale_x, since the text is stretched
			// when drawn. A 100 px line at scale 2, centred in 378, gets x = 89.
			if (align == Alignment.ALIGN_LEFT)
				pos_x = 1;
			else if (align == BitmapPrinter.Alignment.ALIGN_CENTER) {
				pos_x = (iWidth - (text_width * scale_x)) / 2;
			} else if (align == Alignment.ALIGN_RIGHT) {
				pos_x = iWidth - (text_width * scale_x);
			}

			

			// scale_y enlarges the line advance. With height 20, scale_y 2 and cursor 0, the
			// baseline lands at 40 and the cursor moves to 41.
			pos_y = iHeight + (text_height * scale_y);
			iHeight = (int) (pos_y + SpaceLine);

			// The scales travel with the entry. generateReceipt scales the canvas about (pos_x,
			// pos_y), so the baseline start stays put while the glyphs grow rightward and away
			// from the baseline.
			build.add(new Builder(tPaint, pos_x + iMarginLeft,
					pos_y + iMarginTop, scale_x, scale_y, sLines.get(j)));

			
			
		}
		
		

	}

/**
 * Renders the lines into a separate bitmap with a rounded border and queues that bitmap as one
 * element. In reverseMode the rounded area is filled black and the text is white; otherwise a
 * black outline of width borderStroke surrounds black text. Alignment is applied inside the
 * bitmap, which spans iWidth.
 */
public void printMessage(String sMessage, Alignment align, float scale_x, float scale_y, boolean reverseMode, int borderRadius, int borderStroke) {

	
	if (!init)
		open();

	if (!slash_zero) {
        sMessage = sMessage.replace("0", "O");
    }
	
	float pos_x = 0, pos_y = 0;

	TextPaint tPaint = new TextPaint(TextPaint.FILTER_BITMAP_FLAG
			| TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG | TextPaint.SUBPIXEL_TEXT_FLAG);
	tPaint.setTextSize(font_size);
	tPaint.setColor(Color.BLACK);
	tPaint.setTypeface(font_typeface);
	tPaint.setStyle(Paint.Style.FILL);

	// Line height comes from font metrics here: the magnitudes of ascent and descent are added,
	// unlike the overloads that measure "yY".
	float text_height = tPaint.ascent() < 0 ? -tPaint.ascent() : tPaint.ascent();
	float text_descent = tPaint.descent() < 0 ? -tPaint.descent() : tPaint.descent();
	text_height = text_height + text_descent ;
	Log.d("printMessage text_height", "printMessage text_height:" + text_height);
	float textPaintHeigth = 0;

	String[] sLinesBreaks = sMessage.split("\\n");
	List<String> sLines = new ArrayList<String>();
	
	for (int i = 0; i < sLinesBreaks.length; ++i) {
		sLines.addAll(Utils.splitFixedLength(sLinesBreaks[i],
		 (int)(48.0f/scale_x))); // force max characters
			               
}

	// Box height sums one scaled line height plus SpaceLine per line, then adds the last line's
	// scaled descent and borderStroke. Two lines of height 20, with descent 4, scale_y 1,
	// SpaceLine 1 and stroke 2, give 21 + 21 + 4 + 2 = 48 px.
	for (int j = 0; j < sLines.size(); ++j) {
		textPaintHeigth = textPaintHeigth + (text_height * scale_y)+ SpaceLine ;
		Log.d("printMessage textPaintHeigth", "printMessage textPaintHeigth:" + textPaintHeigth);
	}
	//encontrar a altura do pixel
	textPaintHeigth = textPaintHeigth + (text_descent * scale_y) + borderStroke;
	
	
	// The cast truncates the height; a total below 1 px becomes 0, and createBitmap rejects a zero
	// height.
	Bitmap bitmap = Bitmap.createBitmap(iWidth, (int)textPaintHeigth, Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
     
     
    //Fundo branco na impressÃ£o com bordas
    Paint paint = new Paint();
    paint.setColor(Color.WHITE);;
    paint.setStyle(Paint.Style.FILL);
    
    // One rectangle covering the whole bitmap serves both the white fill and the rounded border.
    RectF rect = new RectF(0,0,iWidth,(int) textPaintHeigth);
    
    canvas.drawRect(rect, paint);
   
    
    Paint borderPaint = new Paint();
    
    // The border paint's style sets the look: FILL_AND_STROKE paints the whole rounded area black
    // behind white text, while STROKE draws only the outline. Corners outside the rounded shape
    // keep the white fill.
    if(reverseMode) {
    	tPaint.setColor(Color.WHITE);
    	borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    
    }else {
    	tPaint.setColor(Color.BLACK);
    	borderPaint.setStyle(Paint.Style.STROKE);
    
    }
    
    borderPaint.setColor(Color.BLACK);
    borderPaint.setStrokeWidth(borderStroke);
    
    canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);    
    for (int j = 0; j < sLines.size(); ++j) {

		
		float text_width = tPaint.measureText(sLines.get(j));
	
		if (align == Alignment.ALIGN_LEFT)
			pos_x = 1;
		else if (align == BitmapPrinter.Alignment.ALIGN_CENTER) {
			pos_x = (iWidth - (text_width * scale_x)) / 2;
		} else if (align == Alignment.ALIGN_RIGHT) {
			pos_x = iWidth - (text_width * scale_x);
		}
    
    
		// Baselines advance from the top of the box by the scaled line height plus SpaceLine. This
		// matches the height sum above, so the last descent and the stroke fit below.
		pos_y += text_height * scale_y;	
		
		pos_y += SpaceLine;
		
		
		// Scaling about the baseline start and then by the reciprocal about the same point returns
		// the canvas to unscaled for the next line.
		canvas.scale(scale_x, scale_y, pos_x, pos_y);
		canvas.drawText(sLines.get(j), pos_x , pos_y, tPaint);
		canvas.scale(1/scale_x, 1/scale_y, pos_x, pos_y);
			
	
	}
	//Pixel Base e converte para pixel de tela e adiciona o spaco entre cada linha
	pos_y = (int) ((iHeight+(2*SpaceLine)+(2*borderStroke)));
	Log.d("printMessage pos_y", "printMessage pos_y:" + pos_y);
	// The box top sits 2 × SpaceLine + 2 × borderStroke below the cursor, and the cursor moves to
	// its bottom. With cursor 100, SpaceLine 1, stroke 2 and a 48 px box, the top is at 106 and
	// iHeight becomes 154.
	iHeight = (int) (bitmap.getHeight() + pos_y);
	Log.d("printMessage iHeight", "printMessage iHeight:" + iHeight);
	
	
	// Only iMarginLeft is used for x, since the box already spans the printable width. The string
	// is a label that generateReceipt does not draw.
	build.add(new Builder(bitmap, iMarginLeft,
					pos_y + iMarginTop, (float) 1, (float) 1, "Rounded Border Bitmap Text generate"));
}

/**
 * Works like the boxed overload, except in reverseMode. There the box is only as wide as its
 * widest line plus padding and border, has a black ground, and is centred on iWidth. Without
 * reverseMode it spans iWidth, with a white ground and a black outline.
 */
public void printMessageWrapped(String sMessage, Alignment align, float scale_x, float scale_y, boolean reverseMode, int borderRadius, int borderStroke) {
    if (!init) open();

    if (!slash_zero) {
        sMessage = sMessage.replace("0", "O");
    }

    float pos_x = 0, pos_y = 0;

    TextPaint tPaint = new TextPaint(TextPaint.FILTER_BITMAP_FLAG
            | TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG | TextPaint.SUBPIXEL_TEXT_FLAG);
    tPaint.setTextSize(font_size);
    tPaint.setTypeface(font_typeface);
    tPaint.setStyle(Paint.Style.FILL);
    tPaint.setColor(Color.BLACK);

    // Calcula altura do texto
    float text_height = Math.abs(tPaint.ascent());
    float text_descent = Math.abs(tPaint.descent());
    text_height += text_descent;

    String[] sLinesBreaks = sMessage.split("\\n");
    List<String> sLines = new ArrayList<>();
    for (String line : sLinesBreaks) {
        sLines.addAll(Utils.splitFixedLength(line, (int) (48.0f / scale_x)));
    }

    // Primeiro calcula altura total
    float textPaintHeight = 0;
    float maxTextWidth = 0;
    // One pass finds the widest unscaled line and sums the box height the same way as the boxed
    // overload.
    for (String line : sLines) {
        float width = tPaint.measureText(line);
        if (width > maxTextWidth) maxTextWidth = width;
        textPaintHeight += (text_height * scale_y) + SpaceLine;
    }
    textPaintHeight += (text_descent * scale_y) + borderStroke;

    // Largura do bitmap considerando padding
    int paddingX = 20; // 20 px de espaÃ§o extra de cada lado
    // In reverseMode the width is the widest line × scale_x + 2 × 20 padding + 2 × borderStroke. A
    // 100 px line at scale 1 with stroke 2 gives 144 px, and offsetX = (378 − 144) / 2 = 117. A
    // box wider than iWidth gets a negative offset.
    int bitmapWidth = reverseMode ? (int) (maxTextWidth * scale_x + (2 * paddingX) + (2 * borderStroke)) : iWidth;
    int bitmapHeight = (int) textPaintHeight;

    // Offset para centralizar
    int offsetX = reverseMode ? (iWidth - bitmapWidth) / 2 : 0;

    // Cria bitmap
    Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);

    // Fundo
    Paint bgPaint = new Paint();
    // In reverseMode the ground is already black, so after the filled border the whole box is
    // black, square corners included, and only the white text stands out.
    bgPaint.setColor(reverseMode ? Color.BLACK : Color.WHITE);
    bgPaint.setStyle(Paint.Style.FILL);
    RectF rect = new RectF(0, 0, bitmapWidth, bitmapHeight);
    canvas.drawRect(rect, bgPaint);

    // Borda
    Paint borderPaint = new Paint();
    borderPaint.setColor(Color.BLACK);
    borderPaint.setStrokeWidth(borderStroke);
    borderPaint.setStyle(reverseMode ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
    canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);

    // Define cor do texto
    tPaint.setColor(reverseMode ? Color.WHITE : Color.BLACK);

    // Desenha texto
    pos_y = 0;
    for (String line : sLines) {
        float text_width = tPaint.measureText(line);

        // alinhar considerando padding
        if (align == Alignment.ALIGN_LEFT) {
            // Left alignment starts at the 20 px padding inside a reverse box and at x = 1
            // otherwise. Centre and right use bitmapWidth, so they are relative to the box, not
            // the receipt.
            pos_x = reverseMode ? paddingX : 1;
        } else if (align == Alignment.ALIGN_CENTER) {
            pos_x = (bitmapWidth - (text_width * scale_x)) / 2;
        } else if (align == Alignment.ALIGN_RIGHT) {
            pos_x = bitmapWidth - (text_width * scale_x);
        }

        pos_y += text_height * scale_y + SpaceLine;

        // save and restore bracket the scale, so the matrix returns exactly to its prior state
        // before the next line.
        canvas.save();
        canvas.scale(scale_x, scale_y, pos_x, pos_y);
        canvas.drawText(line, pos_x, pos_y, tPaint);
        canvas.restore();
    }

    // Ajusta altura total do receipt
    pos_y = (int) (iHeight + (2 * SpaceLine) + (2 * borderStroke));
    // Placement and cursor advance follow the boxed overload, and offsetX is added to the left
    // margin when the box is queued.
    iHeight = (int) (bitmap.getHeight() + pos_y);

    // Adiciona ao build
    build.add(new Builder(bitmap, offsetX + iMarginLeft, pos_y + iMarginTop, 1, 1, "Rounded Border Bitmap Text generate"));
}


/**
 * Imprime mensagem com opÃ§Ã£o de fundo transparente ou colorido.
 * 
 * @param sMessage     Texto a ser impresso.
 * @param align        Alinhamento do texto.
 * @param scale_x      Escala horizontal.
 * @param scale_y      Escala vertical.
 * @param borderRadius Raio do arredondamento da borda.
 * @param borderStroke Largura da borda.
 * @param fillColor    Cor do fundo (Color.TRANSPARENT ou cor desejada).
 */

public void printMessage(String sMessage, Alignment align, float scale_x, float scale_y, int borderRadius, int borderStroke, int fillColor) {

	
	if (!init)
		open();

	if (!slash_zero) {
        sMessage = sMessage.replace("0", "O");
    }
	
	float pos_x = 0, pos_y = 0;

	TextPaint tPaint = new TextPaint(TextPaint.FILTER_BITMAP_FLAG
			| TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG | TextPaint.SUBPIXEL_TEXT_FLAG);
	tPaint.setTextSize(font_size);
	// Text stays black whatever fillColor is.
	tPaint.setColor(Color.BLACK);
	tPaint.setTypeface(font_typeface);
	tPaint.setStyle(Paint.Style.FILL);

	float text_height = tPaint.ascent() < 0 ? -tPaint.ascent() : tPaint.ascent();
	float text_descent = tPaint.descent() < 0 ? -tPaint.descent() : tPaint.descent();
	text_height = text_height + text_descent ;
	Log.d("printMessage text_height", "printMessage text_height:" + text_height);
	float textPaintHeigth = 0;

	String[] sLinesBreaks = sMessage.split("\\n");
	List<String> sLines = new ArrayList<String>();
	
	for (int i = 0; i < sLinesBreaks.length; ++i) {
		sLines.addAll(Utils.splitFixedLength(sLinesBreaks[i],
		 (int)(48.0f/scale_x))); // force max characters
			               
}

	for (int j = 0; j < sLines.size(); ++j) {
		textPaintHeigth = textPaintHeigth + (text_height * scale_y)+ SpaceLine ;
		Log.d("printMessage textPaintHeigth", "printMessage textPaintHeigth:" + textPaintHeigth);
	}
	//encontrar a altura do pixel
	textPaintHeigth = textPaintHeigth + (text_descent * scale_y) + borderStroke;
	
	
	Bitmap bitmap = Bitmap.createBitmap(iWidth, (int)textPaintHeigth, Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
     
     
    //Fundo branco na impressÃ£o com bordas
    Paint paint = new Paint();
    paint.setColor(Color.WHITE);;
    paint.setStyle(Paint.Style.FILL);
    
    RectF rect = new RectF(0,0,iWidth,(int) textPaintHeigth);
    
    canvas.drawRect(rect, paint);
   
    
    Paint borderPaint = new Paint();
    // The rounded area is filled and stroked in fillColor alike, so the border has no colour of
    // its own. With Color.TRANSPARENT, nothing is painted and the white fill shows with no border.
    borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    
    borderPaint.setColor(fillColor);
    borderPaint.setStrokeWidth(borderStroke);
    
    canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);    
    for (int j = 0; j < sLines.size(); ++j) {

		
		float text_width = tPaint.measureText(sLines.get(j));
	
		if (align == Alignment.ALIGN_LEFT)
			pos_x = 1;
		else if (align == BitmapPrinter.Alignment.ALIGN_CENTER) {
			pos_x = (iWidth - (text_width * scale_x)) / 2;
		} else if (align == Alignment.ALIGN_RIGHT) {
			pos_x = iWidth - (text_width * scale_x);
		}
    
    
		pos_y += text_height * scale_y;	
		
		pos_y += SpaceLine;
		
		
		canvas.scale(scale_x, scale_y, pos_x, pos_y);
		canvas.drawText(sLines.get(j), pos_x , pos_y, tPaint);
		canvas.scale(1/scale_x, 1/scale_y, pos_x, pos_y);
			
	
	}
	//Pixel Base e converte para pixel de tela e adiciona o spaco entre cada linha
	pos_y = (int) ((iHeight+(2*SpaceLine)+(2*borderStroke)));
	Log.d("printMessage pos_y", "printMessage pos_y:" + pos_y);
	// Same rule as the boxed overload: the box top lies 2 × SpaceLine + 2 × borderStroke below the
	// cursor, and iHeight moves to the box's bottom.
	iHeight = (int) (bitmap.getHeight() + pos_y);
	Log.d("printMessage iHeight", "printMessage iHeight:" + iHeight);
	
	
	build.add(new Builder(bitmap, iMarginLeft,
					pos_y + iMarginTop, (float) 1, (float) 1, "Rounded Border Bitmap Text generate"));
}


	
	public void printMessageReverse(String sMessage, Alignment align, float scale_x, float scale_y) {
		int number_of_chars = 48;
		
		if (init == false)
			open();

		if (slash_zero == false) {
	        sMessage = sMessage.replace("0", "O");
	    }

		float pos_x = 0, pos_y = 0;

		TextPaint tPaint = null;
		tPaint = new TextPaint(TextPaint.FILTER_BITMAP_FLAG
				| TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG | TextPaint.SUBPIXEL_TEXT_FLAG);
		tPaint.setTextSize(font_size);
		tPaint.setColor(Color.WHITE);
		tPaint.setTypeface(font_typeface);
		tPaint.setStyle(Paint.Style.FILL);

		// This overload queues white text on the receipt; a black band is queued beneath each
		// line so the text stands out from the white background.
		float text_height = tPaint.measureText("yY"), text_width;
		// Each band is inserted before all the text entries of this call, so all bands are drawn
		// first. A later line's band therefore cannot paint over an earlier line's descenders.
		int band_index = build.size();

		String[] sLinesBreaks = sMessage.split("\\n");
		List<String> sLines = new ArrayList<String>();
		
		for (int i = 0; i < sLinesBreaks.length; ++i) {
			
			sLines.addAll(Utils.splitFixedLength(sLinesBreaks[i],
					(int) (number_of_chars / scale_x))); // force max characters
		
		}
	
		

		for (int j = 0; j < sLines.size(); ++j) {

			text_width = tPaint.measureText(sLines.get(j));

			if (align == Alignment.ALIGN_LEFT)
				pos_x = 1;
			else if (align == BitmapPrinter.Alignment.ALIGN_CENTER) {
				pos_x = (iWidth - (text_width * scale_x)) / 2;
			} else if (align == Alignment.ALIGN_RIGHT) {
				pos_x = iWidth - (text_width * scale_x);
			}

			

			pos_y = iHeight + (text_height * scale_y);
			// The band runs from the cursor down to the scaled descent below the baseline, rounded
			// up. Cursor 50, baseline 70 and descent 4.5 at scale 1 give ceil(74.5) − 50 = 25 px.
			// It spans iWidth from the left margin whatever the alignment.
			Bitmap band = Bitmap.createBitmap(iWidth, (int) Math.ceil(pos_y + tPaint.descent() * scale_y) - iHeight,
					Bitmap.Config.RGB_565);
			band.eraseColor(Color.BLACK);
			// Inserted at band_index + j rather than appended, so after two lines the order is
			// band0, band1, text0, text1.
			build.add(band_index + j, new Builder(band, iMarginLeft, iHeight + iMarginTop, (float) 1, (float) 1, "Reverse background"));
			// The cursor moves only after the band has been sized and placed from its old value.
			iHeight = (int) (pos_y + SpaceLine);

			build.add(new Builder(tPaint, pos_x + iMarginLeft,
					pos_y + iMarginTop, scale_x, scale_y, sLines.get(j)));

			
			
		}
		
		

	}

	/**
	 * Same as the scaled overload, but with offsets on the drawn position. posRelativeY moves only
	 * the drawn baseline while iHeight advances as if it were absent, so later elements keep their
	 * places.
	 */
	public void printMessage(String sMessage, Alignment align, float scale_x, float scale_y, float posRelativeX, float posRelativeY) {
		int number_of_chars = 48;
		
		if (init == false)
			open();

		if (slash_zero == false) {
	        sMessage = sMessage.replace("0", "O");
	    }

		float pos_x = 0, pos_y = 0;

		TextPaint tPaint = null;
		tPaint = new TextPaint(TextPaint.FILTER_BITMAP_FLAG
				| TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG | TextPaint.SUBPIXEL_TEXT_FLAG);
		tPaint.setTextSize(font_size);
		tPaint.setColor(Color.BLACK);
		tPaint.setTypeface(font_typeface);
		tPaint.setStyle(Paint.Style.FILL);

		float text_height = tPaint.measureText("yY"), text_width;

		String[] sLinesBreaks = sMessage.split("\\n");
		List<String> sLines = new ArrayList<String>();
		
		for (int i = 0; i < sLinesBreaks.length; ++i) {
			
			sLines.addAll(Utils.splitFixedLength(sLinesBreaks[i],
					(int) (number_of_chars / scale_x))); // force max characters
		
		}
	
		

		for (int j = 0; j < sLines.size(); ++j) {

			text_width = tPaint.measureText(sLines.get(j));

			// posRelativeX is added in full for left and right but halved for centre. iWidth 378,
			// offset 20 and a 100 px line at scale 1 give x = 21, 149 and 298.
			if (align == Alignment.ALIGN_LEFT)
				pos_x = posRelativeX + 1;
			else if (align == BitmapPrinter.Alignment.ALIGN_CENTER) {
				pos_x = (iWidth + posRelativeX - (text_width * scale_x)) / 2;
			} else if (align == Alignment.ALIGN_RIGHT) {
				pos_x = iWidth + posRelativeX - (text_width * scale_x);
			}

			

			pos_y = iHeight + (text_height * scale_y);
			iHeight = (int) (pos_y + SpaceLine);

			build.add(new Builder(tPaint, pos_x + iMarginLeft,
					pos_y + posRelativeY + iMarginTop, scale_x, scale_y, sLines.get(j)));

			
			
		}
		
		

	}


	
	/**
	 * Check if the barCodeFormat is supported and generate a Bitmap
	 * 
	 * @param sMessage
	 * @param barCodeFormat
	 * @param align
	 */

	public void printBarcode(String sMessage, BarCode barCodeFormat,
			Alignment align, int code_width, int code_height) {
		if (init == false)
			open();

		float pos_x = 0, pos_y = 0;
		Bitmap barcode;

		// Both enum values are handled, so the else branch runs only for a null format; it then
		// queues nothing and leaves the cursor unchanged.
		if (barCodeFormat == BarCode.Code_128)
			barcode = Utils.createBarCode(sMessage, BarcodeFormat.CODE_128,
					code_height, code_width);
		else if (barCodeFormat == BarCode.Qr_Code)
			barcode = Utils.createBarCode(sMessage, BarcodeFormat.QR_CODE,
					code_height, code_width);
		else {
			Log.d(TAG, "Bar Code not found");
			return;
		}

		if (align == Alignment.ALIGN_LEFT)
			pos_x = 1;
		else if (align == BitmapPrinter.Alignment.ALIGN_CENTER) {
			// Alignment uses the width of the bitmap returned by Utils.createBarCode.
			pos_x = (iWidth - barcode.getWidth()) / 2;
		} else if (align == Alignment.ALIGN_RIGHT) {
			pos_x = iWidth - barcode.getWidth();
		}

		// Unlike text, pos_y here is the bitmap's top edge, one SpaceLine below the cursor.
		pos_y = iHeight + SpaceLine; // Nova posição para o eixo y

		build.add(new Builder(barcode, pos_x + iMarginLeft,
				pos_y + iMarginTop, (float) 1, (float) 1, sMessage));

		// The cursor advances by code_height, not barcode.getHeight(), so the next element follows
		// directly only when the two agree.
		iHeight = (int) (pos_y + code_height);
		
	}

	/**
	 * Add Bitmap in the Bitmap receipt
	 * 
	 * @param bitmap
	 *            Image
	 * @param align
	 *            Align (Center, Left, Right)
	 */

	public void printBitmap(Bitmap bitmap, Alignment align) {
		if (init == false)
			open();

		float pos_x = 0, pos_y = 0;

		if (align == Alignment.ALIGN_LEFT)
			pos_x = 1;
		else if (align == BitmapPrinter.Alignment.ALIGN_CENTER) {
			// A bitmap wider than iWidth gets a negative x and is cut off at the canvas edge.
			pos_x = (iWidth - bitmap.getWidth()) / 2;
		} else if (align == Alignment.ALIGN_RIGHT) {
			pos_x = iWidth - bitmap.getWidth();
		}

		// Cursor 42, SpaceLine 1 and a 100 px image give a top edge at 43 and move iHeight to 143.
		pos_y = iHeight + SpaceLine; // Nova posição para o eixo y
		iHeight = (int) (pos_y + bitmap.getHeight());

		build.add(new Builder(bitmap, pos_x + iMarginLeft,
				pos_y + iMarginTop, (float) 1, (float) 1, "Bitmap generated"));

		
	}
	
/**
 * Offsets work as in the text overload, except that right alignment subtracts posRelativeX, so a
 * positive value moves the image left from the right edge. posRelativeY shifts only the drawn
 * position, not iHeight.
 */
public void printBitmap(Bitmap bitmap, Alignment align, float posRelativeX, float posRelativeY) {
		if (init == false)
			open();

		
		
		float pos_x = 0, pos_y = 0;

		if (align == Alignment.ALIGN_LEFT)
			pos_x = posRelativeX + 1;
		else if (align == BitmapPrinter.Alignment.ALIGN_CENTER) {
			pos_x = (iWidth + posRelativeX - bitmap.getWidth()) / 2;
		} else if (align == Alignment.ALIGN_RIGHT) {
			pos_x = iWidth - posRelativeX - bitmap.getWidth();
		}

		pos_y = iHeight + SpaceLine; // Nova posição para o eixo y
		iHeight = (int) (pos_y + bitmap.getHeight());

		build.add(new Builder(bitmap, pos_x + iMarginLeft,
				pos_y + posRelativeY + iMarginTop, (float) 1, (float) 1, "Bitmap generated"));

		
	}

/**
 * Offsets follow the text overload: added in full for left and right, halved for centre.
 * posRelativeY moves only the drawn position.
 */
public void printBarcode(String sMessage, BarCode barCodeFormat,
		Alignment align, int code_width, int code_height, float posRelativeX, float posRelativeY) {
	if (init == false)
		open();

	float pos_x = 0, pos_y = 0;
	Bitmap barcode;

	if (barCodeFormat == BarCode.Code_128)
		barcode = Utils.createBarCode(sMessage, BarcodeFormat.CODE_128,
				code_height, code_width);
	else if (barCodeFormat == BarCode.Qr_Code)
		barcode = Utils.createBarCode(sMessage, BarcodeFormat.QR_CODE,
				code_height, code_width);
	else {
		Log.d(TAG, "Bar Code not found");
		return;
	}

	if (align == Alignment.ALIGN_LEFT)
		pos_x = posRelativeX + 1;
	else if (align == BitmapPrinter.Alignment.ALIGN_CENTER) {
		pos_x = (iWidth + posRelativeX - barcode.getWidth()) / 2;
	} else if (align == Alignment.ALIGN_RIGHT) {
		pos_x = iWidth + posRelativeX - barcode.getWidth() ;
	}

	pos_y = iHeight + SpaceLine; // Nova posição para o eixo y

	build.add(new Builder(barcode, pos_x + iMarginLeft,
			pos_y + posRelativeY + iMarginTop, (float) 1, (float) 1, sMessage));

	// The cursor advances by code_height, as in the overload without offsets.
	iHeight = (int) (pos_y + code_height);
	
}
	/**
	 * Generate the Bitmap with all elements
	 * 
	 * @return Bitmap of the Receipt
	 */

	public Bitmap generateReceipt() {
		Bitmap receipt;

		// Returns null until open() has run, directly or through a print call.
		if (init == false)
			return null;

		Log.d(TAG, "Bitmap Object Receipt started...");

		// Width and height come from the running cursor plus the margins, so every element must
		// have been queued before this call; an element drawn below iHeight is clipped, and a zero
		// width or height makes createBitmap throw.
		receipt = Bitmap.createBitmap((int) (iWidth + iMarginLeft + iMarginRight), (int) (iHeight + iMarginTop + iMarginBottom),
				Bitmap.Config.RGB_565);

		Canvas cs = new Canvas(receipt);
		drawBackGround(cs);

		// Entries are drawn in queue order; any entry whose obj is neither a TextPaint nor a
		// Bitmap is skipped.
		for (int i = 0; i < build.size(); ++i) {
			Object obj = build.get(i).obj;

			if (obj instanceof TextPaint) 
			{
				Log.d("Builder", "Builder text:" + build.get(i).sText);
				
				// Entry positions already include the margins, so they serve directly as canvas
				// coordinates; the reciprocal scale afterwards restores the matrix.
				cs.scale(build.get(i).scale_x, build.get(i).scale_y, build.get(i).pos_x, build.get(i).pos_y);
				cs.drawText(build.get(i).sText, build.get(i).pos_x,
						build.get(i).pos_y, (TextPaint) obj);

				cs.scale(1 / build.get(i).scale_x, 1 / build.get(i).scale_y, build.get(i).pos_x, build.get(i).pos_y);

			} else if (obj instanceof Bitmap) {
				// Bitmaps are drawn by their top-left corner with no paint.
				cs.drawBitmap((Bitmap) obj, build.get(i).pos_x,
						build.get(i).pos_y, null);
			}
		}
		
		FileOutputStream out;

		try {
			// The path is fixed under the external storage root, and FileOutputStream truncates an
			// existing file, so each call overwrites the last receipt.png.
			out = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + File.separator + "receipt.png"));
			
			// Dithering replaces the local variable; the bitmap written to receipt.png is the one
			// returned.
			if (Utils.isAlvonia720Terminal()) {
				receipt = BitmapUtils.convertToDithered(receipt);
				
			}
			// Quality 100 has no effect for PNG, which is lossless.
			receipt.compress(Bitmap.CompressFormat.PNG, 100, out);

	        try {
	            out.flush();
	            out.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
			
			Log.d(TAG, "Bitmap Object Receipt created");
			
			return receipt;

		} catch (Exception e) {
			// Any failure while opening, dithering or writing is logged, and the bitmap is still
			// returned: the dithered one if dithering finished before the failure.
			e.printStackTrace();
			Log.d(TAG, "Error " + e.toString());
			return receipt;
		}
	}
	
	/**
	 * Draws the queue the same way, but writes to the given name under external storage at PNG
	 * quality 80. Dithering happens only after writing, so on such a terminal the file holds the
	 * undithered image while the returned bitmap is dithered.
	 */
	public Bitmap generateReceipt(String bitmapFilename) {
		Bitmap receipt;

		if (init == false)
			return null;

		receipt = Bitmap.createBitmap((int) (iWidth + iMarginLeft + iMarginRight), (int) (iHeight + iMarginTop + iMarginBottom),
				Bitmap.Config.RGB_565);

		Canvas cs = new Canvas(receipt);
		drawBackGround(cs);

		for (int i = 0; i < build.size(); ++i) {
			Object obj = build.get(i).obj;

			if (obj instanceof TextPaint) 
			{
				cs.scale(build.get(i).scale_x, build.get(i).scale_y, build.get(i).pos_x, build.get(i).pos_y);
				cs.drawText(build.get(i).sText, build.get(i).pos_x,
						build.get(i).pos_y, (TextPaint) obj);

				cs.scale(1 / build.get(i).scale_x, 1 / build.get(i).scale_y, build.get(i).pos_x, build.get(i).pos_y);

			} else if (obj instanceof Bitmap) {
				cs.drawBitmap((Bitmap) obj, build.get(i).pos_x,
						build.get(i).pos_y, null);
			}
		}
		
		try {
			// Only FileNotFoundException is caught; other exceptions from writing or dithering
			// reach the caller.
			FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + File.separator + bitmapFilename ));
			try {
				receipt.compress(Bitmap.CompressFormat.PNG, 80, out);
			} finally {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (Utils.isAlvonia720Terminal()) {
				receipt = BitmapUtils.convertToDithered(receipt);
				
			} 
		} 
		catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.d(TAG, "Error " + e.toString());
			// When the file cannot be opened, dithering is skipped and the undithered bitmap is
			// returned.
			return receipt;
		}
		return receipt;
	}

	/**
	 * Selects how each print call computes x within iWidth; a null alignment matches no branch and
	 * leaves x at 0.
	 */
	public enum Alignment {
		ALIGN_LEFT, ALIGN_RIGHT, ALIGN_CENTER
	}

	/**
	 * printBarcode maps only these values to ZXing formats.
	 */
	public enum BarCode {
		// Symbologies supported (ZXING)
		Code_128, Qr_Code
	}

	/**
	 * One queued element: obj is a TextPaint for text or a Bitmap, and both positions already
	 * include the margins. For text, pos_y is the baseline; for bitmaps it is the top edge.
	 */
	class Builder {

		Object obj;
		float pos_x, pos_y, scale_x, scale_y;
		/**
		 * Drawn only for TextPaint entries; for bitmap entries it is a label that generateReceipt
		 * ignores.
		 */
		String sText;
		Alignment aligment;

		public Builder(Object obj, float pos_x, float pos_y, float scale_x, float scale_y,
				String sText) {
			this.obj = obj;
			this.pos_x = pos_x;
			this.pos_y = pos_y;
			this.scale_x = scale_x;
			this.scale_y = scale_y;
			this.sText = sText;
		}
	}
}
