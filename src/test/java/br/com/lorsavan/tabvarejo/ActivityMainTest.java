package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;

import java.io.File;
import java.security.SecureRandom;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.licensing.ActivityLicensing;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    /**
     * A new install, started as the launcher starts it with the permissions the manifest asks for
     * granted: ActivityMain creates and seeds the database, finds no licence for this terminal and
     * opens the licensing screen.
     */
    @Test
    public void freshInstallSeedsTheDatabaseAndEndsOnLicensing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BackGroundTask);
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(
                pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // a device has an Android id from its first boot (Robolectric's is unset)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                String.format("%016x", new SecureRandom().nextLong()));
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivityMain.class.getName(), launch.getComponent().getClassName());

        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActivityLicensing.class.getName(), next.getComponent().getClassName());

        assertTrue(new File(DBAdapter.caminhoBanco()).exists());
        DBAdapter db = new DBAdapter(app).open();
        try {
            assertEquals("ADMINISTRADOR,OPERADOR", colunas(db.execSQLQuery("select perf_nome from perfil order by _id")));
            assertEquals("ADMINISTRADOR", colunas(db.execSQLQuery("select usua_nome from usuario")));
            assertEquals("CONSUMIDOR FINAL", colunas(db.execSQLQuery("select cli_nome from cliente")));
        } finally {
            db.close();
        }
    }

    private static String colunas(Cursor c) {
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(sb.length() > 0 ? "," : "").append(c.getString(0));
        }
        c.close();
        return sb.toString();
    }
}
