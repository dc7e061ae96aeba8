package jaldebex.archive;

/**
 * One barcode being drawn: its data, the symbols (Code 128) or module bits (EAN-13) and the
 * human-readable text, with the encoding tables. Module patterns keep module 0 in bit 0, a bar
 * as 1.
 */
public final class BarcodeData {
    public byte codeSet;
    public byte[] data;
    public int length;
    public short[] symbols;
    public int symbolCount;
    public byte[] text;
    public int textLength;
    public byte[] bits;

    // Code 128 symbol values 0-106 as 11 modules (the stop symbol, 106, has 13)
    //@formatter:off
    public final short[] values = {
        0x019B, 0x01B3, 0x0333, 0x00C9, 0x0189, 0x0191, 0x0099, 0x0119, 0x0131, 0x0093,
        0x0113, 0x0123, 0x01CD, 0x01D9, 0x0399, 0x019D, 0x01B9, 0x0339, 0x0273, 0x01D3,
        0x0393, 0x013B, 0x0173, 0x03B7, 0x0197, 0x01A7, 0x0327, 0x0137, 0x0167, 0x0267,
        0x00DB, 0x031B, 0x0363, 0x00C5, 0x00D1, 0x0311, 0x008D, 0x00B1, 0x0231, 0x008B,
        0x00A3, 0x0223, 0x00ED, 0x038D, 0x03B1, 0x00DD, 0x031D, 0x0371, 0x0377, 0x038B,
        0x03A3, 0x00BB, 0x023B, 0x03BB, 0x00D7, 0x0317, 0x0347, 0x00B7, 0x0237, 0x02C7,
        0x02F7, 0x0213, 0x028F, 0x0065, 0x0185, 0x0069, 0x0309, 0x01A1, 0x0321, 0x004D,
        0x010D, 0x0059, 0x0219, 0x0161, 0x0261, 0x0243, 0x0053, 0x02EF, 0x0143, 0x02F1,
        0x01E5, 0x01E9, 0x03C9, 0x013D, 0x0179, 0x0279, 0x012F, 0x014F, 0x024F, 0x03DB,
        0x037B, 0x036F, 0x00F5, 0x03C5, 0x03D1, 0x00BD, 0x023D, 0x00AF, 0x022F, 0x03DD,
        0x03BD, 0x03D7, 0x03AF, 0x010B, 0x004B, 0x01CB, 0x1AE3
    };
    //@formatter:on

    // Code 128 value of each ASCII character in code set A (control characters and 32-95) and B
    // (32-127); -1 where the set has no such character
    public final byte[][] tables = new byte[2][128];

    // EAN-13 digit patterns (7 modules): left odd (L), left even (G) and right (R)
    public final byte[] oddCodes = {0x58, 0x4C, 0x64, 0x5E, 0x62, 0x46, 0x7A, 0x6E, 0x76, 0x68};
    public final byte[] evenCodes = {0x72, 0x66, 0x6C, 0x42, 0x5C, 0x4E, 0x50, 0x44, 0x48, 0x74};
    public final byte[] rightCodes = {0x27, 0x33, 0x1B, 0x21, 0x1D, 0x39, 0x05, 0x11, 0x09, 0x17};
    // For each first digit, which of the six left digits use the odd set: bit n of byte d
    public final byte[] parity = {0x3F, 0x0B, 0x13, 0x23, 0x0D, 0x19, 0x31, 0x15, 0x25, 0x29};

    public BarcodeData() {
        for (int c = 0; c < 128; c++) {
            tables[0][c] = (byte) (c < 32 ? c + 64 : c < 96 ? c - 32 : -1);
            tables[1][c] = (byte) (c < 32 ? -1 : c - 32);
        }
    }

    // Modules of the symbols: 11 each, 13 for the closing stop symbol
    public int moduleCount() {
        return symbolCount == 0 ? 0 : (symbolCount - 1) * 11 + 13;
    }

    public void setBit(byte[] array, int index, int value) {
        if (value != 0) {
            array[index / 8] |= (byte) (1 << index % 8);
        } else {
            array[index / 8] &= (byte) ~(1 << index % 8);
        }
    }

    public boolean bitAt(byte[] array, int index) {
        return (array[index / 8] >> index % 8 & 1) != 0;
    }
}
