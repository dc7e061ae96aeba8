/*
 * Holds five issuer values as strings addressed by tag name. inserirTag caps each value by length
 * and stores it through its setter, and pesquisarTag reads it back through its getter as a char
 * array. Tag names are compared exactly and case-sensitively, and any unmatched name throws
 * TelleviaException -99 in both methods.
 */
package br.com.tellevia.framework.mobile.gne.sat.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

class EMIT extends Tags {

    /**
     * All fields start null.
     */
    String pszCNPJ = null;
    String pszIE = null;
    String pszIM = null;
    String pszcRegTribISSQN = null;
    String pszIndRatISSQN = null;

    public EMIT() {

    }

    public String getCNPJ() {
        return pszCNPJ;
    }

    public String getIE() {
        return pszIE;
    }

    public String getIM() {
        return pszIM;
    }

    public String getIndRatISSQN() {
        return pszIndRatISSQN;
    }

    public String getcRegTribISSQN() {
        return pszcRegTribISSQN;
    }

    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        int iTamanho;

        // A null valor throws NullPointerException here, before the tag is looked at.
        iTamanho = valor.length();

        // Only upper limits are checked, so an empty string passes for every tag; CNPJ takes up to
        // 19 characters, so a 20-character value throws.
        if (tag.equals("CNPJ")) {
            if (iTamanho > 19) {
                throw new TelleviaException(-99, "Tag CNPJ com valor invalido");
            }
            setCNPJ(valor);
        } else if (tag.equals("IE")) {
            if (iTamanho > 14) {
                throw new TelleviaException(-99, "Tag IE com valor invalido");
            }
            setIE(valor);
        } else if (tag.equals("IM")) {
            if (iTamanho > 14) {
                throw new TelleviaException(-99, "Tag IM com valor invalido");
            }
            setIM(valor);
        } else if (tag.equals("cRegTribISSQN")) {
            // cRegTribISSQN and indRatISSQN accept at most one character, with the empty string
            // included.
            if (iTamanho > 1) {
                throw new TelleviaException(-99, "Tag cRegTribISSQN com valor invalido");
            }
            setcRegTribISSQN(valor);
        } else if (tag.equals("indRatISSQN")) {
            if (iTamanho > 1) {
                throw new TelleviaException(-99, "Tag indRatISSQN com valor invalido");
            }
            setIndRatISSQN(valor);
        } else {
            throw new TelleviaException(-99, "Tag nao encontrada em <EMIT>");
        }

    }

    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {

        String pszValorTag = null;

        if (tag.equals("CNPJ")) {

            pszValorTag = getCNPJ();

        } else if (tag.equals("IE")) {

            pszValorTag = getIE();

        } else if (tag.equals("IM")) {

            pszValorTag = getIM();

        } else if (tag.equals("cRegTribISSQN")) {

            pszValorTag = getcRegTribISSQN();

        } else if (tag.equals("indRatISSQN")) {

            pszValorTag = getIndRatISSQN();

        } else {

            throw new TelleviaException(-99, "Tag nao encontrada em <EMIT>");
        }

        // There is no null fallback here: querying a tag that was never assigned makes toCharArray
        // throw NullPointerException, so each tag must be set before it is read.
        return pszValorTag.toCharArray();
    }

    /**
     * Setters store values without the length checks in inserirTag.
     */
    public void setCNPJ(String pszCNPJ) {
        this.pszCNPJ = pszCNPJ;
    }

    public void setIE(String pszIE) {
        this.pszIE = pszIE;
    }

    public void setIM(String pszIM) {
        this.pszIM = pszIM;
    }

    public void setIndRatISSQN(String pszIndRatISSQN) {
        this.pszIndRatISSQN = pszIndRatISSQN;
    }

    public void setcRegTribISSQN(String pszcRegTribISSQN) {
        this.pszcRegTribISSQN = pszcRegTribISSQN;
    }
}
