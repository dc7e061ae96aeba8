package br.com.tellevia.framework.mobile.gne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistenciaTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The ICMS 00 step of a sale: its tags become one persistence line. */
    private final Persistencia icms00 = new Persistencia() {
        @Override
        public String gerarPersistencia(String dados, Context context) {
            Utils.textoPersistencia = "I@M@P" + D_CERQUILHA + "ICMS00" + D_PIPE + dados;
            gerarArquivo(Utils.textoPersistencia, "Persistencia.txt", context);
            return Utils.textoPersistencia;
        }

        @Override
        public void verificaMaquina(Context context) {
        }
    };

    @Test
    public void linhaDeImpostoGravadaELidaDeVolta() {
        String[] tags = { "pszOrig", "pszCST", "pszpICMS" };
        String linha = icms00.gerarPersistencia(
                icms00.validarParametros(tags, new String[] { "0", "00", "18.00" }, new int[] { 1, 2, 4 }, new int[] { 1, 2, 5 }), context);
        icms00.gerarPersistencia(icms00.validarParametros(tags, new String[] { "0", "20", "" }, new int[] { 1, 2, 4 }, new int[] { 1, 2, 5 }), context);

        assertEquals("I@M@P#ICMS00|pszOrig#0|pszCST#00|pszpICMS#18.00|", linha);
        ArrayList<String> linhas = new ArrayList<>();
        Utils.lerPersistenciaPorLinha(linhas, context);
        assertEquals(2, linhas.size());
        String[] campos = linhas.get(1).split("\\" + Utils.D_PIPE);
        assertEquals("20", Utils.procurarTagPersistencia("pszCST", campos));
        assertEquals("", Utils.procurarTagPersistencia("pszpICMS", campos));
        assertEquals("", Utils.procurarTagPersistencia("pszModBC", campos));
    }

    @Test
    public void valorForaDoTamanhoNomeiaATag() {
        try {
            icms00.validarParametros(new String[] { "pszOrig", "pszCST" }, new String[] { "0", "000" }, new int[] { 1, 2 }, new int[] { 1, 2 });
            fail("CST com tres digitos");
        } catch (TelleviaException e) {
            assertEquals("Erro no preenchimento da(s) tag(s)! Valor da tag pszCST fora da especificacao!", e.getMessage());
        }
    }
}
