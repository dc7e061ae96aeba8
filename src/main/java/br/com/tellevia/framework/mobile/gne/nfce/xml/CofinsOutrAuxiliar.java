/*
 * Keeps the six values of a <COFINSOUTR> group as strings addressed by tag name: CST, vBC,
 * pCOFINS, qBCProd, vAliqProd and vCOFINS. pesquisarTag turns the stored value into a new char
 * array and inserirTag replaces it. Both walk the same chain of exact comparisons and throw a
 * TelleviaException naming the group when nothing matches. It accepts both the vBC/pCOFINS pair used
 * by CofinsAliqAuxiliar and the qBCProd/vAliqProd pair used by CofinsQtdeAuxiliar.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Classe usada para criar o XML.
 */
class CofinsOutrAuxiliar extends Tags {
    /**
     * Each field starts empty, so tags that are never written read back as zero-length arrays.
     * Nothing here requires either pair to be filled.
     */
    String CST = "";
    String vBC = "";
    String pCOFINS = "";
    String qBCProd = "";
    String vAliqProd = "";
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

        // The order of the checks does not matter, because each name matches exactly one branch.
        // Adding a tag needs a branch here and a matching one in inserirTag, or the tag becomes
        // writable but not readable.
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
        } else
        if (tag.equals("qBCProd")) {
            valor = getqBCProd();
        } else
        if (tag.equals("vAliqProd")) {
            valor = getvAliqProd();
        } else throw new TelleviaException("Tag não encontrada em <COFINSOUTR>");
        return valor.toCharArray();
    }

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
        } else
        if (tag.equals("qBCProd")) {
            setqBCProd(valor);
        } else
        if (tag.equals("vAliqProd")) {
            setvAliqProd(valor);
        } else throw new TelleviaException("Tag não encontrada em <COFINSOUTR>");
    }
}
