package br.com.lorsavan.tabvarejo.webservicesJson;

import br.com.lorsavan.tabvarejo.dm.ClienteModel;

/**
 * Customer of the back office's customer list (WebServiceJson.getClienteJ), stored by
 * DBAdapter.InsertOrReplaceClienteJ in the cliente table. The back office sends the same customer
 * record as its REST API, so the fields are those of ClienteModel plus the ones below.
 */
public class ClienteJ extends ClienteModel {
    private String razaoSocial = "";
    private String celular = "";
    private int codMunicipio = 0;
    private String inscricaoEstadual = "";
    private String inscricaoMunicipal = "";
    private boolean ativo = true;

    public ClienteJ() {
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public String getCelular() {
        return celular;
    }

    public int getCodMunicipio() {
        return codMunicipio;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public String getInscricaoMunicipal() {
        return inscricaoMunicipal;
    }

    public boolean isAtivo() {
        return ativo;
    }
}
