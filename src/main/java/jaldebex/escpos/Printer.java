/*
 * Drives a receipt printer chosen by a config string of markers such as INTERFACE:, SERVIDOR:,
 * MODELO: and IMPRESSORA:. sendToPrinter renders a job to bytes, calls identifyAndLoadDriver,
 * writes the bytes through the driver in chunks and then calls print. identifyAndLoadDriver asks a
 * network printer for its model through identifyModel when no MODELO: is given, prefixes the
 * config with a MODELO: marker taken from the answer, and lets startDriver pick and open the
 * matching driver. PrintJobThread takes the fair lock around sendToPrinter, so jobs don't
 * interleave.
 */
package jaldebex.escpos;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.util.PrinoliaDriver;
import jaldebex.util.ContextDriver;
import jaldebex.util.AltaniaPrinter;
import jaldebex.util.EpsonDriver;
import jaldebex.util.ImpressoraDriver;
import jaldebex.util.PrinterBase;
import jaldebex.util.TcpPrinter;
import jaldebex.util.TextDriver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.locks.ReentrantLock;

public final class Printer {
    public PrinterBase driver = null;
    public String config = null;
    public final ReentrantLock lock = new ReentrantLock(true);

    public String model = "";
    public String defaultConfig = "PADRAO";
    public String driverPath;
    public String driverName;
    // Last identification, firmware version and status read from the device
    public String identificacao = "";
    public String versaoFirmware = "";
    public String status = "";

    public Printer() {
        this.config = "";
    }

    public final int identifyAndLoadDriver() {
        int retInicia;
        jaldebex.util.Logger2.log(jaldebex.util.Logger2.Level2.INFO, "Impressora::identificaCarregaDriverImpressora - ini");
        jaldebex.util.Logger2.log(jaldebex.util.Logger2.Level2.INFO, "Impressora::identificaCarregaDriverImpressora - configAtual=[%s]", this.config);

        // An INTERFACE config opens its driver directly, with no model detection.
        if (this.config.contains("INTERFACE:")) {
            retInicia = this.startDriver();
            jaldebex.util.Logger2.log(jaldebex.util.Logger2.Level2.INFO, "Impressora::identificaCarregaDriverImpressora[interface] - retInicia=[%d], configAtual=[%s]", retInicia, this.config);
            return retInicia;
        }

        if (!this.config.contains("MODELO:")) {
            if (!this.config.isEmpty() && !this.config.contains("INTERFACE:"))
                identifyModel(this.config);

            // For a SERVIDOR config, detection is retried once; if it still finds no model, 0 is
            // returned and no driver is started.
            if ((this.model == null || this.model.equals("")) && this.config.contains("SERVIDOR:")) {
                jaldebex.util.Logger2.log(jaldebex.util.Logger2.Level2.INFO, "Impressora::identificaCarregaDriverImpressora - identificaModelo 2");
                identifyModel(this.config);
                if (this.model == null || this.model.equals("")) {
                    jaldebex.util.Logger2.log(jaldebex.util.Logger2.Level2.ERROR, "Impressora::identificaCarregaDriverImpressora - falha em identificaModelo");
                    return 0;
                }
            }

            if (!this.config.contains("MODELO:")) {
                // A detected model picks the marker: _MP-4200 TH contains _MP and turns SERVIDOR:x
                // into MODELO:PRINOLIA|SERVIDOR:x, _TM-T20 gives EPSON and _i9 gives ALTANIA;
                // SI-300 matches none and the config stays as it was.
                if (this.model.contains("_MP") || this.model.contains("MP-"))
                    this.config = "MODELO:PRINOLIA|" + this.config;
                else if (this.model.contains("_i9"))
                    this.config = "MODELO:ALTANIA|" + this.config;
                else if (this.model.contains("_TM-T"))
                    this.config = "MODELO:EPSON|" + this.config;
            }
        }

        retInicia = this.startDriver();
        jaldebex.util.Logger2.log(jaldebex.util.Logger2.Level2.INFO, "Impressora::identificaCarregaDriverImpressora - retInicia=[%d], configAtual=[%s]", retInicia, this.config);
        return retInicia;
    }

    public final int startDriver() {
        this.driver = null;

        PrinterBase d = null;
        // Order matters: MODELO markers are checked first, so MODELO:EPSON|SERVIDOR:x gets the
        // Epson driver rather than the text driver; with no marker, a present interfaceImpressora
        // selects ImpressoraDriver, else ContextDriver.
        if (this.config.indexOf("MODELO:PRINOLIA") >= 0)
            d = new PrinoliaDriver();
        else if (this.config.indexOf("MODELO:ALTANIA") >= 0)
            d = new AltaniaPrinter();
        else if (this.config.indexOf("MODELO:EPSON") >= 0)
            d = new EpsonDriver();
        else if (this.config.indexOf("IMPRESSORA:") >= 0)
            d = new ContextDriver();
        else if (this.config.indexOf("SERVIDOR:") >= 0)
            d = new TextDriver();
        else if (this.config.indexOf("INTERFACE:") >= 0)
            d = new ImpressoraDriver();
        else if (ContextoAplicativo.interfaceImpressora != null)
            d = new ImpressoraDriver();
        else
            d = new ContextDriver();

        int ret = 0;
        this.driver = d;
        if (this.driver != null) {
            d = this.driver;
            ret = d.open(ContextoAplicativo.contextoActivity,
                    ContextoAplicativo.interfaceImpressora, this.config);

            // Any positive result from open becomes 1 and anything else 0, so callers only test
            // for greater than zero.
            if (ret > 0)
                ret = 1;
            else
                ret = 0;
        }

        return ret;
    }

    public final int identifyModel(String configAtual) {
        // Returns 0 without probing when a model is already known, the config has no SERVIDOR: or
        // it already names a MODELO:; otherwise it probes and returns 1 whether or not a model was
        // found.
        if (this.model.length() > 0)
            return 0;

        jaldebex.util.Logger2.log(jaldebex.util.Logger2.Level2.INFO, "Impressora::identificaModelo - ini");
        if (configAtual.indexOf("SERVIDOR:") < 0)
            return 0;
        if (configAtual.indexOf("MODELO:") >= 0)
            return 0;

        TcpPrinter driver2 = new TcpPrinter();
        try {
            driver2.configure(configAtual);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bytes.write((byte) 29); //GS
            bytes.write((byte) 73); //I
            bytes.write((byte) 67); //C
            byte[] buf = bytes.toByteArray();

            int result = -1;
            try {
                int s = 3;
                if (s > buf.length) s = buf.length;
                result = driver2.write(Arrays.copyOfRange(buf, 0, s), s);
            } catch (Exception ignored) {}

            // A negative write result, or an exception that leaves it at -1, waits a second,
            // closes with print and returns 0.
            if (result < 0) {
                jaldebex.util.Logger2.log(jaldebex.util.Logger2.Level2.ERROR, "Impressora::identificaModelo - Erro de envio");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                driver2.print();
                return 0;
            }

            Boolean ok = driver2.waitForResponse(3, 100, false, (byte) 32);
            // Only a reply accepted by isValidModel is stored, after trailing zero bytes are
            // trimmed, so _i9 followed by two zero bytes becomes _i9.
            if (ok) {
                byte[] retorno = driver2.takeBuffer();
                if (retorno.length > 0) {
                    int i = retorno.length - 1;
                    while (retorno[i] == 0)
                        i--;
                    retorno = Arrays.copyOfRange(retorno, 0, i + 1);
                }
                String p = new String(retorno, StandardCharsets.UTF_8);
                if (this.isValidModel(p))
                    this.model = p;
                else
                    this.model = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.model == "")
            jaldebex.util.Logger2.log(jaldebex.util.Logger2.Level2.WARN, "Impressora::identificaModelo - não foi possível identificar");

        driver2.print();

        jaldebex.util.Logger2.log(jaldebex.util.Logger2.Level2.INFO, "Impressora::identificaModelo - fim");
        return 1;
    }

    public final void sendToPrinter(EscPosRenderer printerJob) {
        if (printerJob == null) return;

        byte[] buf = printerJob.buildBytes();
        // Start time in seconds, the base for the 120-second limit checked by VerificaTimeoutSeg.
        long tempo = new Date().getTime() / 1000;
        int off = 0;
        int size = buf.length;

        jaldebex.util.Logger2.log(jaldebex.util.Logger2.Level2.INFO, "Impressora::enviaImpressora - envia[%d]bytes", buf.length);
        int ok = this.identifyAndLoadDriver();
        try {
        // Each pass writes the unsent rest and advances off by what writeAt reports: 1000 bytes
        // with 600 taken leaves 400 for the next pass. A driver that isn't ready waits a second;
        // the loop ends when all bytes are sent, the time limit passes, or loading the driver
        // failed.
        while (!ContextoAplicativo.VerificaTimeoutSeg(120, tempo) && (ok > 0)) {
            if (((size - off) > 0)) {
                if (this.driver != null)
                    if (this.driver.isReady())
                        off += this.driver.writeAt(Arrays.copyOfRange(buf, off, size), size - off);
                    else {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
            } else
                break;
        }

        } finally {
        // print runs even when a write throws or loading failed, as long as a driver was created.
        if (this.driver != null)
            this.driver.print();
        }

        jaldebex.util.Logger2.log(jaldebex.util.Logger2.Level2.INFO, "Impressora::enviaImpressora - finalizado");
    }

    public final Boolean isValidModel(String model) {
        if (model.isEmpty())
            return false;

        jaldebex.util.Logger2.log(jaldebex.util.Logger2.Level2.INFO, "Impressora::isModeloImpressoraValido(%s)", model);

        String models = "|_i9|_TM-T20|_TM-T20X|_TM-T88VII|_MP-4200 TH|_MP-4200 TH ADV"
                + "|MP-4200 TH|MP-4200 TH ADV|_MP-4200 HS|MP-4200 HS|SI-300|_SI-300 V1|_D-PRINT DUAL|";

        // Pipes on both sides force a whole-entry match: _i9 matches |_i9|, while _i is refused
        // even though it is part of _i9.
        model = "|" + model + "|";
        return models.contains(model);
    }
}
