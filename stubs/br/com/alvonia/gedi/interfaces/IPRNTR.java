/*
 * Stand-in for the GEDI library's printer interface (Alvonia GPOS terminals), with only the
 * members the GEDI printer adapters call.
 */
package br.com.alvonia.gedi.interfaces;

import android.graphics.Bitmap;

import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_PrintDensity;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Status;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;

public interface IPRNTR {
    GEDI_PRNTR_e_Status Status();

    void SetPrintDensity(GEDI_PRNTR_e_PrintDensity density);

    void Init();

    void DrawPictureExt(GEDI_PRNTR_st_PictureConfig config, Bitmap bitmap);

    void DrawStringExt(GEDI_PRNTR_st_StringConfig config, String text);

    void DrawBlankLine(int lines);

    void Output();
}
