/*
 * Shows each TransactionModel as a row with its description, value, date and NSU, and lets a tap
 * choose between reprint and refund. The adapter does not carry out the choice. It puts the NSU,
 * REFUND and ACTION extras in an Intent, sets RESULT_OK on the hosting Activity and finishes that
 * Activity so its caller can act.
 */
package br.com.lorsavan.tabvarejo.dm.ifood

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import br.com.lorsavan.tabvarejo.databinding.ItemOrderListBinding
import br.com.lorsavan.tabvarejo.dm.cielo.OrderUtils
import br.com.lorsavan.tabvarejo.vero.TransactionModel
import java.util.Locale

class TransactionListIfoodAdapter(
    private var transactions: List<TransactionModel>,
    private val context: Context
) : RecyclerView.Adapter<TransactionListIfoodAdapter.TransactionViewHolder>() {

    /**
     * Replaces the whole list and redraws every row, so an empty list is also accepted.
     */
    fun setItems(newTransactions: List<TransactionModel>) {
        transactions = newTransactions
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val binding = ItemOrderListBinding.inflate(LayoutInflater.from(context), parent, false)
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        holder.bind(transactions[position])
    }

    override fun getItemCount(): Int = transactions.size

    inner class TransactionViewHolder(private val binding: ItemOrderListBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(transaction: TransactionModel) {
            // The value is shown with two decimals in the device locale. For example, 12.5 gives
            // "R$ 12,50" under a Brazilian locale and "R$ 12.50" under an English one.
            val valorFormatado = "R$ ${String.format(Locale.getDefault(), "%.2f", transaction.value)}"
            val nsuExtendedForPrinter = transaction.nsuExtended
            val adyenIdForRefund = transaction.adyenIdRefund

            binding.itemOrderPaymentTypeTxt.text = transaction.description
            binding.itemOrderValueTxt.text = valorFormatado
            binding.itemOrderDateTxt.text = OrderUtils.formatDateToUserReadable(transaction.date)
            binding.itemOrderNSUIdLabelTxt.text = "NSU: ${transaction.nsu}"

            // The values are captured at bind time, so a tap uses the transaction this holder last
            // showed. A null refund id is passed as an empty string.
            binding.root.setOnClickListener {
                showOptionsDialog(nsuExtendedForPrinter, adyenIdForRefund ?: "")
            }
        }

        private fun showOptionsDialog(nsu: String, refundId: String) {
            val options = arrayOf<CharSequence>("Reimprimir", "Estornar transação")
            AlertDialog.Builder(context)
                .setTitle("Escolha uma opção")
                .setItems(options) { _, which ->
                    val activity = context as? Activity ?: return@setItems
                    val intent = Intent().apply {
                        putExtra("NSU", nsu)
                        putExtra("REFUND", refundId)
                        // Index 0 maps to "REIMPRESSAO" and 1 maps to "ESTORNO", following the
                        // order of the options array.
                        putExtra(
                            "ACTION",
                            when (which) {
                                0 -> "REIMPRESSAO"
                                1 -> "ESTORNO"
                                else -> ""
                            }
                        )
                    }
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
                .setNegativeButton("Voltar") { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }
}
