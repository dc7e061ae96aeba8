package br.com.obdezo.mpro;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

class StreamManager {

    /**
     * Returns whatever a single read delivers, up to 1024 bytes, so one TLV message may arrive
     * split or merged. At end of stream an EOFException is thrown.
     */
    byte[] get(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int readSize = inputStream.read(buffer);
        if (readSize < 0) {
            throw new EOFException();
        }

        baos.write(buffer, 0, readSize);

        return baos.toByteArray();
    }
}
