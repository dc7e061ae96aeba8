/*
 * Holds a consumer's identification, address and contact data for an NFC-e as private Strings,
 * with one getter and setter per field. Fields start as empty strings and the email starts as a
 * fixed default address. An object made with the no-argument constructor therefore returns
 * non-null values from every getter until a setter or the full constructor stores something else.
 */
package br.com.lorsavan.tabvarejo.nfce;

public class NFCeCliente {
    /**
     * Empty-string defaults rather than null, so callers reading a partly filled object get text
     * they can append or measure without null checks.
     */
    private String _nfce_cnjp_cpf="";
    private String _nfce_nome="";
    private String _nfce_end_nro ="";
    private String _nfce_end_cpl="";
    private String _nfce_end_bairro="";
    private String _nfce_end_municipio ="";
    private String _nfce_end_uf="";
    private String _nfce_end_cep ="";
    private String _nfce_end_logradouro ="";
    private String _nfce_fone ="";
    private String _nfce_cod_municipio ="";
    private String _nfce_ie ="";
    private String _nfce_im ="";
    /**
     * The only field with a non-empty default. It is replaced whenever the full constructor or
     * set_nfce_email runs, even with null or an empty string.
     */
    private String _nfce_email ="seuemail@seudominio.com.br";

    public NFCeCliente() {
    }

    /**
     * Assigns all fourteen arguments in order with no validation or trimming. Passing null
     * overwrites the empty-string default, and the matching getter then returns null.
     */
    public NFCeCliente(String nfce_cnjp_cpf, String nfce_nome, String nfce_end_nro, String nfce_end_cpl, String nfce_end_bairro, String nfce_end_municipio, String nfce_end_uf, String nfce_end_cep, String nfce_end_logradouro, String nfce_fone, String nfce_cod_municipio, String nfce_ie, String nfce_im, String nfce_email) {
        this._nfce_cnjp_cpf = nfce_cnjp_cpf;
        this._nfce_nome = nfce_nome;
        this._nfce_end_nro = nfce_end_nro;
        this._nfce_end_cpl = nfce_end_cpl;
        this._nfce_end_bairro = nfce_end_bairro;
        this._nfce_end_municipio = nfce_end_municipio;
        this._nfce_end_uf = nfce_end_uf;
        this._nfce_end_cep = nfce_end_cep;
        this._nfce_end_logradouro = nfce_end_logradouro;
        this._nfce_fone = nfce_fone;
        this._nfce_cod_municipio = nfce_cod_municipio;
        this._nfce_ie = nfce_ie;
        this._nfce_im = nfce_im;
        this._nfce_email = nfce_email;
    }

    public String get_nfce_cnjp_cpf() {
        return _nfce_cnjp_cpf;
    }

    /**
     * Stores the value as given, with no format or length check.
     */
    public void set_nfce_cnjp_cpf(String _nfce_cnjp_cpf) {
        this._nfce_cnjp_cpf = _nfce_cnjp_cpf;
    }

    public String get_nfce_nome() {
        return _nfce_nome;
    }

    public void set_nfce_nome(String _nfce_nome) {
        this._nfce_nome = _nfce_nome;
    }

    public String get_nfce_end_nro() {
        return _nfce_end_nro;
    }

    public void set_nfce_end_nro(String _nfce_end_nro) {
        this._nfce_end_nro = _nfce_end_nro;
    }

    public String get_nfce_end_cpl() {
        return _nfce_end_cpl;
    }

    public void set_nfce_end_cpl(String _nfce_end_cpl) {
        this._nfce_end_cpl = _nfce_end_cpl;
    }

    public String get_nfce_end_bairro() {
        return _nfce_end_bairro;
    }

    public void set_nfce_end_bairro(String _nfce_end_bairro) {
        this._nfce_end_bairro = _nfce_end_bairro;
    }

    public String get_nfce_end_municipio() {
        return _nfce_end_municipio;
    }

    public void set_nfce_end_municipio(String _nfce_end_municipio) {
        this._nfce_end_municipio = _nfce_end_municipio;
    }

    public String get_nfce_end_uf() {
        return _nfce_end_uf;
    }

    public void set_nfce_end_uf(String _nfce_end_uf) {
        this._nfce_end_uf = _nfce_end_uf;
    }

    public String get_nfce_end_cep() {
        return _nfce_end_cep;
    }

    /**
     * Kept as text, so leading zeros in the value survive.
     */
    public void set_nfce_end_cep(String _nfce_end_cep) {
        this._nfce_end_cep = _nfce_end_cep;
    }

    public String get_nfce_end_logradouro() {
        return _nfce_end_logradouro;
    }

    public void set_nfce_end_logradouro(String _nfce_end_logradouro) {
        this._nfce_end_logradouro = _nfce_end_logradouro;
    }

    public String get_nfce_fone() {
        return _nfce_fone;
    }

    public void set_nfce_fone(String _nfce_fone) {
        this._nfce_fone = _nfce_fone;
    }

    /**
     * Stored separately from the municipality name, and nothing here keeps the two consistent.
     */
    public String get_nfce_cod_municipio() {
        return _nfce_cod_municipio;
    }

    public void set_nfce_cod_municipio(String _nfce_cod_municipio) {
        this._nfce_cod_municipio = _nfce_cod_municipio;
    }

    public String get_nfce_ie() {
        return _nfce_ie;
    }

    public void set_nfce_ie(String _nfce_ie) {
        this._nfce_ie = _nfce_ie;
    }

    public String get_nfce_im() {
        return _nfce_im;
    }

    public void set_nfce_im(String _nfce_im) {
        this._nfce_im = _nfce_im;
    }

    public String get_nfce_email() {
        return _nfce_email;
    }

    public void set_nfce_email(String _nfce_email) {
        this._nfce_email = _nfce_email;
    }
}
