/*
 * Follows the same path as the merged case for a single comanda: it looks up the real sale id,
 * shows an error Toast and returns if none is found, and otherwise finalizes the payment with that
 * id.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import android.util.Log
import android.widget.Toast

suspend fun ActivityAutoPayment.finalizeSinglePayment(
    ticketId: Int,
    pagamentoCompleto: PagamentoCompletoAutoPayment
) {
    val vendaIdReal = buscarIdRealVenda(ticketId)

    if (vendaIdReal == null) {
        Toast.makeText(
            this,
            "Erro: não encontrei a venda correspondente à comanda $ticketId.",
            Toast.LENGTH_LONG
        ).show()
        return
    }

    Log.e("AutoPaymentSingle", "✔ vendaIdReal = $vendaIdReal")

    finalizarRecebimentoAutoPayment(vendaIdReal, pagamentoCompleto)
}
