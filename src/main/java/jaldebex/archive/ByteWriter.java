/*
 * Grows a list of bytes one value at a time, writes numbers lowest byte first, and copies ranges
 * back out as arrays. BmpEncoder and RowEncoder use it as an expandable image buffer.
 */
package jaldebex.archive;

import java.util.ArrayList;

public final class ByteWriter {
    public ArrayList<Byte> bytes = new ArrayList<Byte>();

    public ByteWriter(int chunkSize) {
    }

    // Appends the same value a given number of times
    public void fill(byte byteValue, int count) {
        for (int i = 0; i < count; i++) {
            this.bytes.add(byteValue);
        }
    }

    /**
     * Lowest byte first, so 782 (0x30E) becomes 0E 03 00 00.
     */
    public void writeInt(int number) {
        this.bytes.add((byte) (number & 0xFF));
        this.bytes.add((byte) ((number >> 0x8) & 0xFF));
        this.bytes.add((byte) ((number >> 0x10) & 0xFF));
        this.bytes.add((byte) ((number >> 0x18) & 0xFF));
    }

    public void writeShort(short number) {
        this.bytes.add((byte) (number & 0xFF));
        this.bytes.add((byte) ((number >> 0x8) & 0xFF));
    }

    /**
     * A count of 0 copies everything from start to the end of the array.
     */
    public void writeBytes(byte[] array, int start, int count) {
        if (count == 0) {
            count = array.length - start;
        }
        for (int i = 0; i < count; i++) {
            this.bytes.add(array[start + i]);
        }
    }

    /**
     * A count of 0, or one that runs past the end, is clamped to the rest of the list. If nothing
     * remains, null is returned rather than an empty array.
     */
    public byte[] toArray(int start, int count) {
        if (count > this.bytes.size() - start || count == 0) {
            count = this.bytes.size() - start;
        }
        byte[] array = null;
        if (count > 0) {
            array = new byte[count];
            for (int i = 0; i < count; i++) {
                Byte b = this.bytes.get(i + start);
                if (b != null) {
                    array[i] = b;
                }
            }
        }
        return array;
    }

}
