package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MyPreferencesTest {

    @Test
    public void deliveryFeeTextBecomesItsValueInReais() {
        assertEquals(12.5, MyPreferences.FormatarValorReal("12,50"), 0);
        assertEquals(1234.56, MyPreferences.FormatarValorReal("R$ 1.234,56"), 0);
        assertEquals(5.5, MyPreferences.FormatarValorReal("5.5"), 0);
        assertEquals(3.46, MyPreferences.FormatarValorReal("3,456"), 0);
        assertEquals(0, MyPreferences.FormatarValorReal(""), 0);
    }
}
