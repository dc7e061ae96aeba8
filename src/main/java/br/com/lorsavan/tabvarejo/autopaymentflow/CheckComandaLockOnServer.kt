/*
 * Decides whether this terminal may use a comanda by querying the server's venda_lock table
 * through WebServiceLocal, and writes a lock for it when no lock is held. It returns an empty
 * string to allow use, or a message naming the user and terminal that hold the lock. The terminal
 * id written with a new lock is the same one compared against existing locks, so a terminal keeps
 * access to comandas it locked earlier.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import android.util.Log
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray

suspend fun ActivityAutoPayment.checkComandaLockOnServer(celula: String): String {
    val usuarioLogado = DBAdapter.USER_LOGGED.get_usua_nome()
    // The station name is used only when it has more than two characters; a name such as "P1"
    // falls back to the terminal MAC address.
    val terminalId =
        if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length > 2)
            DBAdapter.CONFIGS.get_cfg_nome_estacao()
        else
            DBAdapter.CONFIGS.get_cfg_terminal_mac()

    Log.d("AutoPayment", "👤 Usuario: $usuarioLogado | 💻 Terminal: $terminalId")

    // aspas simples duplicadas para não quebrar o literal SQL
    val celulaSql = escapeSqlLiteral(celula)
    val usuarioSql = escapeSqlLiteral(usuarioLogado ?: "")
    val terminalSql = escapeSqlLiteral(terminalId ?: "")

    // Only locks with status TKTL or TKTR are returned, so rows with any other status never block
    // the comanda.
    val wsSQL =
        "select * from venda_lock where vlock_celula = '$celulaSql' and vlock_status in ('TKTL', 'TKTR') limit 1 "

    Log.d("AutoPayment", "📤 Executando consulta: $wsSQL")
    val result = WebServiceLocal.ExecutaComando(wsSQL, true)
    Log.d("AutoPayment", "📥 Resposta JSON: $result")

    // A row count of -1 or 0 in the response means no active lock, so a TKTL lock is written with
    // the current timestamp.
    if (result.contains("\"linhas_afetadas\":-1")|| result.contains("\"linhas_afetadas\":0")) {
        Log.d("AutoPayment", "✅ Comanda $celula está livre. Bloqueando para este terminal...")

        val now = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(Date())
        val insertSQL = "replace into venda_lock (vlock_celula, vlock_status, vlock_last_dt_sinc, " +
                "vlock_last_user, vlock_last_terminal) values ('$celulaSql', 'TKTL', '$now', '$usuarioSql', '$terminalSql')"

        Log.d("AutoPayment", "📤 Enviando lock: $insertSQL")
        // The replace statement is appended to the DBAdapter query text so both are sent as one
        // command.
        WebServiceLocal.ExecutaComando(DBAdapter.sQueryRemoveLockedTablesnOrders + insertSQL, false)

        return "" // permitido continuar
    }

    val jsonArray = JSONArray(result)
    Log.d("AutoPayment", "Validando status do lock...")
    for (i in 0 until jsonArray.length()) {
        val obj = jsonArray.getJSONObject(i).getJSONObject("resultado")
        val usuario = obj.getString("vlock_last_user")
        val terminal = obj.getString("vlock_last_terminal")

        Log.d("AutoPayment", "🔸 Lock atual → Usuario: $usuario | Terminal: $terminal")

        // An exact match: a lock whose stored terminal equals this terminal id counts as ours
        // and lets the comanda be used.
        if (terminal != terminalId) {
            Log.w("AutoPayment", "⛔ Comanda em uso por $usuario no terminal $terminal")
            return "Comanda em uso por $usuario no terminal $terminal"
        }
    }

    Log.d("AutoPayment", "✅ Comanda continua bloqueada para este terminal (pode usar).")
    return ""
}

private fun escapeSqlLiteral(value: String): String = value.replace("'", "''")
