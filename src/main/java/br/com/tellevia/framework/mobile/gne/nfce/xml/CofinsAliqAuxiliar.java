/*
 * Keeps CST, vBC, pCOFINS and vCOFINS of a <COFINSALIQ> group as strings, readable and writable by
 * tag name through pesquisarTag and inserirTag, which dispatch to the matching getter or setter.
 * Names are compared exactly, so "cst" or "VBC" fall through to the TelleviaException that names the
 * group.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Classe usada para criar o XML.
 */
class CofinsAliqAuxiliar extends Tags {
    /**
     * All four values default to the empty string, so reading an unset tag returns an empty array.
     */
    String CST = "";
    String vBC = "";
    String pCOFINS = "";
    String vCOFINS = "";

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

    public String getpCOFINS() {
        return pCOFINS;
    }

    public void setpCOFINS(String pCOFINS) {
        this.pCOFINS = pCOFINS;
    }

    public String getvCOFINS() {
        return vCOFINS;
    }

    public void setvCOFINS(String vCOFINS) {
        this.vCOFINS = vCOFINS;
    }

    public char[] pesquisarTag(String tag) throws TelleviaException {
        String valor;

        // A null tag throws NullPointerException here before any branch is tried.
        if (tag.equals("CST")) {
            valor = getCST();
        } else if (tag.equals("vBC")) {
            valor = getvBC();
        } else
        if (tag.equals("pCOFINS")) {
            valor = getpCOFINS();
        } else
        if (tag.equals("vCOFINS")) {
            valor = getvCOFINS();
        } else throw new TelleviaException("Tag não encontrada em <COFINSALIQ>");
        return valor.toCharArray();
    }

    /**
     * Overwrites the previous value, so repeated calls for the same tag keep only the last one.
     */
    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("CST")) {
            setCST(valor);
        } else if (tag.equals("vBC")) {
            setvBC(valor);
        } else
        if (tag.equals("pCOFINS")) {
            setpCOFINS(valor);
        } else
        if (tag.equals("vCOFINS")) {
            setvCOFINS(valor);
        } else throw new TelleviaException("Tag não encontrada em <COFINSALIQ>");
    }
}
