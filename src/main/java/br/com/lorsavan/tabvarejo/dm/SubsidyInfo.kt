/*
 * One subsidy entry, with its discount summed by PaymentIfood.subsidyTotalCents.
 */
package br.com.lorsavan.tabvarejo.dm

data class SubsidyInfo(
    val subsidyType: String?,
    val discountInCents: Int
)
