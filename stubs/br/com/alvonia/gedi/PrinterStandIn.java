/*
 * Stand-in for the GEDI thermal printer of the Alvonia GPOS terminals: it keeps the job drawn
 * since Init and logs it on Output. It always has paper.
 */
package br.com.alvonia.gedi;

import android.graphics.Bitmap;
import android.util.Log;

import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_PrintDensity;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Status;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;

class PrinterStandIn implements IPRNTR {
    static final String TAG = "GEDI-PRNTR";
    private final StringBuilder job = new StringBuilder();
    private GEDI_PRNTR_e_PrintDensity density = GEDI_PRNTR_e_PrintDensity.MEDIUM;

    @Override
    public synchronized GEDI_PRNTR_e_Status Status() {
        return GEDI_PRNTR_e_Status.OK;
    }

    @Override
    public synchronized void SetPrintDensity(GEDI_PRNTR_e_PrintDensity density) {
        this.density = density;
    }

    @Override
    public synchronized void Init() {
        job.setLength(0);
    }

    @Override
    public synchronized void DrawPictureExt(GEDI_PRNTR_st_PictureConfig config, Bitmap bitmap) {
        job.append("picture ").append(bitmap.getWidth()).append('x').append(bitmap.getHeight())
                .append(' ').append(config.alignment).append('\n');
    }

    @Override
    public synchronized void DrawStringExt(GEDI_PRNTR_st_StringConfig config, String text) {
        job.append(text).append('\n');
    }

    @Override
    public synchronized void DrawBlankLine(int lines) {
        job.append("blank ").append(lines).append('\n');
    }

    @Override
    public synchronized void Output() {
        Log.i(TAG, "print (density " + density + "):\n" + job);
        job.setLength(0);
    }
}
