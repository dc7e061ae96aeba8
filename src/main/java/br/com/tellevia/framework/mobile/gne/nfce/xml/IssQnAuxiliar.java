package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Holds the values of the <ISSQN> group as strings, keyed by tag name through pesquisarTag and
 * inserirTag. Every field starts as an empty string, so reading an unset tag gives an empty array
 * rather than failing.
 */
class IssQnAuxiliar extends Tags {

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
        // Tag names are matched exactly and case-sensitively; any other name, including one from a
        // different group, throws instead of returning empty.
        String valor;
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

}
