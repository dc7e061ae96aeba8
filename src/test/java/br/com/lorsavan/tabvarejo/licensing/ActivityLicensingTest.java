package br.com.lorsavan.tabvarejo.licensing;

import static br.com.lorsavan.tabvarejo.ActivityMainTest.dialogo;
import static br.com.lorsavan.tabvarejo.ActivityMainTest.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import br.com.lorsavan.tabvarejo.ActivityAtivarTrial;
import br.com.lorsavan.tabvarejo.ActivityLoginTest;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import retaguarda.ServidorRetaguarda;

/**
 * Licensing a new terminal, which the launcher opens on a new install: by the company's document
 * (the new flow) or by the company's number and web-service password (the old one, "Licença trial").
 * The licence server (the back office's stand-in) never finds a licence for the terminal.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLicensingTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorRetaguarda servidor;
    private DBAdapter db;

    @Before
    public void abre() throws Exception {
        servidor = ServidorRetaguarda.inicia(0, new File(pasta.getRoot(), "retaguarda.json"));
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        DBAdapter.CONFIGS = new Configuracao();
        Utils.responseToken = null; // a new process
        ActivityMain.TRIAL_MSG_VISIBLE = true;
        db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void fecha() {
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        servidor.para();
        db.close();
    }

    /** The licensing screen a new install ends on, as the launcher opens it. */
    private static ActivityLicensing licenciamento() throws Exception {
        ActivityMain main = ActivityLoginTest.abreMain();
        Intent licenca = shadowOf(main).getNextStartedActivity();
        licenca = licenca != null ? licenca : new Intent(main, ActivityLicensing.class);
        return Robolectric.buildActivity(ActivityLicensing.class, licenca).setup().get();
    }

    @Test
    public void oldLicensingRecordsTheCompanyButFindsNoLicenceForTheTerminal() throws Exception {
        ActivityLicensing licensing = licenciamento();
        licensing.findViewById(R.id.btnToOldLicensing).performClick();
        Intent antigo = shadowOf(licensing).getNextStartedActivity();
        assertEquals(ActivityAtivarTrial.class.getName(), antigo.getComponent().getClassName());
        ActivityAtivarTrial trial = Robolectric.buildActivity(ActivityAtivarTrial.class, antigo).setup().get();
        assertEquals("Sua TAG/MAC : 456789ABCDEF", ((TextView) trial.findViewById(R.id.textViewMAC)).getText().toString());

        EditText empresa = trial.findViewById(R.id.editTextIdEmpresa);
        trial.findViewById(R.id.buttonGravarRegistro).performClick();
        assertEquals("Digite o número do seu licenciamento", empresa.getError().toString());

        empresa.setText("7");
        ((EditText) trial.findViewById(R.id.editTextSenhaWebService)).setText("senhaws7");
        trial.findViewById(R.id.buttonGravarRegistro).performClick();
        Dialog recusa = espera(() -> dialogo(" Erro na obtenção da licença"));
        assertTrue(((TextView) recusa.findViewById(R.id.tvMessage)).getText().toString()
                .startsWith(" Licença para seu tablet não foi encontrada"));
        Configuracao cfg = db.getConfigs();
        assertEquals(7, cfg.get_cfg_empresa_id());
        assertNotEquals("456789ABCDEF", cfg.get_cfg_terminal_mac());

        // "Adquira já" opens the store's page
        trial.findViewById(R.id.buttonAdquiraJa).performClick();
        assertEquals(ActivityMain.URL_ADQUIRA_JA, shadowOf(trial).getNextStartedActivity().getDataString());
    }

    @Test
    public void licensingByTheCompanyDocumentIsRefused() throws Exception {
        db.insertSomeConfiguracao();
        db.updateRegistro(7, "senhaws7");
        ActivityLicensing licensing = licenciamento();
        EditText documento = licensing.findViewById(R.id.editTextCNPJ_CPF);

        documento.setText("11222333000180");
        licensing.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals("CNPJ ou CPF inválido. Verifique!", ((TextView) toast.getView()).getText().toString());

        documento.setText("11222333000181");
        licensing.findViewById(R.id.btnNext).performClick();
        Dialog recusa = espera(() -> dialogo("Atenção"));
        assertEquals("Autorização de acesso não permitida.", ((TextView) recusa.findViewById(R.id.tvMessage)).getText().toString());
        assertNotNull(licensing.findViewById(R.id.btnNext)); // still on the first step
    }
}
