package jalrarix.sdk4.libbasebinder;

/**
 * Hexadecimal text of byte arrays.
 */
public class HEX {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HEX() {
    }

    /** Two upper-case digits a byte, in order: {0x0A, (byte) 0xFF} gives "0AFF". */
    public static String bytesToHex(byte[] bytes) {
        char[] text = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            text[2 * i] = DIGITS[(bytes[i] >> 4) & 0x0F];
            text[2 * i + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(text);
    }
}
