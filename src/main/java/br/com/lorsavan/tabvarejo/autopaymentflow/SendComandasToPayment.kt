/*
 * Packages the comandas read so far into a payment request and opens ActivityVendMeioPagamento for
 * a result. The total, the comma-joined comanda ids and the summed discount and service values
 * travel as Intent extras alongside a Pagamento object.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import android.content.Intent
import android.util.Log
import android.widget.Toast
import br.com.lorsavan.tabvarejo.ActivityVendMeioPagamento
import br.com.lorsavan.tabvarejo.dm.Pagamento

suspend fun ActivityAutoPayment.sendComandasToPayment() {
    // With no comandas nothing is sent; a short Toast is shown instead.
    if (comandasLidas.isEmpty()) {
        Toast.makeText(this, "Nenhuma comanda encontrada", Toast.LENGTH_SHORT).show()
        return
    }

    val valorTotal = getTotalOrderValueFinal()
    val idsConcatenados = comandasLidas.joinToString(",") { it.id.toString() }
    // A temporary TEF id is generated on each call and passed into the Pagamento.
    val idTemporario = gerarIdTemporarioTef()

    // Comandas without a header add 0.0, so a discount of 5.0 plus a missing header sums to 5.0.
    val totalDesconto = comandasLidas.sumOf { it.header?.valorDesconto ?: 0.0 }
    val totalServico = comandasLidas.sumOf { it.header?.valorServico ?: 0.0 }

    val pagamentoAntigo = Pagamento(
        valorTotal,
        "CREDITO",
        1,
        idTemporario
    )

    val pagamentoAutoPayment = PagamentoAutoPayment(
        valorTotal = valorTotal,
        ids = comandasLidas.map { it.id },
        comandas = comandasLidas
    )

    Log.e("AP_SEND", "➡️ Enviando para ActivityVendMeioPagamento")
    Log.e("AP_SEND", "valorTotal = $valorTotal")
    Log.e("AP_SEND", "idsConcatenados = $idsConcatenados")
    Log.e("AP_SEND", "totalDesconto = $totalDesconto")
    Log.e("AP_SEND", "totalServico = $totalServico")
    Log.e("AP_SEND", "orderIdsCsvReal = " + comandasLidas.joinToString(",") { it.id })
    val intentPagamento = Intent(this, ActivityVendMeioPagamento::class.java).apply {
        // informa explicitamente que veio do AutoPayment
        putExtra("origemAutoPayment", true)

        putExtra("pagamento", pagamentoAntigo)
        putExtra("descontoAutoPayment", totalDesconto)
        putExtra("servicoAutoPayment", totalServico)

        // The value sent under this key is the comanda ids joined by commas, as the log lines
        // print them.
        putExtra("orderIdsCsvReal", idsConcatenados)

        Log.e(
            "AP_SEND",
            "PUT orderIdsCsvReal = " +
                    comandasLidas.joinToString(",") { it.id }
        )
    }

    // REQUESTCODE_AUTOPAYMENT marks the payment screen's result as coming from this request.
    startActivityForResult(intentPagamento, REQUESTCODE_AUTOPAYMENT)
}
