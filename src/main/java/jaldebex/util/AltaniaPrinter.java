/*
 * Turns a byte stream of ESC/POS-style printer commands into the bytes sent to a TCP printer
 * driver, and asks the printer for its name, version and status. open must run first: it picks and
 * configures the inherited driver and empties its input. writeAt only records the caller's array
 * and length in the inherited buffer and dataLength fields. print walks that data with a small
 * state machine, copying known ESC, GS and FS sequences with their parameters, dropping or
 * rewriting others, and sending pending text to the driver before each command byte. getName,
 * getVersion and getAddress each write a three-byte query and read the driver's reply.
 */
package jaldebex.util;

import android.content.Context;

import com.zalrelin.gerentedocumento.InterfaceImpressora;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class AltaniaPrinter extends PrinterBase {

    /**
     * Returns 1 on success and 0 on failure. A config string without "SERVIDOR:" leaves driver as
     * it was, so this fails only if no driver was set before.
     */
    @Override
    public final int open(Context context, InterfaceImpressora interfaceImpressora, String configString) {
        // VERIFY CONFIGURATION
        if (configString.indexOf("SERVIDOR:") >= 0) {
            driver = new TcpPrinter();
        }
        if (null == driver) {
            return 0;
        } else {
            // CONFIGURE DRIVER
            int off = configString.indexOf("|TEXTO");
            // If configure fails, 0 is returned but the new driver stays assigned.
            if (!driver.configure(configString)) {
                return 0;
            }

            // CERTIFY INITIAL STATE
            if (driver.available() > 0) {
                // Drops bytes already waiting, so a later query such as getName reads only its own
                // reply.
                driver.takeBuffer();
            }
        }
        return 1;
    }

    /**
     * Keeps a reference to the caller's array, not a copy, so it must stay unchanged until print.
     * Nothing is sent here, and a length above Integer.MAX_VALUE wraps in the returned int.
     */
    @Override
    public final int writeAt(byte[] dados, long length) {
        buffer = dados;
        dataLength = length;
        return (int) length;
    }

    @Override
    public final void print() {
        // With no stored data nothing is parsed, but driver.print() below still runs.
        if (dataLength > 0) {
            Logger2.log(Logger2.LogLevel.INFO, "DriverImpressoraAltania::FinalizaTransmissao - tamanhoDadosEnvio[%d]bytes", dataLength);

            int outCount;
            int state = 0;
            byte cmd;
            byte oldState;
            int imgSize;

            // one spare position for the terminating zero
            byte[] outBuffer = new byte[(int) dataLength + 1];
            outCount = 0;

            int i=0;

            while (i<dataLength) {
                // State 0 is plain text, 1 follows ESC, 2 follows GS, 3 follows FS and 4 follows
                // DLE.
                switch (state) {
                    case 0: {
                        // sends the pending text before a new command starts
                        if ((outCount>0) && (((buffer[i] == 0x10) || (buffer[i] == 0x1B) || (buffer[i] == 0x1C) || (buffer[i] == 0x1D)))) {
                            outBuffer[outCount] = 0x00;
                            driver.write(outBuffer, outCount);
                            outCount = 0;
                        }

                        // The command byte itself is not copied here. Each handler writes it back
                        // only for codes it knows.
                        switch (cmd = buffer[i++]) {
                            case 0x10: state = 4; break; // DLE
                            case 0x1B: state = 1; break; // ESC
                            case 0x1D: state = 2; break; // GS
                            case 0x1C: state = 3; break; // FS
                            default: outBuffer[outCount++] = cmd; break;
                        }
                        break;
                    }
                    case 1: // ESC - 0x1B
                        /* each of this print cases is a sequence of minicodes
                         * wrapped in ESC and ending with the parameters
                         * holding the following code structure
                         *
                         * ESC|code|parameters|
                         *
                         * */
                        oldState = buffer[i++];
                        // Any code not listed loses its ESC, and only the code byte itself is kept
                        // as text.
                        switch (oldState) {
                            case 0x0C: // ESC FF
                                outBuffer[outCount++] = 0x1B;
                                outBuffer[outCount++] = oldState;
                                break;

                            // BOLD
                            case '!': // ESC!n
                                outBuffer[outCount++] = 0x1B;
                                outBuffer[outCount++] = oldState;
                                outBuffer[outCount++] = buffer[i++];
                                break;

                            case '*': // ESC * m nL nH d1...dk
                                outBuffer[outCount++] = 0x1B;
                                outBuffer[outCount++] = oldState;
                                outBuffer[outCount++] = buffer[i++];
                                // image
                                int nL = buffer[i] & 0x0FF;
                                int nH = buffer[i + 1] & 0x0FF;
                                // nL and nH give the dot count and each dot takes three bytes; the
                                // +2 covers nL and nH themselves. Example: nL 0x40, nH 0x01 gives
                                // (256+64)*3+2 = 962 bytes copied.
                                imgSize = ((256 * nH) + nL) * 3;
                                imgSize += 2;

                                while (imgSize>0) {
                                    outBuffer[outCount++] = buffer[i++];
                                    imgSize--;
                                }
                                break;

                            case '2': //default line spacing
                                outBuffer[outCount++] = 0x1B;
                                outBuffer[outCount++] = oldState;
                                break;

                            case '3': // ESC 3 n
                                outBuffer[outCount++] = 0x1B;
                                outBuffer[outCount++] = oldState;
                                outBuffer[outCount++] = buffer[i++];
                                break;

                            // JUSTIFY
                            case 'a': // ESC a n
                                outBuffer[outCount++] = 0x1B;
                                outBuffer[outCount++] = oldState;
                                outBuffer[outCount++] = buffer[i++];
                                break;

                            case 'e': // ESC e n
                                outBuffer[outCount++] = 0x1B;
                                outBuffer[outCount++] = oldState;
                                outBuffer[outCount++] = buffer[i++];
                                break;

                            case '@': // ESC @
                            case 'L': // ESC L
                            case 'S': // ESC S
                                outBuffer[outCount++] = 0x1B;
                                outBuffer[outCount++] = oldState;
                                break;

                            case '\\': // ESC \nL nH
                                outBuffer[outCount++] = 0x1B;
                                outBuffer[outCount++] = oldState;
                                outBuffer[outCount++] = buffer[i++];
                                outBuffer[outCount++] = buffer[i++];
                                break;

                            case 'p': // ESC p tm t1 t2
                                outBuffer[outCount++] = 0x1B;
                                outBuffer[outCount++] = oldState;
                                outBuffer[outCount++] = buffer[i++];
                                outBuffer[outCount++] = buffer[i++];
                                outBuffer[outCount++] = buffer[i++];
                                break;

                            case 'E': // ESC E n
                                outBuffer[outCount++] = 0x1B;
                                outBuffer[outCount++] = oldState;
                                outBuffer[outCount++] = buffer[i++];
                                break;

                            case 'W': // ESC W xL xH yL yH
                                // Eight bytes after ESC W are copied as they are.
                                outBuffer[outCount++] = 0x1B;
                                outBuffer[outCount++] = oldState;
                                outBuffer[outCount++] = buffer[i++];
                                outBuffer[outCount++] = buffer[i++];
                                outBuffer[outCount++] = buffer[i++];
                                outBuffer[outCount++] = buffer[i++];
                                outBuffer[outCount++] = buffer[i++];
                                outBuffer[outCount++] = buffer[i++];
                                outBuffer[outCount++] = buffer[i++];
                                outBuffer[outCount++] = buffer[i++];
                                break;

                            default: outBuffer[outCount++] = oldState;
                        }
                        state = 0;
                        break;

                    // GS - 0x1D
                    case 2:
                        // As in ESC, an unknown code after GS loses the GS and keeps only the code
                        // byte.
                        switch (oldState = buffer[i++]) {
                            case '(': // GS ( fn pL pH [params]
                                outBuffer[outCount++] = 0x1D;
                                // oldState = (
                                outBuffer[outCount++] = oldState;
                                // fn
                                outBuffer[outCount++] = buffer[i++];
                                // pL, pH and the params
                                imgSize = ((256 * (buffer[i + 1] & 0x0FF)) + (buffer[i] & 0x0FF)) + 2;
                                // The count is pL + 256*pH data bytes plus pL and pH. Example: pL
                                // 3, pH 0 copies 5 bytes.
                                while (imgSize>0) {
                                    outBuffer[outCount++] = buffer[i++];
                                    imgSize--;
                                }
                                break;

                            case 'h': // GS h n
                            case 'H': // GS H n
                                outBuffer[outCount++] = 0x1D;
                                outBuffer[outCount++] = oldState;
                                // n
                                outBuffer[outCount++] = buffer[i++];
                                break;

                            // Whatever m was sent, it is skipped and a fixed four-byte cut command
                            // goes straight to the driver. This keeps the order because outBuffer
                            // was emptied before GS.
                            case 'V': // GS V m
                                // always sent as GS V A 0
                                driver.write(new byte[]{0x1D, 'V', 'A', 0x00}, 4);
                                i++;
                                break;

                            case 'k':
                                outBuffer[outCount++] = 0x1D;
                                // oldState = k
                                outBuffer[outCount++] = oldState;
                                outBuffer[outCount++] = buffer[i++];
                                // length of the remaining data, counted from here
                                imgSize = (buffer[i] & 0x0ff)-2;
                                outBuffer[outCount++] = buffer[i++];
                                outBuffer[outCount++] = buffer[i++];
                                outBuffer[outCount++] = buffer[i++];
                                while (imgSize>0) {
                                    outBuffer[outCount++] = buffer[i++];
                                    imgSize--;
                                }
                                break;

                            case 'w': // GS w n
                                outBuffer[outCount++] = 0x1D;
                                outBuffer[outCount++] = oldState;
                                outBuffer[outCount++] = buffer[i++];
                                break;

                            default:
                                outBuffer[outCount++] = oldState;
                                break;
                        }
                        state = 0;
                        break;

                    // FS - 0x1C
                    case 3:
                        // FS is never passed on. FS ( is skipped with its five following bytes,
                        // and any other code keeps only that byte.
                        switch (oldState = buffer[i++]) {
                            case '(':
                                // FS ( and its five following bytes are dropped
                                i += 5;
                                break;
                            default:
                                outBuffer[outCount++] = oldState;
                                break;
                        }
                        state = 0;
                        break;

                    case 5: break;
                    case 6: break;
                    case 7: break;

                    // The state never leaves 4, so the DLE byte is dropped. After it no more
                    // commands are parsed and no mid-stream flushes happen; all remaining bytes go
                    // out in the final write.
                    case 4:
                        // after DLE the rest of the data is copied as is
                        outBuffer[outCount++] = buffer[i++];
                        break;

                    default:
                        outBuffer[outCount++] = buffer[i++];
                        break;
                } // escape state
            }

            // The zero is not counted, so the driver gets outCount bytes.
            outBuffer[outCount] = 0x00; // LIMPA A ÚLTIMA POSIÇÃO
            if (outCount>0) {
                driver.write(outBuffer, outCount);
            }

            // Clearing dataLength makes a repeat print without a new writeAt send no data again.
            dataLength = 0;
        }

        driver.print();
    }

    @Override
    public final Boolean isReady() {
        return Boolean.TRUE;
    }

    /**
     * Sends GS I C and returns the reply as UTF-8 text, or "" when waitForResponse reports no
     * reply.
     */
    @Override
    public final String getName() {
        ByteArrayOutputStream newbuf = new ByteArrayOutputStream();

        // GS I C
        newbuf.write(0x1d);
        newbuf.write(0x49);
        newbuf.write(0x43);
        driver.write(newbuf.toByteArray(), 3);

        String result;
        if (driver.waitForResponse(20, 500, true, (byte) 0x00)) {
            // The count from available() is read before takeBuffer and bounds the decoded bytes.
            int len = driver.available();
            byte[] buff = driver.takeBuffer();
            result = new String(buff, 0, len, StandardCharsets.UTF_8);
        } else {
            result = "";
        }

        return result;
    }

    /**
     * Builds an eight-character string of '0' and '1' from four status queries, DLE 0x04 n with n
     * from 1 to 4. Only the first reply byte of each query is tested.
     */
    @Override
    public final String getAddress() {
        // Starts as "01001000". Positions 0, 4 and 6 are never changed, and any query with no
        // reply leaves its positions at these defaults.
        byte[] buffer = {0x30, 0x31, 0x30, 0x30, 0x31, 0x30, 0x30, 0x30};

        ByteArrayOutputStream newbuf = new ByteArrayOutputStream();

        newbuf.write(0x10);
        newbuf.write(0x04);
        newbuf.write(0x01);
        driver.write(newbuf.toByteArray(), 3);
        // Example: a reply of 0x04 to n=1 sets position 7 to '1' and position 2 to '1', since bit
        // 0x08 is clear.
        if (driver.waitForResponse(1, 200, false, (byte) 0x00)) {
            if (driver.available() > 0) {
                byte[] buff = driver.takeBuffer();
                if ((buff[0] & 0x04) > 0) {
                    buffer[7] = 0x31;
                } else {
                    buffer[7] = 0x30;
                }
                if ((buff[0] & 0x08) > 0) {
                    buffer[2] = 0x30;
                } else {
                    buffer[2] = 0x31;
                }
            }
        }

        // The stream is reset so each query sends just its own three bytes.
        newbuf.reset();
        newbuf.write(0x10);
        newbuf.write(0x04);
        newbuf.write(0x02);
        driver.write(newbuf.toByteArray(), 3);
        if (driver.waitForResponse(1, 200, false, (byte) 0x00)) {
            if (driver.available() > 0) {
                byte[] buff = driver.takeBuffer();
                if ((buff[0] & 0x04) > 0) {
                    buffer[5] = 0x31;
                } else {
                    buffer[5] = 0x30;
                }
            }
        }

        newbuf.reset();

        newbuf.write(0x10);
        newbuf.write(0x04);
        newbuf.write(0x03);
        driver.write(newbuf.toByteArray(), 3);
        if (driver.waitForResponse(1, 200, false, (byte) 0x00)) {
            if (driver.available() > 0) {
                byte[] buff = driver.takeBuffer();
                // This bit is inverted: set gives '0' at position 1.
                if ((buff[0] & 0x10) > 0)
                    buffer[1] = 0x30;
                else
                    buffer[1] = 0x31;
            }
        }

        newbuf.reset();

        newbuf.write(0x10);
        newbuf.write(0x04);
        newbuf.write(0x04);
        driver.write(newbuf.toByteArray(), 3);
        if (driver.waitForResponse(1, 200, false, (byte) 0x00)) {
            if (driver.available() > 0) {
                byte[] buff = driver.takeBuffer();
                // Either bit 0x40 or bit 0x20 gives '1' at position 3.
                if ((buff[0] & 0x40) > 0 || (buff[0] & 0x20) > 0) {
                    buffer[3] = 0x31;
                } else {
                    buffer[3] = 0x30;
                }
            }
        }
        return new String(buffer, 0, 8, StandardCharsets.UTF_8);
    }

    @Override
    public final String getVersion() {
        ByteArrayOutputStream newbuf = new ByteArrayOutputStream();

        // GS I A
        newbuf.write(0x1d);
        newbuf.write(0x49);
        newbuf.write(0x41);
        driver.write(newbuf.toByteArray(), 3);

        String result;
        if (driver.waitForResponse(20, 500, true, (byte) 0x00)) {
            int len = driver.available();
            byte[] buff = driver.takeBuffer();
            result = new String(buff, 0, len, StandardCharsets.UTF_8);
        } else {
            result = "";
        }

        return result;
    }
}
