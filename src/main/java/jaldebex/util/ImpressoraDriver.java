/*
 * Sends writes, readiness checks and print calls straight to an ImagePrinter that open builds from
 * the printer interface, so open must come first.
 */
package jaldebex.util;

import android.content.Context;

import com.zalrelin.gerentedocumento.InterfaceImpressora;

public final class ImpressoraDriver extends PrinterBase {
    /**
     * Always returns 1; context and config are unused.
     */
    @Override
    public final int open(Context context, InterfaceImpressora interfaceImpressora, String config) {
        this.driver = new ImagePrinter(interfaceImpressora);
        return 1;
    }

    @Override
    public final int writeAt(byte[] data, long length) {
        return this.driver.write(data, (int) length);
    }

    @Override
    public final Boolean isReady() {
        return this.driver.isReady();
    }

    @Override
    public final void print() {
        this.driver.print();
    }
}
