/*
 * Deletes the venda_lock rows whose last terminal matches this device, named by station name or
 * MAC address. Errors are logged and swallowed.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import android.util.Log
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal

/**
 * Libera todos os locks de vendas associados ao terminal atual.
 */
suspend fun liberarLocksDoTerminalBody() {
    try {
        val terminalRaw = DBAdapter.CONFIGS.get_cfg_nome_estacao()
        // Names of two characters or fewer fall back to the MAC, so "A1" uses the MAC while "CX01"
        // is used as is.
        val terminal =
            if (terminalRaw.length > 2) DBAdapter.CONFIGS.get_cfg_nome_estacao()
            else DBAdapter.CONFIGS.get_cfg_terminal_mac()

        Log.i("AutoPaymentLock", "🔓 Liberando locks do terminal: $terminal")

        // Inner single quotes in the terminal value are doubled before it is embedded in the SQL.
        val sql = """
                DELETE FROM venda_lock 
                WHERE vlock_last_terminal = '${terminal.replace("'", "''")}'
            """.trimIndent()

        val result = WebServiceLocal.ExecutaComando(sql, false)

        Log.i("AutoPaymentLock", "🟢 Locks removidos: $result")
    } catch (e: Exception) {
        Log.e("AutoPaymentLock", "❌ Erro ao liberar locks: ${e.message}")
    }
}
