/*
 * Defines the two row kinds the adapter renders: a comanda header with its background colour
 * resource, and a product line tagged with its comanda id.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

sealed class AutoPaymentItem {
    data class Header(
        val comandaId: String,
        val colorRes: Int,
        val header: VendaCompleta?
    ) : AutoPaymentItem()

    data class Produto(
        val comandaId: String,
        val nome: String,
        val qtde: Double,
        val preco: Double,
        val desconto: Double,
        val servico: Double
    ) : AutoPaymentItem()
}
