/*
 * Stand-in for the payment-app automation API's transaction request
 * (br.com.setis.interfaceautomacao.EntradaTransacao): holds what it is given.
 */
package br.com.setis.interfaceautomacao;

import java.util.Date;

public class EntradaTransacao {
    private final Operacoes operacao;
    private final String idTransacaoAutomacao;
    private String valorTotal;
    private Cartoes tipoCartao;
    private Financiamentos tipoFinanciamento;
    private int numeroParcelas;
    private Date dataHoraTransacaoOriginal;
    private String refLocal;

    public EntradaTransacao(Operacoes operacao, String idTransacaoAutomacao) {
        this.operacao = operacao;
        this.idTransacaoAutomacao = idTransacaoAutomacao;
    }

    public void informaValorTotal(String valorTotal) { this.valorTotal = valorTotal; }
    public void informaTipoCartao(Cartoes tipoCartao) { this.tipoCartao = tipoCartao; }
    public void informaTipoFinanciamento(Financiamentos tipoFinanciamento) { this.tipoFinanciamento = tipoFinanciamento; }
    public void informaNumeroParcelas(int numeroParcelas) { this.numeroParcelas = numeroParcelas; }
    public void informaDataHoraTransacaoOriginal(Date data) { this.dataHoraTransacaoOriginal = data; }
    public void informaRefLocal(String refLocal) { this.refLocal = refLocal; }

    public Operacoes obtemOperacao() { return operacao; }
    public String obtemIdTransacaoAutomacao() { return idTransacaoAutomacao; }
    public String obtemValorTotal() { return valorTotal; }

    @Override
    public String toString() {
        return operacao + " id=" + idTransacaoAutomacao + " valor=" + valorTotal + " cartao=" + tipoCartao
                + " financiamento=" + tipoFinanciamento + " parcelas=" + numeroParcelas
                + " original=" + dataHoraTransacaoOriginal + " ref=" + refLocal;
    }
}
