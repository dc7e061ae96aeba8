/*
 * Holds the four values of the <ICMS40> group as strings, reachable through getters and setters or
 * by tag name through pesquisarTag and inserirTag. Each of those two methods runs one if-else
 * chain over the same four names. Fields start empty, so reading a name that was never set returns
 * an empty array.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class Icms40Auxiliar extends Tags {

    String orig;
    String CST;
    String vICMSDeson;
    String motDesICMS;

    public Icms40Auxiliar() {

        this.orig = "";
        this.CST = "";
        this.vICMSDeson = "";
        this.motDesICMS = "";
    }

    public String getorig() {
        return orig;
    }

    public void setorig(String orig) {
        this.orig = orig;
    }

    public String getCST() {
        return CST;
    }

    public void setCST(String CST) {
        this.CST = CST;
    }

    public String getvICMSDeson() {
        return vICMSDeson;
    }

    public void setvICMSDeson(String vICMSDeson) {
        this.vICMSDeson = vICMSDeson;
    }

    /**
     * The getter and setter are spelled with a capital M, getMotDesICMS and setMotDesICMS, while
     * the tag name passed to the dispatch methods is motDesICMS.
     */
    public String getMotDesICMS() {
        return motDesICMS;
    }

    public void setMotDesICMS(String motDesICMS) {
        this.motDesICMS = motDesICMS;
    }

    /**
     * Unknown or differently cased names throw TelleviaException.
     */
    public char[] pesquisarTag(String Tag)
            throws TelleviaException {
        // Assigned by one branch below, or the else throws first.
        String tmp;

        if (Tag.equals("orig")) {
            tmp = getorig();
        } else if (Tag.equals("CST")) {
            tmp = getCST();
        } else if (Tag.equals("vICMSDeson")) {
            tmp = getvICMSDeson();
        } else if (Tag.equals("motDesICMS")) {
            tmp = getMotDesICMS();
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS40>");
        }

        return tmp.toCharArray();
    }

    /**
     * Accepts the same four names as pesquisarTag, matched case-sensitively. valor is stored as
     * given, and an unknown name throws TelleviaException without changing any field.
     */
    public void inserirTag(String Tag, String valor)
            throws TelleviaException {
        if (Tag.equals("orig")) {
            setorig(valor);
        } else if (Tag.equals("CST")) {
            setCST(valor);
        } else if (Tag.equals("vICMSDeson")) {
            setvICMSDeson(valor);
        } else if (Tag.equals("motDesICMS")) {
            setMotDesICMS(valor);
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS40>");
        }
    }
}
