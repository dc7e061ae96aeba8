package com.altania.e1.Impressora.Utilidades;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilidadesTest {

    @Test
    public void trimBitmapOfABlankImageKeepsItsSize() {
        Bitmap branco = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        branco.eraseColor(Color.WHITE);

        Bitmap aparado = Utilidades.trimBitmap(branco, Color.WHITE);

        assertEquals(4, aparado.getWidth());
        assertEquals(3, aparado.getHeight());
    }
}
