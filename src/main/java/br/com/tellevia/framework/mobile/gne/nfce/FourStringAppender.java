package br.com.tellevia.framework.mobile.gne.nfce;

public final class FourStringAppender {
    /**
     * Appends the four strings in argument order and returns the same buffer, so calls can be
     * chained.
     */
    public static StringBuffer appendFour(StringBuffer stringBuffer, String first, String second, String third, String fourth) {
        stringBuffer.append(first);
        stringBuffer.append(second);
        stringBuffer.append(third);
        stringBuffer.append(fourth);
        return stringBuffer;
    }
}
