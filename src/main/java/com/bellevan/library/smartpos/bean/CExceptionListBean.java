/*
 * Holds one exception-list entry, a PAN and its sequence number as hex strings, and turns it into
 * TLV bytes. Fields are filled by the constructor, the setters or initExceptionListBean by tag
 * name. toTlvByteArray puts each non-empty field into a tag map, has TlvUtil build a TLV string,
 * and decodes that string back to bytes with the local hex decoder. Equality and hashing both use
 * the two fields.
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

public class CExceptionListBean implements Serializable {
    /**
     * Primary account number, PAN (Tag=5A)
     */
    protected String PAN_5A = "";

    /**
     * Primary account number sequence number (Tag=5F34)
     */
    protected String PANsn_5F34 = "";

    public CExceptionListBean() {
    }

    public CExceptionListBean(String PAN, String PANsn) {
        PAN_5A = PAN;
        PANsn_5F34 = PANsn;
    }

    public byte[] toTlvByteArray() {
        Map<ITag, TLV> tagMap = new HashMap<ITag, TLV>();
        TLV tlv;
        // Only empty strings are skipped, so an entry with no fields set passes an empty map to
        // TlvUtil; a null field still gets a tag, holding the single zero byte that hexToBytes
        // returns for null.
        if (!"".equals(PAN_5A)) {
            tlv = new TLV(PaymentTags.PAN, hexToBytes(PAN_5A));
            tagMap.put(PaymentTags.PAN, tlv);
        }
        if (!"".equals(PANsn_5F34)) {
            tlv = new TLV(PaymentTags.PAN_SEQUENCE_NUMBER, hexToBytes(PANsn_5F34));
            tagMap.put(PaymentTags.PAN_SEQUENCE_NUMBER, tlv);
        }
        String azTrans = TlvUtil.getTlvString(tagMap);
        LogUtil.e("FTSDK", "exceptionList azTrans length " + azTrans.length());
        return hexToBytes(azTrans);
    }

    /**
     * Tag names match in any case; an unknown tag leaves both fields unchanged.
     */
    public void initExceptionListBean(String tag, String value) {
        if (tag.equalsIgnoreCase("5A")) { // PAN_5A
            setPAN_5A(value);
        } else if (tag.equalsIgnoreCase("5F34")) { // PANsn_5F34
            setPANsn_5F34(value);
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only exact same-class instances compare equal; hashCode is overridden alongside
        // this.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CExceptionListBean that = (CExceptionListBean) o;
        return Objects.equals(PAN_5A, that.PAN_5A)
                && Objects.equals(PANsn_5F34, that.PANsn_5F34);
    }

    @Override
    public int hashCode() {
        return Objects.hash(PAN_5A, PANsn_5F34);
    }

    @Override
    public String toString() {
        return "ExceptionListBean{"
                + "\nPAN_5A='" + PAN_5A + '\''
                + "\n, PANsn_5F34 ='" + PANsn_5F34 + '\''
                + "\n}";
    }

    /**
     * Each pair of characters becomes one byte, high nibble first; odd-length input gets a leading
     * zero, so "123" becomes "0123" and then {0x01, 0x23}.
     */
    private byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[]{0x00};
        }
        if (hex.length() % 2 == 1) {
            hex = '0' + hex;
        }
        // Uppercasing lets lowercase digits use the 'A' branch, so "5f" gives 5 << 4 | 15 = 0x5F.
        hex = hex.toUpperCase();
        byte[] buf = new byte[hex.length() / 2];
        for (int i = 0, j = 0; j < buf.length; j++) {
            int h = hex.charAt(i++);
            if (h <= '9') {
                h -= '0';
            } else {
                h = h - 'A' + 10;
            }
            h <<= 4;
            int l = hex.charAt(i++);
            if (l <= '9') {
                l -= '0';
            } else {
                l = l - 'A' + 10;
            }
            buf[j] = (byte) (h | l);
        }
        return buf;
    }

    public String getPAN_5A() {
        return PAN_5A;
    }

    public void setPAN_5A(String PAN_5A) {
        this.PAN_5A = PAN_5A;
    }

    public String getPANsn_5F34() {
        return PANsn_5F34;
    }

    public void setPANsn_5F34(String PANsn_5F34) {
        this.PANsn_5F34 = PANsn_5F34;
    }
}
