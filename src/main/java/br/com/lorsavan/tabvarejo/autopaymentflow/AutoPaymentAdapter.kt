/*
 * Shows a flat list of comanda headers and product rows in a RecyclerView, with a separate view
 * holder for each row kind. Header rows show totals that are computed at bind time from the
 * products in currentList sharing the header's comandaId. Product rows show the product name,
 * quantity and price, plus a remove button that passes the comanda id to onRemoveComanda.
 * getTotalComandas is read on every bind to decide divider visibility. The list is expected to
 * place each header before its products, because a product counts as last when the next item is a
 * header or the end of the list.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.lorsavan.tabvarejo.databinding.ItemComandaHeaderBinding
import br.com.lorsavan.tabvarejo.databinding.ItemProductBinding
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin

class AutoPaymentAdapter(
    private val getTotalComandas: () -> Int,
    private val onRemoveComanda: (comandaId: String) -> Unit
) : ListAdapter<AutoPaymentItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Header rows are view type 0 and product rows are type 1, and onCreateViewHolder depends on
     * these numbers.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is AutoPaymentItem.Header -> 0
        is AutoPaymentItem.Produto -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than 0 is given a product holder.
        return if (viewType == 0) {
            val binding = ItemComandaHeaderBinding.inflate(inflater, parent, false)
            HeaderVH(binding)
        } else {
            val binding = ItemProductBinding.inflate(inflater, parent, false)
            ProdutoVH(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is AutoPaymentItem.Header) {
            val commandId = item.comandaId
            // Each header bind scans the whole current list, so the cost grows with the list size,
            // and a header with no products shows zero. For example, products priced 10 with
            // quantity 2 and 5 with quantity 1 give a total of 25.
            val produtosDaComanda = currentList.filterIsInstance<AutoPaymentItem.Produto>().filter { it.comandaId == commandId }
            val totalValueCommand = produtosDaComanda.sumOf { it.preco * it.qtde }
            val totalDesconto = produtosDaComanda.sumOf { it.desconto }
            val totalServico = produtosDaComanda.sumOf { it.servico }
            val onlyOneComanda = getTotalComandas() == 1
            (holder as HeaderVH).bind(item, totalValueCommand, totalDesconto, totalServico, onlyOneComanda)
        } else if (item is AutoPaymentItem.Produto) {
            // The last item has no following row, so it gets null and counts as last in its
            // comanda.
            val next = getItemOrNull(position + 1)
            val isLastInComanda = next == null || next is AutoPaymentItem.Header
            val onlyOneComanda = getTotalComandas() == 1
            val produtosDaComanda = currentList.filterIsInstance<AutoPaymentItem.Produto>().filter { it.comandaId == item.comandaId }
            (holder as ProdutoVH).bind(item, isLastInComanda, onlyOneComanda, produtosDaComanda, onRemoveComanda)
        }
    }

    private fun getItemOrNull(position: Int): AutoPaymentItem? {
        // Returns null when the position is out of range instead of letting getItem throw.
        return if (position in 0 until itemCount) getItem(position) else null
    }

    class HeaderVH(private val binding: ItemComandaHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AutoPaymentItem.Header, totalValueCommand: Double, totalDesconto: Double, totalServico: Double, onlyOneComanda: Boolean) {
            binding.tvComandaTitle.text = "Comanda ${item.comandaId}"
            binding.tvComandaValue.text = "Total: ${UtilsKotlin.formatValue(totalValueCommand)}"
            if (totalDesconto > 0.0) {
                binding.tvComandaDesconto.text = "Desconto: ${UtilsKotlin.formatValue(totalDesconto)}"
                binding.tvComandaDesconto.visibility = View.VISIBLE
            } else {
                binding.tvComandaDesconto.visibility = View.GONE
            }
            if (totalServico > 0.0) {
                binding.tvComandaServico.text = "Serv/taxa: ${UtilsKotlin.formatValue(totalServico)}"
                binding.tvComandaServico.visibility = View.VISIBLE
            } else {
                binding.tvComandaServico.visibility = View.GONE
            }
            binding.root.setBackgroundResource(item.colorRes)
            // Divider: só exibe quando há uma única comanda
            binding.viewDividerHeader.visibility = if (onlyOneComanda) View.VISIBLE else View.GONE
        }
    }

    class ProdutoVH(private val binding: ItemProductBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AutoPaymentItem.Produto, isLastInComanda: Boolean, onlyOneComanda: Boolean, produtosDaComanda: List<AutoPaymentItem.Produto>, onRemoveClick: (String) -> Unit) {
            binding.tvProductName.text = item.nome
            // A whole quantity such as 2.0 shows as "2x", while 1.5 shows as "1.5x".
            binding.tvProductQtd.text = "${if (item.qtde % 1.0 == 0.0) item.qtde.toInt() else item.qtde}x"
            binding.tvProductPrice.text = UtilsKotlin.formatValue(item.preco)
            // Exibe o botão delete apenas no item do meio da comanda (ou se houver um único produto)
            val indexNaComanda = produtosDaComanda.indexOf(item)
            // For an even size the lower middle is chosen, so size 4 gives index 1. For an odd
            // size the exact middle is chosen, so size 3 gives index 1.
            val meio = if (produtosDaComanda.size % 2 == 0) produtosDaComanda.size / 2 - 1 else produtosDaComanda.size / 2
            binding.btnRemoveComanda.visibility = if (indexNaComanda == meio || produtosDaComanda.size == 1) View.VISIBLE else View.GONE
            binding.btnRemoveComanda.setOnClickListener { onRemoveClick(item.comandaId) }
            // Divider: só exibe no último item da comanda
            binding.viewDivider.visibility = if (isLastInComanda) View.VISIBLE else View.GONE
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<AutoPaymentItem>() {
        /**
         * Identity uses full equality, so any field change is treated as a removal plus an
         * insertion rather than an in-place change.
         */
        override fun areItemsTheSame(oldItem: AutoPaymentItem, newItem: AutoPaymentItem): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: AutoPaymentItem, newItem: AutoPaymentItem): Boolean = oldItem == newItem
    }
}
