package br.com.lorsavan.tabvarejo.webservicesJson;

import com.google.gson.annotations.SerializedName;

/**
 * Printer registered in the back office (WebServiceJson.getImpressoraJ), stored by
 * DBAdapter.InsertOrReplaceImpressoraJ in the impressora table (imp_* columns). The keys are the
 * ones the back office uses for printers, as in systemsettings.model.PrintersStore.
 */
public class ImpressoraJ {
    private int codigo;
    private String nome = "";
    private String IP = "";
    private String porta = "";
    private boolean ativo;
    private boolean cortar;
    private boolean gaveta;
    private boolean vale;
    private String marca = "";
    private String marcaDescricao = "";
    @SerializedName("interface")
    private int interfaces;
    private int margem_superior;
    private int margem_inferior;
    private int paper_size;
    private int paper_modo_eco;
    private int paper_layout;

    public ImpressoraJ() {
    }

    public int getCodigo() {
        return codigo;
    }

    public String getNome() {
        return nome;
    }

    public String getIP() {
        return IP;
    }

    public String getPorta() {
        return porta;
    }

    public boolean isAtivo() {
        return ativo;
    }

    public boolean isCortar() {
        return cortar;
    }

    public boolean isGaveta() {
        return gaveta;
    }

    public boolean isVale() {
        return vale;
    }

    public String getMarca() {
        return marca;
    }

    public String getMarcaDescricao() {
        return marcaDescricao;
    }

    public int getInterface() {
        return interfaces;
    }

    public int getMargem_superior() {
        return margem_superior;
    }

    public int getMargem_inferior() {
        return margem_inferior;
    }

    public int getPaper_size() {
        return paper_size;
    }

    public int getPaper_modo_eco() {
        return paper_modo_eco;
    }

    public int getPaper_layout() {
        return paper_layout;
    }
}
