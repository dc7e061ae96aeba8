/*
 * Carries a registration record of numeric ids and strings (store, company and email data, cnpj,
 * token, lojaativa), filled only through the full constructor and read through getters, with no
 * setters.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class RegistroJ {
    private long licenciamento;
    private long loja;
    private String nomeloja;
    private String email;
    private long codoem;
    private String nomeoem;
    private String cnpj;
    private String nomeempresa;
    private String token;
    private String lojaativa;

    /**
     * Leaves the long fields at 0 and every String at null; no method of the class can fill them
     * afterwards, so such an instance keeps these values unless its private fields are written
     * from outside the normal API, for example by reflection.
     */
    public RegistroJ(){

    }


    public RegistroJ(long licenciamento, long loja, String nomeloja, String email, long codoem, String nomeoem, String cnpj, String nomeempresa, String token, String lojaativa) {
        this.licenciamento = licenciamento;
        this.loja = loja;
        this.nomeloja = nomeloja;
        this.email = email;
        this.codoem = codoem;
        this.nomeoem = nomeoem;
        this.cnpj = cnpj;
        this.nomeempresa = nomeempresa;
        this.token = token;
        this.lojaativa = lojaativa;
    }

    public long getLicenciamento() {
        return licenciamento;
    }

    public long getLoja() {
        return loja;
    }

    public String getNomeloja() {
        return nomeloja;
    }

    public String getEmail() {
        return email;
    }

    public long getCodoem() {
        return codoem;
    }

    public String getNomeoem() {
        return nomeoem;
    }

    public String getCnpj() {
        return cnpj;
    }

    public String getNomeempresa() {
        return nomeempresa;
    }

    public String getToken() {
        return token;
    }

    /**
     * lojaativa is kept as a String rather than a boolean, so callers must compare its text
     * themselves.
     */
    public String getLojaativa() {
        return lojaativa;
    }
}
