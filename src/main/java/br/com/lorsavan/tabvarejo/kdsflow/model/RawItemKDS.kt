/*
 * Raw sale items, possibly nested, that are turned into the ItemKDS shape sent with an order.
 */
package br.com.lorsavan.tabvarejo.kdsflow.model

data class RawItemKDS(
    val index: Int,
    val code: String,
    val qty: Double,
    val unit: String,
    val total: Double,
    val obs: String? = null,
    val modifiers: List<ModifierKDS> = emptyList(),
    val subItems: List<RawItemKDS> = emptyList()
) {
    /**
     * Empty modifier and sub-item lists become null, so Gson leaves them out. Sub-items are
     * converted recursively, so each nesting level is kept.
     */
    fun toItemKDS(): ItemKDS {
        return ItemKDS(
            itemIndex = index,
            itemCode = code,
            quantity = qty,
            unit = unit,
            total = total,
            observation = obs,
            modifiers = modifiers.ifEmpty { null },
            subItems = subItems.ifEmpty { null }?.map { it.toItemKDS() }
        )
    }
}
