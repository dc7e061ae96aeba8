/*
 * Lists the stored card payments made by iFood Pago or Maquinona, newest first, in a RecyclerView.
 * onCreate inflates the binding and sets the toolbar, then calls initRecyclerView once. That
 * method runs the query synchronously and hands the rows to TransactionListIfoodAdapter. The
 * toolbar text only closes the screen. A choice made in the adapter's dialog sets this activity's
 * result and finishes it.
 */
package br.com.lorsavan.tabvarejo.dm.ifood

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.lorsavan.tabvarejo.databinding.ActivityTransactionHistoryIfoodListBinding
import br.com.lorsavan.tabvarejo.dm.DBAdapter
import br.com.lorsavan.tabvarejo.vero.TransactionModel

class ActivityTransactionHistoryIfood : AppCompatActivity() {

    private lateinit var adapter: TransactionListIfoodAdapter
    private lateinit var binding: ActivityTransactionHistoryIfoodListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTransactionHistoryIfoodListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.transactionToolbar)
        binding.toolbarRightText.setOnClickListener { finish() }

        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The list is built only here, so rows saved later appear only when the screen is opened
        // again.
        val list = searchTransactionsIfood(this)
        adapter = TransactionListIfoodAdapter(list, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Busca os dados "ifood pago" / "maquinona" diretamente dentro do BD.
     */
    private fun searchTransactionsIfood(context: Context): List<TransactionModel> {
        val list = mutableListOf<TransactionModel>()

        val db = DBAdapter(context).apply { open() }

        // Only payments whose form has TEF enabled are kept, and their payment means is compared
        // in upper case. For example, 'Ifood Pago' matches and 'iFood' does not.
        val sql = """
        SELECT
            vtef.vtef_bandeira,
            vtef.vtef_transacao_id,
            vtef.vtef_nsu_estendido,
            vtef.vtef_nsu,            
            vfp.vfpag_valor,
            vfp.vfpag_dtlancamento,
            fp.form_pag_descricao
        FROM venda_tef vtef
        INNER JOIN venda_formapagto vfp ON vfp._id = vtef.vtef_vfpag_id
        INNER JOIN formapagto fp        ON fp._id  = vfp.vfpag_form_pag_id
        WHERE fp.form_pag_tef_ativo = 1
          AND UPPER(vtef.vtef_meio_pagto) IN ('IFOOD PAGO','MAQUINONA')
        ORDER BY vfp.vfpag_dtlancamento DESC
        """.trimIndent()

        val cursor: Cursor? = db.execSQLQuery(sql)
        try {
        // An empty result makes moveToFirst return false, and the method then returns an empty
        // list.
        if (cursor != null && cursor.moveToFirst()) {
            val idxBrand        = cursor.getColumnIndexOrThrow("vtef_bandeira")
            val idxAdyen        = cursor.getColumnIndexOrThrow("vtef_transacao_id")
            // If the plain NSU column cannot be found, the index is null and each row gets an
            // empty string instead of throwing.
            val idxNsu          = runCatching { cursor.getColumnIndexOrThrow("vtef_nsu") }.getOrNull()
            val idxNsuExtended  = cursor.getColumnIndexOrThrow("vtef_nsu_estendido")
            val idxValor        = cursor.getColumnIndexOrThrow("vfpag_valor")
            val idxData         = cursor.getColumnIndexOrThrow("vfpag_dtlancamento")
            val idxDesc         = cursor.getColumnIndexOrThrow("form_pag_descricao")

            do {
                // Null text columns become empty strings, but a null description becomes "iFood
                // Pago".
                val cardBrand = cursor.getString(idxBrand) ?: ""
                val adyen     = cursor.getString(idxAdyen) ?: ""
                // `nsu` reads the extended NSU column and `nsuInt` reads the plain one; they are
                // passed to the model in that order.
                val nsu       = cursor.getString(idxNsuExtended) ?: ""
                val nsuInt    = idxNsu?.let { cursor.getString(it) } ?: ""
                val value     = cursor.getDouble(idxValor)
                val date      = cursor.getString(idxData) ?: ""
                val desc      = cursor.getString(idxDesc) ?: "iFood Pago"

                list.add(
                    TransactionModel(
                        cardBrand,
                        nsu,
                        nsuInt,
                        value,
                        date,
                        desc,
                        adyen
                    )
                )
            } while (cursor.moveToNext())
        }
        } finally {
        // Cursor and database are closed after the loop, also when reading a row throws.
        cursor?.close()
        db.close()
        }
        return list
    }
}
