/*
 * Carries two strings, set together by the second constructor or one at a time by setters.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class DataHoraJ {
    private String chavePrivada = "";
    private String agora = "";

    /**
     * Leaves both fields as empty strings, not null, until a setter assigns them.
     */
    public DataHoraJ() {
    };

    public DataHoraJ(String chavePrivada, String agora) {
        super();
        this.chavePrivada = chavePrivada;
        this.agora = agora;
    }

    public String getChavePrivada() {
        return chavePrivada;
    }

    public void setChavePrivada(String chavePrivada) {
        this.chavePrivada = chavePrivada;
    }

    public String getAgora() {
        return agora;
    }

    public void setAgora(String agora) {
        this.agora = agora;
    }

}
