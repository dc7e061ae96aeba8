/*
 * Serializable request for a sale or a refund, which the caller places under the ENTRADA_TRANSACAO
 * extra before starting Intercom. Intercom picks the payment or refund host from tipoTransacao and
 * encodes the other fields as TLV entries. It omits string fields left null but always writes the
 * int fields and the print flag.
 */
package br.com.alvonia.apisdkstone;

import java.io.Serializable;

public class EntradaTransacao implements Serializable,ISDKStoneConstants {

    /**
     * The default 0 equals SDKSTONE_TRS_VENDA, so an untouched request is sent as a sale; Intercom
     * accepts only 0 or 1 and ends any other value with error 702.
     */
    private int tipoTransacao = 0;
    /**
     * Sent as "1" or "0" under TAG_PRINT in every request.
     */
    private boolean comprovanteImpresso = false;
    private String idTransacao = null;
    /**
     * Kept as text and copied into the TLV unchanged, so its format is whatever the receiving app
     * expects; null omits the amount entry.
     */
    private String valor = null;
    /**
     * Always encoded, even at 0; 3, for example, becomes "1B000013".
     */
    private int parcelas = 0;
    /**
     * Starts at SDKSTONE_PARCELADO_LOJA (1) rather than 0, so the mode entry carries 1 unless the
     * caller changes it.
     */
    private int tipoParcela = SDKSTONE_PARCELADO_LOJA;
    /**
     * Always encoded under TAG_PRODUCTS, even while 0.
     */
    private int produtos = 0;
    private String voidNumber = null;
    private String nomeAutomacao = null;
    private String idAutomacao = null;

    public EntradaTransacao(){
    }

    public int obtemTipoTransacao() {
        return tipoTransacao;
    }

    public void informaTipoTransacao(int tipo) {
        this.tipoTransacao = tipo;
    }

    public String obtemIdTransacao() {
        return idTransacao;
    }

    /**
     * Sets idTransacao, which obtemIdTransacao returns and which goes out under
     * TAG_TRANSACTION_ID.
     */
    public void informaId(String id) {
        this.idTransacao = id;
    }

    public String obtemValor() {
        return valor;
    }

    public void informaValor(String valor) {
        this.valor = valor;
    }

    public int obtemParcelas() {
        return parcelas;
    }

    public void informaParcelas(int parcelas) {
        this.parcelas = parcelas;
    }

    public int obtemTipoParcela() {
        return tipoParcela;
    }

    public void informaTipoParcela(int modo) {
        this.tipoParcela = modo;
    }

    public int obtemProdutos() {
        return produtos;
    }

    public void informaProdutos(int produtos) {
        this.produtos = produtos;
    }

    public boolean obtemInfoImpressao() {
        return comprovanteImpresso;
    }

    public void habilitaComprovanteImpresso(boolean comprovanteImpresso) {
        this.comprovanteImpresso = comprovanteImpresso;
    }

    public String obtemVoidNumber() {
        return voidNumber;
    }

    public void informaVoidNumber(String voidNumber) {
        this.voidNumber = voidNumber;
    }

    public String obtemNomeAutomacao() {
        return nomeAutomacao;
    }

    public void informaNomeAutomacao(String nome) {
        this.nomeAutomacao = nome;
    }

    public String obtemIdAutomacao() {
        return idAutomacao;
    }

    public void informaIdAutomacao(String id) {
        this.idAutomacao = id;
    }
}
