/*
 * Holds one payment line of a sale: its form, its amount and an optional group of card-transaction
 * details named with the tef prefix. Instances are built only through the full constructor,
 * changed through setters, and reach JSON as elements of NFCeHeader's payment list when that
 * header's toJson runs.
 */
package br.com.lorsavan.tabvarejo.nfce;

public class NFCePagamentos {
    private String _nfce_forma_pagto = "";
    /**
     * The amount is kept as a String, so it is serialized as a JSON string and not as a number.
     */
    private String _nfce_valor = "";
    private int _nfce_venda_formapagto_id = 0;

    private String _nfce_tef_detalhe = "";
    private String _nfce_tef_cnpj_credenciadora = "";

    /**
     * These five fields have no initializer. They start as false and null until the constructor
     * assigns them, and since Gson drops null values by default, any of these Strings left null
     * are missing from the JSON.
     */
    private boolean _nfce_tef_ativo;
    private String _nfce_tef_bandeira;
    private String _nfce_tef_meio_pagto;
    private String _nfce_tef_transacao;
    private String _nfce_tef_nsu;

    /**
     * The parameter order differs from the field order: nfce_venda_formapagto_id comes after the
     * five tef values and before nfce_tef_detalhe. Several neighbouring parameters are Strings, so
     * passing arguments in the wrong order still compiles.
     */
    public NFCePagamentos(String nfce_forma_pagto, String nfce_valor, boolean nfce_tef_ativo, String nfce_tef_bandeira, String nfce_tef_meio_pagto, String nfce_tef_transacao, String nfce_tef_nsu, int nfce_venda_formapagto_id, String nfce_tef_detalhe, String nfce_tef_cnpj_credenciadora) {
        this._nfce_forma_pagto = nfce_forma_pagto;
        this._nfce_valor = nfce_valor;

        this._nfce_tef_ativo = nfce_tef_ativo;
        this._nfce_tef_bandeira = nfce_tef_bandeira;
        this._nfce_tef_meio_pagto = nfce_tef_meio_pagto;
        this._nfce_tef_transacao = nfce_tef_transacao;
        this._nfce_tef_nsu = nfce_tef_nsu;
        // Defaults to 0 only in the field declaration. The constructor always replaces it with the
        // given id.
        this._nfce_venda_formapagto_id = nfce_venda_formapagto_id;
        this._nfce_tef_detalhe = nfce_tef_detalhe;
        this._nfce_tef_cnpj_credenciadora = nfce_tef_cnpj_credenciadora;
    }

    public String get_nfce_forma_pagto() {
        return _nfce_forma_pagto;
    }

    public void set_nfce_forma_pagto(String _nfce_forma_pagto) {
        this._nfce_forma_pagto = _nfce_forma_pagto;
    }

    public String get_nfce_valor() {
        return _nfce_valor;
    }

    public void set_nfce_valor(String nfce_valor) {
        this._nfce_valor = nfce_valor;
    }

    public boolean is_nfce_tef_ativo() {
        return _nfce_tef_ativo;
    }

    public void set_nfce_tef_ativo(boolean _nfce_tef_ativo) {
        this._nfce_tef_ativo = _nfce_tef_ativo;
    }

    public String get_nfce_tef_bandeira() {
        return _nfce_tef_bandeira;
    }

    public void set_nfce_tef_bandeira(String _nfce_tef_bandeira) {
        this._nfce_tef_bandeira = _nfce_tef_bandeira;
    }

    public String get_nfce_tef_meio_pagto() {
        return _nfce_tef_meio_pagto;
    }

    public void set_nfce_tef_meio_pagto(String _nfce_tef_meio_pagto) {
        this._nfce_tef_meio_pagto = _nfce_tef_meio_pagto;
    }

    public String get_nfce_tef_transacao() {
        return _nfce_tef_transacao;
    }

    public void set_nfce_tef_transacao(String _nfce_tef_transacao) {
        this._nfce_tef_transacao = _nfce_tef_transacao;
    }

    public String get_nfce_tef_nsu() {
        return _nfce_tef_nsu;
    }

    public void set_nfce_tef_nsu(String _nfce_tef_nsu) {
        this._nfce_tef_nsu = _nfce_tef_nsu;
    }

    public int get_nfce_venda_formapagto_id() {
        return _nfce_venda_formapagto_id;
    }

    public void set_nfce_venda_formapagto_id(int _nfce_venda_formapagto_id) {
        this._nfce_venda_formapagto_id = _nfce_venda_formapagto_id;
    }

    public String get_nfce_tef_detalhe() {
        return _nfce_tef_detalhe;
    }

    public void set_nfce_tef_detalhe(String _nfce_tef_detalhe) {
        this._nfce_tef_detalhe = _nfce_tef_detalhe;
    }

    public String get_nfce_tef_cnpj_credenciadora() {
        return _nfce_tef_cnpj_credenciadora;
    }

    public void set_nfce_tef_cnpj_credenciadora(String _nfce_tef_cnpj_credenciadora) {
        this._nfce_tef_cnpj_credenciadora = _nfce_tef_cnpj_credenciadora;
    }
}
