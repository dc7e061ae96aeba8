/*
 * Stores six PIS values as strings and reads or writes them by exact tag name through the
 * pesquisarTag and inserirTag overrides. Each method is a single if/else chain whose final branch
 * throws TelleviaException. The two chains test the same names in the same order, so any name
 * accepted for writing can be read back.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Holds the <PISOUTR> group, which accepts both percentage tags (vBC, pPIS) and quantity tags
 * (qBCProd, vAliqProd) plus CST and vPIS; all start empty.
 */
public class PisOutrAuxiliar extends Tags {

    String CST = "";
    String vBC = "";
    String pPIS = "";
    String qBCProd = "";
    String vAliqProd = "";
    String vPIS = "";

    public String getCST() {
        return CST;
    }

    public void setCST(String cST) {
        CST = cST;
    }

    public String getvBC() {
        return vBC;
    }

    public void setvBC(String vBC) {
        this.vBC = vBC;
    }

    public String getpPIS() {
        return pPIS;
    }

    public void setpPIS(String pPIS) {
        this.pPIS = pPIS;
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
     * Each call returns a new array from toCharArray, so the stored string cannot be changed
     * through it. A stored null, which the setters accept, throws NullPointerException at the
     * return.
     */
    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {
        // The six recognised names are the full set for this group; anything else, such as a
        // misspelt or lowercase name, throws.
        String valor;
        if (tag.equals("CST")) {
            valor = getCST();
        } else if (tag.equals("vBC")) {
            valor = getvBC();
        } else if (tag.equals("pPIS")) {
            valor = getpPIS();
        } else if (tag.equals("vPIS")) {
            valor = getvPIS();
        } else if (tag.equals("qBCProd")) {
            valor = getqBCProd();
        } else if (tag.equals("vAliqProd")) {
            valor = getvAliqProd();
        } else {
            throw new TelleviaException("Tag não encontrada em <PISOUTR>");
        }
        return valor.toCharArray();
    }

    /**
     * The value is stored as given, with no length or format check, and writing twice under one
     * name keeps only the last value. For example, inserirTag("qBCProd", "2.0000") followed by
     * pesquisarTag("qBCProd") yields six chars.
     */
    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("CST")) {
            setCST(valor);
        } else if (tag.equals("vBC")) {
            setvBC(valor);
        } else if (tag.equals("pPIS")) {
            setpPIS(valor);
        } else if (tag.equals("vPIS")) {
            setvPIS(valor);
        } else if (tag.equals("qBCProd")) {
            setqBCProd(valor);
        } else if (tag.equals("vAliqProd")) {
            setvAliqProd(valor);
        } else {
            // No setter runs on this path, so throwing leaves every field unchanged.
            throw new TelleviaException("Tag não encontrada em <PISOUTR>");
        }
    }

}
