package co.belvino.os.util;

/**
 * String tests of the settings read from the store and business attributes.
 */
public class StringUtil {

    /**
     * "true", "yes" or "1" (any case, blanks around ignored) are true; anything else, null too, is false.
     */
    public static boolean isStringValueTrue(String value) {
        if (value == null) return false;
        String v = value.trim();
        return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes") || v.equals("1");
    }

    /**
     * True when the string has a character other than blanks.
     */
    public static boolean notEmpty(String value) {
        return value != null && value.trim().length() > 0;
    }
}
