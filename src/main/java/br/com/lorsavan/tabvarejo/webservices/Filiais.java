/*
 * Carries one branch record of twenty-two values: the single constructor stores each argument in
 * its field and the getters hand them back, with nothing to change them afterwards. With no
 * no-argument constructor, every instance needs all values at creation, and the field initializers
 * are always overwritten.
 */
package br.com.lorsavan.tabvarejo.webservices;

public class Filiais {

    /**
     * These 0 and empty-string initializers never survive construction, since the only constructor
     * assigns every field; a null String argument therefore leaves a null field rather than an
     * empty one.
     */
    private int _filial_codigo = 0;
    private String _filial_nome_fantasia = "";
    private String _filial_cnpj = "";
    private String _filial_ie = "";
    private String _filial_im = "";
    private String _filial_endereco = "";
    private String _filial_bairro = "";
    private String _filial_cidade = "";
    private String _filial_estado = "";
    private String _filial_email = "";
    private String _filial_fone = "";
    private String _filial_tipo_ambiente = "";
    private String _filial_chavenfse = "";
    private String _filial_chavenfce = "";
    private int _filial_cod_municipio = 0;
    private String _filial_cod_crt = "";
    private int _filial_cod_uf = 0;
    private String _filial_razao_social = "";
    private String _filial_idtokenh = "";
    private String _filial_idtokenp = "";
    private String _filial_tokenh = "";
    private String _filial_tokenp = "";

    /**
     * Parameters bind to fields by position, and most are Strings in long runs, so two swapped
     * values compile and are stored without complaint; callers must keep the declared order
     * exactly.
     */
    public Filiais(int filial_codigo, String filial_nome_fantasia, String filial_cnpj, String filial_ie, String filial_im, String filial_endereco, String filial_bairro, String filial_cidade, String filial_estado, String filial_email, String filial_fone, String filial_tipo_ambiente, String filial_chavenfse, String filial_chavenfce, int filial_cod_municipio, String filial_cod_crt, int filial_cod_uf, String filial_razao_social, String filial_idtokenh, String filial_idtokenp, String filial_tokenh, String filial_tokenp) {
        _filial_codigo = filial_codigo;
        _filial_nome_fantasia = filial_nome_fantasia;
        _filial_cnpj = filial_cnpj;
        _filial_ie = filial_ie;
        _filial_im = filial_im;
        _filial_endereco = filial_endereco;
        _filial_bairro = filial_bairro;
        _filial_cidade = filial_cidade;
        _filial_estado = filial_estado;
        _filial_email = filial_email;
        _filial_fone = filial_fone;
        _filial_tipo_ambiente = filial_tipo_ambiente;
        _filial_chavenfse = filial_chavenfse;
        _filial_chavenfce = filial_chavenfce;
        // cod_municipio and cod_uf are held as int while cod_crt is kept as a String, so only
        // cod_crt can keep leading zeros; an int argument of 0123 written in decimal text arrives
        // as 123.
        _filial_cod_municipio = filial_cod_municipio;
        _filial_cod_crt = filial_cod_crt;
        _filial_cod_uf = filial_cod_uf;
        _filial_razao_social = filial_razao_social;
        // The four token values are stored and returned exactly as passed, with no check for empty
        // or null.
        _filial_idtokenh = filial_idtokenh;
        _filial_idtokenp = filial_idtokenp;
        _filial_tokenh = filial_tokenh;
        _filial_tokenp = filial_tokenp;
    }

    public int get_filial_codigo() {
        return _filial_codigo;
    }

    public String get_filial_nome_fantasia() {
        return _filial_nome_fantasia;
    }

    public String get_filial_cnpj() {
        return _filial_cnpj;
    }

    public String get_filial_ie() {
        return _filial_ie;
    }

    public String get_filial_im() {
        return _filial_im;
    }

    public String get_filial_endereco() {
        return _filial_endereco;
    }

    public String get_filial_bairro() {
        return _filial_bairro;
    }

    public String get_filial_cidade() {
        return _filial_cidade;
    }

    public String get_filial_estado() {
        return _filial_estado;
    }

    public String get_filial_email() {
        return _filial_email;
    }

    public String get_filial_fone() {
        return _filial_fone;
    }

    /**
     * Returns the tipo_ambiente text as given; nothing here limits it to particular values.
     */
    public String get_filial_tipo_ambiente() {
        return _filial_tipo_ambiente;
    }

    public String get_filial_chavenfse() {
        return _filial_chavenfse;
    }

    public String get_filial_chavenfce() {
        return _filial_chavenfce;
    }

    public int get_filial_cod_municipio() {
        return _filial_cod_municipio;
    }

    public String get_filial_cod_crt() {
        return _filial_cod_crt;
    }

    public int get_filial_cod_uf() {
        return _filial_cod_uf;
    }

    public String get_filial_razao_social() {
        return _filial_razao_social;
    }

    public String get_filial_idtokenh() {
        return _filial_idtokenh;
    }

    public String get_filial_idtokenp() {
        return _filial_idtokenp;
    }

    public String get_filial_tokenh() {
        return _filial_tokenh;
    }

    public String get_filial_tokenp() {
        return _filial_tokenp;
    }
}
