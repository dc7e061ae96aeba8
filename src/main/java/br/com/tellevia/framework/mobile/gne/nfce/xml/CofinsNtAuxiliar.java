/*
 * Holds only the CST of a <COFINSNT> group. Both pesquisarTag and inserirTag accept the single
 * name "CST" and throw a TelleviaException for any other, so a caller can tell an unsupported tag
 * from an empty one. CST starts empty, so reading it before it is set returns an empty array.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Classe usada para criar o XML.
 */
class CofinsNtAuxiliar extends Tags {
    String CST = "";

    public String getCST() {
        return CST;
    }

    public void setCST(String cST) {
        CST = cST;
    }

    public char[] pesquisarTag(String tag) throws TelleviaException {
        String valor;

        if (tag.equals("CST")) {
            valor = getCST();
        } else throw new TelleviaException("Tag não encontrada em <COFINSNT>");
        return valor.toCharArray();
    }

    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("CST")) {
            setCST(valor);
        } else throw new TelleviaException("Tag não encontrada em <COFINSNT>");
    }
}
