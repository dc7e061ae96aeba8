/*
 * Picks the Rule for a state code and a merchant: getRule checks the cache, resolveRule finds the
 * state's rules or falls back to the default, and merge overlays any merchant exception.
 */
package br.com.lorsavan.tabvarejo.fiscal

class IssuerRuleResolver(private val parameter: Parameter) {

    private val cache: MutableMap<String, Rule> = mutableMapOf()

    fun getRule(uf: Int, merchantId: Int): Rule {
        // Joins both ids into the cache key, so uf 35 and merchant 7 give "35-7".
        val key = "$uf-$merchantId"
        return cache.getOrPut(key) {
            resolveRule(uf, merchantId)
        }
    }

    private fun resolveRule(uf: Int, merchantId: Int): Rule {
        val issuer = parameter.fiscal.issuer
        // find returns the first match, so any later entry with the same uf is ignored.
        val stateRule = issuer.stateRules.find { it.uf == uf }

        return if (stateRule != null) {
            val general = stateRule.generalRule
            val exception = stateRule.exceptions.find { it.merchantId == merchantId }
            merge(general, exception)
        } else {
            issuer.defaultRule
        }
    }

    private fun merge(base: Rule, override: ExceptionRule?): Rule {
        if (override == null) return base
        // Only non-null exception fields replace the base; for example, a null partner keeps the
        // general partner.
        return base.copy(
            paymentIntegrated = override.paymentIntegrated ?: base.paymentIntegrated,
            partner = override.partner ?: base.partner,
            timeoutConnection = override.timeoutConnection ?: base.timeoutConnection,
            timeoutContingency = override.timeoutContingency ?: base.timeoutContingency
        )
    }
}
