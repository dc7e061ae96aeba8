/*
 * Marks an order as received on the server and mirrors the result locally, then reports it through
 * an optional callback. execute stays on the main dispatcher for the dialog work in onPreExecute
 * and onPostExecute, and switches to the IO dispatcher only for doWork. doWork hands its outcome
 * to onPostExecute through the ERROR field, so the three steps must run in that order.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import android.content.Context
import android.util.Log

import br.com.lorsavan.tabvarejo.ActivityMain
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog
import br.com.lorsavan.tabvarejo.acessorios.Modulos
import br.com.lorsavan.tabvarejo.acessorios.Utils
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecebeContaTask(
    private val context: Context,
    private val currentOrderId: Int,
    private val pagamentoCompleto: PagamentoCompletoAutoPayment,
    private val callback: ((Boolean, String?) -> Unit)? = null
) {

    private val customPd = CustomProgressDialog(context)
    private var dbHelper: DBAdapter = DBAdapter(context)

    /**
     * Null means success; doWork sets it on either failure path and onPostExecute reads it to
     * choose the callback arguments.
     */
    private var ERROR: String? = null
    private var sVendaUUID = ""
    private var sPaymentTerminalName = ""

    private var iRecoveryOrderId = 0
    private var sLocalUpdateQuery = ""

    /**
     * Each phase catches its own exceptions; the outer catch only logs and does not invoke the
     * callback.
     */
    suspend fun execute() = withContext(Dispatchers.Main) {
        try {
            onPreExecute()
            withContext(Dispatchers.IO) { doWork() }
            onPostExecute()
        } catch (e: Exception) {
            Log.e("RecebeContaTask", "Erro geral no execute(): ${e.message}", e)
        }
    }

    private fun onPreExecute() {
        try {
            // The progress dialog appears only in the Balcao module when the server config flag
            // equals 1; otherwise the task runs without UI.
            if (ActivityMain.moduloativo == Modulos.Balcao &&
                DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {
                customPd.setTitle("Conectando com Servidor")
                customPd.setMessage("Recebendo Venda Selecionada ...")
                customPd.show()
            }
        } catch (_: Exception) {}
    }

    private fun doWork() {
        try {
            if (!dbHelper.isOpen) dbHelper.open()

            val total = pagamentoCompleto.total
            val desconto = pagamentoCompleto.desconto
            val servico = pagamentoCompleto.servico

            // If reading this id fails it stays 0, and the fallback update then targets id 0.
            try { iRecoveryOrderId = dbHelper.currentOrderIdWithGuid } catch (_: Exception) {}
            // Station names of two characters or fewer fall back to the terminal MAC, so "A1" uses
            // the MAC.
            sPaymentTerminalName = if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length > 2)
                DBAdapter.CONFIGS.get_cfg_nome_estacao()
            else
                DBAdapter.CONFIGS.get_cfg_terminal_mac()

            // Fresh identifier from Utils.GetBase62(8), written both to the local row and in the
            // server update so the two carry the same value.
            sVendaUUID = Utils.GetBase62(8)

            // Quotes in the terminal name are doubled so the SQL literal stays intact
            val wsSQL = buildString {
                append("\n                UPDATE venda SET \n")
                append("                    vend_status = 'R',\n")
                append("                    vend_uuid = '$sVendaUUID',\n")
                append("                    vend_payment_terminal = '${sPaymentTerminalName.replace("'", "''")}',\n")
                append("                    vend_vl_desc = $desconto,\n")
                append("                    vend_vl_servico = $servico,\n")
                append("                    vend_vl_total = $total\n")
                append("                WHERE _id = $currentOrderId\n            ")
            }.trimIndent()

            // Prepared here but run only after the server confirms, setting vend_sinc_serv to 1 on
            // the local row.
            val sUpdateQuery = """
                UPDATE venda SET vend_sinc_serv = 1 WHERE _id = $currentOrderId
            """.trimIndent()

            // The UUID is stored locally before the server call, so it remains even when the
            // server update fails.
            sLocalUpdateQuery = "\n                UPDATE venda SET vend_uuid = '$sVendaUUID' WHERE _id = $currentOrderId\n            "
            dbHelper.execSQLCRUD(sLocalUpdateQuery)

            // Blocking call on the IO dispatcher; its reply is treated as text and scanned by the
            // regex below.
            val sJson = WebServiceLocal.ExecutaComando_old(wsSQL, false)

            // Only a reply reporting a positive affected-row count counts as success.
            if (Regex("\"linhas_afetadas\":[1-9]").containsMatchIn(sJson)) {
                // Only after server confirmation do the local sync flag and the semaforo status
                // change.
                dbHelper.execSQLCRUD(sUpdateQuery)
                setSemaforoStatus("R", currentOrderId.toString())
            } else {
                ERROR = "nenhuma linha afetada"
                // On failure the server row for the recovery id, not currentOrderId, is set to
                // TKTA and the attempt is logged.
                val fallbackSQL = "UPDATE venda SET vend_status='TKTA' WHERE _id=$iRecoveryOrderId"
                WebServiceLocal.ExecutaComando_old(fallbackSQL, false)
                Utils.createLogFile("RecebeConta Recovery routine: $iRecoveryOrderId")
            }
        } catch (e: Exception) {
            ERROR = e.message
            Utils.createLogFile("Erro_Recebe_Conta: ${e.message}")
        }
    }

    /**
     * Dismissal is attempted even when the dialog was never shown; any failure there is ignored.
     */
    private fun onPostExecute() {
        try { customPd.isCancelable = true } catch (_: Exception) {}
        try { customPd.dismiss() } catch (_: Exception) {}

        try {
            // The callback is invoked only here: (false, message) on a recorded error, (true,
            // null) otherwise.
            if (ERROR != null) {
                Log.e("RecebeContaTask", "❌ Erro ao finalizar venda: $ERROR")
                Utils.createLogFile("Erro recebeconta:$ERROR")
                callback?.invoke(false, ERROR)
            } else {
                Log.i("RecebeContaTask", "✅ Recebimento finalizado com sucesso!")
                callback?.invoke(true, null)
            }
        } catch (_: Exception) {}
    }

    /**
     * Updates the server semaforo row whose ticket equals the order id; failures are swallowed, so
     * they never turn a confirmed receipt into an error.
     */
    private fun setSemaforoStatus(status: String, ticketId: String) {
        try {
            val sql = """
                UPDATE semaforo
                SET sem_status = '$status'
                WHERE sem_ticket = '$ticketId'
            """.trimIndent()
            WebServiceLocal.ExecutaComando_old(sql, false)
        } catch (_: Exception) {}
    }
}
