/*
 * Draws a receipt document into a bitmap by building a temporary Android view tree. Each row
 * becomes a horizontal LinearLayout of text or image cells, stacked in a vertical LinearLayout
 * inside a ScrollView. That tree is measured, laid out and drawn onto a Canvas at the requested
 * width. The document, row and cell classes are in-memory builders: addRow, addText and addImage
 * append to lists that renderReceipt walks in order. Text cells use WrappedTextView, which does
 * its own line breaking. Typefaces loaded from a font path are cached in a static table.
 */
package br.com.quaneren.posmp_api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import br.com.quaneren.posmp_api.ReceiptDocument.CellAlignment;
import br.com.quaneren.posmp_api.ReceiptDocument.ReceiptRow;
import br.com.quaneren.posmp_api.ReceiptDocument.ReceiptRow.ReceiptCell;

class ReceiptRenderer {
   private static ReceiptRenderer instance;
   /**
    * Keyed by font path. A load that fails is not stored, so it is retried on the next request.
    */
   private static Hashtable<String, Typeface> typefaceCache = new Hashtable();
   private Context context;

   private ReceiptRenderer(Context context) {
      this.context = context;
   }

   /**
    * The context from the first call is kept; the context arguments of later calls are ignored.
    */
   static ReceiptRenderer getInstance(Context context) {
      if(instance == null) {
         instance = new ReceiptRenderer(context);
      }

      return instance;
   }

   /**
    * A new, empty document that this renderer can draw.
    */
   ReceiptDocument createDocument() {
      return new ReceiptDocumentImpl();
   }

   /**
    * The returned bitmap is exactly width pixels wide; its height comes from measuring the
    * content.
    */
   final Bitmap renderReceipt(ReceiptDocument doc, int width) {
      Context context = this.context;
      List<ReceiptRow> rows = doc.getRows();
      ScrollView sv = new ScrollView(context);
      LayoutParams svParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
      sv.setLayoutParams(svParams);
      sv.setBackgroundColor(Color.WHITE);
      LinearLayout layout = new LinearLayout(context);
      LayoutParams layoutParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
      layout.setLayoutParams(layoutParams);
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.setBackgroundColor(Color.WHITE);
      // Counts rows so that the first row gets no top margin.
      int counter = 0;
      Iterator<ReceiptRow> rowIterator = rows.iterator();

      while(rowIterator.hasNext()) {
         ReceiptRow row = rowIterator.next();
         ++counter;
         LinearLayout rowLayout = new LinearLayout(context);
         LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
         rowLayout.setLayoutParams(rowParams);
         rowLayout.setOrientation(LinearLayout.HORIZONTAL);
         rowLayout.setGravity(Gravity.CENTER_VERTICAL);
         Iterator<ReceiptCell> cellIterator = row.getCells().iterator();

         while(cellIterator.hasNext()) {
            ReceiptCell cell = cellIterator.next();
            // An empty or null font path keeps the default typeface.
            String fontPath = doc.getFontPath();
            float weight = cell.getWeight();
            Bitmap bitmap = cell.getBitmap();
            String text = cell.getText();
            WrappedTextView wrappedTextView;
            // A non-empty text makes a text cell. Otherwise a bitmap makes an image cell, and a
            // cell with neither makes a blank spacer. A cell with empty text and no bitmap adds no
            // view at all.
            if(bitmap != null || text != null) {
               if(text != null && text.length() > 0) {
                  wrappedTextView = new WrappedTextView(context, fontPath);
                  // Zero width plus weight splits the row width among text cells in proportion to
                  // their weights; for example, weights 1 and 3 get a quarter and three quarters.
                  LayoutParams textViewLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight);
                  wrappedTextView.setLayoutParams(textViewLayoutParams);
                  SpannableString ss = new SpannableString(text);
                  AbsoluteSizeSpan span = new AbsoluteSizeSpan(cell.getSize());
                  // The span covers the whole text.
                  ss.setSpan(span, 0, ss.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  wrappedTextView.setText(ss);
                  wrappedTextView.setTextColor(Color.BLACK);
                  // setTextSize treats the size as sp, while the span uses pixels; onDraw converts
                  // back so that drawing uses the cell size in pixels.
                  wrappedTextView.setTextSize((float)cell.getSize());
                  switch(cell.getAlignment()) {
                  case CENTER:
                     wrappedTextView.setGravity(Gravity.CENTER);
                     break;
                  case RIGHT:
                     wrappedTextView.setGravity(Gravity.RIGHT);
                     break;
                  default:
                     wrappedTextView.setGravity(Gravity.LEFT);
                  }

                  wrappedTextView.getPaint().setFakeBoldText(false);
                  wrappedTextView.getPaint().setUnderlineText(false);
                  // Style bit 1 means bold and bit 2 means underline, so a style of 3 gives both.
                  if((cell.getStyle() & 1) != 0) {
                     wrappedTextView.getPaint().setFakeBoldText(true);
                  }

                  if((cell.getStyle() & 2) != 0) {
                     wrappedTextView.getPaint().setUnderlineText(true);
                  }

                  rowLayout.addView(wrappedTextView);
               } else if(bitmap != null) {
                  ImageView imgView = new ImageView(context);
                  // The image keeps its own pixel size, and weight 0 keeps it from stretching.
                  LayoutParams imgParams = new LayoutParams(bitmap.getWidth(), bitmap.getHeight(), 0.0F);
                  imgView.setLayoutParams(imgParams);
                  imgView.setScaleType(ImageView.ScaleType.CENTER);
                  // This sets the gravity of the whole row, so it moves every view in the row; the
                  // last image cell's alignment wins.
                  switch(cell.getAlignment()) {
                  case CENTER:
                     rowLayout.setGravity(Gravity.CENTER);
                     break;
                  case RIGHT:
                     rowLayout.setGravity(Gravity.RIGHT);
                     break;
                  default:
                     rowLayout.setGravity(Gravity.LEFT);
                  }

                  imgView.setImageBitmap(bitmap);
                  rowLayout.addView(imgView);
               }
            } else {
               // A blank cell with the row's full width and the cell's weight.
               wrappedTextView = new WrappedTextView(context, fontPath);
               wrappedTextView.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
               LayoutParams textLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, weight);
               wrappedTextView.setLayoutParams(textLayoutParams);
               rowLayout.addView(wrappedTextView);
            }
         }

         layout.addView(rowLayout);
         if(counter != 1) {
            // Margins are applied only when both interfaces declare the methods looked up here.
            try {
               ReceiptDocument.class.getDeclaredMethod("getTopMargin");
               ReceiptRow.class.getDeclaredMethod("getTopMargin");
               int topMargin = doc.getTopMargin();
               int rowTopMargin = row.getTopMargin();
               // 65535 marks a row without its own margin. Otherwise the row value replaces the
               // document's; for example, a document margin of 0 and a row margin of 8 give 8.
               if(rowTopMargin != '\uffff') {
                  topMargin = rowTopMargin;
               }

               // The cast holds because the row was given a LinearLayout.LayoutParams; setting it
               // again makes the new margin take effect.
               LinearLayout.LayoutParams rowPtr = (LinearLayout.LayoutParams)rowLayout.getLayoutParams();
               rowPtr.topMargin = topMargin;
               rowLayout.setLayoutParams(rowPtr);
            } catch (NoSuchMethodException e) {
            }
         }
      }

      sv.addView(layout);
      // Measuring without limits lets the view report its full content height instead of one
      // clipped to any parent size.
      sv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      sv.layout(0, 0, width, sv.getMeasuredHeight());
      // The bitmap height equals the measured content height, but at least 1; an empty document
      // measures to height 0.
      Bitmap bmp = Bitmap.createBitmap(width, Math.max(1, sv.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bmp);
      sv.draw(canvas);
      return bmp;
   }

   /**
    * Returns null when the file cannot be loaded. WrappedTextView passes that on to setTypeface,
    * and TextView treats null as the default typeface.
    */
   static Typeface loadTypeface(String fontName) {
      Typeface typeface = typefaceCache.get(fontName);
      if(typeface == null) {
         try {
            typeface = Typeface.createFromFile(fontName);
         } catch (Exception e) {
            e.printStackTrace();
            return null;
         }

         typefaceCache.put(fontName, typeface);
      }

      return typeface;
   }

   /**
    * New cells start with weight 1, size 20, a single space as text and no bitmap. Style always
    * reads 0 and alignment always reads LEFT.
    */
   private class ReceiptCellImpl implements ReceiptCell {
      private float weight;
      private int size;
      private String text;
      private Bitmap bitmap;

      private ReceiptCellImpl() {
         this.weight = 1.0F;
         this.size = 20;
         this.text = " ";
         this.bitmap = null;
      }

      public ReceiptCell setText(String text) {
         this.text = text;
         return this;
      }

      @Override
      public String getText() {
         return this.text;
      }

      @Override
      public int getStyle() {
         return 0;
      }

      @Override
      public CellAlignment getAlignment() {
         return CellAlignment.LEFT;
      }

      @Override
      public Bitmap getBitmap() {
         return this.bitmap;
      }

      @Override
      public float getWeight() {
         return this.weight;
      }

      public ReceiptCell setBitmap(Bitmap bitmap) {
         this.bitmap = bitmap;
         return this;
      }

      @Override
      public int getSize() {
         return this.size;
      }

      public ReceiptCell setSize(int size) {
         this.size = size;
         return this;
      }
   }

   private class ReceiptRowImpl implements ReceiptRow {
      private List<ReceiptCell> cells;
      /**
       * Last cell added, reassigned by each addText or addImage.
       */
      private ReceiptCellImpl currentCell;

      private ReceiptRowImpl() {
         this.cells = new ArrayList();
      }

      @Override
      public ReceiptRow addText(String text, int size) {
         this.currentCell = new ReceiptCellImpl();
         this.currentCell.setText(text);
         this.currentCell.setSize(size);
         this.cells.add(this.currentCell);
         return this;
      }

      @Override
      public ReceiptRow addImage(Bitmap image) {
         this.currentCell = new ReceiptCellImpl();
         this.currentCell.setBitmap(image);
         // Clearing the default space makes the renderer treat this cell as an image, not as text.
         this.currentCell.setText("");
         this.cells.add(this.currentCell);
         return this;
      }

      // Row top margin; 65535 means the document's margin is used.
      @Override
      public int getTopMargin() {
         return '\uffff';
      }

      @Override
      public List<ReceiptCell> getCells() {
         return this.cells;
      }
   }

   /**
    * Rows are rendered in the order addRow created them. Each returned row is filled through its
    * own add methods.
    */
   class ReceiptDocumentImpl implements ReceiptDocument {
      private List<ReceiptRow> rows;
      private ReceiptRowImpl currentRow;

      private ReceiptDocumentImpl() {
         this.rows = new ArrayList();
      }

      @Override
      public List<ReceiptRow> getRows() {
         return this.rows;
      }

      @Override
      public ReceiptRow addRow() {
         // Rows are inner objects of the renderer, so they are created through its outer instance.
         this.currentRow = ReceiptRenderer.this.new ReceiptRowImpl();
         this.rows.add(this.currentRow);
         return this.currentRow;
      }

      @Override
      public String getFontPath() {
         return "";
      }

      // Document top margin between rows.
      @Override
      public int getTopMargin() {
         return 0;
      }
   }

   /**
    * Draws its text with a separate TextPaint rather than TextView's usual drawing. Bold and
    * underline are copied across from the view's own paint.
    */
   private class WrappedTextView extends TextView {
      TextPaint paint;
      Typeface typeface;

      public WrappedTextView(Context context, String type) {
         super(context);
         this.paint = new TextPaint();
         if(type != null && !type.equals("")) {
            this.typeface = ReceiptRenderer.loadTypeface(type);
         }

         this.setTypeface(this.typeface);
      }

      @Override
      protected void onDraw(Canvas canvas) {
         this.paint.setTypeface(this.typeface);
         // Reverses the sp scaling that setTextSize applied. For example, a cell size of 20 on a
         // screen with scaledDensity 2 gives getTextSize 40, and the text is drawn at 20 px.
         int textSize = (int)(this.getTextSize() / this.getResources().getDisplayMetrics().scaledDensity + 0.5F);
         this.paint.setTextSize((float)textSize);
         this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
         this.paint.setColor(Color.BLACK);
         this.paint.setSubpixelText(true);
         this.paint.setLinearText(true);
         if(this.getPaint().isFakeBoldText()) {
            this.paint.setFakeBoldText(true);
         }

         if(this.getPaint().isUnderlineText()) {
            this.paint.setUnderlineText(true);
         }

         // Each source line is cut into pieces at the view width by character count rather than by
         // word, and empty lines stay blank. For example, a 25-character line where 10 characters
         // fit becomes 10, 10 and 5. split drops trailing empty strings, so a final newline adds
         // no blank line.
         String[] lines = this.getText().toString().split("\n");
         String text = "";

         int endOfLine;
         for(String line : lines) {
            if(line.length() != 0) {
               while(line.length() > 0) {
                  // breakText returns how many characters fit the view width; at least one is taken
                  // so the loop always advances.
                  endOfLine = Math.max(1, this.paint.breakText(line, true, (float)this.getWidth(), (float[])null));
                  text = String.valueOf(text) + line.substring(0, endOfLine) + "\n";
                  line = line.substring(endOfLine);
               }
            } else {
               text = String.valueOf(text) + "\n";
            }
         }

         // TextView.setGravity adds TOP when no vertical gravity is given. So the renderer's
         // Gravity.RIGHT reads back as 53 and Gravity.LEFT as 51, which selects normal alignment,
         // while CENTER stays 17.
         int gravity = this.getGravity();
         StaticLayout staticLayout;
         if(gravity != 49 && gravity != 17 && gravity != 8388627) {
            if(gravity == 53) {
               staticLayout = new StaticLayout(text, this.paint, this.getWidth(), Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, false);
            } else {
               staticLayout = new StaticLayout(text, this.paint, this.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            }
         } else {
            staticLayout = new StaticLayout(text, this.paint, this.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
         }

         canvas.save();
         canvas.translate(0.0F, 0.0F);
         staticLayout.draw(canvas);
         canvas.restore();
      }
   }
}
