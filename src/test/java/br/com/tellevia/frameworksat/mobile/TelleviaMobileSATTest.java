package br.com.tellevia.frameworksat.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.tellevia.frameworksat.geral.Sat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelleviaMobileSATTest {

    @Test
    public void vendaEmolduradaParaOSatESemDispositivoUsbNaoAbre() throws Exception {
        assertEquals("\u00023|12|123456789|<CFe/>|\u0003", new Sat().fnEnviarDadosVenda(12, "123456789", "<CFe/>"));

        try {
            new TelleviaMobileSAT(RuntimeEnvironment.getApplication());
            fail("sem SAT na USB");
        } catch (Exception e) {
            assertEquals("Nao existem dispositivos conectados", e.getMessage());
        }
    }
}
