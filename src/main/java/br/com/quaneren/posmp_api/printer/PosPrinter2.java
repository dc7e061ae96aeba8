/*
 * Exposes printer operations as plain methods that forward to a PrinterChannel obtained at
 * construction, turning the nested enums into their int codes on the way. The constructor first
 * calls the inherited getInstance with the context, then converts the binder returned by
 * queryBinder(-1) into a PrinterChannel through its stub's asInterface. Every other method depends
 * on the resulting service field.
 */
package br.com.quaneren.posmp_api.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

/**
 * Thin wrapper over PrinterChannel: every method forwards its arguments and returns the service's
 * int result unchanged. A RemoteException from the binder call reaches the caller.
 */
public class PosPrinter2 extends BinderPoolConnector {
    static final String TAG = "Printer";
    /**
     * Assigned only in the constructor and read by every method.
     */
    private PrinterChannel service;

    public PosPrinter2(Context context) {
        getInstance(context);
        service = PrinterChannel.Stub.asInterface(queryBinder(-1));
    }

    /**
     * The caller's array is handed to the service unchanged; what queryInfo writes into it and
     * what the returned int means are up to the service.
     */
    public int readStatus(int[] status) throws RemoteException {
        return service.queryInfo(status);
    }

    public int setGrayLevel(int gray) throws RemoteException {
        return service.setDensity(gray);
    }

    public int getStatus() throws RemoteException {
        return service.getPaperStatus();
    }

    public int getVersion() throws RemoteException {
        return service.getLastError();
    }

// LEFT = 0x00000000;
// CENTER = 0x00000001;
// RIGHT = 0x00000002;
    public int printText(String text, int fontsize, Alignment alignment, boolean bold, boolean IsFeedPaperTheEnd) throws RemoteException {
        // alignment.value turns the enum into its int code, so CENTER becomes 1. A null alignment
        // throws NullPointerException here, before any binder call is made.
        return service.printTextAligned(text, fontsize, alignment.value, bold, IsFeedPaperTheEnd);
    }

// LEFT = 0x00000000;
// * CENTER = 0x00000001;
// * RIGHT = 0x00000002;
    public int printTextAt(String text, int fontsize, float spacing, float lineSpacing, int alignValue, Alignment alignment, boolean bold, boolean italic, boolean underline) throws RemoteException {
        // Both the raw alignValue and the code of alignment are forwarded, as two separate
        // arguments to the service.
        return service.printTextSpaced(text, fontsize, spacing, lineSpacing, alignValue, alignment.value, bold, italic, underline);
    }

// 0 -- Default
// 1 -- Monospace
// 2 -- Serif
// 3 -- SANS_SERIF
// 4 -- Default Bold
    public int printTextWithFont(String text, int fontsize, float spacing, float lineSpacing, FontFace face, int alignValue, Alignment alignment, boolean bold, boolean italic, boolean underline) throws RemoteException {
        // face.value supplies the font code, so SERIF becomes 2; as with alignment, a null face
        // fails before the service is called.
        return service.printTextStyled(text, fontsize, spacing, lineSpacing, face.value, alignValue, alignment.value, bold, italic, underline);
    }

    public int printBitmap(Bitmap bitmap, int alignMode, Alignment alignment) throws RemoteException {
        return service.printBitmap(bitmap, alignMode, alignment.value);
    }

    public int printBitmapScaled(Bitmap bmp, int x0, int y0, int width, int height) throws RemoteException {
        return service.printBitmapRegion(bmp, x0, y0, width, height);
    }

    public int printTextLine(String content, int lineSpace, boolean isFeed) throws RemoteException {
        return service.printTextFlag(content, lineSpace, isFeed);
    }

// 0 -- Aztec
// 1 -- Codabar
// 2 -- Code 39
// 3 -- Code 93
// 4 -- Code 128
// 5 -- Data Matrix
// 6 -- Ean 8
// 7 -- Ean 13
// 8 -- Itf
// 9 -- MaxiCode
// 10 -- Pdf 417
// 11 -- QR code
// 12 -- RSS 14
// 13 -- RSS Expanded
// 14 -- Upc A
// 15 -- Upc E
// 16 -- Upc_Ean Extension
    public int printBarcode(String content, BarcodeType barcode, FontSize fontSize, int width, int height) throws RemoteException {
        // Both enums are reduced to ints, so printBarcode(s, QR_CODE, NORMAL, w, h) forwards (s,
        // 11, 3, w, h) to printLine.
        return service.printLine(content, barcode.value, fontSize.value, width, height);
    }

    public int setFontPath(String fontPath) throws RemoteException {
        return service.loadFont(fontPath);
    }

    public enum Alignment {
        LEFT(0x00000000),
        CENTER(0x00000001),
        RIGHT(0x00000002);

        /**
         * The field is private, yet PosPrinter2 can read it because a nested type's private
         * members are visible within the enclosing class; this is how a caller's enum becomes a
         * service code.
         */
        private int value;

        private Alignment(int value) {
            this.value = value;
        }

        /**
         * Enum.valueOf matches the exact constant name, so fromName("CENTER") returns CENTER. An
         * unknown or differently cased name throws IllegalArgumentException, and null throws
         * NullPointerException.
         */
        public static Alignment fromName(String name) {
            return Alignment.valueOf(Alignment.class, name);
        }
    }

    /**
     * Codes start at 2, so ordinal() cannot stand in for value: SMALL has ordinal 0 but code 2.
     */
    public enum FontSize {
        SMALL(2),
        NORMAL(3),
        LARGE(4),
        HUGE(5);

        private final int value;

        FontSize(int value) {
            this.value = value;
        }

        public static FontSize fromName(String name) {
            return FontSize.valueOf(FontSize.class, name);
        }
    }

    public enum FontFace {
        DEFAULT(0x00000000),
        MONOSPACE(0x00000001),
        SERIF(0x00000002),
        SANS_SERIF(0x00000003),
        DEFAULT_BOLD(0x00000004);


        private final int value;

        FontFace(int value) {
            this.value = value;
        }

        public static FontFace fromName(String name) {
            return FontFace.valueOf(FontFace.class, name);
        }
    }

    /**
     * Codes run from 0 to 16 in declaration order, so here value equals ordinal, and inserting a
     * constant in the middle would shift every code after it.
     */
    public enum BarcodeType {
        AZTEC(0x00000000),
        CODABAR(0x00000001),
        CODE_39(0x00000002),
        CODE_93(0x00000003),
        CODE_128(0x00000004),
        DATA_MATRIX(0x00000005),
        EAN_8(0x00000006),
        EAN_13(0x00000007),
        ITF(0x00000008),
        MAXICODE(0x00000009),
        PDF_417(0x0000000a),
        QR_CODE(0x0000000b),
        RSS_14(0x0000000c),
        RSS_EXPANDED(0x0000000d),
        UPC_A(0x0000000e),
        UPC_E(0x0000000f),
        UPC_EAN_EXTENSION(0x00000010);

        private int value;

        private BarcodeType(int value) {
            this.value = value;
        }

        public static BarcodeType fromName(String name) {
            return BarcodeType.valueOf(BarcodeType.class, name);
        }
    }
}
