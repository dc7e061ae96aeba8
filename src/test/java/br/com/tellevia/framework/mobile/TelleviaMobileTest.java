package br.com.tellevia.framework.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;
import br.com.tellevia.framework.mobile.gne.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelleviaMobileTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** As ActivityEncerra starts the framework for NFC-e/SAT and ActivityMain shows its version. */
    @Test
    public void iniciadoComoOAppFazGuardaAConfiguracaoDaNfce() {
        assertEquals("06.03.03", TelleviaMobile.retornaVersao());

        TelleviaMobile tm = TelleviaMobile.inicializar(context, "DMF_TABLET", "@SERIAL(PORTA=9100;VELOCIDADE=115200)");
        assertEquals(0, tm.confParametros("@FRAMEWORK(TRATAEXCECAO=TRUE;LOGMEMORIA=150;TIMEOUTWS=30000)"));
        assertEquals(1, tm.RegAlterarValor_NFCe("CONFIGURACAO\\TipoAmbiente", "2"));
        assertEquals(1, tm.RegAlterarValor_NFCe("EMIT\\CNPJ", "12345678000190"));
        assertEquals(1, tm.RegAlterarValor_SAT("CONFIGURACAO\\EnviarXML", "0"));

        char[] cnpj = new char[20];
        assertEquals(1, tm.regRetornarValor_NFCe("EMIT\\CNPJ", cnpj));
        assertEquals("12345678000190", Utils.fnCharToString(cnpj));
        assertEquals("2", Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1));
    }

    /** A communication string without parameters: an error when asked for, else null. */
    @Test
    public void parametroDeComunicacaoInvalido() {
        try {
            TelleviaMobile.inicializar(context, "DMF_TABLET", "@SERIAL()@FRAMEWORK(TRATAEXCECAO=TRUE)");
            fail("sem parametros de comunicacao");
        } catch (TelleviaComunicacaoException e) {
            assertEquals("Nao foi encontrado parametros para o identificador de Comunicacao.", e.getMessage());
        }
        assertNull(TelleviaMobile.inicializar(context, "DMF_TABLET", "@SERIAL()"));
    }
}
