/*
 * Serializable item carrying quantity, unit price, discount and service charge.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import java.io.Serializable

data class Produto(
    val nome: String,
    val qtde: Double,
    val preco: Double,
    val desconto: Double,
    val servico: Double
) : Serializable {

    /**
     * Example: preco 10, qtde 2, desconto 3, servico 1 gives 18.
     */
    val totalFull: Double
        get() = preco * qtde - desconto + servico
}
