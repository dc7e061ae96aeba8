package br.com.lorsavan.tabvarejo.webservicesJson;

/**
 * Store (filial) of the company as the back office lists it (WebServiceJson.listaFiliais): address
 * and tax ids, fiscal document settings and tokens, delivery, partner integrations and the store's
 * sale options. The licence and configuration screens copy these values into Configuracao. Text a
 * store does not have comes as null.
 */
public class FiliaisJ {
    private int codigo;
    private String razaosocial;
    private String cnpj;
    private String iestadual;
    private String inc_municipal;
    private String ender;
    private String numeroendereco;
    private String bairro;
    private String cidade;
    private String estado;
    private String cep;
    private String email;
    private String telefone;
    private int codigomunicipio;
    private int numerouf;
    private String codcrt;
    private String tipoambiente;
    private String chaveac;
    private String cabecNota;
    private String rodapeNota;
    private int localImpostos;
    private String idtokenH;
    private String tokenH;
    private String idtokenP;
    private String tokenP;
    private String NFE_homologacao;
    private String NFE_producao;
    private String URLQrCodeHomologacao;
    private String URLQrCodeProducao;
    private String tokenValidador;
    private String certDtaVencimento;
    private String responsavelEmissaoNFCe;
    private boolean meioPagamentoNFCe;
    private boolean exibeAcrescimoDescontoCupomFiscal;
    private boolean byPassDocSat;
    private Boolean correcaoErrosFiscais;
    private boolean habilitatagsReformaTributaria;
    private int timeout_CTG;
    private int vlrMaxComIdentificacao;
    private int vlrMaxSemIdentificacao;
    private int timeZone;
    private boolean modulodelivery;
    private double taxapadraodelivery;
    private long merchantId;
    private int formaPagamentoIfood;
    private int usuarioPDVIfood;
    private String siclos_Establishment;
    private integracoes[] integracoes;
    private String[] imgAutoAtendimento;
    private boolean identificacaoObrigatoriaAutoAtendimento;
    private boolean hits;
    private boolean recebimentoParcial;
    private boolean encerramentoAutomatico;
    private boolean divisaoCupomFiscal;
    private boolean juntaficha;
    private String labelAcrescimos;
    private boolean acrescimoPadrao;
    private boolean descontoIncideAcrescimo;
    private boolean pedeLugarMesa;
    private String labelLugarMesa;
    private boolean fidelidade;
    private boolean permiteRepique;
    private boolean etiquetaproducao;

    public FiliaisJ() {
    }

    public int getCodigo() {
        return codigo;
    }

    public String getRazaosocial() {
        return razaosocial;
    }

    public String getCnpj() {
        return cnpj;
    }

    public String getIestadual() {
        return iestadual;
    }

    public String getInc_municipal() {
        return inc_municipal;
    }

    public String getEnder() {
        return ender;
    }

    public String getNumeroendereco() {
        return numeroendereco;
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

    public String getCep() {
        return cep;
    }

    public String getEmail() {
        return email;
    }

    public String getTelefone() {
        return telefone;
    }

    public int getCodigomunicipio() {
        return codigomunicipio;
    }

    public int getNumerouf() {
        return numerouf;
    }

    public String getCodcrt() {
        return codcrt;
    }

    public String getTipoambiente() {
        return tipoambiente;
    }

    public String getChaveac() {
        return chaveac;
    }

    public String getCabecNota() {
        return cabecNota;
    }

    public String getRodapeNota() {
        return rodapeNota;
    }

    public int getLocalImpostos() {
        return localImpostos;
    }

    public String getIdtokenH() {
        return idtokenH;
    }

    public String getTokenH() {
        return tokenH;
    }

    public String getIdtokenP() {
        return idtokenP;
    }

    public String getTokenP() {
        return tokenP;
    }

    public String getNFE_homologacao() {
        return NFE_homologacao;
    }

    public String getNFE_producao() {
        return NFE_producao;
    }

    public String getURLQrCodeHomologacao() {
        return URLQrCodeHomologacao;
    }

    public String getURLQrCodeProducao() {
        return URLQrCodeProducao;
    }

    public String getTokenValidador() {
        return tokenValidador;
    }

    public String getCertDtaVencimento() {
        return certDtaVencimento;
    }

    public String getResponsavelEmissaoNFCe() {
        return responsavelEmissaoNFCe;
    }

    public boolean isMeioPagamentoNFCe() {
        return meioPagamentoNFCe;
    }

    public boolean isExibeAcrescimoDescontoCupomFiscal() {
        return exibeAcrescimoDescontoCupomFiscal;
    }

    public boolean isByPassDocSat() {
        return byPassDocSat;
    }

    public Boolean getCorrecaoErrosFiscais() {
        return correcaoErrosFiscais;
    }

    public boolean isHabilitatagsReformaTributaria() {
        return habilitatagsReformaTributaria;
    }

    public int getTimeout_CTG() {
        return timeout_CTG;
    }

    public int getVlrMaxComIdentificacao() {
        return vlrMaxComIdentificacao;
    }

    public int getVlrMaxSemIdentificacao() {
        return vlrMaxSemIdentificacao;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public boolean isModulodelivery() {
        return modulodelivery;
    }

    public double getTaxapadraodelivery() {
        return taxapadraodelivery;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public int getFormaPagamentoIfood() {
        return formaPagamentoIfood;
    }

    public int getUsuarioPDVIfood() {
        return usuarioPDVIfood;
    }

    public String getSiclos_Establishment() {
        return siclos_Establishment;
    }

    public integracoes[] getIntegracoes() {
        return integracoes;
    }

    public String[] getImgAutoAtendimento() {
        return imgAutoAtendimento;
    }

    public boolean isIdentificacaoObrigatoriaAutoAtendimento() {
        return identificacaoObrigatoriaAutoAtendimento;
    }

    public boolean isHits() {
        return hits;
    }

    public boolean isRecebimentoParcial() {
        return recebimentoParcial;
    }

    public boolean isEncerramentoAutomatico() {
        return encerramentoAutomatico;
    }

    public boolean isDivisaoCupomFiscal() {
        return divisaoCupomFiscal;
    }

    public boolean isJuntaficha() {
        return juntaficha;
    }

    public String getLabelAcrescimos() {
        return labelAcrescimos;
    }

    public boolean isAcrescimoPadrao() {
        return acrescimoPadrao;
    }

    public boolean isDescontoIncideAcrescimo() {
        return descontoIncideAcrescimo;
    }

    public boolean isPedeLugarMesa() {
        return pedeLugarMesa;
    }

    public String getLabelLugarMesa() {
        return labelLugarMesa;
    }

    public boolean isFidelidade() {
        return fidelidade;
    }

    public boolean isPermiteRepique() {
        return permiteRepique;
    }

    public boolean isEtiquetaproducao() {
        return etiquetaproducao;
    }

    /**
     * A partner integration of the store (delivery apps and the like): the partner's code, whether
     * it is on, the store's id at the partner and the payment method and PDV user its orders take.
     */
    public static class integracoes {
        private int codempresaparceira;
        private boolean enabled;
        private long MerchantId;
        private int FormaPagamento;
        private int UsuarioPDV;
        private boolean ValidaModificador;

        public int getCodempresaparceira() {
            return codempresaparceira;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public long getMerchantId() {
            return MerchantId;
        }

        public int getFormaPagamento() {
            return FormaPagamento;
        }

        public int getUsuarioPDV() {
            return UsuarioPDV;
        }

        public boolean isValidaModificador() {
            return ValidaModificador;
        }
    }
}
