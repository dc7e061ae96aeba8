/*
 * Converts a buffered ESC/POS byte stream into the form sent to the printer, and queries the
 * printer for a name, a version and an eight-character status string. writeAt only stores the
 * caller's array and length. print later walks that data with a small state machine: it copies
 * text, passes through, rewrites or drops ESC, GS and FS commands, and flushes pending text before
 * each command, then calls the driver's print. open creates the driver. print and the query
 * methods all write through it and read replies with waitForResponse, available and takeBuffer, so
 * open must succeed first.
 */
package jaldebex.util;

import android.content.Context;

import com.zalrelin.gerentedocumento.InterfaceImpressora;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * buffer, dataLength and driver are not declared here, so they come from PrinterBase and are
 * shared by writeAt, print and the query methods.
 */
public final class PrinoliaDriver extends PrinterBase {
  @Override // jaldebex.util.PrinterBase
  public final void print() {
    // With no stored data (zero or negative length) conversion is skipped, but the driver's print
    // is still called at the end.
    long j = this.dataLength;
    if (j > 0) {
      Logger2.log(Logger2.LogLevel.INFO, "DriverImpressoraPrinolia::FinalizaTransmissao - tamanhoDadosEnvio[%d]bytes", Long.valueOf(j));
      byte[] data = this.buffer;
      long j2 = this.dataLength;
      // The output buffer is sized to the input length plus 3: pending data is flushed before
      // every command, and one command grows by at most 2 (ESC J 0 for an image line feed, GS V A 0
      // for a cut), plus the zero terminator.
      byte[] outBuffer = new byte[(int) j2 + 3];
      // Set by ESC * (image data) and cleared by ESC 2, ESC 3, ESC @, ESC E and GS V; while set, a
      // line feed at the start of the output buffer is replaced by ESC J 0.
      Boolean bo_forcarSaltoLinha = false;
      int i = 0;
      int outCount = 0;
      // parser state: 0 = text, 1 = after ESC, 2 = after GS, 3 = after FS, 4 = after DLE
      int state = 0;

      // Each command state consumes the command's whole parameter block at once, so i can jump
      // several bytes per pass; the loop only checks the bound between passes.
      while (i < j2) {
        switch (state) {
          case 0:
            // When the flag is set and outBuffer[0] is a line feed (10), the start of the buffer
            // is overwritten with ESC J 0, those three bytes are written, and the pending count is
            // reset.
            if (!bo_forcarSaltoLinha || outBuffer[0] != 10) {
              if (outCount > 0) {
                // flush the pending text before a command starts
                if (data[i] == 16 || data[i] == 27 || data[i] == 28 || data[i] == 29) {
                  outBuffer[outCount] = 0;
                  // Only outCount bytes are sent; the zero placed at outCount is not part of the
                  // write.
                  this.driver.write(outBuffer, outCount);
                  // After a flush of more than 1000 bytes, a three-byte GS r 1 request is sent and
                  // any reply is read and taken from the driver before more data goes out.
                  if (outCount > 1000) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byteArrayOutputStream.write(29);
                    byteArrayOutputStream.write(114);
                    byteArrayOutputStream.write(1);
                    if (this.driver.write(byteArrayOutputStream.toByteArray(), 3) > 0) {
                      // Polls up to 10 times; the first successful wait consumes the reply and
                      // ends the loop by setting attempts to 0.
                      int attempts = 10;
                      while (attempts > 0) {
                        if (this.driver.waitForResponse(1, 25, false, (byte) 0)) {
                          this.driver.available();
                          this.driver.takeBuffer();
                          attempts = 0;
                        } else {
                          attempts--;
                        }
                      }
                    }
                  }
                  outCount = 0;
                }
              }
            } else {
              outBuffer[0] = 27;
              outBuffer[1] = 74;
              outBuffer[2] = 0;
              this.driver.write(outBuffer, 3);
              outCount = 0;
            }
            // The command introducer bytes 16, 27, 28 and 29 are not copied here; the ESC and GS
            // handlers write 27 or 29 again themselves for the codes they recognise.
            byte b = data[i];
            if (b == 16) {
              state = 4;
            } else {
              switch (b) {
                case 27:
                  state = 1;
                  break;
                case 28:
                  state = 3;
                  break;
                case 29:
                  state = 2;
                  break;
                default:
                  outBuffer[outCount] = data[i];
                  outCount++;
                  break;
              }
            }
            i++;
            break;
          case 1:
            // Each recognised ESC code copies 27, the code and a fixed number of parameter bytes;
            // for example ESC ! copies 27, 33 and one parameter, advancing i by 2.
            switch (data[i]) {
              case 12:
                outBuffer[outCount++] = 27;
                outBuffer[outCount++] = data[i++];
                break;
              case 33:
                outBuffer[outCount++] = 27;
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                break;
              case 42: {
                bo_forcarSaltoLinha = true;
                outBuffer[outCount++] = 27;
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                // Here i points at the two little-endian length bytes after ESC * m. With nL = 64
                // and nH = 1 the width is 64 + 256 = 320, so 320 * 3 + 2 = 962 bytes are copied,
                // the length bytes included.
                int i10 = (data[i] & 255) + ((data[i + 1] & 255) * 256);
                int i11 = i10 * 3 + 2;
                while (i11 > 0) {
                  outBuffer[outCount] = data[i];
                  i11--;
                  outCount++;
                  i++;
                }
                // a line feed right after the image becomes ESC J 0
                if (data[i] == 10) {
                  i++;
                  outBuffer[outCount++] = 27;
                  outBuffer[outCount++] = 74;
                  outBuffer[outCount++] = 0;
                }
                break;
              }
              case 50:
                outBuffer[outCount++] = 27;
                outBuffer[outCount++] = data[i++];
                bo_forcarSaltoLinha = false;
                break;
              case 51:
                outBuffer[outCount++] = 27;
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                bo_forcarSaltoLinha = false;
                break;
              case 64:
                outBuffer[outCount++] = 27;
                outBuffer[outCount++] = data[i++];
                bo_forcarSaltoLinha = false;
                break;
              case 69:
                outBuffer[outCount++] = 27;
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                bo_forcarSaltoLinha = false;
                break;
              case 76:
                outBuffer[outCount++] = 27;
                outBuffer[outCount++] = data[i++];
                break;
              case 83:
                outBuffer[outCount++] = 27;
                outBuffer[outCount++] = data[i++];
                break;
              // ESC W copies 27, the code and eight parameter bytes, advancing i by 9.
              case 87:
                outBuffer[outCount++] = 27;
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                break;
              case 92:
                outBuffer[outCount++] = 27;
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                break;
              case 97:
                outBuffer[outCount++] = 27;
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                break;
              case 101:
                outBuffer[outCount++] = 27;
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                break;
              case 112:
                outBuffer[outCount++] = 27;
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                break;
              // For an unlisted ESC code only the code byte is copied, without a 27 before it, and
              // parsing returns to text.
              default:
                outBuffer[outCount++] = data[i++];
                break;
            }
            state = 0;
            break;
          case 2:
            switch (data[i]) {
              case 40: {
                outBuffer[outCount++] = 29;
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                // The length counts only the bytes after pL and pH, so 2 is added to copy the
                // length bytes too. For example pL = 3 and pH = 0 copies 5 bytes.
                int i36 = (data[i] & 255) + ((data[i + 1] & 255) * 256) + 2;
                while (i36 > 0) {
                  outBuffer[outCount] = data[i];
                  i36--;
                  outCount++;
                  i++;
                }
                break;
              }
              case 72:
                outBuffer[outCount++] = 29;
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                break;
              case 86:
                // paper cut is always sent as GS V A 0
                outBuffer[outCount++] = 29;
                outBuffer[outCount++] = 86;
                outBuffer[outCount++] = 65;
                outBuffer[outCount++] = 0;
                // The two increments step past V and its mode byte in the input, because the
                // output always carries the fixed mode bytes written just above.
                i++;
                i++;
                bo_forcarSaltoLinha = false;
                break;
              case 104:
                outBuffer[outCount++] = 29;
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                break;
              case 107: {
                outBuffer[outCount++] = 29;
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                // Here i points at the byte after GS k. Three bytes are copied directly, then that
                // byte's value minus 2 more; for a value of 5 that is 3 + 3 = 6 bytes.
                int i44 = (data[i] & 255) - 2;
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                while (i44 > 0) {
                  outBuffer[outCount] = data[i];
                  i44--;
                  outCount++;
                  i++;
                }
                break;
              }
              case 119:
                outBuffer[outCount++] = 29;
                outBuffer[outCount++] = data[i++];
                outBuffer[outCount++] = data[i++];
                break;
              default:
                // As with ESC, an unlisted GS code copies only the code byte.
                outBuffer[outCount++] = data[i++];
                break;
            }
            state = 0;
            break;
          case 3:
            // For FS followed by anything other than '(' only that next byte is copied, without
            // the 28 before it.
            if (data[i] != 40) {
              outBuffer[outCount++] = data[i++];
            } else {
              // FS ( commands are dropped
              i += 6;
            }
            state = 0;
            break;
          default:
            // after DLE the remaining bytes are copied unchanged
            outBuffer[outCount++] = data[i++];
            break;
        }
      }
      // The terminator is written at outCount but excluded from the write length.
      outBuffer[outCount] = 0;
      if (outCount > 0) {
        this.driver.write(outBuffer, outCount);
      }
      // Clearing the length means a second print without a new writeAt sends no data again, only
      // the driver's print.
      this.dataLength = 0;
    }
    this.driver.print();
  }

  @Override
  public final int open(Context context, InterfaceImpressora interfaceImpressora, String config) {
    // Returns 1 when the driver accepts the configuration and 0 otherwise.
    int abreConexao = 0;
    // A TcpPrinter is created only when the config contains "SERVIDOR:"; otherwise the driver
    // field keeps whatever value it already had, and if it is null the method returns 0.
    if (config.indexOf("SERVIDOR:") >= 0)
      this.driver = new TcpPrinter();
    if (this.driver != null)
    {
      config.indexOf("|TEXTO");

      if (this.driver.configure(config)) {
        abreConexao = 1;
      }
      // Bytes already waiting after configuration are taken and discarded so the first query reply
      // is not mixed with them.
      if (abreConexao > 0 && driver.available() > 0) {
        driver.takeBuffer();
      }
    }

    return abreConexao;
  }

  @Override
  public final int writeAt(byte[] data, long length) {
    // Only the reference is kept, so the caller's array must stay unchanged until print runs; the
    // returned count is the length cast to int.
    this.buffer = data;
    this.dataLength = length;
    return (int) length;
  }

  @Override
  public final Boolean isReady() {
    // Always reports ready without asking the printer.
    return true;
  }

  @Override
  public final String getName() {
    String name;
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    byteArrayOutputStream.write(29);
    byteArrayOutputStream.write(73);
    byteArrayOutputStream.write(65);
    // Sends GS I A and, if a reply arrives, decodes as many bytes as available reports as UTF-8;
    // on timeout the name is the empty string.
    this.driver.write(byteArrayOutputStream.toByteArray(), 3);
    if (this.driver.waitForResponse(20, 500, true, (byte) 0)) {
      int info = this.driver.available();
      byte[] takeBuffer = this.driver.takeBuffer();
      name = new String(takeBuffer, 0, info, StandardCharsets.UTF_8);
    } else {
      name = "";
    }
    return name;
  }

  @Override
  public final String getAddress() {
    // Starts as the ASCII digits 0,1,0,0,1,0,0,0, and each answered DLE EOT request below
    // overwrites one or two positions, so an unanswered request leaves its default digit.
    final byte[] data = { 0x30, 0x31, 0x30, 0x30, 0x31, 0x30, 0x30, 0x30 };
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    byteArrayOutputStream.write(16);
    byteArrayOutputStream.write(4);
    byteArrayOutputStream.write(1);
    this.driver.write(byteArrayOutputStream.toByteArray(), 3);
    if (this.driver.waitForResponse(1, 200, false, (byte) 0) && this.driver.available() > 0) {
      byte[] takeBuffer = this.driver.takeBuffer();
      // From the DLE EOT 1 reply, bit 0x04 sets position 7 to '1'; bit 0x08 sets position 2 to '0'
      // and its absence sets it to '1'.
      data[7] = ((takeBuffer[0] & 0x04) > 0) ? (byte) '1' : (byte) '0';
      data[2] = ((takeBuffer[0] & 0x08) > 0) ? (byte) '0' : (byte) '1';
    }
    byteArrayOutputStream.reset();
    byteArrayOutputStream.write(16);
    byteArrayOutputStream.write(4);
    byteArrayOutputStream.write(2);
    this.driver.write(byteArrayOutputStream.toByteArray(), 3);
    if (this.driver.waitForResponse(1, 200, false, (byte) 0) && this.driver.available() > 0) {
      // From the DLE EOT 2 reply, bit 0x04 decides position 5.
      data[5] = ((this.driver.takeBuffer()[0] & 0x04) > 0) ? (byte) '1' : (byte) '0';
    }
    byteArrayOutputStream.reset();
    byteArrayOutputStream.write(16);
    byteArrayOutputStream.write(4);
    byteArrayOutputStream.write(3);
    this.driver.write(byteArrayOutputStream.toByteArray(), 3);

    if (this.driver.waitForResponse(1, 200, false, (byte) 0) && this.driver.available() > 0)
    {
      // From the DLE EOT 3 reply, bit 0x10 set gives '0' at position 1 and clear gives '1'.
      data[1] = ((this.driver.takeBuffer()[0] & 0x10) > 0) ? (byte) '0' : (byte) '1';
    }
    byteArrayOutputStream.reset();
    byteArrayOutputStream.write(16);
    byteArrayOutputStream.write(4);
    byteArrayOutputStream.write(4);
    this.driver.write(byteArrayOutputStream.toByteArray(), 3);

    if (this.driver.waitForResponse(1, 200, false, (byte) 0) && this.driver.available() > 0) {
      byte[] takeBuffer = this.driver.takeBuffer();
      // From the DLE EOT 4 reply, position 3 is '1' if either bit 0x20 or bit 0x40 is set and '0'
      // only when both are clear.
      if (((takeBuffer[0] & 0x40) <= 0) && ((takeBuffer[0] & 0x20) <= 0)) {
        data[3] = (byte) '0';
      } else {
        data[3] = (byte) '1';
      }
    }
    // The result is always eight characters of '0' and '1', in the fixed positions set above.
    return new String(data, 0, data.length, StandardCharsets.UTF_8);
  }

  @Override
  public final String getVersion()
  {
    String version;
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    byteArrayOutputStream.write(29);
    byteArrayOutputStream.write(73);
    byteArrayOutputStream.write(67);

    // Same exchange as getName but with GS I C; returns the empty string if no reply arrives in
    // time.
    this.driver.write(byteArrayOutputStream.toByteArray(), 3);

    if (this.driver.waitForResponse(20, 500, true, (byte) 0)) {
      int info = this.driver.available();
      byte[] takeBuffer = this.driver.takeBuffer();
      version = new String(takeBuffer, 0, info, StandardCharsets.UTF_8);
    } else {
      version = "";
    }
    return version;
  }
}
