/*
 * Reads stored printer command bytes and sends them on in pieces, and also queries the printer for
 * its name, version and status. writeAt only keeps the array and its length. print then walks
 * those bytes with a small state machine keyed on the lead bytes DLE, ESC, FS and GS. It copies
 * known commands with their parameters, drops the lead of unknown ones, and writes the result
 * through the driver. open must run first, because print, getName, getVersion and getAddress all
 * send through the driver it creates and read replies from it.
 */
package jaldebex.util;

import android.content.Context;

import com.zalrelin.gerentedocumento.InterfaceImpressora;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class EpsonDriver extends PrinterBase {
    /**
     * After sending the stored data, print sends a three-byte GS r query and drains any reply
     * before it calls the driver's print.
     */
    @Override
    public final void print() {
        // dataLength is the byte count from the last writeAt; when it is zero or negative nothing is
        // sent and only the status check and driver print run.
        if (this.dataLength > 0) {
            Logger2.log(Logger2.Level2.INFO, "DriverImpressoraEpson::FinalizaTransmissao - tamanhoDadosEnvio[%d]bytes", new Object[]{Long.valueOf(this.dataLength)});
            byte[] data = this.buffer;
            long length = this.dataLength;
            // Output can grow past the input, because ESC @ and GS V append fixed extras; three
            // bytes per input byte plus one for the zero terminator covers the largest growth.
            byte[] out = new byte[((int) length) * 3 + 1];
            int pos = 0;
            int outLen = 0;
            // 0: plain data, 1: after ESC, 2: after GS, 3: after FS, 4: after DLE
            int state = 0;
            // Each pass reads the byte at pos in the current state. The ESC, GS and FS states
            // consume a whole command and fall through to the reset at the bottom, but the DLE
            // state never resets. Parameter bytes are taken without comparing pos to length, so
            // the data must hold each command whole.
            while (pos < length) {
                switch (state) {
                    case 0:
                        // flush pending plain data before each control sequence
                        if (outLen > 0) {
                            byte current = data[pos];
                            // Writes are split at each lead byte, so one write carries a command
                            // and the plain bytes after it. For example, ESC E 1 'A' 'B' ESC sends
                            // 27, 69, 1, 65, 66 before the second ESC is handled. The zero placed
                            // after the data is not counted in outLen.
                            if (current == 16 || current == 27 || current == 28 || current == 29) {
                                out[outLen] = 0;
                                this.driver.write(out, outLen);
                                outLen = 0;
                            }
                        }
                        // The lead byte is not copied here; the command state writes it back when
                        // it recognises the command.
                        byte lead = data[pos];
                        if (lead != 27) {
                            if (lead != 29) {
                                if (lead != 16) {
                                    if (lead == 28) {
                                        state = 3;
                                    } else {
                                        out[outLen++] = data[pos];
                                    }
                                } else {
                                    state = 4;
                                }
                            } else {
                                state = 2;
                            }
                        } else {
                            state = 1;
                        }
                        pos++;
                        continue;
                    case 1:
                        switch (data[pos]) {
                            // Known ESC commands are copied with a fixed number of parameter
                            // bytes: none for 12, 50, 76 and 83, and one for 33, 51, 69, 74, 97
                            // and 101.
                            case 12:
                            case 50:
                            case 76:
                            case 83:
                                out[outLen++] = 27;
                                out[outLen++] = data[pos++];
                                break;
                            case 33:
                            case 51:
                            case 69:
                            case 74:
                            case 97:
                            case 101:
                                out[outLen++] = 27;
                                out[outLen++] = data[pos++];
                                out[outLen++] = data[pos++];
                                break;
                            case 42: {
                                out[outLen++] = 27;
                                out[outLen++] = data[pos++];
                                out[outLen++] = data[pos++];
                                // nL nH followed by three bytes per column
                                int count = (((data[pos + 1] & 0xFF) * 256) + (data[pos] & 0xFF)) * 3 + 2;
                                while (count > 0) {
                                    out[outLen] = data[pos];
                                    count--;
                                    outLen++;
                                    pos++;
                                }
                                break;
                            }
                            // ESC @ is followed in the output by the bytes 29, 97 and 15, which
                            // come from no input byte.
                            case 64:
                                out[outLen++] = 27;
                                out[outLen++] = data[pos++];
                                out[outLen++] = 29;
                                out[outLen++] = 97;
                                out[outLen++] = 15;
                                break;
                            // ESC W has eight parameters, so nine bytes are copied: the command
                            // byte and its parameters.
                            case 87:
                                out[outLen++] = 27;
                                for (int copied = 0; copied < 9; copied++) {
                                    out[outLen++] = data[pos++];
                                }
                                break;
                            // After the command byte, ESC \ copies two parameters and ESC p copies
                            // three.
                            case 92:
                                out[outLen++] = 27;
                                out[outLen++] = data[pos++];
                                out[outLen++] = data[pos++];
                                out[outLen++] = data[pos++];
                                break;
                            case 112:
                                out[outLen++] = 27;
                                out[outLen++] = data[pos++];
                                out[outLen++] = data[pos++];
                                out[outLen++] = data[pos++];
                                out[outLen++] = data[pos++];
                                break;
                            default:
                                // unknown ESC command: the ESC byte is dropped
                                out[outLen++] = data[pos++];
                                break;
                        }
                        break;
                    case 2:
                        switch (data[pos]) {
                            // GS ( copies the command and function bytes, then pL and pH and pL +
                            // 256 * pH more bytes. For pL = 3 and pH = 0 the count is 5.
                            case 40: {
                                out[outLen++] = 29;
                                out[outLen++] = data[pos++];
                                out[outLen++] = data[pos++];
                                int count = (data[pos] & 0xFF) + ((data[pos + 1] & 0xFF) * 256) + 2;
                                while (count > 0) {
                                    out[outLen] = data[pos];
                                    count--;
                                    outLen++;
                                    pos++;
                                }
                                break;
                            }
                            // GS commands 72, 104 and 119 take one parameter.
                            case 72:
                            case 104:
                            case 119:
                                out[outLen++] = 29;
                                out[outLen++] = data[pos++];
                                out[outLen++] = data[pos++];
                                break;
                            // Two line feeds are put in front of GS V and its parameter.
                            case 86:
                                out[outLen++] = 10;
                                out[outLen++] = 10;
                                out[outLen++] = 29;
                                out[outLen++] = data[pos++];
                                out[outLen++] = data[pos++];
                                break;
                            // The byte after m, called n here, is copied together with the n bytes
                            // after it, because three bytes are copied before the loop and count
                            // is n minus 2. For n = 12 this copies 13 bytes. When n is below 2 the
                            // loop does not run, and three bytes are still copied.
                            case 107: {
                                out[outLen++] = 29;
                                out[outLen++] = data[pos++];
                                out[outLen++] = data[pos++];
                                int count = (data[pos] & 0xFF) - 2;
                                out[outLen++] = data[pos++];
                                out[outLen++] = data[pos++];
                                out[outLen++] = data[pos++];
                                while (count > 0) {
                                    out[outLen] = data[pos];
                                    count--;
                                    outLen++;
                                    pos++;
                                }
                                break;
                            }
                            default:
                                // unknown GS command: the GS byte is dropped
                                out[outLen++] = data[pos++];
                                break;
                        }
                        break;
                    // After FS, a '(' drops the command: pos moves six from '(', skipping it and
                    // the five bytes after it. Any other byte is copied without the FS lead.
                    case 3:
                        if (data[pos] == '(') {
                            pos += 6;
                        } else {
                            out[outLen++] = data[pos++];
                        }
                        break;
                    case 5:
                    case 6:
                    case 7:
                        continue;
                    default:
                        // after DLE the remaining bytes are copied unchanged
                        out[outLen++] = data[pos++];
                        continue;
                }
                // Every case that breaks instead of continuing returns to the plain state here.
                state = 0;
            }
            // The last piece is written only if it is non-empty, and the terminator after it is
            // not counted.
            out[outLen] = 0;
            if (outLen > 0) {
                this.driver.write(out, outLen);
            }
            // Clearing the length keeps a later print from sending the same bytes again.
            this.dataLength = 0;
        }
        // The status query is sent even when no data was pending.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byteArrayOutputStream.write(29);
        byteArrayOutputStream.write(114);
        byteArrayOutputStream.write(1);
        // The wait loop runs only when the write returns a positive count. It waits at most ten
        // times, and the first wait that reports true reads available and takeBuffer to discard
        // the reply, then ends the loop by zeroing retries.
        if (this.driver.write(byteArrayOutputStream.toByteArray(), 3) > 0) {
            int retries = 10;
            while (retries > 0) {
                if (this.driver.waitForResponse(1, 250, Boolean.FALSE, (byte) 0)) {
                    this.driver.available();
                    this.driver.takeBuffer();
                    retries = 0;
                    continue;
                }
                retries--;
            }
        }
        this.driver.print();
    }

    /**
     * A driver is created only when config contains SERVIDOR:, as a TcpPrinter; otherwise whatever
     * driver the field already holds is used. open returns 1 after a successful configure, first
     * draining any bytes already waiting. It returns 0 when there is no driver or when configure
     * fails.
     */
    @Override
    public final int open(Context context, InterfaceImpressora interfaceImpressora, String config) {
        if (config.indexOf("SERVIDOR:") >= 0) {
            this.driver = new TcpPrinter();
        }
        if (this.driver != null) {
            config.indexOf("|TEXTO");
            if (this.driver.configure(config)) {
                if (this.driver.available() > 0) {
                    this.driver.takeBuffer();
                }
                return 1;
            }
        }
        return 0;
    }

    /**
     * Keeps the array reference and length without copying or sending anything. print reads them
     * later, so the array must stay unchanged until then. The length is narrowed to int for the
     * return value.
     */
    @Override
    public final int writeAt(byte[] data, long length) {
        this.buffer = data;
        this.dataLength = length;
        return (int) length;
    }

    /**
     * Reports ready without contacting the printer.
     */
    @Override
    public final Boolean isReady() {
        return Boolean.TRUE;
    }

    /**
     * Sends GS I 67 and, if the wait succeeds, decodes the first available reply bytes as UTF-8;
     * otherwise it returns an empty string. This wait is called with 20, 500 and TRUE, while the
     * status queries use a single wait of 200 or 250 with FALSE.
     */
    @Override
    public final String getName() {
        String name;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byteArrayOutputStream.write(29);
        byteArrayOutputStream.write(73);
        byteArrayOutputStream.write(67);
        this.driver.write(byteArrayOutputStream.toByteArray(), 3);
        if (this.driver.waitForResponse(20, 500, Boolean.TRUE, (byte) 0)) {
            int available = this.driver.available();
            byte[] takeBuffer = this.driver.takeBuffer();
            name = new String(takeBuffer, 0, available, StandardCharsets.UTF_8);
        } else {
            name = "";
        }
        return name;
    }

    /**
     * Builds eight characters, each '0' or '1', from four queries (16, 4, n for n from 1 to 4),
     * each reading only the first reply byte. Characters 0, 4 and 6 keep their start values, and a
     * query with no reply leaves its characters unchanged. If every reply byte is zero the result
     * is 01101000.
     */
    @Override
    public final String getAddress() {
        byte[] status = {48, 49, 48, 48, 49, 48, 48, 48};
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byteArrayOutputStream.write(16);
        byteArrayOutputStream.write(4);
        byteArrayOutputStream.write(1);
        this.driver.write(byteArrayOutputStream.toByteArray(), 3);
        Boolean flag = Boolean.FALSE;
        // For the reply to n = 1, bit 4 sets character 7 to '1' and bit 8 sets character 2 to '0'.
        // A clear bit gives the other digit.
        if (this.driver.waitForResponse(1, 200, flag, (byte) 0) && this.driver.available() > 0) {
            byte[] response = this.driver.takeBuffer();
            if ((response[0] & 4) > 0) {
                status[7] = 49;
            } else {
                status[7] = 48;
            }
            if ((response[0] & 8) > 0) {
                status[2] = 48;
            } else {
                status[2] = 49;
            }
        }
        // reset lets the same stream build each three-byte query.
        byteArrayOutputStream.reset();
        byteArrayOutputStream.write(16);
        byteArrayOutputStream.write(4);
        byteArrayOutputStream.write(2);
        this.driver.write(byteArrayOutputStream.toByteArray(), 3);
        // For the reply to n = 2, bit 4 decides character 5.
        if (this.driver.waitForResponse(1, 200, flag, (byte) 0) && this.driver.available() > 0) {
            if ((this.driver.takeBuffer()[0] & 4) > 0) {
                status[5] = 49;
            } else {
                status[5] = 48;
            }
        }
        byteArrayOutputStream.reset();
        byteArrayOutputStream.write(16);
        byteArrayOutputStream.write(4);
        byteArrayOutputStream.write(3);
        this.driver.write(byteArrayOutputStream.toByteArray(), 3);
        // For the reply to n = 3, a clear bit 16 puts '1' in character 1.
        if (this.driver.waitForResponse(1, 200, flag, (byte) 0) && this.driver.available() > 0) {
            if ((this.driver.takeBuffer()[0] & 16) > 0) {
                status[1] = 48;
            } else {
                status[1] = 49;
            }
        }
        byteArrayOutputStream.reset();
        byteArrayOutputStream.write(16);
        byteArrayOutputStream.write(4);
        byteArrayOutputStream.write(4);
        this.driver.write(byteArrayOutputStream.toByteArray(), 3);
        // For the reply to n = 4, character 3 becomes '1' if either bit 32 or bit 64 is set.
        if (this.driver.waitForResponse(1, 200, flag, (byte) 0) && this.driver.available() > 0) {
            byte[] paperResponse = this.driver.takeBuffer();
            if ((paperResponse[0] & 64) > 0 || (paperResponse[0] & 32) > 0) {
                status[3] = 49;
            } else {
                status[3] = 48;
            }
        }
        return new String(status, 0, 8, StandardCharsets.UTF_8);
    }

    /**
     * Makes the same exchange as getName, but sends GS I 65.
     */
    @Override
    public final String getVersion() {
        String version;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byteArrayOutputStream.write(29);
        byteArrayOutputStream.write(73);
        byteArrayOutputStream.write(65);
        this.driver.write(byteArrayOutputStream.toByteArray(), 3);
        if (this.driver.waitForResponse(20, 500, Boolean.TRUE, (byte) 0)) {
            int available = this.driver.available();
            byte[] takeBuffer = this.driver.takeBuffer();
            version = new String(takeBuffer, 0, available, StandardCharsets.UTF_8);
        } else {
            version = "";
        }
        return version;
    }
}
