/*
 * Completes a receipt for a merged sale id by handing the full payment to RecebeContaTask and
 * acting on its callback. On success it releases the terminal's locks, shows a toast and closes
 * the activity. On failure it shows a dialog with the task's message.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

suspend fun ActivityAutoPayment.finalizarRecebimento(pagamentoCompleto: PagamentoCompletoAutoPayment, mergedId: Int) {
    try {
        val vendaTef = pagamentoCompleto.vendaTef
        if (vendaTef.get_vtef_comprovante() != null) {
            try {
                Unit
            } catch (e: Exception) {
                Log.e("AutoPayment", "Erro ao imprimir TEF: ${e.message}")
            }
        }
        Log.e("AutoPaymentMerge", "mergedId enviado para RecebeContaTask: $mergedId")
        // The callback gets ok and an optional message; a null message falls back to the generic
        // connection hint.
        val task = RecebeContaTask(this, mergedId, pagamentoCompleto) { ok: Boolean, errorMsg: String? ->
            if (ok) {
                // Libera todos os locks do terminal após finalizar o recebimento
                liberarLocksDoTerminal()

                Toast.makeText(this, "Recebimento finalizado com sucesso!", Toast.LENGTH_LONG).show()
                finish()
            } else {
                AlertDialog.Builder(this)
                    .setTitle("Erro ao finalizar venda")
                    .setMessage(errorMsg ?: "Ops! Erro ao realizar recebimento.\nVerifique sua conexão.")
                    .setPositiveButton("OK", null)
                    .show()
            }
        }
        // The surrounding catch covers only building and starting the task; its outcome arrives
        // through the callback.
        task.execute()
    } catch (e: Exception) {
        Log.e("AutoPayment", "Erro ao finalizar: ${e.message}")
        Toast.makeText(this, "Erro inesperado ao finalizar pagamento.", Toast.LENGTH_LONG).show()
    }
}
