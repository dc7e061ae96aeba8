/*
 * Holds eighteen string values keyed by tag name, so generic XML code can fill and read them
 * without knowing the fields. inserirTag routes a tag name to the matching setter. pesquisarTag
 * routes the same name to the getter and returns the value as a char array. Both methods accept
 * exactly the same eighteen names. The fields are the only state, and no call order is required:
 * every field starts as an empty string and can be read before it is written.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Overrides the insert and lookup methods of Tags and adds no validation, so numbers, codes and
 * percentages are kept exactly as the text passed in.
 */
public class Icms10Auxiliar extends Tags {
    /**
     * Every field starts as "" rather than null, so looking up a tag that was never inserted
     * yields an empty array instead of failing. The fields are package-private, so code in the
     * same package can change them without going through inserirTag.
     */
    String CST = "";
    String modBC = "";
    String modBCST = "";
    String orig = "";
    String pFCP = "";
    String pFCPST = "";
    String pICMS = "";
    String pICMSST = "";
    String pMVAST = "";
    String pRedBCST = "";
    String vBC = "";
    String vBCFCP = "";
    String vBCFCPST = "";
    String vBCST = "";
    String vFCP = "";
    String vFCPST = "";
    String vICMS = "";
    String vICMSST = "";

    public String getCST() {
        return this.CST;
    }

    public String getModBC() {
        return this.modBC;
    }

    public String getModBCST() {
        return this.modBCST;
    }

    public String getorig() {
        return this.orig;
    }

    public String getpFCP() {
        return this.pFCP;
    }

    public String getpFCPST() {
        return this.pFCPST;
    }

    public String getpICMS() {
        return this.pICMS;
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

    public String getvBC() {
        return this.vBC;
    }

    public String getvBCFCP() {
        return this.vBCFCP;
    }

    public String getvBCFCPST() {
        return this.vBCFCPST;
    }

    public String getvBCST() {
        return this.vBCST;
    }

    public String getvFCP() {
        return this.vFCP;
    }

    public String getvFCPST() {
        return this.vFCPST;
    }

    public String getvICMS() {
        return this.vICMS;
    }

    public String getvICMSST() {
        return this.vICMSST;
    }

    /**
     * Matching uses String.equals, so it is exact and case-sensitive: "vbc" falls through to the
     * exception while "vBC" stores the value. A repeated tag overwrites the earlier value, and a
     * null tag name throws NullPointerException on the first comparison.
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
        } else if (tag.equals("vBCFCP")) {
            setvBCFCP(valor);
        } else if (tag.equals("pFCP")) {
            setpFCP(valor);
        } else if (tag.equals("vFCP")) {
            setvFCP(valor);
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
        } else {
            // Any name outside the eighteen handled above is rejected with error code -99 rather
            // than ignored, and no field is changed.
            throw new TelleviaException(-99, "Tag nao encontrada em <ICSM10>");
        }
    }

    /**
     * Reuses the parameter to carry the looked-up value. For example, after inserirTag("vBC",
     * "100.00"), pesquisarTag("vBC") returns the six characters 1, 0, 0, ., 0, 0, while
     * pesquisarTag("pFCP") on a fresh object returns a zero-length array.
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
        } else if (str.equals("modBCST")) {
            str = getModBCST();
        } else if (str.equals("vBCFCP")) {
            str = getvBCFCP();
        } else if (str.equals("pFCP")) {
            str = getpFCP();
        } else if (str.equals("vFCP")) {
            str = getvFCP();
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
        } else {
            // Raises the same -99 error as inserirTag; the two methods accept the same set of
            // names.
            throw new TelleviaException(-99, "Tag nao encontrada  em <ICSM10>");
        }
        // If a setter was given null, this conversion throws NullPointerException, since only the
        // initial "" values are guaranteed non-null.
        return str.toCharArray();
    }

    /**
     * Setters store the reference as given, with no trimming or checks. Calling one directly has
     * the same effect as inserting the matching tag.
     */
    public void setCST(String str) {
        this.CST = str;
    }

    public void setModBC(String str) {
        this.modBC = str;
    }

    public void setModBCST(String str) {
        this.modBCST = str;
    }

    public void setorig(String str) {
        this.orig = str;
    }

    public void setpFCP(String str) {
        this.pFCP = str;
    }

    public void setpFCPST(String str) {
        this.pFCPST = str;
    }

    public void setpICMS(String str) {
        this.pICMS = str;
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

    public void setvBC(String str) {
        this.vBC = str;
    }

    public void setvBCFCP(String str) {
        this.vBCFCP = str;
    }

    public void setvBCFCPST(String str) {
        this.vBCFCPST = str;
    }

    public void setvBCST(String str) {
        this.vBCST = str;
    }

    public void setvFCP(String str) {
        this.vFCP = str;
    }

    public void setvFCPST(String str) {
        this.vFCPST = str;
    }

    public void setvICMS(String str) {
        this.vICMS = str;
    }

    public void setvICMSST(String str) {
        this.vICMSST = str;
    }
}
