/*
 * Groups integer ids, Double amounts and date fields kept as unparsed strings with lists of
 * FormaPagamentoVenda and TefVenda into one immutable, Java-serializable data class.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import java.io.Serializable

/**
 * Serializing an instance also writes every list element, so FormaPagamentoVenda must be
 * serializable as well.
 */
data class VendaCompleta(
    val id: Int,
    val empresaId: Int,
    val lojaId: Int,
    val terminalId: Int,
    val usuarioId: Int,
    val clienteId: Int,
    val preVendaH: String,
    val dtMovto: String,
    val dtAbertura: String,
    val valorDesconto: Double,
    val valorServico: Double,
    val valorTroco: Double,
    val valorTotal: Double,
    val numeroCupom: Int,
    val status: String,
    val sinc: Int,
    val modulo: Int,
    val sequencia: Int,
    val ticketId: Int,
    val numeroPessoas: Int,
    val dtUltimaConsulta: String,
    val nomeCliente: String,
    val discountDetails: String,
    val formasPagamento: List<FormaPagamentoVenda>,
    val tef: List<TefVenda>
) : Serializable
