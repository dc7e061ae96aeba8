/*
 * Holds eleven configuration values as strings, each reachable by a tag name through inserirTag
 * and pesquisarTag, which dispatch by exact, case-sensitive string comparison to the typed setters
 * and getters below. inserirTag checks length limits (and, for Concentrador, the exact value)
 * before storing, and pesquisarTag reads back whatever is stored and hands it out as a char array.
 * Every field starts null, and the public setters store values unchecked, so values can reach the
 * fields without passing the inserirTag limits.
 */
package br.com.tellevia.framework.mobile.gne.sat.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

class CONFIGURACAO extends Tags {

    /**
     * Each field stays null until its setter or inserirTag assigns it, and pesquisarTag reports a
     * null field as an empty array rather than failing.
     */
    String pszMarcaSAT = null;
    String pszNumeroSessao = null;
    String pszCodigoDeAtivacao = null;
    String pszChaveConsulta = null;
    String pszCPF = null;
    String pszEnviarXML = null;
    String pszCopiaSeguranca = null;
    String pszLocalArquivos = null;
    String pszConcentrador = null;
    String pszVersaoDadosEnt = null;
    String pszImpressora = null;

    public CONFIGURACAO() {
    }

    public String getCPF() {
        return pszCPF;
    }

    public String getChaveConsulta() {
        return pszChaveConsulta;
    }

    public String getCodigoDeAtivacao() {
        return pszCodigoDeAtivacao;
    }

    public String getConcentrador() {
        return pszConcentrador;
    }

    public String getCopiaSeguranca() {
        return pszCopiaSeguranca;
    }

    public String getEnviarXML() {
        return pszEnviarXML;
    }

    public String getImpressora() {
        return pszImpressora;
    }

    public String getLocalArquivos() {
        return pszLocalArquivos;
    }

    public String getMarcaSAT() {
        return pszMarcaSAT;
    }

    public String getNumeroSessao() {
        return pszNumeroSessao;
    }

    public String getVersaoDadosEnt() {
        return pszVersaoDadosEnt;
    }

    /**
     * Validates a value by character length, not by content, and stores it under the matching tag.
     * A null valor throws NullPointerException before any tag is checked, and an unknown tag
     * throws TelleviaException -99 without changing state.
     */
    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        // Length is counted in UTF-16 code units by String.length, so a character outside the
        // Basic Multilingual Plane counts as two toward each limit.
        int iTamanho;

        iTamanho = valor.length();

        // Only the activation code has a lower bound above one: 8 to 32 inclusive, so a
        // 7-character value throws and a 32-character value is stored.
        if (tag.equals("codigoDeAtivacao")) {
            if (iTamanho < 8 || iTamanho > 32) {
                throw new TelleviaException(-99, "Valor tag codigoDeAtivacao esta invalido");
            }

            setCodigoDeAtivacao(valor);
        } else if (tag.equals("marcaSAT")) {
            // marcaSAT accepts any length, including an empty string.
            setMarcaSAT(valor);
        } else if (tag.equals("numeroSessao")) {
            // Limits written as <= 0 || > n reject the empty string and anything over n; here a
            // 32-character session number passes and a 33-character one throws.
            if (iTamanho <= 0 || iTamanho > 32) {
                throw new TelleviaException(-99, "Valor tag numeroSessao esta invalido");
            }

            setNumeroSessao(valor);
        } else if (tag.equals("chaveConsulta")) {
            if (iTamanho <= 0 || iTamanho > 48) {
                throw new TelleviaException(-99, "Valor tag chaveConsulta esta invalido");
            }

            setChaveConsulta(valor);
        } else if (tag.equals("CPF")) {
            if (iTamanho <= 0 || iTamanho > 15) {
                throw new TelleviaException(-99, "Valor tag CPF esta invalido");
            }

            setCPF(valor);
        } else if (tag.equals("EnviarXML")) {
            // EnviarXML and CopiaSeguranca allow one or two characters, and their content is not
            // checked, so any two-character value passes.
            if (iTamanho <= 0 || iTamanho > 2) {
                throw new TelleviaException(-99, "Valor tag EnviarXML esta invalido");
            }

            setEnviarXML(valor);
        } else if (tag.equals("CopiaSeguranca")) {
            if (iTamanho <= 0 || iTamanho > 2) {
                throw new TelleviaException(-99, "Valor tag CopiaSeguranca esta invalido");
            }

            setCopiaSeguranca(valor);
        } else if (tag.equals("LocalArquivos")) {
            // LocalArquivos, like marcaSAT, is stored with no length limit.
            setLocalArquivos(valor);
        } else if (tag.equals("Concentrador")) {
            // Concentrador is the only tag checked by content: anything other than exactly "0",
            // "1" or "2" is replaced with "0" instead of throwing, so "3", "" or " 1" all end up
            // stored as "0".
            if (valor.equals("0") || valor.equals("1") || valor.equals("2")) {
                setConcentrador(valor);
            } else {
                setConcentrador("0");
            }
        } else if (tag.equals("VersaoDadosEnt")) {
            if (iTamanho <= 0 || iTamanho > 6) {
                throw new TelleviaException(-99, "Valor tag VersaoDadosEnt esta invalido");
            }

            setVersaoDadosEnt(valor);
        } else if (tag.equals("Impressora")) {
            if (iTamanho <= 0 || iTamanho > 12) {
                throw new TelleviaException(-99, "Valor tag Impressora esta invalido");
            }

            setImpressora(valor);
        } else {
            throw new TelleviaException(-99, "Tag nao encontrada em <CONFIGURACAO>");
        }
    }

    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {

        String pszValorTag = null;

        // Recognises exactly the tag names inserirTag does, so any name accepted on insert can
        // also be queried.
        if (tag.equals("codigoDeAtivacao")) {
            pszValorTag = getCodigoDeAtivacao();
        } else if (tag.equals("marcaSAT")) {
            pszValorTag = getMarcaSAT();
        } else if (tag.equals("numeroSessao")) {
            pszValorTag = getNumeroSessao();
        } else if (tag.equals("chaveConsulta")) {
            pszValorTag = getChaveConsulta();
        } else if (tag.equals("CPF")) {
            pszValorTag = getCPF();
        } else if (tag.equals("EnviarXML")) {
            pszValorTag = getEnviarXML();
        } else if (tag.equals("CopiaSeguranca")) {
            pszValorTag = getCopiaSeguranca();
        } else if (tag.equals("LocalArquivos")) {
            pszValorTag = getLocalArquivos();
        } else if (tag.equals("Concentrador")) {
            pszValorTag = getConcentrador();
        } else if (tag.equals("VersaoDadosEnt")) {
            pszValorTag = getVersaoDadosEnt();
        } else if (tag.equals("Impressora")) {
            pszValorTag = getImpressora();
        } else {
            throw new TelleviaException(-99, "Tag nao encontrada em <CONFIGURACAO>");
        }

        // A never-set or null-set field comes back as an empty char array, so callers cannot tell
        // an unset value from an empty one.
        if (pszValorTag == null) {
            pszValorTag = "";
        }

        return pszValorTag.toCharArray();
    }

    /**
     * The setters skip every inserirTag check, so a value stored here, even null or over-long, is
     * returned by pesquisarTag unchanged.
     */
    public void setCPF(String pszCPF) {
        this.pszCPF = pszCPF;
    }

    public void setChaveConsulta(String pszChaveConsulta) {
        this.pszChaveConsulta = pszChaveConsulta;
    }

    public void setCodigoDeAtivacao(String pszCodigoDeAtivacao) {
        this.pszCodigoDeAtivacao = pszCodigoDeAtivacao;
    }

    public void setConcentrador(String pszConcentrador) {
        this.pszConcentrador = pszConcentrador;
    }

    public void setCopiaSeguranca(String pszCopiaSeguranca) {
        this.pszCopiaSeguranca = pszCopiaSeguranca;
    }

    public void setEnviarXML(String pszEnviarXML) {
        this.pszEnviarXML = pszEnviarXML;
    }

    public void setImpressora(String pszImpressora) {
        this.pszImpressora = pszImpressora;
    }

    public void setLocalArquivos(String pszLocalArquivos) {
        this.pszLocalArquivos = pszLocalArquivos;
    }

    public void setMarcaSAT(String pszMarcaSAT) {
        this.pszMarcaSAT = pszMarcaSAT;
    }

    public void setNumeroSessao(String pszNumeroSessao) {
        this.pszNumeroSessao = pszNumeroSessao;
    }

    public void setVersaoDadosEnt(String pszVersaoDadosEnt) {
        this.pszVersaoDadosEnt = pszVersaoDadosEnt;
    }
}
