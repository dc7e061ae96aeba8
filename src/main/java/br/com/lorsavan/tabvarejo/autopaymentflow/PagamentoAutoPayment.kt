/*
 * Serializable payment bundle: total value, id list and comandas.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import java.io.Serializable

data class PagamentoAutoPayment(
    val valorTotal: Double,
    val ids: List<String>,
    val comandas: List<Comanda>
) : Serializable
