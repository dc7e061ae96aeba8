/*
 * A serializable record of one card transaction's outcome: status, authorisation code, NSU, RRN,
 * amount, display text, the two printed receipt texts, cardholder name, aid, label, sak, three
 * tracks, selected product, instalment type and count, and itk. Every field has an obtem/informa
 * pair. No method validates or converts anything, so each value comes back exactly as it was
 * stored.
 */
package br.com.alvonia.apisdkstone;

import java.io.Serializable;

public class SaidaTransacao implements Serializable, ISDKStoneConstants{

    /**
     * Until set, statusTransacao reads 4 and the three int fields read 0, while every String field
     * reads null.
     */
    private int     statusTransacao = 4;
    private String  codigoAut = null;
    /**
     * Stored as stan but exposed only through obtemNsu and informaNsu.
     */
    private String  stan = null;
    private String  rrn = null;
    /**
     * The amount is kept as a String with no parsing, so whatever format the producer uses reaches
     * the caller unchanged.
     */
    private String  valor = null;
    private String  textoDisplay = null;
    /**
     * There are two separate receipt texts: textoImpressoViaEc is set through
     * informaTextoImpressoEc and textoImpressoViaCliente through informaTextoImpressoCliente.
     */
    private String  textoImpressoViaEc = null;
    private String  textoImpressoViaCliente = null;
    private String  nomePortador = null;
    private String  aid = null;
    private String  label = null;
    private String  sak = null;
    /**
     * The three track fields are set one by one, so any of them may still be null.
     */
    private String  trilha1 = null;
    private String  trilha2 = null;
    private String  trilha3 = null;
    private int     produtoSelecionado = 0;
    private int     tipoParcela = 0;
    private int     parcelas = 0;
    private String  itk = null;

    public SaidaTransacao() {
    }

    public String obtemCodigoAutorizacao(){
        return codigoAut;
    }

    public void informaCodigoAutorizacao(String codAut){
        codigoAut = codAut;
    }

    /**
     * Returns the stan field.
     */
    public String obtemNsu(){
        return stan;
    }

    public void informaNsu(String nsu){
        stan  = nsu;
    }

    public String obtemRrn(){
        return rrn;
    }

    public void informaRrn(String rrn){
        this.rrn = rrn;
    }

    public String obtemTextoDisplay(){
        return textoDisplay;
    }

    public void informaTextoDisplay(String textoDisplay){
        this.textoDisplay = textoDisplay;
    }

    public String obtemTextoImpressoEc(){
        return textoImpressoViaEc;
    }

    public void informaTextoImpressoEc(String textoImpresso){
        textoImpressoViaEc = textoImpresso;
    }

    public String obtemTextoImpressoCliente(){
        return textoImpressoViaCliente;
    }

    public void informaTextoImpressoCliente(String textoImpresso){
        textoImpressoViaCliente = textoImpresso;
    }

    public String obtemNomePortador(){
        return nomePortador;
    }

    public void informaNomePortador(String nomePortador){
        this.nomePortador = nomePortador;
    }

    public String obtemAid(){
        return aid;
    }

    public void informaAid(String aid){
        this.aid = aid;
    }

    public String obtemLabel(){
        return label;
    }

    public void informaLabel(String label){
        this.label = label;
    }

    public int obtemProdutoSelecionado(){
        return produtoSelecionado;
    }

    public void informaProdutoSelecionado(int prodSelecionado){
        produtoSelecionado = prodSelecionado;
    }


    public String obtemSak(){
        return sak;
    }

    public void informaSak(String sak){
        this.sak = sak;
    }

    public String obtemTrilha1(){
        return trilha1;
    }

    public void informaTrilha1(String trilha1){
        this.trilha1 = trilha1;
    }

    public String obtemTrilha2(){
        return trilha2;
    }

    public void informaTrilha2(String trilha2){
        this.trilha2 = trilha2;
    }

    public String obtemTrilha3(){
        return trilha3;
    }

    public void informaTrilha3(String trilha3){
        this.trilha3 = trilha3;
    }

    public int obtemStatusTransacao(){
        return statusTransacao;
    }

    public void informaStatusTransacao(int statusTrs){
        statusTransacao = statusTrs;
    }

    public String obtemValor(){
        return valor;
    }

    public void informaValor(String valor){
        this.valor = valor;
    }

    public int obtemTipoParcela(){
        return tipoParcela;
    }

    public void informaTipoParcela(int tipoParcela){
        this.tipoParcela = tipoParcela;
    }

    public int obtemParcelas(){
        return parcelas;
    }

    public void informaParcelas(int parcelas){
        this.parcelas = parcelas;
    }

    public String  obtemItk(){
        return itk;
    }

    public void informaItk(String itk){
        this.itk = itk;
    }
}
