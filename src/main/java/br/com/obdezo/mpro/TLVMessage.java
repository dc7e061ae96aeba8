/*
 * Wraps one TLVTagMaster as a message with a protocol version in front of it. serialize writes the
 * version into the first two bytes and the master's encoding after them, and from drops those two
 * bytes and parses the rest as a master. The other methods look up a child tag by key and read its
 * value as raw bytes, text, hex text or a number. Equality follows the wrapped master.
 */
package br.com.obdezo.mpro;

import br.com.obnelia.pslibs.StringUtils;

import java.util.Arrays;

class TLVMessage {


    /**
     * Written into the two-byte header by serialize; from skips that header without reading it
     * back.
     */
    private static final int PROTOCOL_VERSION = 1;
    //TLV
    private final TLVTagMaster mTagMaster;

    public TLVMessage(TLVTagMaster tagMaster) {
        mTagMaster = tagMaster;
    }

    public byte[] serialize() {

        //Prepare the version tag
        byte[] version = StringUtils.toByteArray(StringUtils.lPad(Integer.toHexString(PROTOCOL_VERSION), 4, '0'));

        //Serialize
        byte[] content = mTagMaster.serialize();
        byte[] tlv = new byte[content.length + 2];
        System.arraycopy(version, 0, tlv, 0, version.length);
        System.arraycopy(content, 0, tlv, 2, content.length);
        return tlv;
    }

    public int getTagMasterKey() {
        return mTagMaster.getKey();
    }

    public int getSubTagCount() {
        return mTagMaster.getTagCount();
    }

    public boolean hasSubTag(int tagKey) {
        return mTagMaster.hasSubTag(tagKey);
    }

    /**
     * A key with no child throws NullPointerException, so optional tags need a hasSubTag check
     * first.
     */
    public byte[] getSubTag(int tagKey) {
        return mTagMaster.getSubTag(tagKey);
    }

    /**
     * Decodes with the platform default charset.
     */
    public String getSubTagAsString(int tagKey) {
        return new String(getSubTag(tagKey));
    }

    public String getSubTagAsHexString(int tagKey) {
        return StringUtils.toHexString(getSubTag(tagKey));
    }

    public int getSubTagAsInt(int tagKey) {
        byte[] bytes = getSubTag(tagKey);
        return TLVProtocol.deserializeInteger(bytes, 0, bytes.length);
    }

    /**
     * Integer.valueOf parses the hex text in base 10, so it only succeeds when every hex digit is
     * 0-9; Translator.asStringHex writes installments in this form.
     */
    public int getSubTagAsHexToInt(int tagKey) {
        return Integer.valueOf(getSubTagAsHexString(tagKey));
    }

    public static TLVMessage from(byte[] serialized) {
        return new TLVMessage(TLVTagMaster.from(Arrays.copyOfRange(serialized, 2, serialized.length)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Master TAG: ").append(getTagMasterKey()).append("\n");
        sb.append("TAG's:\n");
        // Children come out in insertion order, each key padded to four hex digits.
        for (int key : mTagMaster.children().keySet()) {
            String keyInHex = StringUtils.lPad(Integer.toHexString(key), 4, '0');
            sb.append(keyInHex).append(": ").append(StringUtils.toHexString(mTagMaster.children().get(key).getValue())).append("\n");
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TLVMessage)) return false;

        TLVMessage that = (TLVMessage) o;

        return mTagMaster.equals(that.mTagMaster);

    }

    @Override
    public int hashCode() {
        return mTagMaster.hashCode();
    }
}
