/*
 * Holds one modifier entry for a product together with data about its group: group code,
 * classification, order, printer code and description, then the modifier's own codes, price, stock
 * flag, active flag and quantity bounds. Values enter through either constructor and are read back
 * only through getters; no method in the class changes them afterwards.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class ModificadorJ {
    private int codGrupo;
    private String classificacaoGrupo = "";
    private int ordemGrupo;
    private int codImpressoraGrupo;
    private String descricaoGrupo = "";
    private int ordemModificador;
    private int codigo;
    private int codEmpresa;
    private int codfilial;
    private int codproduto;
    private int codmodificador;
    private String classificacao = "";
    private double preco;
    private boolean baixaestoque = false;
    private boolean ativo = true;
    private String descricaoModificador = "";
    /**
     * Both bounds start at 0 and keep that value unless the full constructor sets them.
     */
    private double qtdMinima = 0;
    private double qtdMaxima = 0;

    /**
     * Leaves the int and double fields at 0, every String empty, baixaestoque false and ativo
     * true, so readers of an unfilled instance get empty text rather than null.
     */
    public ModificadorJ(){

    }

    /**
     * Assigns every field straight from its argument with no checks, so a null String here
     * replaces the empty default and its getter then returns null; nothing ties qtdMinima to
     * qtdMaxima.
     */
    public ModificadorJ(int codGrupo, String classificacaoGrupo, int ordemGrupo, int codImpressoraGrupo, String descricaoGrupo, int ordemModificador, int codigo, int codEmpresa, int codfilial, int codproduto, int codmodificador, String classificacao, double preco, boolean baixaestoque, boolean ativo, String descricaoModificador, double qtdMinima, double qtdMaxima) {
        this.codGrupo = codGrupo;
        this.classificacaoGrupo = classificacaoGrupo;
        this.ordemGrupo = ordemGrupo;
        this.codImpressoraGrupo = codImpressoraGrupo;
        this.descricaoGrupo = descricaoGrupo;
        this.ordemModificador = ordemModificador;
        this.codigo = codigo;
        this.codEmpresa = codEmpresa;
        this.codfilial = codfilial;
        this.codproduto = codproduto;
        this.codmodificador = codmodificador;
        this.classificacao = classificacao;
        this.preco = preco;
        this.baixaestoque = baixaestoque;
        this.ativo = ativo;
        this.descricaoModificador = descricaoModificador;
        this.qtdMinima = qtdMinima;
        this.qtdMaxima = qtdMaxima;
    }

    public int getCodGrupo() {
        return codGrupo;
    }

    public String getClassificacaoGrupo() {
        return classificacaoGrupo;
    }

    public int getCodImpressoraGrupo() {
        return codImpressoraGrupo;
    }

    public int getOrdemGrupo() {
        return ordemGrupo;
    }

    public String getDescricaoGrupo() {
        return descricaoGrupo;
    }

    public int getOrdemModificador() {
        return ordemModificador;
    }

    public int getCodigo() {
        return codigo;
    }

    public int getCodEmpresa() {
        return codEmpresa;
    }

    public int getCodfilial() {
        return codfilial;
    }

    public int getCodproduto() {
        return codproduto;
    }

    public int getCodmodificador() {
        return codmodificador;
    }

    public String getClassificacao() {
        return classificacao;
    }

    public double getPreco() {
        return preco;
    }

    public boolean isBaixaestoque() {
        return baixaestoque;
    }

    public boolean isAtivo() {
        return ativo;
    }

    public String getDescricaoModificador() {
        return descricaoModificador;
    }

    public double getQtdMinima() {
        return qtdMinima;
    }

    public double getQtdMaxima() {
        return qtdMaxima;
    }
}
