/*
 * One KDS order line, which Gson writes under the Portuguese names. Items nest through subItems,
 * and the note and lists default to null.
 */
package br.com.lorsavan.tabvarejo.kdsflow.model

import com.google.gson.annotations.SerializedName

data class ItemKDS(
    @SerializedName("indexItem") val itemIndex: Int,
    @SerializedName("codigoItem") val itemCode: String,
    @SerializedName("quantidade") val quantity: Double,
    @SerializedName("unidade") val unit: String,
    @SerializedName("totalItem") val total: Double,
    @SerializedName("observacao") val observation: String? = null,
    @SerializedName("modificadores") val modifiers: List<ModifierKDS>? = null,
    @SerializedName("subItens") val subItems: List<ItemKDS>? = null
)
