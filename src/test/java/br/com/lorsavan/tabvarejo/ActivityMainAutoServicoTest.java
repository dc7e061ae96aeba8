package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipFile;

import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import retaguarda.ServidorRetaguarda;

/**
 * The self-service start (AutoServicoTask) closes the day's cash once per process and backs up
 * the database; the back office is the stand-in (the licence it answers stays refused).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as a device: no wallpaper image in Tab decodes to no bitmap
public class ActivityMainAutoServicoTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorRetaguarda servidor;
    private DBAdapter db;

    @Before
    public void abre() throws Exception {
        servidor = ServidorRetaguarda.inicia(0, new File(pasta.getRoot(), "retaguarda.json"));
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        db = LojaTeste.abre();
        // um processo novo começa sem o encerramento automático feito
        Field hoje = ActivityMain.class.getDeclaredField("sEncerramentoAutoServicoToday");
        hoje.setAccessible(true);
        hoje.set(null, "2021/01/01");
    }

    @After
    public void fecha() {
        LojaTeste.aguardaTarefas();
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        servidor.para();
        db.close();
    }

    @Test
    public void selfServiceStartClosesTheCashAndBacksUpTheDatabase() throws Exception {
        LojaTeste.venda(db, LojaTeste.DINHEIRO, 10.0, LojaTeste.CAFE, 2);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).get();
        main.TIMEOUT_AUTO_SERVICO = 0;

        main.new AutoServicoTask().doInBackground();

        String hoje = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        Cursor c = db.fetchAllUltimosEncerramentos(hoje, hoje);
        assertEquals(1, c.getCount());
        String texto = c.getString(c.getColumnIndexOrThrow("ultenc_detalhe"));
        c.close();
        assertTrue(texto, texto.contains("ENCERRAMENTO DE CAIXA") && texto.matches("(?s).*VENDAS \\(1\\) +10\\.00.*"));
        c = db.fetchMovimentoByUsuario(1);
        assertTrue(c.moveToFirst());
        c.close();

        File tab = new File(Environment.getExternalStorageDirectory(), "Tab");
        assertTrue(new File(tab, "Backup/autobackup" + new SimpleDateFormat("yyMM").format(new Date()) + ".db").isFile());
        File zip = new File(tab, "Backup/" + new SimpleDateFormat("yyyy_MM_dd").format(new Date()) + "_"
                + DBAdapter.CONFIGS.get_cfg_terminal_mac() + "_backup.zip");
        assertTrue(zipPronto(zip));

        // uma vez por processo
        main.new AutoServicoTask().doInBackground();
        c = db.fetchAllUltimosEncerramentos(hoje, hoje);
        assertEquals(1, c.getCount());
        c.close();
    }

    /** The backup task writes the archive in the background: waits until it reads whole. */
    private static boolean zipPronto(File zip) {
        for (int i = 0; i < 40; i++) {
            if (zip.isFile()) {
                try (ZipFile z = new ZipFile(zip)) {
                    if (z.getEntry("tabdb.db") != null) return true;
                } catch (java.io.IOException ainda) {
                    // still being written
                }
            }
            LojaTeste.aguardaTarefas();
        }
        return false;
    }
}
