/*
 * Moves the item rows of one or more open tickets onto a destination ticket's sale by sending SQL
 * to a local web service, while a blocking progress dialog is shown. execute shows the dialog on
 * the main thread, runs mergeOrdersRaspberry on the IO dispatcher, then dismisses the dialog and
 * shows an alert listing any failures. For each source ticket, the merge reads its rows and
 * inserts copies that point to the destination sale. It then cancels the source rows and sale, and
 * records the ticket number on the destination sale both remotely and in the local database.
 * Failures go into orderErrors, which both methods share, instead of being thrown.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import android.content.Context
import android.util.Log
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog
import br.com.lorsavan.tabvarejo.acessorios.Messages
import br.com.lorsavan.tabvarejo.acessorios.Utils
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class OrderToMergeTask(
    private val context: Context,
    private val destinationTicket: Int,
    private val ordersToMerge: List<OrderToMerge>
) {

    /**
     * Built from the caller's context, so execute must run where that context can show a dialog.
     */
    private val customPd = CustomProgressDialog(context)
    /**
     * The local database is opened when the object is constructed. It is used only to mirror the
     * destination sale's merged-orders update.
     */
    private val dbHelper = DBAdapter(context).open()
    /**
     * Filled on the IO dispatcher during the merge and read on the main thread in the finally
     * block. This works because the inner withContext has already returned before the finally
     * block runs.
     */
    private val orderErrors = mutableListOf<String>()
    /**
     * Grows across the loop, one line per ticket that was transferred. After tickets 12 and 15 it
     * holds "12\n15\n", and the whole text is written each time.
     */
    private val mergedList = StringBuilder()
    /**
     * Produces a digits-only timestamp from year through second, used for the cancellation
     * columns.
     */
    private val datetimeFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())

    /**
     * The merge catches its own errors, so this catch mostly covers the dialog calls. Whatever
     * happens, the finally block dismisses the dialog and reports the collected failures.
     */
    suspend fun execute() {
        // executa na thread principal (ProgressDialog)
        withContext(Dispatchers.Main) {
            try {
                customPd.setTitle("Conectando com Servidor")
                customPd.setMessage("Transferindo dados para o Servidor...")
                customPd.setCanceledOnTouchOutside(false)
                customPd.setCancelable(false)
                // The dialog cannot be cancelled, so it stays until the finally block dismisses
                // it.
                customPd.show()

                // roda o merge em IO
                withContext(Dispatchers.IO) {
                    // This blocks only the IO worker. execute resumes on Main after it returns.
                    mergeOrdersRaspberry()
                }

            } catch (e: Exception) {
                Log.e("OrderToMergeTask", "Erro: ${e.message}", e)
                Utils.createLogFile("Erro_OrderToMerge: ${e.message}")
            } finally {
                customPd.dismiss()

                // feedback de ordens que falharam
                if (orderErrors.isNotEmpty()) {
                    // Each failure message is placed on its own line of the alert.
                    val msg = orderErrors.joinToString("\n")
                    Messages.MessageAlert(
                        context,
                        "Junta ${DBAdapter.CONFIGS.get_cfg_modulo_food_tag()}",
                        "As seguintes fichas não foram transferidas:\n$msg"
                    )
                }
            }
        }
    }



    /**
     * Any error before the loop, or any response that fails to parse as JSON, aborts the whole
     * merge through the outer catch. Errors inside one ticket skip only that ticket.
     */
    private fun mergeOrdersRaspberry() {
        Log.i("OrderToMergeTask", "🧩 Iniciando mergeOrdersRaspberry() | destino: $destinationTicket")

        try {
            // 1️⃣ Descobrir o ID da venda principal (destino)
            val sqlVendaDestino = """
            SELECT * FROM venda 
            WHERE vend_ticket_id = $destinationTicket 
            AND vend_status IN ('TKTA','TKTR')
        """.trimIndent()

            val jsonVenda = WebServiceLocal.ExecutaComando(sqlVendaDestino, true)
            // The result is checked as raw text before it is parsed as JSON. With no destination
            // sale the whole merge stops, and the error is added to orderErrors for the alert.
            if (jsonVenda.contains("\"linhas_afetadas\":0") || jsonVenda.contains("\"linhas_afetadas\":-1")) {
                Log.w("OrderToMergeTask", "⚠️ Nenhuma venda destino encontrada no servidor (ticket=$destinationTicket).")
                orderErrors += "Venda da ficha destino $destinationTicket não encontrada no servidor."
                return
            }

            val vendaArray = JSONArray(jsonVenda)
            // Only the first returned row is used, even if several sales match the ticket with
            // either status.
            val vendaObj = vendaArray.getJSONObject(0).getJSONObject("resultado")
            val vendaId = vendaObj.getInt("_id")
            val vendaStatus = vendaObj.optString("vend_status", "DESCONHECIDO")
            // Becomes the default user for copied rows and the canceller recorded on the source
            // rows.
            val userId = DBAdapter.USER_LOGGED.get_id()

            Log.i("OrderToMergeTask", "🎯 Venda destino identificada no servidor: id=$vendaId | ticket=$destinationTicket | status=$vendaStatus")

            // 2️⃣ Loop por cada ficha de origem
            val mergeStartTime = System.currentTimeMillis()
            // This is increased once the select succeeds, before the insert. Items whose insert
            // later fails are still counted.
            var totalItensMergeados = 0
            val statusMap = mutableListOf<String>()

            for (order in ordersToMerge) {
                val orderNumber = order.orderNumber
                Log.i("OrderToMergeTask", "➡️ Iniciando merge da ficha $orderNumber → destino $destinationTicket")

                try {
                    // A non-numeric order number throws here, and the per-ticket catch turns that
                    // into an error entry.
                    val orderTicket = orderNumber.toInt()
                    // Only a source sale still in 'TKTA' qualifies. A ticket that is already
                    // transferred or closed returns no rows and is skipped.
                    val sqlSelect = """
                    SELECT venda.vend_forma_pagto_model, venda_produto.*
                    FROM venda_produto
                    JOIN venda ON venda._id = venda_produto.vprod_vend_id
                    WHERE vprod_vend_id = (
                        SELECT _id FROM venda 
                        WHERE vend_ticket_id = $orderTicket 
                        AND vend_status = 'TKTA'
                    )
                """.trimIndent()

                    val sVProdJson = WebServiceLocal.ExecutaComando(sqlSelect, true)
                    // Same raw-text check as for the destination, but this only skips the current
                    // ticket.
                    if (sVProdJson.contains("\"linhas_afetadas\":0") || sVProdJson.contains("\"linhas_afetadas\":-1")) {
                        Log.w("OrderToMergeTask", "⚠️ Ficha $orderNumber não encontrada ou já encerrada.")
                        orderErrors += "Ficha $orderNumber não encontrada/aberta para transferir."
                        continue
                    }

                    // One array element per item row. Each element holds its columns under
                    // "resultado".
                    val jsonArray = JSONArray(sVProdJson)
                    totalItensMergeados += jsonArray.length()

                    // 3️⃣ Montar SQL de inserção no destino
                    val wsSQLAux = StringBuilder("""
                    INSERT INTO venda_produto (
                        vprod_vend_id, vprod_dtmovto, vprod_prod_id, vprod_qtde, vprod_preco, 
                        vprod_desconto, vprod_dtdesconto, vprod_total, vprod_cancelado, 
                        vprod_dtcancela, vprod_usua_cancelou, vprod_imprimiu, vprod_usua_id, 
                        vprod_modificador, vprod_atendente_id, vprod_dtlancamento, vprod_metadata, 
                        vprod_vcom_guid, vprod_vcom_description, vprod_ticket_orig, vprod_ticket_dest, 
                        vprod_uuid, vprod_seat_number, vprod_operations, vprod_discount_id
                    ) VALUES 
                    """.trimIndent())

                    // Builds one multi-row VALUES list so that all of a ticket's items go in a
                    // single statement.
                    for (i in 0 until jsonArray.length()) {
                        val obj = jsonArray.getJSONObject(i).getJSONObject("resultado")

                        // 🔹 Garante formatos e fallback
                        val vprod_dtmovto = obj.optString("vprod_dtmovto").replace("/", "-")
                        val vprod_prod_id = obj.getInt("vprod_prod_id")
                        val vprod_qtde = obj.getDouble("vprod_qtde")
                        val vprod_preco = obj.getDouble("vprod_preco")
                        val vprod_desconto = obj.optDouble("vprod_desconto", 0.0)
                        val vprod_total = obj.getDouble("vprod_total")
                        val vprod_modificador = obj.optString("vprod_modificador", "")
                        // Any printed flag of 0 in the metadata is rewritten to 1, matching
                        // vprod_imprimiu being set to 1 in the insert.
                        val vprod_metadata = obj.optString("vprod_metadata", "")
                            .replace("\"vmod_imprimiu\":0", "\"vmod_imprimiu\":1") // idempotente
                        val vprod_vcom_guid = obj.optString("vprod_vcom_guid", "")
                        val vprod_vcom_description = obj.optString("vprod_vcom_description", "")
                        val vprod_uuid = obj.optString("vprod_uuid", "")
                        val vprod_seat_number = obj.optString("vprod_seat_number", "")
                        val vprod_operations = obj.optString("vprod_operations", "")
                        // Missing optional ids fall back to fixed defaults. The user id falls back
                        // to the logged-in user.
                        val vprod_discount_id = obj.optInt("vprod_discount_id", -1)
                        val vprod_atendente_id = obj.optInt("vprod_atendente_id", 0)
                        val vprod_usua_id = obj.optInt("vprod_usua_id", userId)
                        val vprod_usua_cancelou = obj.optInt("vprod_usua_cancelou", 0)
                        val vprod_ticket_orig = orderTicket
                        val vprod_ticket_dest = destinationTicket

                        // Every copied row points to the destination sale id. It is also reset as
                        // not cancelled and printed, with no discount or cancel date, and stamped
                        // with the server's current time. Text columns pass through sqlText.
                        wsSQLAux.append("(${vendaId}, '${sqlText(vprod_dtmovto)}', $vprod_prod_id, $vprod_qtde, $vprod_preco, $vprod_desconto, NULL, $vprod_total, 0, NULL, $vprod_usua_cancelou, 1, $vprod_usua_id, '${sqlText(vprod_modificador)}', $vprod_atendente_id, NOW(), '${sqlText(vprod_metadata)}', '${sqlText(vprod_vcom_guid)}', '${sqlText(vprod_vcom_description)}', $vprod_ticket_orig, $vprod_ticket_dest, '${sqlText(vprod_uuid)}', '${sqlText(vprod_seat_number)}', '${sqlText(vprod_operations)}', $vprod_discount_id)")

                        // Separators go between rows only. With 3 rows, commas follow index 0 and
                        // 1 but not index 2.
                        if (i < jsonArray.length() - 1) wsSQLAux.append(",")
                    }

                    Log.i("OrderToMergeTask", "🧾 Inserindo ${jsonArray.length()} itens da ficha $orderNumber no destino $destinationTicket")
                    Log.i("MergeDebug", "🧾 SQL gerado para inserção:\n$wsSQLAux")

                    // If the insert fails, the loop continues before reaching the cancel step, so
                    // the source ticket is left untouched.
                    val insertResult = WebServiceLocal.ExecutaComando(wsSQLAux.toString(), false)
                    if (insertResult.contains("\"linhas_afetadas\":0") || insertResult.contains("\"linhas_afetadas\":-1")) {
                        Log.w("OrderToMergeTask", "⚠️ Falha ao inserir itens da ficha $orderNumber no destino $destinationTicket.")
                        orderErrors += "Ficha $orderNumber: falha ao inserir itens no destino."
                        continue
                    }

                    // 4️⃣ Cancelar ficha origem e marcar vendas como 'T'
                    val cancelSQL = """
                    UPDATE venda_produto 
                    SET vprod_cancelado = 1, 
                        vprod_ticket_dest = $destinationTicket, 
                        vprod_dtcancela = '${datetimeFormat.format(Date())}', 
                        vprod_usua_cancelou = $userId
                    WHERE vprod_vend_id = (
                        SELECT _id FROM venda WHERE vend_ticket_id = $orderTicket AND vend_status = 'TKTA'
                    );
                    UPDATE venda 
                    SET vend_status = 'T', vend_dtcancela = '${datetimeFormat.format(Date())}'
                    WHERE vend_ticket_id = $orderTicket AND vend_status = 'TKTA';
                """.trimIndent()
                    // The product rows are updated before the sale, because their subquery finds
                    // the sale by its 'TKTA' status, which the second statement changes to 'T'.
                    // The result is not checked.
                    WebServiceLocal.ExecutaComando_old(cancelSQL, false)

                    // 5️⃣ Log e atualização no destino
                    statusMap += "Ficha $orderNumber → cancelada e transferida para $destinationTicket"
                    mergedList.append("$orderNumber\n")

                    // The full accumulated list is written on every pass, so the last successful
                    // ticket leaves the complete list.
                    val updateDest = "UPDATE venda SET vend_mergered_orders = '$mergedList' WHERE _id = $vendaId"
                    WebServiceLocal.ExecutaComando_old(updateDest, false)
                    // The same statement is applied to the local database so that it matches the
                    // server.
                    dbHelper.execSQLCRUD(updateDest)

                } catch (e: Exception) {
                    // A failure here stops only this ticket. The loop moves on to the next one.
                    orderErrors += "Erro ao processar ficha ${order.orderNumber}: ${e.message}"
                    Log.e("OrderToMergeTask", "❌ Erro ao mergear ${order.orderNumber}: ${e.message}")
                }
            }

            // 6️⃣ Resumo final
            val mergeTime = (System.currentTimeMillis() - mergeStartTime) / 1000.0
            Log.i("OrderToMergeTask", "✅ Merge finalizado em ${mergeTime}s")
            // Reports the number of tickets requested, including any that were skipped.
            Log.i("OrderToMergeTask", "📦 Total de fichas mergeadas: ${ordersToMerge.size}")
            Log.i("OrderToMergeTask", "🧮 Total de itens transferidos: $totalItensMergeados")
            statusMap.forEach { Log.i("OrderToMergeTask", it) }
            Log.i("OrderToMergeTask", "🎯 Fim do mergeOrdersRaspberry() para destino $destinationTicket")

        } catch (e: Exception) {
            Log.e("OrderToMergeTask", "❌ Erro geral em mergeOrdersRaspberry: ${e.message}", e)
            // The message is added so that execute's alert shows it along with any per-ticket
            // errors.
            orderErrors += "Erro ao transferir para a ficha $destinationTicket: ${e.message}"
            Utils.createLogFile("Erro_OrderToMergeTask: ${e.message}")
        }
    }

    /**
     * Doubles backslashes first and then single quotes, so a'b\c becomes a''b\\c inside the quoted
     * SQL text.
     */
    private fun sqlText(value: String): String =
        value.replace("\\", "\\\\").replace("'", "''")

}
