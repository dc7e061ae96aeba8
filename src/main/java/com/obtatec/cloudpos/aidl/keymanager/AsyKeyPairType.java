/*
 * Holds an asymmetric key as a TLV byte sequence and pulls single components out of it by tag. The
 * component getters pass the stored array and a tag constant to analyseData, which walks the
 * entries recursively. Parcelling writes the length and then the bytes, and readFromParcel, also
 * used by the private Parcel constructor, reads them back.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public class AsyKeyPairType implements Parcelable {

	private final static int ASY_KEY_RSA_N = 0x01;
	private final static int ASY_KEY_RSA_E = 0x02;
	private final static int ASY_KEY_RSA_D = 0x03;
	private final static int ASY_KEY_RSA_P = 0x04;
	private final static int ASY_KEY_RSA_Q = 0x05;
	private final static int ASY_KEY_RSA_ENCRYPT_D = 0x06;	//rsa加密d
	private final static int ASY_KEY_ECC_PUB_X = 0x0f;
	private final static int ASY_KEY_ECC_PUB_Y = 0x10;
	private final static int ASY_KEY_ECC_PRI = 0x11;

	private int dataLen;
	private byte[] data; // 公钥或私钥的TLV数据

	public AsyKeyPairType() {
		super();
		this.data = null;
	}

	public AsyKeyPairType(byte[] data) {
		super();
		this.data = data;

		if (data != null) {
			this.dataLen = data.length;
		} else {
			this.dataLen = 0;
		}
	}
	
	private AsyKeyPairType(Parcel in) {
		super();
        readFromParcel(in);
	}

	/**
	 * 设置公钥或私钥的TLV数据
	 *
	 * @param data
	 */
	public void setData(byte[] data) {
		// When an array is already held, only the first dataLen bytes of the argument are copied
		// into it and the old length is kept, and an argument shorter than dataLen is ignored.
		// When no array is held, the argument and its length are adopted.
		if (data != null && this.dataLen <= data.length) {
			if (this.data != null) {
				System.arraycopy(data, 0, this.data, 0, dataLen);
			} else {
				this.dataLen = data.length;
				this.data = data;
			}
		}
	}

	/**
	 * 获取公钥或私钥的TLV数据
	 *
	 * @return
	 */
	public byte[] getData() {
		return data;
	}

	/**
	 * 获取RSA公钥或私钥的位数
	 *
	 * @return
	 */
	public int getRsaKeyBits() {
		return -1;
	}

	/**
	 * 获取RSA公钥或私钥N
	 *
	 * @return
	 */
	public byte[] getRsaKeyModulus() {
		return analyseData(data, ASY_KEY_RSA_N);
	}

	/**
	 * 获取RSA公钥或私钥E
	 *
	 * @return
	 */
	public byte[] getRsaKeyPubExp() {
		return analyseData(data, ASY_KEY_RSA_E);
	}

	/**
	 * 获取ECC公钥X
	 *
	 * @return
	 */
	public byte[] getECCKeyPubX() {
		return analyseData(data, ASY_KEY_ECC_PUB_X);
	}

	/**
	 * 获取ECC公钥Y
	 *
	 * @return
	 */
	public byte[] getECCKeyPubY() {
		return analyseData(data, ASY_KEY_ECC_PUB_Y);
	}

	// 解析公钥或私钥的TLV数据，
	// srcData:TAG(1 bytes)+ len(2bytes, little-endian)+ data( len bytes) + TAG(1 bytes)+ len(2bytes, little-endian)+ data( len bytes)
	// srcData:01(N TAG) + 02 00(N data len )+ 01 00(N data DATA :N) + 02(E TAG) + 02 00(E data len) +01 00 (e data Data: E )
	public byte[] analyseData(byte[] srcData, int dataType) {
		if (srcData == null) {
			return null;
		}

		try {
			int len;
			byte[] desData = null;
			byte asyKeyType = srcData[0];

			// Tags must appear in ascending order, so meeting a tag above the wanted one ends the
			// search with null.
			if (asyKeyType > dataType) {
				return null;
			}

			len = (srcData[1] & 0xFF) + (srcData[2] & 0xFF) * 256;

			if (asyKeyType == dataType) {
				desData = new byte[len];
				System.arraycopy(srcData, 3, desData, 0, len);    // 0:tag 1-2:len(2bytes) 3..:data
				return desData;
			} else {
				// Skips this entry's 3-byte header and its len bytes, then recurses on the rest.
				// For 01 02 00 01 00 02 02 00 01 00 and tag 2: len is 2, the rest is the 5 bytes
				// from index 5, and the next call returns 01 00.
				desData = new byte[srcData.length - len - 3];
				System.arraycopy(srcData, len + 3, desData, 0, desData.length);
				return analyseData(desData, dataType);
			}

		} catch (Exception e) {
			// Truncated input makes indexing or arraycopy throw, and any exception returns null.
			// That includes an absent tag once the data runs out.
			return null;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(dataLen);
		if (dataLen > 0){
			out.writeByteArray(data);
		}
	}
	
	public void readFromParcel(Parcel in) {
		// A non-positive length leaves data as it was, which is null for a fresh instance.
		dataLen = in.readInt();
		if (dataLen > 0) {
			data = new byte[dataLen];
			in.readByteArray(data);
		}
	}
	
	public static final Creator<AsyKeyPairType> CREATOR = new Creator<AsyKeyPairType>() {
		@Override
		public AsyKeyPairType createFromParcel(Parcel in) {
			return new AsyKeyPairType(in);
		}

		@Override
		public AsyKeyPairType[] newArray(int size) {
			return new AsyKeyPairType[size];
		}
	};
}
