/*
 * Stores the single CST string for the PISNT section and reads or writes it by tag name through
 * the Tags overrides, throwing for any name other than "CST".
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class PisNtAuxiliar extends Tags {

    String CST = "";

    public String getCST() {
        return CST;
    }

    public void setCST(String cST) {
        CST = cST;
    }

    /**
     * The value starts empty, so reading before any insert returns an empty array.
     */
    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {
        String valor;
        if (tag.equals("CST")) {
            valor = getCST();
        } else {
            throw new TelleviaException("Tag não encontr em <PISNT>");
        }
        return valor.toCharArray();
    }

    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("CST")) {
            setCST(valor);
        } else {
            throw new TelleviaException("Tag não encontr em <PISNT>");
        }
    }

}
