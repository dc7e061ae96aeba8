/*
 * Releases one comanda on the server: its venda rows go back to status TKTA, its venda_lock row is
 * deleted, and the final status is read back for the log. Each statement goes through
 * WebServiceLocal.ExecutaComando in that order. Any exception stops the remaining steps and is
 * only logged.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import android.util.Log
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal

/**
 * Wraps the value in single quotes and doubles any inner quote, so O'K becomes 'O''K'.
 */
private fun sqlLiteral(value: String): String = "'" + value.replace("'", "''") + "'"

suspend fun liberarComandaUnica(comandaId: String) {
    // Desbloqueia comanda no servidor e terminal
    try {
        // Numeric ids are trimmed and normalised, so " 007 " becomes 7 unquoted; any other id is
        // quoted whole through sqlLiteral.
        val ticketId = comandaId.trim().toLongOrNull()?.toString() ?: sqlLiteral(comandaId)
        // Only rows currently in status TKTR, TKTL or T are changed; rows in other statuses are
        // left as they are.
        val sqlStatus = "UPDATE venda SET vend_status='TKTA' WHERE vend_ticket_id=$ticketId AND vend_status IN ('TKTR','TKTL','T')"
        Log.i("AutoPaymentCancel", "🟡 Enviando UPDATE SQL: $sqlStatus")

        val resultUpdate = WebServiceLocal.ExecutaComando(sqlStatus, false)
        Log.i("AutoPaymentCancel", "🟢 Resultado UPDATE: $resultUpdate")

        // Debug adicional antes do DELETE
        Log.i("AutoPaymentCancel", "🧩 comandaId bruto='$comandaId' (len=${comandaId.length})")

        // Remove lock
        val sqlLock = """
                    delete from venda_lock
                    where vlock_celula = ${sqlLiteral(comandaId)}
                """.trimIndent()

        // The lock row is matched against the raw comandaId as quoted text, not against the
        // normalised ticketId.
        Log.i("AutoPaymentCancel", "🟡 Enviando DELETE SQL: $sqlLock")

        val resultDelete = WebServiceLocal.ExecutaComando(sqlLock, false)
        Log.i("AutoPaymentCancel", "🟢 Resultado DELETE: $resultDelete")

        // This is logged once both calls return without throwing; their result values are not
        // inspected.
        Log.w("AutoPaymentCancel", "🔓 Comanda $comandaId liberada com sucesso!")

        // Verifica se o UPDATE realmente refletiu
        val checkResult = WebServiceLocal.ExecutaComando(
            "SELECT vend_status FROM venda WHERE vend_ticket_id=$ticketId;",
            true
        )
        Log.d("AutoPaymentCancel", "🔍 Status final: $checkResult")

    } catch (e: Exception) {
        // The caller gets no signal of failure.
        Log.e("AutoPaymentCancel", "Erro ao liberar comanda $comandaId: ${e.message}")
    }
}
