/*
 * Holds vBC, pCOFINS, qBCProd, vAliqProd and vCOFINS of a <COFINSST> group as strings reachable by
 * tag name. pesquisarTag copies the matching value into a new char array and inserirTag replaces
 * it. Both throw a TelleviaException naming the group for any other name. There is no CST field, so
 * "CST" is rejected here even though every other COFINS class shown accepts it.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Classe usada para criar o XML.
 */
class CofinsStAuxiliar extends Tags {
    /**
     * All values start empty, so unset tags read as zero-length arrays.
     */
    String vBC = "";
    String pCOFINS = "";
    String qBCProd = "";
    String vAliqProd = "";
    String vCOFINS = "";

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

        // Names are matched with case-sensitive equals, and a null tag throws NullPointerException
        // before the TelleviaException branch is reached.
        if (tag.equals("vBC")) {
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
        } else throw new TelleviaException("Tag não encontrada em <COFINSST>");
        return valor.toCharArray();
    }

    /**
     * Stores valor as given, without trimming or checking its format; a later call for the same
     * tag replaces it.
     */
    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("vBC")) {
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
        } else throw new TelleviaException("Tag não encontrada em <COFINSST>");
    }
}
