/*
 * Opens a TcpPrinter from config for output and returns 1 if configure succeeds, 0 if not; the
 * driver field is set either way.
 */
package jaldebex.util;

import android.content.Context;

import com.zalrelin.gerentedocumento.InterfaceImpressora;

public final class TextDriver extends PrinterBase {
    @Override
    public final int open(Context context, InterfaceImpressora interfaceImpressora, String config) {
        TcpPrinter tcpPrinter = new TcpPrinter();
        this.driver = tcpPrinter;
        if (tcpPrinter.configure(config)) {
            return 1;
        }
        return 0;
    }
}
