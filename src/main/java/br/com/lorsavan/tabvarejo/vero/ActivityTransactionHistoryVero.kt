/*
 * Shows a list of the card transactions recorded locally for the Vero payment method, newest
 * first. When the activity is created it reads every matching row once from the database through
 * DBAdapter and maps each row to a TransactionModel. It then hands the list to
 * TransactionListAdapter. That adapter receives this activity as its context, so a row tap can set
 * a result on the activity and finish it. The toolbar's right-hand text closes the screen without
 * choosing a transaction.
 */
package br.com.lorsavan.tabvarejo.vero

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.lorsavan.tabvarejo.databinding.ActivityTransactionHistoryVeroListBinding
import br.com.lorsavan.tabvarejo.dm.DBAdapter

class ActivityTransactionHistoryVero : AppCompatActivity() {

    private lateinit var binding: ActivityTransactionHistoryVeroListBinding
    private lateinit var adapter: TransactionListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionHistoryVeroListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.transactionToolbar)
        // Finishing here sets no result, so the caller gets Android's default RESULT_CANCELED
        // rather than an NSU or action.
        binding.toolbarRightText.setOnClickListener {finish()}

        // The list is loaded only once; showing newer data later would need adapter.setItems with
        // a fresh query.
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val transactionList = searchTransactionsVero(this)
        // The activity itself is passed as the context because the adapter's dialog casts it to
        // Activity to return the chosen NSU and action.
        this.adapter = TransactionListAdapter(transactionList, this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ActivityTransactionHistoryVero)
            // The qualified this is needed because inside apply a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@ActivityTransactionHistoryVero.adapter
        }
    }

    private fun searchTransactionsVero(context: Context): List<TransactionModel> {
        val transactionList = mutableListOf<TransactionModel>()

        val db = DBAdapter(context)
        db.open()
        // The query links each TEF record to its payment line and that line's payment method,
        // keeping only methods with TEF active and a means of payment equal to VERO in any case,
        // so 'vero' and 'Vero' both match. Rows are ordered by the launch-date column, compared as
        // stored.
        val query = """
            SELECT 
            vtef.vtef_bandeira, 
            vtef.vtef_nsu_estendido, 
            vtef.vtef_nsu,
            vfp.vfpag_valor, 
            vfp.vfpag_dtlancamento, 
            fp.form_pag_descricao
            FROM venda_tef vtef
            INNER JOIN venda_formapagto vfp ON vfp._id = vtef.vtef_vfpag_id
            INNER JOIN formapagto fp ON fp._id = vfp.vfpag_form_pag_id
            WHERE fp.form_pag_tef_ativo = 1
            AND UPPER(vtef.vtef_meio_pagto) = 'VERO'
            ORDER BY vfp.vfpag_dtlancamento DESC
        """.trimIndent()

        val cursor = db.execSQLQuery(query)
        try {

        // A null cursor or an empty result skips the loop, and an empty list is returned.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // getString returns null for a NULL column, so an empty string stands in for the
                // non-null String fields of TransactionModel.
                val cardBrand = cursor.getString(cursor.getColumnIndexOrThrow("vtef_bandeira")) ?: ""
                val nsuExtended = cursor.getString(cursor.getColumnIndexOrThrow("vtef_nsu_estendido")) ?: ""
                val nsu = cursor.getString(cursor.getColumnIndexOrThrow("vtef_nsu")) ?: ""
                val value = cursor.getDouble(cursor.getColumnIndexOrThrow("vfpag_valor"))
                val date = cursor.getString(cursor.getColumnIndexOrThrow("vfpag_dtlancamento")) ?: ""
                val description = cursor.getString(cursor.getColumnIndexOrThrow("form_pag_descricao")) ?: ""

                // A consulta não traz adyenIdRefund, então passamos null
                val transaction = TransactionModel(cardBrand, nsuExtended, nsu, value, date, description, null)
                transactionList.add(transaction)

            } while (cursor.moveToNext())
        }
        } finally {
        // The cursor is closed before the database, also when reading a row throws.
        cursor?.close()
        db.close()
        }

        return transactionList
    }
}
