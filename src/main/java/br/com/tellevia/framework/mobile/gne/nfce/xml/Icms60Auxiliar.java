package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Holds the ICMS60 child tags. orig, CST, vBCSTRet and vICMSSTRet are the only names accepted.
 */
class Icms60Auxiliar extends Tags {

    String orig;
    String CST;
    String vBCSTRet;
    String vICMSSTRet;

    /**
     * Fields start empty, so unset tags read back as empty arrays.
     */
    public Icms60Auxiliar() {

        this.orig = "";
        this.CST = "";
        this.vBCSTRet = "";
        this.vICMSSTRet = "";
    }

    public String getorig() {
        return orig;
    }

    public void setorig(String orig) {
        this.orig = orig;
    }

    public String getCST() {
        return CST;
    }

    public void setCST(String CST) {
        this.CST = CST;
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
     * Case-sensitive match. Any other name, including the ICMS00 ones, throws TelleviaException, and
     * a null Tag throws NullPointerException.
     */
    public char[] pesquisarTag(String Tag)
            throws TelleviaException {
        String tmp;

        if (Tag.equals("orig")) {
            tmp = getorig();
        } else if (Tag.equals("CST")) {
            tmp = getCST();
        } else if (Tag.equals("vBCSTRet")) {
            tmp = getvBCSTRet();
        } else if (Tag.equals("vICMSSTRet")) {
            tmp = getvICMSSTRet();
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS60>");
        }

        return tmp.toCharArray();
    }

    /**
     * Stores the value unchecked. A null valor is accepted here but makes pesquisarTag fail later.
     */
    public void inserirTag(String Tag, String valor)
            throws TelleviaException {
        if (Tag.equals("orig")) {
            setorig(valor);
        } else if (Tag.equals("CST")) {
            setCST(valor);
        } else if (Tag.equals("vBCSTRet")) {
            setvBCSTRet(valor);
        } else if (Tag.equals("vICMSSTRet")) {
            setvICMSSTRet(valor);
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS60>");
        }
    }
}
