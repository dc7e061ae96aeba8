package com.example.bematest;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tappingTheStatusBeforeFindingAPrinterKeepsTheScreen() {
        MainActivity.printer = null;
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).create().get();
        TextView status = tela.findViewById(R.id.textview);

        status.performClick();

        assertEquals("Status Impressora", status.getText().toString());
    }
}
