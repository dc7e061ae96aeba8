/*
 * Gson model of one printer entry; the JSON key "interface", a Kotlin keyword, maps to interfaces.
 */
package br.com.lorsavan.tabvarejo.systemsettings.model

import com.google.gson.annotations.SerializedName

/**
 * mergeWith matches codigo against printer settings and substitutes codImpressora.
 */
data class PrintersStore(
    val codigo: Int,
    val codPerfil: Int,
    val codImpressora: Int,
    val nome: String,
    val IP: String,
    val porta: String,
    val ativo: Boolean,
    val cortar: Boolean,
    val gaveta: Boolean,
    val vale: Boolean,
    val marca: String,
    @SerializedName("interface") val interfaces: Int,
    val margem_superior: Int,
    val margem_inferior: Int,
    val paper_size: Int,
    val paper_modo_eco: Int,
    val paper_layout: Int,
    val codPOS: Int,
    val marcaDescricao: String,
)
