/*
 * Holds one sale's document data as a flat, mutable bean and turns it into JSON. A caller either
 * fills every field through the long constructor or starts from the no-arg constructor and calls
 * setters, then calls toJson once the data is complete. toJson hands the whole object to Gson, so
 * the nested product list, payment list and client object are written inside the same JSON text.
 * Nothing is validated or derived here: each value comes out exactly as it was stored.
 */
package br.com.lorsavan.tabvarejo.nfce;

import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

public class NFCeHeader {

    /**
     * Starts at -1 and not 0, so a header built with the no-arg constructor and never given an id
     * can be told apart from a real id. The full constructor always overwrites it.
     */
    private int _nfce_venda_id = -1;
    /**
     * The String fields start as "" so an unset field still appears in the JSON as an empty
     * string. Gson leaves null fields out by default, so passing null to a setter or the
     * constructor removes the key from the output instead.
     */
    private String _nfce_cpf = "";

    private String _nfce_nome = "";
    private String _nfce_lograd = "";
    private String _nfce_nro = "";
    private String _nfce_bairro = "";

    private String _nfce_cod_mun = "";
    private String _nfce_descr_mun = "";
    private String _nfce_uf = "";
    private String _nfce_cep = "";
    private String _nfce_tipo_desc_acresc = "";
    /**
     * Kept as a String, so Gson writes it as a JSON string, while the double amounts below
     * (_nfce_vl_troco, _nfce_vl_total, _nfce_vl_desc) are written as JSON numbers.
     */
    private String _nfce_valor_desc_acresc = "";

    /**
     * Both lists and _nfce_cliente stay null until a caller sets them, so a header built with the
     * no-arg constructor has no products, payments or client keys in its JSON.
     */
    private List<NFCeProdutos> _nfce_produtos;
    private List<NFCePagamentos> _nfce_pagamentos;

    /**
     * The int counters default to 0, and Gson writes 0 as a value, so the JSON does not show
     * whether a number was set to 0 or never set.
     */
    private int _nfce_numero_nf = 0;
    private int _nfce_serie_nf = 0;
    private int _nfce_numero_cfe_sat = 0;
    private int _nfce_nu_caixa_sat = 0;
    private int _nfce_numero_nfse = 0;
    private int _nfce_serie_nfse = 0;
    private String _nfce_dtemissao = "";
    private String _nfce_timezone = "";
    private NFCeCliente _nfce_cliente;

    private double _nfce_vl_troco = 0;
    private double _nfce_vl_total = 0;
    private String _nfce_obs_adicional = "";
    private int _nfce_abre_gaveta = 0;

    /**
     * The full constructor does not take this value, so it stays -1 unless
     * set_nfce_rateio_cupom_id is called.
     */
    private int _nfce_rateio_cupom_id = -1;
    private String _nfce_doc_customer_details = "";

    // Dados e Discount
    private boolean _nfce_has_discount = false;
    /**
     * The code does not keep this amount in step with _nfce_has_discount. Each is set on its own,
     * and both go into the JSON as they are.
     */
    private double _nfce_vl_desc = 0;

    private int _nfce_modulo_id = 0;

    /**
     * Keeps every field default listed above. Use it together with setters when the values arrive
     * in several steps.
     */
    public NFCeHeader() {
    }

    /**
     * Every argument is positional, and many neighbouring parameters share a type (runs of String
     * and int). Swapping two of them still compiles and silently puts values in the wrong JSON
     * keys, so match each argument to the order shown here.
     */
    public NFCeHeader(int nfce_venda_id, String nfce_cpf, String nfce_nome, String nfce_lograd, String nfce_nro,
                      String nfce_bairro, String nfce_cod_mun, String nfce_descr_mun, String nfce_uf,
                      String nfce_cep, String nfce_tipo_desc_acresc, String nfce_valor_desc_acresc,
                      List<NFCeProdutos> nfce_produtos, List<NFCePagamentos> nfce_pagamentos,
                      int nfce_numero_nf, int nfce_serie_nf, String nfce_cpf_cnpj, int nfce_numero_cfe_sat,
                      int nfce_nu_caixa_sat, int nfce_numero_nfse, int nfce_serie_nfse, String nfce_dtemissao,
                      String nfce_timezone, NFCeCliente nfce_cliente, double nfce_vl_troco, double nfce_vl_total,
                      String nfce_obs_adicional, int nfce_abre_gaveta, String nfce_doc_customer_details,
                      boolean nfce_has_discount, double nfce_vl_desc, int nfce_modulo_id) {

        this._nfce_venda_id = nfce_venda_id;
        this._nfce_cpf = nfce_cpf;

        this._nfce_nome = nfce_nome;
        this._nfce_lograd = nfce_lograd;
        this._nfce_nro = nfce_nro;
        this._nfce_bairro = nfce_bairro;

        this._nfce_cod_mun = nfce_cod_mun;
        this._nfce_descr_mun = nfce_descr_mun;
        this._nfce_uf = nfce_uf;
        this._nfce_cep = nfce_cep;

        this._nfce_tipo_desc_acresc = nfce_tipo_desc_acresc;
        this._nfce_valor_desc_acresc = nfce_valor_desc_acresc;
        // The lists are stored by reference, not copied. Items the caller adds or removes after
        // construction still show up when toJson runs.
        this._nfce_produtos = nfce_produtos;
        this._nfce_pagamentos = nfce_pagamentos;

        this._nfce_numero_nf = nfce_numero_nf;
        this._nfce_serie_nf = nfce_serie_nf;
        this._nfce_numero_cfe_sat = nfce_numero_cfe_sat;
        this._nfce_nu_caixa_sat = nfce_nu_caixa_sat;
        this._nfce_numero_nfse = nfce_numero_nfse;
        this._nfce_serie_nfse = nfce_serie_nfse;
        this._nfce_dtemissao = nfce_dtemissao;
        this._nfce_timezone = nfce_timezone;
        this._nfce_cliente = nfce_cliente;

        this._nfce_vl_troco = nfce_vl_troco;
        this._nfce_vl_total = nfce_vl_total;
        this._nfce_obs_adicional = nfce_obs_adicional;

        this._nfce_abre_gaveta = nfce_abre_gaveta;
        this._nfce_doc_customer_details = nfce_doc_customer_details;
        this._nfce_has_discount = nfce_has_discount;
        this._nfce_vl_desc = nfce_vl_desc;
        this._nfce_modulo_id = nfce_modulo_id;
    }

    public int get_nfce_venda_id() {
        return _nfce_venda_id;
    }

    public void set_nfce_venda_id(int _nfce_venda_id) {
        this._nfce_venda_id = _nfce_venda_id;
    }

    public String get_nfce_cpf() {
        return _nfce_cpf;
    }

    public void set_nfce_cpf(String nfce_cpf) {
        this._nfce_cpf = nfce_cpf;
    }

    public String get_nfce_nome() {
        return _nfce_nome;
    }

    public void set_nfce_nome(String nfce_nome) {
        this._nfce_nome = nfce_nome;
    }

    public String get_nfce_lograd() {
        return _nfce_lograd;
    }

    public void set_nfce_lograd(String nfce_lograd) {
        this._nfce_lograd = nfce_lograd;
    }

    public String get_nfce_nro() {
        return _nfce_nro;
    }

    public void set_nfce_nro(String nfce_nro) {
        this._nfce_nro = nfce_nro;
    }

    public String get_nfce_bairro() {
        return _nfce_bairro;
    }

    public void set_nfce_bairro(String nfce_bairro) {
        this._nfce_bairro = nfce_bairro;
    }

    public String get_nfce_cod_mun() {
        return _nfce_cod_mun;
    }

    public void set_nfce_cod_mun(String cod_mun) {
        this._nfce_cod_mun = cod_mun;
    }

    public String get_nfce_descr_mun() {
        return _nfce_descr_mun;
    }

    public void set_nfce_descr_mun(String descr_mun) {
        this._nfce_descr_mun = descr_mun;
    }

    public String get_nfce_uf() {
        return _nfce_uf;
    }

    public void set_nfce_uf(String nfce_uf) {
        this._nfce_uf = nfce_uf;
    }

    public String get_nfce_cep() {
        return _nfce_cep;
    }

    public void set_nfce_cep(String nfce_cep) {
        this._nfce_cep = nfce_cep;
    }

    public String get_nfce_tipo_desc_acresc() {
        return _nfce_tipo_desc_acresc;
    }

    public void set_nfce_tipo_desc_acresc(String tipo_desc_acresc) {
        this._nfce_tipo_desc_acresc = tipo_desc_acresc;
    }

    public String get_nfce_valor_desc_acresc() {
        return _nfce_valor_desc_acresc;
    }

    public void set_nfce_valor_desc_acresc(String valor_desc_acresc) {
        this._nfce_valor_desc_acresc = valor_desc_acresc;
    }

    public List<NFCeProdutos> get_nfce_produtos() {
        return _nfce_produtos;
    }

    /**
     * Stores the caller's list itself, so changes made to it later are reflected in the serialized
     * output.
     */
    public void set_nfce_produtos(List<NFCeProdutos> produtos) {
        this._nfce_produtos = produtos;
    }

    public List<NFCePagamentos> get_nfce_pagamentos() {
        return _nfce_pagamentos;
    }

    public void set_nfce_pagamentos(List<NFCePagamentos> nfce_pagamentos) {
        this._nfce_pagamentos = nfce_pagamentos;
    }

    public int get_nfce_numero_nf() {
        return _nfce_numero_nf;
    }

    public void set_nfce_numero_nf(int nfce_numero_nf) {
        this._nfce_numero_nf = nfce_numero_nf;
    }

    public int get_nfce_serie_nf() {
        return _nfce_serie_nf;
    }

    public void set_nfce_serie_nf(int nfce_serie_nf) {
        this._nfce_serie_nf = nfce_serie_nf;
    }

    public int get_nfce_numero_cfe_sat() {
        return _nfce_numero_cfe_sat;
    }

    public void set_nfce_numero_cfe_sat(int nfce_numero_cfe_sat) {
        this._nfce_numero_cfe_sat = nfce_numero_cfe_sat;
    }

    public int get_nfce_nu_caixa_sat() {
        return _nfce_nu_caixa_sat;
    }

    public void set_nfce_nu_caixa_sat(int nfce_nu_caixa_sat) {
        this._nfce_nu_caixa_sat = nfce_nu_caixa_sat;
    }

    public int get_nfce_numero_nfse() {
        return _nfce_numero_nfse;
    }

    public void set_nfce_numero_nfse(int nfce_numero_nfse) {
        this._nfce_numero_nfse = nfce_numero_nfse;
    }

    public int get_nfce_serie_nfse() {
        return _nfce_serie_nfse;
    }

    public void set_nfce_serie_nfse(int nfce_serie_nfse) {
        this._nfce_serie_nfse = nfce_serie_nfse;
    }

    public String get_nfce_dtemissao() {
        return _nfce_dtemissao;
    }

    public void set_nfce_dtemissao(String nfce_dtemissao) {
        this._nfce_dtemissao = nfce_dtemissao;
    }

    public String get_nfce_timezone() {
        return _nfce_timezone;
    }

    public void set_nfce_timezone(String nfce_timezone) {
        this._nfce_timezone = nfce_timezone;
    }

    public NFCeCliente get_nfce_cliente() {
        return _nfce_cliente;
    }

    /**
     * The client object goes into the JSON as a nested object. Passing null removes the client key
     * from the output.
     */
    public void set_nfce_cliente(NFCeCliente cliente) {
        this._nfce_cliente = cliente;
    }

    public double get_nfce_vl_troco() {
        return _nfce_vl_troco;
    }

    public void set_nfce_vl_troco(double _nfce_vl_troco) {
        this._nfce_vl_troco = _nfce_vl_troco;
    }

    public double get_nfce_vl_total() {
        return _nfce_vl_total;
    }

    public void set_nfce_vl_total(double _nfce_vl_total) {
        this._nfce_vl_total = _nfce_vl_total;
    }

    public String get_nfce_obs_adicional() {
        return _nfce_obs_adicional;
    }

    public void set_nfce_obs_adicional(String _nfce_obs_adicional) {
        this._nfce_obs_adicional = _nfce_obs_adicional;
    }

    public int get_nfce_abre_gaveta() {
        return _nfce_abre_gaveta;
    }

    public void set_nfce_abre_gaveta(int _nfce_abre_gaveta) {
        this._nfce_abre_gaveta = _nfce_abre_gaveta;
    }

    public int get_nfce_rateio_cupom_id() {
        return _nfce_rateio_cupom_id;
    }

    public void set_nfce_rateio_cupom_id(int _nfce_rateio_cupom_id) {
        this._nfce_rateio_cupom_id = _nfce_rateio_cupom_id;
    }

    public String get_nfce_doc_customer_details() {
        return _nfce_doc_customer_details;
    }

    public void set_nfce_doc_customer_details(String _nfce_doc_customer_details) {
        this._nfce_doc_customer_details = _nfce_doc_customer_details;
    }

    /**
     * Uses the is_ prefix for this boolean where the other fields use get_. This has no effect on
     * the JSON, because Gson reads the fields directly and does not call getters.
     */
    public boolean is_nfce_has_discount() {
        return _nfce_has_discount;
    }

    public void set_nfce_has_discount(boolean _nfce_has_discount) {
        this._nfce_has_discount = _nfce_has_discount;
    }

    public double get_nfce_vl_desc() {
        return _nfce_vl_desc;
    }

    public void set_nfce_vl_desc(double _nfce_vl_desc) {
        this._nfce_vl_desc = _nfce_vl_desc;
    }

    public int get_nfce_modulo_id() {
        return _nfce_modulo_id;
    }

    public void set_nfce_modulo_id(int _nfce_modulo_id) {
        this._nfce_modulo_id = _nfce_modulo_id;
    }

    /**
     * Gson serializes by reflection over the fields. The JSON keys are the field names with their
     * leading underscore, so renaming a field changes the output format that consumers of this
     * JSON receive.
     */
    public String toJson() {
        // A new Gson instance with default settings is created on every call: no pretty printing,
        // null fields dropped, and the nested lists serialized element by element.
        Gson gson = new Gson();
        String outJson = "";
        // Appending to "" gives the same text that gson.toJson returns.
        outJson += gson.toJson(this);

        // Writes the complete payload to the Android log at info level on every call, including
        // the client data and every product and payment entry.
        Log.i("NFCeHeader Json ", "NFCeHeader Json " + outJson);
        return outJson;
    }
}
