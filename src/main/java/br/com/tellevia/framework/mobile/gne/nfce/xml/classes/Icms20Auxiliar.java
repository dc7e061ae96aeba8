/*
 * Holds the values of the <ICMS20> group as strings, with typed getters and setters and name-based
 * access through pesquisarTag and inserirTag. Both name methods first try pFCP, vBCFCP and vFCP
 * with early returns, then run one if-else chain over nine names that ends by throwing
 * TelleviaException. The tag name pRedBC is stored in the field pRedBC20, so direct callers use
 * getpRedBC20 while name-based callers pass "pRedBC". All twelve fields start as empty strings.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class Icms20Auxiliar extends Tags {

    String orig;
    String CST;
    String modBC;
    String pRedBC20;
    String vBC;
    String pICMS;
    String vICMS;
    String vICMSDeson;
    String motDesICMS;

    /**
     * The three fields declared further down get "" from their own initializers, so all twelve are
     * non-null after construction, and pesquisarTag on any known name returns at least an empty
     * array.
     */
    public Icms20Auxiliar() {

        this.orig = "";
        this.CST = "";
        this.modBC = "";
        this.pRedBC20 = "";
        this.vBC = "";
        this.pICMS = "";
        this.vICMS = "";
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

    public String getModBC() {
        return modBC;
    }

    public void setModBC(String modBC) {
        this.modBC = modBC;
    }

    /**
     * Backs the tag name pRedBC in both dispatch methods, and the suffix appears only in the Java
     * names. For example, inserirTag("pRedBC", "10.00") followed by getpRedBC20() returns "10.00".
     */
    public String getpRedBC20() {
        return pRedBC20;
    }

    public void setpRedBC20(String pRedBC20) {
        this.pRedBC20 = pRedBC20;
    }

    public String getvBC() {
        return vBC;
    }

    public void setvBC(String vBC) {
        this.vBC = vBC;
    }

    public String getpICMS() {
        return pICMS;
    }

    public void setpICMS(String pICMS) {
        this.pICMS = pICMS;
    }

    public String getvICMS() {
        return vICMS;
    }

    public void setvICMS(String vICMS) {
        this.vICMS = vICMS;
    }

    public String getvICMSDeson() {
        return vICMSDeson;
    }

    public void setvICMSDeson(String vICMSDeson) {
        this.vICMSDeson = vICMSDeson;
    }

    public String getmotDesICMS() {
        return motDesICMS;
    }

    public void setmotDesICMS(String motDesICMS) {
        this.motDesICMS = motDesICMS;
    }

    /**
     * Matching is case-sensitive and an unknown name throws TelleviaException. The returned array is
     * a new copy, so changing it leaves the stored value intact.
     */
    public char[] pesquisarTag(String Tag)
            throws TelleviaException {
        if (Tag.equals("pFCP")) {
            return getpFCP().toCharArray();
        }
        if (Tag.equals("vBCFCP")) {
            return getvBCFCP().toCharArray();
        }
        if (Tag.equals("vFCP")) {
            return getvFCP().toCharArray();
        }
        // Reached only when none of the three early names matched. It is assigned by one branch
        // below, or the final else throws, so the return always has a value. A stored null still
        // throws at toCharArray.
        String tmp;

        if (Tag.equals("orig")) {
            tmp = getorig();
        } else if (Tag.equals("CST")) {
            tmp = getCST();
        } else if (Tag.equals("modBC")) {
            tmp = getModBC();
        } else if (Tag.equals("vBC")) {
            tmp = getvBC();
        } else if (Tag.equals("pICMS")) {
            tmp = getpICMS();
        } else if (Tag.equals("vICMS")) {
            tmp = getvICMS();
        } else if (Tag.equals("pRedBC")) {
            tmp = getpRedBC20();
        } else if (Tag.equals("vICMSDeson")) {
            tmp = getvICMSDeson();
        } else if (Tag.equals("motDesICMS")) {
            tmp = getmotDesICMS();
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS20>");
        }

        return tmp.toCharArray();
    }

    /**
     * Mirrors pesquisarTag name for name, so a value set under "pRedBC" reads back through
     * pesquisarTag("pRedBC"). An unknown name throws TelleviaException and leaves every field
     * unchanged, and valor is stored without any check.
     */
    public void inserirTag(String Tag, String valor)
            throws TelleviaException {
        if (Tag.equals("pFCP")) {
            setpFCP(valor);
            return;
        }
        if (Tag.equals("vBCFCP")) {
            setvBCFCP(valor);
            return;
        }
        if (Tag.equals("vFCP")) {
            setvFCP(valor);
            return;
        }
        if (Tag.equals("orig")) {
            setorig(valor);
        } else if (Tag.equals("CST")) {
            setCST(valor);
        } else if (Tag.equals("modBC")) {
            setModBC(valor);
        } else if (Tag.equals("vBC")) {
            setvBC(valor);
        } else if (Tag.equals("pICMS")) {
            setpICMS(valor);
        } else if (Tag.equals("vICMS")) {
            setvICMS(valor);
        } else if (Tag.equals("pRedBC")) {
            setpRedBC20(valor);
        } else if (Tag.equals("vICMSDeson")) {
            setvICMSDeson(valor);
        } else if (Tag.equals("motDesICMS")) {
            setmotDesICMS(valor);
        } else {
            throw new TelleviaException("Tag não encontrada em <ICMS20>");
        }

    }

    /**
     * These values are reached only through the early-return checks at the top of both dispatch
     * methods, and they start as empty strings like the rest.
     */
    String pFCP = "", vBCFCP = "", vFCP = "";

    public String getpFCP() {
        return pFCP;
    }

    public void setpFCP(String pFCP) {
        this.pFCP = pFCP;
    }

    public String getvBCFCP() {
        return vBCFCP;
    }

    public void setvBCFCP(String vBCFCP) {
        this.vBCFCP = vBCFCP;
    }

    public String getvFCP() {
        return vFCP;
    }

    public void setvFCP(String vFCP) {
        this.vFCP = vFCP;
    }
}
