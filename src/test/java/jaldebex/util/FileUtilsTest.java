package jaldebex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void aZipIsWrittenWithItsBytesAsTheyAre() {
        Context contexto = RuntimeEnvironment.getApplication();
        FileUtils.context = contexto;
        ByteArrayOutputStream gravado = new ByteArrayOutputStream();
        shadowOf(contexto.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(contexto.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Files.getContentUri("external") + "/1"), gravado);
        byte[] zip = {0x50, 0x4B, 0x03, 0x04, (byte) 0xFF, (byte) 0x80, 0x00};

        assertTrue(FileUtils.writeFile("JaldeBexFW/Logs/log1.zip", zip));
        assertArrayEquals(new byte[]{0x50, 0x4B, 0x03, 0x04, (byte) 0xFF, (byte) 0x80, 0x00, '\n'}, gravado.toByteArray());
    }
}
