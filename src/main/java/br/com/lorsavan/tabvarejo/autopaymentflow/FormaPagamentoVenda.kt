/*
 * A serializable payment record with a form id, a date string, an amount and a prePago integer.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import java.io.Serializable

data class FormaPagamentoVenda(
    val formaPagId: Int,
    val dtMovto: String,
    val valor: Double,
    val prePago: Int
) : Serializable
