/*
 * Holds fifteen values for one record as private fields, each read through a get_ or is_ method
 * and replaced through a matching set_ method. Objects come either from the no-arg constructor,
 * which keeps the field initializers, or from the full constructor, which overwrites every field
 * at once. No method checks or converts a value, and no field depends on another.
 */
package br.com.lorsavan.tabvarejo.webservices;

public class TabPreco {

    /**
     * Field initializers give a no-arg object empty strings, false flags, a zero valor and an
     * idgrupo of -1, so the getters return no null until a caller passes one in.
     */
    private String _tabp_codigo = "";
    private String _tabp_CodReferencia = "";
    private String _tabp_descrcupom = "";
    private String _tabp_detalhes = "";
    /**
     * idgrupo is the one field whose starting value is not empty, false or zero; it stays -1 until
     * a constructor argument or set_tabp_idgrupo replaces it.
     */
    private int _tabp_idgrupo = -1;
    private String _tabp_grupo = "";
    private String _tabp_Classificacao = "";
    private boolean _tabp_balanca = false;
    private boolean _tabp_fracionado = false;
    private boolean _tabp_desconto = false;
    private boolean _tabp_status = false;
    private String _tabp_unidade = "";
    private double _tabp_valor = 0;
    private String _tabp_ncm = "";
    private String _tabp_aliquota = "";;

    public TabPreco(){ }

    /**
     * Parameters are positional and follow the field order; several neighbours share a type, such
     * as the four booleans balanca, fracionado, desconto and status, so swapping two of them still
     * compiles and stores each flag in the other field.
     */
    public TabPreco(String _tabp_codigo, String _tabp_CodReferencia,
                    String _tabp_descrcupom, String _tabp_detalhes,
                    int _tabp_idgrupo, String _tabp_grupo, String _tabp_Classificacao,
                    boolean _tabp_balanca, boolean _tabp_fracionado, boolean _tabp_desconto,
                    boolean _tabp_status, String _tabp_unidade, double _tabp_valor,
                    String _tabp_ncm, String _tabp_aliquota) {
        this._tabp_codigo = _tabp_codigo;
        this._tabp_CodReferencia = _tabp_CodReferencia;
        this._tabp_descrcupom = _tabp_descrcupom;
        this._tabp_detalhes = _tabp_detalhes;
        this._tabp_idgrupo = _tabp_idgrupo;
        this._tabp_grupo = _tabp_grupo;
        this._tabp_Classificacao = _tabp_Classificacao;
        this._tabp_balanca = _tabp_balanca;
        this._tabp_fracionado = _tabp_fracionado;
        this._tabp_desconto = _tabp_desconto;
        this._tabp_status = _tabp_status;
        this._tabp_unidade = _tabp_unidade;
        this._tabp_valor = _tabp_valor;
        this._tabp_ncm = _tabp_ncm;
        this._tabp_aliquota = _tabp_aliquota;
    }

    /**
     * Getters hand back the stored value as is and setters store the argument unchecked, so empty
     * text, null, a negative idgrupo or a negative valor are all kept.
     */
    public String get_tabp_codigo() {
        return _tabp_codigo;
    }

    public void set_tabp_codigo(String _tabp_codigo) {
        this._tabp_codigo = _tabp_codigo;
    }

    public String get_tabp_CodReferencia() {
        return _tabp_CodReferencia;
    }

    public void set_tabp_CodReferencia(String _tabp_CodReferencia) {
        this._tabp_CodReferencia = _tabp_CodReferencia;
    }

    public String get_tabp_descrcupom() {
        return _tabp_descrcupom;
    }

    public void set_tabp_descrcupom(String _tabp_descrcupom) {
        this._tabp_descrcupom = _tabp_descrcupom;
    }

    public String get_tabp_detalhes() {
        return _tabp_detalhes;
    }

    public void set_tabp_detalhes(String _tabp_detalhes) {
        this._tabp_detalhes = _tabp_detalhes;
    }

    public int get_tabp_idgrupo() {
        return _tabp_idgrupo;
    }

    public void set_tabp_idgrupo(int _tabp_idgrupo) {
        this._tabp_idgrupo = _tabp_idgrupo;
    }

    public String get_tabp_grupo() {
        return _tabp_grupo;
    }

    public void set_tabp_grupo(String _tabp_grupo) {
        this._tabp_grupo = _tabp_grupo;
    }

    public String get_tabp_Classificacao() {
        return _tabp_Classificacao;
    }

    public void set_tabp_Classificacao(String _tabp_Classificacao) {
        this._tabp_Classificacao = _tabp_Classificacao;
    }

    /**
     * Boolean fields are read through is_ methods rather than get_, while their setters still use
     * set_.
     */
    public boolean is_tabp_balanca() {
        return _tabp_balanca;
    }

    public void set_tabp_balanca(boolean _tabp_balanca) {
        this._tabp_balanca = _tabp_balanca;
    }

    public boolean is_tabp_fracionado() {
        return _tabp_fracionado;
    }

    public void set_tabp_fracionado(boolean _tabp_fracionado) {
        this._tabp_fracionado = _tabp_fracionado;
    }

    public boolean is_tabp_desconto() {
        return _tabp_desconto;
    }

    public void set_tabp_desconto(boolean _tabp_desconto) {
        this._tabp_desconto = _tabp_desconto;
    }

    public boolean is_tabp_status() {
        return _tabp_status;
    }

    public void set_tabp_status(boolean _tabp_status) {
        this._tabp_status = _tabp_status;
    }

    public String get_tabp_unidade() {
        return _tabp_unidade;
    }

    public void set_tabp_unidade(String _tabp_unidade) {
        this._tabp_unidade = _tabp_unidade;
    }

    public double get_tabp_valor() {
        return _tabp_valor;
    }

    public void set_tabp_valor(double _tabp_valor) {
        this._tabp_valor = _tabp_valor;
    }

    public String get_tabp_ncm() {
        return _tabp_ncm;
    }

    public void set_tabp_ncm(String _tabp_ncm) {
        this._tabp_ncm = _tabp_ncm;
    }

    public String get_tabp_aliquota() {
        return _tabp_aliquota;
    }

    public void set_tabp_aliquota(String _tabp_aliquota) {
        this._tabp_aliquota = _tabp_aliquota;
    }
}
