/*
 * Feeds print data through EscPosPrinter and packages the pixel rows that RowEncoder builds as a
 * one-bit BMP image 576 pixels wide. reset must run first, since both fields start out null. It
 * creates both objects and points the printer's bitmap and sink at the encoder and its grid, so
 * they share one FontData. generateBmpBytes clears that shared state and lets the printer write.
 * It then adds the headers and palette and copies the rows bottom-up.
 */
package jaldebex.archive;

import jaldebex.util.FileUtils;

public final class BmpEncoder {
    public EscPosPrinter escPosPrinter = null;
    public RowEncoder rowEncoder;

    public byte[] generateBmpBytes(byte[] data) {
        RowEncoder encoder = this.rowEncoder;
        encoder.output = new ByteWriter(4);
        encoder.column = 0;
        for (int i = 0; i < encoder.grid.indexTable.length; i++) {
            encoder.grid.indexTable[i] = 0;
        }
        for (int i = 0; i < encoder.grid.bitmapBytes.length; i++) {
            encoder.grid.bitmapBytes[i] = 0;
        }
        // Pre-fills 4096 bytes of 0xFF. With the palette below a set bit is white, so pixels
        // nothing draws on stay blank.
        encoder.output.fill((byte) -1, 4096);
        this.escPosPrinter.write(data);
        RowEncoder source = this.rowEncoder;
        ByteWriter output = new ByteWriter(1);
        if (source.output != null) {
            // Each row advances column by 18 four-byte units, which is 72 bytes. For example,
            // column 180 gives 720 bytes and 720*8/576 = 10 rows.
            int imageSizeBytes = source.column * 4;
            int rows = (imageSizeBytes * 8) / 576;
            output.writeShort((short) 0x4D42);
            output.writeInt(0x3E + imageSizeBytes);
            output.writeInt(0x0);
            // Pixel data starts at 62, after the 14-byte file header, the 40-byte info header and
            // two 4-byte palette entries.
            output.writeInt(62);
            output.writeInt(0x28);
            output.writeInt(576);
            output.writeInt(rows);
            output.writeShort((short) 1);
            output.writeShort((short) 1);
            // Zeroes six ints: compression, image size, both resolutions and both colour counts.
            output.fill((byte) 0, 24);
            output.writeInt(0x00000000);
            output.writeInt(0x00FFFFFF);

            // rows are written bottom-up, 72 bytes (576 one-bit pixels) each
            for (int o = 0; o < rows; o++) {
                output.writeBytes(source.output.toArray((rows - 1 - o) * 72, 72), 0, 0);
            }
            source.output = null;
        }
        return output.toArray(0, 0);
    }

    public void save(String fileName, byte[] data) {
        FileUtils.writeFile("JaldeBexFW/" + fileName, data);
    }

    public void reset() {
        this.escPosPrinter = new EscPosPrinter();
        this.rowEncoder = new RowEncoder();
        EscPosPrinter escPosPrinter = this.escPosPrinter;
        FontData grid = this.rowEncoder.grid;
        escPosPrinter.bitmap = grid;
        escPosPrinter.sink = this.rowEncoder;
        escPosPrinter.printWidth = 576;
        grid.readPos = 72;
        escPosPrinter.lineRows = 24;
        grid.writePos = 221;
        escPosPrinter.totalUnits = 125;
        EscPosPrinter.PrintStyle printStyle = escPosPrinter.style;
        printStyle.marginLeft = 0;
        printStyle.indent = 0;
        escPosPrinter.setCursor(0);
        escPosPrinter.cursorY = 0;
        for (int i = 0; i < escPosPrinter.bitmap.bitmapBytes.length; i++) {
            escPosPrinter.bitmap.bitmapBytes[i] = 0;
        }
    }
}
