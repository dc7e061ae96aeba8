/*
 * Holds the two values orig and CSOSN of the <ICMS102> group as strings, readable and writable
 * through getters and setters or by tag name through pesquisarTag and inserirTag. Both fields
 * start empty, and any other name throws TelleviaException.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class IcmsSn102Auxiliar extends Tags {

    String orig;
    String CSOSN;

    public IcmsSn102Auxiliar() {

        this.orig = "";
        this.CSOSN = "";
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
     * Returns a new char array holding the stored value. A stored null throws NullPointerException
     * at toCharArray, and a null Tag throws at the first equals call.
     */
    public char[] pesquisarTag(String Tag)
            throws TelleviaException {
        String tmp;

        if (Tag.equals("orig")) {
            tmp = getorig();
        } else if (Tag.equals("CSOSN")) {
            tmp = getCSOSN();
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS102>");
        }

        return tmp.toCharArray();
    }

    /**
     * Stores valor unchecked under either of the two names, and an unknown name throws without
     * touching a field.
     */
    public void inserirTag(String Tag, String valor)
            throws TelleviaException {
        if (Tag.equals("orig")) {
            setorig(valor);
        } else if (Tag.equals("CSOSN")) {
            setCSOSN(valor);
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS102>");
        }
    }
}
