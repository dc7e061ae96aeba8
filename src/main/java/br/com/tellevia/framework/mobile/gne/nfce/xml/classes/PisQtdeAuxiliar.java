/*
 * Keeps four PIS values (CST, qBCProd, vAliqProd and vPIS) as strings and exposes them by exact
 * tag name through the pesquisarTag and inserirTag overrides. Both methods use the same four
 * names. Any other name, and likewise a null tag, fails before a field is read or written.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Holds the <PISQTDE> group: CST plus quantity base, per-unit rate and PIS value. It has no vBC or
 * pPIS, so those names throw here.
 */
public class PisQtdeAuxiliar extends Tags {

    String CST = "";
    String qBCProd = "";
    String vAliqProd = "";
    String vPIS = "";

    public String getCST() {
        return CST;
    }

    public void setCST(String cST) {
        CST = cST;
    }

    public String getqBCProd() {
        return qBCProd;
    }

    public void setqBCProd(String qBCProd) {
        this.qBCProd = qBCProd;
    }

    public String getvAliqProd() {
        return vAliqProd;
    }

    public void setvAliqProd(String vAliqProd) {
        this.vAliqProd = vAliqProd;
    }

    public String getvPIS() {
        return vPIS;
    }

    public void setvPIS(String vPIS) {
        this.vPIS = vPIS;
    }

    /**
     * Reads the field for the matched name and copies it into a new char array. A stored null,
     * which both the setters and inserirTag accept, throws NullPointerException at the final
     * return.
     */
    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {
        // The lookup order does not matter because each branch compares a distinct exact name.
        String valor;
        if (tag.equals("CST")) {
            valor = getCST();
        } else if (tag.equals("vPIS")) {
            valor = getvPIS();
        } else if (tag.equals("qBCProd")) {
            valor = getqBCProd();
        } else if (tag.equals("vAliqProd")) {
            valor = getvAliqProd();
        } else {
            throw new TelleviaException("Tag não encontrada em <PISQTDE>");
        }
        return valor.toCharArray();
    }

    /**
     * Stores valor unchecked under the matched name, so an empty string is kept as is and is then
     * read back as a zero-length array.
     */
    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("CST")) {
            setCST(valor);
        } else if (tag.equals("vPIS")) {
            setvPIS(valor);
        } else if (tag.equals("qBCProd")) {
            setqBCProd(valor);
        } else if (tag.equals("vAliqProd")) {
            setvAliqProd(valor);
        } else {
            throw new TelleviaException("Tag não encontrada em <PISQTDE>");
        }
    }

}
