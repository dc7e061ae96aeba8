/*
 * Turns a payment result JSON object into an immutable record and derives approval and subsidy
 * totals from it. fromJson reads each string field with a default, and status falls back to
 * "ERROR". Subsidy entries come from the "subsidyInformation" array. The full JSON text is kept in
 * rawJson.
 */
package br.com.lorsavan.tabvarejo.dm

import org.json.JSONObject

data class PaymentIfood(
    val status: String,
    val transactionIdAnotaAi: String?,
    val tableIdAnotaAi: String?,
    val transactionIdAdyen: String?,
    val authCode: String?,
    val cardBrand: String?,
    val deviceSerialNumber: String?,
    val transactionDate: String?,
    val transactionTime: String?,
    val errorReason: String?,
    val subsidies: List<SubsidyInfo>,
    val rawJson: String
) {

    // Se quiser usar transactionId como alias
    val transactionId: String? get() = transactionIdAnotaAi

    /**
     * The match ignores case, so "success" also counts as approved, while the "ERROR" fallback
     * never does.
     */
    val isApproved: Boolean get() = status.equals("SUCCESS", true)
    /**
     * Adds every entry, so discounts of 150 and 50 give 200, and an empty list gives 0.
     */
    val subsidyTotalCents: Int get() = subsidies.sumOf { it.discountInCents }

    companion object {
        @JvmStatic
        fun fromJson(result: JSONObject): PaymentIfood {
            // Campos conforme seu payload
            val status = result.optString("status", "ERROR")
            // An empty string is the default when a key is missing, so these nullable fields come
            // out of parsing as "" rather than null.
            val txIdAnota = result.optString("transactionIdAnotaAi", "")
            val tableIdAnota = result.optString("tableIdAnotaAi", "")
            val txIdAdyen = result.optString("transactionIdAdyen", "")
            val authCode = result.optString("authCode", "")
            val cardBrand = result.optString("cardBrand", "")
            val deviceSn = result.optString("deviceSerialNumber", "")
            val txDate = result.optString("transactionDate", "")
            val txTime = result.optString("transactionTime", "")
            val errorReason = result.optString("errorReason", "")

            val subsidiesArr = result.optJSONArray("subsidyInformation")
            val subsidies = mutableListOf<SubsidyInfo>()
            if (subsidiesArr != null) {
                for (i in 0 until subsidiesArr.length()) {
                    // Elements that are not objects are skipped rather than failing the whole
                    // parse.
                    val obj = subsidiesArr.optJSONObject(i) ?: continue
                    // A missing discount counts as 0 and a missing type becomes "".
                    subsidies.add(
                        SubsidyInfo(
                            subsidyType = obj.optString("subsidyType", ""),
                            discountInCents = obj.optInt("discountInCents", 0)
                        )
                    )
                }
            }

            return PaymentIfood(
                status = status,
                transactionIdAnotaAi = txIdAnota,
                tableIdAnotaAi = tableIdAnota,
                transactionIdAdyen = txIdAdyen,
                authCode = authCode,
                cardBrand = cardBrand,
                deviceSerialNumber = deviceSn,
                transactionDate = txDate,
                transactionTime = txTime,
                errorReason = errorReason,
                subsidies = subsidies,
                rawJson = result.toString()
            )
        }
    }
}
