package br.com.tellevia.framework.mobile.gne.imp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Datec_350Test {

    @Test
    public void statusVazioOuCurtoEFalha() {
        Datec_350 datec = new Datec_350(RuntimeEnvironment.getApplication());
        assertEquals("FALHA", datec.identificaStatus("").get(""));
        assertEquals("FALHA", datec.identificaStatus("0000").get(""));
        assertEquals("OPERACIONAL", datec.identificaStatus("00000000").get(""));
    }
}
