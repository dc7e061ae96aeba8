/*
 * Packs one candidate application entry into a fixed 92-byte buffer, unpacks it again, and uses
 * that buffer as its whole Parcel form. toBytes and fromBytes share one byte layout. writeToParcel
 * sends the toBytes output as a single byte array, and the Parcel constructor passes that array
 * straight to fromBytes. Setters store arrays as given, and lengths are only trimmed when toBytes
 * runs.
 */
package com.obtatec.cloudpos.aidl.emv.level2;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtatec.cloudpos.struct.BaseStruct;

public class EmvCandidateItem extends BaseStruct implements Parcelable {
    /**
     * With empty defaults, a new item packs to a buffer whose AID length byte at offset 16 is 0.
     */
    private byte[] aucAID = new byte[0];
    private byte[] aucAppLabel = new byte[0];
    private byte[] aucPreferAppName = new byte[0];
    private byte[] aucDisplayName = new byte[0];
    private byte ucPriority;
    private byte ucNeedConfirm;
    /**
     * Six bytes fills the space reserved at offsets 86 to 91.
     */
    private byte[] aucRFU = new byte[6];

    public EmvCandidateItem() {
    }

    /**
     * Reads the array written by writeToParcel. A null array, or one under 86 bytes, leaves every
     * field at its default because fromBytes returns early.
     */
    private EmvCandidateItem(Parcel parcel) {
        byte[] bufData = parcel.createByteArray();
        fromBytes(bufData);
    }

    /**
     * Layout: AID at 0-15 with its length at 16, app label at 17-32, preferred name at 34-49,
     * display name at 51-82, priority at 84, confirm flag at 85, RFU at 86-91. Bytes 33, 50 and 83
     * are never written and stay zero. Each array is cut to its slot and a shorter one is
     * zero-padded, so a 20-byte label keeps only its first 16 bytes.
     */
    public byte[] toBytes() {
        int StructSize = 92;
        byte[] bufData = new byte[StructSize];

        int len = aucAID.length > 16 ? 16 : aucAID.length;
        System.arraycopy(this.aucAID, 0, bufData, 0, len);
        // Only the AID records its real length; fromBytes reads the other text fields back as full
        // zero-padded slots.
        bufData[16] = (byte) len;
        len = aucAppLabel.length > 16 ? 16 : aucAppLabel.length;
        System.arraycopy(this.aucAppLabel, 0, bufData, 17, len);
        len = aucPreferAppName.length > 16 ? 16 : aucPreferAppName.length;
        System.arraycopy(this.aucPreferAppName, 0, bufData, 34, len);
        len = aucDisplayName.length > 32 ? 32 : aucDisplayName.length;
        System.arraycopy(this.aucDisplayName, 0, bufData, 51, len);
        bufData[84] = this.ucPriority;
        bufData[85] = this.ucNeedConfirm;
        len = aucRFU.length > 6 ? 6 : aucRFU.length;
        System.arraycopy(this.aucRFU, 0, bufData, 86, len);

        return bufData;
    }

    public EmvCandidateItem(byte[] bytArr) {
        fromBytes(bytArr);
    }

    public void fromBytes(byte[] bufData) {
        if (bufData == null || bufData.length < 86) {
            return;
        }
        // The byte is signed, so a stored length above 127 reads as negative and fails the range
        // check, and so does 17 or more. In either case aucAID keeps its previous value.
        int AIDLen = bufData[16];
        if (AIDLen >= 0 & AIDLen <= 16) {
            aucAID = new byte[bufData[16]];
            System.arraycopy(bufData, 0, aucAID, 0, bufData[16]);
        }

        aucAppLabel = new byte[16];
        System.arraycopy(bufData, 17, aucAppLabel, 0, 16);
        aucPreferAppName = new byte[16];
        System.arraycopy(bufData, 34, aucPreferAppName, 0, 16);
        aucDisplayName = new byte[32];
        System.arraycopy(bufData, 51, aucDisplayName, 0, 32);
        ucPriority = bufData[84];
        ucNeedConfirm = bufData[85];
        // A buffer of 86 to 91 bytes copies only the RFU bytes present. With 89 bytes nLen is 3,
        // and the last three RFU bytes stay zero.
        int nLen = bufData.length >= 92 ? 6 : bufData.length - 86;
        aucRFU = new byte[6];
        System.arraycopy(bufData, 86, aucRFU, 0, nLen);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(toBytes());
    }

    public static final Creator<EmvCandidateItem> CREATOR = new Creator<EmvCandidateItem>() {
        @Override
        public EmvCandidateItem createFromParcel(Parcel source) {
            EmvCandidateItem app = new EmvCandidateItem(source);
            return app;
        }

        @Override
        public EmvCandidateItem[] newArray(int size) {
            return new EmvCandidateItem[size];
        }
    };

    public byte[] getAucAID() {
        return aucAID;
    }

    public void setAucAID(byte[] aucAID) {
        this.aucAID = aucAID;
    }

    public byte[] getAucAppLabel() {
        return aucAppLabel;
    }

    public void setAucAppLabel(byte[] aucAppLabel) {
        this.aucAppLabel = aucAppLabel;
    }

    public byte[] getAucPreferAppName() {
        return aucPreferAppName;
    }

    public void setAucPreferAppName(byte[] aucPreferAppName) {
        this.aucPreferAppName = aucPreferAppName;
    }

    public byte[] getAucDisplayName() {
        return aucDisplayName;
    }

    public void setAucDisplayName(byte[] aucDisplayName) {
        this.aucDisplayName = aucDisplayName;
    }

    public byte getUcPriority() {
        return ucPriority;
    }

    public void setUcPriority(byte ucPriority) {
        this.ucPriority = ucPriority;
    }

    public byte getUcNeedConfirm() {
        return ucNeedConfirm;
    }

    public void setUcNeedConfirm(byte ucNeedConfirm) {
        this.ucNeedConfirm = ucNeedConfirm;
    }

    public byte[] getAucRFU() {
        return aucRFU;
    }

    public void setAucRFU(byte[] aucRFU) {
        this.aucRFU = aucRFU;
    }
}
