/*
 * Runs a self-service checkout screen where comanda numbers are typed in, their products and
 * totals are listed, and the customer then pays or cancels. comandasLidas is the shared state that
 * the list, the totals, the footer visibility and both unlock routines read from. New ids pass a
 * local duplicate check and then go to processarComanda in a coroutine. Removing or cancelling
 * releases server-side locks by sending SQL through WebServiceLocal. When an approved payment
 * result comes back, one id is finalized directly and several ids are first merged into the first
 * id's ticket. An inactivity timer, restarted on each touch and on resume, unlocks everything and
 * returns to the intro screen.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.lorsavan.tabvarejo.ActivityIntroAutoService
import br.com.lorsavan.tabvarejo.R
import br.com.lorsavan.tabvarejo.databinding.ActivityAutoPaymentBinding
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class ActivityAutoPayment : AppCompatActivity() {

    /**
     * Idle time in milliseconds, 40 seconds, before voltarParaIntro runs.
     */
    private val inactivityTimeout = 40_000L
    /**
     * A Handler built with no Looper binds to the constructing thread's looper. The activity is
     * constructed on the main thread, so the runnable runs there.
     */
    private val inactivityHandler = Handler()
    /**
     * Posted by resetInactivityTimer and removed in onPause, so at most one pending run exists at
     * a time.
     */
    private val inactivityRunnable = Runnable {
        voltarParaIntro()
    }

    internal lateinit var binding: ActivityAutoPaymentBinding
    /**
     * Insertion order sets the order of headers in the list and the order in which comandas are
     * unlocked. The add button refuses ids that are already present.
     */
    internal val comandasLidas = mutableListOf<Comanda>()
    private lateinit var adapter: AutoPaymentAdapter
    private var agrupamentoAtivo = false
    /**
     * Matched against requestCode in onActivityResult to recognise the payment result.
     */
    internal val REQUESTCODE_AUTOPAYMENT = 9911

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAutoPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        /** Inicializar Adapter */
        adapter = AutoPaymentAdapter(
            getTotalComandas = { comandasLidas.size },
            onRemoveComanda = { comandaId ->
                val index = comandasLidas.indexOfFirst { it.id == comandaId }
                if (index != -1) {
                    // Removes only the first entry with that id. The server unlock then runs in
                    // the background, so the list refresh below does not wait for it.
                    comandasLidas.removeAt(index)
                    desbloquearSingleCommand(comandaId)
                    updateRecyclerViewWithremoveCommand()
                    Toast.makeText(
                        this@ActivityAutoPayment,
                        "Removida comanda $comandaId",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )

        // setHasFixedSize(true) tells the RecyclerView that changes to its items do not change its
        // own size.
        binding.recyclerViewCommands.apply {
            layoutManager = LinearLayoutManager(this@ActivityAutoPayment)
            adapter = this@ActivityAutoPayment.adapter
            setHasFixedSize(true)

        }

        // Called before any comanda is read, so the scan hint is shown and both footers start
        // hidden.
        updateFooterVisibility()

        /** FLUXO AUTO Payment */
        binding.btnAddMock.setOnClickListener {
            // Trimmed, so " 12 " is treated as "12"; an empty or blank field stops here.
            val comandaId = binding.etComandaMock.text.toString().trim()
            if (comandaId.isEmpty()) {
                Toast.makeText(this, "Digite um número de comanda", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // 1) Já está na lista local?
            val jaExisteLocal = comandasLidas.any { it.id == comandaId }
            // Exact string comparison, so "012" and "12" count as different comandas.
            if (jaExisteLocal) {
                comandaJaAdicionadaDialog(comandaId)
                return@setOnClickListener
            }

            // 2) Verificar existência da comanda no PDV/servidor (status em aberto e lookup)
            lifecycleScope.launch {
                // Runs in lifecycleScope, so the lookup is cancelled if the activity is destroyed.
                processarComanda( comandaId)
            }
        }

        binding.btnRemoveMock.setOnClickListener {
            if (comandasLidas.isNotEmpty()) {
                // Removes the most recently added comanda, last in first out.
                val removida = comandasLidas.removeAt(comandasLidas.lastIndex)
                desbloquearSingleCommand(removida.id)
                updateRecyclerViewWithremoveCommand()
                Toast.makeText(this, "Removida comanda ${removida.id}", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Nenhuma comanda pra remover", Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnCancel.setOnClickListener {
            simpleAlertDialogCancelPayment()
        }

        binding.btnPayment.setOnClickListener {
            lifecycleScope.launch {
                // sendComandasToPayment suspends, so it needs the coroutine launched here.
                sendComandasToPayment()
            }
        }

    }

    private fun comandaJaAdicionadaDialog(comandaId: String) {
        AlertDialog.Builder(this)
            .setTitle("Comanda já adicionada")
            .setMessage("A comanda $comandaId já está na conta.\nNão é necessário passar novamente.")
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    internal fun mostrarComandaEmUsoDialog(comandaId: String, msg: String) {
        AlertDialog.Builder(this)
            .setTitle("Comanda em uso")
            .setMessage("A comanda $comandaId não pode ser utilizada.\n\n$msg")
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }


    /**
     * Moves checkComandaLockOnServer onto the IO dispatcher and returns its String. The calling
     * coroutine suspends until it finishes, so the main thread is not blocked.
     */
    internal suspend fun validarComandaNoServidor(celula: String): String {
        Log.d("AutoPayment", "🔍 Validando comanda $celula no servidor...")
        return withContext(Dispatchers.IO) {
            checkComandaLockOnServer(celula)
        }
    }


    /**
     * Same IO switch for the product read; the activity is passed as the context argument.
     */
    internal suspend fun carregarProdutosDaComanda(comandaId: String): List<Produto> {
        return withContext(Dispatchers.IO) {
            lerProdutosDaComanda(comandaId, this@ActivityAutoPayment)
        }
    }

    /**
     * Returns whatever lerHeaderComanda yields, including null, after running it on IO.
     */
    suspend fun carregarHeaderComanda(comandaId: String): VendaCompleta? {
        return withContext(Dispatchers.IO) {
            lerHeaderComanda(comandaId)
        }
    }

   /**
    * Fire and forget: the release runs on IO, and any result or error is not reported back to the
    * screen.
    */
   private fun desbloquearSingleCommand(comandaId: String) {
       lifecycleScope.launch(Dispatchers.IO) {
           liberarComandaUnica(comandaId)
       }
   }
   /**
    * For each read comanda, sends two commands in order: set the sale rows back to status TKTA,
    * then delete the lock row for that celula.
    */
   private fun desbloquearComandas() {

       lifecycleScope.launch(Dispatchers.IO) {
           comandasLidas.forEach { comanda ->
               try {

                   // The UPDATE puts the id unquoted as a number, so an id with any non-digit
                   // character, such as "12A", is logged and skipped.
                   if (!isNumeroComanda(comanda.id)) {
                       Log.e("AutoPaymentCancel", "Comanda com número inválido: ${comanda.id}")
                       return@forEach
                   }

                   // ----------------------------------------------------
                   // 1) UPDATE venda — buscar todos itens e trocar status
                   // ----------------------------------------------------
                   val sqlStatus = "UPDATE venda SET vend_status='TKTA' WHERE vend_ticket_id=${comanda.id} AND vend_status IN ('TKTR','TKTL','T')"

                   Log.i("AutoPaymentCancel", "🟡 Enviando UPDATE SQL: $sqlStatus")
                   // Only rows in TKTR, TKTL or T change; rows in any other status keep it.
                   val resultUpdate = WebServiceLocal.ExecutaComando(sqlStatus, false)
                   Log.i("AutoPaymentCancel", "🟢 Resultado UPDATE: $resultUpdate")

                   // ----------------------------------------------------
                   // 2) DELETE lock da mesa (celula)
                   // ----------------------------------------------------
                   val sqlLock = """
                   delete from venda_lock
                   where vlock_celula = '${comanda.id}'
               """.trimIndent()

                   Log.i("AutoPaymentCancel", "🟡 Enviando DELETE SQL: $sqlLock")
                   // The lock row is matched by vlock_celula as a quoted string, unlike the
                   // numeric match in the UPDATE.
                   val resultDelete = WebServiceLocal.ExecutaComando(sqlLock, false)
                   Log.i("AutoPaymentCancel", "🟢 Resultado DELETE: $resultDelete")

                   // ----------------------------------------------------
                   // Logs finais
                   // ----------------------------------------------------
                   Log.w(
                       "AutoPayment",
                       "🔓 Comanda ${comanda.id} liberada (TKTR/TKTL/T → TKTA + lock removido)"
                   )
               } catch (e: Exception) {
                   // The try sits inside the loop, so a failure on one comanda still lets the
                   // remaining comandas be released.
                   Log.e("AutoPayment", "Erro ao desbloquear comanda(s): ${e.message}")
               }
           }
       }
   }

   /**
    * Empty gives false; "0012" gives true; "-5" and "1.0" give false.
    */
   private fun isNumeroComanda(comandaId: String): Boolean =
       comandaId.isNotEmpty() && comandaId.all { it in '0'..'9' }


    /**
     * Uses the same formula as updateTotalOrderValue, so the two must change together. Example:
     * products 100.0, service 10.0 and discount 5.0 give 105.0.
     */
    internal fun getTotalOrderValueFinal(): Double {
        val totalItems = comandasLidas.sumOf { it.totalProdutos }
        val totalDiscount = comandasLidas.sumOf { it.totalDesconto }
        val totalServico = comandasLidas.sumOf { it.totalServico }
        return totalItems + totalServico - totalDiscount
    }


    /**
     * Sums across all read comandas. It must run after every change to comandasLidas, or the
     * labels show stale values.
     */
    private fun updateTotalOrderValue() {
        // Soma todos os totais
        val totalItems = comandasLidas.sumOf { it.totalProdutos }
        val totalDiscount = comandasLidas.sumOf { it.totalDesconto }
        val totalServico = comandasLidas.sumOf { it.totalServico }

        /** Total final calculado */
        val totalPurchase = totalItems + totalServico - totalDiscount
        /** Atualizar os valores no layout */
        binding.tvTotalPurchase.text = UtilsKotlin.formatValue(totalPurchase)
        binding.tvTotalItemsPurchase.text = UtilsKotlin.formatValue(totalItems)
        binding.tvTotalDiscount.text = UtilsKotlin.formatValue(totalDiscount)
        binding.tvTotalService.text = UtilsKotlin.formatValue(totalServico)

    }

    /**
     * Groups by name only, keeping the order in which names first appear. Quantities, discounts
     * and services are summed, and the price comes from the group's first item. Example: "Água"
     * qtde 1 and qtde 2, each with desconto 0.5, become one "Água" with qtde 3 and desconto 1.0.
     */
    internal fun agruparProdutos(lista: List<Produto>): List<Produto> {

        return lista
            .groupBy { it.nome }
            .map { (nome, itens) ->
                Produto(
                    nome = nome,

                    // soma TODAS as quantidades (20 × 1 = 20)
                    qtde = itens.sumOf { it.qtde },
                    // preço unitário é SEMPRE o mesmo para todos
                    preco = itens.first().preco,
                    // somar descontos
                    desconto = itens.sumOf { it.desconto },
                    // somar serviços
                    servico = itens.sumOf { it.servico }
                )
            }
    }


    /**
     * setCancelable(false) means back and outside taps do not close the dialog, so only Sim or Não
     * ends it.
     */
    private fun simpleAlertDialogCancelPayment() {
        AlertDialog.Builder(this)
            .setTitle("Cancelar pagamento")
            .setMessage("Deseja realmente cancelar o pagamento?")
            .setPositiveButton("Sim") { dialog, _ ->
                dialog.dismiss()
                // The unlock is launched before the intro screen opens and this activity finishes.
                desbloquearComandas()
                val intent = Intent(this@ActivityAutoPayment, ActivityIntroAutoService::class.java)
                startActivity(intent)
                finish()
            }
            .setNegativeButton("Não") { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Appends the comanda, then rebuilds the whole flat list: a Header for each comanda followed
     * by its products. Example: comandas with 3 and 1 products give 6 items.
     */
    internal fun updateRecyclerView(novaComanda: Comanda) {

        // Adiciona a comanda à lista interna
        comandasLidas.add(novaComanda)

        val items = mutableListOf<AutoPaymentItem>()

        comandasLidas.forEach { comanda ->

            // Header da comanda
            items.add(AutoPaymentItem.Header(comanda.id, R.color.transparent, comanda.header))

            // Produtos da comanda
            items.addAll(
                comanda.produtos.map { produto ->
                    AutoPaymentItem.Produto(
                        comandaId = comanda.id,
                        nome = produto.nome,
                        qtde = produto.qtde,
                        preco = produto.preco,
                        desconto = produto.desconto,
                        servico = produto.servico
                    )
                }
            )
        }

        // Atualiza lista no adapter
        adapter.submitList(items)

        // Atualiza total geral
        updateTotalOrderValue()

        // Ajusta visibilidade dos botões/footers
        updateFooterVisibility()
    }

   /**
    * Same rebuild as updateRecyclerView without adding anything; it is used after a comanda has
    * been removed from comandasLidas.
    */
   private fun updateRecyclerViewWithremoveCommand() {
       val items = mutableListOf<AutoPaymentItem>()

       comandasLidas.forEach { comanda ->

           // Header da comanda
           items.add(
               AutoPaymentItem.Header(
                   comandaId = comanda.id,
                   colorRes = R.color.transparent,
                   header = comanda.header
               )
           )

           // Produtos da comanda
           items.addAll(
               comanda.produtos.map { produto ->
                   AutoPaymentItem.Produto(
                       comandaId = comanda.id,
                       nome = produto.nome,
                       qtde = produto.qtde,
                       preco = produto.preco,
                       desconto = produto.desconto,
                       servico = produto.servico
                   )
               }
           )
       }

       // Atualiza lista no adapter
       adapter.submitList(items.toList())

       // Atualiza total e visibilidade do rodapé
       updateTotalOrderValue()
       updateFooterVisibility()
   }


    /**
     * Driven only by whether comandasLidas is empty. The hint is visible exactly when both footers
     * are hidden.
     */
    private fun updateFooterVisibility() {

        val temComandas = comandasLidas.isNotEmpty()

        // Mostra o texto de instrução apenas quando não há comandas
        binding.tvHintScan.visibility =
            if (temComandas) View.GONE else View.VISIBLE

        // Rodapé de botões (pagar / cancelar)
        binding.footerButtons.visibility =
            if (temComandas) View.VISIBLE else View.GONE

        // Rodapé com totais e métricas
        binding.constraintFooterPayment.visibility =
            if (temComandas) View.VISIBLE else View.GONE
    }


    /**
     * Parses the comma-separated ids and drops any part that is not an integer. Example: "12,
     * 15,x" becomes [12, 15].
     */
    private fun onPagamentoAprovado(pagamentoCompleto: PagamentoCompletoAutoPayment) {

        val tefData = pagamentoCompleto.vendaTef

        /** Recuperar lista de comandas */
        val ids = pagamentoCompleto.orderIdsCsv
            .split(",")
            .mapNotNull { it.trim().toIntOrNull() }

        // No usable id means no finalization at all; only a toast is shown.
        if (ids.isEmpty()) {
            Toast.makeText(this, "Erro: IDs das comandas não retornaram.", Toast.LENGTH_LONG).show()
            return
        }

        Log.e("AP_FLOW", "===================================================")
        Log.e("AP_FLOW", "📦 PagamentoCompleto recebido:")
        Log.e("AP_FLOW", "orderIdsCsv = ${pagamentoCompleto.orderIdsCsv}")
        Log.e("AP_FLOW", "total = ${pagamentoCompleto.total}")
        Log.e("AP_FLOW", "desconto = ${pagamentoCompleto.desconto}")
        Log.e("AP_FLOW", "servico = ${pagamentoCompleto.servico}")
        Log.e("AP_FLOW", "📝 IDs finalizados convertidos: $ids")
        Log.e("AP_FLOW", "===================================================")


        Log.d("AP_FLOW", "TEF transaction received!")
        Log.d("AP_FLOW", "▶ Meio Pagto: ${tefData.get_vtef_meio_pagto()}")
        Log.d("AP_FLOW", "▶ Comprovante: ${tefData.get_vtef_comprovante()}")
        Log.d("AP_FLOW", "▶ Parcelas: ${tefData.get_vtef_parcelas()}")

        // 1 comanda → fluxo normal
        if (ids.size == 1) {
            val ticketId = ids.first()
            lifecycleScope.launch {
                finalizeSinglePayment(ticketId, pagamentoCompleto)
            }
            return
        }

        //vários IDs → juntar comandas
        mergeComandas(ids) { mergedTicketId ->
            lifecycleScope.launch {
                finalizeMergedPayment(mergedTicketId, pagamentoCompleto)
            }
        }

    }



    /**
     * Picks the sale row with the highest vend_sequencia for the ticket, or null if there is none.
     * The response must be a JSON array whose first object holds "resultado" with "_id", otherwise
     * the org.json parsing throws to the caller.
     */
    internal suspend fun buscarIdRealVenda(ticketId: Int): Int? =
        withContext(Dispatchers.IO) {

            val sql = """
            SELECT _id FROM venda
            WHERE vend_ticket_id = $ticketId
            ORDER BY vend_sequencia DESC
            LIMIT 1
        """.trimIndent()

            val json = WebServiceLocal.ExecutaComando(sql, true)
            Log.e("AutoPaymentLookup", "JSON lookup vendaId para ticket=$ticketId: $json")

            val arr = JSONArray(json)
            if (arr.length() == 0) return@withContext null

            return@withContext arr.getJSONObject(0)
                .getJSONObject("resultado")
                .getInt("_id")
        }


    /**
     * The first id is the destination and the rest are sources. Example: [12, 15, 20] merges 15
     * and 20 into 12.
     */
    private fun mergeComandas(ids: List<Int>, callback: (Int) -> Unit) {

        val destinationTicket = ids.first()
        val ordersToMerge = ids.drop(1).map { OrderToMerge(it.toString()) }

        // Reached when a single id is passed; the callback then runs right away, without a
        // coroutine.
        if (ordersToMerge.isEmpty()) {
            // Se não houver mais comandas para juntar, retorna o destino
            callback(destinationTicket)
            return
        }

        Log.d(
            "AutoPayment",
            "🔀 Iniciando merge de comandas: origem=${ordersToMerge.joinToString { it.orderNumber }} → destino=$destinationTicket"
        )

        // lifecycleScope runs on the main dispatcher, so the callback and the toast below run on
        // the main thread.
        lifecycleScope.launch {
            try {
                val task = OrderToMergeTask(
                    context = this@ActivityAutoPayment,
                    destinationTicket = destinationTicket,
                    ordersToMerge = ordersToMerge
                )

                task.execute()

                Log.d("AutoPayment", "✅ Merge de comandas concluído. Destino final=$destinationTicket")

                // callback com ID do ticket final
                callback(destinationTicket)

            } catch (e: Exception) {
                Log.e("AutoPayment", "❌ Erro ao juntar comandas: ${e.message}", e)

                Toast.makeText(
                    this@ActivityAutoPayment,
                    "Falha ao juntar comandas. Verifique conexão e tente novamente.",
                    Toast.LENGTH_LONG
                ).show()

                // Mesmo com erro no merge, devolve o ticket de destino
                callback(destinationTicket)
            }
        }
    }

    /**
     * Lets callers that cannot suspend start finalizarRecebimento; it returns at once without
     * waiting for it to finish.
     */
    internal fun finalizarRecebimentoAutoPayment(mergedId: Int, pagamentoCompleto: PagamentoCompletoAutoPayment) {

        lifecycleScope.launch {
            finalizarRecebimento(
                pagamentoCompleto = pagamentoCompleto,
                mergedId = mergedId
            )
        }
    }


    /**
     * Order of checks: log every extra, stop if the result is not OK or has no data, overwrite the
     * ids with orderIdsCsvReal when present, then require tefApproved and a parsed payload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUESTCODE_AUTOPAYMENT) {

            // ⬇⬇⬇ DEBUG OBRIGATÓRIO
            Log.e("AP_BACK", "---- DADOS RECEBIDOS DO PAGAMENTO ----")
            data?.extras?.keySet()?.forEach { key ->
                Log.e("AP_BACK", "extra[$key] = ${data.extras?.get(key)}")
            }

            if (resultCode != RESULT_OK || data == null) {
                Toast.makeText(this, "Pagamento cancelado.", Toast.LENGTH_SHORT).show()
                return
            }

            val tefApproved = data.getBooleanExtra("tefApproved", false)
            val pagamentoCompleto =
                data.getSerializableExtra("autoPaymentData") as? PagamentoCompletoAutoPayment
            val realCsv = data.getStringExtra("orderIdsCsvReal")

// DEBUG
            Log.e("AP_BACK_FIX", "⚙ BEFORE ajuste — pagamentoCompleto = $pagamentoCompleto")
            Log.e("AP_BACK_FIX", "⚙ realCsv = $realCsv")

// AJUSTE FINAL
            pagamentoCompleto?.let { pg ->
                if (!realCsv.isNullOrBlank()) {
                    // Substitui os IDs pelos IDs reais retornados
                    pg.orderIdsCsv = realCsv
                    Log.e("AP_BACK_FIX", "⚙ AFTER ajuste — pagamentoCompleto = $pg")
                }
            }

            // A payload that is missing or of another type counts as not approved, even when
            // tefApproved is true.
            if (!tefApproved || pagamentoCompleto == null) {
                Toast.makeText(this, "Transação não aprovada.", Toast.LENGTH_SHORT).show()
                return
            }
            onPagamentoAprovado(pagamentoCompleto)
        }
    }

    /**
     * Starts the idle countdown again each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        resetInactivityTimer()
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while the screen is not in the foreground, so leaving the screen
        // does not trigger the return to intro.
        inactivityHandler.removeCallbacks(inactivityRunnable)
    }

    /**
     * The activity receives every touch before its views do, so any tap, including one on a
     * button, restarts the countdown.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        resetInactivityTimer()
        return super.dispatchTouchEvent(ev)
    }

    private fun resetInactivityTimer() {
        inactivityHandler.removeCallbacks(inactivityRunnable)
        // Removing first keeps at most one pending run, so the 40 seconds always count from the
        // latest touch.
        inactivityHandler.postDelayed(inactivityRunnable, inactivityTimeout)
    }


    /**
     * Unlocks all read comandas, then opens the intro screen. With CLEAR_TOP, if the intro
     * activity is already in the task, the activities above it are cleared.
     */
    private fun voltarParaIntro() {
        desbloquearComandas()
        val intent = Intent(this, ActivityIntroAutoService::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    internal fun liberarLocksDoTerminal() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs the terminal lock release on IO without waiting for it.
            liberarLocksDoTerminalBody()
        }
    }


    /**
     * The current time in milliseconds modulo 9999999, so the value is between 0 and 9999998 and
     * repeats over time. It is not zero-padded: 1700000000000 gives "170000", which has six
     * digits.
     */
    internal fun gerarIdTemporarioTef(): String {
        val ts = System.currentTimeMillis() % 9999999
        return ts.toString()   // ex: 1823745
    }

}
