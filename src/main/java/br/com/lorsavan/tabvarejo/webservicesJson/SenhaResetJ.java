package br.com.lorsavan.tabvarejo.webservicesJson;

/**
 * Reset password generated on-line for a device, with the user that generated it
 * (WebServiceJson.getSenhaResetJ).
 */
public class SenhaResetJ {
    private String senhaReset = "";
    private String nomeUsuario = "";
    private int codUsuario = 0;

    public SenhaResetJ() {
    }

    public SenhaResetJ(String senhaReset, String nomeUsuario, int codUsuario) {
        this.senhaReset = senhaReset;
        this.nomeUsuario = nomeUsuario;
        this.codUsuario = codUsuario;
    }

    public String getSenhaReset() {
        return senhaReset;
    }

    public String getNomeUsuario() {
        return nomeUsuario;
    }

    public int getCodUsuario() {
        return codUsuario;
    }
}
