/*
 * Holds the six values of the <ICMSST> group as strings, readable and writable through getters and
 * setters or by tag name through pesquisarTag and inserirTag. Each of those methods runs one
 * if-else chain over the same six names, with no early-return checks. Every field starts as an
 * empty string.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class IcmsStAuxiliar extends Tags {

    String orig;
    String CST;
    String vBCSTRet;
    String vICMSSTRet;
    String vBCSTDest;
    String vICMSSTDest;

    /**
     * The empty defaults let pesquisarTag return a zero-length array for a known name before any
     * inserirTag call.
     */
    public IcmsStAuxiliar() {

        this.orig = "";
        this.CST = "";
        this.vBCSTRet = "";
        this.vICMSSTRet = "";
        this.vBCSTDest = "";
        this.vICMSSTDest = "";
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

    public String getvBCSTDest() {
        return vBCSTDest;
    }

    public void setvBCSTDest(String vBCSTDest) {
        this.vBCSTDest = vBCSTDest;
    }

    public String getvICMSSTDest() {
        return vICMSSTDest;
    }

    public void setvICMSSTDest(String vICMSSTDest) {
        this.vICMSSTDest = vICMSSTDest;
    }

    /**
     * Names match case-sensitively, and an unknown name throws TelleviaException naming <ICMSST>.
     * The returned array is a new copy, and a stored null makes toCharArray throw.
     */
    public char[] pesquisarTag(String Tag)
            throws TelleviaException {
        // Set by one branch below, unless the final else throws first.
        String tmp;

        if (Tag.equals("orig")) {
            tmp = getorig();
        } else if (Tag.equals("CST")) {
            tmp = getCST();
        } else if (Tag.equals("vBCSTRet")) {
            tmp = getvBCSTRet();
        } else if (Tag.equals("vICMSSTRet")) {
            tmp = getvICMSSTRet();
        } else if (Tag.equals("vBCSTDest")) {
            tmp = getvBCSTDest();
        } else if (Tag.equals("vICMSSTDest")) {
            tmp = getvICMSSTDest();
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMSST>");
        }

        return tmp.toCharArray();
    }

    /**
     * Matches the six names of pesquisarTag case-sensitively, and valor is stored as given. An
     * unknown name throws TelleviaException and leaves all fields unchanged, and a null Tag throws
     * NullPointerException at the first equals call. For example, inserirTag("vBCSTDest", "5.00")
     * followed by pesquisarTag("vBCSTDest") returns the four characters of "5.00".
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

        } else if (Tag.equals("vBCSTDest")) {
            setvBCSTDest(valor);
        } else if (Tag.equals("vICMSSTDest")) {
            setvICMSSTDest(valor);
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMSST>");
        }
    }
}
