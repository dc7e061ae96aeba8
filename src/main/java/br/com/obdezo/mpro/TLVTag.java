/*
 * One tag-length-value item: a key and a byte array. from reads a two-byte key and a two-byte
 * big-endian length, then copies that many following bytes and ignores anything after them.
 * serialize writes the key, length and value back through packBytes.
 */
package br.com.obdezo.mpro;

import br.com.obnelia.pslibs.StringUtils;

import java.util.Arrays;

class TLVTag {

    protected final int mTagKey;
    /**
     * Kept by reference, not copied, so changes to the passed or returned array show up in
     * serialize, equals and hashCode.
     */
    private final byte[] mValue;

    public TLVTag(int tagKey, byte[] value) {
        mTagKey = tagKey;
        mValue = value;
    }

    public static TLVTag from(byte[] serialized) {
        int index = 0;
        int tagId = TLVProtocol.deserializeTag(serialized, index);
        index += 2;

        int length = TLVProtocol.deserializeInteger(serialized, index, 2);
        index += 2;
        // A zero length is rejected, so an empty value can be serialized but not parsed back.
        if (length <= 0) throw new IllegalArgumentException();
        byte[] value = new byte[length];
        System.arraycopy(serialized, index, value, 0, length);

        return new TLVTag(tagId, value);
    }

    public byte[] serialize() {
        byte[] tag = packBytes(mTagKey);
        byte[] length = packBytes(mValue.length);
        byte[] tlv = new byte[tag.length + length.length + mValue.length];
        System.arraycopy(tag, 0, tlv, 0, tag.length);
        System.arraycopy(length, 0, tlv, tag.length, length.length);
        System.arraycopy(mValue, 0, tlv, tag.length + length.length, mValue.length);
        return tlv;
    }

    public int getKey() {
        return mTagKey;
    }

    public byte[] getValue() {
        return mValue;
    }

    /**
     * Pads the hex text of number to four digits before StringUtils converts it; from and
     * TLVTagMaster.from read these fields as two bytes each.
     */
    protected byte[] packBytes(int number) {
        return StringUtils.toByteArray(StringUtils.lPad(Integer.toHexString(number), 4, '0'));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TLVTag)) return false;

        TLVTag tlvTag = (TLVTag) o;

        if (mTagKey != tlvTag.mTagKey) return false;
        return Arrays.equals(mValue, tlvTag.mValue);

    }

    @Override
    public int hashCode() {
        int result = mTagKey;
        result = 31 * result + Arrays.hashCode(mValue);
        return result;
    }
}
