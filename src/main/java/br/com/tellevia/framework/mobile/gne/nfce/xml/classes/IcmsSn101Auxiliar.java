/*
 * Holds the four values of the group named <ICMS101> in the error messages as strings, keyed by
 * CSOSN rather than CST. They are reached through getters and setters or by tag name through
 * pesquisarTag and inserirTag. Each name method runs one if-else chain over the same four names,
 * and every field starts as an empty string.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class IcmsSn101Auxiliar extends Tags {

    String orig;
    String CSOSN;
    String pCredSN;
    String vCredICMSSN;

    /**
     * The empty-string defaults mean pesquisarTag returns a zero-length array for any known name
     * not yet set.
     */
    public IcmsSn101Auxiliar() {

        this.orig = "";
        this.CSOSN = "";
        this.pCredSN = "";
        this.vCredICMSSN = "";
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

    public String getpCredSN() {
        return pCredSN;
    }

    public void setpCredSN(String pCredSN) {
        this.pCredSN = pCredSN;
    }

    public String getvCredICMSSN() {
        return vCredICMSSN;
    }

    public void setvCredICMSSN(String vCredICMSSN) {
        this.vCredICMSSN = vCredICMSSN;
    }

    /**
     * Unknown names throw TelleviaException with the <ICMS101> group in the message. A stored null
     * makes toCharArray throw.
     */
    public char[] pesquisarTag(String Tag)
            throws TelleviaException {
        String tmp;

        if (Tag.equals("orig")) {
            tmp = getorig();
        } else if (Tag.equals("CSOSN")) {
            tmp = getCSOSN();
        } else if (Tag.equals("pCredSN")) {
            tmp = getpCredSN();
        } else if (Tag.equals("vCredICMSSN")) {
            tmp = getvCredICMSSN();
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS101>");
        }

        return tmp.toCharArray();
    }

    /**
     * Takes the same four names as pesquisarTag, matched case-sensitively. An unknown name throws
     * TelleviaException before any field changes, and a null Tag throws NullPointerException at
     * the first equals call.
     */
    public void inserirTag(String Tag, String valor)
            throws TelleviaException {
        if (Tag.equals("orig")) {
            setorig(valor);
        } else if (Tag.equals("CSOSN")) {
            setCSOSN(valor);
        } else if (Tag.equals("pCredSN")) {
            setpCredSN(valor);
        } else if (Tag.equals("vCredICMSSN")) {
            setvCredICMSSN(valor);
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS101>");
        }
    }
}
