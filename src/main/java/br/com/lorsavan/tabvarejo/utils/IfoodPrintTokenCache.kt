package br.com.lorsavan.tabvarejo.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Salva token de impressão iFood por 1 dia (reseta à meia-noite considerando a data local).
 */
object IfoodPrintTokenCache {
    private const val PREF = "ifood_print_token"
    private const val KEY_TOKEN = "token"
    /**
     * The key name is only a label; the stored value uses the yyyyMMdd pattern from todayStamp.
     */
    private const val KEY_DAY = "yyyymmdd"

    @JvmStatic
    fun saveTokenIfFresh(ctx: Context, token: String?, createdAt: String?) {
        if (token.isNullOrBlank()) return
        // createdAt não é usado; o token vale até o fim do dia atual
        val today = todayStamp()
        ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_TOKEN, token)
            .putString(KEY_DAY, today)
            .apply()
    }

    @JvmStatic
    fun getTokenIfValidToday(ctx: Context): String? {
        val p = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        val t = p.getString(KEY_TOKEN, null)
        val d = p.getString(KEY_DAY, null)
        // Comparing stamps by day means a token saved at 23:59 expires one minute later.
        return if (!t.isNullOrBlank() && d == todayStamp()) t else null
    }

    private fun todayStamp(): String =
        SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(Date())
}
