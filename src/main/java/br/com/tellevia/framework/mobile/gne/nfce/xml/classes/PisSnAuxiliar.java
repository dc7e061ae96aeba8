/*
 * Stores a single CST string and reads or writes it by tag name through the Tags overrides.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class PisSnAuxiliar extends Tags {

    String CST = "";

    public String getCST() {
        return CST;
    }

    public void setCST(String cST) {
        CST = cST;
    }

    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {
        // Because valor starts as the empty string, any name other than "CST" returns an empty
        // array instead of throwing.
        String valor = "";
        if (tag.equals("CST")) {
            valor = getCST();
        }
        return valor.toCharArray();
    }

    /**
     * An unknown name is ignored and the stored value stays unchanged.
     */
    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("CST")) {
            setCST(valor);
        }
    }

}
