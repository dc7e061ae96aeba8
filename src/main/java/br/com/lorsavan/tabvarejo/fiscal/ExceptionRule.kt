/*
 * Holds one merchant's exception to a state rule; each nullable field defaults to null, and
 * IssuerRuleResolver keeps the state's general value wherever a field is null.
 */
package br.com.lorsavan.tabvarejo.fiscal

import com.google.gson.annotations.SerializedName

data class ExceptionRule(
    @SerializedName("merchantId")
    val merchantId: Int,
    @SerializedName("paymentIntegrated")
    val paymentIntegrated: Boolean? = null,
    @SerializedName("partner")
    val partner: String? = null,
    @SerializedName("timeoutConnection")
    val timeoutConnection: Int? = null,
    @SerializedName("timeoutContingency")
    val timeoutContingency: Int? = null
)
