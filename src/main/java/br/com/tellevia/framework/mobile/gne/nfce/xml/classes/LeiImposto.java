/*
 * Keeps four text settings for the LEIDOIMPOSTO section and reads or writes them by tag name
 * through the two Tags overrides. inserirTag sends a name to its setter only after a length check,
 * and pesquisarTag sends a name to its getter and returns the value's characters.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class LeiImposto extends Tags {

    /**
     * Each field starts as the empty string, so reading a tag that was never set returns an empty
     * array instead of failing.
     */
    private String habilitar = "";
    private String colunasArq = "";
    private String localArq = "";
    private String sepadorArq = "";

    /**
     * Names must match exactly, case included. Any other name throws, and a null tag fails on the
     * equals call.
     */
    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {
        String valor;
        if (tag.equals("Habilitar")) {
            valor = getHabilitar();
        } else if (tag.equals("ColunasArquivo")) {
            valor = getColunasArq();
        } else if (tag.equals("LocalArquivoNCM")) {
            valor = getLocalArq();
        } else if (tag.equals("SeparadorArquivo")) {
            valor = getSepadorArq();
        } else {
            throw new TelleviaException("Tag não encontrada em <LEIDOIMPOSTO>");
        }
        return valor.toCharArray();
    }

    public String getHabilitar() {
        return this.habilitar;
    }

    public void setHabilitar(String habilitar) {
        this.habilitar = habilitar;
    }

    public String getColunasArq() {
        return this.colunasArq;
    }

    public void setColunasArq(String colunasArq) {
        this.colunasArq = colunasArq;
    }

    public String getLocalArq() {
        return this.localArq;
    }

    public void setLocalArq(String localArq) {
        this.localArq = localArq;
    }

    public String getSepadorArq() {
        return this.sepadorArq;
    }

    public void setSepadorArq(String sepadorArq) {
        this.sepadorArq = sepadorArq;
    }

    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        // A matching name whose value breaks its length rule is not stored and falls to the final
        // branch. For example, "Habilitar" with "SS" (length 2) throws, and the message names
        // both.
        if (tag.equals("Habilitar") && valor.length() == 1) {
            setHabilitar(valor);
        } else if (tag.equals("ColunasArquivo") && valor.length() <= 11) {
            setColunasArq(valor);
        } else if (tag.equals("LocalArquivoNCM") && valor.length() <= 300) {
            setLocalArq(valor);
        } else if (tag.equals("SeparadorArquivo") && valor.length() == 1) {
            setSepadorArq(valor);
        } else {
            throw new TelleviaException("Tag não encontrada em <LEIDOIMPOSTO> ou valor inserido é inválido. InserirTag["
                    + tag + "," + valor + "]");
        }
    }

}
