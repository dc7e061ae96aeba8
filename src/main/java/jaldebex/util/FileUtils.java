package jaldebex.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Utilitário central para manipulação de arquivos.
 * Compatível com versões antigas e novas do Android.
 */
public final class FileUtils {
    /**
     * This must be set before any method is used. Most methods return false, null or empty when it
     * is null, but writeTextToUri, writeLegacyFile and zipUriToBytes dereference it directly.
     */
    public static Context context;

    /**
     * Callback que recebe a Uri encontrada (ou null).
     */
    public interface UriCallback {
        void accept(Uri uri);
    }

    /**
     * Writes text content to the specified URI in content resolver
     *
     * @param uri  uri
     * @param text texto
     * @return true for success; false otherwise
     */
    public static boolean writeTextToUri(Uri uri, String text) {
        boolean success = false;
        try {
            // The "wa" mode appends to existing content rather than truncating it.
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri, "wa");
            if (outputStream != null) {
                // The writer uses the platform default charset.
                OutputStreamWriter writer = new OutputStreamWriter(outputStream);
                writer.write(text);
                writer.flush();
                writer.close();
                success = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Move um arquivo para outra pasta.
     *
     * @param uri        URI do arquivo de origem
     * @param destFolder Caminho da pasta destino
     * @return true se movido com sucesso
     */
    public static boolean moveToFolder(Uri uri, String destFolder) {
        try {
            UriInfo info = new UriInfo(uri);
            fillFileInfo(info);

            String path = destFolder + "/";
            if (destFolder.endsWith("/")) path = destFolder;
            path += info.name;

            // The source bytes are copied as they are, and writeFile appends them to any file of
            // the same name already in the destination, so neither file's content is lost.
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) data.write(buffer, 0, len);
            }
            boolean result = writeFile(path, data.toByteArray());
            // The source is deleted only after the write succeeds, so a failed copy leaves the
            // original untouched.
            return result ? deleteUri(uri) : false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Busca um arquivo no MediaStore por nome e caminho relativo.
     * Se não encontrado, tenta indexar o arquivo físico correspondente.
     *
     * @param resolver    Resolver
     * @param name        Nome do arquivo
     * @param relativPath Caminho relativo (ex: "/pasta/")
     * @return Uri ou null se não encontrado
     */
    public static Uri findInMediaStore(ContentResolver resolver, String name, String relativPath) {
        Uri result = null;
        // MediaStore stores RELATIVE_PATH with a trailing "/", so an exact "=?" match needs one
        // here.
        if (!relativPath.endsWith("/"))
            relativPath = StringConcat.concat(relativPath, "/");
        Uri collection = MediaStore.Files.getContentUri("external"); // mais compatível
        String selection = MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " +
                MediaStore.MediaColumns.RELATIVE_PATH + "=?";
        String[] selectionArgs = new String[]{name, StringConcat.concat("Documents", relativPath)};
        Cursor cursor = resolver.query(collection, null, selection, selectionArgs, null);
        if (cursor != null) {
            // The fallback runs only when the query finds no row. MediaScannerConnection.scanFile
            // is asynchronous, so a file indexed here is not returned by this call; the callback
            // only logs the result.
            if (!cursor.moveToFirst()) {
                // relativPath always starts and ends with "/" here. For example, "/a/" and "x.txt"
                // give "Documents/a/x.txt".
                String path = "Documents" + relativPath + name;
                UriCallback callback = (uri) -> {
                    Log.d("ArquivoEncontrado", uri != null ? StringBuilders.startBuilder("URI: ").append(uri.toString()).toString() : "Arquivo não encontrado no MediaStore.");
                };
                if (context != null && path != null && !path.trim().isEmpty()) {
                    String[] parts = path.replace("\\", "/").split("/");
                    if (parts.length != 0) {
                        String fileName = parts[parts.length - 1];
                        StringBuilder folderBuilder = new StringBuilder();
                        for (int i = 0; i < parts.length - 1; i++) {
                            folderBuilder.append(parts[i]);
                            folderBuilder.append("/");
                        }
                        String folder = folderBuilder.toString();
                        // The leading "Documents" segment is resolved under the Documents public
                        // directory, so the final file lies at Documents/Documents/... relative to
                        // external storage.
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                                StringConcat.concat(folder, fileName));
                        if (!file.exists()) {
                            Log.d("ArquivoUtils", StringBuilders.startBuilder("Arquivo não existe fisicamente: ").append(file.getAbsolutePath()).toString());
                            callback.accept(null);
                        } else {
                            Log.d("ArquivoUtils", StringBuilders.startBuilder("Arquivo existe fisicamente: ").append(file.getAbsolutePath()).toString());
                            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                                    new FileIndexListener(fileName, callback));
                        }
                    } else {
                        callback.accept(null);
                    }
                } else {
                    callback.accept(null);
                }
            }
        }
        // The result comes only from the original query cursor. A row that the scan triggered
        // above is not visible until a later call.
        if (cursor != null && cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
            long id = cursor.getLong(idColumn);
            cursor.close();
            result = ContentUris.withAppendedId(collection, id);
        }
        return result;
    }

    /**
     * Deleta o arquivo a partir de Uri
     *
     * @param uri uri
     */
    public static boolean deleteUri(Uri uri) {
        if (context != null && uri != null)
            try {
                int r = context.getContentResolver().delete(uri, null, null);
                return r > 0;
            } catch (Exception e) {
                Log.e("InfoArquivo", StringBuilders.startBuilder("Erro ao remover o arquivo: ").append(e.getMessage()).toString());
            }
        return false;
    }

    /**
     * Grava bytes em uma URI, substituindo o conteúdo existente.
     */
    public static boolean writeBytesToUri(ContentResolver resolver, Uri uri, byte[] contentBytes) {
        try (OutputStream out = resolver.openOutputStream(uri, "rwt")) {
            try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out))) {
                // The bytes are decoded with the default charset and re-encoded, so non-text data
                // may not survive unchanged.
                writer.write(new String(contentBytes));
            }
            return true;
        } catch (Exception e) {
            System.out.println(StringBuilders.startBuilder("[ERROR] ao escrever: ").append(e.getMessage()).toString());
            return false;
        }
    }

    /**
     * Append bytes to file (creates if not exists)
     * Has MediaScan
     *
     * @param file     file
     * @param contents data
     * @return true for success; false otherwise
     */
    public static boolean appendBytes(File file, byte[] contents) {
        // Opening the stream in append mode creates the file when it is missing. The scan lets
        // MediaStore pick up the new size.
        try (FileOutputStream fos = new FileOutputStream(file, true)) { // true = append
            fos.write(contents);
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{file.getAbsolutePath()},
                    null,
                    null
            );
            return true;
        } catch (Exception e) {
            System.out.println(StringBuilders.startBuilder("[ERROR] ao escrever arquivo: ").append(e.getMessage()).toString());
            return false;
        }
    }

    /**
     * Reads the file name and text content based on Uri
     *
     * @param info data
     */
    public static void fillFileInfo(UriInfo info) {
        // If context or the URI is null, name and type are left unchanged, and callers such as
        // moveToFolder then see null fields.
        if (context == null || info.uri == null) return;

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;

        try {
            cursor = resolver.query(info.uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex != -1) {
                    info.name = cursor.getString(nameIndex);
                }

                int pathIndex = cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH);
                if (pathIndex != -1) {
                    String relativePath = cursor.getString(pathIndex);
                    if (relativePath != null) {
                        // The relative path and the formatted date are computed but not stored in
                        // info.
                        relativePath = relativePath.replaceFirst("^Documents/", "");
                        if (relativePath.endsWith("/")) {
                            relativePath = relativePath.substring(0, relativePath.length() - 1);
                        }
                    }
                }

                int dateIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
                if (dateIndex != -1) {
                    long seconds = cursor.getLong(dateIndex);
                    // DATE_MODIFIED is in seconds. For example, 1 700 000 000 s becomes 1 700 000
                    // 000 000 ms.
                    long millis = seconds * 1000L;
                    Date date = new Date(millis);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
                    sdf.format(date);
                }
            }
        } catch (Exception e) {
            System.out.println("[Erro metadados] " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Conteúdo como texto
        try (InputStream is = resolver.openInputStream(info.uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder content = new StringBuilder();
            String line;
            // readLine drops line terminators, and each line is re-added with "\n". CRLF content
            // therefore becomes LF, and a final newline is always present.
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            info.type = content.toString();
        } catch (Exception e) {
            System.out.println(StringBuilders.startBuilder("[Erro conteúdo] ").append(e.getMessage()).toString());
            // On a read failure, type holds this placeholder message instead of content.
            info.type = "(Conteúdo não legível como texto)";
        }
    }

    /**
     * Verifica se um arquivo existe no MediaStore ou no armazenamento interno.
     *
     * @param folder   Caminho relativo da pasta.
     * @param fileName Nome do arquivo.
     * @return true se o arquivo existir, false caso contrário.
     */
    public static boolean fileExists(String folder, String fileName) {
        boolean result = false;
        if (context != null && folder != null && fileName != null) {
            // Only one leading "/" is removed and a trailing "/" is added when missing, so that the
            // result matches RELATIVE_PATH, which has no leading slash and ends with "/".
            String cleanFolder = folder.replaceFirst("^/", "");
            if (!cleanFolder.endsWith("/")) {
                cleanFolder = StringConcat.concat(cleanFolder, "/");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    Uri collection = MediaStore.Files.getContentUri("external");
                    ContentResolver resolver = context.getContentResolver();
                    String selection = MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " +
                            MediaStore.MediaColumns.RELATIVE_PATH + "=?";
                    String[] selectionArgs = {fileName, "Documents/" + cleanFolder};
                    try (Cursor cursor = resolver.query(collection, null, selection, selectionArgs, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            result = true;
                        }
                    }
                    // On Q and above, a successful query is final, even when it finds nothing. The
                    // file fallbacks run only if the query threw.
                    return result;
                } catch (Exception e) {
                }
            }
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    && ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                File publicDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), cleanFolder);
                return new File(publicDir, fileName).exists();
            } else {
                try {
                    File internalDir = context.getFilesDir();
                    // Empty segments from doubled slashes become empty child names, which File
                    // joins without adding an extra level.
                    for (String part : cleanFolder.split("/")) {
                        internalDir = new File(internalDir, part);
                    }
                    return new File(internalDir, fileName).exists();
                } catch (Exception e) {
                    System.out.println(StringBuilders.startBuilder("[Interno] Erro: ").append(e.getMessage()).toString());
                }
            }
        }
        return false;
    }

    /**
     * Lista todos os arquivos de uma determinada pasta (não subpastas).
     *
     * @param folder Caminho relativo da pasta.
     * @return Lista de Uri dos arquivos, ou null se não houver nenhum.
     */
    public static List<Uri> listFiles(String folder) {
        List<Uri> uris = new ArrayList<>();
        // A blank folder returns null at once rather than listing the Documents root.
        if (context != null && folder != null && !folder.trim().isEmpty()) {
            String cleanFolder = folder.replaceFirst("^/", "");
            if (!cleanFolder.endsWith("/")) {
                cleanFolder = StringConcat.concat(cleanFolder, "/");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    Uri collection = MediaStore.Files.getContentUri("external");
                    ContentResolver resolver = context.getContentResolver();
                    String selection = MediaStore.MediaColumns.RELATIVE_PATH + "=?";
                    String[] selectionArgs = {"Documents/" + cleanFolder};
                    try (Cursor cursor = resolver.query(collection, null, selection, selectionArgs, null)) {
                        if (cursor != null) {
                            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                            while (cursor.moveToNext()) {
                                long id = cursor.getLong(idColumn);
                                Uri uri = ContentUris.withAppendedId(collection, id);
                                uris.add(uri);
                            }
                        }
                    }
                } catch (Exception e) {
                    System.out.println(StringBuilders.startBuilder("[MediaStore] Erro: ").append(e.getMessage()).toString());
                }
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                    Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) &&
                    ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                File publicDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), cleanFolder);
                if (publicDir.exists() && publicDir.isDirectory()) {
                    File[] files = publicDir.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            if (f.isFile()) uris.add(Uri.fromFile(f));
                        }
                    }
                }
            }
            // Internal storage is searched only when the earlier sources found nothing, so results
            // are never mixed across stores.
            if (uris.isEmpty()) {
                try {
                    File internalDir = context.getFilesDir();
                    for (String part : cleanFolder.split("/")) {
                        internalDir = new File(internalDir, part);
                    }
                    if (internalDir.exists() && internalDir.isDirectory()) {
                        File[] files = internalDir.listFiles();
                        if (files != null) {
                            for (File f : files) {
                                if (f.isFile()) uris.add(Uri.fromFile(f));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        // The method returns null instead of an empty list, so callers must check for null.
        // listFilesOlderThan returns an empty list instead.
        return uris.isEmpty() ? null : uris;
    }

    /**
     * Lista todos os arquivos de uma pasta cuja última modificação seja anterior a um número de dias.
     *
     * @param folder Caminho da pasta.
     * @param days   Número de dias para considerar como "antigo".
     * @return Lista de Uri dos arquivos antigos.
     */
    public static List<Uri> listFilesOlderThan(String folder, int days) {
        List<Uri> uris = new ArrayList<>();
        // folder must not be null here, because it is dereferenced before any null check. A days
        // value of zero or less yields an empty list.
        if (context == null || folder.trim().isEmpty() || days <= 0) return uris;
        String cleanFolder = folder.replaceFirst("^/", "");
        if (!cleanFolder.endsWith("/")) {
            cleanFolder = StringConcat.concat(cleanFolder, "/");
        }
        // days is widened to long before multiplying so large values do not overflow int. For
        // example, 30 days is 2 592 000 000 ms, which exceeds Integer.MAX_VALUE.
        long threshold = System.currentTimeMillis() - ((long) days * 24 * 60 * 60 * 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Uri collection = MediaStore.Files.getContentUri("external");
                ContentResolver resolver = context.getContentResolver();
                String selection = MediaStore.MediaColumns.RELATIVE_PATH + "=? AND " +
                        MediaStore.MediaColumns.DATE_MODIFIED + "<?";
                String[] selectionArgs = {
                        "Documents/" + cleanFolder,
                        String.valueOf(threshold / 1000)
                };
                try (Cursor cursor = resolver.query(collection, null, selection, selectionArgs, null)) {
                    if (cursor != null) {
                        int idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idColumn);
                            Uri uri = ContentUris.withAppendedId(collection, id);
                            uris.add(uri);
                        }
                    }
                }
            } catch (Exception e) {
                System.out.println(StringBuilders.startBuilder("[MediaStore] Erro: ").append(e.getMessage()).toString());
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) &&
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            File publicDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), cleanFolder);
            if (publicDir.exists() && publicDir.isDirectory()) {
                File[] files = publicDir.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.isFile() && f.lastModified() < threshold) {
                            uris.add(Uri.fromFile(f));
                        }
                    }
                }
            }
        }
        if (uris.isEmpty()) {
            try {
                File internalDir = context.getFilesDir();
                for (String part : cleanFolder.split("/")) {
                    internalDir = new File(internalDir, part);
                }
                if (internalDir.exists() && internalDir.isDirectory()) {
                    File[] files = internalDir.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            if (f.isFile() && f.lastModified() < threshold) {
                                uris.add(Uri.fromFile(f));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                System.out.println(StringBuilders.startBuilder("[Interno] Erro: ").append(e.getMessage()).toString());
            }
        }
        return uris;
    }

    /**
     * path holds the full split path, including its last element. When hasFile is true the loop
     * stops one element short, as the last element is the file name; otherwise it is the last folder.
     * internal selects getFilesDir; otherwise the public Documents folder is used.
     */
    public static boolean writeLegacyFile(String[] path, String fileName, byte[] contentBytes, boolean hasFile, boolean internal) {
        File parentDir = internal ? context.getFilesDir() : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "");
        boolean valid = true;
        // Pasta
        for (int i = 0; i < (hasFile ? path.length - 1 : path.length); i++) {
            parentDir = new File(parentDir, path[i]);
            if (!parentDir.exists()) {
                if (parentDir.mkdirs()) {
                } else {
                    // If a folder cannot be created, the write is abandoned without trying to
                    // create the file.
                    parentDir = null;
                    valid = false;
                    break;
                }
            }
        }
        if (valid) {
            File file = new File(parentDir, fileName);
            try {
                boolean success = true;
                if (!file.exists()) {
                    if (file.createNewFile()) {
                    } else {
                        success = false;
                    }
                }
                if (success && contentBytes != null) {
                    // Content is appended and never overwritten on the legacy path, and the append
                    // result is not checked here.
                    appendBytes(file, contentBytes);
                }
                if (!hasFile) {
                    file.delete();
                }
                // If createNewFile reported false, the write still counts as successful when the
                // file now exists.
                return success || file.exists();
            } catch (Exception e) {
                System.out.println(StringBuilders.startBuilder("[ERROR] ").append(e.getMessage()).toString());
            }
        }
        return false;
    }

    /**
     * Universal function to write to the file.
     * If the file does not exist, it will be created; otherwise, it will be updated.
     * If 'contentBytes' is null and the path does not contain a filename, it should be considered a folder.
     *
     * @param path         Caminho do arquivo ou da pasta
     * @param contentBytes Dados
     * @return true if ok; false otherwise
     */
    public static boolean writeFile(String path, byte[] contentBytes) {
        if (context == null || path == null || path.trim().isEmpty()) return false;
        path = path.replace("\\", "/");
        String[] parts = path.split("/");
        // Ultimo item é nome do arquivo
        if (parts.length == 0) return false;
        String fileName;
        // With no content, a last segment with no dot counts as a folder. For example,
        // "notas/2024" names a folder and "notas/a.txt" names a file. A name such as "v1.2" with no
        // extension still counts as a file, and so does "notas/LEIAME" when there is content to write.
        boolean hasFile = parts[parts.length - 1].contains(".") || (contentBytes != null && !path.endsWith("/"));
        if (hasFile) fileName = parts[parts.length - 1];
        else fileName = StringBuilders.startBuilder("._temp_").append(System.currentTimeMillis()).append(".tmp").toString();
        // Pasta (path)
        StringBuilder pathBuilder = new StringBuilder();
        // Only folder segments go into the relative path. For example, "a/b/c.txt" gives "/a/b/".
        // A leading "/" yields an empty first segment, so "/a/x.txt" gives "//a/".
        for (int i = 0; i < (hasFile ? parts.length - 1 : parts.length); i++) {
            pathBuilder.append("/").append(parts[i]);
        }
        if (!pathBuilder.toString().endsWith("/")) pathBuilder.append("/");
        ContentResolver resolver = context.getContentResolver();
        // Determina o mime
        String mimeType = "application/octet-stream";
        // With no dot the whole name is taken as the extension, which leads to the octet-stream
        // default. The placeholder ".tmp" also maps to octet-stream.
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
        switch (extension) {
            case "zip":
                mimeType = "application/zip";
                break;
            case "pdf":
                mimeType = "application/pdf";
                break;
            case "txt":
                mimeType = "text/plain";
                break;
            case "csv":
                mimeType = "text/csv";
                break;
            case "json":
                mimeType = "application/json";
                break;
            case "html":
                mimeType = "text/html";
                break;
            case "xml":
                mimeType = "application/xml";
                break;
        }
        // Compatibilidade
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Uri collection = MediaStore.Files.getContentUri("external");
                // Looking the file up first lets an existing entry be reused for appending,
                // instead of inserting a duplicate display name into the same folder.
                Uri uri = findInMediaStore(resolver, fileName, pathBuilder.toString());
                if (uri == null) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    // RELATIVE_PATH is stored under Documents. For example, "/a/b/" becomes
                    // "Documents/a/b/", which is the same form that findInMediaStore and the list
                    // methods query.
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Documents" + pathBuilder);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                    uri = resolver.insert(collection, values);
                }
                if (uri != null) {
                    // Grava
                    if (contentBytes != null) {
                        // The bytes are appended as they are ("wa") after whatever the URI already
                        // holds, plus one trailing newline, so repeated calls accumulate lines.
                        // For example, existing "a\n" plus bytes "b" gives "a\nb\n".
                        try (OutputStream out = resolver.openOutputStream(uri, "wa")) {
                            out.write(contentBytes);
                            out.write('\n');
                        }
                        return true;
                    } else {
                        // Se não tem extensão, o path é uma pasta e o fileName é arquivo temporário
                        if (!hasFile) {
                            // The temporary placeholder is removed only when the path was a
                            // folder. A named file created with null content stays as an empty
                            // file.
                            resolver.delete(uri, null, null);
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
                System.out.println(StringBuilders.startBuilder("[ERROR] Android Q+: ").append(e.getMessage()).toString());
            }
        }
        // Armazenamento externo (legado) ou, em último caso, interno da Aplicação
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (writeLegacyFile(parts, fileName, contentBytes, hasFile, false)) return true;
            }
        }
        // App-internal storage is the last resort. It needs no permission, so it is tried whenever
        // the external write is skipped or fails.
        return writeLegacyFile(parts, fileName, contentBytes, hasFile, true);
    }

    /**
     * Lê o conteúdo de uma URI como texto.
     */
    public static String readUriText(ContentResolver resolver, Uri uri) {
        StringBuilder content = new StringBuilder();
        try (InputStream is = resolver.openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
        } catch (Exception e) {
        }
        return content.toString();
    }

    /**
     * Cria o arquivo (ou a pasta) indicado no caminho, sem gravar conteúdo.
     * Usa a estratégia adequada para a versão do Android.
     */
    public static boolean createFile(String path) {
        // null content means nothing is written. A name without a dot creates only the folder.
        return writeFile(path, null);
    }

    /**
     * Compacta o conteúdo da URI em um ZIP com uma única entrada.
     *
     * @return bytes do ZIP, ou null em caso de falha
     */
    public static byte[] zipUriToBytes(Uri uri, String entryName) {
        // The result stays null on any exception, including a failed open or a failed entry.
        byte[] result = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (ZipOutputStream zipOut = new ZipOutputStream(baos)) {
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                if (inputStream == null) {
                    return null;
                }
                ZipEntry zipEntry = new ZipEntry(entryName);
                zipOut.putNextEntry(zipEntry);
                byte[] buffer = new byte[4096];
                int len;
                // Since read returns -1 at end of stream, the loop ends there. It would also stop
                // on a zero-length read, which blocking streams do not return for a non-empty
                // buffer.
                while ((len = inputStream.read(buffer)) > 0) {
                    zipOut.write(buffer, 0, len);
                }
                zipOut.closeEntry();
                // finish writes the central directory before the bytes are taken. Without it, the
                // array would not yet form a complete ZIP.
                zipOut.finish();
                result = baos.toByteArray();
            }
        } catch (Exception e) {
        }
        return result;
    }
}
