/*
 * Keeps six string values (nLote, qLote, dFab, dVal, vPMC and cProdANVISA) and maps each tag of
 * the same name onto one of them for the pesquisarTag and inserirTag overrides. In both methods,
 * cProdANVISA is handled by a separate early check before the if/else chain over the other five
 * names. That chain ends in a TelleviaException for any other name.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Holds the <MED> group values as strings. Every field starts empty, so an unset tag is read back
 * as a zero-length array.
 */
public class MedAuxiliar extends Tags {

    String nLote = "";
    String qLote = "";
    String dFab = "";
    String dVal = "";
    String vPMC = "";

    public String getnLote() {
        return nLote;
    }

    public void setnLote(String nLote) {
        this.nLote = nLote;
    }

    public String getqLote() {
        return qLote;
    }

    public void setqLote(String qLote) {
        this.qLote = qLote;
    }

    public String getdFab() {
        return dFab;
    }

    public void setdFab(String dFab) {
        this.dFab = dFab;
    }

    public String getdVal() {
        return dVal;
    }

    public void setdVal(String dVal) {
        this.dVal = dVal;
    }

    public String getvPMC() {
        return vPMC;
    }

    public void setvPMC(String vPMC) {
        this.vPMC = vPMC;
    }

    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {
        if (tag.equals("cProdANVISA")) {
            return getcProdANVISA().toCharArray();
        }
        // Matching is exact and case-sensitive; an unknown tag name throws rather than yielding an
        // empty value.
        String valor;
        if (tag.equals("nLote")) {
            valor = getnLote();
        } else if (tag.equals("qLote")) {
            valor = getqLote();
        } else if (tag.equals("dFab")) {
            valor = getdFab();
        } else if (tag.equals("dVal")) {
            valor = getdVal();
        } else if (tag.equals("vPMC")) {
            valor = getvPMC();
        } else {
            throw new TelleviaException("Tag não encontrada em <MED>");
        }
        return valor.toCharArray();
    }

    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("cProdANVISA")) {
            setcProdANVISA(valor);
            return;
        }
        if (tag.equals("nLote")) {
            setnLote(valor);
        } else if (tag.equals("qLote")) {
            setqLote(valor);
        } else if (tag.equals("dFab")) {
            setdFab(valor);
        } else if (tag.equals("dVal")) {
            setdVal(valor);
        } else if (tag.equals("vPMC")) {
            setvPMC(valor);
        } else {
            throw new TelleviaException("Tag não encontrada em <MED>");
        }
    }

    /**
     * Declared after the methods but still initialised to empty when the object is built, so
     * pesquisarTag("cProdANVISA") on a new object returns a zero-length array.
     */
    String cProdANVISA = "";

    public String getcProdANVISA() {
        return cProdANVISA;
    }

    public void setcProdANVISA(String cProdANVISA) {
        this.cProdANVISA = cProdANVISA;
    }
}
