/*
 * Holds the values of the <ICMS500> group as strings, with a getter and setter per field and
 * name-based access through pesquisarTag and inserirTag. It carries the same nine extra names as
 * the ICMS60 holder, tested first with early returns. After those comes an if-else chain over
 * orig, CSOSN, vBCSTRet and vICMSSTRet that throws TelleviaException for anything else. Each name
 * appears once, so check order does not affect results, but a new name has to go into both
 * methods. All thirteen fields start as empty strings.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class IcmsSn500Auxiliar extends Tags {

    String orig;
    String CSOSN;
    String vBCSTRet;
    String vICMSSTRet;

    /**
     * Only the four chain fields are set here. The nine extra fields get "" from their
     * initializers before this body runs, so none is null after construction.
     */
    public IcmsSn500Auxiliar() {

        this.orig = "";
        this.CSOSN = "";
        this.vBCSTRet = "";
        this.vICMSSTRet = "";
    }

    /**
     * The getter and setter are spelled with a capital O, getOrig and setOrig, unlike getorig in
     * the other holders. The dispatch methods still use the tag name orig.
     */
    public String getOrig() {
        return orig;
    }

    public void setOrig(String orig) {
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
        // The early checks each read one extra field and return at once. For example, after
        // inserirTag("vICMSEfet", "7.50"), a lookup of "vICMSEfet" returns the characters of
        // "7.50" without reaching the chain.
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
            tmp = getOrig();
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
     * Uses the same thirteen names as pesquisarTag, in the same order, so any writable name is
     * also readable. An unknown name throws TelleviaException before any field changes, and valor,
     * null included, is stored without checks.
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
            setOrig(valor);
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

    /**
     * These extra values are served only by the early-return checks. Their "" initializers keep
     * toCharArray from failing on a name that was never set.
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
