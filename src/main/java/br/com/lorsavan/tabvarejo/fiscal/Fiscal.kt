/*
 * Forms the root of the fiscal settings parsed by Gson, grouping the error rules, their message
 * and the issuer rules that IssuerRuleResolver reads.
 */
package br.com.lorsavan.tabvarejo.fiscal

import com.google.gson.annotations.SerializedName

data class Fiscal(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("autoFixFiscalDoc")
    val autoFixFiscalDoc: Boolean,
    @SerializedName("bypassAfilliateList")
    val bypassAfilliateList: List<Int>,
    @SerializedName("errorRules")
    val errorRules: List<ErrorRule>,
    @SerializedName("errorRulesMessage")
    val errorRulesMessage: ErrorRuleMessage,
    @SerializedName("issuer")
    val issuer: Issuer
)
