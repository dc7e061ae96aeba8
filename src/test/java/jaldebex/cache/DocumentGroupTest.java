package jaldebex.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import jaldebex.document.FileDocument;
import jaldebex.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DocumentGroupTest {

    @Test
    public void aPendingFileNotYetListedIsFoundAfterTheReload() throws Exception {
        Context contexto = RuntimeEnvironment.getApplication();
        FileUtils.context = contexto;
        File pasta = new File(contexto.getFilesDir(), "JaldeBexFW/DocPendentes");
        pasta.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pasta, "nota1.xml"))) {
            out.write("<nota>1</nota>".getBytes());
        }

        FileDocument doc = new DocumentGroup().findEntry("nota1.xml");

        assertNotNull(doc);
        assertEquals("<nota>1</nota>", doc.readText());
    }
}
