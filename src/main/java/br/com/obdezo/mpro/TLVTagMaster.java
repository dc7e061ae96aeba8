/*
 * A tag whose value is a sequence of child tags, indexed by key in insertion order. The
 * constructors serialize the children into the inherited value and also fill the map. from parses
 * a buffer into plain TLVTag children, and serialize re-encodes from the map, so its output
 * follows the map's contents rather than the stored value. TLVMessage reads child values through
 * getSubTag and hasSubTag.
 */
package br.com.obdezo.mpro;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

class TLVTagMaster extends TLVTag {

    /**
     * Keyed by child key; a repeated key replaces the earlier tag but keeps its position, while
     * the value built in the constructor still holds both.
     */
    private LinkedHashMap<Integer, TLVTag> mChildrenTags = new LinkedHashMap<>();

    TLVTagMaster(int tagKey, List<TLVTag> childrenTags) {
        // serializeChildren has to be static because it runs inside the super call, before this
        // instance's fields are initialized.
        super(tagKey, serializeChildren(childrenTags));
        for (TLVTag child : childrenTags) {
            mChildrenTags.put(child.getKey(), child);
        }
    }

    TLVTagMaster(int tagKey, TLVTag... childrenTags) {
        super(tagKey, serializeChildren(Arrays.asList(childrenTags)));
        for (TLVTag child : childrenTags) {
            mChildrenTags.put(child.getKey(), child);
        }
    }

    public static TLVTagMaster from(byte[] serialized) {
        int index = 0;
        int tagId = TLVProtocol.deserializeTag(serialized, 0);
        index += 2;

        TLVProtocol.fromISO8825Length(serialized, index);
        // The length field is taken as two bytes wide; children then run from offset 4 to the end
        // of the buffer.
        index +=2;

        List<TLVTag> children = new ArrayList<>();
        while (index < serialized.length) {
            TLVTag tlvTag = TLVTag.from(Arrays.copyOfRange(serialized, index, serialized.length));
            children.add(tlvTag);
            // Advances by the length of the child's re-encoding, which is made of the same key,
            // length and value bytes that TLVTag.from just read.
            index += tlvTag.serialize().length;
        }

        return new TLVTagMaster(tagId, children.toArray(new TLVTag[children.size()]));

    }

    LinkedHashMap<Integer, TLVTag> children() {
        return mChildrenTags;
    }

    int getTagCount() {
        return mChildrenTags.size();
    }

    byte[] getSubTag(int tagKey) {
        return mChildrenTags.get(tagKey).getValue();
    }

    boolean hasSubTag(int tagKey) {
        return mChildrenTags.containsKey(tagKey);
    }

    @Override
    public byte[] serialize() {

        //Prepare header TLV
        byte[] tag = packBytes(mTagKey);

        //Serialize children
        byte[] value = serializeChildren(mChildrenTags.values());
        byte[] length = packBytes(value.length);

        byte[] tlv = new byte[tag.length + length.length + value.length];
        System.arraycopy(tag, 0, tlv, 0, tag.length);
        System.arraycopy(length, 0, tlv, tag.length, length.length);
        System.arraycopy(value, 0, tlv, tag.length + length.length, value.length);
        return tlv;
    }


    private static byte[] serializeChildren(Collection<TLVTag> children) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (TLVTag child : children) {
            byte[] bytes = child.serialize();
            stream.write(bytes, 0, bytes.length);
        }
        return stream.toByteArray();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TLVTagMaster)) return false;

        TLVTagMaster that = (TLVTagMaster) o;

        return mChildrenTags.equals(that.mChildrenTags);
    }

    @Override
    public int hashCode() {
        return mChildrenTags.hashCode();
    }

}
