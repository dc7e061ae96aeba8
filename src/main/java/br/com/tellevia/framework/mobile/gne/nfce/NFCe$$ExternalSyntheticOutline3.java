package br.com.tellevia.framework.mobile.gne.nfce;

public final /* synthetic */ class NFCe$$ExternalSyntheticOutline3 {
    /**
     * Appends the value formatted by fnFormatarValor with mask str, then returns the builder's
     * whole text.
     */
    public static /* synthetic */ String m(double d, NFCe nFCe, String str, StringBuilder sb) {
        sb.append(nFCe.fnFormatarValor(str, Double.valueOf(d)));
        return sb.toString();
    }
}
