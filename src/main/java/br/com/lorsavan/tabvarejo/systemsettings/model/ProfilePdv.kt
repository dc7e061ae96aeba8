/*
 * Gson model of a profile whose capitalized JSON keys, such as Codigo and Terminais, map to
 * English property names.
 */
package br.com.lorsavan.tabvarejo.systemsettings.model

import com.google.gson.annotations.SerializedName

data class ProfilePdv(
    @SerializedName("Codigo") val code: Int,
    @SerializedName("Nome") val name: String,
    @SerializedName("Ativo") val active: Boolean,
    @SerializedName("Terminais") val terminals: List<String>
)
