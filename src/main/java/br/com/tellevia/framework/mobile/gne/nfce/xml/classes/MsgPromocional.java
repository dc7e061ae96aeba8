/*
 * Keeps three text settings for the MSGPROMOCIONAL section, read and written by tag name through
 * the Tags overrides, with each name tied to one getter and one setter.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class MsgPromocional extends Tags {

    /**
     * All three start empty, so a lookup before any insert returns a zero-length array.
     */
    private String imprimir = "";
    private String titulo = "";
    private String qtdlinhas = "";

    /**
     * Names must match exactly, case included, and an unknown name throws.
     */
    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {
        String valor;
        if (tag.equals("Imprimir")) {
            valor = getImprimir();
        } else if (tag.equals("Titulo")) {
            valor = getTitulo();
        } else if (tag.equals("QtdLinhas")) {
            valor = getQtdLinhas();
        } else {
            throw new TelleviaException("Tag não encontrada em <MSGPROMOCIONAL>");
        }
        return valor.toCharArray();
    }

    /**
     * Unlike LeiImposto, this takes any value with no length check, so QtdLinhas is stored as
     * whatever text it is given.
     */
    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("Imprimir")) {
            setImprimir(valor);
        } else if (tag.equals("Titulo")) {
            setTitulo(valor);
        } else if (tag.equals("QtdLinhas")) {
            setQtdLinhas(valor);
        } else {
            throw new TelleviaException("Tag não encontrada em <MSGPROMOCIONAL>");
        }
    }

    public String getQtdLinhas() {
        return this.qtdlinhas;
    }

    public void setQtdLinhas(String linhas) {
        this.qtdlinhas = linhas;
    }

    public String getImprimir() {
        return this.imprimir;
    }

    public void setImprimir(String imprimir) {
        this.imprimir = imprimir;
    }

    public String getTitulo() {
        return this.titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

}
