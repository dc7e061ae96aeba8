/*
 * Holds one error rule read from JSON by Gson, with each property bound to the key named in its
 * SerializedName annotation.
 */
package br.com.lorsavan.tabvarejo.fiscal

import com.google.gson.annotations.SerializedName

data class ErrorRule(
    @SerializedName("code")
    val code: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("criticality")
    val criticality: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("tolerance")
    val tolerance: Int
)
