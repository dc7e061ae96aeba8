/*
 * Represents one payment entry: method code cMP, amount vMP and optional administrator code cAdmC.
 * The constructor turns a code or method name into a two-digit code and validates amount and
 * administrator. It leaves cAdmC null when the text is empty. InfCFe.setPagamentoSat creates these
 * and Pgto stores them, reading vMP to keep its running total.
 */
package br.com.tellevia.framework.mobile.sat.elementosCFe;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import java.text.Collator;
import java.util.Locale;

public class MeioDePagamento {

    private String cAdmC;
    private String cMP, vMP;

    /**
     * The code is resolved and both parameters are validated before any field is set, so a
     * rejected payment never yields a half-built object.
     */
    public MeioDePagamento(String codigo, String vMP, String cAdmC) throws TelleviaCheckedException {

        String cMP = definecMP(codigo);

        validaParametros(vMP, cAdmC);

        this.cMP = cMP;
        this.vMP = vMP;

        if (!cAdmC.isEmpty()) {
            this.cAdmC = cAdmC;
        }
    }

    /**
     * Accepts either the two-digit code or the method name. The PRIMARY-strength collator ignores
     * case and accents, so "cartao de credito" maps to "03". Any unrecognized input falls back to
     * "99".
     */
    private String definecMP(String codigo) {
        Collator col = Collator.getInstance(Locale.US);
        col.setStrength(Collator.PRIMARY);

        if (codigo.equals("01") || col.compare(codigo, "Dinheiro") == 0) {
            codigo = "01";
        } else if (codigo.equals("02") || col.compare(codigo, "Cheque") == 0) {
            codigo = "02";
        } else if (codigo.equals("03") || col.compare(codigo, "Cartão de Crédito") == 0) {
            codigo = "03";
        } else if (codigo.equals("04") || col.compare(codigo, "Cartão de Débito") == 0) {
            codigo = "04";
        } else if (codigo.equals("05") || col.compare(codigo, "Crédito Loja") == 0) {
            codigo = "05";
        } else if (codigo.equals("10") || col.compare(codigo, "Vale Alimentação") == 0) {
            codigo = "10";
        } else if (codigo.equals("11") || col.compare(codigo, "Vale Refeição") == 0) {
            codigo = "11";
        } else if (codigo.equals("12") || col.compare(codigo, "Vale Presente") == 0) {
            codigo = "12";
        } else if (codigo.equals("13") || col.compare(codigo, "Vale Combustível") == 0) {
            codigo = "13";
        } else if (codigo.equals("99") || col.compare(codigo, "Outros") == 0) {
            codigo = "99";
        } else {
            codigo = "99";
        }
        return codigo;
    }

    private void validaParametros(String valor, String cAdmC) throws TelleviaCheckedException {
        // Amount needs 1 to 13 integer digits, a dot and exactly two decimals: "10.50" passes,
        // "10.5" and "10,50" fail with -99.
        if (!valor.matches("\\d{1,13}\\.\\d{2}")) {
            throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos ou ponteiro nulo de parâmetro (Valor).");
        }
        // Administrator code is optional, but when given it must be exactly three digits.
        if (!cAdmC.isEmpty() && !cAdmC.matches("\\d{3}")) {
            throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos ou ponteiro nulo de parâmetro (CadmC).");
        }
    }

    public String getcAdmC() {
        return cAdmC;
    }

    public String getcMP() {
        return cMP;
    }

    public String getvMP() {
        return vMP;
    }

    public void setcAdmC(String cAdmC) {
        this.cAdmC = cAdmC;
    }

    public void setcMP(String cMP) {
        this.cMP = cMP;
    }

    public void setvMP(String vMP) {
        this.vMP = vMP;
    }

}
