/*
 * Resolves the real sale id for a merged ticket and passes the payment to
 * finalizarRecebimentoAutoPayment; when no sale is found it shows a long Toast and returns without
 * finalizing.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import android.util.Log
import android.widget.Toast

suspend fun ActivityAutoPayment.finalizeMergedPayment(
    mergedTicketId: Int,
    pagamentoCompleto: PagamentoCompletoAutoPayment
) {
    val vendaIdReal = buscarIdRealVenda(mergedTicketId)

    if (vendaIdReal == null) {
        Toast.makeText(
            this,
            "Erro: não encontrei a venda correspondente ao merge ($mergedTicketId).",
            Toast.LENGTH_LONG
        ).show()
        return
    }

    Log.e("AutoPaymentMerge", "✔ vendaIdReal pós-merge = $vendaIdReal")

    finalizarRecebimentoAutoPayment(vendaIdReal, pagamentoCompleto)
}
