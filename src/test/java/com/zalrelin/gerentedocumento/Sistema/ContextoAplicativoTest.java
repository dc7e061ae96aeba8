package com.zalrelin.gerentedocumento.Sistema;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import jaldebex.cache.NumberingControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContextoAplicativoTest {

    @Test
    public void eachUfKeepsItsOwnConfiguration() {
        List<NumberingControl> anterior = ContextoAplicativo.listaUF;
        ContextoAplicativo.listaUF = new ArrayList<>();
        try {
            ContextoAplicativo contexto = new ContextoAplicativo();
            contexto.insereConfigUF(35, 1, 1, "CSC-SP", "http://qrcode.sp", "http://consulta.sp");
            contexto.insereConfigUF(33, 1, 2, "CSC-RJ", "http://qrcode.rj", "http://consulta.rj");
            contexto.insereConfigUF(35, 1, 3, null, null, null);

            assertEquals(2, ContextoAplicativo.listaUF.size());
            assertEquals("CSC-SP", ContextoAplicativo.buscaConfigUF("35").csc);
            assertEquals(3, ContextoAplicativo.buscaConfigUF("35").idToken);
            assertEquals("CSC-RJ", ContextoAplicativo.buscaConfigUF("33").csc);
        } finally {
            ContextoAplicativo.listaUF = anterior;
        }
    }
}
