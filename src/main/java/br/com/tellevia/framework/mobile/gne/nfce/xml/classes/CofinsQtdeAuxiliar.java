/*
 * Stores the CST, qBCProd, vAliqProd and vCOFINS values of a <COFINSQTDE> group and maps tag names
 * onto them for reading through pesquisarTag and writing through inserirTag. Unlike
 * CofinsAliqAuxiliar it has no vBC or pCOFINS, so those names are rejected with the group's
 * TelleviaException like any unknown tag.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Classe usada para criar o XML.
 */
public class CofinsQtdeAuxiliar extends Tags {
    /**
     * Because of the empty defaults, a tag that was never written reads back as an empty array.
     */
    String CST = "";
    String qBCProd = "";
    String vAliqProd = "";
    String vCOFINS = "";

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

    public String getvCOFINS() {
        return vCOFINS;
    }

    public void setvCOFINS(String vCOFINS) {
        this.vCOFINS = vCOFINS;
    }

    public char[] pesquisarTag(String tag) throws TelleviaException {

        String valor;

        if (tag.equals("CST")) {
            valor = getCST();
        } else
        if (tag.equals("vCOFINS")) {
            valor = getvCOFINS();
        } else
        if (tag.equals("qBCProd")) {
            valor = getqBCProd();
        } else
        if (tag.equals("vAliqProd")) {
            valor = getvAliqProd();
        } else throw new TelleviaException("Tag não encontrada em <COFINSQTDE>");
        // Returns a new array on each call. A null passed to inserirTag earlier makes this line
        // throw NullPointerException rather than TelleviaException.
        return valor.toCharArray();
    }

    /**
     * The tag must be non-null, since tag.equals is called on it first.
     */
    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("CST")) {
            setCST(valor);
        } else
        if (tag.equals("vCOFINS")) {
            setvCOFINS(valor);
        } else
        if (tag.equals("qBCProd")) {
            setqBCProd(valor);
        } else
        if (tag.equals("vAliqProd")) {
            setvAliqProd(valor);
        } else throw new TelleviaException("Tag não encontrada em <COFINSQTDE>");
    }
}
