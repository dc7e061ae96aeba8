/*
 * An immutable record of one transaction, as read from the database and shown in a row.
 */
package br.com.lorsavan.tabvarejo.vero

data class TransactionModel (
    val cardBrand: String,
    val nsuExtended: String,
    val nsu: String,
    val value: Double,
    val date: String,
    val description: String,
    val adyenIdRefund: String?
)
