/*
 * Models a product modifier: the product it belongs to, description, classification, price,
 * minimum and maximum quantities, a stock flag, and per-sale state such as the printed flag,
 * quantity and tax substitution. Each field has a plain getter and setter that store values as
 * given, so nothing here enforces that min is at most max or that a quantity is positive. The
 * twelve-argument constructor sets every field except _mod_classificacao_header, which stays empty
 * until set_mod_classificacao_header is called.
 */
package br.com.lorsavan.tabvarejo.dm;

public class Modificador {
    /**
     * Numbers start at 0 and strings start empty, so a default Modificador returns no null from
     * any getter until a setter or constructor stores one.
     */
    private int _id = 0;
    private int _mod_prod_id = 0;
    private String _mod_descricao = "";
    private String _mod_classificacao = "";
    /**
     * The price is a double, so sums of several modifier prices can carry binary rounding; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double _mod_preco = 0.0;
    private int _mod_qtd_min = 0;
    private int _mod_qtd_max = 0;
    private int _mod_baixa_estoque = 0;
    private String _mod_produto_descricao = "";
    /**
     * This field is public as well as having a getter and setter, so code can also write it
     * directly.
     */
    public String _mod_classificacao_header = ""; // Esse campo tem utilidade apenas para exbiir o header
    private int _vmod_imprimiu = 0; // 0 - NÃO | 1 - SIM
    /**
     * Starts at 1, so a modifier made with the no-argument constructor counts as one unit.
     */
    private int _vmod_qtde = 1; // Qtde da venda
    /**
     * Defaults to 1 while the other int flags default to 0, so a no-argument Modificador starts
     * with tax substitution on.
     */
    private int _enabled_tax_substitution = 1;

    public Modificador(){

    }

    /**
     * Arguments follow the field declaration order, minus the header. Passing null for a string
     * replaces its empty default with null.
     */
    public Modificador(int id, int mod_prod_id, String mod_descricao, String mod_classificacao, double mod_preco, int mod_qtd_min, int mod_qtd_max, int mod_baixa_estoque, String mod_produto_descricao, int vmod_imprimiu, int vmod_qtde, int enabled_tax_substitution) {
        this._id = id;
        this._mod_prod_id = mod_prod_id;
        this._mod_descricao = mod_descricao;
        this._mod_classificacao = mod_classificacao;
        this._mod_preco = mod_preco;
        this._mod_qtd_min = mod_qtd_min;
        this._mod_qtd_max = mod_qtd_max;
        this._mod_baixa_estoque = mod_baixa_estoque;
        this._mod_produto_descricao = mod_produto_descricao;
        this._vmod_imprimiu = vmod_imprimiu;
        this._vmod_qtde = vmod_qtde;
        this._enabled_tax_substitution = enabled_tax_substitution;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int get_mod_prod_id() {
        return _mod_prod_id;
    }

    public void set_mod_prod_id(int _mod_prod_id) {
        this._mod_prod_id = _mod_prod_id;
    }

    public String get_mod_descricao() {
        return _mod_descricao;
    }

    public void set_mod_descricao(String _mod_descricao) {
        this._mod_descricao = _mod_descricao;
    }

    public String get_mod_classificacao() {
        return _mod_classificacao;
    }

    public void set_mod_classificacao(String _mod_classificacao) {
        this._mod_classificacao = _mod_classificacao;
    }

    public double get_mod_preco() {
        return _mod_preco;
    }

    public void set_mod_preco(double _mod_preco) {
        this._mod_preco = _mod_preco;
    }

    public int get_mod_qtd_min() {
        return _mod_qtd_min;
    }

    public void set_mod_qtd_min(int _mod_qtd_min) {
        this._mod_qtd_min = _mod_qtd_min;
    }

    public int get_mod_qtd_max() {
        return _mod_qtd_max;
    }

    public void set_mod_qtd_max(int _mod_qtd_max) {
        this._mod_qtd_max = _mod_qtd_max;
    }

    public int get_mod_baixa_estoque() {
        return _mod_baixa_estoque;
    }

    public void set_mod_baixa_estoque(int _mod_baixa_estoque) {
        this._mod_baixa_estoque = _mod_baixa_estoque;
    }

    public String get_mod_produto_descricao() {
        return _mod_produto_descricao;
    }

    public void set_mod_produto_descricao(String _mod_produto_descricao) {
        this._mod_produto_descricao = _mod_produto_descricao;
    }

    public String get_mod_classificacao_header() {
        return _mod_classificacao_header;
    }

    public void set_mod_classificacao_header(String _mod_classificacao_header) {
        this._mod_classificacao_header = _mod_classificacao_header;
    }

    public int get_vmod_imprimiu() {
        return _vmod_imprimiu;
    }

    public void set_vmod_imprimiu(int _vmod_imprimiu) {
        this._vmod_imprimiu = _vmod_imprimiu;
    }

    public int get_vmod_qtde() {
        return _vmod_qtde;
    }

    public void set_vmod_qtde(int _vmod_qtde) {
        this._vmod_qtde = _vmod_qtde;
    }

    public int get_enabled_tax_substitution() {
        return _enabled_tax_substitution;
    }

    public void set_enabled_tax_substitution(int _enabled_tax_substitution) {
        this._enabled_tax_substitution = _enabled_tax_substitution;
    }
}
