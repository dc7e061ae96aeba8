/*
 * Static helpers that turn raw bytes into protocol integers: a big-endian value of up to four
 * bytes, a two-byte tag key, and a length field in the form where a set top bit counts the bytes
 * that follow.
 */
package br.com.obdezo.mpro;

import java.nio.ByteBuffer;

class TLVProtocol {

    private TLVProtocol() {

    }

    static int fromISO8825Length(byte[] bytes, int offset) {
        // determine the length: can be one or more bytes
        int len = bytes[offset] & 0xFF;
        // E.g. 0x82 0x01 0x2C: the low bits give 2 length bytes, read big-endian as 0x012C = 300;
        // a first byte below 0x80, such as 0x05, is the length itself.
        if ((len & 0x80) == 0x80) { //Bit 7 set
            int numberOfBytes = len & 0x7F; //Accept Bit 1 - Bit 7
            if (numberOfBytes > 3) throw new IllegalStateException(String.format("At position %d the len is more than 3 [%d]",offset,numberOfBytes));
            len = 0;
            for (int i = offset+1; i < offset+1+numberOfBytes; i++) {
                len = (len * 256) + (bytes[i] & 0xFF);
            }
        }
        return len;
    }

    static Integer deserializeTag(byte[] buffer, int offset) {
        if (buffer == null || buffer.length < 1)
            throw new IllegalArgumentException("Byte buffer must have at least 1 byte to begin.");

        byte firstByte = buffer[offset];
        Integer value = deserializeInteger(new byte[]{firstByte});
        // A one-byte value is zero-extended, so a 0xFF byte compares equal to 0xFF here.
        if (value == 0xFF) {
            throw new IllegalArgumentException("First byte cannot be == 0xff");
        }

        if (buffer.length <= 1)
            throw new IllegalArgumentException("The first byte indicates that the tag contains 2 bytes, but the buffer has only 1 byte");

        // Always reads two bytes with the first one high: 0x10 0x09 gives 0x1009.
        return deserializeInteger(new byte[]{firstByte, buffer[offset + 1]});
    }

    private static Integer deserializeInteger(byte[] data) {
        return deserializeInteger(data,0,data.length);
    }

    static Integer deserializeInteger(byte[] data, int index, int size) {
        if ((data.length == 0) || (size > 4)) {
            throw new IllegalArgumentException("Data should have between 1 and 4 bytes");
        }


        // The bytes are right-aligned in four big-endian bytes, so {0x01, 0x2C} becomes 300; four
        // bytes with the top bit set come out negative, and size 0 yields 0.
        byte[] value = new byte[]{0, 0, 0, 0};
        int y = 3;
        for(int x=index+size-1;x>=index;x--) {
            value[y] = data[x];
            y--;
        }
        ByteBuffer buffer = ByteBuffer.wrap(value);
        return buffer.getInt();
    }
}
