/*
 * Keeps five PIS values (vBC, pPIS, qBCProd, vAliqProd and vPIS) as strings and maps each
 * same-named tag onto one of them for the pesquisarTag and inserirTag overrides. Both methods run
 * one if/else chain over the same five names and throw TelleviaException for any other.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Holds the <PISST> group. It has no CST field, so a "CST" tag throws here even though every other
 * PIS group accepts it.
 */
public class PisStAuxiliar extends Tags {

    String vBC = "";
    String pPIS = "";
    String qBCProd = "";
    String vAliqProd = "";
    String vPIS = "";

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
     * A null tag throws NullPointerException from the first equals call, and a stored null throws
     * from toCharArray at the end. Each call returns a new array, so callers cannot alter the
     * field through it.
     */
    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {
        // Both percentage and quantity tags are recognised; any other name throws.
        String valor;
        if (tag.equals("vBC")) {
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
            throw new TelleviaException("Tag não encontrada em <PISST>");
        }
        return valor.toCharArray();
    }

    /**
     * Accepts any value, empty or not, with no format check. For instance, inserirTag("pPIS",
     * "1.65") followed by pesquisarTag("pPIS") gives the four chars '1', '.', '6', '5'.
     */
    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("vBC")) {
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
            // No field has been touched when this throws, so the object keeps its earlier values.
            throw new TelleviaException("Tag não encontrada em <PISST>");
        }
    }

}
