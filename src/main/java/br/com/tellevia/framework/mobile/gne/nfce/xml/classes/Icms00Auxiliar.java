/*
 * Holds the values of the <ICMS00> group as strings, readable and writable through typed getters
 * and setters or by tag name through pesquisarTag and inserirTag. Both name-based methods first
 * check pFCP and vFCP and return early, then walk one if-else chain over the six core names. The
 * two methods list the same names, so any name that can be written can also be read back. Every
 * field starts as an empty string, so reading a name that was never set returns an empty array.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class Icms00Auxiliar extends Tags {

    String orig;
    String CST;
    String modBC;
    String vBC;
    String pICMS;
    String vICMS;

    /**
     * Starting every field at "" rather than null lets pesquisarTag call toCharArray on any known
     * name right after construction; for example pesquisarTag("vBC") on a fresh object returns a
     * zero-length array.
     */
    public Icms00Auxiliar() {

        this.orig = "";
        this.CST = "";
        this.modBC = "";
        this.vBC = "";
        this.pICMS = "";
        this.vICMS = "";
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

    public String getModBC() {
        return modBC;
    }

    public void setModBC(String modBC) {
        this.modBC = modBC;
    }

    public String getvBC() {
        return vBC;
    }

    public void setvBC(String vBC) {
        this.vBC = vBC;
    }

    public String getpICMS() {
        return pICMS;
    }

    public void setpICMS(String pICMS) {
        this.pICMS = pICMS;
    }

    public String getvICMS() {
        return vICMS;
    }

    public void setvICMS(String vICMS) {
        this.vICMS = vICMS;
    }

    /**
     * Names match case-sensitively and an unknown name throws TelleviaException. A null stored
     * through inserirTag makes toCharArray throw NullPointerException.
     */
    public char[] pesquisarTag(String Tag)
            throws TelleviaException {
        if (Tag.equals("pFCP")) {
            return getpFCP().toCharArray();
        }
        if (Tag.equals("vFCP")) {
            return getvFCP().toCharArray();
        }
        // Assigned by exactly one branch of the chain below, because the final else throws instead
        // of falling through to the return.
        String tmp;

        if (Tag.equals("orig")) {
            tmp = getorig();
        } else if (Tag.equals("CST")) {
            tmp = getCST();
        } else if (Tag.equals("modBC")) {
            tmp = getModBC();
        } else if (Tag.equals("vBC")) {
            tmp = getvBC();
        } else if (Tag.equals("pICMS")) {
            tmp = getpICMS();
        } else if (Tag.equals("vICMS")) {
            tmp = getvICMS();
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS00>");
        }

        return tmp.toCharArray();
    }

    /**
     * Stores valor under the same names that pesquisarTag reads, unchecked and including null. An
     * unknown name throws TelleviaException before any field changes, and a null Tag throws
     * NullPointerException at the first equals call.
     */
    public void inserirTag(String Tag, String valor)
            throws TelleviaException {
        if (Tag.equals("pFCP")) {
            setpFCP(valor);
            return;
        }
        if (Tag.equals("vFCP")) {
            setvFCP(valor);
            return;
        }
        if (Tag.equals("orig")) {
            setorig(valor);
        } else if (Tag.equals("CST")) {
            setCST(valor);
        } else if (Tag.equals("modBC")) {
            setModBC(valor);
        } else if (Tag.equals("vBC")) {
            setvBC(valor);
        } else if (Tag.equals("pICMS")) {
            setpICMS(valor);
        } else if (Tag.equals("vICMS")) {
            setvICMS(valor);
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS00>");
        }
    }

    /**
     * Declared after the methods but still initialized to "" when the object is built, so pFCP and
     * vFCP also read back as empty until set.
     */
    String pFCP = "", vFCP = "";

    public String getpFCP() {
        return pFCP;
    }

    public void setpFCP(String pFCP) {
        this.pFCP = pFCP;
    }

    public String getvFCP() {
        return vFCP;
    }

    public void setvFCP(String vFCP) {
        this.vFCP = vFCP;
    }
}
