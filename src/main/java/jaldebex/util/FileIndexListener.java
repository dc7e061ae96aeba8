/*
 * Runs after the media scanner finishes indexing a file. It looks that file up by display name in
 * the external MediaStore Files table and hands its content URI to the callback, or null when the
 * query yields no cursor or no row. It reads the resolver from the static FileUtils.context, which
 * must already be set when the scan completes.
 */
package jaldebex.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

public final class FileIndexListener implements MediaScannerConnection.OnScanCompletedListener
{
  public final String nomeArquivo;
  public final FileUtils.UriCallback callback;

  public FileIndexListener(String nomeArquivo, FileUtils.UriCallback callback)
  {
    this.nomeArquivo = nomeArquivo;
    this.callback = callback;
  }

  @Override
  public final void onScanCompleted(String path, Uri uri)
  {
    Log.d("ArquivoUtils", "Arquivo indexado: " + uri);

    // The path and uri passed in by the scanner are only logged. The lookup is by name alone, so
    // if several files share the name, the first row the cursor returns wins.
    Uri arquivos = MediaStore.Files.getContentUri("external");
    String filtro = MediaStore.Files.FileColumns.DISPLAY_NAME + "=?";
    String[] argumentos = {nomeArquivo};

    ContentResolver resolver = FileUtils.context.getContentResolver();
    Cursor c = resolver.query(arquivos, null, filtro, argumentos, null);

    if(c != null)
    {
      try
      {
        // The finally block closes the cursor on this success path too. The early return keeps the
        // callback from also receiving null.
        if(c.moveToNext())
        {
          long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
          Uri contentUri = ContentUris.withAppendedId(arquivos, id);

          callback.accept(contentUri);

          return;
        }
      }
      finally
      {
        c.close();
      }
    }

    callback.accept(null);
  }
}
