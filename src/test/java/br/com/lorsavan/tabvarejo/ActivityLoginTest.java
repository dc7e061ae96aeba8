package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Usuario;

/**
 * Logging in with the PIN pad from the home menu: the user's profile decides which screens open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ActivityLoginTest {

    private DBAdapter db;
    private ActivityMain main;
    private ActivityController<ActivityLogin> tela;

    @Before
    public void abre() throws Exception {
        DBAdapter.CONFIGS = new Configuracao();
        DBAdapter.USER_LOGGED = new Usuario();
        DBAdapter.USER_TEMP_LOGGED = new Usuario();
        main = abreMain();
        db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        // a second user, on the OPERADOR profile (sales, cash in and out, no registration)
        db.createUsuario("CAIXA", "5678", 2, 0);
    }

    @After
    public void fecha() {
        // leaving the screen ends its auto-close countdown, which holds the app's task queue
        if (tela != null) {
            tela.pause();
        }
        db.close();
    }

    /** The launcher's home screen, as a device starts it (the licensing screen it opens is let go). */
    public static ActivityMain abreMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(
                pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, pm.getLaunchIntentForPackage(app.getPackageName()))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** Opens the PIN pad the way the home button does and types the PIN. */
    private ActivityLogin digita(int botao, String pin) {
        main.findViewById(botao).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), intent.getComponent().getClassName());
        tela = Robolectric.buildActivity(ActivityLogin.class, intent).setup();
        ActivityLogin login = tela.get();
        int[] digitos = {R.id.btnZero, R.id.btnUm, R.id.btnDois, R.id.btnTres, R.id.btnQuatro, R.id.btnCinco,
                R.id.btnSeis, R.id.btnSete, R.id.btnOito, R.id.btnNove};
        for (char c : pin.toCharArray()) {
            login.findViewById(digitos[c - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void administratorPinOpensRegistration() {
        ActivityLogin login = digita(R.id.btn_cadastro, DBAdapter.SENHA_PADRAO_ADMIN);

        assertEquals("ADMINISTRADOR", DBAdapter.USER_LOGGED.get_usua_nome());
        assertEquals(ActivityCad.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPinOpensNothing() {
        ActivityLogin login = digita(R.id.btn_cadastro, "9999");

        assertEquals(main.getString(R.string.dialog_wrong_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void profileWithoutTheRightIsRefused() {
        ActivityLogin login = digita(R.id.btn_cadastro, "5678");

        assertEquals("CAIXA", DBAdapter.USER_LOGGED.get_usua_nome());
        assertNull(shadowOf(login).getNextStartedActivity());
        TextView titulo = ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle);
        assertEquals(main.getString(R.string.dialog_permissao_acesso), titulo.getText().toString());
        assertEquals("", login.sSenha);
    }

    /** With a single user who has logged in, the exit button only logs out. */
    @Test
    public void singleUserLogsOutOnTheExitButton() {
        db.execSQLCRUD("update usuario set usua_status = 0 where usua_nome = 'CAIXA'");
        DBAdapter.USER_TEMP_LOGGED = db.getUsuario(DBAdapter.SENHA_PADRAO_ADMIN);

        main.findViewById(R.id.btn_sair).performClick();

        assertEquals("Usuario deslogado", ShadowToast.getTextOfLatestToast());
        assertEquals("", DBAdapter.USER_TEMP_LOGGED.get_usua_nome());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void exitAsksThePinAndClosesTheHomeScreen() {
        ActivityLogin login = digita(R.id.btn_sair, "5678");

        assertTrue(login.isFinishing());
        assertTrue(main.isFinishing());
    }
}
