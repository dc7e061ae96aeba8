/*
 * Holds the parts of an RSA or ECC key, with a key index and type code, and turns them into two
 * encodings. getKeyData picks the RSA or ECC packer by the stored type and builds a flat byte
 * record. The record is one index byte and a four-byte little-endian body length, then, for each
 * present part, a tag byte, a two-byte little-endian length and the raw bytes. writeToParcel and
 * the Parcel constructor carry all eight parts across a Parcel in one fixed order. Each array is
 * paired with a length field, and a length of zero marks the part as absent in both encodings.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public class AsymmetricKey implements Parcelable {

    /**
     * Tag bytes written ahead of each part in the record built by packRsaData and packECCData.
     */
    private static int ASY_KEY_RSA_N = 0x01; // RSA n
    private static int ASY_KEY_RSA_E = 0x02; // RSA e
    private static int ASY_KEY_RSA_D = 0x03; // RSA d
    private static int ASY_KEY_RSA_P = 0x04; // RSA p
    private static int ASY_KEY_RSA_Q = 0x05; // RSA q
    private static int ASY_KEY_ECC_PUB_X = 0x0F; // ECC public key x
    private static int ASY_KEY_ECC_PUB_Y = 0x10; // ECC public key y
    private static int ASY_KEY_ECC_PRI = 0x11; // ECC private key

    /**
     * Set from the first constructor's arguments, or read back from the parcel by the Parcel
     * constructor.
     */
    private int keyIndex = -1;
    private int keyType = -1;

    /**
     * Byte count of each part. Zero makes packing and parceling skip the part, so an empty array
     * is treated the same as no array.
     */
    private int mAsyKeyRsaNLen = 0;
    private int mAsyKeyRsaELen = 0;
    private int mAsyKeyRsaDLen = 0;
    private int mAsyKeyRsaPLen = 0;
    private int mAsyKeyRsaQLen = 0;
    private int mAsyKeyECCPubXLen = 0;
    private int mAsyKeyECCPubYLen = 0;
    private int mAsyKeyECCPriLen = 0;

    /**
     * Arrays are stored by reference, so later changes the caller makes to their contents show up
     * in getKeyData and in parceling.
     */
    private byte[] mAsyKeyRsaN;
    private byte[] mAsyKeyRsaE;
    private byte[] mAsyKeyRsaD;
    private byte[] mAsyKeyRsaP;
    private byte[] mAsyKeyRsaQ;
    private byte[] mAsyKeyECCPubX;
    private byte[] mAsyKeyECCPubY;
    private byte[] mAsyKeyECCPri;

    /**
     * keyType must be non-null, since its code is read here at once.
     */
    public AsymmetricKey(AsyKeyType keyType, int keyIndex) {
        this.keyType = keyType.getType();
        this.keyIndex = keyIndex;
    }

    /**
     * Sets all five RSA parts at once. Each non-null argument also records its length, and that
     * length decides whether packRsaData and writeToParcel include the part.
     */
    public void setAsyKeyRsaKey(byte[] asyKeyRsaN, byte[] asyKeyRsaE, byte[] asyKeyRsaD, byte[] asyKeyRsaP,
            byte[] asyKeyRsaQ) {
        this.mAsyKeyRsaN = asyKeyRsaN;
        this.mAsyKeyRsaE = asyKeyRsaE;
        this.mAsyKeyRsaD = asyKeyRsaD;
        this.mAsyKeyRsaP = asyKeyRsaP;
        this.mAsyKeyRsaQ = asyKeyRsaQ;

        if (asyKeyRsaN != null) {
            this.mAsyKeyRsaNLen = asyKeyRsaN.length;
        }

        if (asyKeyRsaE != null) {
            this.mAsyKeyRsaELen = asyKeyRsaE.length;
        }

        if (asyKeyRsaD != null) {
            this.mAsyKeyRsaDLen = asyKeyRsaD.length;
        }

        if (asyKeyRsaP != null) {
            this.mAsyKeyRsaPLen = asyKeyRsaP.length;
        }

        if (asyKeyRsaQ != null) {
            this.mAsyKeyRsaQLen = asyKeyRsaQ.length;
        }

    }

    /**
     * Same as setAsyKeyRsaKey for the three ECC parts. Each non-null array gets its length
     * recorded.
     */
    public void setAsyKeyECCKey(byte[] asyKeyECCPubX, byte[] asyKeyECCPubY, byte[] asyKeyECCPri) {
        this.mAsyKeyECCPri = asyKeyECCPri;
        this.mAsyKeyECCPubX = asyKeyECCPubX;
        this.mAsyKeyECCPubY = asyKeyECCPubY;

        if (asyKeyECCPri != null) {
            this.mAsyKeyECCPriLen = asyKeyECCPri.length;
        }

        if (asyKeyECCPubX != null) {
            this.mAsyKeyECCPubXLen = asyKeyECCPubX.length;
        }

        if (asyKeyECCPubY != null) {
            this.mAsyKeyECCPubYLen = asyKeyECCPubY.length;
        }
    }

    /**
     * Matches the stored type code against the RSA and ECC codes. Any other code, or a key holding
     * no parts of the matching kind, yields null. Only parts of the matching kind are packed, so
     * ECC arrays set on an RSA key are left out.
     */
    public byte[] getKeyData() {
        byte[] keyData = null;
        if (keyType == AsyKeyType.ASY_KEY_TYPE_RSA.getType()) {
            keyData = packRsaData();
        } else if (keyType == AsyKeyType.ASY_KEY_TYPE_ECC.getType()) {
            keyData = packECCData();
        }
        return keyData;
    }

    private byte[] packRsaData() {
        // First pass sums the body size. Each present part takes 3 header bytes (tag plus two
        // length bytes) plus its data; for example, N of 256 bytes and E of 3 bytes give 259 + 6 =
        // 265.
        int keyLen = 0;
        if (mAsyKeyRsaNLen != 0) {
            keyLen += (3 + mAsyKeyRsaNLen);
        }

        if (mAsyKeyRsaDLen != 0) {
            keyLen += (3 + mAsyKeyRsaDLen);
        }

        if (mAsyKeyRsaELen != 0) {
            keyLen += (3 + mAsyKeyRsaELen);
        }

        if (mAsyKeyRsaPLen != 0) {
            keyLen += (3 + mAsyKeyRsaPLen);
        }

        if (mAsyKeyRsaQLen != 0) {
            keyLen += (3 + mAsyKeyRsaQLen);
        }

        // With no parts present the method returns null instead of a bare header.
        if (keyLen == 0) {
            return null;
        }

        // Five extra bytes hold the index byte and the four-byte body length, so the 265-byte
        // example makes a 270-byte array.
        byte[] keyData = new byte[keyLen + 5];

        int index = 0;
        // Only the low 8 bits of keyIndex fit in this byte.
        keyData[index++] = (byte) keyIndex;

        // Body length goes low byte first, so 265 is written as 09 01 00 00.
        keyData[index++] = (byte) (keyLen >> 0);
        keyData[index++] = (byte) (keyLen >> 8);
        keyData[index++] = (byte) (keyLen >> 16);
        keyData[index++] = (byte) (keyLen >> 24);

        // Second pass writes parts in N, E, D, P, Q order; the first pass summed them in another
        // order, which gives the same total. Each entry is tag, length low byte, length high byte,
        // then the data, so a part's length is carried in 16 bits.
        if (mAsyKeyRsaNLen != 0) {
            keyData[index++] = (byte) ASY_KEY_RSA_N;
            keyData[index++] = (byte) (mAsyKeyRsaNLen >> 0);
            keyData[index++] = (byte) (mAsyKeyRsaNLen >> 8);
            System.arraycopy(mAsyKeyRsaN, 0, keyData, index, mAsyKeyRsaNLen);
            // Moves past the copied data so the next entry starts right after it.
            index += mAsyKeyRsaNLen;
        }

        if (mAsyKeyRsaELen != 0) {
            keyData[index++] = (byte) ASY_KEY_RSA_E;
            keyData[index++] = (byte) (mAsyKeyRsaELen >> 0);
            keyData[index++] = (byte) (mAsyKeyRsaELen >> 8);
            System.arraycopy(mAsyKeyRsaE, 0, keyData, index, mAsyKeyRsaELen);
            index += mAsyKeyRsaELen;
        }

        if (mAsyKeyRsaDLen != 0) {
            keyData[index++] = (byte) ASY_KEY_RSA_D;
            keyData[index++] = (byte) (mAsyKeyRsaDLen >> 0);
            keyData[index++] = (byte) (mAsyKeyRsaDLen >> 8);
            System.arraycopy(mAsyKeyRsaD, 0, keyData, index, mAsyKeyRsaDLen);
            index += mAsyKeyRsaDLen;
        }

        if (mAsyKeyRsaPLen != 0) {
            keyData[index++] = (byte) ASY_KEY_RSA_P;
            keyData[index++] = (byte) (mAsyKeyRsaPLen >> 0);
            keyData[index++] = (byte) (mAsyKeyRsaPLen >> 8);
            System.arraycopy(mAsyKeyRsaP, 0, keyData, index, mAsyKeyRsaPLen);
            index += mAsyKeyRsaPLen;
        }

        if (mAsyKeyRsaQLen != 0) {
            keyData[index++] = (byte) ASY_KEY_RSA_Q;
            keyData[index++] = (byte) (mAsyKeyRsaQLen >> 0);
            keyData[index++] = (byte) (mAsyKeyRsaQLen >> 8);
            // Last entry, so the index is not advanced afterwards.
            System.arraycopy(mAsyKeyRsaQ, 0, keyData, index, mAsyKeyRsaQLen);
        }
        return keyData;
    }

    /**
     * Same layout and size arithmetic as packRsaData. The only entries are public X, public Y and
     * the private value, in that order.
     */
    private byte[] packECCData() {
        int keyLen = 0;
        if (mAsyKeyECCPubXLen != 0) {
            keyLen += (3 + mAsyKeyECCPubXLen);
        }

        if (mAsyKeyECCPubYLen != 0) {
            keyLen += (3 + mAsyKeyECCPubYLen);
        }

        if (mAsyKeyECCPriLen != 0) {
            keyLen += (3 + mAsyKeyECCPriLen);
        }

        if (keyLen == 0) {
            return null;
        }
        // Five bytes of index and body length come ahead of the entries, as in the RSA record.
        byte[] keyData = new byte[keyLen + 5];

        int index = 0;
        keyData[index++] = (byte) keyIndex;

        keyData[index++] = (byte) (keyLen >> 0);
        keyData[index++] = (byte) (keyLen >> 8);
        keyData[index++] = (byte) (keyLen >> 16);
        keyData[index++] = (byte) (keyLen >> 24);

        if (mAsyKeyECCPubXLen != 0) {
            keyData[index++] = (byte) ASY_KEY_ECC_PUB_X;
            keyData[index++] = (byte) (mAsyKeyECCPubXLen >> 0);
            keyData[index++] = (byte) (mAsyKeyECCPubXLen >> 8);
            System.arraycopy(mAsyKeyECCPubX, 0, keyData, index, mAsyKeyECCPubXLen);
            index += mAsyKeyECCPubXLen;
        }

        if (mAsyKeyECCPubYLen != 0) {
            keyData[index++] = (byte) ASY_KEY_ECC_PUB_Y;
            keyData[index++] = (byte) (mAsyKeyECCPubYLen >> 0);
            keyData[index++] = (byte) (mAsyKeyECCPubYLen >> 8);
            System.arraycopy(mAsyKeyECCPubY, 0, keyData, index, mAsyKeyECCPubYLen);
            index += mAsyKeyECCPubYLen;
        }

        if (mAsyKeyECCPriLen != 0) {
            keyData[index++] = (byte) ASY_KEY_ECC_PRI;
            keyData[index++] = (byte) (mAsyKeyECCPriLen >> 0);
            keyData[index++] = (byte) (mAsyKeyECCPriLen >> 8);
            System.arraycopy(mAsyKeyECCPri, 0, keyData, index, mAsyKeyECCPriLen);
        }
        return keyData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(keyIndex);
        dest.writeInt(keyType);
        dest.writeInt(mAsyKeyRsaNLen);
        if (mAsyKeyRsaNLen != 0) {
            dest.writeByteArray(mAsyKeyRsaN);
        }
        dest.writeInt(mAsyKeyRsaELen);
        if (mAsyKeyRsaELen != 0) {
            dest.writeByteArray(mAsyKeyRsaE);
        }
        dest.writeInt(mAsyKeyRsaDLen);
        if (mAsyKeyRsaDLen != 0) {
            dest.writeByteArray(mAsyKeyRsaD);
        }
        dest.writeInt(mAsyKeyRsaPLen);
        if (mAsyKeyRsaPLen != 0) {
            dest.writeByteArray(mAsyKeyRsaP);
        }
        dest.writeInt(mAsyKeyRsaQLen);
        if (mAsyKeyRsaQLen != 0) {
            dest.writeByteArray(mAsyKeyRsaQ);
        }
        dest.writeInt(mAsyKeyECCPubXLen);
        if (mAsyKeyECCPubXLen != 0) {
            dest.writeByteArray(mAsyKeyECCPubX);
        }
        dest.writeInt(mAsyKeyECCPubYLen);
        if (mAsyKeyECCPubYLen != 0) {
            dest.writeByteArray(mAsyKeyECCPubY);
        }
        dest.writeInt(mAsyKeyECCPriLen);
        if (mAsyKeyECCPriLen != 0) {
            dest.writeByteArray(mAsyKeyECCPri);
        }
    }

    /**
     * Mirrors writeToParcel field by field. A zero length leaves that array null. Otherwise an
     * array of the read size is allocated and readByteArray fills it from the matching
     * writeByteArray entry, which must hold the same number of bytes.
     */
    public AsymmetricKey(Parcel source) {
        keyIndex = source.readInt();
        keyType = source.readInt();

        int nLen = source.readInt();
        mAsyKeyRsaNLen = nLen;
        if (nLen != 0) {
            mAsyKeyRsaN = new byte[nLen];
            source.readByteArray(mAsyKeyRsaN);
        }
        int eLen = source.readInt();
        mAsyKeyRsaELen = eLen;
        if (eLen != 0) {
            mAsyKeyRsaE = new byte[eLen];
            source.readByteArray(mAsyKeyRsaE);
        }
        int dLen = source.readInt();
        mAsyKeyRsaDLen = dLen;
        if (dLen != 0) {
            mAsyKeyRsaD = new byte[dLen];
            source.readByteArray(mAsyKeyRsaD);
        }
        int pLen = source.readInt();
        mAsyKeyRsaPLen = pLen;
        if (pLen != 0) {
            mAsyKeyRsaP = new byte[pLen];
            source.readByteArray(mAsyKeyRsaP);
        }
        int qLen = source.readInt();
        mAsyKeyRsaQLen = qLen;
        if (qLen != 0) {
            mAsyKeyRsaQ = new byte[qLen];
            source.readByteArray(mAsyKeyRsaQ);
        }
        int pubXLen = source.readInt();
        mAsyKeyECCPubXLen = pubXLen;
        if (pubXLen != 0) {
            mAsyKeyECCPubX = new byte[pubXLen];
            source.readByteArray(mAsyKeyECCPubX);
        }
        int pubYLen = source.readInt();
        mAsyKeyECCPubYLen = pubYLen;
        if (pubYLen != 0) {
            mAsyKeyECCPubY = new byte[pubYLen];
            source.readByteArray(mAsyKeyECCPubY);
        }
        int priLen = source.readInt();
        mAsyKeyECCPriLen = priLen;
        if (priLen != 0) {
            mAsyKeyECCPri = new byte[priLen];
            source.readByteArray(mAsyKeyECCPri);
        }
    }

    /**
     * Required by Parcelable to rebuild instances on the receiving side; newArray only allocates
     * empty slots.
     */
    public static final Creator<AsymmetricKey> CREATOR = new Creator<AsymmetricKey>() {
        @Override
        public AsymmetricKey createFromParcel(Parcel source) {
            return new AsymmetricKey(source);
        }

        @Override
        public AsymmetricKey[] newArray(int size) {
            return new AsymmetricKey[size];
        }
    };

    /**
     * Getters return the stored array itself, not a copy.
     */
    public byte[] getAsyKeyRsaN() {
        return mAsyKeyRsaN;
    }

    /**
     * Each single-part setter updates the length field together with the array, since packing and
     * parceling read the length to decide what to include.
     */
    public void setAsyKeyRsaN(byte[] asyKeyRsaN) {
        this.mAsyKeyRsaN = asyKeyRsaN;
        if (asyKeyRsaN != null) {
            this.mAsyKeyRsaNLen = asyKeyRsaN.length;
        }
    }

    public byte[] getAsyKeyRsaE() {
        return mAsyKeyRsaE;
    }

    public void setAsyKeyRsaE(byte[] asyKeyRsaE) {
        this.mAsyKeyRsaE = asyKeyRsaE;
        if (asyKeyRsaE != null) {
            this.mAsyKeyRsaELen = asyKeyRsaE.length;
        }
    }

    public byte[] getAsyKeyRsaD() {
        return mAsyKeyRsaD;
    }

    public void setAsyKeyRsaD(byte[] asyKeyRsaD) {
        this.mAsyKeyRsaD = asyKeyRsaD;
        if (asyKeyRsaD != null) {
            this.mAsyKeyRsaDLen = asyKeyRsaD.length;
        }
    }

    public byte[] getAsyKeyRsaP() {
        return mAsyKeyRsaP;
    }

    public void setAsyKeyRsaP(byte[] asyKeyRsaP) {
        this.mAsyKeyRsaP = asyKeyRsaP;
        if (asyKeyRsaP != null) {
            this.mAsyKeyRsaPLen = asyKeyRsaP.length;
        }
    }

    public byte[] getAsyKeyRsaQ() {
        return mAsyKeyRsaQ;
    }

    public void setAsyKeyRsaQ(byte[] asyKeyRsaQ) {
        this.mAsyKeyRsaQ = asyKeyRsaQ;
        if (asyKeyRsaQ != null) {
            this.mAsyKeyRsaQLen = asyKeyRsaQ.length;
        }
    }

    public byte[] getAsyKeyECCPubX() {
        return mAsyKeyECCPubX;
    }

    public void setAsyKeyECCPubX(byte[] asyKeyECCPubX) {
        this.mAsyKeyECCPubX = asyKeyECCPubX;
        if (asyKeyECCPubX != null) {
            this.mAsyKeyECCPubXLen = asyKeyECCPubX.length;
        }
    }

    public byte[] getAsyKeyECCPubY() {
        return mAsyKeyECCPubY;
    }

    public void setAsyKeyECCPubY(byte[] asyKeyECCPubY) {
        this.mAsyKeyECCPubY = asyKeyECCPubY;
        if (asyKeyECCPubY != null) {
            this.mAsyKeyECCPubYLen = asyKeyECCPubY.length;
        }
    }

    public byte[] getAsyKeyECCPri() {
        return mAsyKeyECCPri;
    }

    public void setAsyKeyECCPri(byte[] asyKeyECCPri) {
        this.mAsyKeyECCPri = asyKeyECCPri;
        if (asyKeyECCPri != null) {
            this.mAsyKeyECCPriLen = asyKeyECCPri.length;
        }
    }

}
