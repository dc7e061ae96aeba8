/*
 * Serializable payload describing a completed payment: order ids as CSV, TEF sale, totals, payment
 * type and installments.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import br.com.lorsavan.tabvarejo.dm.Venda_Tef

import java.io.Serializable

data class PagamentoCompletoAutoPayment(
    var orderIdsCsv: String,
    val vendaTef: Venda_Tef,
    val total: Double,
    val desconto: Double,
    val servico: Double,
    val pagamentoType: Int,
    val parcelas: Int
) : Serializable
