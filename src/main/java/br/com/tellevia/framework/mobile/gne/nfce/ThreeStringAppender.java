package br.com.tellevia.framework.mobile.gne.nfce;

public final class ThreeStringAppender {
    /**
     * Appends the three strings in argument order; nothing is returned.
     */
    public static void appendThree(StringBuffer stringBuffer, String first, String second, String third) {
        stringBuffer.append(first);
        stringBuffer.append(second);
        stringBuffer.append(third);
    }
}
