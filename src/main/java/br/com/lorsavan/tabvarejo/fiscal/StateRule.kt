/*
 * Pairs the numeric value under the JSON key "UF" with its general Rule and a list of exception
 * rules, all filled by Gson.
 */
package br.com.lorsavan.tabvarejo.fiscal

import com.google.gson.annotations.SerializedName

data class StateRule(
    @SerializedName("UF") val uf: Int,
    @SerializedName("generalRule") val generalRule: Rule,
    @SerializedName("exceptions") val exceptions: List<ExceptionRule>
)
