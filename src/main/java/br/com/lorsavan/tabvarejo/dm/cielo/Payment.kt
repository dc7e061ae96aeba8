package br.com.lorsavan.tabvarejo.dm.cielo

/**
 * One entry of the "payments" list that the card payment app returns, read with Gson. Amounts are
 * in cents. paymentFields holds the app's extra details as text (bin, clientName,
 * primaryProductName, ...).
 */
data class Payment(
    val id: String?,
    val externalId: String?,
    val amount: Long,
    val discountedAmount: Long,
    val installments: Int,
    val authCode: String?,
    val cieloCode: String?,
    val brand: String?,
    val mask: String?,
    val description: String?,
    val terminal: String?,
    val merchantCode: String?,
    val primaryCode: String?,
    val secondaryCode: String?,
    val applicationName: String?,
    val requestDate: String?,
    val accessKey: String?,
    val paymentFields: Map<String, String>?
)
