package br.com.lorsavan.tabvarejo.dm;

/**
 * Customer record of the back office's REST API (cliente/get), read with Gson. The field names are
 * the JSON keys the API uses (the same ones UtilsKotlin.toClienteJson sends), numEnderereco
 * included. A new instance has codigo 0, which callers read as "no cloud customer".
 */
public class ClienteModel {

    int codigo = 0;
    int idEntrega = 0;
    int codigoParceiro = 0;
    String cpF_CNPJ = "";
    String nomeFantasia = "";
    String telefone = "";
    String email = "";
    String cep = "";
    String endereco = "";
    String numEnderereco = "";
    String complementoEndereco = "";
    String bairro = "";
    String cidade = "";
    String estado = "";
    String observacao = "";
    /**
     * Text as the API sends it; empty or "0" when the address was never located.
     */
    String latitude = "";
    String longitude = "";

    public ClienteModel() {

    }

    public int getCodigo() {
        return codigo;
    }

    public int getIdEntrega() {
        return idEntrega;
    }

    public int getCodigoParceiro() {
        return codigoParceiro;
    }

    public String getCpF_CNPJ() {
        return cpF_CNPJ;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public String getTelefone() {
        return telefone;
    }

    public String getEmail() {
        return email;
    }

    public String getCep() {
        return cep;
    }

    public String getEndereco() {
        return endereco;
    }

    public String getNumEnderereco() {
        return numEnderereco;
    }

    public String getComplementoEndereco() {
        return complementoEndereco;
    }

    public String getBairro() {
        return bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public String getEstado() {
        return estado;
    }

    public String getObservacao() {
        return observacao;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
