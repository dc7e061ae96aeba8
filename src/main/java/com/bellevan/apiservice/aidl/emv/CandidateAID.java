/*
 * Bundles six byte arrays and one byte that describe a candidate application, and passes them
 * through a Parcel; the field names carry EMV tag numbers. writeToParcel and the protected Parcel
 * constructor use the same field order, with the single byte fifth among the arrays, so the two
 * must change together. getCREATOR returns the same CREATOR instance as the public field.
 */
package com.bellevan.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class CandidateAID implements Parcelable {

    public static final Creator<CandidateAID> CREATOR = new Creator<CandidateAID>() {
        @Override
        public CandidateAID createFromParcel(Parcel in) {
            return new CandidateAID(in);
        }

        @Override
        public CandidateAID[] newArray(int size) {
            return new CandidateAID[size];
        }
    };
    /**
     * Each array field may be null, and the Parcel round trip keeps a null as null. The tag
     * suffixes are labels only: nothing here parses the tag contents or checks their lengths.
     */
    private byte[] appname_tag9F12;
    private byte[] API_tag87;
    private byte[] ppse_ASRPD_tag9F0A;
    private byte[] ADF_ASRPD_tagxxxx;
    /**
     * This is the only non-array field. It is written as a single byte, so an unset value travels
     * as 0 and reads back as 0.
     */
    private byte codeTableIndex_tag9F11;
    private byte[] applicationLabel_tag50;
    private byte[] DFName_tag84;


    public byte[] getAppname_tag9F12() {
        return appname_tag9F12;
    }

    public void setAppname_tag9F12(byte[] appname_tag9F12) {
        this.appname_tag9F12 = appname_tag9F12;
    }

    public byte[] getAPI_tag87() {
        return API_tag87;
    }

    public void setAPI_tag87(byte[] API_tag87) {
        this.API_tag87 = API_tag87;
    }

    public byte[] getPpse_ASRPD_tag9F0A() {
        return ppse_ASRPD_tag9F0A;
    }

    public void setPpse_ASRPD_tag9F0A(byte[] ppse_ASRPD_tag9F0A) {
        this.ppse_ASRPD_tag9F0A = ppse_ASRPD_tag9F0A;
    }

    public byte[] getADF_ASRPD_tagxxxx() {
        return ADF_ASRPD_tagxxxx;
    }

    public void setADF_ASRPD_tagxxxx(byte[] ADF_ASRPD_tagxxxx) {
        this.ADF_ASRPD_tagxxxx = ADF_ASRPD_tagxxxx;
    }

    public byte getCodeTableIndex_tag9F11() {
        return codeTableIndex_tag9F11;
    }

    public void setCodeTableIndex_tag9F11(byte codeTableIndex_tag9F11) {
        this.codeTableIndex_tag9F11 = codeTableIndex_tag9F11;
    }

    public byte[] getApplicationLabel_tag50() {
        return applicationLabel_tag50;
    }

    public void setApplicationLabel_tag50(byte[] applicationLabel_tag50) {
        this.applicationLabel_tag50 = applicationLabel_tag50;
    }

    public byte[] getDFName_tag84() {
        return DFName_tag84;
    }

    public void setDFName_tag84(byte[] DFName_tag84) {
        this.DFName_tag84 = DFName_tag84;
    }

    /**
     * Returns the same object as the public CREATOR field and adds no behavior.
     */
    public static Creator<CandidateAID> getCREATOR() {
        return CREATOR;
    }

    public CandidateAID() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: the 9F12, 87 and 9F0A arrays, then ADF_ASRPD_tagxxxx, then the code-table
        // byte, then the 50 and 84 arrays.
        dest.writeByteArray(appname_tag9F12);
        dest.writeByteArray(API_tag87);
        dest.writeByteArray(ppse_ASRPD_tag9F0A);
        dest.writeByteArray(ADF_ASRPD_tagxxxx);
        dest.writeByte(codeTableIndex_tag9F11);
        dest.writeByteArray(applicationLabel_tag50);
        dest.writeByteArray(DFName_tag84);
    }

    /**
     * Fields are read in writeToParcel's exact order; reading the byte in any other slot would
     * shift every field after it.
     */
    protected CandidateAID(Parcel in) {
        appname_tag9F12 = in.createByteArray();
        API_tag87 = in.createByteArray();
        ppse_ASRPD_tag9F0A = in.createByteArray();
        ADF_ASRPD_tagxxxx = in.createByteArray();
        codeTableIndex_tag9F11 = in.readByte();
        applicationLabel_tag50 = in.createByteArray();
        DFName_tag84 = in.createByteArray();
    }
}
