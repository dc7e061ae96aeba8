package br.com.lorsavan.tabvarejo;

import static br.com.lorsavan.tabvarejo.ActivityMainTest.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import retaguarda.ServidorRetaguarda;

/**
 * Device maintenance by a token the support gives: the server that issues the tokens (the back
 * office's stand-in) refuses every token, so no option is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityMaintanenceTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorRetaguarda servidor;

    @After
    public void fecha() {
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        servidor.para();
    }

    @Test
    public void tokenIsCheckedByTheServerWhichRefusesIt() throws Exception {
        servidor = ServidorRetaguarda.inicia(0, new File(pasta.getRoot(), "retaguarda.json"));
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        DBAdapter.CONFIGS = new Configuracao();
        Utils.responseToken = null; // a new process
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        db.insertSomeConfiguracao();
        db.updateRegistro(7, "senhaws7");
        ActivityMain main = ActivityLoginTest.abreMain();

        shadowOf(main).clickMenuItem(R.id.it_maintenance);
        Intent pedido = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityMaintanence.class.getName(), pedido.getComponent().getClassName());
        ActivityMaintanence tela = Robolectric.buildActivity(ActivityMaintanence.class, pedido).setup().get();
        assertEquals("456 789 ABC DEF ", ((TextView) tela.findViewById(R.id.textViewMacTag)).getText().toString());

        EditText token = tela.findViewById(R.id.editTextToken);
        token.setText("1234");
        tela.findViewById(R.id.buttonConfirm).performClick();
        assertEquals("Token deve conterter 6 dígitos. Verifique !", toast());

        token.setText("123456");
        tela.findViewById(R.id.buttonConfirm).performClick();
        String recusa = espera(() -> toast().startsWith("Falha ao validar token") ? toast() : null);
        assertEquals("Falha ao validar token de manutenção: Código do Erro 403", recusa.split("\n")[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress only, no options
        db.close();
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : ((TextView) t.getView()).getText().toString();
    }
}
