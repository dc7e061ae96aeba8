/*
 * Holds one sale record: amounts, date strings, numeric identifiers and an array of CupomProdutoJ
 * line items. The constructor fills it in one step, and getters and setters then read or replace
 * it field by field. No method computes, checks or converts anything: amounts stay as the doubles
 * given, dates stay as the strings given, and null is accepted for every reference field. The
 * Produtos array is shared by reference between the caller that passed it, this object and every
 * caller of getProdutos.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public final class CupomJ {
    private long Venda_id;
    /**
     * Valortotal is stored as passed. Nothing here sums the payment fields, the discount or the
     * surcharge into it, so the code that builds the object must keep them consistent.
     */
    private double Valortotal;
    /**
     * The date fields are plain strings with no format check, so any text, including null, passes
     * through unchanged.
     */
    private String Dtmovimento;
    private String Dtabertura;
    private String Dtestorno;
    private String Dtdesconto;
    private double Valordesconto;
    private double Valordinheiro;
    private double Valorcheque;
    private double ValorcartaoDebito;
    private double ValorcartaoCredito;
    private double Valorpendura;
    private double Valoroutros;
    private int Codempresa;
    private int Filial;
    private String Terminalid;
    private String Senha;
    private double ValorAcrescimo;
    private long NNF;
    private long SerieNF;
    /**
     * Holds the array reference itself, not a copy, so changing an element through any holder of
     * that reference changes what this object returns.
     */
    private CupomProdutoJ[] Produtos;

    /**
     * Arguments are assigned strictly by position. The seven doubles from _Valordesconto to
     * _Valoroutros sit side by side, so swapping two of them still compiles and stores each amount
     * in the other's field.
     */
    public CupomJ(long _Venda_id,
            double _Valortotal,
            String _Dtmovimento,
            String _Dtabertura,
            String _Dtestorno,
            String _Dtdesconto,
            double _Valordesconto,
            double _Valordinheiro,
            double _Valorcheque,
            double _ValorcartaoDebito,
            double _ValorcartaoCredito,
            double _Valorpendura,
            double _Valoroutros,
            int _Codempresa,
            int _Filial,
            String _Terminalid,
            String _Senha,
            double _ValorAcrescimo,
            long _NNF,
            long _SerieNF,
            CupomProdutoJ[] _Produtos){
        Venda_id = _Venda_id;
        Valortotal = _Valortotal;
        Dtmovimento = _Dtmovimento;
        Dtabertura = _Dtabertura;
        Dtestorno = _Dtestorno;
        Dtdesconto = _Dtdesconto;
        Valordesconto = _Valordesconto;
        Valordinheiro = _Valordinheiro;
        Valorcheque = _Valorcheque;
        ValorcartaoDebito = _ValorcartaoDebito;
        ValorcartaoCredito = _ValorcartaoCredito;
        Valorpendura = _Valorpendura;
        Valoroutros = _Valoroutros;
        Codempresa =_Codempresa;
        Filial = _Filial;
        Terminalid = _Terminalid;
        Senha = _Senha;
        ValorAcrescimo = _ValorAcrescimo;
        NNF = _NNF;
        SerieNF = _SerieNF;
        Produtos = _Produtos;

    }
    public long getVenda_id() {
        return Venda_id;
    }

    public void setVenda_id(long venda_id) {
        Venda_id = venda_id;
    }

    public double getValortotal() {
        return Valortotal;
    }

    public void setValortotal(double valortotal) {
        Valortotal = valortotal;
    }

    public String getDtmovimento() {
        return Dtmovimento;
    }

    public void setDtmovimento(String dtmovimento) {
        Dtmovimento = dtmovimento;
    }

    public String getDtabertura() {
        return Dtabertura;
    }

    public void setDtabertura(String dtabertura) {
        Dtabertura = dtabertura;
    }

    public String getDtestorno() {
        return Dtestorno;
    }

    public void setDtestorno(String dtestorno) {
        Dtestorno = dtestorno;
    }

    public String getDtdesconto() {
        return Dtdesconto;
    }

    public void setDtdesconto(String dtdesconto) {
        Dtdesconto = dtdesconto;
    }

    public double getValordesconto() {
        return Valordesconto;
    }

    public void setValordesconto(double valordesconto) {
        Valordesconto = valordesconto;
    }

    public double getValordinheiro() {
        return Valordinheiro;
    }

    public void setValordinheiro(double valordinheiro) {
        Valordinheiro = valordinheiro;
    }

    public double getValorcheque() {
        return Valorcheque;
    }

    public void setValorcheque(double valorcheque) {
        Valorcheque = valorcheque;
    }

    public double getValorcartaoDebito() {
        return ValorcartaoDebito;
    }

    public void setValorcartaoDebito(double valorcartaodebito) {
        ValorcartaoDebito = valorcartaodebito;
    }

    public double getValorcartaoCredito() {
        return ValorcartaoCredito;
    }

    public void setValorcartaoCredito(double valorcartaocredito) {
        ValorcartaoCredito = valorcartaocredito;
    }

    public double getValorpendura() {
        return Valorpendura;
    }

    public void setValorpendura(double valorpendura) {
        Valorpendura = valorpendura;
    }

    public double getValoroutros() {
        return Valoroutros;
    }

    public void setValoroutros(double valoroutros) {
        Valoroutros = valoroutros;
    }

    public int getCodempresa() {
        return Codempresa;
    }

    public void setCodempresa(int codempresa) {
        Codempresa = codempresa;
    }

    public int getFilial() {
        return Filial;
    }

    public void setFilial(int filial) {
        Filial = filial;
    }

    public String getTerminalid() {
        return Terminalid;
    }

    public void setTerminalid(String terminalid) {
        Terminalid = terminalid;
    }

    public String getSenha() {
        return Senha;
    }

    public void setSenha(String senha) {
        Senha = senha;
    }

    public double getValorAcrescimo() {
        return ValorAcrescimo;
    }

    public void setValorAcrescimo(double valorAcrescimo) {
        ValorAcrescimo = valorAcrescimo;
    }

    public long getNNF() {
        return NNF;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is needed; without it the
     * assignment would only change the parameter.
     */
    public void setNNF(long NNF) {
        this.NNF = NNF;
    }

    public long getSerieNF() {
        return SerieNF;
    }

    public void setSerieNF(long serieNF) {
        SerieNF = serieNF;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this object's line
     * items. The result is null if null was passed in.
     */
    public CupomProdutoJ[] getProdutos() {
        return Produtos;
    }

    /**
     * Replaces the whole array reference and leaves the previous array untouched.
     */
    public void setProdutos(CupomProdutoJ[] produtos) {
        Produtos = produtos;
    }
}
