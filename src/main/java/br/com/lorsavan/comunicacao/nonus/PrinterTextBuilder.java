/*
 * Collects print instructions as an ordered list of (TypeText, string) pairs through chained
 * calls, and hands them back in insertion order through iterator. Nothing is interpreted here:
 * each call only appends an entry, and the printer decides at print time how to render it.
 * Formatting entries carry an empty string, pulse entries carry null, and text and code entries
 * carry the caller's string unchanged.
 */
package br.com.lorsavan.comunicacao.nonus;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PrinterTextBuilder {
    /**
     * The list order is the print order. iterator returns a view of this list, not a copy.
     */
    private List<Pair<TypeText, String>> text;

    /**
     * Instances come only from build(), which starts an empty list.
     */
    private PrinterTextBuilder(){
        this.text = new ArrayList<Pair<TypeText, String>>();
    }

    public static PrinterTextBuilder build(){
        return new PrinterTextBuilder();
    }

    public PrinterTextBuilder addCenter( String text){
        this.text.add( new Pair<TypeText, String>( TypeText.CENTER, text));
        return this;
    }

    public PrinterTextBuilder addLeft( String text){
        this.text.add( new Pair<TypeText, String>( TypeText.LEFT, text));
        return this;
    }

    public PrinterTextBuilder addNewLine(){
        return this.addNewLine(1);
    }

    public PrinterTextBuilder addNewLine(int times){
        // A count of zero or less adds no entries.
        for(int i=0; i < times; ++i){
            this.text.add(new Pair<TypeText, String>(TypeText.NEW_LINE, ""));
        }
        return this;
    }

    public PrinterTextBuilder addLine(){
        this.text.add(new Pair<TypeText, String>(TypeText.LINE, ""));
        return this;
    }

    public PrinterTextBuilder enableFontHigh(){
        this.text.add(new Pair<TypeText, String>(TypeText.HIGH_FONT_ENABLE, ""));
        return this;
    }

    public PrinterTextBuilder disableFontHigh(){
        this.text.add(new Pair<TypeText, String>(TypeText.HIGH_FONT_DISABLE, ""));
        return this;
    }

    public PrinterTextBuilder enableFontBold(){
        this.text.add(new Pair<TypeText, String>(TypeText.BOLD_FONT_ENABLE, ""));
        return this;
    }

    public PrinterTextBuilder disableFontBold(){
        this.text.add(new Pair<TypeText, String>(TypeText.BOLD_FONT_DISABLE, ""));
        return this;
    }

    public PrinterTextBuilder sendPulse(){
        // This entry's string is null, so any consumer must not read its text. NonusPrinter2 skips
        // it.
        this.text.add(new Pair<TypeText, String>(TypeText.SEND_PULSE, null));
        return this;
    }

    public Iterator<Pair<TypeText, String>> iterator(){
        // Iterates the live ArrayList: adding entries while a print job walks it makes the
        // iterator throw ConcurrentModificationException.
        return this.text.iterator();
    }

    public PrinterTextBuilder addQRCode(String data){
        // The data is stored as given, and the QR image is produced only when the printer reaches
        // this entry.
        text.add(new Pair<TypeText, String>(TypeText.QRCODE, data));
        return this;
    }

    public PrinterTextBuilder addBarCode128(String data){
        text.add(new Pair<TypeText, String>(TypeText.BARCODE128, data));
        return this;
    }

}
