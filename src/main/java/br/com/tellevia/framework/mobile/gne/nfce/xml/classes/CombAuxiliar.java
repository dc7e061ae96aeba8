/*
 * Keeps cProdANP, CODIF, qTemp and UFCons of a <COMB> group as strings and lets callers read or
 * write each one by its tag name through pesquisarTag and inserirTag. Both methods dispatch with
 * exact String.equals comparisons to the matching accessor and throw a TelleviaException naming the
 * group for any other name.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Classe usada para criar o XML.
 */
public class CombAuxiliar extends Tags {
    /**
     * Fields default to the empty string, so reading a tag that was never set returns an empty
     * array instead of throwing.
     */
    String cProdANP = "";
    String CODIF = "";
    String qTemp = "";
    String UFCons = "";

    public String getcProdANP() {
        return cProdANP;
    }

    public void setcProdANP(String cProdANP) {
        this.cProdANP = cProdANP;
    }

    public String getCODIF() {
        return CODIF;
    }

    public void setCODIF(String cODIF) {
        CODIF = cODIF;
    }

    public String getqTemp() {
        return qTemp;
    }

    public void setqTemp(String qTemp) {
        this.qTemp = qTemp;
    }

    public String getUFCons() {
        return UFCons;
    }

    public void setUFCons(String uFCons) {
        UFCons = uFCons;
    }

    public char[] pesquisarTag(String tag) throws TelleviaException {
        if (tag.equals("descANP")) {
            return getDescANP().toCharArray();
        }
        if (tag.equals("pGLP")) {
            return getpGLP().toCharArray();
        }
        if (tag.equals("pGNi")) {
            return getpGNi().toCharArray();
        }
        if (tag.equals("pGNn")) {
            return getpGNn().toCharArray();
        }
        if (tag.equals("vPart")) {
            return getvPart().toCharArray();
        }
        String valor;
        if (tag.equals("cProdANP")) {
            valor = getcProdANP();
        } else if (tag.equals("CODIF")) {
            valor = getCODIF();
        } else
        if (tag.equals("qTemp")) {
            valor = getqTemp();
        } else
        if (tag.equals("UFCons")) {
            valor = getUFCons();
        } else throw new TelleviaException("Tag não encontrada em <COMB>");
        return valor.toCharArray();
    }

    /**
     * A null valor is stored as is, and a later pesquisarTag for that tag then fails with
     * NullPointerException at toCharArray.
     */
    public void inserirTag(String tag, String valor) throws TelleviaException {
        if (tag.equals("descANP")) {
            setDescANP(valor);
            return;
        }
        if (tag.equals("pGLP")) {
            setpGLP(valor);
            return;
        }
        if (tag.equals("pGNi")) {
            setpGNi(valor);
            return;
        }
        if (tag.equals("pGNn")) {
            setpGNn(valor);
            return;
        }
        if (tag.equals("vPart")) {
            setvPart(valor);
            return;
        }
        if (tag.equals("cProdANP")) {
            setcProdANP(valor);
        } else if (tag.equals("CODIF")) {
            setCODIF(valor);
        } else
        if (tag.equals("qTemp")) {
            setqTemp(valor);
        } else
        if (tag.equals("UFCons")) {
            setUFCons(valor);
        } else throw new TelleviaException("Tag não encontrada em <COMB>");
    }

    String descANP = "", pGLP = "", pGNi = "", pGNn = "", vPart = "";

    public String getDescANP() {
        return descANP;
    }

    public void setDescANP(String descANP) {
        this.descANP = descANP;
    }

    public String getpGLP() {
        return pGLP;
    }

    public void setpGLP(String pGLP) {
        this.pGLP = pGLP;
    }

    public String getpGNi() {
        return pGNi;
    }

    public void setpGNi(String pGNi) {
        this.pGNi = pGNi;
    }

    public String getpGNn() {
        return pGNn;
    }

    public void setpGNn(String pGNn) {
        this.pGNn = pGNn;
    }

    public String getvPart() {
        return vPart;
    }

    public void setvPart(String vPart) {
        this.vPart = vPart;
    }
}
