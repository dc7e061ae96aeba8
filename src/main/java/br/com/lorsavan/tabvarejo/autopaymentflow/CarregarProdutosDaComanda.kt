/*
 * Collects the non-cancelled products of every sale that belongs to a ticket, names each one and
 * hands the list to the activity for grouping. lerProdutosDaComanda runs one query for the items,
 * then one extra query per item to read its cupom description. It returns whatever
 * ActivityAutoPayment.agruparProdutos makes of the list.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import android.util.Log
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal
import org.json.JSONArray

suspend fun lerProdutosDaComanda(comandaId: String, activity: ActivityAutoPayment): List<Produto> {

    // An id that is not an integer returns an empty list without querying.
    val ticketId = comandaId.toIntOrNull() ?: return emptyList()

    // Items from all of the ticket's sales in these statuses are combined, not just the latest
    // one. A null discount reads as 0, and service is always 0.0.
    val sql = """
            SELECT 
                vprod_prod_id,
                vprod_qtde,
                vprod_preco,
                IFNULL(vprod_desconto, 0) AS vprod_vl_desc,
                0.0 AS vprod_vl_servico
            FROM venda_produto 
            WHERE vprod_vend_id IN (
                SELECT _id FROM venda 
                WHERE vend_status IN ('TKTL','TKTA','TKTP','TKTR','C')  -- ❌ removido 'T'
                  AND vend_ticket_id = $ticketId
            )
              AND IFNULL(vprod_cancelado, 0) = 0                         -- ✅ só itens não cancelados
        """.trimIndent()

    Log.e("AP_DEBUG", "SQL carregarProdutosDaComanda($ticketId):\n$sql")

    val raw = WebServiceLocal.ExecutaComando(sql, true)

    Log.e("AP_DEBUG", "JSON produtos da comanda $ticketId:\n$raw")

    // Only the exact text "linhas_afetadas":0 short-circuits. Any other non-array reply throws
    // from JSONArray below.
    if (raw.contains("\"linhas_afetadas\":0")) return emptyList()

    val arr = JSONArray(raw)
    val lista = mutableListOf<Produto>()

    for (i in 0 until arr.length()) {
        val item = arr.getJSONObject(i)

        // Elements without a resultado object are skipped instead of failing the whole list.
        if (!item.has("resultado")) continue

        val obj = item.getJSONObject("resultado")

        Log.e("AP_DEBUG", "▶ PRODUTO JSON (#${i}) = $obj")

        val produtoId = obj.getInt("vprod_prod_id")
        val qtde  = obj.getDouble("vprod_qtde")
        val preco = obj.getDouble("vprod_preco")
        val desc  = obj.getDouble("vprod_vl_desc")
        val serv  = obj.getDouble("vprod_vl_servico")

        Log.e("AP_DEBUG", "ProdutoID $produtoId → Desc: $desc / Serv: $serv")

        // buscar nome separado
        val nomeJson = WebServiceLocal.ExecutaComando(
            "SELECT prod_desc_cupom FROM produto WHERE _id = $produtoId LIMIT 1",
            true
        )
        // A reply that does not start with an array becomes an empty array, which keeps the
        // fallback name.
        val nomeArr = if (nomeJson.trimStart().startsWith("[")) JSONArray(nomeJson) else JSONArray()

        // For example, product 42 with no matching row is named "Produto 42". The first resultado
        // found replaces the fallback.
        var nome = "Produto $produtoId"
        for (j in 0 until nomeArr.length()) {
            val itemNome = nomeArr.getJSONObject(j)
            if (itemNome.has("resultado")) {
                nome = itemNome.getJSONObject("resultado").getString("prod_desc_cupom")
                break
            }
        }

        // The quantity is kept as read, so an item sold by weight keeps its fraction (0.5 stays 0.5).
        lista.add(
            Produto(
                nome = nome,
                qtde = qtde,
                preco = preco,
                desconto = desc,
                servico = serv
            )
        )
    }

    // Grouping is delegated to the activity, and its result is what callers receive.
    return activity.agruparProdutos(lista)
}
