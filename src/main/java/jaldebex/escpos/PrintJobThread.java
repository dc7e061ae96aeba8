/*
 * Sends one rendered job to a printer on its own thread, holding the printer's fair lock so jobs
 * for that printer run one at a time.
 */
package jaldebex.escpos;

public final class PrintJobThread extends Thread {
    public final Printer printer;
    public final EscPosRenderer job;

    public PrintJobThread(final Printer printer, EscPosRenderer job) {
        this.printer = printer;
        this.job = job;
    }

    @Override
    public final void run() {
        this.printer.lock.lock();
        try {
            this.printer.sendToPrinter(job);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            this.printer.lock.unlock();
        }
    }
}
