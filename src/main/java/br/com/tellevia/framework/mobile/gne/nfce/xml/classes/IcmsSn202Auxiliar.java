/*
 * Holds the values of the <ICMS202> group as strings, with a getter and setter per field and
 * name-based access through pesquisarTag and inserirTag. Both name methods first test pFCPST,
 * vBCFCPST and vFCPST with early returns. They then run one chain over eight names, orig through
 * vICMSST and then CSOSN, ending in TelleviaException. Every field, including the three declared
 * after the methods, starts as an empty string, so an unset name reads back as an empty array.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class IcmsSn202Auxiliar extends Tags {

    String orig;
    String CSOSN;
    String modBCST;
    String pMVAST;
    String pRedBCST;
    String vBCST;
    String pICMSST;
    String vICMSST;

    /**
     * The three extra fields are not set here, because their own initializers already give them ""
     * before this body runs.
     */
    public IcmsSn202Auxiliar() {

        this.orig = "";
        this.CSOSN = "";
        this.modBCST = "";
        this.pMVAST = "";
        this.pRedBCST = "";
        this.vBCST = "";
        this.pICMSST = "";
        this.vICMSST = "";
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

    /**
     * The getter and setter are spelled with a capital M, getModBCST and setModBCST, while the
     * dispatch methods use the tag name modBCST.
     */
    public String getModBCST() {
        return modBCST;
    }

    public void setModBCST(String modBCST) {
        this.modBCST = modBCST;
    }

    public String getpMVAST() {
        return pMVAST;
    }

    public void setpMVAST(String pMVAST) {
        this.pMVAST = pMVAST;
    }

    public String getpRedBCST() {
        return pRedBCST;
    }

    public void setpRedBCST(String pRedBCST) {
        this.pRedBCST = pRedBCST;
    }

    public String getvBCST() {
        return vBCST;
    }

    public void setvBCST(String vBCST) {
        this.vBCST = vBCST;
    }

    public String getpICMSST() {
        return pICMSST;
    }

    public void setpICMSST(String pICMSST) {
        this.pICMSST = pICMSST;
    }

    public String getvICMSST() {
        return vICMSST;
    }

    public void setvICMSST(String vICMSST) {
        this.vICMSST = vICMSST;
    }

    /**
     * CSOSN is tested last. Order has no effect because the names are distinct, but a new name
     * must be added to both chains. Unknown names throw TelleviaException.
     */
    public char[] pesquisarTag(String Tag)
            throws TelleviaException {
        if (Tag.equals("pFCPST")) {
            return getpFCPST().toCharArray();
        }
        if (Tag.equals("vBCFCPST")) {
            return getvBCFCPST().toCharArray();
        }
        if (Tag.equals("vFCPST")) {
            return getvFCPST().toCharArray();
        }
        // Reached only after all three early checks fail. It is set by one branch below, or the
        // method throws first.
        String tmp;

        if (Tag.equals("orig")) {
            tmp = getorig();
        } else if (Tag.equals("modBCST")) {
            tmp = getModBCST();
        } else if (Tag.equals("pMVAST")) {
            tmp = getpMVAST();
        } else if (Tag.equals("pRedBCST")) {
            tmp = getpRedBCST();
        } else if (Tag.equals("vBCST")) {
            tmp = getvBCST();
        } else if (Tag.equals("pICMSST")) {
            tmp = getpICMSST();
        } else if (Tag.equals("vICMSST")) {
            tmp = getvICMSST();
        } else if (Tag.equals("CSOSN")) {
            tmp = getCSOSN();
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS202>");
        }

        return tmp.toCharArray();
    }

    /**
     * Accepts the same eleven names as pesquisarTag, in matching order. For example,
     * inserirTag("vFCPST", "1.00") stops at the third early check, and pesquisarTag("vFCPST") then
     * returns the characters of "1.00". Unknown names throw TelleviaException with no field
     * changed, and valor is stored unchecked.
     */
    public void inserirTag(String Tag, String valor)
            throws TelleviaException {
        if (Tag.equals("pFCPST")) {
            setpFCPST(valor);
            return;
        }
        if (Tag.equals("vBCFCPST")) {
            setvBCFCPST(valor);
            return;
        }
        if (Tag.equals("vFCPST")) {
            setvFCPST(valor);
            return;
        }
        if (Tag.equals("orig")) {
            setorig(valor);
        } else if (Tag.equals("modBCST")) {
            setModBCST(valor);
        } else if (Tag.equals("pMVAST")) {
            setpMVAST(valor);
        } else if (Tag.equals("pRedBCST")) {
            setpRedBCST(valor);
        } else if (Tag.equals("vBCST")) {
            setvBCST(valor);
        } else if (Tag.equals("pICMSST")) {
            setpICMSST(valor);
        } else if (Tag.equals("vICMSST")) {
            setvICMSST(valor);
        } else if (Tag.equals("CSOSN")) {
            setCSOSN(valor);
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS202>");
        }
    }

    /**
     * These extra values are reached only by the early-return checks in both dispatch methods.
     */
    String pFCPST = "", vBCFCPST = "", vFCPST = "";

    public String getpFCPST() {
        return pFCPST;
    }

    public void setpFCPST(String pFCPST) {
        this.pFCPST = pFCPST;
    }

    public String getvBCFCPST() {
        return vBCFCPST;
    }

    public void setvBCFCPST(String vBCFCPST) {
        this.vBCFCPST = vBCFCPST;
    }

    public String getvFCPST() {
        return vFCPST;
    }

    public void setvFCPST(String vFCPST) {
        this.vFCPST = vFCPST;
    }
}
