@file:JvmName("PaymentIfoodKt")

package br.com.lorsavan.tabvarejo.dm

import java.util.Locale

/** Monta um comprovante simples a partir do resultado */
fun PaymentIfood.toReceipt(): String = buildString {
    appendLine("=== COMPROVANTE IFOOD PAGO ===")
    appendLine("Status: $status")
    // Only null skips these lines; values from fromJson are empty strings, so the labels still
    // print.
    authCode?.let { appendLine("NSU: $it") }
    cardBrand?.let { appendLine("Bandeira: ${it.uppercase()}") }
    transactionIdAnotaAi?.let { appendLine("ID Transação: $it") }
    transactionIdAdyen?.let { appendLine("Adyen Id: $it") }
    deviceSerialNumber?.let { appendLine("Terminal: $it") }
    if (!tableIdAnotaAi.isNullOrEmpty()) appendLine("Mesa: $tableIdAnotaAi")

    // compõe data/hora com Elvis (evita String? direto no template)
    if (!transactionDate.isNullOrEmpty() || !transactionTime.isNullOrEmpty()) {
        // Either part may be empty, leaving a stray space before or after the other.
        appendLine("Data/Hora: ${transactionDate ?: ""} ${transactionTime ?: ""}")
    }

    // desconto como total em R$ a partir da lista
    if (subsidyTotalCents > 0) {
        // Locale.ROOT keeps a dot separator: 1250 cents prints "R$ 12.50".
        appendLine("Desconto iFood: R$ %.2f".format(Locale.ROOT, subsidyTotalCents / 100.0))
    }

    // The reason is shown only when the payment was not approved.
    if (!errorReason.isNullOrEmpty() && !isApproved) appendLine("Motivo: $errorReason")
    appendLine("==============================")
}
