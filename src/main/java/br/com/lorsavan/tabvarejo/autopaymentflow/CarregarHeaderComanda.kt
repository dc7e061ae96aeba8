/*
 * Loads the header of a ticket's sale with status TKTL, TKTA or TKTP and the highest
 * vend_sequencia through the local web service, and builds a VendaCompleta from it.
 * lerHeaderComanda sends a SQL query through WebServiceLocal.ExecutaComando and takes the
 * resultado object of the first array element. It then parses the JSON text stored in
 * vend_forma_pagto_model into payment forms, each paired with a TEF entry. Next it logs each
 * header column through logField and copies the columns into the result. Any failure outside the
 * payment parsing returns null instead of throwing.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import android.util.Log
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal
import org.json.JSONArray

suspend fun lerHeaderComanda(comandaId: String): VendaCompleta? {
    val TAG = "HeaderComanda"

    Log.i(TAG, "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
    Log.i(TAG, "🔎 Iniciando carregamento header da comanda: $comandaId")
    Log.i(TAG, "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")

    // The outer try turns any exception into a null result, whether it comes from the call, from
    // JSON parsing or from a missing required column.
    return try {
        // o id da comanda vai direto no SQL, então só aceita valor numérico
        val ticketId = comandaId.toIntOrNull() ?: return null

        // ORDER BY vend_sequencia DESC with LIMIT 1 keeps only the latest sale when a ticket has
        // several rows in the listed statuses.
        val sql = """
                select * from venda 
                where vend_ticket_id = $ticketId
                AND vend_status IN ('TKTL','TKTA','TKTP')
                ORDER BY vend_sequencia DESC
                LIMIT 1
            """.trimIndent()

        Log.d(TAG, "📤 SQL Enviado:\n$sql")

        val json = WebServiceLocal.ExecutaComando(sql, true)

        Log.d(TAG, "📥 JSON Recebido (bruto):\n$json")

        // Any reply that contains the linhas_afetadas key, whatever its count, is read as no
        // matching row, because a result set comes back as a JSON array instead.
        if (json.contains("\"linhas_afetadas\":")) {
            Log.w(TAG, "⚠ Nenhuma venda encontrada para a comanda $comandaId")
            return null
        }

        // A reply that is neither that marker nor valid array JSON throws here and ends in the
        // outer catch as null.
        val array = JSONArray(json)
        if (array.length() == 0) {
            Log.w(TAG, "⚠ JsonArray vazio")
            return null
        }

        // Each array element wraps its row in a resultado object, and only the first element is
        // used.
        val row = array.getJSONObject(0).getJSONObject("resultado")
        Log.i(TAG, "✔ Header encontrado, iniciando parsing...")

        // ============================================================
        // 🔵 Parsing vend_forma_pagto_model → List<FormaPagamentoVenda>, List<TefVenda>
        // ============================================================
        val formasPagamento = mutableListOf<FormaPagamentoVenda>()
        val tefList = mutableListOf<TefVenda>()

        // This inner try lets the header load even when the payment JSON is absent or malformed.
        // Forms added before a failure stay in the lists, and the remaining forms are dropped.
        try {
            val formasJson = row.getString("vend_forma_pagto_model")
            Log.d(TAG, "📦 vend_forma_pagto_model:\n$formasJson")

            // vend_forma_pagto_model holds JSON as text, so it is parsed a second time into its
            // own array.
            val jsonArray = JSONArray(formasJson)
            Log.i(TAG, "🔸 Total de formas de pagamento: ${jsonArray.length()}")

            for (i in 0 until jsonArray.length()) {
                val f = jsonArray.getJSONObject(i)

                Log.d(TAG, "----- Forma Pagamento #$i -----")
                Log.d(TAG, "form_pag_id: ${f.getInt("vfpag_form_pag_id")}")
                Log.d(TAG, "dtmovto: ${f.getString("vfpag_dtmovto")}")
                Log.d(TAG, "valor: ${f.getDouble("vfpag_valor")}")
                Log.d(TAG, "pre_pago: ${f.getInt("vfpag_pre_pago")}")

                // The form is added before its TEF fields are read, so if a TEF field is missing,
                // formasPagamento ends up one entry longer than tefList.
                formasPagamento.add(
                    FormaPagamentoVenda(
                        f.getInt("vfpag_form_pag_id"),
                        f.getString("vfpag_dtmovto"),
                        f.getDouble("vfpag_valor"),
                        f.getInt("vfpag_pre_pago")
                    )
                )

                Log.i(TAG, "🔎 TEF vinculado à forma #$i")

                // The TEF data is read from the same object as the form, which keeps tefList
                // index-aligned with formasPagamento. Prefixing "0" leaves a digit string's value
                // unchanged, so "123" becomes "0123" and parses to 123. A value that is not
                // numeric falls back to 0. A missing vtef_parcelas defaults to "0", and text that
                // is not an integer also becomes 0.
                val tefItem = TefVenda(
                    nsu = ("0" + f.getString("vtef_nsu")).toLongOrNull() ?: 0L,
                    bandeira = f.getString("vtef_bandeira"),
                    meioPagto = f.getString("vtef_meio_pagto"),
                    transacao = f.getString("vtef_transacao"),
                    parcelas = f.optString("vtef_parcelas", "0").toIntOrNull() ?: 0,
                    nsuEstendido = f.getString("vtef_nsu_estendido"),
                )

                Log.d(TAG, "NSU: ${tefItem.nsu}")
                Log.d(TAG, "Bandeira: ${tefItem.bandeira}")
                Log.d(TAG, "Meio pagto: ${tefItem.meioPagto}")
                Log.d(TAG, "Transação: ${tefItem.transacao}")
                Log.d(TAG, "Parcelas: ${tefItem.parcelas}")
                Log.d(TAG, "NSU Estendido: ${tefItem.nsuEstendido}")

                tefList.add(tefItem)
            }

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erro ao processar formas de pagamento: ${e.message}")
        }

        Log.i(TAG, "📌 Campos do header:")
        // These getInt, getString and getDouble calls throw on a missing or mistyped column, so
        // such a row fails during logging, before construction, and the function returns null.
        row.apply {
            logField(TAG, "_id", getInt("_id"))
            logField(TAG, "vend_empr_id", getInt("vend_empr_id"))
            logField(TAG, "vend_loja_id", getInt("vend_loja_id"))
            logField(TAG, "vend_term_id", getInt("vend_term_id"))
            logField(TAG, "vend_usua_id", getInt("vend_usua_id"))
            logField(TAG, "vend_cli_id", getInt("vend_cli_id"))
            logField(TAG, "vend_pre_venda_h", getString("vend_pre_venda_h"))
            logField(TAG, "vend_dtmovto", getString("vend_dtmovto"))
            logField(TAG, "vend_dtabre", getString("vend_dtabre"))
            logField(TAG, "vend_vl_desc", getDouble("vend_vl_desc"))
            logField(TAG, "vend_vl_servico", getDouble("vend_vl_servico"))
            logField(TAG, "vend_vl_troco", getDouble("vend_vl_troco"))
            logField(TAG, "vend_vl_total", getDouble("vend_vl_total"))
            logField(TAG, "vend_nu_cupom", getInt("vend_nu_cupom"))
            logField(TAG, "vend_status", getString("vend_status"))
            logField(TAG, "vend_sinc", getInt("vend_sinc"))
            logField(TAG, "vend_modulo", getInt("vend_modulo"))
            logField(TAG, "vend_sequencia", getInt("vend_sequencia"))
            logField(TAG, "vend_ticket_id", getInt("vend_ticket_id"))
            logField(TAG, "vend_nu_pessoas", getInt("vend_nu_pessoas"))
            logField(TAG, "vend_dtultcons", getString("vend_dtultcons"))

            // Without a default, optString yields an empty string for an absent key, and these two
            // columns are the only optional ones.
            logField(TAG, "vend_nome_cli", optString("vend_nome_cli"))
            logField(TAG, "vend_discount_details", optString("vend_discount_details"))
        }

        Log.i(TAG, "✔ Parsing finalizado, montando objeto VendaCompleta...")

        val venda = VendaCompleta(
            id              = row.getInt("_id"),
            empresaId       = row.getInt("vend_empr_id"),
            lojaId          = row.getInt("vend_loja_id"),
            terminalId      = row.getInt("vend_term_id"),
            usuarioId       = row.getInt("vend_usua_id"),
            clienteId       = row.getInt("vend_cli_id"),
            preVendaH       = row.getString("vend_pre_venda_h"),
            dtMovto         = row.getString("vend_dtmovto"),
            dtAbertura      = row.getString("vend_dtabre"),
            valorDesconto   = row.getDouble("vend_vl_desc"),
            valorServico    = row.getDouble("vend_vl_servico"),
            valorTroco      = row.getDouble("vend_vl_troco"),
            valorTotal      = row.getDouble("vend_vl_total"),
            numeroCupom     = row.getInt("vend_nu_cupom"),
            status          = row.getString("vend_status"),
            sinc            = row.getInt("vend_sinc"),
            modulo          = row.getInt("vend_modulo"),
            sequencia       = row.getInt("vend_sequencia"),
            ticketId        = row.getInt("vend_ticket_id"),
            numeroPessoas   = row.getInt("vend_nu_pessoas"),
            dtUltimaConsulta = row.getString("vend_dtultcons"),
            nomeCliente     = row.optString("vend_nome_cli", ""),
            discountDetails = row.optString("vend_discount_details", ""),
            formasPagamento = formasPagamento,
            tef             = tefList
        )

        Log.i(TAG, "🎉 VendaCompleta criada com sucesso!")
        Log.i(TAG, "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")

        // As the last expression of the try block, venda becomes the function's return value.
        venda

    } catch (e: Exception) {
        Log.e(TAG, "❌ Erro geral ao carregar header: ${e.message}")
        null
    }
}

/**
 * Helper para logar campos no padrão usado.
 */
private fun logField(tag: String, name: String, value: Any?) {
    // Prints the value through string templating, so null prints as "null".
    Log.d(tag, "🔹 $name = $value")
}
