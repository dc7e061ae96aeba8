/*
 * Holds a single CST value addressed by tag name. Unlike the other groups, an unknown tag is not
 * an error here: pesquisarTag returns an empty array and inserirTag does nothing.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Classe usada para criar o XML.
 */
public class CofinsSnAuxiliar extends Tags {
    String CST = "";

    public String getCST() {
        return CST;
    }

    public void setCST(String cST) {
        CST = cST;
    }

    public char[] pesquisarTag(String tag) throws TelleviaException {
        String valor = "";

        if (tag.equals("CST")) {
            valor = getCST();
        }
        return valor.toCharArray();
    }

    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("CST")) {
            setCST(valor);
        }
    }
}
