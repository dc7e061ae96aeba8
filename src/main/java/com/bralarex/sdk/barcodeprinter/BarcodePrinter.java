package com.bralarex.sdk.barcodeprinter;

import com.bralarex.sdk.barcodeprinter.connection.PrinterConnection;
import com.bralarex.sdk.barcodeprinter.emulation.IEmulation;

/**
 * A label printer: the connection the commands go through and the command language (emulation)
 * that queues them. The emulation sends its queue through getConnection().
 */
public class BarcodePrinter {

    // Connection to the printer (USB or TCP)
    private final PrinterConnection<?> connection;

    // Command language of the printer
    private final IEmulation emulation;

    /**
     * Constructor
     *
     * @param connection connection to the printer
     * @param emulation  command language; it gets this printer as its parent
     * @throws BarcodePrinterIllegalArgumentException when an argument is null
     */
    public BarcodePrinter(PrinterConnection<?> connection, IEmulation emulation) throws BarcodePrinterIllegalArgumentException {
        if (null == connection || null == emulation) {
            throw new BarcodePrinterIllegalArgumentException();
        }
        this.connection = connection;
        this.emulation = emulation;
        emulation.setParent(this);
    }

    /**
     * Get the connection to the printer.
     */
    public PrinterConnection<?> getConnection() {
        return connection;
    }
}
