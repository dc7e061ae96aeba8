package br.com.tellevia.framework.mobile.gne.nfce;

public final class ProductPlusMinus {
    /**
     * Computes factor times multiplier, plus addend, minus subtrahend; for example 2 * 3 + 4 - 1 = 9.
     */
    public static double productPlusMinus(double factor, double multiplier, double addend, double subtrahend) {
        return (factor * multiplier) + addend - subtrahend;
    }
}
