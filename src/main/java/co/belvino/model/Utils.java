package co.belvino.model;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Helpers of the models' parcel form: the shared Gson (default rules) and the gzip of its JSON.
 */
public class Utils {
    private static final Gson GSON = new Gson();

    /**
     * The Gson both ends of a parcel use; Gson is thread-safe, so one instance is shared.
     */
    public static Gson getGsonObject() {
        return GSON;
    }

    /**
     * The UTF-8 bytes of the string, gzipped.
     */
    public static byte[] compress(String string) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(string.length() / 2 + 32);
        GZIPOutputStream gzip = new GZIPOutputStream(bos);
        try {
            gzip.write(string.getBytes(StandardCharsets.UTF_8));
        } finally {
            gzip.close();
        }
        return bos.toByteArray();
    }

    /**
     * The string that compress turned into these bytes.
     */
    public static String decompress(byte[] compressed) throws IOException {
        InputStream gis = new GZIPInputStream(new ByteArrayInputStream(compressed));
        ByteArrayOutputStream bos = new ByteArrayOutputStream(compressed.length * 4);
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = gis.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
        } finally {
            gis.close();
        }
        return new String(bos.toByteArray(), StandardCharsets.UTF_8);
    }
}
