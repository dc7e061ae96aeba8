/*
 * Stores the qBCProd, vAliqProd and vCIDE values of a <CIDE> group as strings and exposes them by
 * tag name, so callers can read through pesquisarTag and write through inserirTag instead of
 * calling each getter and setter. Both methods match names with case-sensitive String.equals and
 * reject any other name with a TelleviaException.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Classe usada para criar o XML.
 */
public class CideAuxiliar extends Tags {
    /**
     * Every field starts empty, so a tag read before it is written yields a zero-length array
     * rather than failing.
     */
    String qBCProd = "";
    String vAliqProd = "";
    String vCIDE = "";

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

    public String getvCIDE() {
        return vCIDE;
    }

    public void setvCIDE(String vCIDE) {
        this.vCIDE = vCIDE;
    }

    public char[] pesquisarTag(String tag) throws TelleviaException {
        String valor;

        if (tag.equals("qBCProd")) {
            valor = getqBCProd();
        } else if (tag.equals("vAliqProd")) {
            valor = getvAliqProd();
        } else
        if (tag.equals("vCIDE")) {
            valor = getvCIDE();
        } else throw new TelleviaException("Tag não encontrada em <CIDE>");
        // toCharArray builds a fresh array, so a caller changing it leaves the stored string
        // untouched; a null stored through inserirTag would throw NullPointerException here.
        return valor.toCharArray();
    }

    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("qBCProd")) {
            setqBCProd(valor);
        } else if (tag.equals("vAliqProd")) {
            setvAliqProd(valor);
        } else
        if (tag.equals("vCIDE")) {
            setvCIDE(valor);
        } else throw new TelleviaException("Tag não encontrada em <CIDE>");
    }
}
