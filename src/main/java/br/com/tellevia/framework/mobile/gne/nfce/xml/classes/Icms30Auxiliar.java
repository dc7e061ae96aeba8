/*
 * Stores thirteen string values for a tag group that carries the ST fields plus vICMSDeson and
 * motDesICMS. Unlike the other two groups here, it has no base value or rate fields such as vBC or
 * pICMS. inserirTag maps a tag name to its setter, and pesquisarTag maps the same thirteen names
 * to the getters and returns a char array. The fields are the only shared state, and no call order
 * is needed.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Follows the same Tags insert and lookup methods as the other groups, but names such as vBC or
 * pFCP are not accepted here and raise the -99 error.
 */
public class Icms30Auxiliar extends Tags {
    /**
     * The "" defaults let pesquisarTag answer for unset tags with an empty array instead of
     * failing.
     */
    String CST = "";
    String modBCST = "";
    String motDesICMS = "";
    String orig = "";
    String pFCPST = "";
    String pICMSST = "";
    String pMVAST = "";
    String pRedBCST = "";
    String vBCFCPST = "";
    String vBCST = "";
    String vFCPST = "";
    String vICMSDeson = "";
    String vICMSST = "";

    public String getCST() {
        return this.CST;
    }

    public String getModBCST() {
        return this.modBCST;
    }

    public String getmotDesICMS() {
        return this.motDesICMS;
    }

    public String getorig() {
        return this.orig;
    }

    public String getpFCPST() {
        return this.pFCPST;
    }

    public String getpICMSST() {
        return this.pICMSST;
    }

    public String getpMVAST() {
        return this.pMVAST;
    }

    public String getpRedBCST() {
        return this.pRedBCST;
    }

    public String getvBCFCPST() {
        return this.vBCFCPST;
    }

    public String getvBCST() {
        return this.vBCST;
    }

    public String getvFCPST() {
        return this.vFCPST;
    }

    public String getvICMSDeson() {
        return this.vICMSDeson;
    }

    public String getvICMSST() {
        return this.vICMSST;
    }

    /**
     * Names are compared case-sensitively, and inserting the same tag twice keeps only the last
     * value. A null tag name throws NullPointerException on the first equals call.
     */
    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("orig")) {
            setorig(valor);
        } else if (tag.equals("CST")) {
            setCST(valor);
        } else if (tag.equals("modBCST")) {
            setModBCST(valor);
        } else if (tag.equals("pMVAST")) {
            setpMVAST(valor);
        } else if (tag.equals("pRedBCST")) {
            setpRedBCST(valor);
        } else if (tag.equals("vBCST")) {
            setvBCST(valor);
        } else if (tag.equals("pICMSST")) {
            setpICMSST(valor);
        } else if (tag.equals("vICMSST")) {
            setvICMSST(valor);
        } else if (tag.equals("vBCFCPST")) {
            setvBCFCPST(valor);
        } else if (tag.equals("pFCPST")) {
            setpFCPST(valor);
        } else if (tag.equals("vFCPST")) {
            setvFCPST(valor);
        } else if (tag.equals("vICMSDeson")) {
            setvICMSDeson(valor);
        } else if (tag.equals("motDesICMS")) {
            setmotDesICMS(valor);
        } else {
            // Unknown names abort with code -99 and leave every field untouched, since no setter
            // ran.
            throw new TelleviaException(-99, "Tag nao encontrada em <ICMS30>");
        }
    }

    /**
     * For example, after inserirTag("motDesICMS", "9"), a lookup of "motDesICMS" returns a
     * one-element array holding '9', while a never-set "vICMSDeson" returns an empty array.
     */
    @Override
    public char[] pesquisarTag(String str) throws TelleviaException {
        if (str.equals("orig")) {
            str = getorig();
        } else if (str.equals("CST")) {
            str = getCST();
        } else if (str.equals("modBCST")) {
            str = getModBCST();
        } else if (str.equals("pMVAST")) {
            str = getpMVAST();
        } else if (str.equals("pRedBCST")) {
            str = getpRedBCST();
        } else if (str.equals("vBCST")) {
            str = getvBCST();
        } else if (str.equals("pICMSST")) {
            str = getpICMSST();
        } else if (str.equals("vICMSST")) {
            str = getvICMSST();
        } else if (str.equals("vBCFCPST")) {
            str = getvBCFCPST();
        } else if (str.equals("pFCPST")) {
            str = getpFCPST();
        } else if (str.equals("vFCPST")) {
            str = getvFCPST();
        } else if (str.equals("vICMSDeson")) {
            str = getvICMSDeson();
        } else if (str.equals("motDesICMS")) {
            str = getmotDesICMS();
        } else {
            throw new TelleviaException(-99, "Tag nao encontrada em <ICMS30>");
        }
        // A null stored earlier through a setter makes this conversion throw NullPointerException.
        return str.toCharArray();
    }

    /**
     * Setters keep the given string unchanged; calling one directly is equivalent to inserirTag
     * with the matching name.
     */
    public void setCST(String str) {
        this.CST = str;
    }

    public void setModBCST(String str) {
        this.modBCST = str;
    }

    public void setmotDesICMS(String str) {
        this.motDesICMS = str;
    }

    public void setorig(String str) {
        this.orig = str;
    }

    public void setpFCPST(String str) {
        this.pFCPST = str;
    }

    public void setpICMSST(String str) {
        this.pICMSST = str;
    }

    public void setpMVAST(String str) {
        this.pMVAST = str;
    }

    public void setpRedBCST(String str) {
        this.pRedBCST = str;
    }

    public void setvBCFCPST(String str) {
        this.vBCFCPST = str;
    }

    public void setvBCST(String str) {
        this.vBCST = str;
    }

    public void setvFCPST(String str) {
        this.vFCPST = str;
    }

    public void setvICMSDeson(String str) {
        this.vICMSDeson = str;
    }

    public void setvICMSST(String str) {
        this.vICMSST = str;
    }
}
