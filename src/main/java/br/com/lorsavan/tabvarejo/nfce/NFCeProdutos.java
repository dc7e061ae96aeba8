/*
 * Holds one item's values as a flat set of string fields plus one boolean flag. The constructor
 * fills every field at once, and paired getters and setters read or replace them afterwards.
 * Nothing here parses, validates or computes: every amount, percentage and code stays text exactly
 * as the caller passed it. toJson turns the whole object into JSON through Gson reflection, so the
 * field names themselves become the keys, and it logs that text before returning it. The class
 * keeps no shared or static state, and the only order it needs is building an instance before
 * serializing it.
 */
package br.com.lorsavan.tabvarejo.nfce;

import android.util.Log;

import com.google.gson.Gson;

/**
 * Instances are plain mutable holders. Setters replace values with no checks, so toJson always
 * reflects whatever was assigned last, whether through the constructor or a setter.
 */
public class NFCeProdutos {
    /**
     * The only constructor reassigns every field declared from here down, so none of these
     * initializer values survives construction. A null argument leaves null in its field, not the
     * default written here.
     */
    private String _nfce_aliquota = "";
    private String _nfce_quantidade = "";
    private String _nfce_precounitario = "";
    private String _nfce_tipo_desc_acresc = "";
    private String _nfce_valor_desc_acresc = "";
    private String _nfce_codigo_produto = "";
    private String _nfce_unidade = "";
    private String _nfce_descr_produto = "";
    private String _nfce_codigo_ncm = "";
    /**
     * This is the single non-String field. Gson writes it as a bare JSON true or false, while
     * every other value comes out as a quoted string.
     */
    private boolean _nfce_eh_produto = true;
    private String _nfce_cfop = "";
    private String _nfce_origem = "0";
    private String _nfce_csosn = "";
    private String _nfce_cst = "";
    /**
     * Values such as "0.00" are strings, so their exact formatting, including the two decimals,
     * passes into the JSON unchanged. No rounding, number conversion or range check happens
     * anywhere in this class.
     */
    private String _nfce_pis = "0.00";
    private String _nfce_cofins = "0.00";
    private String _nfce_codigo_servico = "";
    private String _nfce_ncm_fnacional = "0.00";
    private String _nfce_ncm_fimportado = "0.00";
    private String _nfce_ncm_estadual = "0.00";
    private String _nfce_cst_pis_cofins = "49";
    private String _nfce_cest = "";
    private String _nfce_cod_anp = "0";
    private String _nfce_desc_anp = "";
    private String _nfce_pglp = "0.00";
    private String _nfce_pgnn = "0.00";
    private String _nfce_pgni = "0.00";
    private String _nfce_vpart = "0.00";
    private String _nfce_predbcefet = "0.00";
    private String _nfce_picmsefet = "0.00";
    private String _nfce_vprod_total = "0.00";
    private String _nfce_cod_ean = "";
    private String _nfce_cbenef = "";
    private String _nfce_fcp = "";
    /**
     * Fixed-width codes such as "000" and "000001" keep their leading zeros because they are held
     * as text. Stored as numbers, they would lose those zeros, becoming 0 and 1.
     */
    private String _nfce_rf_cst_ibscbs = "000";
    private String _nfce_rf_cst_classificacao = "000001";
    private String _nfce_rf_credito_presumido = "0";
    /**
     * Percentages in this group are stored as strings like "0.10" and "0.90". Nothing here checks
     * that one is numeric or that a reduction and an effective rate agree with each other.
     */
    private String _nfce_rf_perc_ibs_uf="0.10";
    private String _nfce_rf_perc_red_aliq_uf="0.00";
    private String _nfce_rf_perc_aliq_efet_uf="0.00";
    private String _nfce_rf_perc_ibs_mun="0.00";
    private String _nfce_rf_perc_red_aliq_mun="0.00";
    private String _nfce_rf_perc_aliq_efet_mun="0.00";
    private String _nfce_rf_perc_cbs="0.90";
    private String _nfce_rf_perc_red_aliq_cbs="0.00";
    private String _nfce_rf_perc_aliq_efet_cbs="0.00";

    /**
     * Takes forty-six arguments in field order: forty-five strings and one boolean in tenth
     * position. Because nearly all of them are String, swapping two arguments still compiles and
     * silently puts a value in the wrong field, so callers must match this order exactly.
     */
    public NFCeProdutos(String _nfce_aliquota, String _nfce_quantidade, String _nfce_precounitario,
                        String _nfce_tipo_desc_acresc, String _nfce_valor_desc_acresc,
                        String _nfce_codigo_produto, String _nfce_unidade,
                        String _nfce_descr_produto, String _nfce_codigo_ncm, boolean _nfce_eh_produto,
                        String _nfce_cfop, String _nfce_origem, String _nfce_csosn, String _nfce_cst, String _nfce_pis,
                        String _nfce_cofins, String _nfce_codigo_servico, String nfce_ncm_fnacional,
                        String nfce_ncm_fimportado, String nfce_ncm_estadual, String nfce_cst_pis_cofins,
                        String nfce_cest, String nfce_cod_anp, String nfce_desc_anp, String nfce_pglp,
                        String nfce_pgnn, String nfce_pgni, String nfce_vpart, String nfce_predbcefet,
                        String nfce_picmsefet, String nfce_vprod_total, String nfce_cod_ean,
                        String nfce_cbenef, String nfce_fcp,
                        String nfce_rf_cst_ibscbs, String nfce_rf_cst_classificacao,
                        String nfce_rf_credito_presumido,
                        String nfce_rf_perc_ibs_uf, String nfce_rf_perc_red_aliq_uf, String nfce_rf_perc_aliq_efet_uf,
                        String nfce_rf_perc_ibs_mun, String nfce_rf_red_aliq_mun, String nfce_rf_perc_aliq_efet_mun,
                        String nfce_rf_perc_cbs, String nfce_rf_perc_red_aliq_cbs, String nfce_rf_perc_aliq_efet_cbs)
    {
        // Each argument is stored as it arrives, with no trimming, blank check or null check.
        // Strings are immutable, so the caller cannot alter a stored value later through its own
        // reference.
        this._nfce_aliquota = _nfce_aliquota;
        this._nfce_quantidade = _nfce_quantidade;
        this._nfce_precounitario = _nfce_precounitario;
        this._nfce_tipo_desc_acresc = _nfce_tipo_desc_acresc;
        this._nfce_valor_desc_acresc = _nfce_valor_desc_acresc;
        this._nfce_codigo_produto = _nfce_codigo_produto;
        this._nfce_unidade = _nfce_unidade;
        this._nfce_descr_produto = _nfce_descr_produto;
        this._nfce_codigo_ncm = _nfce_codigo_ncm;
        // The one primitive parameter; unlike the string fields it can never be null, so its key
        // always appears in toJson's output.
        this._nfce_eh_produto = _nfce_eh_produto;
        this._nfce_cfop = _nfce_cfop;
        this._nfce_origem = _nfce_origem;
        this._nfce_csosn = _nfce_csosn;
        this._nfce_cst = _nfce_cst;
        this._nfce_pis = _nfce_pis;
        this._nfce_cofins = _nfce_cofins;
        this._nfce_codigo_servico = _nfce_codigo_servico;
        // From here on, the parameter names drop the leading underscore, but each one still lands
        // in the field with the same name plus underscore.
        this._nfce_ncm_fnacional = nfce_ncm_fnacional;
        this._nfce_ncm_fimportado = nfce_ncm_fimportado;
        this._nfce_ncm_estadual = nfce_ncm_estadual;
        this._nfce_cst_pis_cofins = nfce_cst_pis_cofins;
        this._nfce_cest = nfce_cest;
        this._nfce_cod_anp = nfce_cod_anp;
        this._nfce_desc_anp = nfce_desc_anp;
        this._nfce_pglp = nfce_pglp;
        this._nfce_pgnn = nfce_pgnn;
        this._nfce_pgni = nfce_pgni;
        this._nfce_vpart = nfce_vpart;
        this._nfce_predbcefet = nfce_predbcefet;
        this._nfce_picmsefet = nfce_picmsefet;
        this._nfce_vprod_total = nfce_vprod_total;
        this._nfce_cod_ean = nfce_cod_ean;
        this._nfce_cbenef = nfce_cbenef;
        this._nfce_fcp = nfce_fcp;
        this._nfce_rf_cst_ibscbs = nfce_rf_cst_ibscbs;
        this._nfce_rf_cst_classificacao = nfce_rf_cst_classificacao;
        this._nfce_rf_credito_presumido = nfce_rf_credito_presumido;
        this._nfce_rf_perc_ibs_uf = nfce_rf_perc_ibs_uf;
        this._nfce_rf_perc_red_aliq_uf = nfce_rf_perc_red_aliq_uf;
        this._nfce_rf_perc_aliq_efet_uf = nfce_rf_perc_aliq_efet_uf;
        this._nfce_rf_perc_ibs_mun = nfce_rf_perc_ibs_mun;
        // The parameter name lacks "perc", yet this is the forty-second argument, and its value
        // goes into _nfce_rf_perc_red_aliq_mun.
        this._nfce_rf_perc_red_aliq_mun = nfce_rf_red_aliq_mun;
        this._nfce_rf_perc_aliq_efet_mun = nfce_rf_perc_aliq_efet_mun;
        this._nfce_rf_perc_cbs = nfce_rf_perc_cbs;
        this._nfce_rf_perc_red_aliq_cbs = nfce_rf_perc_red_aliq_cbs;
        this._nfce_rf_perc_aliq_efet_cbs = nfce_rf_perc_aliq_efet_cbs;
    }


    /**
     * Getters return the stored reference unchanged, and setters overwrite it without any check.
     * If a setter is given null, Gson's default settings leave that key out of toJson's output
     * entirely.
     */
    public String get_nfce_aliquota() {
        return _nfce_aliquota;
    }

    public void set_nfce_aliquota(String _nfce_aliquota) {
        this._nfce_aliquota = _nfce_aliquota;
    }

    public String get_nfce_quantidade() {
        return _nfce_quantidade;
    }

    public void set_nfce_quantidade(String _nfce_quantidade) {
        this._nfce_quantidade = _nfce_quantidade;
    }

    public String get_nfce_precounitario() {
        return _nfce_precounitario;
    }

    public void set_nfce_precounitario(String _nfce_precounitario) {
        this._nfce_precounitario = _nfce_precounitario;
    }

    public String get_nfce_tipo_desc_acresc() {
        return _nfce_tipo_desc_acresc;
    }

    public void set_nfce_tipo_desc_acresc(String _nfce_tipo_desc_acresc) {
        this._nfce_tipo_desc_acresc = _nfce_tipo_desc_acresc;
    }

    public String get_nfce_valor_desc_acresc() {
        return _nfce_valor_desc_acresc;
    }

    public void set_nfce_valor_desc_acresc(String _nfce_valor_desc_acresc) {
        this._nfce_valor_desc_acresc = _nfce_valor_desc_acresc;
    }

    public String get_nfce_codigo_produto() {
        return _nfce_codigo_produto;
    }

    public void set_nfce_codigo_produto(String _nfce_codigo_produto) {
        this._nfce_codigo_produto = _nfce_codigo_produto;
    }

    public String get_nfce_unidade() {
        return _nfce_unidade;
    }

    public void set_nfce_unidade(String _nfce_unidade) {
        this._nfce_unidade = _nfce_unidade;
    }

    public String get_nfce_descr_produto() {
        return _nfce_descr_produto;
    }

    public void set_nfce_descr_produto(String _nfce_descr_produto) {
        this._nfce_descr_produto = _nfce_descr_produto;
    }

    public String get_nfce_codigo_ncm() {
        return _nfce_codigo_ncm;
    }

    public void set_nfce_codigo_ncm(String _nfce_codigo_ncm) {
        this._nfce_codigo_ncm = _nfce_codigo_ncm;
    }

    /**
     * The accessor uses the is prefix because the field is boolean. Gson reads fields directly and
     * never calls accessors, so this method name has no effect on the JSON key.
     */
    public boolean is_nfce_eh_produto() {
        return _nfce_eh_produto;
    }

    /**
     * Switching this flag changes no other field. Any code-related values tied to it must be set
     * separately by the caller.
     */
    public void set_nfce_eh_produto(boolean _nfce_eh_produto) {
        this._nfce_eh_produto = _nfce_eh_produto;
    }

    public String get_nfce_cfop() {
        return _nfce_cfop;
    }

    public void set_nfce_cfop(String _nfce_cfop) {
        this._nfce_cfop = _nfce_cfop;
    }

    public String get_nfce_origem() {
        return _nfce_origem;
    }

    public void set_nfce_origem(String _nfce_origem) {
        this._nfce_origem = _nfce_origem;
    }

    public String get_nfce_csosn() {
        return _nfce_csosn;
    }

    public void set_nfce_csosn(String _nfce_csosn) {
        this._nfce_csosn = _nfce_csosn;
    }

    public String get_nfce_cst() {
        return _nfce_cst;
    }

    public void set_nfce_cst(String _nfce_cst) {
        this._nfce_cst = _nfce_cst;
    }

    public String get_nfce_pis() {
        return _nfce_pis;
    }

    public void set_nfce_pis(String _nfce_pis) {
        this._nfce_pis = _nfce_pis;
    }

    public String get_nfce_cofins() {
        return _nfce_cofins;
    }

    public void set_nfce_cofins(String _nfce_cofins) {
        this._nfce_cofins = _nfce_cofins;
    }

    /**
     * Like every other setter, this one accepts an empty string, which Gson still writes as ""
     * rather than omitting the key.
     */
    public String get_nfce_codigo_servico() {
        return _nfce_codigo_servico;
    }

    public void set_nfce_codigo_servico(String _nfce_codigo_servico) {
        this._nfce_codigo_servico = _nfce_codigo_servico;
    }

    public String get_nfce_ncm_fnacional() {
        return _nfce_ncm_fnacional;
    }

    public void set_nfce_ncm_fnacional(String _nfce_ncm_fnacional) {
        this._nfce_ncm_fnacional = _nfce_ncm_fnacional;
    }

    public String get_nfce_ncm_fimportado() {
        return _nfce_ncm_fimportado;
    }

    public void set_nfce_ncm_fimportado(String _nfce_ncm_fimportado) {
        this._nfce_ncm_fimportado = _nfce_ncm_fimportado;
    }

    public String get_nfce_ncm_estadual() {
        return _nfce_ncm_estadual;
    }

    public void set_nfce_ncm_estadual(String _nfce_ncm_estadual) {
        this._nfce_ncm_estadual = _nfce_ncm_estadual;
    }

    public String get_nfce_cst_pis_cofins() {
        return _nfce_cst_pis_cofins;
    }

    public void set_nfce_cst_pis_cofins(String _nfce_cst_pis_cofins) {
        this._nfce_cst_pis_cofins = _nfce_cst_pis_cofins;
    }

    public String get_nfce_cest() {
        return _nfce_cest;
    }

    public void set_nfce_cest(String  _nfce_cest) {
        this._nfce_cest = _nfce_cest;
    }

    public String get_nfce_cod_anp() {
        return _nfce_cod_anp;
    }

    public void set_nfce_cod_anp(String _nfce_cod_anp) {
        this._nfce_cod_anp = _nfce_cod_anp;
    }

    public String get_nfce_desc_anp() {
        return _nfce_desc_anp;
    }

    public void set_nfce_desc_anp(String _nfce_desc_anp) {
        this._nfce_desc_anp = _nfce_desc_anp;
    }

    public String get_nfce_pglp() {
        return _nfce_pglp;
    }

    public void set_nfce_pglp(String _nfce_pglp) {
        this._nfce_pglp = _nfce_pglp;
    }

    public String get_nfce_pgnn() {
        return _nfce_pgnn;
    }

    public void set_nfce_pgnn(String _nfce_pgnn) {
        this._nfce_pgnn = _nfce_pgnn;
    }

    public String get_nfce_pgni() {
        return _nfce_pgni;
    }

    public void set_nfce_pgni(String _nfce_pgni) {
        this._nfce_pgni = _nfce_pgni;
    }

    public String get_nfce_vpart() {
        return _nfce_vpart;
    }

    public void set_nfce_vpart(String _nfce_vpart) {
        this._nfce_vpart = _nfce_vpart;
    }

    public String get_nfce_predbcefet() {
        return _nfce_predbcefet;
    }

    public void set_nfce_predbcefet(String _nfce_predbcefet) {
        this._nfce_predbcefet = _nfce_predbcefet;
    }

    public String get_nfce_picmsefet() {
        return _nfce_picmsefet;
    }

    public void set_nfce_picmsefet(String _nfce_picmsefet) {
        this._nfce_picmsefet = _nfce_picmsefet;
    }

    /**
     * Stored as given. The class never derives this value from the quantity, the unit price or any
     * other field, so a caller that changes those must set this one too if it depends on them.
     */
    public String get_nfce_vprod_total() {
        return _nfce_vprod_total;
    }

    public void set_nfce_vprod_total(String _nfce_vprod_total) {
        this._nfce_vprod_total = _nfce_vprod_total;
    }

    public String get_nfce_cod_ean() {
        return _nfce_cod_ean;
    }

    public void set_nfce_cod_ean(String _nfce_cod_ean) {
        this._nfce_cod_ean = _nfce_cod_ean;
    }

    public String get_nfce_cbenef() {
        return _nfce_cbenef;
    }

    public void set_nfce_cbenef(String _nfce_cbenef) {
        this._nfce_cbenef = _nfce_cbenef;
    }

    public String get_nfce_fcp() {
        return _nfce_fcp;
    }

    public void set_nfce_fcp(String _nfce_fcp) {
        this._nfce_fcp = _nfce_fcp;
    }

    public String get_nfce_rf_cst_ibscbs() {
        return _nfce_rf_cst_ibscbs;
    }

    public void set_nfce_rf_cst_ibscbs(String _nfce_rf_cst_ibscbs) {
        this._nfce_rf_cst_ibscbs = _nfce_rf_cst_ibscbs;
    }

    /**
     * Returns the text with any leading zeros intact. With the default, the caller gets the
     * six-character "000001", not a number.
     */
    public String get_nfce_rf_cst_classificacao() {
        return _nfce_rf_cst_classificacao;
    }

    public void set_nfce_rf_cst_classificacao(String _nfce_rf_cst_classificacao) {
        this._nfce_rf_cst_classificacao = _nfce_rf_cst_classificacao;
    }

    public String get_nfce_rf_credito_presumido() {
        return _nfce_rf_credito_presumido;
    }

    public void set_nfce_rf_credito_presumido(String _nfce_rf_credito_presumido) {
        this._nfce_rf_credito_presumido = _nfce_rf_credito_presumido;
    }

    /**
     * Returns the percentage as text, such as "0.10". A caller that needs arithmetic must parse it
     * and handle malformed or empty strings itself.
     */
    public String get_nfce_rf_perc_ibs_uf() {
        return _nfce_rf_perc_ibs_uf;
    }

    public void set_nfce_rf_perc_ibs_uf(String _nfce_rf_perc_ibs_uf) {
        this._nfce_rf_perc_ibs_uf = _nfce_rf_perc_ibs_uf;
    }

    public String get_nfce_rf_perc_red_aliq_uf() {
        return _nfce_rf_perc_red_aliq_uf;
    }

    public void set_nfce_rf_perc_red_aliq_uf(String _nfce_rf_perc_red_aliq_uf) {
        this._nfce_rf_perc_red_aliq_uf = _nfce_rf_perc_red_aliq_uf;
    }

    public String get_nfce_rf_perc_aliq_efet_uf() {
        return _nfce_rf_perc_aliq_efet_uf;
    }

    public void set_nfce_rf_perc_aliq_efet_uf(String _nfce_rf_perc_aliq_efet_uf) {
        this._nfce_rf_perc_aliq_efet_uf = _nfce_rf_perc_aliq_efet_uf;
    }

    public String get_nfce_rf_perc_ibs_mun() {
        return _nfce_rf_perc_ibs_mun;
    }

    public void set_nfce_rf_perc_ibs_mun(String _nfce_rf_perc_ibs_mun) {
        this._nfce_rf_perc_ibs_mun = _nfce_rf_perc_ibs_mun;
    }

    public String get_nfce_rf_perc_red_aliq_mun() {
        return _nfce_rf_perc_red_aliq_mun;
    }

    public void set_nfce_rf_perc_red_aliq_mun(String _nfce_rf_perc_red_aliq_mun) {
        this._nfce_rf_perc_red_aliq_mun = _nfce_rf_perc_red_aliq_mun;
    }

    public String get_nfce_rf_perc_aliq_efet_mun() {
        return _nfce_rf_perc_aliq_efet_mun;
    }

    public void set_nfce_rf_perc_aliq_efet_mun(String _nfce_rf_perc_aliq_efet_mun) {
        this._nfce_rf_perc_aliq_efet_mun = _nfce_rf_perc_aliq_efet_mun;
    }

    /**
     * The default here is "0.90", but as with every field, the constructor argument replaces it
     * before any getter can run.
     */
    public String get_nfce_rf_perc_cbs() {
        return _nfce_rf_perc_cbs;
    }

    public void set_nfce_rf_perc_cbs(String _nfce_rf_perc_cbs) {
        this._nfce_rf_perc_cbs = _nfce_rf_perc_cbs;
    }

    public String get_nfce_rf_perc_red_aliq_cbs() {
        return _nfce_rf_perc_red_aliq_cbs;
    }

    public void set_nfce_rf_perc_red_aliq_cbs(String _nfce_rf_perc_red_aliq_cbs) {
        this._nfce_rf_perc_red_aliq_cbs = _nfce_rf_perc_red_aliq_cbs;
    }

    public String get_nfce_rf_perc_aliq_efet_cbs() {
        return _nfce_rf_perc_aliq_efet_cbs;
    }

    /**
     * The last field in declaration order; Gson usually emits fields in declaration order, so this
     * key normally ends the JSON object.
     */
    public void set_nfce_rf_perc_aliq_efet_cbs(String _nfce_rf_perc_aliq_efet_cbs) {
        this._nfce_rf_perc_aliq_efet_cbs = _nfce_rf_perc_aliq_efet_cbs;
    }

    /**
     * Gson reflects over every declared instance field, so the JSON keys are the exact field
     * names, leading underscore included. For example, the output looks like
     * {"_nfce_aliquota":"18.00",...,"_nfce_eh_produto":true,...}. Renaming a field therefore
     * changes the key that whoever reads this JSON sees. A new Gson instance is built on each
     * call, and nothing is cached between calls.
     */
    public String toJson() {
        Gson gson = new Gson();
        // Appending to an empty string gives the same text gson.toJson returns by itself; the
        // local variable only carries that result to the log call and the return.
        String json = "";
        json += gson.toJson(this);
        // Writes the full JSON to the Android log at info level on every call, so every item value
        // in this object shows up in the device log before the string is returned.
        Log.i("NFCeProdutos Json ", "NFCeProdutos Json " + json);
        return json;
    }
}
