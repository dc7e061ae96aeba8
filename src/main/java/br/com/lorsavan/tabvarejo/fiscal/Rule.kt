/*
 * Gson-mapped rule settings read from JSON keys of the same names; the two timeouts are plain
 * integers whose unit this class does not fix.
 */
package br.com.lorsavan.tabvarejo.fiscal

import com.google.gson.annotations.SerializedName

data class Rule(
    @SerializedName("paymentIntegrated") val paymentIntegrated: Boolean,
    @SerializedName("partner") val partner: String,
    @SerializedName("timeoutConnection") val timeoutConnection: Int,
    @SerializedName("timeoutContingency") val timeoutContingency: Int,
)
