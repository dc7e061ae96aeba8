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
     * Empty modifier and sub-item lists become null so Gson leaves those keys out. Sub-items
     * convert recursively; nesting depth is bounded only by the input.
     */
    fun toItemKDS(): ItemKDS {
        return ItemKDS(
            index = index,
            code = code,
            qty = qty,
            unit = unit,
            total = total,
            obs = obs,
            modifiers = modifiers.ifEmpty { null },
            subItems = subItems.ifEmpty { null }?.map { it.toItemKDS() }
        )
    }
}
