/*
 * Pairs a title with a description, mapped from JSON keys by Gson.
 */
package br.com.lorsavan.tabvarejo.fiscal

import com.google.gson.annotations.SerializedName

data class ErrorRuleMessage(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String
)
