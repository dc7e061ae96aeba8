/*
 * Represents an EMV candidate application, which crosses process boundaries as one fixed 73-byte
 * block. writeToParcel sends the output of toBytes, and the Parcel constructor feeds the received
 * array to fromBytes. toBytes also refreshes each stored length field from its array. fromBytes
 * replaces a variable field only when its length byte is in the allowed range, and otherwise keeps
 * the previous value. Only the APID flag has a setter, so the other fields get their values from
 * fromBytes.
 */
package com.obtatec.cloudpos.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class CandidateApp implements Parcelable {
    private byte aidLen = 0;
    private byte[] aid = new byte[0];
    private byte appLabelLen = 0;
    private byte[] appLabel = new byte[0];
    private byte apidFLag = 0;
    private byte apid = 0;
    private byte langPrefLen = 0;
    private byte[] langPref = new byte[0];
    private byte issCTIndexFlag;
    private byte issCTIndex;
    private byte apnLen = 0;
    private byte[] apn = new byte[0];
    private byte kernelIDLen = 0;
    private byte[] kernelID = new byte[0];

    public CandidateApp() {
    }

    /**
     * Reads the array that writeToParcel wrote; if createByteArray yields null, fromBytes ignores
     * it and the defaults stay.
     */
    private CandidateApp(Parcel in) {
        fromBytes(in.createByteArray());
    }

    // Fixed 73-byte layout: each length byte is followed by its value bytes
    public byte[] toBytes() {
        // Offsets: aidLen 0 with aid at 1-16, appLabelLen 17 with label at 18-33, apidFLag 34,
        // apid 35, langPrefLen 36 with data at 37-44, issCTIndexFlag 45, issCTIndex 46, apnLen 47
        // with data at 48-63, kernelIDLen 64 with data at 65-72.
        byte[] data = new byte[73];
         data[0] = aidLen = (byte)aid.length;
        // Each array must fit its slot (16, 16, 8, 16 and 8 bytes). A 17-byte aid, for example,
        // spills into data[17], which the label length then overwrites. A kernelID over 8 bytes
        // runs past byte 72 and throws.
        System.arraycopy(aid,0,data,1,aidLen);
        data[17] = appLabelLen = (byte)appLabel.length;
        System.arraycopy(appLabel,0,data,18,appLabelLen);
        data[34] = apidFLag;
        data[35] = apid;
        data[36] = langPrefLen = (byte)langPref.length;
        System.arraycopy(langPref,0,data,37,langPrefLen);
        data[45] = issCTIndexFlag;
        data[46] = issCTIndex;
        data[47] = apnLen = (byte)apn.length;
        System.arraycopy(apn,0,data,48,apnLen);
        data[64] = kernelIDLen = (byte)kernelID.length;
        System.arraycopy(kernelID,0,data,65,kernelIDLen);
        return data;
    }

    /**
     * Input that is null or shorter than 73 bytes is ignored entirely, so every field keeps its
     * current value.
     */
    public void fromBytes(byte[] data) {
        if (data == null) {
            return;
        }
        if (data.length < 73) {
            return;
        }
        // The single & evaluates both comparisons, which only costs time here. A length byte such
        // as 20, or a negative one, skips this field and keeps the old aid.
        if (data[0] >= 0 & data[0] <= 16) {
            aidLen = data[0];
            aid = new byte[data[0]];
            System.arraycopy(data,1,aid,0,aidLen);
        }
        if (data[17] >= 0 & data[17] <= 16) {
            appLabelLen = data[17];
            appLabel = new byte[data[17]];
            System.arraycopy(data,18,appLabel,0,appLabelLen);
        }
        // Single-byte fields are copied without any check.
        apidFLag = data[34];
        apid = data[35];
        if (data[36] >= 0 & data[36] <= 8) {
            langPrefLen = data[36];
            langPref = new byte[data[36]];
            System.arraycopy(data,37,langPref,0,langPrefLen);
        }
        issCTIndexFlag = data[45];
        issCTIndex = data[46];
        if (data[47] >= 0 & data[47] <= 16) {
            apnLen = data[47];
            apn = new byte[data[47]];
            System.arraycopy(data,48,apn,0,apnLen);
        }
        if (data[64] >= 0 & data[64] <= 8) {
            kernelIDLen = data[64];
            kernelID = new byte[data[64]];
            System.arraycopy(data,65,kernelID,0,kernelIDLen);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeByteArray(toBytes());
    }

    /**
     * The getters return the internal arrays, so writing into a returned array changes this
     * object.
     */
    public byte[] getAid() {
        return this.aid;
    }

    public byte[] getAppLabel() {
        return this.appLabel;
    }

    public byte getApidFLag() {
        return this.apidFLag;
    }

    public void setApidFLag(byte apidFLag) {
        this.apidFLag = apidFLag;
    }

    public byte getApid() {
        return this.apid;
    }

    public byte[] getLangPref() {
        return this.langPref;
    }

    public byte getIssCTIndexFlag() {
        return this.issCTIndexFlag;
    }

    public byte getIssCTIndex() {
        return this.issCTIndex;
    }


    public byte[] getApn() {
        return this.apn;
    }


    public byte[] getKernelID() {
        return this.kernelID;
    }

    public static final Parcelable.Creator<CandidateApp> CREATOR = new Parcelable.Creator<CandidateApp>() {
        @Override
        public CandidateApp createFromParcel(Parcel source) {
            CandidateApp candidateApp = new CandidateApp(source);
            return candidateApp;
        }

        @Override
        public CandidateApp[] newArray(int size) {
            return new CandidateApp[size];
        }
    };

}
