/*
 * Stand-in for the GEDI library's text settings (Alvonia GPOS terminals).
 */
package br.com.alvonia.gedi.structs;

import android.graphics.Paint;

public class GEDI_PRNTR_st_StringConfig {
    public Paint paint;
    public int offset;
    public int lineSpace;

    public GEDI_PRNTR_st_StringConfig(Paint paint) {
        this.paint = paint;
    }
}
