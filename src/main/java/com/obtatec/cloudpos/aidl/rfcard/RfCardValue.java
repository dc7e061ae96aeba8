/*
 * Holds raw RF card detection data, with the check-mode code that says how the bytes are laid out,
 * and carries both across Android Parcels. In the default mode the whole array is the card data: a
 * type letter followed by its payload. In check-and-reset mode the array reads as a length byte,
 * that many card-data bytes, a second length byte and that many reset bytes, and its last two
 * bytes are read as ATQA. getExistCardData strips this framing, and the type, UID, ATQB and
 * getIDMPpm getters all work on its result, so mode must match the layout of value. Short or
 * malformed data is caught and yields null or 0.
 */
package com.obtatec.cloudpos.aidl.rfcard;

import android.os.Parcel;
import android.os.Parcelable;

public class RfCardValue implements Parcelable {
    /**
     * Stores the int code, not the enum, and defaults to the plain existence-check layout.
     */
    private int mode = RfCardCheckMode.MODE_DEFAULT.getMode();
    /**
     * Kept equal to value's length by setValue, because writeToParcel uses it to decide whether an
     * array follows.
     */
    private int valueLen = 0;
    private byte[] value;

    public RfCardValue() {}

    public RfCardValue(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads fields in the order writeToParcel writes them. When the length is zero or less, no
     * array is read and value keeps whatever it held before.
     */
    public void readFromParcel(Parcel in) {
        mode = in.readInt();
        valueLen = in.readInt();
        if (valueLen > 0) {
            value = new byte[valueLen];
            in.readByteArray(value);
        }
    }

    public void setMode(RfCardCheckMode mode) {
        this.mode = mode.getMode();
    }

    /**
     * get original rf card data.
     */
    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] data) {
        value = data;
        if (data != null) {
            valueLen = data.length;
        } else {
            valueLen = 0;
        }
    }

    /**
     * Get exist card data without ATS reset information. Data format : cartType
     * + data
     */
    public byte[] getExistCardData() {
        if (value == null) {
            return null;
        }
        byte[] existCardData = null;
        try {
            // Default mode returns the same array instance, not a copy.
            if (mode == RfCardCheckMode.MODE_DEFAULT.getMode()) {
                existCardData = value;
            } else if (mode == RfCardCheckMode.MODE_CHECK_AND_RESET.getMode()) {
                // For example, value {3,'A',a,b,...} gives {'A',a,b}. value[0] is a signed byte,
                // so a length above 127 goes negative and throws, ending as null, as does an array
                // too short for the copy.
                existCardData = new byte[value[0]];
                System.arraycopy(value, 1, existCardData, 0, existCardData.length);
            }

        } catch (Exception e) {
            // ignore
        }
        return existCardData;
    }

    public int getCardType() {
        try {
            if (value == null) {
                return 0;
            }
            byte[] typeData = getExistCardData();
            // A null result from getExistCardData throws here and is caught, returning 0. A type
            // letter not listed below also returns 0.
            int cardType = typeData[0];
            if (cardType == ((byte) 'M')) {
                return 0x10;
            } else if (cardType == ((byte) 'A')) {
                return 0x01;
            } else if (cardType == ((byte) 'J')) {
                return 0x70;
            } else if (cardType == ((byte) 'B')) {
                return 0x02;
            } else if (cardType == ((byte) 'C')) {
                return 0x03;
            } else if (cardType == ((byte) 'D')) {
                return 0x10;
            } else if (cardType == ((byte) 'E')) {
                return 0x20;
            } else if (cardType == ((byte) 'F')) {
                return 0x40;
            } else if (cardType == ((byte) 'G')) {
                return 0x50;
            } else if (cardType == ((byte) 'H')) {
                return 0x51;
            } else if (cardType == ((byte) 'I')) {
                return 0x60;
            } else if (cardType == ((byte) 'K')) {
                return 0x80;
            } else if (cardType == ((byte) 'L')) {
                return 0x81;
            } else if (cardType == ((byte) 'N')) {
                return 0x82;
            } else if (cardType == ((byte) 'O')) {
                return 0x83;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public byte[] getUID() {
        if (value == null) {
            return null;
        }
        byte[] uidData = getExistCardData();
        byte[] uid = null;
        try {
            // 'B' and 'C' take a fixed 4 or 8 bytes after the type letter and ignore any bytes
            // past them.
            if (uidData[0] == ((byte) 'B')) {
                uid = new byte[4];
            } else if (uidData[0] == ((byte) 'C')) {
                uid = new byte[8];
            } else {
                // Other types drop the type byte and the final byte, so {'A',u1,u2,u3,u4,x} gives
                // the four bytes u1 to u4.
                uid = new byte[uidData.length - 2];
            }
            System.arraycopy(uidData, 1, uid, 0, uid.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uid;
    }

    public byte[] getATQB() {
        if (value == null) {
            return null;
        }
        byte[] atqbData = getExistCardData();
        byte[] atqb = null;
        try {
            if (atqbData[0] != ((byte) 'B')) {
                return null;
            }
            // Everything after the 'B' type letter is returned; any other type gives null.
            atqb = new byte[atqbData.length - 1];
            System.arraycopy(atqbData, 1, atqb, 0, atqb.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return atqb;
    }

    public byte[] getIDMPpm() {
        if (value == null) {
            return null;
        }
        byte[] IDMPpmData = getExistCardData();
        byte[] IDMPpm = null;
        try {
            if (IDMPpmData[0] != ((byte) 'C')) {
                return null;
            }
            // Everything after the 'C' type letter is returned; any other type gives null.
            IDMPpm = new byte[IDMPpmData.length - 1];
            System.arraycopy(IDMPpmData, 1, IDMPpm, 0, IDMPpm.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return IDMPpm;
    }

    /**
     * get reset data for ATS or ATR
     */
    public byte[] getResetData() {
        if (value == null) {
            return null;
        }
        try {
            if (mode == RfCardCheckMode.MODE_CHECK_AND_RESET.getMode()) {
                // The reset length sits right after the card-data block. With value[0]=3 the
                // length is value[4] and the reset data starts at index 5.
                byte[] resetData = new byte[value[value[0] + 1]];
                System.arraycopy(value, value[0] + 2, resetData, 0, resetData.length);
                return resetData;
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    public byte[] getATQA() {
        if (value == null) {
            return null;
        }
        try {
            if (mode == RfCardCheckMode.MODE_CHECK_AND_RESET.getMode()) {
                byte[] atqa = new byte[2];
                // The last two bytes of the whole array are taken whatever the preceding blocks
                // hold, and only in check-and-reset mode.
                System.arraycopy(value, value.length - 2, atqa, 0, atqa.length);
                return atqa;
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    public static final Creator<RfCardValue> CREATOR = new Creator<RfCardValue>() {

        @Override
        public RfCardValue[] newArray(int size) {
            return new RfCardValue[size];
        }

        @Override
        public RfCardValue createFromParcel(Parcel in) {
            // Builds through the Parcel constructor, so all reading stays in readFromParcel.
            return new RfCardValue(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match readFromParcel. The array is left out when valueLen is 0, and
        // readFromParcel then reads no array.
        dest.writeInt(mode);
        dest.writeInt(valueLen);
        if (valueLen > 0) {
            dest.writeByteArray(value);
        }
    }

}
