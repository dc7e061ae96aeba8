package jaldebex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    @Test
    public void aNameWithoutADotIsWrittenAsThatFile() {
        Context contexto = RuntimeEnvironment.getApplication();
        FileUtils.context = contexto;
        shadowOf(contexto.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(contexto.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Files.getContentUri("external") + "/1"), new ByteArrayOutputStream());

        assertTrue(FileUtils.writeFile("JaldeBexFW/DocPendentes/Erro/LEIAME", "a".getBytes()));
        ContentValues criado = shadowOf(contexto.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("LEIAME", criado.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("Documents/JaldeBexFW/DocPendentes/Erro/", criado.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
    }

    @Test
    public void aFolderPathCreatesItsLastFolderOnTheLegacyPath() {
        Context contexto = RuntimeEnvironment.getApplication();
        FileUtils.context = contexto;

        assertTrue(FileUtils.writeLegacyFile(new String[]{"JaldeBexFW", "DocPendentes", "Erro"}, "._temp_1.tmp", null, false, true));
        assertTrue(new File(contexto.getFilesDir(), "JaldeBexFW/DocPendentes/Erro").isDirectory());
    }

    @Test
    public void aStoredFileIsFoundInAFolderGivenWithoutTrailingSlash() {
        FileUtils.context = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(MediaStoreComArquivo.class).create(MediaStore.AUTHORITY);

        assertTrue(FileUtils.fileExists("JaldeBexFW/DocPendentes", "cache_ncm"));
    }

    /** Answers as MediaStore does for one file kept at Documents/JaldeBexFW/DocPendentes/cache_ncm. */
    public static class MediaStoreComArquivo extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor linhas = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            if (Arrays.asList(selectionArgs).equals(Arrays.asList("cache_ncm", "Documents/JaldeBexFW/DocPendentes/")))
                linhas.addRow(new Object[]{1L});
            return linhas;
        }

        @Override
        public boolean onCreate() { return true; }

        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void aMovedFileKeepsItsBytesAsTheyAre() {
        Context contexto = RuntimeEnvironment.getApplication();
        FileUtils.context = contexto;
        Uri origem = Uri.parse("content://media/external/file/7");
        byte[] xml = {'<', 'a', '>', '\r', '\n', (byte) 0xE7, '<', '/', 'a', '>'};
        shadowOf(contexto.getContentResolver()).registerInputStreamSupplier(origem, () -> new ByteArrayInputStream(xml));
        ByteArrayOutputStream gravado = new ByteArrayOutputStream();
        shadowOf(contexto.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(contexto.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Files.getContentUri("external") + "/1"), gravado);

        FileUtils.moveToFolder(origem, "JaldeBexFW/DocPendentes/Erro");
        assertArrayEquals(new byte[]{'<', 'a', '>', '\r', '\n', (byte) 0xE7, '<', '/', 'a', '>', '\n'}, gravado.toByteArray());
    }
}
