package jaldebex.archive;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import jaldebex.util.Transitions;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class EscPosPrinter {
    public int bitByteIndex;
    public int bitOffset;
    public int qrErrorLevel;
    public FontData bitmap;
    public char mode;
    public int dataCount;
    public int subCount;
    public int bitPos;
    public int state = 1;
    public boolean lineStart = false;
    public int cursorX = 0;
    public int cursorY = 0;
    public int printWidth = 0;
    public int inputPos = 0;
    public int lineRows = 0;
    public int totalUnits = 0;
    public boolean pendingLine = false;
    public PrintStyle style = new PrintStyle();
    public ByteWriter dataStore = new ByteWriter(1);
    public int pendingLength = 0;
    public int lineEnd = 0;
    public int position = 0;
    public int storedLength = 0;
    public int pageMode = 0;
    public int lineCount = 0;
    public RowEncoder sink = null;
    public int maxX = 0;
    public int lineStartX = 0;
    public PrintStyle savedStyle = new PrintStyle();
    public int queuedLines = 1;

    // UTF-8 byte pairs (second byte << 8 | first byte) and the single-byte character they map to; {0, 32} ends the table
    //@formatter:off
    public int[][] unicodeTable = {
        {34755, 199}, {48323, 252}, {43459, 233}, {41667, 226}, {42179, 228}, {41155, 224},
        {42947, 231}, {43715, 234}, {43971, 235}, {43203, 232}, {44995, 239}, {44739, 238},
        {44227, 236}, {33987, 196}, {35267, 201}, {46275, 244}, {46787, 246}, {45763, 242},
        {48067, 251}, {47555, 249}, {49091, 255}, {38595, 214}, {40131, 220}, {41922, 163},
        {41411, 225}, {44483, 237}, {46019, 243}, {47811, 250}, {45507, 241}, {37315, 209},
        {43714, 170}, {47810, 186}, {44226, 172}, {33219, 193}, {33475, 194}, {32963, 192},
        {41923, 227}, {33731, 195}, {35523, 202}, {35779, 203}, {35011, 200}, {36291, 205},
        {36547, 206}, {36803, 207}, {36035, 204}, {37827, 211}, {38083, 212}, {37571, 210},
        {46531, 245}, {38339, 213}, {39619, 218}, {39875, 219}, {39363, 217}, {48579, 253},
        {40387, 221}, {47554, 185}, {46018, 179}, {45762, 178}, {0, 32}
    };
    //@formatter:on
    public long pendingChar = 0L;
    public byte[] readBuffer = new byte[8];
    public int readFill = 0;
    public int readOffset = 0;
    // Interleaved 2 of 5 wide/narrow patterns for the digits 0-9
    public byte[] digitTable = {6, 17, 9, 24, 5, 20, 12, 3, 18, 10};
    public int rowCount = 162;
    public int moduleWidth = 3;
    public int[] masks = {0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535};
    public byte[] rowBuffer = new byte[100];
    public QrProgress qrProgress = new QrProgress();
    public QrSymbol qrEncoder = null;
    public int qrStateIdx = 1;
    public int qrCount = 0;
    public byte lastByte = 0;
    public short qrLength = 0;
    public int paramState = 1;
    public byte lastCmd = 0;
    public byte[] payloadBuffer = new byte[512];
    public int payloadLen = 0;
    public int qrEcc = 0;
    public int fillRows = 1;
    public int barcodeState = 1;
    public int barcodeLen = 0;
    public int barcodeIdx = 0;
    public byte[] barcodeBuf = new byte[52];
    public byte barcodeType = 0;
    public int subState = 1;

    public final boolean processDensity(byte[] data) {
        boolean handled = false;
        if (mode != '\u0004') {
            return false;
        }
        if (data != null) {
            if (readBytes(data, data.length - inputPos, 1) != 0) {
                readByte();
                resetRead();
                handled = true;
            }
            return handled;
        }
        return true;
    }

    public final boolean processEscape(byte[] data) {
        boolean handled = false;
        switch (mode) {
            case '!':
                if (data != null) {
                    if (readBytes(data, data.length - inputPos, 1) != 0) {
                        byte b = readByte();
                        style.flags = b;
                        if ((b & 0x80) != 0) {
                            style.underline = style.underline | 1;
                        } else {
                            style.underline = 0;
                        }
                        if ((b & 0x10) != 0) {
                            style.heightScale = 2;
                        } else {
                            style.heightScale = 1;
                        }
                        if ((b & 32) != 0) {
                            style.widthScale = 2;
                        } else {
                            style.widthScale = 1;
                        }
                        if ((b & 8) != 0) {
                            style.weight = 2;
                        } else {
                            style.weight = 1;
                        }
                        if ((b & 1) != 0) {
                            style.fontIndex = 1;
                        } else {
                            style.fontIndex = 0;
                        }
                        writeByte((byte) 27);
                        writeByte((byte) 33);
                        writeByte(b);
                        resetRead();
                        reserveSpace(0, 0);
                        return true;
                    }
                    return false;
                }
                return true;

            case '$':
                if (data != null) {
                    if (readBytes(data, data.length - inputPos, 2) != 0) {
                        writeByte((byte) 27);
                        writeByte((byte) 36);
                        byte b9 = readByte();
                        writeByte(b9);
                        byte b10 = readByte();
                        short s = (short) ((short) b10 * 256 + (b9 & 0xff));
                        writeByte(b10);
                        resetRead();
                        if (pageMode == 0) {
                            reserveSpace(s, 1);
                        } else if (s < printWidth) {
                            int x = s + style.marginLeft;
                            if (x > cursorX) {
                                setCursor(x);
                            }
                        }
                        return true;
                    }
                    return false;
                }
                return true;

            case '*':
                if (data != null) {
                    int columnStride = bitmap.readPos * 8;
                    int remaining = data.length - inputPos;
                    if (remaining > 0) {
                        if (lineStart) {
                            subState = 1;
                        }
                        imageLoop:
                        while (remaining > 0) {
                            byte echoed;
                            echo:
                            {
                                switch (Transitions.next(subState)) {
                                    case 0: {
                                        byte imageMode = data[inputPos];
                                        lastByte = imageMode;
                                        lineStart = false;
                                        if (imageMode != 0 && imageMode != 1) {
                                            if (imageMode != 32 && imageMode != 33) {
                                                printChar((byte) 27);
                                                printChar((byte) 42);
                                                return true;
                                            }
                                            subState = 5;
                                        } else {
                                            subState = 2;
                                        }
                                        writeByte((byte) 27);
                                        writeByte((byte) 42);
                                        echoed = lastByte;
                                        break echo;
                                    }
                                    case 1:
                                    case 4: {
                                        int pos = inputPos;
                                        qrLength = (short) (data[pos] & 0xff);
                                        if (subState == 5) {
                                            subState = 6;
                                        } else {
                                            subState = 3;
                                        }
                                        echoed = data[pos];
                                        break echo;
                                    }
                                    case 2:
                                        break;
                                    case 3: {
                                        if (!pendingLine) {
                                            wrapRow();
                                            pendingLine = true;
                                        }
                                        int single = lastByte & 1;
                                        byte dots = (byte) (single != 0 ? 1 : 3);
                                        int passes = pageMode;
                                        if (passes != 0) {
                                            int x = cursorX;
                                            bitPos = x / 8 + cursorY * bitmap.readPos;
                                            if (x < printWidth - (single != 0 ? 1 : 2)) {
                                                if (passes == 1) {
                                                    int bit = 0;
                                                    short mask = 128;
                                                    while (bit < 8) {
                                                        if ((data[inputPos] & mask) != 0) {
                                                            byte[] pixels = bitmap.bitmapBytes;
                                                            writeInt(pixels, bitPos, readInt(pixels, bitPos) | dots << cursorX % 8);
                                                            bitPos += bitmap.readPos;
                                                            pixels = bitmap.bitmapBytes;
                                                            writeInt(pixels, bitPos, dots << cursorX % 8 | readInt(pixels, bitPos));
                                                            bitPos += bitmap.readPos;
                                                            pixels = bitmap.bitmapBytes;
                                                            writeInt(pixels, bitPos, readInt(pixels, bitPos) | dots << cursorX % 8);
                                                            bitPos += bitmap.readPos;
                                                        } else {
                                                            bitPos = bitmap.readPos * 3 + bitPos;
                                                        }
                                                        bit++;
                                                        mask >>= 1;
                                                    }
                                                }
                                                setCursor(cursorX + ((lastByte & 1) != 0 ? 1 : 2));
                                            } else {
                                                setCursor(printWidth);
                                            }
                                        }
                                        writeByte(data[inputPos]);
                                        inputPos++;
                                        remaining--;
                                        int count = ++dataCount;
                                        short columns = qrLength;
                                        if (columns == count) {
                                            subState = 1;
                                            if (pageMode != 0 && columns * 2 + cursorX >= printWidth - ((lastByte & 1) != 0 ? 1 : 2)) {
                                                commitLine();
                                            }
                                            reserveSpace(qrLength * ((lastByte & 1) != 0 ? 1 : 2), 24);
                                            return true;
                                        }
                                        continue;
                                    }
                                    case 5:
                                        subCount = 0;
                                        break;
                                    case 6: {
                                        int passes = pageMode;
                                        if (passes != 0) {
                                            if (!pendingLine) {
                                                wrapRow();
                                                pendingLine = true;
                                            }
                                            byte dots = (byte) ((lastByte & 1) != 0 ? 1 : 3);
                                            int x = cursorX;
                                            bitPos = x / 8 + (cursorY + subCount) * bitmap.readPos;
                                            if (x < printWidth - 3) {
                                                int dotMask = dots << x % 8;
                                                int filled;
                                                while (true) {
                                                    filled = subCount;
                                                    if (filled >= 24 || remaining == 0 || dataCount >= qrLength) {
                                                        break;
                                                    }
                                                    writeByte(data[inputPos]);
                                                    if (pageMode != 0) {
                                                        if (data[inputPos] != 0) {
                                                            for (short mask = 128; mask > 0; mask >>= 1) {
                                                                if ((data[inputPos] & mask) != 0) {
                                                                    byte[] pixels = bitmap.bitmapBytes;
                                                                    writeInt(pixels, bitPos, readInt(pixels, bitPos) | dotMask);
                                                                }
                                                                bitPos += bitmap.readPos;
                                                            }
                                                        } else {
                                                            bitPos += columnStride;
                                                        }
                                                    }
                                                    subCount += 8;
                                                    inputPos++;
                                                    remaining--;
                                                    dataCount++;
                                                }
                                                if (filled >= 24) {
                                                    subCount = 0;
                                                    if (pageMode != 0) {
                                                        setCursor(cursorX + ((lastByte & 1) != 0 ? 1 : 2));
                                                    }
                                                }
                                            } else {
                                                dataCount++;
                                                inputPos++;
                                                remaining--;
                                            }
                                            short columns = qrLength;
                                            if (columns == dataCount) {
                                                subState = 1;
                                                reserveSpace(columns / 3 * ((lastByte & 1) != 0 ? 1 : 2), 24);
                                                return true;
                                            }
                                            continue;
                                        }
                                        short chunk = (short) remaining;
                                        int left = qrLength - dataCount;
                                        if (chunk > left) {
                                            chunk = (short) left;
                                        }
                                        if (chunk > 0) {
                                            int pos = inputPos;
                                            if (passes == 0) {
                                                dataStore.writeBytes(data, pos, chunk);
                                            }
                                            inputPos += chunk;
                                            dataCount += chunk;
                                        }
                                        short columns = qrLength;
                                        if (columns == dataCount) {
                                            subState = 1;
                                            reserveSpace(columns / 3 * ((lastByte & 1) != 0 ? 1 : 2), 0);
                                            return true;
                                        }
                                        break imageLoop;
                                    }
                                    default:
                                        continue;
                                }
                                // high byte of the column count
                                short low = qrLength;
                                int pos = inputPos;
                                short total = qrLength = (short) ((short) (data[pos] & 0xff) * 256 + low);
                                if (subState == 6) {
                                    qrLength = (short) (total * 3);
                                    subState = 7;
                                } else {
                                    subState = 4;
                                }
                                writeByte(data[pos]);
                                int next = ++inputPos;
                                remaining--;
                                short columns = qrLength;
                                if (columns == 0) {
                                    subState = 1;
                                    endLine();
                                    return true;
                                }
                                dataCount = 0;
                                int passes = pageMode;
                                if (passes != 0 || columns > remaining) {
                                    continue;
                                }
                                boolean stored;
                                if (passes != 0) {
                                    stored = false;
                                } else {
                                    dataStore.writeBytes(data, next, columns);
                                    stored = true;
                                }
                                if (!stored) {
                                    inputPos += qrLength;
                                    subState = 1;
                                    endLine();
                                    feedLine();
                                } else {
                                    short count = qrLength;
                                    inputPos += count;
                                    int previous = subState;
                                    subState = 1;
                                    if (previous == 7) {
                                        reserveSpace(count / 3 * ((lastByte & 1) != 0 ? 1 : 2), 0);
                                    } else {
                                        reserveSpace(count * ((lastByte & 1) != 0 ? 1 : 2), 24);
                                    }
                                }
                                return true;
                            }
                            writeByte(echoed);
                            inputPos++;
                            remaining--;
                        }
                    }
                    return false;
                }
                return true;

            case '-':
                if (data != null) {
                    if (readBytes(data, data.length - inputPos, 1) != 0) {
                        byte b2 = readByte();
                        style.underline = b2 & 3;
                        writeByte((byte) 27);
                        writeByte((byte) 45);
                        writeByte(b2);
                        resetRead();
                        reserveSpace(0, 0);
                        if (style.underline != 0) {
                            style.flags = (byte) (style.flags | 0x80);
                        } else {
                            style.flags = (byte) (style.flags & (~0x80));
                        }
                        handled = true;
                    }
                    return handled;
                }
                return true;

            case '3':
                if (data != null) {
                    return skipOneParameter(data);
                }
                return true;

            case '@':
                if (data != null) {
                    style.widthScale = 1;
                    style.heightScale = 1;
                    style.codeTable = 2;
                    style.underline = 0;
                    style.weight = 1;
                    style.flags = 0;
                    style.fontIndex = 0;
                    int left = style.marginLeft;
                    cursorX = left;
                    maxX = left;
                    lineStartX = left;
                    style.align = 0;
                    writeByte((byte) 27);
                    writeByte((byte) 64);
                    reserveSpace(0, 0);
                }
                return true;

            case 'E':
                if (data != null) {
                    if (readBytes(data, data.length - inputPos, 1) != 0) {
                        byte bold = readByte();
                        writeByte((byte) 27);
                        writeByte((byte) 69);
                        if ((bold & 1) != 0) {
                            style.flags |= 8;
                            style.weight = 2;
                        } else {
                            style.flags &= ~8;
                            style.weight = 1;
                        }
                        writeByte(bold);
                        resetRead();
                        reserveSpace(0, 0);
                        handled = true;
                    }
                    return handled;
                }
                return true;

            case 'M':
                if (data != null) {
                    if (readBytes(data, data.length - inputPos, 1) != 0) {
                        byte font = readByte();
                        if (font != 1 && font != 49) {
                            style.fontIndex = 0;
                        } else {
                            style.fontIndex = 1;
                        }
                        writeByte((byte) 27);
                        writeByte((byte) 77);
                        writeByte(font);
                        resetRead();
                        reserveSpace(0, 0);
                        handled = true;
                    }
                    return handled;
                }
                return true;

            case 'a':
                if (data != null) {
                    if (readBytes(data, data.length - inputPos, 1) != 0) {
                        byte b3 = readByte();
                        writeByte((byte) 27);
                        writeByte((byte) 97);
                        int n = b3 & 3;
                        if (n > 48) {
                            n -= 48;
                        }
                        writeByte(b3);
                        resetRead();
                        if (n != style.align) {
                            advanceLine(false);
                        }
                        style.align = n;
                        reserveSpace(0, 0);
                        handled = true;
                    }
                    return handled;
                }
                return true;

            case 'c':
                if (data != null) {
                    return skipOneParameter(data);
                }
                return true;

            case 'd':
                if (data != null) {
                    if (readBytes(data, data.length - inputPos, 1) != 0) {
                        byte b4 = readByte();
                        writeByte((byte) 27);
                        writeByte((byte) 100);
                        writeByte(b4);
                        if (pageMode == 0) {
                            reserveSpace(0, 1);
                            resetRead();
                            feedLine();
                        } else {
                            printPercent((short) b4 * lineRows);
                        }
                        resetRead();
                        handled = true;
                    }
                    return handled;
                }
                return true;

            case 'e':
                if (data != null) {
                    if (readBytes(data, data.length - inputPos, 1) != 0) {
                        byte b5 = readByte();
                        writeByte((byte) 27);
                        writeByte((byte) 101);
                        writeByte(b5);
                        if (pageMode == 0) {
                            reserveSpace(0, 1);
                            resetRead();
                            feedLine();
                        } else {
                            printPercent((short) ((short) b5 * -1) * lineRows);
                        }
                        resetRead();
                        handled = true;
                    }
                    return handled;
                }
                return true;

            case 'p':
                if (data != null) {
                    if (readBytes(data, data.length - inputPos, 3) != 0) {
                        readByte();
                        readByte();
                        readByte();
                        resetRead();
                        handled = true;
                    }
                    return handled;
                }
                return true;

            case 't':
                if (data != null) {
                    return skipOneParameter(data);
                }
                return true;

            default:
                return false;
        }
    }

    public final boolean processFs(byte[] data) {
        boolean handled = false;
        if (mode != '(') {
            return false;
        }
        if (data != null) {
            int remaining = data.length - inputPos;
            while (remaining > 0) {
                int codeTable = 2;
                switch (Transitions.next(paramState)) {
                    case 0:
                        qrCount = 0;
                        lastCmd = data[inputPos];
                        paramState = 2;
                        break;
                    case 1:
                        qrCount = data[inputPos] & 0xFF;
                        paramState = 3;
                        break;
                    case 2: {
                        paramState = 4;
                        int length = qrCount |= data[inputPos] << 8;
                        if (lastCmd == 67 && length >= 2) {
                            paramState = 5;
                        }
                        break;
                    }
                    case 3:
                        if (qrCount > 0) {
                            qrCount--;
                        }
                        break;
                    case 4:
                        qrCount--;
                        paramState = 4;
                        if (data[inputPos] == 48) {
                            paramState = 6;
                        }
                        break;
                    case 5: {
                        qrCount--;
                        paramState = 4;
                        int pos = inputPos;
                        if (data[pos] == 2 || data[pos] == 50) {
                            codeTable = 255;
                        }
                        style.codeTable = codeTable;
                        break;
                    }
                    default:
                        break;
                }
                inputPos++;
                remaining--;
                if (paramState == 4 && qrCount <= 0) {
                    paramState = 1;
                    handled = true;
                    break;
                }
            }
            return handled;
        }
        return true;
    }

    public final boolean processGs(byte[] data) {
        boolean handled = false;
        switch (mode) {
            case '!':
                if (data != null) {
                    writeByte((byte) 29);
                    writeByte((byte) 33);
                    writeByte(data[inputPos]);
                    reserveSpace(0, 0);
                    byte b2 = data[inputPos];
                    style.widthScale = ((b2 >> 4) & 7) + 1;
                    style.heightScale = (b2 & 7) + 1;
                    ++inputPos;
                }
                return true;

            case '(':
                if (data != null) {
                    int remaining = data.length - inputPos;
                    while (remaining > 0) {
                        switch (Transitions.next(qrStateIdx)) {
                            case 0:
                                qrCount = 0;
                                lastByte = data[inputPos];
                                qrStateIdx = 2;
                                break;
                            case 1:
                                qrCount = data[inputPos] & 0xFF;
                                qrStateIdx = 3;
                                break;
                            case 2: {
                                qrStateIdx = 4;
                                int length = qrCount |= (data[inputPos] & 0xff) << 8;
                                if (lastByte == 107 && length >= 3) {
                                    qrStateIdx = 5;
                                }
                                break;
                            }
                            case 3:
                                if (qrCount > 0) {
                                    qrCount--;
                                }
                                break;
                            case 4:
                                qrStateIdx = 4;
                                if (data[inputPos] == 49) {
                                    qrStateIdx = 6;
                                }
                                --qrCount;
                                break;
                            case 5: {
                                qrStateIdx = 4;
                                byte function = data[inputPos];
                                if (function == 67) {
                                    qrStateIdx = 10;
                                }
                                if (function == 69) {
                                    qrStateIdx = 11;
                                }
                                if (function == 80) {
                                    qrStateIdx = 7;
                                }
                                if (function == 81) {
                                    qrStateIdx = 9;
                                }
                                --qrCount;
                                break;
                            }
                            case 6:
                                qrStateIdx = 4;
                                if (data[inputPos] == 48) {
                                    qrStateIdx = 8;
                                }
                                --qrCount;
                                break;
                            case 7:
                                if (qrCount > 0) {
                                    if (payloadLen < payloadBuffer.length) {
                                        payloadBuffer[payloadLen++] = data[inputPos];
                                    }
                                    qrCount--;
                                }
                                if (qrCount == 0) {
                                    qrStateIdx = 4;
                                }
                                break;
                            case 8: {
                                byte[] bytes = payloadBuffer;
                                if (bytes == null) {
                                    bytes = new String("Teste Qr").getBytes();
                                } else if (payloadLen < bytes.length) {
                                    bytes[payloadLen] = 0;
                                }
                                if (qrEncoder == null) {
                                    QrSymbol symbol = qrEncoder = new QrSymbol();
                                    int textLen;
                                    for (textLen = 0; textLen < bytes.length && bytes[textLen] != 0; textLen++) {
                                    }
                                    if (textLen > 0) {
                                        symbol.text = new String(bytes, 0, textLen);
                                    }
                                    QrSymbol qr = qrEncoder;
                                    QRCodeWriter writer = new QRCodeWriter();
                                    try {
                                        qr.matrix = writer.encode(qr.text, BarcodeFormat.QR_CODE, 200, 200);
                                        qr.margin = 0;
                                        while (qr.margin < qr.matrix.getWidth()) {
                                            BitMatrix matrix = qr.matrix;
                                            int margin = qr.margin;
                                            if (matrix.get(margin, margin)) {
                                                break;
                                            }
                                            qr.margin++;
                                        }
                                    } catch (WriterException ex) {
                                        Logger.getLogger(QrSymbol.class.getName()).log(Level.SEVERE, null, ex);
                                    }
                                    qrProgress.index = 0;
                                    qrProgress.total = 0;
                                    qrProgress.pending = 0;
                                    qrProgress.rowBytes = 0;
                                    qrProgress.startX = 0;
                                }
                                QrSymbol symbol = qrEncoder;
                                boolean finished;
                                if (symbol != null) {
                                    int progressTotal = qrProgress.total;
                                    boolean complete;
                                    done:
                                    {
                                        render:
                                        {
                                            int cellWidth;
                                            if (progressTotal == 0) {
                                                int startX = qrProgress.startX = cursorX;
                                                qrProgress.pending = 0;
                                                qrProgress.rowBytes = 0;
                                                qrProgress.index = 0;
                                                cellWidth = (printWidth - startX) / symbol.getContentWidth();
                                                if (cellWidth == 0) {
                                                    setLineStart();
                                                    cellWidth = (printWidth - cursorX) / qrEncoder.getContentWidth();
                                                }
                                                if (cellWidth == 0) {
                                                    break render;
                                                }
                                                if (2 <= cellWidth) {
                                                    cellWidth = 2;
                                                }
                                                qrProgress.total = qrEncoder.getContentWidth() * cellWidth;
                                                qrProgress.startX = cursorX;
                                                wrapRow();
                                            } else {
                                                cellWidth = progressTotal / symbol.getContentWidth();
                                                if (cursorX > qrProgress.startX) {
                                                    commitLine();
                                                }
                                                wrapRow();
                                                setCursor(qrProgress.startX);
                                            }
                                            QrSymbol qr = qrEncoder;
                                            int size = qr.matrix.getWidth() - qr.margin * 2;
                                            byte[] rows = new byte[qr.getContentWidth() * size];
                                            for (int row = 0; row < qr.matrix.getWidth() - qr.margin * 2; row++) {
                                                for (int col = 0; col < qr.getContentWidth(); col++) {
                                                    BitMatrix matrix = qr.matrix;
                                                    int margin = qr.margin;
                                                    if (matrix.get(col + margin, margin + row)) {
                                                        rows[qr.getContentWidth() * row + col] = 1;
                                                    } else {
                                                        rows[qr.getContentWidth() * row + col] = 0;
                                                    }
                                                }
                                            }
                                            int mask = (1 << cellWidth) - 1;
                                            int startOffset = cursorY * bitmap.readPos;
                                            int rowsDone = 0;
                                            while (true) {
                                                int index = qrProgress.index;
                                                if (index >= qrProgress.total) {
                                                    break;
                                                }
                                                if (qrProgress.pending <= 0) {
                                                    int srcRow = index / cellWidth;
                                                    int srcBase = qrEncoder.getContentWidth() * srcRow;
                                                    for (int padIndex = 0; padIndex < rowBuffer.length; padIndex++) {
                                                        rowBuffer[padIndex] = 0;
                                                    }
                                                    for (int col = 0; col < qrEncoder.getContentWidth(); col++) {
                                                        if ((rows[col + srcBase] & 1) != 0) {
                                                            int byteIndex = cursorX / 8;
                                                            writeInt(rowBuffer, byteIndex, readInt(rowBuffer, byteIndex) | mask << cursorX % 8);
                                                        }
                                                        setCursor(cursorX + cellWidth);
                                                    }
                                                    qrProgress.rowBytes = cursorX / 8 + 1;
                                                    qrProgress.pending = cellWidth;
                                                }
                                                for (int b = 0; b < qrProgress.rowBytes; b++) {
                                                    bitmap.bitmapBytes[startOffset + b] = rowBuffer[b];
                                                }
                                                setCursor(qrProgress.total);
                                                rowsDone++;
                                                startOffset += bitmap.readPos;
                                                qrProgress.pending--;
                                                qrProgress.index++;
                                                if (rowsDone >= lineRows) {
                                                    complete = false;
                                                    break done;
                                                }
                                                setCursor(qrProgress.startX);
                                            }
                                        }
                                        complete = true;
                                    }
                                    if (complete) {
                                        qrEncoder = null;
                                        finished = true;
                                    } else {
                                        finished = false;
                                    }
                                } else {
                                    finished = false;
                                }
                                if (!finished) {
                                    return handled;
                                }
                                payloadLen = 0;
                                --qrCount;
                                qrStateIdx = 4;
                                break;
                            }
                            case 9:
                                --qrCount;
                                qrStateIdx = 4;
                                break;
                            case 10:
                                qrEcc = data[inputPos] - 48;
                                if (qrEcc < 0) {
                                    qrEcc = 0;
                                }
                                if (qrEcc > 3) {
                                    qrEcc = 3;
                                }
                                --qrCount;
                                qrStateIdx = 4;
                                break;
                            default:
                                break;
                        }
                        ++inputPos;
                        --remaining;
                        if (qrStateIdx == 4 && qrCount <= 0) {
                            qrStateIdx = 1;
                            handled = true;
                            break;
                        }
                    }
                    return handled;
                }
                return true;

            case '-':
                if (data != null) {
                    if (cursorX >= printWidth) {
                        commitLine();
                    }
                    int rows = fillRows;
                    if (cursorY + rows >= bitmap.writePos) {
                        cursorY = 0;
                    }
                    for (int i = rows - 1; i >= 0; i--) {
                        // spins while the row is still marked
                        while (bitmap.indexTable[cursorY + i] != 0) {
                        }
                        int j = 0;
                        while (true) {
                            int stride = bitmap.readPos;
                            int left = style.marginLeft;
                            if (j >= stride - (style.indent + left) / 8) {
                                break;
                            }
                            bitmap.bitmapBytes[left / 8 + (cursorY + i) * stride + j] = -1;
                            j++;
                        }
                        bitmap.indexTable[cursorY + i] = -1;
                    }
                    advanceLine(true);
                    advanceRows(fillRows);
                }
                return true;

            case 'E':
                if (data != null) {
                    return skipOneParameter(data);
                }
                return true;

            case 'H':
                if (data != null) {
                    byte b = data[inputPos];
                    switch (b) {
                        case 0:
                        case 48:
                            qrErrorLevel = 0;
                            break;
                        case 1:
                        case 49:
                            qrErrorLevel = 1;
                            break;
                        case 2:
                        case 50:
                            qrErrorLevel = 2;
                            break;
                        case 3:
                        case 51:
                            qrErrorLevel = 3;
                            break;
                        default:
                            break;
                    }
                    ++inputPos;
                }
                return true;

            case 'P':
                if (data != null) {
                    return skipTwoParameters(data);
                }
                return true;

            case 'V':
                if (data != null) {
                    if (readBytes(data, data.length - inputPos, 1) != 0) {
                        byte b6 = readByte();
                        byte b8;
                        if (b6 > 49) {
                            if (readBytes(data, data.length - inputPos, 2) == 0) {
                                return handled;
                            }
                            byte function = readByte();
                            b8 = readByte();
                            writeByte((byte) 29);
                            writeByte((byte) 86);
                            writeByte(function);
                            writeByte(b8);
                        } else {
                            writeByte((byte) 29);
                            writeByte((byte) 86);
                            writeByte(b6);
                            b8 = 0;
                        }
                        resetRead();
                        if (pageMode == 0) {
                            reserveSpace(0, 1);
                            feedLine();
                        } else if (b8 > 0) {
                            printPercent(b8 * lineRows);
                        }
                        handled = true;
                    }
                    return handled;
                }
                return true;

            case 'a':
                if (data != null) {
                    if (readBytes(data, data.length - inputPos, 1) != 0) {
                        readByte();
                        resetRead();
                        handled = true;
                    }
                    return handled;
                }
                return true;

            case 'f':
                if (data != null) {
                    ++inputPos;
                }
                return true;

            case 'h':
                if (data != null) {
                    if (data[inputPos] != 0) {
                        rowCount = data[inputPos] & 0xff;
                    }
                    ++inputPos;
                }
                return true;

            case 'k':
                if (data != null) {
                    switch (Transitions.next(barcodeState)) {
                        case 0:
                            if (!pendingLine) {
                                barcodeType = data[inputPos];
                                if (data[inputPos] <= 6) {
                                    barcodeState = 3;
                                    barcodeLen = 0;
                                    break;
                                }
                                if (data[inputPos] >= 65 && data[inputPos] <= 78) {
                                    barcodeState = 2;
                                    break;
                                }
                            }
                            printChar((byte) 29);
                            printChar((byte) 107);
                            return true;

                        case 1:
                            barcodeLen = data[inputPos] & 0xff;
                            if (barcodeLen > barcodeBuf.length - 2) {
                                barcodeLen = barcodeBuf.length - 2;
                            }
                            barcodeIdx = 0;
                            barcodeState = 4;
                            break;

                        case 2:
                            if (data[inputPos] != 0 && barcodeLen < barcodeBuf.length - 2) {
                                barcodeBuf[barcodeLen++] = data[inputPos];
                                break;
                            }
                            barcodeState = 1;
                            if (barcodeType == 5 || barcodeType == 70) {
                                printBitmap(barcodeBuf, barcodeLen);
                            }
                            if (barcodeType != 2 && barcodeType != 67) {
                                ++inputPos;
                                return true;
                            }
                            printEan13(barcodeBuf, barcodeLen);
                            ++inputPos;
                            return true;

                        case 3:
                            barcodeBuf[barcodeIdx++] = data[inputPos];
                            if (barcodeIdx >= barcodeLen) {
                                barcodeState = 1;
                                if (barcodeType == 5 || barcodeType == 70) {
                                    printBitmap(barcodeBuf, barcodeLen);
                                }
                                if (barcodeType == 73) {
                                    // Code 128: "{" + code set letter (A, B or C) + data
                                    byte[] source = barcodeBuf;
                                    int sourceLen = barcodeLen;
                                    BarcodeData barcodeData = new BarcodeData();
                                    if (source[0] == 123 && sourceLen >= 4 && cursorX <= lineStartX) {
                                        byte firstSet = (byte) (source[1] - 65);
                                        barcodeData.codeSet = 1;
                                        if (firstSet >= 0 && firstSet <= 2) {
                                            barcodeData.codeSet = firstSet;
                                        }
                                        barcodeData.length = 0;
                                        barcodeData.symbolCount = 0;
                                        barcodeData.textLength = 0;
                                        int dataLen = sourceLen - 2;
                                        ArrayList<Byte> arrayList = new ArrayList<>();
                                        int copyLen = dataLen == 0 ? source.length : dataLen;
                                        for (int n3 = 0; n3 < copyLen; n3++) {
                                            arrayList.add(source[2 + n3]);
                                        }
                                        int length = arrayList.size();
                                        byte[] arr;
                                        if (length > 0) {
                                            arr = new byte[length];
                                            for (int n5 = 0; n5 < length; n5++) {
                                                Byte b3 = arrayList.get(n5);
                                                if (b3 != null) {
                                                    arr[n5] = b3;
                                                }
                                            }
                                        } else {
                                            arr = null;
                                        }
                                        if (dataLen != 0) {
                                            barcodeData.data = arr;
                                            barcodeData.length = dataLen;
                                        }
                                        barcodeData.symbolCount = 0;
                                        barcodeData.textLength = 0;

                                        if (barcodeData.length != 0) {
                                            numeric:
                                            {
                                                if (barcodeData.codeSet != 2 && barcodeData.length >= 4
                                                        && barcodeData.data[0] >= 48 && barcodeData.data[0] <= 57) {
                                                    for (int n7 = 0; n7 < barcodeData.length; n7++) {
                                                        if (barcodeData.data[n7] < 48 || barcodeData.data[n7] > 57) {
                                                            break numeric;
                                                        }
                                                    }
                                                    // all digits: pack digit pairs into code set C values
                                                    barcodeData.codeSet = 2;
                                                    int n11 = 0;
                                                    int n10 = 0;
                                                    while (n11 < barcodeData.length) {
                                                        byte[] digits = barcodeData.data;
                                                        if (n11 + 2 <= barcodeData.length) {
                                                            byte tens = (byte) ((digits[n11] - 48) * 10);
                                                            digits[n10] = (byte) (digits[n11 + 1] - 48 + tens);
                                                            n10++;
                                                            n11 += 2;
                                                        } else {
                                                            digits[n10] = 100;
                                                            digits[n10 + 1] = digits[n11];
                                                            n10 += 2;
                                                            n11++;
                                                        }
                                                    }
                                                    barcodeData.length = n10;
                                                }
                                            }

                                            barcodeData.symbols = new short[barcodeData.length + 3];
                                            barcodeData.text = new byte[(barcodeData.length + 2) * 2];
                                            int n12 = barcodeData.codeSet + 103;
                                            int n13 = n12;
                                            barcodeData.symbols[barcodeData.symbolCount++] = barcodeData.values[n12];
                                            int n15 = 0;
                                            while (n15 < barcodeData.length) {
                                                byte set = barcodeData.codeSet;
                                                byte b4;
                                                if (set == 2) {
                                                    int pos = barcodeData.symbolCount;
                                                    n13 = barcodeData.data[n15] * pos + n13;
                                                    b4 = barcodeData.data[n15];
                                                    barcodeData.symbols[pos] = barcodeData.values[b4];
                                                    if (b4 < 100) {
                                                        barcodeData.text[barcodeData.textLength++] = (byte) (b4 / 10 + 48);
                                                        barcodeData.text[barcodeData.textLength++] = (byte) (b4 % 10 + 48);
                                                    }
                                                } else {
                                                    b4 = barcodeData.tables[set][barcodeData.data[n15]];
                                                    if (b4 < 0) {
                                                        n15++;
                                                        continue;
                                                    }
                                                    int pos = barcodeData.symbolCount;
                                                    n13 = b4 * pos + n13;
                                                    barcodeData.symbols[pos] = barcodeData.values[b4];
                                                    if (barcodeData.data[n15] >= 32 && barcodeData.data[n15] <= 128) {
                                                        barcodeData.text[barcodeData.textLength++] = barcodeData.data[n15];
                                                    }
                                                }
                                                if (set != 0) {
                                                    if (set == 1) {
                                                        if (b4 == 101) {
                                                            barcodeData.codeSet = 0;
                                                        } else if (b4 == 99) {
                                                            barcodeData.codeSet = 2;
                                                        }
                                                    } else if (set == 2) {
                                                        if (b4 == 101) {
                                                            barcodeData.codeSet = 0;
                                                        } else if (b4 == 100) {
                                                            barcodeData.codeSet = 1;
                                                        }
                                                    }
                                                } else if (b4 == 100) {
                                                    barcodeData.codeSet = 1;
                                                } else if (b4 == 99) {
                                                    barcodeData.codeSet = 2;
                                                }
                                                barcodeData.symbolCount++;
                                                n15++;
                                            }
                                            barcodeData.text[barcodeData.textLength] = 0;
                                            barcodeData.symbols[barcodeData.symbolCount++] = barcodeData.values[n13 % 103];
                                            barcodeData.symbols[barcodeData.symbolCount++] = barcodeData.values[106];
                                        }
                                        int n18 = barcodeData.moduleCount() * moduleWidth;
                                        int room = printWidth - cursorX;
                                        if (room < n18 && room / barcodeData.moduleCount() > 0) {
                                            n18 = barcodeData.moduleCount() * ((printWidth - cursorX) / barcodeData.moduleCount());
                                        }
                                        if (printWidth - cursorX >= n18) {
                                            if ((qrErrorLevel & 1) != 0) {
                                                for (int n19 = 0; n19 < barcodeData.textLength; ++n19) {
                                                    printChar(barcodeData.text[n19]);
                                                }
                                                printChar((byte) 10);
                                            }
                                            wrapRow();
                                            int unit = moduleWidth;
                                            int n20 = (1 << unit) - 1;
                                            int n21 = n18 / unit;
                                            int x = cursorX;
                                            for (int n22 = 0; n22 < rowBuffer.length; ++n22) {
                                                rowBuffer[n22] = 0;
                                            }
                                            for (int n23 = 0; n23 < n21; ++n23) {
                                                int n24 = n23 / 11;
                                                int n25 = n23 % 11;
                                                int last = barcodeData.symbolCount - 1;
                                                boolean bar;
                                                check:
                                                {
                                                    if (n24 >= last) {
                                                        n25 = n23 - last * 11;
                                                        if (n25 >= 16) {
                                                            bar = false;
                                                            break check;
                                                        }
                                                        n24 = last;
                                                    }
                                                    bar = n24 < barcodeData.symbolCount && (barcodeData.symbols[n24] & 1 << n25) != 0;
                                                }
                                                if (bar) {
                                                    int n29 = x / 8;
                                                    writeInt(rowBuffer, n29, readInt(rowBuffer, n29) | n20 << x % 8);
                                                }
                                                x += moduleWidth;
                                            }
                                            int n26 = x / 8 + 1;
                                            int rowInLine = 0;
                                            for (int n27 = 0; n27 < rowCount; ++n27) {
                                                int offset = (cursorY + rowInLine) * bitmap.readPos;
                                                for (int n28 = 0; n28 < n26; ++n28) {
                                                    bitmap.bitmapBytes[offset + n28] = rowBuffer[n28];
                                                }
                                                setCursor(x);
                                                rowInLine++;
                                                if (rowInLine >= lineRows) {
                                                    commitLine();
                                                    wrapRow();
                                                    rowInLine = 0;
                                                }
                                                setLineStart();
                                            }
                                            commitLine();
                                            if ((qrErrorLevel & 2) != 0) {
                                                for (int n30 = 0; n30 < barcodeData.textLength; n30++) {
                                                    printChar(barcodeData.text[n30]);
                                                }
                                                printChar((byte) 10);
                                            }
                                        }
                                    }
                                }
                                if (barcodeType != 2 && barcodeType != 67) {
                                    ++inputPos;
                                    return true;
                                }
                                printEan13(barcodeBuf, barcodeLen);
                                ++inputPos;
                                return true;
                            }
                            break;

                        default:
                            break;
                    }
                    ++inputPos;
                    return handled;
                }
                return true;

            case 'w':
                if (data != null) {
                    if (data[inputPos] >= 1 && data[inputPos] < 7) {
                        moduleWidth = data[inputPos];
                    }
                    ++inputPos;
                }
                return true;

            case '\u00f9':
                if (data != null) {
                    return skipTwoParameters(data);
                }
                return true;

            default:
                return false;
        }
    }

    public final void feedLine() {
        int pending = pendingLength;
        if (pending != 0) {
            int rows = lineRows;
            int passes = pageMode = pending / rows;
            if (pending % rows != 0) {
                pageMode = passes + 1;
            }
            lineCount = pageMode;
            while (pageMode != 0) {
                style.copyFrom(savedStyle);
                state = 1;
                int saved = inputPos;
                inputPos = 0;
                write(dataStore.toArray(0, storedLength));
                inputPos = saved;
                if (!pendingLine) {
                    wrapRow();
                } else {
                    commitLine();
                }
                pageMode--;
            }
        }
        byte[] b = dataStore.toArray(storedLength, 0);
        dataStore.bytes.clear();
        if (b != null) {
            dataStore.writeBytes(b, 0, 0);
        }
        storedLength = dataStore.bytes.size();
        pendingLength = 0;
        position = lineEnd = position - lineEnd;
        lineCount = 0;
        pageMode = 0;
    }

    public final void advanceLine(boolean reset) {
        int right = maxX;
        int left = lineStartX;
        if (right > left) {
            int align = style.align;
            int shift;
            if (align == 1) {
                shift = (printWidth - style.marginLeft) / 2 - (right - left) / 2;
            } else {
                shift = 0;
            }
            if (align == 2) {
                shift = printWidth - style.marginLeft - (right - left);
            }
            if (shift > 0) {
                for (int i = 0; i < lineRows; i++) {
                    byte[] byteArr3 = bitmap.bitmapBytes;
                    int dst = (cursorY + i) * bitmap.readPos;
                    int x1 = lineStartX;
                    int x2 = maxX;
                    int shiftBytes = shift / 8;
                    int span = (x2 - x1) % 8;
                    int len = (x2 - x1) / 8;
                    if (span != 0) {
                        len++;
                    }
                    int base = x1 / 8 + dst;
                    for (int j = len - 1; j >= 0; j--) {
                        int srcIdx = base + j;
                        byteArr3[base + shiftBytes + j] = byteArr3[srcIdx];
                        if (j < shiftBytes) {
                            byteArr3[srcIdx] = 0;
                        }
                    }
                    bitmap.bitmapBytes = byteArr3;
                }
            }
            lineStartX = cursorX = maxX + shift;
        }
        if (reset) {
            int margin = style.marginLeft;
            cursorX = margin;
            maxX = margin;
            lineStartX = margin;
        }
    }

    public final boolean reserveSpace(int n, int n2) {
        if (pageMode != 0) {
            return false;
        }
        position += n;
        if (position > printWidth - style.marginLeft) {
            feedLine();
            pendingLength = n2;
            savedStyle.copyFrom(style);
            return true;
        }
        if (storedLength == 0) {
            savedStyle.copyFrom(style);
        }
        if (pendingLength < n2) {
            pendingLength = n2;
        }
        storedLength = dataStore.bytes.size();
        lineEnd = position;
        return false;
    }

    public final void printChar(byte value) {
        byte map = (byte) (value & 0xff);
        if (map == 9) {
            int x = cursorX;
            int width = printWidth;
            if (x < width) {
                int tab = bitmap.fonts[0].width * 8;
                int n = tab - x % tab;
                if (x + n > width) {
                    n = width - x;
                }
                if (pageMode == 0) {
                    writeByte(map);
                    reserveSpace(n, 1);
                    return;
                }
                setCursor(x + n);
            }
            return;
        }
        if (map == 10) {
            if (pageMode == 0) {
                writeByte(map);
                reserveSpace(0, 1);
                feedLine();
                return;
            }
            flushQueued();
            return;
        }
        if (map >= 0 && map < 32) {
            return;
        }
        int cw;
        if (style.weight == 3) {
            cw = bitmap.fonts[style.fontIndex].width * 265 / 100;
        } else {
            cw = bitmap.fonts[style.fontIndex].width;
        }
        if (pageMode == 0) {
            writeByte(map);
            if ((map & 0xff) != 195) {
                reserveSpace(cw * style.widthScale, bitmap.fonts[style.fontIndex].height * style.heightScale);
            }
            return;
        }
        while (true) {
            if (!pendingLine) {
                wrapRow();
                pendingLine = true;
                break;
            }
            if (style.widthScale * cw + cursorX <= printWidth) {
                break;
            }
            flushQueued();
        }
        int idx = cursorY * bitmap.readPos + cursorX / 8;
        int bit = cursorX % 8;
        char encoded = (char) (map & 0xff);
        long key = encoded;
        if (style.codeTable == 255) {
            if (key != 194L && key != 195L) {
                long pending = pendingChar;
                if (pending > 0L) {
                    pendingChar = key << 8 | pending;
                    int k = 0;
                    while (true) {
                        if (unicodeTable[k][0] == 0) {
                            encoded = ' ';
                            break;
                        }
                        if (unicodeTable[k][0] == pendingChar) {
                            encoded = (char) unicodeTable[k][1];
                            break;
                        }
                        k++;
                    }
                    pendingChar = 0L;
                } else if (encoded > '\u007f') {
                    encoded = ' ';
                }
            } else {
                pendingChar = key;
            }
        }
        int fi = 0xff & encoded;
        BitmapData[] fonts = bitmap.fonts;
        int fontIndex = style.fontIndex;
        if (fi > fonts[fontIndex].glyphs.length) {
            fi = 32;
        }
        short[] glyph = fonts[fontIndex].glyphs[fi];
        if (glyph == null) {
            return;
        }
        int charH = fonts[fontIndex].height;
        int passesLeft = lineCount - pageMode;
        int yOffset = charH * style.heightScale - lineCount * lineRows + passesLeft * lineRows - (style.heightScale - 1) * 2;
        if (style.widthScale == 1 && style.heightScale == 1 && style.underline == 0 && style.weight == 1) {
            int i = 0;
            if (bit == 0) {
                while (i < charH) {
                    short row = glyph[i++];
                    byte[] byteArr = bitmap.bitmapBytes;
                    writeInt(byteArr, idx, row >> 1 | readInt(byteArr, idx));
                    idx += bitmap.readPos;
                }
            } else {
                while (i < charH) {
                    short row = glyph[i++];
                    byte[] byteArr = bitmap.bitmapBytes;
                    writeInt(byteArr, idx, row << bit - 1 | readInt(byteArr, idx));
                    idx += bitmap.readPos;
                }
            }
            setCursor(cursorX + cw);
        } else {
            for (int dx = 0; dx < cw * style.widthScale; dx++) {
                for (int dy = 0; dy < lineRows; dy++) {
                    int srcX = dx / style.widthScale;
                    int srcY = (dy + yOffset) / style.heightScale;
                    boolean pixel;
                    if (srcX >= 0 && srcY >= 0) {
                        short line = (short) (glyph[srcY] >> 1);
                        if ((line >> srcX % 16 & 1) == 0) {
                            if (style.weight != 2 || srcX <= 0) {
                                pixel = false;
                            } else {
                                // bold: also set the dot when the column to the left is set
                                srcX--;
                                pixel = (line >> srcX % 16 & 1) != 0;
                            }
                        } else {
                            pixel = true;
                        }
                    } else {
                        pixel = false;
                    }
                    if (pixel) {
                        int dstIdx = (cursorY + dy) * bitmap.readPos + cursorX / 8;
                        byte[] byteArr2 = bitmap.bitmapBytes;
                        writeInt(byteArr2, dstIdx, readInt(byteArr2, dstIdx) | (1 << cursorX % 8));
                    }
                    if (pageMode == 1) {
                        int underline = style.underline;
                        if (underline != 0) {
                            if (underline != 0 && dy == lineRows - 1) {
                                int dstIdx = (cursorY + dy) * bitmap.readPos + cursorX / 8;
                                byte[] byteArr3 = bitmap.bitmapBytes;
                                writeInt(byteArr3, dstIdx, readInt(byteArr3, dstIdx) | (1 << cursorX % 8));
                            }
                            if ((style.underline & 2) != 0 && dy == lineRows - 2) {
                                int dstIdx = (cursorY + dy) * bitmap.readPos + cursorX / 8;
                                byte[] byteArr4 = bitmap.bitmapBytes;
                                writeInt(byteArr4, dstIdx, readInt(byteArr4, dstIdx) | (1 << cursorX % 8));
                            }
                        }
                    }
                }
                setCursor(cursorX + 1);
            }
        }
    }

    public final void printBitmap(byte[] digits, int n) {
        byte[] v = new byte[500];
        bitByteIndex = 0;
        bitOffset = 0;
        for (int i = 0; i < 500; i++) {
            v[i] = 0;
        }

        shiftOneBit(v);
        shiftZeroBit(v);
        shiftOneBit(v);
        shiftZeroBit(v);

        int dataIndex = 0;
        while (n > 0) {
            byte a = digitTable[digits[dataIndex] - 48];
            byte b = 48;
            if (n == 1) {
                n = 0;
            } else {
                b = digitTable[digits[dataIndex + 1] - 48];
                n -= 2;
            }
            for (int bi = 0; bi < 5; bi++) {
                int mask = 16 >> bi;
                if ((a & mask) != 0) {
                    shiftOneBit(v);
                    shiftOneBit(v);
                    shiftOneBit(v);
                } else {
                    shiftOneBit(v);
                }
                if ((mask & b) != 0) {
                    shiftZeroBit(v);
                    shiftZeroBit(v);
                    shiftZeroBit(v);
                } else {
                    shiftZeroBit(v);
                }
            }
            dataIndex += 2;
            if (bitByteIndex > 500) {
                break;
            }
        }
        shiftOneBit(v);
        shiftOneBit(v);
        shiftOneBit(v);
        shiftZeroBit(v);
        shiftOneBit(v);
        while (bitOffset != 0) {
            shiftZeroBit(v);
        }

        int rows = rowCount;
        while (rows != 0) {
            if (cursorY + lineRows >= bitmap.writePos) {
                cursorY = 0;
            }
            for (int r = 0; r < lineRows; r++) {
                if (rows != 0) {
                    int x = cursorX = style.marginLeft;
                    int dst = x / 8 + (cursorY + r) * bitmap.readPos;
                    int bitsLeft = 0;
                    int srcIndex = 0;
                    for (int i = 0; i < bitByteIndex; i++) {
                        for (int b2 = 0; b2 < 8; b2++) {
                            if ((v[srcIndex] & (1 << b2)) != 0) {
                                byte[] byteArr3 = bitmap.bitmapBytes;
                                writeInt(byteArr3, dst, readInt(byteArr3, dst) | masks[moduleWidth] << bitsLeft);
                            }
                            int unit = moduleWidth;
                            bitsLeft += unit;
                            setCursor(cursorX + unit);
                            if (bitsLeft >= 8) {
                                bitsLeft -= 8;
                                dst++;
                            }
                        }
                        srcIndex++;
                    }
                    rows--;
                }
            }
            commitLine();
            if (cursorY + lineRows >= bitmap.writePos) {
                cursorY = 0;
            }
            pendingLine = false;
            setCursor(style.marginLeft);
        }
    }

    public final void endLine() {
        if (pageMode != 0) {
            return;
        }
        byte[] b = dataStore.toArray(0, storedLength);
        dataStore.bytes.clear();
        if (b != null) {
            dataStore.writeBytes(b, 0, 0);
        }
        position = lineEnd;
    }

    public final boolean writeByte(byte n) {
        if (pageMode != 0) {
            return false;
        }
        dataStore.bytes.add(n);
        return true;
    }

    public final void printEan13(byte[] bArr, int n2) {
        BarcodeData barcodeData = new BarcodeData();
        barcodeData.length = 0;
        barcodeData.symbolCount = 0;
        barcodeData.textLength = 0;
        barcodeData.bits = new byte[14];
        for (int n = 0; n < barcodeData.bits.length; ++n) {
            barcodeData.bits[n] = 0;
        }
        byte[] bits = barcodeData.bits;
        if (n2 != 0) {
            barcodeData.data = bArr;
            barcodeData.length = n2;
        }
        if (bits != null) {
            int n4 = barcodeData.length;
            if (n4 > 13) {
                n4 = 13;
            }
            barcodeData.text = new byte[16];
            barcodeData.text[barcodeData.textLength++] = barcodeData.data[0];
            int n6 = barcodeData.data[0] - 48;
            int n7 = barcodeData.data[0] - 48;
            barcodeData.setBit(bits, 7, 1);
            barcodeData.setBit(barcodeData.bits, 8, 0);
            barcodeData.setBit(barcodeData.bits, 9, 1);
            int n8 = 10;
            int n9 = 0;
            for (int n10 = 1; n10 < 13; ++n10) {
                int b;
                if (n10 < n4) {
                    b = barcodeData.data[n10] - 48;
                } else {
                    b = 0;
                }
                if (n10 < 12) {
                    if (n10 % 2 == 0) {
                        n6 += b;
                    } else {
                        n9 += b;
                    }
                } else {
                    // check digit
                    n9 = n9 * 3 + n6;
                    b = (10 - n9 % 10) % 10;
                }
                byte b2 = n10 < 7
                        ? (barcodeData.bitAt(barcodeData.parity, n10 - 1 + n7 * 8) ? barcodeData.oddCodes[b] : barcodeData.evenCodes[b])
                        : barcodeData.rightCodes[b];
                if (n10 == 7) {
                    barcodeData.setBit(barcodeData.bits, n8++, 0);
                    barcodeData.setBit(barcodeData.bits, n8++, 1);
                    barcodeData.setBit(barcodeData.bits, n8++, 0);
                    barcodeData.setBit(barcodeData.bits, n8++, 1);
                    barcodeData.setBit(barcodeData.bits, n8++, 0);
                }
                barcodeData.text[barcodeData.textLength++] = (byte) (b + 48);
                byte[] array = {b2};
                for (int n12 = 0; n12 < 7; ++n12) {
                    if (barcodeData.bitAt(array, n12)) {
                        barcodeData.setBit(barcodeData.bits, n8++, 1);
                    } else {
                        barcodeData.setBit(barcodeData.bits, n8++, 0);
                    }
                }
            }
            barcodeData.setBit(barcodeData.bits, n8++, 1);
            barcodeData.setBit(barcodeData.bits, n8++, 0);
            barcodeData.setBit(barcodeData.bits, n8, 1);
            barcodeData.text[barcodeData.textLength] = 0;
            barcodeData.symbolCount = 14;
        }
        int n13 = moduleWidth * 109;
        int room = printWidth - cursorX;
        if (room < n13) {
            int n14 = room / 109;
            if (n14 > 0) {
                n13 = n14 * 109;
            }
        }
        if (room < n13) {
            return;
        }
        wrapRow();
        int unit = moduleWidth;
        int n15 = (1 << unit) - 1;
        int n16 = n13 / unit;
        int n17 = cursorX;
        for (int n18 = 0; n18 < rowBuffer.length; ++n18) {
            rowBuffer[n18] = 0;
        }
        for (int n20 = 0; n20 < n16; ++n20) {
            if (barcodeData.bitAt(barcodeData.bits, n20)) {
                int n21 = n17 / 8;
                writeInt(rowBuffer, n21, readInt(rowBuffer, n21) | n15 << n17 % 8);
            }
            n17 += moduleWidth;
        }
        int n23 = n17 / 8 + 1;
        int rows = rowCount;
        int perLine = lineRows;
        int partial = rows % perLine;
        if (partial > 0) {
            rows += perLine - partial;
        }
        int rowInLine = 0;
        for (int n24 = 0; n24 < rows; ++n24) {
            int offset = (cursorY + rowInLine) * bitmap.readPos;
            for (int n25 = 0; n25 < n23; ++n25) {
                bitmap.bitmapBytes[offset + n25] = rowBuffer[n25];
            }
            setCursor(n17);
            rowInLine++;
            if (rowInLine >= lineRows) {
                commitLine();
                wrapRow();
                rowInLine = 0;
            }
            setLineStart();
        }
        if (moduleWidth > 1) {
            // human readable digits with the guard bars drawn between them
            pageMode = 1;
            for (int b5 = 0; b5 < barcodeData.textLength; b5++) {
                int before = cursorX;
                setCursor(moduleWidth + before);
                printChar(barcodeData.text[b5]);
                int after = cursorX;
                setCursor(moduleWidth * 7 - (after - before) + after);
                if (b5 == 0) {
                    int i = cursorX / 8 + cursorY * bitmap.readPos;
                    for (int b6 = 0; b6 < 12; b6++) {
                        byte[] array4 = bitmap.bitmapBytes;
                        writeInt(array4, i, n15 << cursorX % 8 | readInt(array4, i));
                        i += bitmap.readPos;
                    }
                    setCursor(moduleWidth * 2 + cursorX);
                    i = cursorX / 8 + cursorY * bitmap.readPos;
                    for (int b7 = 0; b7 < 12; b7++) {
                        byte[] array5 = bitmap.bitmapBytes;
                        writeInt(array5, i, n15 << cursorX % 8 | readInt(array5, i));
                        i += bitmap.readPos;
                    }
                    setCursor(cursorX + moduleWidth);
                } else if (b5 == 6) {
                    setCursor(cursorX + moduleWidth);
                    int i = cursorX / 8 + cursorY * bitmap.readPos;
                    for (int b8 = 0; b8 < 12; b8++) {
                        byte[] array6 = bitmap.bitmapBytes;
                        writeInt(array6, i, n15 << cursorX % 8 | readInt(array6, i));
                        i += bitmap.readPos;
                    }
                    setCursor(moduleWidth * 2 + cursorX);
                    i = cursorX / 8 + cursorY * bitmap.readPos;
                    for (int b9 = 0; b9 < 12; b9++) {
                        byte[] array7 = bitmap.bitmapBytes;
                        writeInt(array7, i, n15 << cursorX % 8 | readInt(array7, i));
                        i += bitmap.readPos;
                    }
                    setCursor(moduleWidth * 2 + cursorX);
                } else if (b5 == 12) {
                    int i = cursorX / 8 + cursorY * bitmap.readPos;
                    for (int b10 = 0; b10 < 12; b10++) {
                        byte[] array8 = bitmap.bitmapBytes;
                        writeInt(array8, i, n15 << cursorX % 8 | readInt(array8, i));
                        i += bitmap.readPos;
                    }
                    setCursor(moduleWidth * 2 + cursorX);
                    i = cursorX / 8 + cursorY * bitmap.readPos;
                    for (int b11 = 0; b11 < 12; b11++) {
                        byte[] array9 = bitmap.bitmapBytes;
                        writeInt(array9, i, n15 << cursorX % 8 | readInt(array9, i));
                        i += bitmap.readPos;
                    }
                    setCursor(moduleWidth * 8 + cursorX);
                }
            }
            printChar((byte) 10);
            pageMode = 0;
        }
    }

    public final void commitLine() {
        // rows per printed line
        lineRows = 0 / totalUnits + 24;
        if (pendingLine) {
            pendingLine = false;
            setCursor(style.marginLeft);
        }
        advanceLine(true);
        int rows = lineRows;
        if (cursorY + rows >= bitmap.writePos) {
            cursorY = 0;
        }
        for (int r = rows - 1; r >= 0; r--) {
            bitmap.indexTable[cursorY + r] = -2;
        }
        advanceRows(lineRows);
        if (pageMode == 0) {
            storedLength = 0;
            pendingLength = 0;
            lineEnd = 0;
            position = 0;
            lineCount = 0;
            pageMode = 0;
        }
    }

    public final void wrapRow() {
        if (cursorY + lineRows >= bitmap.writePos) {
            cursorY = 0;
        }
    }

    public final void setCursor(int n) {
        int width = printWidth;
        if (n <= width) {
            cursorX = n;
            if (n > maxX) {
                maxX = n;
            }
        } else {
            cursorX = n % width;
        }
    }

    public final void writeInt(byte[] byteArr2, int i, int dataValue) {
        byteArr2[i] = (byte) (dataValue & 0xff);
        byteArr2[i + 1] = (byte) ((dataValue >> 8) & 0xff);
        byteArr2[i + 2] = (byte) ((dataValue >> 16) & 0xff);
        byteArr2[i + 3] = (byte) ((dataValue >> 24) & 0xff);
    }

    public final int readBytes(byte[] input, int available, int count) {
        int missing = count - readFill;
        while (available > 0 && missing > 0) {
            readBuffer[readFill++] = input[inputPos++];
            available--;
            missing--;
        }
        if (missing > 0) {
            return 0;
        }
        readOffset = 0;
        return 1;
    }

    public final void printPercent(int n) {
        if (pendingLine) {
            pendingLine = false;
            setCursor(style.marginLeft);
        }
        long remaining = n * 100L / totalUnits;
        int rows = lineRows;
        if (cursorY + rows >= bitmap.writePos) {
            cursorY = 0;
        }
        for (int r = rows - 1; r >= 0; r--) {
            if (remaining != 0L) {
                if (remaining > -5) {
                    bitmap.indexTable[cursorY + r] = (byte) -4;
                    remaining -= (long) -4;
                } else {
                    bitmap.indexTable[cursorY + r] = (byte) (remaining + 1L);
                    remaining = 0L;
                }
            } else {
                bitmap.indexTable[cursorY + r] = 1;
            }
        }
        advanceLine(true);
        advanceRows(lineRows);
    }

    public final int readInt(byte[] byteArr2, int i) {
        int low = (byteArr2[i] & 0xff) | byteArr2[i + 1] << 8 & 0xff00 | byteArr2[i + 2] << 16 & 0xff0000;
        return byteArr2[i + 3] << 24 & ~0xffffff | low;
    }

    public final void flushQueued() {
        for (int i = 0; i < queuedLines; i++) {
            if (!pendingLine) {
                wrapRow();
            }
            commitLine();
        }
        queuedLines = 1;
    }

    public final void advanceRows(int n) {
        sink.fillWriter(cursorY, n);
        cursorY += n;
        if (cursorY >= bitmap.writePos) {
            cursorY = 0;
        }
    }

    public final int write(byte[] arr) {
        if (arr == null) {
            return 0;
        }
        int length = arr.length;
        inputPos = 0;
        while (arr.length > inputPos) {
            consumed:
            {
                int next;
                dispatch:
                switch (Transitions.next(state)) {
                    case 0: {
                        byte b = arr[inputPos];
                        if (b != 13) {
                            if (b == 16) {
                                next = 5;
                                break;
                            }
                            if (b != 18) {
                                switch (b) {
                                    case 27:
                                        state = 2;
                                        lineStart = true;
                                        break;
                                    case 28:
                                        next = 4;
                                        break dispatch;
                                    case 29:
                                        state = 3;
                                        break;
                                    default:
                                        printChar(arr[inputPos]);
                                        break;
                                }
                            } else {
                                for (int i = 0; i < 3; i++) {
                                    inputPos++;
                                }
                            }
                        }
                        break consumed;
                    }
                    case 1:
                        mode = (char) arr[inputPos];
                        if (processEscape(null)) {
                            next = 6;
                            break;
                        }
                        state = 1;
                        break consumed;
                    case 2:
                        mode = (char) arr[inputPos];
                        if (processGs(null)) {
                            next = 7;
                            break;
                        }
                        state = 1;
                        break consumed;
                    case 3:
                        mode = (char) arr[inputPos];
                        if (processFs(null)) {
                            next = 8;
                            break;
                        }
                        state = 1;
                        break consumed;
                    case 4:
                        mode = (char) arr[inputPos];
                        if (processDensity(null)) {
                            next = 9;
                            break;
                        }
                        state = 1;
                        break consumed;
                    case 5:
                        if (processEscape(arr)) {
                            state = 1;
                        }
                        continue;
                    case 6:
                        if (processGs(arr)) {
                            state = 1;
                        }
                        continue;
                    case 7:
                        if (processFs(arr)) {
                            state = 1;
                        }
                        continue;
                    case 8:
                        if (processDensity(arr)) {
                            state = 1;
                        }
                        continue;
                    default:
                        continue;
                }
                state = next;
            }
            inputPos++;
        }
        if (cursorX >= printWidth) {
            commitLine();
        }
        return length;
    }

    public final void setLineStart() {
        setCursor(style.marginLeft);
    }

    public final void shiftZeroBit(byte[] buf) {
        int index = bitByteIndex;
        buf[index] >>= 1;
        if (++bitOffset == 8) {
            bitOffset = 0;
            bitByteIndex = index + 1;
        }
    }

    public final void resetRead() {
        readFill = 0;
        readOffset = 0;
    }

    public final void shiftOneBit(byte[] buf) {
        int index = bitByteIndex;
        buf[index] = (byte) (buf[index] >> 1 | 0x80);
        if (++bitOffset == 8) {
            bitOffset = 0;
            bitByteIndex = index + 1;
        }
    }

    public final byte readByte() {
        return readBuffer[readOffset++];
    }

    public final boolean skipTwoParameters(byte[] data) {
        if (readBytes(data, data.length - inputPos, 2) != 0) {
            resetRead();
            return true;
        }
        return false;
    }

    public final boolean skipOneParameter(byte[] data) {
        if (readBytes(data, data.length - inputPos, 1) != 0) {
            resetRead();
            return true;
        }
        return false;
    }

    public final class QrProgress {
        public int index;
        public int total;
        public int pending;
        public int rowBytes;
        public int startX;
    }

    public final class PrintStyle {
        public int widthScale;
        public int heightScale;
        public int codeTable;
        public int marginLeft;
        public int indent;
        public int fontIndex;
        public int underline;
        public int align;
        public int weight;
        public byte flags;

        public final void copyFrom(PrintStyle params) {
            widthScale = params.widthScale;
            heightScale = params.heightScale;
            codeTable = params.codeTable;
            marginLeft = params.marginLeft;
            indent = params.indent;
            fontIndex = params.fontIndex;
            underline = params.underline;
            align = params.align;
            weight = params.weight;
            flags = params.flags;
        }
    }
}
