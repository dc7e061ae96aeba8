/*
 * A serializable comanda with its products. Each total is recomputed from the product list on
 * every read, and the product value is price times quantity.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import java.io.Serializable

// Modelo de dados para cada comanda
data class Comanda(
    val id: String,
    val produtos: List<Produto>,
    val header: VendaCompleta?
) : Serializable {
    val totalDesconto: Double get() = produtos.sumOf { it.desconto }
    val totalServico: Double get() = produtos.sumOf { it.servico }
    val totalProdutos: Double get() = produtos.sumOf { it.preco * it.qtde }
}
