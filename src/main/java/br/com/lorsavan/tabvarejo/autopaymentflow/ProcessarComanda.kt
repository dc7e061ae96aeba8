/*
 * Loads a scanned comanda into the screen. Non-empty server validation text means the comanda is
 * in use, so a dialog is shown. No items gives a toast. Otherwise the list is updated and the
 * input cleared.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import android.widget.Toast

suspend fun ActivityAutoPayment.processarComanda(comandaId: String) {
    val comandaValid = validarComandaNoServidor(comandaId)
    if (comandaValid.isNotEmpty()) {
        mostrarComandaEmUsoDialog(comandaId, comandaValid)
        return
    }
    val produtos = carregarProdutosDaComanda(comandaId)
    if (produtos.isEmpty()) {
        Toast.makeText(this, "Nenhum item nesta comanda.", Toast.LENGTH_LONG).show()
        return
    }
    val comandaHeader = carregarHeaderComanda(comandaId)
    val comanda = Comanda(comandaId, produtos, comandaHeader)
    updateRecyclerView(comanda)
    binding.etComandaMock.text.clear()
}
