package com.bralarex.sdk.barcodeprinter.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * General utility
 */
public final class Utils {

    /**
     * True when the string is null or has no characters.
     */
    public static boolean isNullOrEmpty(String str) {
        return null == str || str.isEmpty();
    }

    /**
     * Reads a whole file.
     *
     * @param file the file
     * @return its bytes
     * @throws IOException when the file cannot be read
     */
    public static byte[] read(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
