/*
 * Holds seven identification values as strings keyed by tag name, checked by length on the way in
 * through inserirTag and returned as char arrays by pesquisarTag. Both methods match tags exactly
 * and case-sensitively and throw TelleviaException -99 for unknown names, while the typed setters
 * and getters underneath do no checking.
 */
package br.com.tellevia.framework.mobile.gne.sat.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

class IDENTIFICACAO_CFE extends Tags {

    String pszCNPJ = null;
    String pszSignAC = null;
    String pszNumeroCaixa = null;
    String strnNF = null;
    String strnSerie = null;
    String strDataHoraEmissao = null;
    String strvTotalCfe = null;

    public IDENTIFICACAO_CFE() {

    }

    public String getCNPJ() {
        return pszCNPJ;
    }

    public String getDataHoraEmissao() {
        return strDataHoraEmissao;
    }

    public String getNumeroCaixa() {
        return pszNumeroCaixa;
    }

    public String getSignAC() {
        return pszSignAC;
    }

    public String getnNF() {
        return strnNF;
    }

    public String getnSerie() {
        return strnSerie;
    }

    public String getvTotalCfe() {
        return strvTotalCfe;
    }

    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        int iTamanho;

        // valor must be non-null: length() is evaluated before any tag comparison, so a null value
        // throws NullPointerException even for an unknown tag.
        iTamanho = valor.length();

        // CNPJ has only an upper limit of 19, so an empty string is stored.
        if (tag.equals("CNPJ")) {
            if (iTamanho > 19) {
                throw new TelleviaException(-99, "Tag CNPJ com valor invalido");
            }

            setCNPJ(valor);
        } else if (tag.equals("signAC")) {
            // signAC must be 1 to 346 characters; a 347-character value throws and the field keeps
            // its previous value.
            if (iTamanho <= 0 || iTamanho > 346) {
                throw new TelleviaException(-99, "Tag signAC com valor invalido");
            }

            setSignAC(valor);
        } else if (tag.equals("numeroCaixa")) {
            // numeroCaixa takes 1 to 3 characters, so "001" passes and "0001" throws; digits are
            // not checked.
            if (iTamanho <= 0 || iTamanho > 3) {
                throw new TelleviaException(-99, "Tag numeroCaixa com valor invalido");
            }

            setNumeroCaixa(valor);
        } else if (tag.equals("nNF")) {
            // nNF, nSerie, DataHoraEmissao and vTotalCfe are stored with no length or format
            // check.
            setnNF(valor);
        } else if (tag.equals("nSerie")) {
            setnSerie(valor);
        } else if (tag.equals("DataHoraEmissao")) {
            setDataHoraEmissao(valor);
        } else if (tag.equals("vTotalCfe")) {
            setvTotalCfe(valor);
        } else {
            throw new TelleviaException(-99, "Tag nao encontrada em <IDENTIFICACAO_CFE>");
        }

    }

    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {
        String pszValorTag = null;

        if (tag.equals("CNPJ")) {

            pszValorTag = getCNPJ();

        } else if (tag.equals("signAC")) {

            pszValorTag = getSignAC();

        } else if (tag.equals("numeroCaixa")) {

            pszValorTag = getNumeroCaixa();

        } else if (tag.equals("nNF")) {

            pszValorTag = getnNF();

        } else if (tag.equals("nSerie")) {

            pszValorTag = getnSerie();

        } else if (tag.equals("DataHoraEmissao")) {

            pszValorTag = getDataHoraEmissao();

        } else if (tag.equals("vTotalCfe")) {

            pszValorTag = getvTotalCfe();

        } else {

            throw new TelleviaException(-99, "Tag nao encontrada em <IDENTIFICACAO_CFE>");
        }

        // A tag that was never assigned still holds null, so toCharArray throws
        // NullPointerException; each tag must be set before it is read.
        return pszValorTag.toCharArray();
    }

    /**
     * Setters bypass the limits in inserirTag.
     */
    public void setCNPJ(String pszCNPJ) {
        this.pszCNPJ = pszCNPJ;
    }

    public void setDataHoraEmissao(String strDataHoraEmissao) {
        this.strDataHoraEmissao = strDataHoraEmissao;
    }

    public void setNumeroCaixa(String pszNumeroCaixa) {
        this.pszNumeroCaixa = pszNumeroCaixa;
    }

    public void setSignAC(String pszSignAC) {
        this.pszSignAC = pszSignAC;
    }

    public void setnNF(String strnNF) {
        this.strnNF = strnNF;
    }

    public void setnSerie(String strnSerie) {
        this.strnSerie = strnSerie;
    }

    public void setvTotalCfe(String strvTotalCfe) {
        this.strvTotalCfe = strvTotalCfe;
    }

}
