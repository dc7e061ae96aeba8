/*
 * Holds one TefVenda record as an immutable, Java-serializable value with generated equality.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import java.io.Serializable

data class TefVenda(
    val nsu: Long,
    val bandeira: String,
    val meioPagto: String,
    val transacao: String,
    val parcelas: Int,
    val nsuEstendido: String,
): Serializable
