package br.com.tellevia.framework.mobile.gne.nfce;

public final /* synthetic */ class NFCe$$ExternalSyntheticOutline0 {
    /**
     * Computes d times d2, plus d3, minus d4; for example 2 * 3 + 4 - 1 = 9.
     */
    public static /* synthetic */ double m(double d, double d2, double d3, double d4) {
        return (d * d2) + d3 - d4;
    }
}
