package br.com.quaneren.posmp_api.printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import br.com.quaneren.posmp_api.IPrinter2;

/**
 * Prints images through IPrinter2 by splitting them into raw chunks.
 */
public class PrintHelper2 {
    public static IPrinter2 printData(IPrinter2 printer, byte[] bytes) {
        InputStream inputStream = new ByteArrayInputStream(bytes);
        // decodeStream returns null for undecodable bytes. The resulting exception is caught in
        // printBitmap, and nothing is printed.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        return printBitmap(printer, bitmap);
    }

    // Sends the bitmap to the printer as a series of raw chunks.
    public static IPrinter2 printBitmap(IPrinter2 printer, Bitmap bitmap) {
        try {
            List<byte[]> list = BitmapSplitter.toPngChunks(bitmap);
            // Clears inverse mode first so that earlier settings do not turn the chunks into
            // negative prints.
            printer.setInverse(0);
            for (byte[] bytes : list) {
                // Chunks are sent in list order; a failure stops the rest and is only logged.
                printer.printRaw(1, bytes);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns the same printer, even after a failure, so callers cannot detect errors
        // from this return value.
        return printer;
    }
}
