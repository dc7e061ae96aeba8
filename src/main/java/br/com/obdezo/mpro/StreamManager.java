package br.com.obdezo.mpro;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class StreamManager {

    /**
     * Returns whatever a single read delivers, up to 1024 bytes, so one TLV message may arrive
     * split or merged. At end of stream read returns -1 and write throws.
     */
    byte[] get(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int readSize = inputStream.read(buffer);

        baos.write(buffer, 0, readSize);

        return baos.toByteArray();
    }
}
