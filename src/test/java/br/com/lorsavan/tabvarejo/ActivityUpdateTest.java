package br.com.lorsavan.tabvarejo;

import static br.com.lorsavan.tabvarejo.RetaguardaLocal.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Updating the app: the launcher's version check against the back office's official version,
 * its update prompt, and ActivityUpdate downloading the APK from the back office's site.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityUpdateTest {

    @Rule
    public RetaguardaLocal retaguarda = new RetaguardaLocal();

    private static Dialog aviso() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.btnDesistir) != null ? d : null;
    }

    @Test
    public void anOlderInstallIsOfferedTheOfficialVersionWhichIsDownloadedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        ActivityMain main = RetaguardaLocal.abreInicio();
        espera(() -> aviso() != null);

        aviso().findViewById(R.id.btnConfirmar).performClick();
        Intent pedido = RetaguardaLocal.iniciada(main, ActivityUpdate.class);
        assertTrue(pedido.getBooleanExtra("Mandatory", false));
        ActivityUpdate update = Robolectric.buildActivity(ActivityUpdate.class, pedido).setup().get();
        TextView texto = update.findViewById(R.id.textViewVerificar);
        espera(() -> texto.getText().toString().equals(update.getString(R.string.update_download_version) + "1.0"));
        assertEquals(View.VISIBLE, update.findViewById(R.id.buttonAtualizar).getVisibility());

        // a mandatory update goes on to the installer by itself, half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent instala = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, instala.getAction());
        assertEquals("application/vnd.android.package-archive", instala.getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "download/app.apk");
        assertEquals(apk.getAbsolutePath(), instala.getData().getPath().replace("//", "/"));
        assertEquals(new File("target/resources.ap_").length(), apk.length());
    }

    @Test
    public void withTheBackOfficeDownTheUpdateScreenReportsTheFailure() {
        retaguarda.servidor.para();
        ActivityUpdate update = Robolectric.buildActivity(ActivityUpdate.class).setup().get();
        TextView texto = update.findViewById(R.id.textViewVerificar);
        espera(() -> texto.getText().toString().equals(update.getString(R.string.update_error_sync)));
        assertEquals(View.INVISIBLE, update.findViewById(R.id.buttonAtualizar).getVisibility());
        assertTrue(update.findViewById(R.id.buttonVerificar).isEnabled());
    }
}
