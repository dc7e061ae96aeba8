/*
 * Holds the fallback Rule used when no StateRule matches the requested uf.
 */
package br.com.lorsavan.tabvarejo.fiscal

import com.google.gson.annotations.SerializedName

data class Issuer(
    @SerializedName("defaultRule")
    val defaultRule: Rule,
    @SerializedName("stateRules")
    val stateRules: List<StateRule>
)
