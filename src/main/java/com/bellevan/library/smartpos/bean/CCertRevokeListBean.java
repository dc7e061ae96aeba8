/*
 * Holds one revocation-list entry as four hex strings, keyed by the tags in their names, and turns
 * it into TLV-encoded bytes. Fields are filled through the setters or through initCCRLBean, which
 * routes a tag string to the matching field. toTlvByteArray then encodes every field that is not
 * the empty string. The empty string therefore means "absent", while a null field is encoded by
 * hexToBytes as a single zero byte.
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

public class CCertRevokeListBean implements Serializable {
    /**
     * Fields start as "" so that an unset field is left out of the TLV output.
     */
    protected String RID_1F42 = "";
    protected String CAPKIndex_9F22 = "";
    protected String CERTSN_1F43 = "";
    protected String AdditionData_1F58 = "";

    public CCertRevokeListBean() {

    }

    public CCertRevokeListBean(String Programid_1F42) {
        RID_1F42 = Programid_1F42;
    }

    public String getRID_1F42() {
        return RID_1F42;
    }

    public void setRID_1F42(String RID_1F42) {
        this.RID_1F42 = RID_1F42;
    }

    public String getCAPKIndex_9F22() {
        return CAPKIndex_9F22;
    }

    public void setCAPKIndex_9F22(String CAPKIndex_9F22) {
        this.CAPKIndex_9F22 = CAPKIndex_9F22;
    }

    public String getCERTSN_1F43() {
        return CERTSN_1F43;
    }

    public void setCERTSN_1F43(String CERTSN_1F43) {
        this.CERTSN_1F43 = CERTSN_1F43;
    }

    public String getAdditionData_1F58() {
        return AdditionData_1F58;
    }

    public void setAdditionData_1F58(String additionData_1F58) {
        AdditionData_1F58 = additionData_1F58;
    }

    /**
     * Collects one TLV per non-empty field into a map keyed by tag, has TlvUtil render the map as
     * a hex string, logs it, and converts that string back to bytes. A null field passes the empty
     * check and is encoded with the value 00.
     */
    public byte[] toTlvByteArray() {
        Map<ITag, TLV> tagMap = new HashMap<>();
        TLV tlv;
        if (!"".equals(RID_1F42)) {
            tlv = new TLV(PaymentTags.FT_RID, hexToBytes(RID_1F42));
            tagMap.put(PaymentTags.FT_RID, tlv);
        }
        if (!"".equals(CAPKIndex_9F22)) {
            tlv = new TLV(PaymentTags.CA_PUBLIC_KEY_INDEX_TERMINAL, hexToBytes(CAPKIndex_9F22));
            tagMap.put(PaymentTags.CA_PUBLIC_KEY_INDEX_TERMINAL, tlv);
        }

        if (!"".equals(CERTSN_1F43)) {
            tlv = new TLV(PaymentTags.FT_CA_CERT_SN, hexToBytes(CERTSN_1F43));
            tagMap.put(PaymentTags.FT_CA_CERT_SN, tlv);
        }
        if (!"".equals(AdditionData_1F58)) {
            tlv = new TLV(PaymentTags.FT_CRL_ADDITION_DATA, hexToBytes(AdditionData_1F58));
            tagMap.put(PaymentTags.FT_CRL_ADDITION_DATA, tlv);
        }
        String azTrans = TlvUtil.getTlvString(tagMap);
        LogUtil.e("FTSDK", "CRL azTrans " + azTrans);
        return hexToBytes(azTrans);
    }

    /**
     * Tag matching ignores case, so "9f22" and "9F22" both set the index. Unknown tags are dropped
     * without error, and a null tag throws NullPointerException.
     */
    public void initCCRLBean(String tag, String value) {
        if (tag.equalsIgnoreCase("1F42")) {
            setRID_1F42(value);
        } else if (tag.equalsIgnoreCase("9F22")) {
            setCAPKIndex_9F22(value);
        } else if (tag.equalsIgnoreCase("1F43")) {
            setCERTSN_1F43(value);
        } else if (tag.equalsIgnoreCase("1F58")) {
            setAdditionData_1F58(value);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CCertRevokeListBean that = (CCertRevokeListBean) o;
        // Compares all four strings with Objects.equals, matching the four fields hashed in
        // hashCode.
        return Objects.equals(RID_1F42, that.RID_1F42) &&
                Objects.equals(CAPKIndex_9F22, that.CAPKIndex_9F22) &&
                Objects.equals(CERTSN_1F43, that.CERTSN_1F43) &&
                Objects.equals(AdditionData_1F58, that.AdditionData_1F58);
    }

    @Override
    public int hashCode() {
        return Objects.hash(RID_1F42, CAPKIndex_9F22, CERTSN_1F43, AdditionData_1F58);
    }



    @Override
    public String toString() {
        return "CCertRevokeListBean{\n" +
                "RID_1F42='" + RID_1F42 + '\'' +
                "\n, CAPKIndex_9F22 ='" + CAPKIndex_9F22 + '\'' +
                "\n, CERTSN_1F43 =='" + CERTSN_1F43 + '\'' +
                "\n, AdditionData_1F58 ='" + AdditionData_1F58 + '\'' +
                "\n}";

    }
    /**
     * Converts hex text to bytes two characters at a time; null yields the single byte 00.
     */
    private byte[] hexToBytes(String s) {
        if (s == null) {
            byte [] err={(byte)0};
            return err;
        }
        // An odd length is padded on the left, e.g. "A1F" becomes "0A1F" and then the bytes 0A 1F.
        if (s.length() % 2 == 1)
            s = '0' + s;
        // Upper-casing lets a-f reuse the 'A'-based arithmetic below.
        s = s.toUpperCase();

        char[] sc = s.toCharArray();
        byte[] bs = new byte[sc.length / 2];
        for (int i = 0, ii = 0; i < bs.length; i++) {
            // For "9F", the high nibble '9' gives (57-48)<<4 = 0x90 and the low nibble 'F' gives
            // 70-65+10 = 15, so the byte is 0x9F.
            int h = sc[ii++];
            if (h <= '9')
                h = (h - '0') << 4;
            else
                h = ((h - 'A') + 10) << 4;
            int l = sc[ii++];
            if (l <= '9')
                l = l - '0';
            else
                l = (l - 'A') + 10;
            bs[i] = (byte) (h | l);
        }
        return bs;
    }
}
