/*
 * Stores the fields of an ISSQN tax group as strings and exposes them by tag name through the two
 * overrides of Tags: pesquisarTag for reads and inserirTag for writes. Both methods first check
 * eleven names that return at once, then fall into an if/else chain over six more names that ends
 * in a TelleviaException, so the class answers to seventeen tag names in all. Each name maps to
 * exactly one field through its getter or setter. The two methods accept the same seventeen names,
 * so a value written with inserirTag under a name is read back by pesquisarTag under that same
 * name.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Holds the values of the <ISSQN> group as strings, keyed by tag name through pesquisarTag and
 * inserirTag. Every field starts as an empty string, so reading an unset tag gives an empty array
 * rather than failing.
 */
public class IssQnAuxiliar extends Tags {

    /**
     * The six fields from here to cSitTrib are package-private, so code in the same package can
     * assign them directly, including null, without going through inserirTag or its name matching.
     */
    String vBC = "";
    String vAliq = "";
    String vISSQN = "";
    String cMunFG = "";
    String cListServ = "";
    String cSitTrib = "";

    public String getvBC() {
        return vBC;
    }

    public void setvBC(String vBC) {
        this.vBC = vBC;
    }

    public String getvAliq() {
        return vAliq;
    }

    public void setvAliq(String vAliq) {
        this.vAliq = vAliq;
    }

    public String getvISSQN() {
        return vISSQN;
    }

    public void setvISSQN(String vISSQN) {
        this.vISSQN = vISSQN;
    }

    public String getcMunFG() {
        return cMunFG;
    }

    public void setcMunFG(String cMunFG) {
        this.cMunFG = cMunFG;
    }

    public String getcListServ() {
        return cListServ;
    }

    public void setcListServ(String cListServ) {
        this.cListServ = cListServ;
    }

    public String getcSitTrib() {
        return cSitTrib;
    }

    public void setcSitTrib(String cSitTrib) {
        this.cSitTrib = cSitTrib;
    }

    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {
        // These eleven checks return as soon as one matches. None of their names also appears in
        // the chain below, so which part a name sits in does not change the result.
        if (tag.equals("indISS")) {
            return getIndISS().toCharArray();
        }
        if (tag.equals("indIncentivo")) {
            return getIndIncentivo().toCharArray();
        }
        if (tag.equals("cMun")) {
            return getcMun().toCharArray();
        }
        if (tag.equals("cPais")) {
            return getcPais().toCharArray();
        }
        if (tag.equals("cServico")) {
            return getcServico().toCharArray();
        }
        if (tag.equals("nProcesso")) {
            return getnProcesso().toCharArray();
        }
        if (tag.equals("vDeducao")) {
            return getvDeducao().toCharArray();
        }
        if (tag.equals("vDescCond")) {
            return getvDescCond().toCharArray();
        }
        if (tag.equals("vDescIncond")) {
            return getvDescIncond().toCharArray();
        }
        // For example, after inserirTag("vISSRet", "1.50") this branch returns the four chars '1',
        // '.', '5', '0'.
        if (tag.equals("vISSRet")) {
            return getvISSRet().toCharArray();
        }
        if (tag.equals("vOutro")) {
            return getvOutro().toCharArray();
        }
        // Tag names are matched exactly and case-sensitively; any other name, including one from a
        // different group, throws instead of returning empty.
        String valor;
        // Reached only for names outside the eleven above. valor is assigned in every branch that
        // does not throw, which the compiler requires before the final return.
        if (tag.equals("vBC")) {
            valor = getvBC();
        } else if (tag.equals("vAliq")) {
            valor = getvAliq();
        } else if (tag.equals("vISSQN")) {
            valor = getvISSQN();
        } else if (tag.equals("cMunFG")) {
            valor = getcMunFG();
        } else if (tag.equals("cListServ")) {
            valor = getcListServ();
        } else if (tag.equals("cSitTrib")) {
            valor = getcSitTrib();
        } else {
            throw new TelleviaException("Tag não encontrada em <ISSQN>");
        }
        // A value set to null through a setter or inserirTag makes this line throw
        // NullPointerException.
        return valor.toCharArray();
    }

    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        // Each early match must return; otherwise control would fall into the chain below and
        // reach the else that throws for these eleven names.
        if (tag.equals("indISS")) {
            setIndISS(valor);
            return;
        }
        if (tag.equals("indIncentivo")) {
            setIndIncentivo(valor);
            return;
        }
        if (tag.equals("cMun")) {
            setcMun(valor);
            return;
        }
        if (tag.equals("cPais")) {
            setcPais(valor);
            return;
        }
        if (tag.equals("cServico")) {
            setcServico(valor);
            return;
        }
        if (tag.equals("nProcesso")) {
            setnProcesso(valor);
            return;
        }
        if (tag.equals("vDeducao")) {
            setvDeducao(valor);
            return;
        }
        if (tag.equals("vDescCond")) {
            setvDescCond(valor);
            return;
        }
        if (tag.equals("vDescIncond")) {
            setvDescIncond(valor);
            return;
        }
        if (tag.equals("vISSRet")) {
            setvISSRet(valor);
            return;
        }
        if (tag.equals("vOutro")) {
            setvOutro(valor);
            return;
        }
        // The final else throws before any setter runs, so a failed insert leaves the object
        // exactly as it was.
        if (tag.equals("vBC")) {
            setvBC(valor);
        } else if (tag.equals("vAliq")) {
            setvAliq(valor);
        } else if (tag.equals("vISSQN")) {
            setvISSQN(valor);
        } else if (tag.equals("cMunFG")) {
            setcMunFG(valor);
        } else if (tag.equals("cListServ")) {
            setcListServ(valor);
        } else if (tag.equals("cSitTrib")) {
            setcSitTrib(valor);
        } else {
            throw new TelleviaException("Tag não encontrada em <ISSQN>");
        }
    }

    /**
     * These eleven fields are the ones served by the early-return checks in both tag methods.
     * Although they are declared after the methods, they are still initialised when the object is
     * built, like the fields above.
     */
    String indISS = "", indIncentivo = "", cMun = "", cPais = "", cServico = "", nProcesso = "",
            vDeducao = "", vDescCond = "", vDescIncond = "", vISSRet = "", vOutro = "";

    public String getIndISS() {
        return indISS;
    }

    public void setIndISS(String indISS) {
        this.indISS = indISS;
    }

    public String getIndIncentivo() {
        return indIncentivo;
    }

    public void setIndIncentivo(String indIncentivo) {
        this.indIncentivo = indIncentivo;
    }

    public String getcMun() {
        return cMun;
    }

    public void setcMun(String cMun) {
        this.cMun = cMun;
    }

    public String getcPais() {
        return cPais;
    }

    public void setcPais(String cPais) {
        this.cPais = cPais;
    }

    public String getcServico() {
        return cServico;
    }

    public void setcServico(String cServico) {
        this.cServico = cServico;
    }

    public String getnProcesso() {
        return nProcesso;
    }

    public void setnProcesso(String nProcesso) {
        this.nProcesso = nProcesso;
    }

    public String getvDeducao() {
        return vDeducao;
    }

    public void setvDeducao(String vDeducao) {
        this.vDeducao = vDeducao;
    }

    public String getvDescCond() {
        return vDescCond;
    }

    public void setvDescCond(String vDescCond) {
        this.vDescCond = vDescCond;
    }

    public String getvDescIncond() {
        return vDescIncond;
    }

    public void setvDescIncond(String vDescIncond) {
        this.vDescIncond = vDescIncond;
    }

    public String getvISSRet() {
        return vISSRet;
    }

    public void setvISSRet(String vISSRet) {
        this.vISSRet = vISSRet;
    }

    public String getvOutro() {
        return vOutro;
    }

    public void setvOutro(String vOutro) {
        this.vOutro = vOutro;
    }
}
