/*
 * Holds a set of terminal parameters as plain fields and converts them between three forms: the
 * object itself, a fixed 888-byte record built by getBytes and parsed by fromBytes, and an Android
 * Parcel written by writeToParcel and read back through CREATOR and the Parcel constructor. The
 * byte record puts each field at a fixed offset and cuts strings and variable arrays to fit their
 * slots. Only the two list fields keep their length, each in its own length byte. The Parcel form
 * writes fields in one fixed order that the reading constructor must follow exactly, and setters
 * replace a field only for non-null input, keeping the caller's array reference.
 */
package com.obtatec.cloudpos.aidl.emv.level2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.obtatec.cloudpos.struct.BaseStruct;
import com.obtatec.cloudpos.struct.BytesUtil;

/**
 *  * <b>All the data needed by EMVL2 kernel , set this data before once EMVL2 transaction process
 * </b>.
 * &nbsp;<b>类型：</b>&nbsp;属性类。
 */
public class EmvTerminalInfo extends BaseStruct implements Parcelable {

    /**
     * 构造函数。
     */
    public EmvTerminalInfo() {
    }

    /**
     * 构造函数。
     */
    protected EmvTerminalInfo(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; a field added, removed
        // or moved on one side must be changed on the other, or every later read picks up the
        // wrong bytes.
        unTerminalFloorLimit = in.readInt();
        unThresholdValue = in.readInt();
        aucTerminalID = in.readString();
        aucIFDSerialNumber = in.readString();
        if (aucTerminalCountryCode == null) {
            aucTerminalCountryCode = new byte[2];
        }
        // Parcel.readByteArray fills the array the field already holds and throws when the stored
        // length differs, so a round trip needs the written country code to be exactly 2 bytes,
        // the size allocated here.
        in.readByteArray(aucTerminalCountryCode);
        aucMerchantID = in.readString();
        if (aucMerchantCategoryCode == null) {
            aucMerchantCategoryCode = new byte[2];
        }
        in.readByteArray(aucMerchantCategoryCode);
        // The variable-length arrays carry an extra int length ahead of their data; when it is 0,
        // writeToParcel wrote nothing more for the field, so the read is skipped and the field
        // keeps its empty default.
        int aucMerchantNameLocationLen = in.readInt();
        if (aucMerchantNameLocationLen > 0) {
            byte[] aucMerchantNameLocationTmp = new byte[aucMerchantNameLocationLen];
            in.readByteArray(aucMerchantNameLocationTmp);
            aucMerchantNameLocation = aucMerchantNameLocationTmp;
        }
        if (aucTransCurrencyCode == null) {
            aucTransCurrencyCode = new byte[2];
        }
        in.readByteArray(aucTransCurrencyCode);
        ucTransCurrencyExp = in.readByte();
        if (aucTransRefCurrencyCode == null) {
            aucTransRefCurrencyCode = new byte[2];
        }
        in.readByteArray(aucTransRefCurrencyCode);
        ucTransRefCurrencyExp = in.readByte();
        ucTerminalEntryMode = in.readByte();
        aucTerminalAcquireID = in.readString();
        if (aucAppVersion == null) {
            aucAppVersion = new byte[2];
        }
        in.readByteArray(aucAppVersion);
        int aucDefaultDDOLLen = in.readInt();
        if (aucDefaultDDOLLen > 0) {
            byte[] aucDefaultDDOLTmp = new byte[aucDefaultDDOLLen];
            in.readByteArray(aucDefaultDDOLTmp);
            aucDefaultDDOL = aucDefaultDDOLTmp;
        }
        int aucDefaultTDOLTDOLLen = in.readInt();
        if (aucDefaultTDOLTDOLLen > 0) {
            byte[] aucDefaultTDOLTmp = new byte[aucDefaultTDOLTDOLLen];
            in.readByteArray(aucDefaultTDOLTmp);
            aucDefaultTDOL = aucDefaultTDOLTmp;
        }
        // Each of the three TAC arrays is read into a five-byte array, so each must have held
        // exactly five bytes when it was written.
        if (aucTACDenial == null) {
            aucTACDenial = new byte[5];
        }
        in.readByteArray(aucTACDenial);
        if (aucTACOnline == null) {
            aucTACOnline = new byte[5];
        }
        in.readByteArray(aucTACOnline);
        if (aucTACDefault == null) {
            aucTACDefault = new byte[5];
        }
        in.readByteArray(aucTACDefault);
        ucTerminalType = in.readByte();
        if (aucTerminalCapabilities == null) {
            aucTerminalCapabilities = new byte[3];
        }
        in.readByteArray(aucTerminalCapabilities);
        if (aucAddtionalTerminalCapabilities == null) {
            aucAddtionalTerminalCapabilities = new byte[5];
        }
        in.readByteArray(aucAddtionalTerminalCapabilities);
        ucTargetPercentage = in.readByte();
        ucMaxTargetPercentage = in.readByte();
        ucAccountType = in.readByte();
        ucIssuerCodeTableIndex = in.readByte();
        // The RFU is read into a 30-byte array, so the aucRFU that was written must also hold
        // exactly 30 bytes.
        if (aucRFU == null) {
            aucRFU = new byte[30];
        }
        in.readByteArray(aucRFU);
    }

    /**
     * 构造函数。
     *
     * @param data 数据数组
     */
    public EmvTerminalInfo(byte[] data) {
        // Parsing is left to fromBytes, so input that is null or shorter than 858 bytes leaves
        // every field at its initial default.
        fromBytes(data);
    }

    /**
     * 设置最低限额。
     *
     * @param data 最低限额
     */
    public void setUnTerminalFloorLimit(int data) {
        unTerminalFloorLimit = data;
    }

    /**
     * 获取最低限额。
     *
     * @return 最低限额
     */
    public int getUnTerminalFloorLimit() {
        return unTerminalFloorLimit;
    }

    /**
     * 设置偏差阀值。
     *
     * @param data 偏差阀值
     */
    public void setUnThresholdValue(int data) {
        unThresholdValue = data;
    }

    /**
     * 获取偏差阀值。
     *
     * @return 偏差阀值
     */
    public int getUnThresholdValue() {
        return unThresholdValue;
    }

    /**
     * 设置终端 ID。
     *
     * @param data 终端 ID
     */
    public void setAucTerminalID(String data) {
        // A null argument is ignored and the current ID stays; every reference-typed setter below
        // has the same null check, while the primitive setters assign unconditionally.
        if (data != null) {
            aucTerminalID = data;
        }
    }

    /**
     * 获取终端 ID。
     *
     * @return 终端 ID
     */
    public String getAucTerminalID() {
        return aucTerminalID;
    }
    /**
     * 设置IFD 序列号。
     *
     * @param data IFD 序列号
     */
    public void setAucIFDSerialNumber(String data) {
        if (data != null) {
            aucIFDSerialNumber = data;
        }
    }

    /**
     * 获取IFD 序列号。
     *
     * @return IFD 序列号
     */
    public String getAucIFDSerialNumber() {
        return aucIFDSerialNumber;
    }

    /**
     * 设置终端国家代码。
     *
     * @param data 终端国家代码
     */
    public void setAucTerminalCountryCode(byte[] data) {
        if (data != null) {
            // The array is stored by reference, not copied, so later changes the caller makes to
            // it show up in this object; its length is not checked here, yet getBytes copies
            // exactly 2 bytes from it and the Parcel read expects 2.
            aucTerminalCountryCode = data;
        }
    }

    /**
     * 获取终端国家代码。
     *
     * @return 终端国家代码
     */
    public byte[] getAucTerminalCountryCode() {
        // Returns the internal array itself, so writing into the result changes this object's
        // state; the other array getters behave the same way.
        return aucTerminalCountryCode;
    }

    /**
     * 设置商户代码。
     *
     * @param data 商户代码
     */
    public void setAucMerchantID(String data) {
        if (data != null) {
            aucMerchantID = data;
        }
    }

    /**
     * 获取商户代码。
     *
     * @return 商户代码
     */
    public String getAucMerchantID() {
        return aucMerchantID;
    }

    /**
     * 设置商户分类码。√
     *
     * @param data 商户分类码
     */
    public void setAucMerchantCategoryCode(byte[] data) {
        if (data != null) {
            aucMerchantCategoryCode = data;
        }
    }

    /**
     * 获取商户分类码。
     *
     * @return 商户分类码
     */
    public byte[] getAucMerchantCategoryCode() {
        return aucMerchantCategoryCode;
    }

    /**
     * 设置商户名字。√
     *
     * @param data 商户名字
     */
    public void setAucMerchantNameLocation(byte[] data) {
        if (data != null) {
            aucMerchantNameLocation = data;
        }
    }

    /**
     * 获取商户名字。
     *
     * @return 商户名字
     */
    public byte[] getAucMerchantNameLocation() {
        return aucMerchantNameLocation;
    }

    /**
     * 设置交易币种代码。
     *
     * @param data 交易币种代码
     */
    public void setAucTransCurrencyCode(byte[] data) {
        if (data != null) {
            aucTransCurrencyCode = data;
        }
    }

    /**
     * 获取交易币种代码。
     *
     * @return 交易币种代码
     */
    public byte[] getAucTransCurrencyCode() {
        return aucTransCurrencyCode;
    }

    /**
     * 设置交易币种指数。
     *
     * @param data 交易币种指数
     */
    public void setUcTransCurrencyExp(byte data) {
        ucTransCurrencyExp = data;
    }

    /**
     * 获取交易币种指数。
     *
     * @return 交易币种指数
     */
    public byte getUcTransCurrencyExp() {
        return ucTransCurrencyExp;
    }

    /**
     * 设置参照货币代码。
     *
     * @param data 参照货币代码
     */
    public void setAucTransRefCurrencyCode(byte[] data) {
        if (data != null) {
            aucTransRefCurrencyCode = data;
        }
    }

    /**
     * 获取参照货币代码。
     *
     * @return 参照货币代码
     */
    public byte[] getAucTransRefCurrencyCode() {
        return aucTransRefCurrencyCode;
    }

    /**
     * 设置参照货币指数。
     *
     * @param data 参照货币指数
     */
    public void setUcTransRefCurrencyExp(byte data) {
        ucTransRefCurrencyExp = data;
    }

    /**
     * 获取参照货币指数。
     *
     * @return 参照货币指数
     */
    public byte getUcTransRefCurrencyExp() {
        return ucTransRefCurrencyExp;
    }

    /**
     * 设置终端录入模式。
     *
     * @param entryMode 终端录入模式
     */
    public void setUcTerminalEntryMode(byte entryMode) {
        ucTerminalEntryMode = entryMode;
    }

    /**
     * 获取终端录入模式。
     *
     * @return 终端录入模式
     */
    public byte getUcTerminalEntryMode() {
        return ucTerminalEntryMode;
    }

    /**
     * 设置收单行标识符。
     *
     * @param data 收单行标识符
     */
    public void setAucTerminalAcquireID(String data) {
        if (data != null) {
            aucTerminalAcquireID = data;
        }
    }

    /**
     * 获取收单行标识符。
     *
     * @return 收单行标识符
     */
    public String getAucTerminalAcquireID() {
        return aucTerminalAcquireID;
    }

    /**
     * 设置应用版本号。
     *
     * @param data 应用版本号
     */
    public void setAucAppVersion(byte[] data) {
        if (data != null) {
            aucAppVersion = data;
        }
    }

    /**
     * 获取应用版本号。
     *
     * @return 应用版本号
     */
    public byte[] getAucAppVersion() {
        return aucAppVersion;
    }

    /**
     * 设置默认的动态数据授权数据对象列表。
     *
     * @param data 默认的动态数据授权数据对象列表
     */
    public void setAucDefaultDDOL(byte[] data) {
        if (data != null) {
            aucDefaultDDOL = data;
        }
    }

    /**
     * 获取默认的动态数据授权数据对象列表。
     *
     * @return 默认的动态数据授权数据对象列表
     */
    public byte[] getAucDefaultDDOL() {
        return aucDefaultDDOL;
    }

    /**
     * 设置默认 TDOL。
     *
     * @param data 默认 TDOL
     */
    public void setAucDefaultTDOL(byte[] data) {
        if (data != null) {
            aucDefaultTDOL = data;
        }
    }

    /**
     * 获取默认 TDOL。
     *
     * @return 默认 TDOL
     */
    public byte[] getAucDefaultTDOL() {
        return aucDefaultTDOL;
    }

    /**
     * 设置TAC 拒绝。
     *
     * @param data 默认 TAC 拒绝
     */
    public void setAucTACDenial(byte[] data) {
        if (data != null) {
            aucTACDenial = data;
        }
    }

    /**
     * 获取TAC 拒绝。
     *
     * @return TAC 拒绝。
     */
    public byte[] getAucTACDenial() {
        return aucTACDenial;
    }

    /**
     * 设置TAC 联机。√
     *
     * @param data TAC 联机
     */
    public void setAucTACOnline(byte[] data) {
        if (data != null) {
            aucTACOnline = data;
        }
    }

    /**
     * 获取 TAC 联机。
     *
     * @return TAC 联机
     */
    public byte[] getAucTACOnline() {
        return aucTACOnline;
    }

    /**
     * 设置TAC 缺省值。
     *
     * @param data TAC 缺省值
     */
    public void setAucTACDefault(byte[] data) {
        if (data != null) {
            aucTACDefault = data;
        }
    }

    /**
     * 获取TAC 缺省值 。
     *
     * @return TAC 缺省值
     */
    public byte[] getAucTACDefault() {
        return aucTACDefault;
    }

    /**
     * 设置 ucTerminalType 。
     *
     * @param type 终端类型
     */
    public void setUcTerminalType(byte type) {
        ucTerminalType = type;
    }

    /**
     * 获取终端类型。
     *
     * @return 终端类型
     */
    public byte getUcTerminalType() {
        return ucTerminalType;
    }

    /**
     * 设置终端性能。√
     *
     * @param data 终端性能。
     */
    public void setAucTerminalCapabilities(byte[] data) {
        if (data != null) {
            aucTerminalCapabilities = data;
        }
    }

    /**
     * 获取终端性能。
     *
     * @return 终端性能
     */
    public byte[] getAucTerminalCapabilities() {
        return aucTerminalCapabilities;
    }

    /**
     * 设置终端附加性能。
     *
     * @param addtionalTerminalCapabilities 终端附加性能。
     */
    public void setAucAddtionalTerminalCapabilities(byte[] addtionalTerminalCapabilities) {
        if (addtionalTerminalCapabilities != null) {
            aucAddtionalTerminalCapabilities = addtionalTerminalCapabilities;
        }
    }

    /**
     * 获取终端附加性能。
     *
     * @return 终端附加性能。
     */
    public byte[] getAucAddtionalTerminalCapabilities() {
        return aucAddtionalTerminalCapabilities;
    }

    /**
     * 设置目标百分比。
     *
     * @param data 目标百分比。
     */
    public void setUcTargetPercentage(byte data) {
        ucTargetPercentage = data;
    }

    /**
     * 获取目标百分比。
     *
     * @return 目标百分比。
     */
    public byte getUcTargetPercentage() {
        return ucTargetPercentage;
    }

    /**
     * 设置最大目标百分比。
     *
     * @param data 最大目标百分比。
     */
    public void setUcMaxTargetPercentage(byte data) {
        ucMaxTargetPercentage = data;
    }

    /**
     * 获取最大目标百分比。
     *
     * @return 最大目标百分比。
     */
    public byte getUcMaxTargetPercentage() {
        return ucMaxTargetPercentage;
    }

    /**
     * 设置账户类型。
     *
     * @param data 账户类型
     */
    public void setUcAccountType(byte data) {
        ucAccountType = data;
    }

    /**
     * 获取账户类型。
     *
     * @return 账户类型
     */
    public byte getUcAccountType() {
        return ucAccountType;
    }

    /**
     * 设置发卡行代码表索引。
     *
     * @param data 发卡行代码表索引
     */
    public void setUcIssuerCodeTableIndex(byte data) {
        ucIssuerCodeTableIndex = data;
    }

    /**
     * 获取发卡行代码表索引。
     *
     * @return 发卡行代码表索引
     */
    public byte getUcIssuerCodeTableIndex() {
        return ucIssuerCodeTableIndex;
    }

    /**
     * 设置预留域。
     *
     * @param data 预留域
     */
    public void setAucRFU(byte[] data) {
        if (data != null) {
            aucRFU = data;
        }
    }

    /**
     * 获取预留域。
     *
     * @return 预留域
     */
    public byte[] getAucRFU() {
        return aucRFU;
    }

    /**
     * 类转化为 byte 数组。
     *
     * @return 结构字节数组
     */
    public byte[] getBytes() {
        // The new record is zero-filled, so any byte not written below stays 0, such as the tail
        // of a short string slot or the single unused byte after each string slot.
        byte[] termInfoData = new byte[888];
        // Both ints are encoded with BytesUtil and the false flag; fromBytes decodes offsets 0 and
        // 4 with the same flag, so the two values round-trip.
        System.arraycopy(BytesUtil.int2Bytes(unTerminalFloorLimit, false), 0, termInfoData, 0, 4);
        System.arraycopy(BytesUtil.int2Bytes(unThresholdValue, false), 0, termInfoData, 4, 4);
        byte[] tmpByte = aucTerminalID.getBytes();
        // The ID is encoded with the platform default charset and cut to its 8-byte slot at
        // offsets 8 to 15; a 10-byte ID keeps only its first 8 bytes, and a 4-byte ID leaves
        // offsets 12 to 15 at zero.
        int tmpLen = tmpByte.length <= 8 ? tmpByte.length : 8;
        System.arraycopy(tmpByte, 0, termInfoData, 8, tmpLen);
        tmpByte = aucIFDSerialNumber.getBytes();
        tmpLen = tmpByte.length <= 8 ? tmpByte.length : 8;
        // The IFD serial number goes to offsets 17 to 24, so offset 16 is never written and stays
        // 0.
        System.arraycopy(tmpByte, 0, termInfoData, 17, tmpLen);
        // Exactly two bytes are copied, so a country-code array shorter than 2 throws
        // IndexOutOfBoundsException and a longer one has its tail dropped; every fixed-size array
        // below follows the same rule with its own size.
        System.arraycopy(aucTerminalCountryCode, 0, termInfoData, 26, 2);
        tmpByte = aucMerchantID.getBytes();
        tmpLen = tmpByte.length <= 15 ? tmpByte.length : 15;
        // The merchant ID slot spans offsets 28 to 42, leaving offset 43 at zero before the
        // category code at 44 and 45.
        System.arraycopy(tmpByte, 0, termInfoData, 28, tmpLen);
        System.arraycopy(aucMerchantCategoryCode, 0, termInfoData, 44, 2);
        // Up to 255 name bytes fill offsets 46 to 300 and no length is stored, so fromBytes reads
        // all 255 bytes back, zero padding included.
        tmpLen = aucMerchantNameLocation.length <= 255 ? aucMerchantNameLocation.length : 255;
        System.arraycopy(aucMerchantNameLocation, 0, termInfoData, 46, tmpLen);
        // Offset 301 stays zero; the currency code takes 302 and 303, then come its exponent at
        // 304, the reference code at 305 and 306, the reference exponent at 307 and the entry mode
        // at 308.
        System.arraycopy(aucTransCurrencyCode, 0, termInfoData, 302, 2);
        termInfoData[304] = ucTransCurrencyExp;
        System.arraycopy(aucTransRefCurrencyCode, 0, termInfoData, 305, 2);
        termInfoData[307] = ucTransRefCurrencyExp;
        termInfoData[308] = ucTerminalEntryMode;
        tmpByte = aucTerminalAcquireID.getBytes();
        tmpLen = tmpByte.length <= 6 ? tmpByte.length : 6;
        // The acquirer ID fills at most offsets 309 to 314, leaving 315 at zero before the two app
        // version bytes at 316 and 317.
        System.arraycopy(tmpByte, 0, termInfoData, 309, tmpLen);
        System.arraycopy(aucAppVersion, 0, termInfoData, 316, 2);
        // The DDOL fills up to 255 bytes at offsets 318 to 572 and its real length goes into the
        // single byte at 573; for a 255-byte list the cast stores (byte) 0xFF, which fromBytes
        // turns back into 255 with its & 0xFF mask.
        tmpLen = aucDefaultDDOL.length <= 255 ? aucDefaultDDOL.length : 255;
        System.arraycopy(aucDefaultDDOL, 0, termInfoData, 318, tmpLen);
        termInfoData[573] = (byte) tmpLen;
        tmpLen = aucDefaultTDOL.length <= 255 ? aucDefaultTDOL.length : 255;
        // The TDOL uses the same scheme, with data at offsets 574 to 828 and its length byte at
        // 829.
        System.arraycopy(aucDefaultTDOL, 0, termInfoData, 574, tmpLen);
        termInfoData[829] = (byte) tmpLen;
        // The three TAC arrays start at 830, 835 and 840, five bytes each; after them come the
        // terminal type at 845, capabilities at 846 to 848, additional capabilities at 849 to 853
        // and four single bytes at 854 to 857.
        System.arraycopy(aucTACDenial, 0, termInfoData, 830, 5);
        System.arraycopy(aucTACOnline, 0, termInfoData, 835, 5);
        System.arraycopy(aucTACDefault, 0, termInfoData, 840, 5);
        termInfoData[845] = ucTerminalType;
        System.arraycopy(aucTerminalCapabilities, 0, termInfoData, 846, 3);
        System.arraycopy(aucAddtionalTerminalCapabilities, 0, termInfoData, 849, 5);
        termInfoData[854] = ucTargetPercentage;
        termInfoData[855] = ucMaxTargetPercentage;
        termInfoData[856] = ucAccountType;
        termInfoData[857] = ucIssuerCodeTableIndex;
        // The RFU fills the last slot, offsets 858 to 887; an aucRFU shorter than 30 bytes leaves
        // the rest of the slot at zero and a longer one is cut to 30.
        tmpLen = aucRFU.length <= 30 ? aucRFU.length : 30;
        System.arraycopy(aucRFU, 0, termInfoData, 858, tmpLen);
        return termInfoData;
    }

    /**
     * byte数组转换为类。
     *
     * @param data 结构字节数组
     */
    public void fromBytes(byte[] data) {
        // 858 bytes are just enough to reach the issuer code table index at offset 857; shorter or
        // null input returns without touching any field, and nothing tells the caller that no
        // parsing took place.
        if (data == null || data.length < 858) {
            return;
        }
        byte[] tmpFour = new byte[4];
        System.arraycopy(data, 0, tmpFour, 0, 4);
        unTerminalFloorLimit = BytesUtil.bytes2Int(tmpFour, false);

        tmpFour = new byte[4];
        System.arraycopy(data, 4, tmpFour, 0, 4);
        unThresholdValue = BytesUtil.bytes2Int(tmpFour, false);

        byte[] tmpEight = new byte[8];
        System.arraycopy(data, 8, tmpEight, 0, 8);
        // All 8 slot bytes are decoded with the default charset, so zero padding stays in the
        // string; an ID written as "1234" reads back as "1234" followed by four NUL characters,
        // which is not equal to the original.
        aucTerminalID = new String(tmpEight);

        tmpEight = new byte[8];
        System.arraycopy(data, 17, tmpEight, 0, 8);
        aucIFDSerialNumber = new String(tmpEight);

        aucTerminalCountryCode = new byte[2];
        System.arraycopy(data, 26, aucTerminalCountryCode, 0, 2);

        byte[] tmpFifteen = new byte[15];
        System.arraycopy(data, 28, tmpFifteen, 0, 15);
        aucMerchantID = new String(tmpFifteen);

        aucMerchantCategoryCode = new byte[2];
        System.arraycopy(data, 44, aucMerchantCategoryCode, 0, 2);

        aucMerchantNameLocation = new byte[255];
        // The name always comes back as a 255-byte array however short the written name was, so a
        // later writeToParcel sends its length as 255.
        System.arraycopy(data, 46, aucMerchantNameLocation, 0, 255);

        aucTransCurrencyCode = new byte[2];
        System.arraycopy(data, 302, aucTransCurrencyCode, 0, 2);
        ucTransCurrencyExp = data[304];
        aucTransRefCurrencyCode = new byte[2];
        System.arraycopy(data, 305, aucTransRefCurrencyCode, 0, 2);
        ucTransRefCurrencyExp = data[307];
        ucTerminalEntryMode = data[308];
        byte[] six = new byte[6];
        System.arraycopy(data, 309, six, 0, 6);
        aucTerminalAcquireID = new String(six);
        aucAppVersion = new byte[2];
        System.arraycopy(data, 316, aucAppVersion, 0, 2);
        // The length byte is masked to the range 0 to 255 and exactly that many bytes are taken
        // from the DDOL slot; a length of 0 gives an empty array, as in the field's default.
        int aucDefaultDDOLLen = data[573] & 0xFF;
        aucDefaultDDOL = new byte[aucDefaultDDOLLen];
        System.arraycopy(data, 318, aucDefaultDDOL, 0, aucDefaultDDOLLen);
        int aucDefaultTDOLLen = data[829] & 0xFF;
        aucDefaultTDOL = new byte[aucDefaultTDOLLen];
        System.arraycopy(data, 574, aucDefaultTDOL, 0, aucDefaultTDOLLen);
        aucTACDenial = new byte[5];
        System.arraycopy(data, 830, aucTACDenial, 0, 5);
        aucTACOnline = new byte[5];
        System.arraycopy(data, 835, aucTACOnline, 0, 5);
        aucTACDefault = new byte[5];
        System.arraycopy(data, 840, aucTACDefault, 0, 5);
        ucTerminalType = data[845];
        aucTerminalCapabilities = new byte[3];
        System.arraycopy(data, 846, aucTerminalCapabilities, 0, 3);
        aucAddtionalTerminalCapabilities = new byte[5];
        System.arraycopy(data, 849, aucAddtionalTerminalCapabilities, 0, 5);
        ucTargetPercentage = data[854];
        ucMaxTargetPercentage = data[855];
        ucAccountType = data[856];
        ucIssuerCodeTableIndex = data[857];
        // Input of 888 or more bytes yields all 30 RFU bytes and anything past offset 887 is
        // ignored; shorter input takes only what remains, so 870 bytes give rfuLen 12 and exactly
        // 858 bytes give 0.
        int rfuLen;
        if (data.length >= 888) {
            rfuLen = 30;
        } else {
            rfuLen = data.length - 858;
        }
        // The RFU is copied into the existing aucRFU array instead of a new one; an array shorter
        // than rfuLen is first grown to 30 bytes, keeping its contents.
        if (aucRFU.length < rfuLen) {
            aucRFU = Arrays.copyOf(aucRFU, 30);
        }
        // When rfuLen is below 30, the positions of aucRFU past rfuLen keep whatever they held
        // before this call.
        System.arraycopy(data, 858, aucRFU, 0, rfuLen);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors, only ints, bytes, strings and
        // byte arrays.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString and fixed arrays through writeByteArray with no extra
        // length, so the fixed arrays must have the sizes the reader allocates: 2 bytes for both
        // currency codes, the country code, category code and app version, 5 for each TAC and for
        // the additional capabilities, 3 for the capabilities and 30 for the RFU.
        dest.writeInt(unTerminalFloorLimit);
        dest.writeInt(unThresholdValue);
        dest.writeString(aucTerminalID);
        dest.writeString(aucIFDSerialNumber);
        dest.writeByteArray(aucTerminalCountryCode);
        dest.writeString(aucMerchantID);
        dest.writeByteArray(aucMerchantCategoryCode);
        // A null or empty name writes only the 0 length, which the reader takes as a sign to keep
        // its empty default; otherwise the length comes first so the reader can allocate an array
        // of the same size before readByteArray.
        if (aucMerchantNameLocation == null || aucMerchantNameLocation.length == 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(aucMerchantNameLocation.length);
            dest.writeByteArray(aucMerchantNameLocation);
        }
        dest.writeByteArray(aucTransCurrencyCode);
        dest.writeByte(ucTransCurrencyExp);
        dest.writeByteArray(aucTransRefCurrencyCode);
        dest.writeByte(ucTransRefCurrencyExp);
        dest.writeByte(ucTerminalEntryMode);
        dest.writeString(aucTerminalAcquireID);
        dest.writeByteArray(aucAppVersion);
        // The DDOL and TDOL follow the same length-then-data pattern as the name, so both sides
        // must keep these two int prefixes in place.
        if (aucDefaultDDOL == null || aucDefaultDDOL.length == 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(aucDefaultDDOL.length);
            dest.writeByteArray(aucDefaultDDOL);
        }
        if (aucDefaultTDOL == null || aucDefaultTDOL.length == 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(aucDefaultTDOL.length);
            dest.writeByteArray(aucDefaultTDOL);
        }
        dest.writeByteArray(aucTACDenial);
        dest.writeByteArray(aucTACOnline);
        dest.writeByteArray(aucTACDefault);
        dest.writeByte(ucTerminalType);
        dest.writeByteArray(aucTerminalCapabilities);
        dest.writeByteArray(aucAddtionalTerminalCapabilities);
        dest.writeByte(ucTargetPercentage);
        dest.writeByte(ucMaxTargetPercentage);
        dest.writeByte(ucAccountType);
        dest.writeByte(ucIssuerCodeTableIndex);
        // The RFU is written as it stands, while the reading constructor expects exactly 30 bytes.
        dest.writeByteArray(aucRFU);
    }

    /**
     * Android finds this static field to rebuild objects from a Parcel; createFromParcel passes
     * the parcel to the protected constructor, which reads the fields back in writing order.
     */
    public static final Creator<EmvTerminalInfo> CREATOR = new Creator<EmvTerminalInfo>() {
        @Override
        public EmvTerminalInfo createFromParcel(Parcel in) {
            return new EmvTerminalInfo(in);
        }

        @Override
        public EmvTerminalInfo[] newArray(int size) {
            // Allocates a typed array whose slots are all null, as Parcelable.Creator requires for
            // arrays of this class.
            return new EmvTerminalInfo[size];
        }
    };

    /**
     * 最低限额：int
     */
    private int unTerminalFloorLimit = 0;
    /**
     * 偏差阀值：int
     */
    private int unThresholdValue = 0;
    /**
     * 终端 ID：char[8]
     */
    private String aucTerminalID = "";
    /**
     * IFD 序列号：char[8]
     */
    private String aucIFDSerialNumber = "";
    /**
     * 终端国家代码：char[2]
     */
    private byte[] aucTerminalCountryCode = new byte[2];
    /**
     * 商户代码：char[15]
     */
    private String aucMerchantID = "";
    /**
     * 商户分类码：char[2]
     */
    private byte[] aucMerchantCategoryCode = new byte[2];
    /**
     * 商户名字：byte[]
     */
    private byte[] aucMerchantNameLocation = new byte[0];
    /**
     * 交易币种代码：char[2]
     */
    private byte[] aucTransCurrencyCode = new byte[2];
    /**
     * 交易币种指数：byte
     */
    private byte ucTransCurrencyExp = (byte) 0x00;
    /**
     * 参照货币代码：char[2]
     */
    private byte[] aucTransRefCurrencyCode = new byte[2];
    /**
     * 参照货币指数：byte
     */
    private byte ucTransRefCurrencyExp = (byte) 0x00;
    /**
     * 终端录入模式：byte
     */
    private byte ucTerminalEntryMode = (byte) 0x00;
    /**
     * 收单行标识符：char[6]
     */
    private String aucTerminalAcquireID = "";
    /**
     * 应用版本号：char[2]
     */
    private byte[] aucAppVersion = new byte[2];
    /**
     * 默认的动态数据授权数据对象列表：byte[]
     */
    private byte[] aucDefaultDDOL = new byte[0];
    /**
     * 默认 TDOL：byte[]
     */
    private byte[] aucDefaultTDOL = new byte[0];
    /**
     * TAC 拒绝：byte[5]
     */
    private byte[] aucTACDenial = new byte[5];
    /**
     * TAC 联机：byte[5]
     */
    private byte[] aucTACOnline = new byte[5];
    /**
     * TAC 缺省值：byte[5]
     */
    private byte[] aucTACDefault = new byte[5];
    /**
     * 终端类型：byte
     */
    private byte ucTerminalType = (byte) 0x00;
    /**
     * 终端性能：byte[3]
     */
    private byte[] aucTerminalCapabilities = new byte[3];
    /**
     * 终端附加性能：byte[5]
     */
    private byte[] aucAddtionalTerminalCapabilities = new byte[5];
    /**
     * 目标百分比：byte
     */
    private byte ucTargetPercentage = (byte) 0x00;
    /**
     * 最大目标百分比：byte
     */
    private byte ucMaxTargetPercentage = (byte) 0x00;
    /**
     * 账户类型：byte
     */
    private byte ucAccountType = (byte) 0x00;
    /**
     * 发卡行代码表索引：byte
     */
    private byte ucIssuerCodeTableIndex = (byte) 0x00;
    /**
     * 预留域：byte[]
     */
    private byte[] aucRFU = new byte[30];
}
