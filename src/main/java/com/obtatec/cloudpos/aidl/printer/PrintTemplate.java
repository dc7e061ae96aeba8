/*
 * Lays out receipt text and images in a 384-pixel-wide vertical column and renders it into one
 * bitmap for printing. One shared instance holds the root layout, and init must run before any
 * add, because the add calls use the root and context that init sets. Each add overload appends
 * one row built from TextUnit and ImageUnit values, with text views made by getPrnTextView and
 * column widths split from the paper width. getPrintBitmap measures, lays out and draws the root
 * onto a white bitmap; clear recycles that bitmap and all image bitmaps and empties the root.
 */
package com.obtatec.cloudpos.aidl.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class PrintTemplate {
    private static final String TAG = "PrintTemplate";
    
    /**
     * 最大有效打印宽度
     */
    private static final int PAPER_WIDTH = 384;
    
    // 单例对象
    private static PrintTemplate instance = new PrintTemplate();
    
    /**
     * Set by init to the application context; every view created after the root is built with it,
     * while the root itself uses the context passed to init.
     */
    private Context context;
    
    // 根布局
    private LinearLayout root;
    
    /**
     * Once true, later init calls return at once and keep the first context and root, even after
     * clear, so adding can go on without calling init again.
     */
    private boolean hasInit = false;
    
    // 描边粗细
    private float strokeWidth = 0;
    
    /**
     * Template-wide font, used only for text units that carry no font of their own.
     */
    private Typeface typeface;

    /**
     * Last rendered bitmap, owned by this class; it is recycled by the next getPrintBitmap or by
     * clear, so a caller must finish with it before either call.
     */
    private Bitmap templateBitmap = null;

    /**
     * Third choice of font, after the unit font and the template font; stays null when loading the
     * file fails.
     */
    private Typeface topTypeface = null;
    
    /**
     * 构造函数
     */
    private PrintTemplate() {
        // Loading throws if the font file is missing or unreadable; catching here keeps
        // construction of the static instance from failing.
        try{
            topTypeface = Typeface.createFromFile("/system/fonts/obtatec.ttf");
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    
    /**
     * The instance is created when the class loads, so every caller shares the same root, fonts
     * and stroke width.
     */
    public static PrintTemplate getInstance() {
        return instance;
    }
    
    /**
     * 模板初始化
     * 
     * @param context 上下文
     */
    public void init(Context context) {
        // A second call with a different context is ignored.
        if (hasInit) {
            return;
        }
        
        // Keeping the application context rather than the given one means the shared instance does
        // not hold a reference to a short-lived screen.
        this.context = context.getApplicationContext();
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        
        // Width is fixed at the paper width and height wraps the rows; measureHeight reads these
        // params to size the bitmap.
        LinearLayout.LayoutParams root_params = new LinearLayout.LayoutParams(PAPER_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(root_params);
        hasInit = true;
    }
    
    /**
     * Unlike setTypeface, a null typeface here leaves the template font unchanged, and it still
     * applies when init had already run.
     */
    public void init(Context context, Typeface typeface) {
        init(context);
        if(typeface != null)
            this.typeface = typeface;
    }
    
    /**
     * Passing null clears the template font, so text without its own font falls back to the loaded
     * system font.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
    
    public float getStrokeWidth() {
        return strokeWidth;
    }
    
    /**
     * 加粗
     * 
     * @param strokeWidth 描边粗细
     */
    public void setStrokeWidth(float strokeWidth) {
        // Read when each text view is created, so only rows added after this call get the new
        // stroke.
        this.strokeWidth = strokeWidth;
    }
    
    /**
     * 添加单联打印信息，文字逐行打印
     * 
     * @param textUnit 打印文字信息
     */
    public void add(TextUnit textUnit) {
        // One text view spanning the full paper width.
        root.addView(getPrnTextView(textUnit, PAPER_WIDTH));
    }
    
    /**
     * 添加单联打印信息，文字左右对齐
     * 
     * @param weight1 第一联文字宽度权重，与weight2比例相乘为文字展示宽度
     * @param textUnit1 第一联打印文字信息
     * @param weight2 第二联文字宽度权重，与weight1比例相乘为文字展示宽度
     * @param textUnit2 第二联打印文字信息
     */
    public void add(int weight1, TextUnit textUnit1, int weight2, TextUnit textUnit2) {
        LinearLayout horizontalView = new LinearLayout(context);
        LinearLayout.LayoutParams horizontalView_params = new LinearLayout.LayoutParams(PAPER_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        horizontalView.setLayoutParams(horizontalView_params);
        horizontalView.setOrientation(LinearLayout.HORIZONTAL);
        
        // Integer division puts the rounding remainder into the second column so the widths always
        // sum to 384; weights 1 and 2 give 128 and 256. Weights summing to zero throw
        // ArithmeticException.
        int width1 = weight1 * PAPER_WIDTH / (weight1 + weight2);
        horizontalView.addView(getPrnTextView(textUnit1, width1));
        
        int width2 = PAPER_WIDTH - width1;
        horizontalView.addView(getPrnTextView(textUnit2, width2));
        root.addView(horizontalView);
    }
    
    /**
     * 添加单联打印信息，文字左中右对齐
     * 
     * @param weight1 第一联文字宽度权重，与weight2、weight3比例相乘为文字展示宽度
     * @param textUnit1 第一联打印文字信息
     * @param weight2 第二联文字宽度权重，与weight1、weight3比例相乘为文字展示宽度
     * @param textUnit2 第二联打印文字信息
     * @param weight3 第三联文字宽度权重，与weight1、weight2比例相乘为文字展示宽度
     * @param textUnit3 第三联打印文字信息
     */
    public void add(int weight1, TextUnit textUnit1, int weight2, TextUnit textUnit2, int weight3,
        TextUnit textUnit3) {
        LinearLayout horizontalView = new LinearLayout(context);
        LinearLayout.LayoutParams horizontalView_params = new LinearLayout.LayoutParams(PAPER_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        horizontalView.setLayoutParams(horizontalView_params);
        horizontalView.setOrientation(LinearLayout.HORIZONTAL);
        
        // The third column takes the remainder; weights 2, 2 and 3 give 768/7 = 109, 109 and 384 -
        // 218 = 166.
        int width1 = weight1 * PAPER_WIDTH / (weight1 + weight2 + weight3);
        horizontalView.addView(getPrnTextView(textUnit1, width1));
        
        int width2 = weight2 * PAPER_WIDTH / (weight1 + weight2 + weight3);
        horizontalView.addView(getPrnTextView(textUnit2, width2));
        
        int width3 = PAPER_WIDTH - width1 - width2;
        horizontalView.addView(getPrnTextView(textUnit3, width3));
        root.addView(horizontalView);
    }
    
    /**
     * 添加单联打印信息，打印图片区域
     * 
     * @param imageUnit 图片
     */
    public void add(ImageUnit imageUnit) {
        ImageView image = new ImageView(context);
        Rect margins = imageUnit.getMargins();
        LinearLayout.LayoutParams image_params =
            new LinearLayout.LayoutParams(imageUnit.getWidth(), imageUnit.getHeight());
        // Alignment is set as gravity inside the root; any value other than CENTER or RIGHT, null
        // included, aligns left.
        if (imageUnit.getAlign() == Align.CENTER) {
            image_params.gravity = Gravity.CENTER_HORIZONTAL;
        }
        else if (imageUnit.getAlign() == Align.RIGHT) {
            image_params.gravity = Gravity.RIGHT;
        }
        else {
            image_params.gravity = Gravity.LEFT;
        }
        
        image_params.setMargins(margins.left, margins.top, margins.right, margins.bottom);
        image.setLayoutParams(image_params);
        // This bitmap is later recycled by clear, so the caller must not reuse it after clearing.
        image.setImageBitmap(imageUnit.getImage());
        root.addView(image);
    }
    
    /**
     * 添加左文字右图片排版模式
     * 
     * @param textList 文字
     * @param imageUnit 图片
     */
    public void add(List<TextUnit> textList, ImageUnit imageUnit) {
        LinearLayout horizontalView = new LinearLayout(context);
        LinearLayout.LayoutParams horizontalView_params =
            new LinearLayout.LayoutParams(PAPER_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        horizontalView.setLayoutParams(horizontalView_params);
        horizontalView.setOrientation(LinearLayout.HORIZONTAL);
        
        // 插入图片
        ImageView image = new ImageView(context);
        Rect margins = imageUnit.getMargins();
        LinearLayout.LayoutParams image_params =
            new LinearLayout.LayoutParams(imageUnit.getWidth(), imageUnit.getHeight());
        image_params.setMargins(margins.left, margins.top, margins.right, margins.bottom);
        image.setLayoutParams(image_params);
        image.setImageBitmap(imageUnit.getImage());
        
        // 插入文字
        LinearLayout text_layout = new LinearLayout(context);
        // The text column gets what the image and its horizontal margins leave; an image 100 wide
        // with margins of 10 each leaves 384 - 120 = 264.
        int width = PAPER_WIDTH - (imageUnit.getWidth() + margins.left + margins.right);
        LinearLayout.LayoutParams text_params =
            new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        text_layout.setLayoutParams(text_params);
        text_layout.setOrientation(LinearLayout.VERTICAL);
        
        // Each TextUnit becomes its own line in the column; an empty list still leaves the column
        // taking its width.
        for (TextUnit textUnit : textList) {
            text_layout.addView(getPrnTextView(textUnit, width));
        }
        
        // The text column is added before the image, which places the text on the left.
        horizontalView.addView(text_layout);
        horizontalView.addView(image);
        
        root.addView(horizontalView);
    }
    
    /**
     * 添加左图片右文字排版模式
     * 
     * @param imageUnit 图片
     * @param textList 文字
     */
    public void add(ImageUnit imageUnit, List<TextUnit> textList) {
        LinearLayout horizontalView = new LinearLayout(context);
        LinearLayout.LayoutParams horizontalView_params =
            new LinearLayout.LayoutParams(PAPER_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        horizontalView.setLayoutParams(horizontalView_params);
        horizontalView.setOrientation(LinearLayout.HORIZONTAL);
        
        // 插入图片
        ImageView image = new ImageView(context);
        Rect margins = imageUnit.getMargins();
        LinearLayout.LayoutParams image_params =
            new LinearLayout.LayoutParams(imageUnit.getWidth(), imageUnit.getHeight());
        image_params.setMargins(margins.left, margins.top, margins.right, margins.bottom);
        image.setLayoutParams(image_params);
        image.setImageBitmap(imageUnit.getImage());
        
        // 插入文字
        LinearLayout text_layout = new LinearLayout(context);
        int width = PAPER_WIDTH - (imageUnit.getWidth() + margins.left + margins.right);
        LinearLayout.LayoutParams text_params =
            new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        text_layout.setLayoutParams(text_params);
        text_layout.setOrientation(LinearLayout.VERTICAL);
        
        for (TextUnit textUnit : textList) {
            text_layout.addView(getPrnTextView(textUnit, width));
        }
        
        // Here the image goes first, so it sits on the left of the text.
        horizontalView.addView(image);
        horizontalView.addView(text_layout);
        root.addView(horizontalView);
    }
    
    /**
     * 获取打印数据
     */
    public Bitmap getPrintBitmap() {
        root.setDrawingCacheEnabled(true);
        // The root's params give an exact 384-pixel width and an unconstrained height, so h is the
        // full height of all rows.
        int h = measureHeight(root);
        // Layout must run before draw so each child has a position on the canvas.
        root.layout(0, 0, PAPER_WIDTH, h);

        // Recycling the previous render makes any bitmap returned by an earlier call unusable.
        if (templateBitmap!=null){
            templateBitmap.recycle();
            templateBitmap = null;
        }

        // With no rows the height is 0 and null is returned, since a bitmap cannot be created with
        // zero height.
        if (h>0){
            // RGB_565 has no alpha, and the white fill makes areas without a background print
            // blank.
            templateBitmap = Bitmap.createBitmap(PAPER_WIDTH, h, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(templateBitmap);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
        }



        return templateBitmap;
    }

    /**
     * Frees the render and all image bitmaps and removes every row, but keeps the root and the
     * init state for the next receipt.
     */
    public void clear() {
        if (templateBitmap!=null){
            templateBitmap.recycle();
            templateBitmap = null;
        }
        unbindResource(root);
    }

    private void unbindResource(View view) {
        if (view==null){
            Log.i(TAG,"view == null");
            return;
        }
        Log.i(TAG,"unbindResource");
        // The cast assumes each image holds a BitmapDrawable, as the add methods set through
        // setImageBitmap.
        if( view instanceof ImageView){
            Log.i(TAG,"recycle");
            ImageView imageView = (ImageView) view;
            BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
            Bitmap bitmap = bd.getBitmap();
            if (bitmap!=null){
                bitmap.recycle();
            }
        }
        if (view instanceof ViewGroup){
            Log.i(TAG,"ViewGroup");
            // Children are visited before removeAllViews so images nested in rows are reached and
            // recycled.
            for (int i=0;i<((ViewGroup) view).getChildCount();i++){
                unbindResource(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }

    }

    private int measureHeight(View view) {
        int width, height;
        
        // 若自带LayoutParams的width为WRAP-CONTENT
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With an unspecified parent of size 0, a positive width such as 384 becomes an exact spec
        // of that width.
        width = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        
        // 若自带LayoutParams的height为WRAP-CONTENT
        int tempHeightSpec;
        // A fixed positive height is measured exactly; wrap or match heights are measured
        // unbounded so the whole content height comes back.
        if (lp.height > 0) {
            tempHeightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        }
        else {
            tempHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, tempHeightSpec);
        height = view.getMeasuredHeight();
        
        return height;
    }
    
    /**
     * 获取文字Item
     */
    private PrnTextView getPrnTextView(TextUnit textUnit, int width) {
        PrnTextView tv = new PrnTextView(context);
        // The line spacing is used as both top and bottom margin, so two units with spacing 4 sit
        // 8 pixels apart.
        LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 上下行间距
        tv_params.setMargins(0, textUnit.getLineSpacing(), 0, textUnit.getLineSpacing());
        tv.setLayoutParams(tv_params);
        
        // 文字对齐模式
        if (textUnit.getAlign() == Align.CENTER) {
            tv.setGravity(Gravity.CENTER);
        }
        else if (textUnit.getAlign() == Align.RIGHT) {
            tv.setGravity(Gravity.RIGHT);
        }
        else {
            tv.setGravity(Gravity.LEFT);
        }

        // 设置拉伸倍率
        tv.setScaleX(textUnit.getScaleX());
        // Scaling is a view transform applied when drawing, so the row is measured at the unscaled
        // text size.
        tv.setScaleY(textUnit.getScaleY());
        
        // 文字行模式
        if (!textUnit.isWordWrap()) {
            // Without wrapping, text longer than the width stays on one line instead of growing
            // the row.
            tv.setSingleLine(true);
        }
        
        // 下划线
        if (textUnit.isUnderline()) {
            // setFlags replaces every paint flag, so anti-aliasing has to be set again in both
            // branches.
            tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        else {
            tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        
        // 去字体行距
        tv.setIncludeFontPadding(false);
        
        // 抗锯齿
        tv.getPaint().setAntiAlias(true);
        
        // 字体描边
        tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // With FILL_AND_STROKE, a larger stroke width thickens each glyph outline.
        tv.getPaint().setStrokeWidth(strokeWidth);
        
        // 反显
        if (textUnit.isReverse()) {
            // Reverse mode prints white text on a black background.
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundColor(Color.BLACK);
        }
        else {
            tv.setTextColor(Color.BLACK);
            tv.setBackgroundColor(Color.WHITE);
        }
        
        // 字体类型
        int style = Typeface.NORMAL;
        if (textUnit.isBold()) {
            style = Typeface.BOLD;
        }
        // Font order is the unit's own font, then the template font, then the loaded system font,
        // then the default for the chosen style.
        if (textUnit.getFontType() != null) {
            tv.setTypeface(textUnit.getFontType(), style);
        }
        else if (typeface != null){
            tv.setTypeface(typeface, style);
        }else if(topTypeface != null){
            tv.setTypeface(topTypeface, style);
        }else{
            tv.setTypeface(Typeface.defaultFromStyle(style));
        }
        
        // 文字大小
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textUnit.getFontSize());
        
        // 字符间距
        int letterSpacing = textUnit.getLetterSpacing();
        float size = textUnit.getFontSize();
        // Letter spacing is given in em units, so pixels are divided by font size: 4 pixels at
        // size 24 gives 0.1667; a font size of 0 makes the division non-finite.
        tv.setLetterSpacing((float) letterSpacing / size);
        
        tv.setText(textUnit.getText());
        tv.getPaint().setTextSkewX(-0.000001f);
        return tv;
    }
}
