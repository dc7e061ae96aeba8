package br.com.lorsavan.tabvarejo.kdsflow.model

import com.google.gson.annotations.SerializedName

/**
 * A modifier attached to an ItemKDS, written by Gson under the annotated names. Its quantity is an
 * Int.
 */
data class ModifierKDS(
    @SerializedName("idModificador") val modifierId: Int,
    @SerializedName("descricaoModificador") val description: String,
    @SerializedName("unidade") val unit: String,
    @SerializedName("quantidade") val quantity: Int
)
