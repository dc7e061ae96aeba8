/*
 * Holds the single cNatOp value, accepting it through inserirTag when it is at most two characters
 * and returning it as a char array through pesquisarTag; any other tag name throws
 * TelleviaException -99.
 */
package br.com.tellevia.framework.mobile.gne.sat.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

class ISSQN extends Tags {

    /**
     * Starting as an empty string rather than null lets pesquisarTag return an empty array before
     * any value is set.
     */
    String pszcNatOp = "";

    public ISSQN() {
    }

    public String getcNatOp() {
        return pszcNatOp;
    }

    @Override
    public void inserirTag(String tag, String valor) throws TelleviaException {
        int iTamanho;

        iTamanho = valor.length();

        if (tag.equals("cNatOp")) {
            if (iTamanho > 2) {
                throw new TelleviaException(-99, "Tag cNatOp com valor invalido");
            }

            setcNatOp(valor);
        } else {
            throw new TelleviaException(-99, "Tag nao encontrada em <IMPOSTO\\ISSQN>");
        }
    }

    @Override
    public char[] pesquisarTag(String tag) throws TelleviaException {

        if (tag.equals("cNatOp")) {
            return getcNatOp().toCharArray();
        } else {
            throw new TelleviaException(-99, "Tag nao encontrada em <IMPOSTO\\ISSQN>");
        }
    }

    public void setcNatOp(String pszcNatOp) {
        this.pszcNatOp = pszcNatOp;
    }
}
