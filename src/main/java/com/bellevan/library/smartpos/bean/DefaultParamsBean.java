/*
 * Holds EMV-style terminal and merchant settings as strings and turns them into one byte array of
 * tag-length-value entries. Values come in either through the per-field setters or through
 * initDefaultParams, which picks the setter from a tag string. toTlvByteArray skips empty fields
 * and turns each remaining field into bytes: most are parsed as hex with hexToBytes, while
 * merchant ID, terminal ID, serial number and merchant name are taken as raw string bytes. It
 * collects the entries in a map keyed by PaymentTags constants, has TlvUtil render them as a hex
 * string, and converts that string back to bytes. equals, hashCode and toString all cover the same
 * fourteen fields.
 */
package com.bellevan.library.smartpos.bean;

import com.bellevan.library.smartpos.util.ITag;
import com.bellevan.library.smartpos.util.LogUtil;
import com.bellevan.library.smartpos.util.PaymentTags;
import com.bellevan.library.smartpos.util.TLV;
import com.bellevan.library.smartpos.util.TlvUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Every field starts as "", and toTlvByteArray treats "" as "not configured", so a freshly built
 * bean yields no entries until values are set.
 */
public class DefaultParamsBean implements Serializable {
	/**
	 * '9F35',终端类型
	 * '9F1B',终端限定金额
	 * '1F05',终端拒绝策略码
	 * '1F06',终端联机策略码
	 * '1F04',终端默认策略码
	 * '9F33',终端性能 */
	protected String mTerminalType_9F35 = "";
	/**
	 * Hex text; the Long overload of its setter stores it as 12 zero-padded decimal digits, which
	 * hexToBytes then packs into 6 bytes.
	 */
	protected String mTerminalFloorLimit_9F1B = "";
	protected String mTerminalActionCodeDenial_1F05 = "";
	protected String mTerminalActionCodeOnline_1F06 = "";
	protected String mTerminalActionCodeDefault_1F04 = "";
	protected String mTerminalCapabilities_9F33 = "";
	protected String mAdditionalTerminalCapabilities_9F40 = "";

	protected String mAcquirerID_9F01 = "";
	protected String mMerchantCategoryCode_9F15 = "";
	/**
	 * Unlike the hex fields, this one is encoded with getBytes, so it holds readable characters
	 * rather than hex digits.
	 */
	protected String mMerchantID_9F16 = "";
	protected String mMerchantNameLocation_9F4E = "";
	protected String mTerminalID_9F1C = "";
	/**
	 * Parsed as hex, so a value like "0156" becomes the two bytes 0x01 0x56.
	 */
	protected String mTerminalCountryCode_9F1A = "";
	protected String mIFDSerial_9F1E = "";

	/**
	 * Parses hex text into bytes, two characters per byte; a null input gives the single byte
	 * 0x00, and "" gives an empty array. Odd-length input is left-padded with one '0', so "1A2"
	 * becomes "01A2" and then {0x01, 0xA2}.
	 */
	private byte[] hexToBytes(String hexString) {

		if (hexString == null) {
			byte[] err = { 0x00 };
			return err;
		}

		if ((hexString.length() % 2) == 1) {
			hexString = "0" + hexString;
		}

		// Upper-casing lets the letter branch below subtract 'A' for both 'a'-'f' and 'A'-'F'.
		hexString = hexString.toUpperCase();
		int byte_len = hexString.length() / 2;
		byte[] bs = new byte[byte_len];

		int msb, lsb;
		// j moves twice per byte, once in charAt(j++) and once in the loop update, so i indexes
		// output bytes while j walks character pairs.
		for (int i = 0, j = 0; i < byte_len; ++i, ++j) {
			msb = hexString.charAt(j++);
			// Characters up to '9' are digits; anything higher is read as a letter worth 10 and
			// up, so 'F' gives 15.
			msb = msb <= '9' ? msb - '0' : msb - 'A' + 10;
			msb <<= 4;
			lsb = hexString.charAt(j);
			lsb = lsb <= '9' ? lsb - '0' : lsb - 'A' + 10;
			// Joins the shifted high nibble with the low one; for "9F" this is 0x90 | 0x0F = 0x9F,
			// stored as byte -97.
			lsb |= msb;
			bs[i] = (byte) lsb;
		}

		return bs;
	}

	@Override
	public String toString() {
		// Lists every field on its own line, ending with the terminal type, which is declared
		// first.
		return "DefaultParamsBean{" +
				"\n, mTerminalFloorLimit_9F1B ='" + mTerminalFloorLimit_9F1B + '\'' +
				"\n, mTerminalActionCodeDenial_1F05 ='" + mTerminalActionCodeDenial_1F05 + '\'' +
				"\n, mTerminalActionCodeOnline_1F06 ='" + mTerminalActionCodeOnline_1F06 + '\'' +
				"\n, mTerminalActionCodeDefault_1F04 ='" + mTerminalActionCodeDefault_1F04 + '\'' +
				"\n, mTerminalCapabilities_9F33 ='" + mTerminalCapabilities_9F33 + '\'' +
				"\n, mAdditionalTerminalCapabilities_9F40 ='" + mAdditionalTerminalCapabilities_9F40 + '\'' +
				"\n, mAcquirerID_9F01 ='" + mAcquirerID_9F01 + '\'' +
				"\n, mMerchantCategoryCode_9F15 ='" + mMerchantCategoryCode_9F15 + '\'' +
				"\n, mMerchantID_9F16 ='" + mMerchantID_9F16 + '\'' +
				"\n, mMerchantNameLocation_9F4E ='" + mMerchantNameLocation_9F4E + '\'' +
				"\n, mTerminalID_9F1C ='" + mTerminalID_9F1C + '\'' +
				"\n, mTerminalCountryCode_9F1A ='" + mTerminalCountryCode_9F1A + '\'' +
				"\n, mIFDSerial_9F1E ='" + mIFDSerial_9F1E + '\'' +
			    "\n, mTerminalType_9F35 ='" + mTerminalType_9F35 + '\'' +

				"\n}";
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DefaultParamsBean that = (DefaultParamsBean) o;
		// Objects.equals lets two null fields count as equal, and the getClass check keeps a
		// subclass instance from ever equalling a plain DefaultParamsBean.
		return  Objects.equals(mTerminalFloorLimit_9F1B, that.mTerminalFloorLimit_9F1B) &&
				Objects.equals(mTerminalActionCodeDenial_1F05, that.mTerminalActionCodeDenial_1F05) &&
				Objects.equals(mTerminalActionCodeOnline_1F06, that.mTerminalActionCodeOnline_1F06) &&
				Objects.equals(mTerminalActionCodeDefault_1F04, that.mTerminalActionCodeDefault_1F04) &&
				Objects.equals(mTerminalCapabilities_9F33, that.mTerminalCapabilities_9F33) &&
				Objects.equals(mAdditionalTerminalCapabilities_9F40, that.mAdditionalTerminalCapabilities_9F40) &&
				Objects.equals(mAcquirerID_9F01, that.mAcquirerID_9F01) &&
				Objects.equals(mMerchantCategoryCode_9F15, that.mMerchantCategoryCode_9F15) &&
				Objects.equals(mMerchantID_9F16, that.mMerchantID_9F16) &&
				Objects.equals(mMerchantNameLocation_9F4E, that.mMerchantNameLocation_9F4E) &&
				Objects.equals(mTerminalID_9F1C, that.mTerminalID_9F1C) &&
				Objects.equals(mTerminalCountryCode_9F1A, that.mTerminalCountryCode_9F1A) &&
				Objects.equals(mIFDSerial_9F1E, that.mIFDSerial_9F1E) &&
				Objects.equals(mTerminalType_9F35, that.mTerminalType_9F35);
	}

	@Override
	public int hashCode() {
		// Hashes the same fourteen fields that equals compares, so equal beans hash alike.
		return Objects.hash(mTerminalFloorLimit_9F1B, mTerminalActionCodeDenial_1F05,
				mTerminalActionCodeOnline_1F06, mTerminalActionCodeDefault_1F04,
				mTerminalCapabilities_9F33, mAdditionalTerminalCapabilities_9F40,
				mAcquirerID_9F01, mMerchantCategoryCode_9F15, mMerchantID_9F16,
				mMerchantNameLocation_9F4E, mTerminalID_9F1C, mTerminalCountryCode_9F1A,
				mIFDSerial_9F1E, mTerminalType_9F35);
	}


	/**
	 * Maps a tag string to its setter; the match ignores case, so "9f1b" and "9F1B" both set the
	 * floor limit. A tag not in the chain is logged but otherwise ignored, and the value is stored
	 * exactly as given, without parsing.
	 */
	public void initDefaultParams(String dataTag, String dataValue) {

		LogUtil.i("initDefaultParams", "initDefaultParams : tag = " + dataTag + "; value = " + dataValue);

		if (dataTag.equalsIgnoreCase("9F1B")) {
			// Calls the String overload, so the value is kept as given rather than padded to 12
			// digits.
			setmTerminalFloorLimit_9F1B(dataValue);
		} else if (dataTag.equalsIgnoreCase("1F05")) {
			setmTerminalActionCodeDenial_1F05(dataValue);
		} else if (dataTag.equalsIgnoreCase("1F06")) {
			setmTerminalActionCodeOnline_1F06(dataValue);
		} else if (dataTag.equalsIgnoreCase("1F04")) {
			setmTerminalActionCodeDefault_1F04(dataValue);
		} else if (dataTag.equalsIgnoreCase("9F33")) {
			setmTerminalCapabilities_9F33(dataValue);
		} else if (dataTag.equalsIgnoreCase("9F40")) {
			setmAdditionalTerminalCapabilities_9F40(dataValue);
		} else if (dataTag.equalsIgnoreCase("9F01")) {
			setmAcquirerID_9F01(dataValue);
		} else if (dataTag.equalsIgnoreCase("9F15")) {
			setmMerchantCategoryCode_9F15(dataValue);
		} else if (dataTag.equalsIgnoreCase("9F16")) {
			setmMerchantID_9F16(dataValue);
		} else if (dataTag.equalsIgnoreCase("9F4E")) {
			setmMerchantNameLocation_9F4E(dataValue);
		} else if (dataTag.equalsIgnoreCase("9F1C")) {
			setmTerminalID_9F1C(dataValue);
		} else if (dataTag.equalsIgnoreCase("9F1A")) {
			setmTerminalCountryCode_9F1A(dataValue);
		} else if (dataTag.equalsIgnoreCase("9F1E")) {
			setmIFDSerial_9F1E(dataValue);
		} else if (dataTag.equalsIgnoreCase("9F35")) {
			setmTerminalType_9F35(dataValue);
		}

	}




	/**
	 * The result depends on the current field values at call time; call it after all
	 * initDefaultParams or setter calls are done.
	 */
	public byte[] toTlvByteArray() {
		// This one local, named like its type, is reassigned for each field before being put into
		// the map.
		TLV TLV;
		// Keying by tag means each tag appears at most once; the order of entries in the output is
		// left to TlvUtil.getTlvString.
		Map<ITag, TLV> tagMap = new HashMap<>();


		// A field equal to "" produces no entry at all, rather than an entry of length zero.
		if (!"".equals(this.mTerminalFloorLimit_9F1B)) {
			TLV = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, this.hexToBytes(this.mTerminalFloorLimit_9F1B));
			tagMap.put(PaymentTags.TERMINAL_FLOOR_LIMIT, TLV);
		}
		if (!"".equals(this.mTerminalActionCodeDenial_1F05)) {
			TLV = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, this.hexToBytes(this.mTerminalActionCodeDenial_1F05));
			tagMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, TLV);
		}
		if (!"".equals(this.mTerminalActionCodeOnline_1F06)) {
			TLV = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, this.hexToBytes(this.mTerminalActionCodeOnline_1F06));
			tagMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, TLV);
		}
		if (!"".equals(this.mTerminalActionCodeDefault_1F04)) {
			TLV = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, this.hexToBytes(this.mTerminalActionCodeDefault_1F04));
			tagMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, TLV);
		}
		if (!"".equals(this.mTerminalCapabilities_9F33)) {
			TLV = new TLV(PaymentTags.TERMINAL_CAPABILITIES, this.hexToBytes(this.mTerminalCapabilities_9F33));
			tagMap.put(PaymentTags.TERMINAL_CAPABILITIES, TLV);
		}
		if (!"".equals(this.mAdditionalTerminalCapabilities_9F40)) {
			TLV = new TLV(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, this.hexToBytes(this.mAdditionalTerminalCapabilities_9F40));
			tagMap.put(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, TLV);
		}

		if (!"".equals(this.mAcquirerID_9F01)) {
			TLV = new TLV(PaymentTags.ACQUIRER_ID, this.hexToBytes(this.mAcquirerID_9F01));
			tagMap.put(PaymentTags.ACQUIRER_ID, TLV);
		}
		if (!"".equals(this.mMerchantCategoryCode_9F15)) {
			TLV = new TLV(PaymentTags.MERCHANT_CATEGORY_CODE, this.hexToBytes(this.mMerchantCategoryCode_9F15));
			tagMap.put(PaymentTags.MERCHANT_CATEGORY_CODE, TLV);
		}
		if (!"".equals(this.mMerchantID_9F16)) {
			// Text fields use the platform default charset, so an ASCII merchant ID "12345"
			// becomes the five bytes 0x31 to 0x35.
			TLV = new TLV(PaymentTags.MERCHANT_IDENTIFIER, this.mMerchantID_9F16.getBytes());
			tagMap.put(PaymentTags.MERCHANT_IDENTIFIER, TLV);
		}
		if (!"".equals(this.mTerminalID_9F1C)) {
			TLV = new TLV(PaymentTags.TERMINAL_IDENTIFICATION, this.mTerminalID_9F1C.getBytes());
			tagMap.put(PaymentTags.TERMINAL_IDENTIFICATION, TLV);
		}
		if (!"".equals(this.mTerminalCountryCode_9F1A)) {
			TLV = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, this.hexToBytes(this.mTerminalCountryCode_9F1A));
			tagMap.put(PaymentTags.TERMINAL_COUNTRY_CODE, TLV);
		}
		if (!"".equals(this.mIFDSerial_9F1E)) {
			TLV = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, this.mIFDSerial_9F1E.getBytes());
			tagMap.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, TLV);
		}

		if (!"".equals(this.mTerminalType_9F35)) {
			TLV = new TLV(PaymentTags.TERMINAL_TYPE, this.hexToBytes(this.mTerminalType_9F35));
			tagMap.put(PaymentTags.TERMINAL_TYPE, TLV);
		}

		if (!"".equals(this.mMerchantNameLocation_9F4E)) {
			TLV = new TLV(PaymentTags.MERCHANT_NAME_AND_LOCATION, this.mMerchantNameLocation_9F4E.getBytes());
			tagMap.put(PaymentTags.MERCHANT_NAME_AND_LOCATION, TLV);
		}

		// TlvUtil renders the whole map as one hex string, which hexToBytes below packs back into
		// raw bytes.
		String azTrans = TlvUtil.getTlvString(tagMap);

		// The full encoded parameter set is written to the log on every call.
		LogUtil.e( "FTSDK", "DefaultParams azTrans "+ azTrans);
		return hexToBytes(azTrans);
	}




	/**
	 * Plain accessors; the setters below store strings as given, so hex fields must hold text that
	 * hexToBytes can pack.
	 */
	public String getmTerminalType_9F35() {
		return mTerminalType_9F35;
	}

	public void setmTerminalType_9F35(String mTerminalType_9F35) {
		this.mTerminalType_9F35 = mTerminalType_9F35;
	}

	public String getmTerminalFloorLimit_9F1B() {
		return mTerminalFloorLimit_9F1B;
	}

	public void setmTerminalFloorLimit_9F1B(String mTerminalFloorLimit_9F1B) {
		this.mTerminalFloorLimit_9F1B = mTerminalFloorLimit_9F1B;
	}

	public String getmTerminalActionCodeDenial_1F05() {
		return mTerminalActionCodeDenial_1F05;
	}

	public void setmTerminalActionCodeDenial_1F05(String mTerminalActionCodeDenial_1F05) {
		this.mTerminalActionCodeDenial_1F05 = mTerminalActionCodeDenial_1F05;
	}

	public String getmTerminalActionCodeOnline_1F06() {
		return mTerminalActionCodeOnline_1F06;
	}

	public void setmTerminalActionCodeOnline_1F06(String mTerminalActionCodeOnline_1F06) {
		this.mTerminalActionCodeOnline_1F06 = mTerminalActionCodeOnline_1F06;
	}

	public String getmTerminalActionCodeDefault_1F04() {
		return mTerminalActionCodeDefault_1F04;
	}

	public void setmTerminalActionCodeDefault_1F04(String mTerminalActionCodeDefault_1F04) {
		this.mTerminalActionCodeDefault_1F04 = mTerminalActionCodeDefault_1F04;
	}

	public String getmTerminalCapabilities_9F33() {
		return mTerminalCapabilities_9F33;
	}

	public void setmTerminalCapabilities_9F33(String mTerminalCapabilities_9F33) {
		this.mTerminalCapabilities_9F33 = mTerminalCapabilities_9F33;
	}

	public String getmAdditionalTerminalCapabilities_9F40() {
		return mAdditionalTerminalCapabilities_9F40;
	}

	public void setmAdditionalTerminalCapabilities_9F40(String mAdditionalTerminalCapabilities_9F40) {
		this.mAdditionalTerminalCapabilities_9F40 = mAdditionalTerminalCapabilities_9F40;
	}

	public String getmAcquirerID_9F01() {
		return mAcquirerID_9F01;
	}

	public void setmAcquirerID_9F01(String mAcquirerID_9F01) {
		this.mAcquirerID_9F01 = mAcquirerID_9F01;
	}

	public String getmMerchantCategoryCode_9F15() {
		return mMerchantCategoryCode_9F15;
	}

	public void setmMerchantCategoryCode_9F15(String mMerchantCategoryCode_9F15) {
		this.mMerchantCategoryCode_9F15 = mMerchantCategoryCode_9F15;
	}

	public String getmMerchantID_9F16() {
		return mMerchantID_9F16;
	}

	public void setmMerchantID_9F16(String mMerchantID_9F16) {
		this.mMerchantID_9F16 = mMerchantID_9F16;
	}

	public String getmMerchantNameLocation_9F4E() {
		return mMerchantNameLocation_9F4E;
	}

	public void setmMerchantNameLocation_9F4E(String mMerchantNameLocation_9F4E) {
		this.mMerchantNameLocation_9F4E = mMerchantNameLocation_9F4E;
	}

	public String getmTerminalID_9F1C() {
		return mTerminalID_9F1C;
	}

	public void setmTerminalID_9F1C(String mTerminalID_9F1C) {
		this.mTerminalID_9F1C = mTerminalID_9F1C;
	}

	public String getmTerminalCountryCode_9F1A() {
		return mTerminalCountryCode_9F1A;
	}

	public void setmTerminalCountryCode_9F1A(String mTerminalCountryCode_9F1A) {
		this.mTerminalCountryCode_9F1A = mTerminalCountryCode_9F1A;
	}

	public String getmIFDSerial_9F1E() {
		return mIFDSerial_9F1E;
	}

	public void setmIFDSerial_9F1E(String mIFDSerial_9F1E) {
		this.mIFDSerial_9F1E = mIFDSerial_9F1E;
	}

	/**
	 * Builds the 12-character zero-padded decimal form of the limit; for 5000 it stores
	 * "000000005000", which toTlvByteArray sends as 00 00 00 00 50 00.
	 */
	public void setmTerminalFloorLimit_9F1B(Long terminalFLoorLimit) {
		StringBuffer floorLimitBuffer = new StringBuffer();
		String floorLimit = String.valueOf(terminalFLoorLimit);
		// A value longer than 12 characters, such as 1234567890123, is dropped and the previous
		// floor limit is kept.
		if (floorLimit.length() > 12) return;
		// The zero count makes the stored string exactly 12 characters, so 5000 gets 12 - 4 = 8
		// leading zeros.
		int zeroLength = 12 - floorLimit.length();
		StringBuffer zeroBuffer = new StringBuffer();
		for (int i = 0; i < zeroLength; i++) {
			zeroBuffer.append("0");
		}
		floorLimitBuffer.append(zeroBuffer);
		floorLimitBuffer.append(floorLimit);
		mTerminalFloorLimit_9F1B = floorLimitBuffer.toString();
	}
}
