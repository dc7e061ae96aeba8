package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Holds the ICMS500 child tags: orig, CSOSN, vBCSTRet and vICMSSTRet, with CSOSN in place of CST.
 */
class IcmsSn500Auxiliar extends Tags {

    String orig;
    String CSOSN;
    String vBCSTRet;
    String vICMSSTRet;

    /**
     * Fields start empty, so unset tags read back as empty arrays.
     */
    public IcmsSn500Auxiliar() {

        this.orig = "";
        this.CSOSN = "";
        this.vBCSTRet = "";
        this.vICMSSTRet = "";
    }

    public String getorig() {
        return orig;
    }

    public void setorig(String orig) {
        this.orig = orig;
    }

    public String getCSOSN() {
        return CSOSN;
    }

    public void setCSOSN(String CSOSN) {
        this.CSOSN = CSOSN;
    }

    public String getvBCSTRet() {
        return vBCSTRet;
    }

    public void setvBCSTRet(String vBCSTRet) {
        this.vBCSTRet = vBCSTRet;
    }

    public String getvICMSSTRet() {
        return vICMSSTRet;
    }

    public void setvICMSSTRet(String vICMSSTRet) {
        this.vICMSSTRet = vICMSSTRet;
    }

    /**
     * Case-sensitive match, and any other name throws TelleviaException. A stored null makes
     * toCharArray throw.
     */
    public char[] pesquisarTag(String Tag)
            throws TelleviaException {
        String tmp;

        if (Tag.equals("orig")) {
            tmp = getorig();
        } else if (Tag.equals("CSOSN")) {
            tmp = getCSOSN();
        } else if (Tag.equals("vBCSTRet")) {
            tmp = getvBCSTRet();
        } else if (Tag.equals("vICMSSTRet")) {
            tmp = getvICMSSTRet();
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS500>");
        }

        return tmp.toCharArray();
    }

    /**
     * Stores the value unchecked and overwrites any earlier one.
     */
    public void inserirTag(String Tag, String valor)
            throws TelleviaException {
        if (Tag.equals("orig")) {
            setorig(valor);
        } else if (Tag.equals("CSOSN")) {
            setCSOSN(valor);
        } else if (Tag.equals("vBCSTRet")) {
            setvBCSTRet(valor);
        } else if (Tag.equals("vICMSSTRet")) {
            setvICMSSTRet(valor);
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS500>");
        }
    }
}
