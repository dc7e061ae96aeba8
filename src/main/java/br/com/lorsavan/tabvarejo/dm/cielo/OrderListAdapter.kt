package br.com.lorsavan.tabvarejo.dm.cielo

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.lorsavan.tabvarejo.databinding.ItemOrderListBinding
import java.util.Locale

/**
 * Rows of OrderListActivity: one order of the payment app per row, with its first payment's
 * description and code. Prices come in cents, so 1550 shows as "R$ 15.50".
 */
class OrderListAdapter(
    private val orders: List<OrderListActivity.Order>?,
    private val activity: Activity
) : RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>() {

    inner class OrderViewHolder(private val binding: ItemOrderListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(order: OrderListActivity.Order) {
            val payment = order.payments?.firstOrNull()
            with(binding) {
                itemOrderPaymentTypeTxt.text = payment?.description ?: order.type
                itemOrderValueTxt.text = "R$ ${String.format(Locale.getDefault(), "%.2f", order.price / 100.0)}"
                itemOrderDateTxt.text = OrderUtils.formatDateToUserReadable(order.createdAt)
                itemOrderNSUIdLabelTxt.text = "NSU: ${payment?.cieloCode ?: ""}"
                itemOrderStatusTxt.text = order.status
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val binding = ItemOrderListBinding.inflate(LayoutInflater.from(activity), parent, false)
        return OrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        holder.bind(orders!![position])
    }

    override fun getItemCount(): Int = orders?.size ?: 0
}
