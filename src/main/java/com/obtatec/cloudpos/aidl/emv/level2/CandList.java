/*
 * Groups ten fixed-size byte arrays and a priority byte, and moves them across an Android Parcel.
 * Seven of the arrays are preceded by their own length byte. The Parcel constructor reads into the
 * arrays already created by the field initializers, so it and writeToParcel must keep the same
 * order. Both sides must also keep the declared array sizes. Every field is public and also has a
 * getter and setter.
 */
package com.obtatec.cloudpos.aidl.emv.level2;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtatec.cloudpos.struct.BaseStruct;

/**
 * Struct to define CandList entry
 */
public class CandList extends BaseStruct implements Parcelable {

  /**
   * The length bytes are carried as separate values and are never checked against the array sizes.
   */
  public byte ucIccAidLen;
  /**
   * The sizes declared down this list are 17, 17, 17, 8, 17, 2, 3, 8, 11 and 4 bytes. These are
   * the exact lengths the Parcel constructor expects to read.
   */
  public byte[] aucIccAID = new byte[17];
  public byte ucAppLabelLen;
  public byte[] aucAppLabel = new byte[17];
  public byte ucPreferNameLen;
  public byte[] aucPreferName = new byte[17];
  public byte ucPriority;
  public byte ucKernIDLen;
  public byte[] aucKernelID = new byte[8];
  public byte ucTmAidLen;
  public byte[] aucTmAID = new byte[17];
  public byte[] aucIssCountryCode = new byte[2];
  public byte[] aucIssIDNum = new byte[3];
  public byte ucReqKernIDLen;
  public byte[] aucReqKernelID = new byte[8];
  public byte ucExtendedSelLen;
  public byte[] aucExtendedSel = new byte[11];
  public byte[] aucReaderTTQ = new byte[4];

  public CandList() {

  }

  /**
   * Field initializers run before this body, so each read fills an existing array. readByteArray
   * throws unless the written array has exactly that length, for example a 16-byte aucIccAID read
   * into the 17-byte target.
   */
  protected CandList(Parcel in) {
    ucIccAidLen = in.readByte();
    if (aucIccAID == null) {
      aucIccAID = new byte[17];
    }
    in.readByteArray(aucIccAID);
    ucAppLabelLen = in.readByte();
    if (aucAppLabel == null) {
      aucAppLabel = new byte[17];
    }
    in.readByteArray(aucAppLabel);
    ucPreferNameLen = in.readByte();
    if (aucPreferName == null) {
      aucPreferName = new byte[17];
    }
    in.readByteArray(aucPreferName);
    ucPriority = in.readByte();
    ucKernIDLen = in.readByte();
    if (aucKernelID == null) {
      aucKernelID = new byte[8];
    }
    in.readByteArray(aucKernelID);
    ucTmAidLen = in.readByte();
    if (aucTmAID == null) {
      aucTmAID = new byte[17];
    }
    in.readByteArray(aucTmAID);
    // The two issuer arrays here and aucReaderTTQ at the end have no length byte before them in
    // the stream.
    if (aucIssCountryCode == null) {
      aucIssCountryCode = new byte[2];
    }
    in.readByteArray(aucIssCountryCode);
    if (aucIssIDNum == null) {
      aucIssIDNum = new byte[3];
    }
    in.readByteArray(aucIssIDNum);
    ucReqKernIDLen = in.readByte();
    if (aucReqKernelID == null) {
      aucReqKernelID = new byte[8];
    }
    in.readByteArray(aucReqKernelID);
    ucExtendedSelLen = in.readByte();
    if (aucExtendedSel == null) {
      aucExtendedSel = new byte[11];
    }
    in.readByteArray(aucExtendedSel);
    if (aucReaderTTQ == null) {
      aucReaderTTQ = new byte[4];
    }
    in.readByteArray(aucReaderTTQ);
  }

  /**
   * Returns int although the field is a byte; the widening keeps the sign, so a stored 0x80 comes
   * back as -128.
   */
  public int getUcIccAidLen() {
    return ucIccAidLen;
  }

  /**
   * Returns the stored array itself, so changes made by the caller show up in this entry and in
   * what it later writes.
   */
  public byte[] getAucIccAID() {
    return aucIccAID;
  }

  public byte getUcAppLabelLen() {
    return ucAppLabelLen;
  }

  public byte[] getAucAppLabel() {
    return aucAppLabel;
  }

  public byte getUcPreferNameLen() {
    return ucPreferNameLen;
  }

  public byte[] getAucPreferName() {
    return aucPreferName;
  }

  public void setUcIccAidLen(byte ucIccAidLen) {
    this.ucIccAidLen = ucIccAidLen;
  }

  /**
   * Like every array setter here, this stores the caller's array with no size check. The array
   * must still have 17 bytes for a parceled copy to read back, since the reader's target is fixed
   * at that size.
   */
  public void setAucIccAID(byte[] aucIccAID) {
    this.aucIccAID = aucIccAID;
  }

  public void setUcAppLabelLen(byte ucAppLabelLen) {
    this.ucAppLabelLen = ucAppLabelLen;
  }

  public void setAucAppLabel(byte[] aucAppLabel) {
    this.aucAppLabel = aucAppLabel;
  }

  public void setUcPreferNameLen(byte ucPreferNameLen) {
    this.ucPreferNameLen = ucPreferNameLen;
  }

  public void setAucPreferName(byte[] aucPreferName) {
    this.aucPreferName = aucPreferName;
  }

  public void setUcPriority(byte ucPriority) {
    this.ucPriority = ucPriority;
  }

  public void setUcKernIDLen(byte ucKernIDLen) {
    this.ucKernIDLen = ucKernIDLen;
  }

  public void setAucKernelID(byte[] aucKernelID) {
    this.aucKernelID = aucKernelID;
  }

  public void setUcTmAidLen(byte ucTmAidLen) {
    this.ucTmAidLen = ucTmAidLen;
  }

  public void setAucTmAID(byte[] aucTmAID) {
    this.aucTmAID = aucTmAID;
  }

  public void setAucIssCountryCode(byte[] aucIssCountryCode) {
    this.aucIssCountryCode = aucIssCountryCode;
  }

  public void setAucIssIDNum(byte[] aucIssIDNum) {
    this.aucIssIDNum = aucIssIDNum;
  }

  public void setUcReqKernIDLen(byte ucReqKernIDLen) {
    this.ucReqKernIDLen = ucReqKernIDLen;
  }

  public void setAucReqKernelID(byte[] aucReqKernelID) {
    this.aucReqKernelID = aucReqKernelID;
  }

  public void setUcExtendedSelLen(byte ucExtendedSelLen) {
    this.ucExtendedSelLen = ucExtendedSelLen;
  }

  public void setAucExtendedSel(byte[] aucExtendedSel) {
    this.aucExtendedSel = aucExtendedSel;
  }

  public void setAucReaderTTQ(byte[] aucReaderTTQ) {
    this.aucReaderTTQ = aucReaderTTQ;
  }

  public byte getUcPriority() {
    return ucPriority;
  }

  public byte getUcKernIDLen() {
    return ucKernIDLen;
  }

  public byte[] getAucKernelID() {
    return aucKernelID;
  }

  public byte getUcTmAidLen() {
    return ucTmAidLen;
  }

  public byte[] getAucTmAID() {
    return aucTmAID;
  }

  public byte[] getAucIssCountryCode() {
    return aucIssCountryCode;
  }

  public byte[] getAucIssIDNum() {
    return aucIssIDNum;
  }

  public byte getUcReqKernIDLen() {
    return ucReqKernIDLen;
  }

  public byte[] getAucReqKernelID() {
    return aucReqKernelID;
  }

  public byte getUcExtendedSelLen() {
    return ucExtendedSelLen;
  }

  public byte[] getAucExtendedSel() {
    return aucExtendedSel;
  }

  public byte[] getAucReaderTTQ() {
    return aucReaderTTQ;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes in exactly the order the Parcel constructor reads. writeByteArray puts each array's
    // length before its bytes, and the reader checks that length against its own array.
    dest.writeByte(ucIccAidLen);
    dest.writeByteArray(aucIccAID);
    dest.writeByte(ucAppLabelLen);
    dest.writeByteArray(aucAppLabel);
    dest.writeByte(ucPreferNameLen);
    dest.writeByteArray(aucPreferName);
    dest.writeByte(ucPriority);
    dest.writeByte(ucKernIDLen);
    dest.writeByteArray(aucKernelID);
    dest.writeByte(ucTmAidLen);
    dest.writeByteArray(aucTmAID);
    dest.writeByteArray(aucIssCountryCode);
    dest.writeByteArray(aucIssIDNum);
    dest.writeByte(ucReqKernIDLen);
    dest.writeByteArray(aucReqKernelID);
    dest.writeByte(ucExtendedSelLen);
    dest.writeByteArray(aucExtendedSel);
    dest.writeByteArray(aucReaderTTQ);
  }

  /**
   * Android uses this to rebuild entries, and arrays of entries, from a Parcel.
   */
  public static final Creator<CandList> CREATOR = new Creator<CandList>() {
    @Override
    public CandList createFromParcel(Parcel in) {
      return new CandList(in);
    }

    @Override
    public CandList[] newArray(int size) {
      return new CandList[size];
    }
  };
}
