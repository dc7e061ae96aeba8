/*
 * Top-level configuration object that Gson fills from JSON, grouping the nested logging, file and
 * fiscal settings under one root.
 */
package br.com.lorsavan.tabvarejo.fiscal

import com.google.gson.annotations.SerializedName

data class Parameter(
    @SerializedName("version") val version: String,
    @SerializedName("environment") val environment: String,
    @SerializedName("logging") val logging: Logging,
    @SerializedName("files") val files: Files,
    @SerializedName("fiscal") val fiscal: Fiscal
)
