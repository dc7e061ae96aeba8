/*
 * Holds the values of the <ICMS60> group as strings, with a getter and setter per field and
 * name-based access through pesquisarTag and inserirTag. Both name methods test nine further names
 * first, each returning at once. Only then do they run the if-else chain over orig, CST, vBCSTRet
 * and vICMSSTRet, which ends in TelleviaException. The early checks and the chain hold distinct
 * names, so their order does not change the result, but a new name must be added to both methods
 * to stay readable and writable. All thirteen fields start as empty strings.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class Icms60Auxiliar extends Tags {

    String orig;
    String CST;
    String vBCSTRet;
    String vICMSSTRet;

    /**
     * Only the four chain fields are set here. The nine extra fields get "" from their declaration
     * initializers, which run before this body, so all thirteen are non-null after construction.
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
        // Each early return reads one extra field directly. For example, after inserirTag("pST",
        // "18.00") a lookup of "pST" returns the characters of "18.00" without reaching the chain
        // below.
        if (Tag.equals("pFCPSTRet")) {
            return getpFCPSTRet().toCharArray();
        }
        if (Tag.equals("pICMSEfet")) {
            return getpICMSEfet().toCharArray();
        }
        if (Tag.equals("pRedBCEfet")) {
            return getpRedBCEfet().toCharArray();
        }
        if (Tag.equals("pST")) {
            return getpST().toCharArray();
        }
        if (Tag.equals("vBCEfet")) {
            return getvBCEfet().toCharArray();
        }
        if (Tag.equals("vBCFCPSTRet")) {
            return getvBCFCPSTRet().toCharArray();
        }
        if (Tag.equals("vFCPSTRet")) {
            return getvFCPSTRet().toCharArray();
        }
        if (Tag.equals("vICMSEfet")) {
            return getvICMSEfet().toCharArray();
        }
        if (Tag.equals("vICMSSubstituto")) {
            return getvICMSSubstituto().toCharArray();
        }
        // Reached only when none of the nine extra names matched. It is assigned by one branch
        // below, or the method throws.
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
     * Uses the same thirteen names as pesquisarTag in the same order, so any name that reads back
     * can also be written. An unknown name throws TelleviaException and changes no field, while
     * valor, null included, is stored unchecked.
     */
    public void inserirTag(String Tag, String valor)
            throws TelleviaException {
        if (Tag.equals("pFCPSTRet")) {
            setpFCPSTRet(valor);
            return;
        }
        if (Tag.equals("pICMSEfet")) {
            setpICMSEfet(valor);
            return;
        }
        if (Tag.equals("pRedBCEfet")) {
            setpRedBCEfet(valor);
            return;
        }
        if (Tag.equals("pST")) {
            setpST(valor);
            return;
        }
        if (Tag.equals("vBCEfet")) {
            setvBCEfet(valor);
            return;
        }
        if (Tag.equals("vBCFCPSTRet")) {
            setvBCFCPSTRet(valor);
            return;
        }
        if (Tag.equals("vFCPSTRet")) {
            setvFCPSTRet(valor);
            return;
        }
        if (Tag.equals("vICMSEfet")) {
            setvICMSEfet(valor);
            return;
        }
        if (Tag.equals("vICMSSubstituto")) {
            setvICMSSubstituto(valor);
            return;
        }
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

    /**
     * These extra values are served only by the early-return checks. Their initializers give them
     * "" before the constructor body runs, which keeps toCharArray from failing on an unset name.
     */
    String pFCPSTRet = "", pICMSEfet = "", pRedBCEfet = "", pST = "", vBCEfet = "",
            vBCFCPSTRet = "", vFCPSTRet = "", vICMSEfet = "", vICMSSubstituto = "";

    public String getpFCPSTRet() {
        return pFCPSTRet;
    }

    public void setpFCPSTRet(String pFCPSTRet) {
        this.pFCPSTRet = pFCPSTRet;
    }

    public String getpICMSEfet() {
        return pICMSEfet;
    }

    public void setpICMSEfet(String pICMSEfet) {
        this.pICMSEfet = pICMSEfet;
    }

    public String getpRedBCEfet() {
        return pRedBCEfet;
    }

    public void setpRedBCEfet(String pRedBCEfet) {
        this.pRedBCEfet = pRedBCEfet;
    }

    public String getpST() {
        return pST;
    }

    public void setpST(String pST) {
        this.pST = pST;
    }

    public String getvBCEfet() {
        return vBCEfet;
    }

    public void setvBCEfet(String vBCEfet) {
        this.vBCEfet = vBCEfet;
    }

    public String getvBCFCPSTRet() {
        return vBCFCPSTRet;
    }

    public void setvBCFCPSTRet(String vBCFCPSTRet) {
        this.vBCFCPSTRet = vBCFCPSTRet;
    }

    public String getvFCPSTRet() {
        return vFCPSTRet;
    }

    public void setvFCPSTRet(String vFCPSTRet) {
        this.vFCPSTRet = vFCPSTRet;
    }

    public String getvICMSEfet() {
        return vICMSEfet;
    }

    public void setvICMSEfet(String vICMSEfet) {
        this.vICMSEfet = vICMSEfet;
    }

    public String getvICMSSubstituto() {
        return vICMSSubstituto;
    }

    public void setvICMSSubstituto(String vICMSSubstituto) {
        this.vICMSSubstituto = vICMSSubstituto;
    }
}
