/*
 * Shows CommandFlowModel rows in a RecyclerView. Each row displays its command number and its
 * status description, tinted with the CommandStatus color, and gets a yellow background when
 * highlighted. ListAdapter compares submitted lists through CommandFlowDiffCallback, which matches
 * rows by command number. Tapping a row passes its model to the status dialog of the hosting
 * CommandFlowActivity.
 */
package br.com.lorsavan.tabvarejo.commandflow

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.lorsavan.tabvarejo.R
import br.com.lorsavan.tabvarejo.databinding.ItemCommandFlowBinding

/**
 * The constructor context supplies the highlight color and is used to reach the activity on click,
 * while the status color is resolved from each row view's own context.
 */
class CommandFlowAdapter(private val context: Context) :
    ListAdapter<CommandFlowModel, CommandFlowAdapter.CommandFlowViewHolder>(
        CommandFlowDiffCallback()
    ) {

    inner class CommandFlowViewHolder(val binding: ItemCommandFlowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommandFlowViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        val binding = ItemCommandFlowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CommandFlowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CommandFlowViewHolder, position: Int) {
        val item = getItem(position)

        val statusFormatted = CommandStatus.fromCode(item.commandStatus).description

        val status: CommandStatus = CommandStatus.fromCode(item.commandStatus)
        val context = holder.itemView.context
        val colorRes = status.color
        val textColor: Int = ContextCompat.getColor(context, colorRes!!)

        holder.binding.txtItemCommandNumber.text = item.commandNumber
        holder.binding.txtItemCommandStatus.text = statusFormatted
        holder.binding.txtItemCommandStatus.setTextColor(textColor)

        // Both branches set the background, because a recycled holder may still show the highlight
        // of the item it held before.
        if (item.isHighlighted) {
            holder.binding.itemCommandFlowConstraint.setBackgroundColor(
                this@CommandFlowAdapter.context.resources.getColor(R.color.yellow_opaque)
            )
        } else {
            holder.binding.itemCommandFlowConstraint.setBackgroundColor(Color.TRANSPARENT)
        }

        holder.itemView.setOnClickListener {
            val adapterContext = this@CommandFlowAdapter.context
            // A click does nothing when the adapter was created with any other kind of context.
            if (adapterContext is CommandFlowActivity) {
                adapterContext.showChangeStatusDialog(item)
            }
        }
    }

    class CommandFlowDiffCallback : DiffUtil.ItemCallback<CommandFlowModel>() {
        /**
         * Rows are identified by command number, so a status change on the same number is treated
         * as an update to that row.
         */
        override fun areItemsTheSame(oldItem: CommandFlowModel, newItem: CommandFlowModel): Boolean {
            return oldItem.commandNumber == newItem.commandNumber
        }

        override fun areContentsTheSame(
            oldItem: CommandFlowModel,
            newItem: CommandFlowModel
        ): Boolean {
            // Data class equality compares the number, the status and the highlight flag.
            return oldItem == newItem
        }

        override fun getChangePayload(
            oldItem: CommandFlowModel,
            newItem: CommandFlowModel
        ): Any? {
            // For example, a row that only goes from unhighlighted to highlighted yields the
            // "highlighted" payload.
            return if (oldItem.isHighlighted != newItem.isHighlighted) {
                "highlighted"
            } else {
                // Retorna null para realizar bindViewHolder completo
                super.getChangePayload(oldItem, newItem)
            }
        }

    }
}
