/*
 * Turns rows of the shared FontData bitmap into packed 72-byte rows inside a ByteWriter, which
 * must be set before fillWriter runs. Each row's value in indexTable decides whether the row is
 * copied, preceded by an inserted blank row, or passed over and left as is. column counts the
 * output written so far in four-byte units.
 */
package jaldebex.archive;

public final class RowEncoder {
    public int column = 0;
    public FontData grid = new FontData();

    public ByteWriter output;
    public int row;

    public RowEncoder() {
    }

    public void fillWriter(int row, int count) {
        this.row = row;
        // When the buffer holds fewer than column*8 bytes, it is doubled by appending as many 0xFF
        // bytes as it already has.
        if (this.output.bytes.size() / 8 < this.column) {
            this.output.fill((byte) -1, this.output.bytes.size());
        }
        while (true) {
            int remaining = count - 1;
            if (count == 0) {
                return;
            }
            int offset = this.column * 4;
            byte rowStartIndex = this.grid.indexTable[this.row];
            if (rowStartIndex == -1 || rowStartIndex == -2) {
                int colIndex = this.row * this.grid.readPos;
                for (int col = 0; col < 72; col++, colIndex++, offset++) {
                    int bitPos = 0x80;
                    // Grid bits are read from the lowest up while output bits go from 0x80 down,
                    // so each byte is mirrored. A set grid bit clears its output bit to black, and
                    // the buffer is padded with 0xFF where it is too short.
                    for (int bitPowerOf2 = 1; bitPowerOf2 <= 0x80; bitPowerOf2 <<= 1) {
                        boolean isBitOn = (this.grid.bitmapBytes[colIndex] & bitPowerOf2) != 0;
                        if (isBitOn) {
                            int mask;
                            if (offset < this.output.bytes.size()) {
                                mask = this.output.bytes.get(offset).byteValue();
                            } else {
                                mask = -1;
                            }
                            mask &= (~bitPos);
                            while (offset >= this.output.bytes.size()) {
                                this.output.bytes.add((byte) (-1));
                            }
                            this.output.bytes.set(offset, (byte) (mask & 0xFF));
                        }
                        bitPos >>= 1;
                    }
                    // Clearing the grid byte after copying leaves the row empty for the next
                    // drawing.
                    this.grid.bitmapBytes[colIndex] = (byte) (0x0);
                }
            } else if (this.grid.indexTable[this.row] == -3) {
                // inserts a blank line and draws this row on the next pass
                for (int i = 0; i < 1; i++) {
                    int start = Math.max(0, offset - i - 1);
                    for (int j = 0; j < 0x48; j++) {
                        this.output.bytes.add(start + j, (byte) (-1));
                    }
                }
                this.grid.indexTable[this.row] = -1;
                // One unit of count is used up, but row and column stay where they are.
                count = remaining;
                continue;
            } else {
                this.grid.indexTable[this.row]--;
            }
            this.grid.indexTable[this.row] = 0;
            this.row++;
            // writePos is the row count after which reading wraps back to row 0; reset sets it to
            // 221.
            if (this.row >= this.grid.writePos) {
                this.row = 0;
            }
            this.column += 18;
            count = remaining;
        }
    }

}
