/*
 * File and stream helpers that log failures through Logger2 and return a result instead of
 * throwing, except readLine, which passes read errors on. copyFile opens both files and hands them
 * to copyStream, which closes the streams it is given.
 */
package br.com.quaneren.posmp_api.util;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import br.com.quaneren.posmp_api.log.Logger2;

public class IoUtils {
    /**
     * Reads chars until a newline, a carriage return, end of stream or maxLength chars; the
     * terminator is consumed and not returned. It returns null only at end of stream when nothing
     * was read, and an empty line gives "", so CRLF input also yields an extra "" after each line.
     */
    public static String readLine(BufferedReader br, int maxLength) throws IOException {
        StringBuilder sb = new StringBuilder(maxLength);
        int c = -1;

        while (sb.length() < maxLength) {
            c = br.read();
            if ( c == -1 ||
                    c == '\n' ||
                    c == '\r' ) {
                break;
            }

            sb.append((char) c);
        }

        if ( sb.length() > 0 )
            return sb.toString();

        if ( c == -1 ) return null;

        return "";
    }

    public static boolean copyFile(@NonNull File src, @NonNull File dst){
        InputStream fis = null;
        OutputStream fos = null;

        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dst);
            return copyStream(fis, fos);
        } catch (Exception e){
            Logger2.logException(e);
        }finally{
            // copyStream closes both streams, but these closes cover the case where opening dst
            // throws after src was opened.
            closeQuietly(fis);
            closeQuietly(fos);
        }
        return false;
    }

    public static boolean copyStream(@NonNull InputStream is, @NonNull OutputStream os){
        try {
            final int BUFFER_SIZE = 1024 * 50;
            byte[] buf = new byte[BUFFER_SIZE];
            int len;
            // The copy ends when read returns 0 or -1.
            while( (len=is.read(buf)) > 0 )
            {
                os.write(buf,0,len);
            }
            return true;

        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
        return false;
    }

    public static boolean closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                Logger2.logException(e);
            }
        }
        // Returns false whether or not the close succeeded.
        return  false;
    }
}
