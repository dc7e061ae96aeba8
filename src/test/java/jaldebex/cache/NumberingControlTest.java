package jaldebex.cache;

import static org.junit.Assert.assertEquals;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.util.Logger2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumberingControlTest {

    @Test
    public void firstDocumentOfASeriesGetsNumberOne() {
        Logger2.writeToFile = false;
        new ContextoAplicativo("JaldeBexTeste", RuntimeEnvironment.getApplication());
        NumberingControl uf = new NumberingControl(35);

        NumberingControl.SeriesEntry reservado = uf.reserveNumber(65, "12345678000195", 1, 0);

        assertEquals(1, reservado.serie);
        assertEquals(1L, reservado.numero);
    }
}
