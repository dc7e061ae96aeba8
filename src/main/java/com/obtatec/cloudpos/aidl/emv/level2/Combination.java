/*
 * Moves a long, seven byte arrays and eleven ints across an Android Parcel. Its arrays start null
 * and are rebuilt at whatever length was written, so any array, including null, survives a round
 * trip. The Parcel constructor delegates to readFromParcel, which must read the fields in the same
 * order writeToParcel writes them.
 */
package com.obtatec.cloudpos.aidl.emv.level2;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtatec.cloudpos.struct.BaseStruct;

/**
 * Struct to define Combination
 */

public class Combination extends BaseStruct implements Parcelable {

  /**
   * Written with writeLong and read with readLong, so the full 64-bit value round-trips.
   */
  private long ulTermFLmt;

  /**
   * Null until set or read. writeByteArray records a null array as a marker, and createByteArray
   * turns that marker back into null.
   */
  private byte aucRdClssTxnLmt[] = null;
  private byte aucRdCVMLmt[] = null;
  private byte aucRdClssFLmt[] = null;
  private byte aucAID[] = null;
  private byte aucKernelID[] = null;
  private byte aucReaderTTQ[] = null;
  private byte aucRFU[] = null;
  private int ucTermFLmtFlg;
  private int ucRdClssTxnLmtFlg;
  private int ucRdCVMLmtFlg;
  private int ucRdClssFLmtFlg;
  private int ucZeroAmtNoAllowed;
  private int ucCrypto17Flg;
  private int ucExSelectSuppFlg;
  private int ucStatusCheckFlg;
  /**
   * These two length ints are carried as-is and never compared with aucAID or aucKernelID.
   */
  private int ucAidLen;
  private int ucPartMatch;
  private int ucKernIDLen;

  /**
   * Sets the same values Java already gives unset fields, so a new instance writes a zero long,
   * seven null arrays and eleven zero ints.
   */
  public Combination() {
    this.ulTermFLmt = 0;
    this.aucRdClssTxnLmt = null;
    this.aucRdCVMLmt = null;
    this.aucRdClssFLmt = null;
    this.aucAID = null;
    this.aucKernelID = null;
    this.aucReaderTTQ = null;
    this.aucRFU = null;
    this.ucTermFLmtFlg = 0;
    this.ucRdClssTxnLmtFlg = 0;
    this.ucRdCVMLmtFlg = 0;
    this.ucRdClssFLmtFlg = 0;
    this.ucZeroAmtNoAllowed = 0;
    this.ucCrypto17Flg = 0;
    this.ucExSelectSuppFlg = 0;
    this.ucStatusCheckFlg = 0;
    this.ucAidLen = 0;
    this.ucPartMatch = 0;
    this.ucKernIDLen = 0;

  }

  protected Combination(Parcel in) {
    readFromParcel(in);
  }

  /**
   * Public so an existing instance can be refilled, and every field is overwritten. Each array is
   * replaced by a new one whose length comes from the stream, so a 5-byte aucAID that was written
   * comes back as a new 5-byte array.
   */
  public void readFromParcel(Parcel in) {
    this.ulTermFLmt = in.readLong();
    this.aucRdClssTxnLmt = in.createByteArray();
    this.aucRdCVMLmt = in.createByteArray();
    this.aucRdClssFLmt = in.createByteArray();
    this.aucAID = in.createByteArray();
    this.aucKernelID = in.createByteArray();
    this.aucReaderTTQ = in.createByteArray();
    this.aucRFU = in.createByteArray();
    this.ucTermFLmtFlg = in.readInt();
    this.ucRdClssTxnLmtFlg = in.readInt();
    this.ucRdCVMLmtFlg = in.readInt();
    this.ucRdClssFLmtFlg = in.readInt();
    this.ucZeroAmtNoAllowed = in.readInt();
    this.ucCrypto17Flg = in.readInt();
    this.ucExSelectSuppFlg = in.readInt();
    this.ucStatusCheckFlg = in.readInt();
    this.ucAidLen = in.readInt();
    this.ucPartMatch = in.readInt();
    this.ucKernIDLen = in.readInt();
  }

  /**
   * Android uses this to rebuild instances, and arrays of them, from a Parcel; createFromParcel
   * goes through readFromParcel.
   */
  public static final Creator<Combination> CREATOR = new Creator<Combination>() {
    @Override
    public Combination createFromParcel(Parcel in) {
      return new Combination(in);
    }

    @Override
    public Combination[] newArray(int size) {
      return new Combination[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeLong(ulTermFLmt);
    parcel.writeByteArray(aucRdClssTxnLmt);
    parcel.writeByteArray(aucRdCVMLmt);
    parcel.writeByteArray(aucRdClssFLmt);
    parcel.writeByteArray(aucAID);
    parcel.writeByteArray(aucKernelID);
    parcel.writeByteArray(aucReaderTTQ);
    parcel.writeByteArray(aucRFU);
    parcel.writeInt(ucTermFLmtFlg);
    parcel.writeInt(ucRdClssTxnLmtFlg);
    parcel.writeInt(ucRdCVMLmtFlg);
    parcel.writeInt(ucRdClssFLmtFlg);
    parcel.writeInt(ucZeroAmtNoAllowed);
    parcel.writeInt(ucCrypto17Flg);
    parcel.writeInt(ucExSelectSuppFlg);
    parcel.writeInt(ucStatusCheckFlg);
    parcel.writeInt(ucAidLen);
    parcel.writeInt(ucPartMatch);
    parcel.writeInt(ucKernIDLen);
  }

  /**
   * The array setters and getters hand over the array reference itself, so later changes by the
   * caller show up in what this object writes.
   */
  public void setAucRdClssTxnLmt(byte[] aucRdClssTxnLmt) {
    this.aucRdClssTxnLmt = aucRdClssTxnLmt;
  }

  public void setAucRdCVMLmt(byte[] aucRdCVMLmt) {
    this.aucRdCVMLmt = aucRdCVMLmt;
  }

  public void setAucRdClssFLmt(byte[] aucRdClssFLmt) {
    this.aucRdClssFLmt = aucRdClssFLmt;
  }

  public void setAucAID(byte[] aucAID) {
    this.aucAID = aucAID;
  }

  public void setAucKernelID(byte[] aucKernelID) {
    this.aucKernelID = aucKernelID;
  }

  public void setAucReaderTTQ(byte[] aucReaderTTQ) {
    this.aucReaderTTQ = aucReaderTTQ;
  }

  public void setAucRFU(byte[] aucRFU) {
    this.aucRFU = aucRFU;
  }

  public void setUlTermFLmt(long ulTermFLmt) {
    this.ulTermFLmt = ulTermFLmt;
  }

  public void setUcTermFLmtFlg(int ucTermFLmtFlg) {
    this.ucTermFLmtFlg = ucTermFLmtFlg;
  }

  public void setUcRdClssTxnLmtFlg(int ucRdClssTxnLmtFlg) {
    this.ucRdClssTxnLmtFlg = ucRdClssTxnLmtFlg;
  }

  public void setUcRdCVMLmtFlg(int ucRdCVMLmtFlg) {
    this.ucRdCVMLmtFlg = ucRdCVMLmtFlg;
  }

  public void setUcRdClssFLmtFlg(int ucRdClssFLmtFlg) {
    this.ucRdClssFLmtFlg = ucRdClssFLmtFlg;
  }

  public void setUcZeroAmtNoAllowed(int ucZeroAmtNoAllowed) {
    this.ucZeroAmtNoAllowed = ucZeroAmtNoAllowed;
  }

  public void setUcCrypto17Flg(int ucCrypto17Flg) {
    this.ucCrypto17Flg = ucCrypto17Flg;
  }

  public void setUcExSelectSuppFlg(int ucExSelectSuppFlg) {
    this.ucExSelectSuppFlg = ucExSelectSuppFlg;
  }

  public void setUcStatusCheckFlg(int ucStatusCheckFlg) {
    this.ucStatusCheckFlg = ucStatusCheckFlg;
  }

  public void setUcAidLen(int ucAidLen) {
    this.ucAidLen = ucAidLen;
  }

  public void setUcPartMatch(int ucPartMatch) {
    this.ucPartMatch = ucPartMatch;
  }

  public void setUcKernIDLen(int ucKernIDLen) {
    this.ucKernIDLen = ucKernIDLen;
  }

  /**
   * Returns null when the array was never set or was written as null.
   */
  public byte[] getAucRdClssTxnLmt() {
    return aucRdClssTxnLmt;
  }

  public byte[] getAucRdCVMLmt() {
    return aucRdCVMLmt;
  }

  public byte[] getAucRdClssFLmt() {
    return aucRdClssFLmt;
  }

  public byte[] getAucReaderTTQ() {
    return aucReaderTTQ;
  }

  public byte[] getAucRFU() {
    return aucRFU;
  }

  public long getUlTermFLmt() {
    return ulTermFLmt;
  }

  public byte[] getAucAID() {
    return aucAID;
  }

  public byte[] getAucKernelID() {
    return aucKernelID;
  }

  public int getUcTermFLmtFlg() {
    return ucTermFLmtFlg;
  }

  public int getUcRdClssTxnLmtFlg() {
    return ucRdClssTxnLmtFlg;
  }

  public int getUcRdCVMLmtFlg() {
    return ucRdCVMLmtFlg;
  }

  public int getUcRdClssFLmtFlg() {
    return ucRdClssFLmtFlg;
  }

  public int getUcZeroAmtNoAllowed() {
    return ucZeroAmtNoAllowed;
  }

  public int getUcCrypto17Flg() {
    return ucCrypto17Flg;
  }

  public int getUcExSelectSuppFlg() {
    return ucExSelectSuppFlg;
  }

  public int getUcStatusCheckFlg() {
    return ucStatusCheckFlg;
  }

  public int getUcAidLen() {
    return ucAidLen;
  }

  public int getUcPartMatch() {
    return ucPartMatch;
  }

  public int getUcKernIDLen() {
    return ucKernIDLen;
  }
}
