/*
 * Carries one percentage discount rule for a company: its code, the related branches as a single
 * string plus a separate branch count, a description, an active flag, the percentage and a
 * typed-in flag. Values come in through the only constructor and change only through plain setters
 * or direct field access from this package.
 */
package br.com.lorsavan.tabvarejo.dm;

/**
 *
 * Classe/Objeto Desconto, com desconto por %
 */
public class Desconto {

    /**
     * These fields have package access, so other classes in this package can read or write them
     * without the accessors.
     */
    int codigo;
    int codempresa;
    String filiaisRelacionadas;
    /**
     * This count is kept apart from the branch string, and nothing here keeps the count in step
     * with it.
     */
    int numeroFiliais;
    String descricao;
    /**
     * These initial values are always overwritten, since the only constructor assigns every field.
     */
    boolean ativo=false;
    double percentualdesconto=0;
    boolean digitado = false;

    public Desconto(int codigo, int codempresa, String filiaisRelacionadas, int numeroFiliais, String descricao,
                    boolean ativo, double percentualdesconto, boolean digitado) {
        this.codigo = codigo;
        this.codempresa = codempresa;
        this.filiaisRelacionadas = filiaisRelacionadas;
        this.numeroFiliais = numeroFiliais;
        this.descricao = descricao;
        this.ativo = ativo;
        this.percentualdesconto = percentualdesconto;
        this.digitado = digitado;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public int getCodempresa() {
        return codempresa;
    }

    public void setCodempresa(int codempresa) {
        this.codempresa = codempresa;
    }

    public String getFiliaisRelacionadas() {
        return filiaisRelacionadas;
    }

    public void setFiliaisRelacionadas(String filiaisRelacionadas) {
        this.filiaisRelacionadas = filiaisRelacionadas;
    }

    public int getNumeroFiliais() {
        return numeroFiliais;
    }

    public void setNumeroFiliais(int numeroFiliais) {
        this.numeroFiliais = numeroFiliais;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public double getPercentualdesconto() {
        return percentualdesconto;
    }

    public void setPercentualdesconto(double percentualdesconto) {
        this.percentualdesconto = percentualdesconto;
    }

    public boolean isDigitado() {
        return digitado;
    }

    public void setDigitado(boolean digitado) {
        this.digitado = digitado;
    }
}
