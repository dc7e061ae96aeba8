package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Holds the <PROD> group values NCM, CEST, CFOP and indTot as strings, all starting empty, so an
 * unset tag reads back as a zero-length array.
 */
class ProdAuxiliar extends Tags {

    String NCM = "";
    String CEST = "";
    String CFOP = "";
    String indTot = "";

    public String getNCM() {
        return NCM;
    }

    public void setNCM(String nCM) {
        NCM = nCM;
    }

    public String getCEST() {
        return CEST;
    }

    public void setCEST(String cest) {
        CEST = cest;
    }

    public String getCFOP() {
        return CFOP;
    }

    public void setCFOP(String cFOP) {
        CFOP = cFOP;
    }

    public String getIndTot() {
        return indTot;
    }

    public void setIndTot(String indTot) {
        this.indTot = indTot;
    }

    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {
        // "indTot" is matched in lower camel case while the other three names are upper case; a
        // different capitalisation throws.
        String valor;
        if (tag.equals("NCM")) {
            valor = getNCM();
        } else if (tag.equals("CEST")) {
            valor = getCEST();
        } else if (tag.equals("CFOP")) {
            valor = getCFOP();
        } else if (tag.equals("indTot")) {
            valor = getIndTot();
        } else {
            throw new TelleviaException("Tag não encontrada em <PROD>");
        }
        return valor.toCharArray();
    }

    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("NCM")) {
            setNCM(valor);
        } else if (tag.equals("CEST")) {
            setCEST(valor);
        } else if (tag.equals("CFOP")) {
            setCFOP(valor);
        } else if (tag.equals("indTot")) {
            setIndTot(valor);
        } else {
            throw new TelleviaException("Tag não encontrada em <PROD>");
        }
    }

}
