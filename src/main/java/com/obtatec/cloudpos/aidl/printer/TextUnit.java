package com.obtatec.cloudpos.aidl.printer;

import android.graphics.Typeface;

/**
 * 打印文字单元: text plus the style PrintTemplate applies to it. Setters return this so a unit
 * can be built in one expression.
 */
public class TextUnit {

    private String text;

    // 字体大小(像素)
    private int fontSize;

    private Align align;

    private boolean bold = false;

    private boolean underline = false;

    // 反显(白字黑底)
    private boolean reverse = false;

    // false 时只打一行
    private boolean wordWrap = true;

    private float scaleX = 1.0f;

    private float scaleY = 1.0f;

    // 字符间距(像素)
    private int letterSpacing = 0;

    // 上下行间距(像素)
    private int lineSpacing = 0;

    // null 时用模板字体
    private Typeface fontType = null;

    public TextUnit(String text, int fontSize, Align align) {
        this.text = text;
        this.fontSize = fontSize;
        this.align = align;
    }

    public String getText() {
        return text;
    }

    public int getFontSize() {
        return fontSize;
    }

    public Align getAlign() {
        return align;
    }

    public boolean isBold() {
        return bold;
    }

    public TextUnit setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public boolean isUnderline() {
        return underline;
    }

    public TextUnit setUnderline(boolean underline) {
        this.underline = underline;
        return this;
    }

    public boolean isReverse() {
        return reverse;
    }

    public TextUnit setReverse(boolean reverse) {
        this.reverse = reverse;
        return this;
    }

    public boolean isWordWrap() {
        return wordWrap;
    }

    public TextUnit setWordWrap(boolean wordWrap) {
        this.wordWrap = wordWrap;
        return this;
    }

    public float getScaleX() {
        return scaleX;
    }

    public TextUnit setScaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public float getScaleY() {
        return scaleY;
    }

    public TextUnit setScaleY(float scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    public int getLetterSpacing() {
        return letterSpacing;
    }

    public TextUnit setLetterSpacing(int letterSpacing) {
        this.letterSpacing = letterSpacing;
        return this;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public TextUnit setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    public Typeface getFontType() {
        return fontType;
    }

    public TextUnit setFontType(Typeface fontType) {
        this.fontType = fontType;
        return this;
    }
}
