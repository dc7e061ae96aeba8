package br.com.tellevia.framework.mobile.gne.nfce;

public final class FormattedValueAppender {
    /**
     * Appends the value formatted by fnFormatarValor with the given mask, then returns the
     * builder's whole text.
     */
    public static String appendFormattedValue(double valor, NFCe nFCe, String mascara, StringBuilder sb) {
        sb.append(nFCe.fnFormatarValor(mascara, Double.valueOf(valor)));
        return sb.toString();
    }
}
