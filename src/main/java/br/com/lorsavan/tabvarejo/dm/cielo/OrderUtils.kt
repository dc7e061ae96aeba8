package br.com.lorsavan.tabvarejo.dm.cielo

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object OrderUtils {

    /**
     * Formats that the order and transaction lists receive: the payment app's ISO dates (UTC when
     * they end in Z) and the local database's dates.
     */
    private val formatosEntrada = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy/MM/dd HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
        "yyyyMMddHHmmss"
    )

    /**
     * Shows a date as dd/MM/yyyy HH:mm in the device's time zone, for example
     * "2024-03-05T14:07:00.000Z" in UTC-3 gives "05/03/2024 11:07". Text in none of the known
     * formats is returned as it came.
     */
    fun formatDateToUserReadable(date: String?): String {
        if (date.isNullOrBlank()) return ""
        val saida = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        for (formato in formatosEntrada) {
            val entrada = SimpleDateFormat(formato, Locale.US)
            entrada.isLenient = false
            if (formato.endsWith("'Z'")) entrada.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val parsed = entrada.parse(date.trim()) ?: continue
                return saida.format(parsed)
            } catch (e: ParseException) {
            }
        }
        return date
    }
}
