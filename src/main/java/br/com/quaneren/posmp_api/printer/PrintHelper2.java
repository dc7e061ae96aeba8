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
    public static IPrinter2 printData(IPrinter2 printer, byte[] bytes) throws RemoteException {
        InputStream inputStream = new ByteArrayInputStream(bytes);
        // decodeStream returns null for undecodable bytes. printBitmap then throws, and nothing is
        // printed.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        return printBitmap(printer, bitmap);
    }

    // Sends the bitmap to the printer as a series of raw chunks.
    public static IPrinter2 printBitmap(IPrinter2 printer, Bitmap bitmap) throws RemoteException {
        try {
            List<byte[]> list = BitmapSplitter.toPngChunks(bitmap);
            // Clears inverse mode first so that earlier settings do not turn the chunks into
            // negative prints.
            printer.setInverse(0);
            for (byte[] bytes : list) {
                // Chunks are sent in list order; a failure stops the rest and is thrown to the caller.
                printer.printRaw(1, bytes);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RemoteException(e.toString());
        }
        // Returns the same printer only when every chunk was sent; a failure is thrown instead.
        return printer;
    }
}
