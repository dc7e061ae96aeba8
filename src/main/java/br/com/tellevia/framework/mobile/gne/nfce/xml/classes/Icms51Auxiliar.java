/*
 * Stores thirteen string values for a tag group that combines the base fields (modBC, vBC, pICMS,
 * vICMS) with pRedBC, vICMSOp, pDif, vICMSDif and the FCP fields, and has no ST fields. inserirTag
 * sends each accepted name to its setter, and pesquisarTag sends the same thirteen names to the
 * getters and returns the value as a char array. Nothing here computes one value from another:
 * vICMSOp, pDif and vICMSDif are kept as given, and any relation between them is not checked.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Overrides the Tags insert and lookup methods. Names belonging to other groups, such as modBCST,
 * are rejected with the -99 error.
 */
public class Icms51Auxiliar extends Tags {
    /**
     * All fields start empty, so reading a tag that was never set gives a zero-length array.
     */
    String CST = "";
    String modBC = "";
    String orig = "";
    String pDif = "";
    String pFCP = "";
    String pICMS = "";
    String pRedBC = "";
    String vBC = "";
    String vBCFCP = "";
    String vFCP = "";
    String vICMS = "";
    String vICMSDif = "";
    String vICMSOp = "";

    public String getCST() {
        return this.CST;
    }

    public String getModBC() {
        return this.modBC;
    }

    public String getorig() {
        return this.orig;
    }

    public String getpDif() {
        return this.pDif;
    }

    public String getpFCP() {
        return this.pFCP;
    }

    public String getpICMS() {
        return this.pICMS;
    }

    public String getpRedBC() {
        return this.pRedBC;
    }

    public String getvBC() {
        return this.vBC;
    }

    public String getvBCFCP() {
        return this.vBCFCP;
    }

    public String getvFCP() {
        return this.vFCP;
    }

    public String getvICMS() {
        return this.vICMS;
    }

    public String getvICMSDif() {
        return this.vICMSDif;
    }

    public String getvICMSOp() {
        return this.vICMSOp;
    }

    /**
     * Matching is exact and case-sensitive, and a repeated tag replaces the earlier value. A null
     * tag name throws NullPointerException before any field changes.
     */
    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("orig")) {
            setorig(valor);
        } else if (tag.equals("CST")) {
            setCST(valor);
        } else if (tag.equals("modBC")) {
            setModBC(valor);
        } else if (tag.equals("vBC")) {
            setvBC(valor);
        } else if (tag.equals("pICMS")) {
            setpICMS(valor);
        } else if (tag.equals("vICMS")) {
            setvICMS(valor);
        } else if (tag.equals("pRedBC")) {
            setpRedBC(valor);
        } else if (tag.equals("vICMSOp")) {
            setvICMSOp(valor);
        } else if (tag.equals("pDif")) {
            setpDif(valor);
        } else if (tag.equals("vICMSDif")) {
            setvICMSDif(valor);
        } else if (tag.equals("vBCFCP")) {
            setvBCFCP(valor);
        } else if (tag.equals("pFCP")) {
            setpFCP(valor);
        } else if (tag.equals("vFCP")) {
            setvFCP(valor);
        } else {
            // Rejects names outside the thirteen above with code -99, without changing any field.
            throw new TelleviaException(-99, "Tag nao encontrada em <ICMS51>");
        }
    }

    /**
     * For example, after inserirTag("pDif", "33.33"), a lookup of "pDif" returns the five
     * characters 3, 3, ., 3, 3.
     */
    @Override
    public char[] pesquisarTag(String str) throws TelleviaException {
        if (str.equals("orig")) {
            str = getorig();
        } else if (str.equals("CST")) {
            str = getCST();
        } else if (str.equals("modBC")) {
            str = getModBC();
        } else if (str.equals("vBC")) {
            str = getvBC();
        } else if (str.equals("pICMS")) {
            str = getpICMS();
        } else if (str.equals("vICMS")) {
            str = getvICMS();
        } else if (str.equals("pRedBC")) {
            str = getpRedBC();
        } else if (str.equals("vICMSOp")) {
            str = getvICMSOp();
        } else if (str.equals("pDif")) {
            str = getpDif();
        } else if (str.equals("vICMSDif")) {
            str = getvICMSDif();
        } else if (str.equals("vBCFCP")) {
            str = getvBCFCP();
        } else if (str.equals("pFCP")) {
            str = getpFCP();
        } else if (str.equals("vFCP")) {
            str = getvFCP();
        } else {
            throw new TelleviaException(-99, "Tag nao encontrada em <ICMS51>");
        }
        // A null passed to a setter earlier surfaces here as NullPointerException.
        return str.toCharArray();
    }

    /**
     * Setters store the string as given, and no field depends on another.
     */
    public void setCST(String str) {
        this.CST = str;
    }

    public void setModBC(String str) {
        this.modBC = str;
    }

    public void setorig(String str) {
        this.orig = str;
    }

    public void setpDif(String str) {
        this.pDif = str;
    }

    public void setpFCP(String str) {
        this.pFCP = str;
    }

    public void setpICMS(String str) {
        this.pICMS = str;
    }

    public void setpRedBC(String str) {
        this.pRedBC = str;
    }

    public void setvBC(String str) {
        this.vBC = str;
    }

    public void setvBCFCP(String str) {
        this.vBCFCP = str;
    }

    public void setvFCP(String str) {
        this.vFCP = str;
    }

    public void setvICMS(String str) {
        this.vICMS = str;
    }

    public void setvICMSDif(String str) {
        this.vICMSDif = str;
    }

    public void setvICMSOp(String str) {
        this.vICMSOp = str;
    }
}
