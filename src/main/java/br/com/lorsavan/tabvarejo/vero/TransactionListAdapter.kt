/*
 * A RecyclerView adapter that draws each TransactionModel as a row showing its payment
 * description, amount, readable date and NSU. Tapping a row opens a dialog offering reprint or
 * refund. The choice is put into a result Intent with the extended NSU and an action code. The
 * hosting activity then finishes, so the caller receives that result.
 */
package br.com.lorsavan.tabvarejo.vero

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import br.com.lorsavan.tabvarejo.databinding.ItemOrderListBinding
import br.com.lorsavan.tabvarejo.dm.cielo.OrderUtils
import java.util.Locale

class TransactionListAdapter (
    private var transactions: List<TransactionModel>,
    private val context: Context
) : RecyclerView.Adapter<TransactionListAdapter.TransactionViewHolder>() {

        /**
         * This replaces the whole list and redraws every row, with no per-item diffing.
         */
        fun setItems(newTransactions: List<TransactionModel>) {
            this.transactions = newTransactions
            notifyDataSetChanged()
        }

        inner class TransactionViewHolder(private val binding: ItemOrderListBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(transaction: TransactionModel) {

                // The amount gets two decimals in the device locale, so 12.5 becomes "12,50" under
                // pt-BR or "12.50" under en-US before the R$ prefix.
                val valor = String.format(Locale.getDefault(), "%.2f", transaction.value)
                val valorFormatado = "R$ ${valor}"
                // The dialog gets the extended NSU, not the short NSU shown in the row.
                val nsuExtendedForPrinter = transaction.nsuExtended

                with(binding) {
                    itemOrderPaymentTypeTxt.text = transaction.description
                    itemOrderValueTxt.text = valorFormatado
                    itemOrderDateTxt.text = OrderUtils.formatDateToUserReadable(transaction.date)
                    itemOrderNSUIdLabelTxt.text = "NSU: ${transaction.nsu}"

                    // The listener is reset on every bind, so a recycled view always carries its
                    // current row's NSU.
                    root.setOnClickListener {
                        showOptionsDialog(nsuExtendedForPrinter)
                    }
                }
            }
            private fun showOptionsDialog(nsu: String) {
                val options = arrayOf("Reimprimir", "Estornar transação")
                AlertDialog.Builder(context)
                    .setTitle("Escolha uma opção")
                    .setItems(options) { _, which ->
                        val currentActivity = context as? Activity ?: return@setItems
                        val resultIntent = Intent()
                        resultIntent.putExtra("NSU", nsu)
                        // which is the index into options, so the array order must match this
                        // mapping: 0 gives REIMPRESSAO and 1 gives ESTORNO.
                        val action = when (which) {
                            0 -> "REIMPRESSAO"
                            1 -> "ESTORNO"
                            else -> ""
                        }
                        resultIntent.putExtra("ACTION", action)

                        currentActivity.setResult(Activity.RESULT_OK, resultIntent)
                        currentActivity.finish()
                    }
                    .setNegativeButton("Voltar") { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            val binding = ItemOrderListBinding.inflate(LayoutInflater.from(context), parent, false)
            return TransactionViewHolder(binding)
        }

        override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
            holder.bind(transactions[position])
        }

        override fun getItemCount(): Int = transactions.size
}
