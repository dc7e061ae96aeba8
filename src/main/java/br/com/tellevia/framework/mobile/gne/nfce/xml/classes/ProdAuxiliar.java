/*
 * Stores eleven string values of a product group and maps each same-named tag onto one field for
 * the pesquisarTag and inserirTag overrides. Both methods first try seven names (CNPJFab,
 * indEscala, cBarra, cBarraTrib, cBenef, cEAN and cEANTrib) and return at once on a match. They
 * then run an if/else chain over NCM, CEST, CFOP and indTot that throws TelleviaException for any
 * other name. The same eleven names appear in both methods, so a value written under a name is
 * read back under it.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Holds the <PROD> group values NCM, CEST, CFOP and indTot as strings, all starting empty, so an
 * unset tag reads back as a zero-length array.
 */
public class ProdAuxiliar extends Tags {

    /**
     * These four fields, and the seven declared further down, are package-private, so code in the
     * same package can set them directly, bypassing inserirTag.
     */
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

    /**
     * Returns a new char array on each call. A null tag throws NullPointerException at the first
     * equals, and a stored null throws at toCharArray.
     */
    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {
        // The seven early checks cover names that are not in the chain below, so their position
        // ahead of the chain does not affect which field is read.
        if (tag.equals("CNPJFab")) {
            return getCNPJFab().toCharArray();
        }
        if (tag.equals("indEscala")) {
            return getIndEscala().toCharArray();
        }
        if (tag.equals("cBarra")) {
            return getcBarra().toCharArray();
        }
        if (tag.equals("cBarraTrib")) {
            return getcBarraTrib().toCharArray();
        }
        if (tag.equals("cBenef")) {
            return getcBenef().toCharArray();
        }
        // equals compares whole strings, so "cEANTrib" never matches this cEAN branch and reaches
        // its own check next.
        if (tag.equals("cEAN")) {
            return getcEAN().toCharArray();
        }
        if (tag.equals("cEANTrib")) {
            return getcEANTrib().toCharArray();
        }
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
        if (tag.equals("CNPJFab")) {
            setCNPJFab(valor);
            return;
        }
        if (tag.equals("indEscala")) {
            setIndEscala(valor);
            return;
        }
        if (tag.equals("cBarra")) {
            setcBarra(valor);
            return;
        }
        if (tag.equals("cBarraTrib")) {
            setcBarraTrib(valor);
            return;
        }
        if (tag.equals("cBenef")) {
            setcBenef(valor);
            return;
        }
        if (tag.equals("cEAN")) {
            setcEAN(valor);
            return;
        }
        if (tag.equals("cEANTrib")) {
            setcEANTrib(valor);
            return;
        }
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

    /**
     * Although these appear after the methods, they are initialised when the object is built, like
     * the fields above, so each reads back as empty until it is set.
     */
    String CNPJFab = "", indEscala = "", cBarra = "", cBarraTrib = "", cBenef = "", cEAN = "",
            cEANTrib = "";

    public String getCNPJFab() {
        return CNPJFab;
    }

    public void setCNPJFab(String CNPJFab) {
        this.CNPJFab = CNPJFab;
    }

    public String getIndEscala() {
        return indEscala;
    }

    public void setIndEscala(String indEscala) {
        this.indEscala = indEscala;
    }

    public String getcBarra() {
        return cBarra;
    }

    public void setcBarra(String cBarra) {
        this.cBarra = cBarra;
    }

    public String getcBarraTrib() {
        return cBarraTrib;
    }

    public void setcBarraTrib(String cBarraTrib) {
        this.cBarraTrib = cBarraTrib;
    }

    public String getcBenef() {
        return cBenef;
    }

    public void setcBenef(String cBenef) {
        this.cBenef = cBenef;
    }

    public String getcEAN() {
        return cEAN;
    }

    public void setcEAN(String cEAN) {
        this.cEAN = cEAN;
    }

    public String getcEANTrib() {
        return cEANTrib;
    }

    public void setcEANTrib(String cEANTrib) {
        this.cEANTrib = cEANTrib;
    }
}
