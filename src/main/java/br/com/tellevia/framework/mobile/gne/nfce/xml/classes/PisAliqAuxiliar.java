/*
 * Stores four strings, CST, vBC, pPIS and vPIS, for the PISALIQ section and exposes them by tag
 * name through the Tags overrides, with each tag name equal to its field name. Values are kept as
 * given, and nothing is parsed or checked here.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class PisAliqAuxiliar extends Tags {

    /**
     * The fields are package-private and start empty, so code in the same package can read them
     * directly, and a tag that was never set reads as an empty array.
     */
    String CST = "";
    String vBC = "";
    String pPIS = "";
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

    public String getvPIS() {
        return vPIS;
    }

    public void setvPIS(String vPIS) {
        this.vPIS = vPIS;
    }

    /**
     * An unrecognised name throws with the PISALIQ message, the same one inserirTag uses.
     */
    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {
        String valor;
        if (tag.equals("CST")) {
            valor = getCST();
        } else if (tag.equals("vBC")) {
            valor = getvBC();
        } else if (tag.equals("pPIS")) {
            valor = getpPIS();
        } else if (tag.equals("vPIS")) {
            valor = getvPIS();
        } else {
            throw new TelleviaException("Tag não encontrada em <PISALIQ>");
        }
        return valor.toCharArray();
    }

    /**
     * No value is validated, so any string, an empty one included, replaces the stored one.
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
        } else {
            throw new TelleviaException("Tag não encontrada em <PISALIQ>");
        }
    }

}
