/*
 * Writes Logcat lines under the KDS_LOG tag for each stage of a PrinterKDS post: request start,
 * successful response, error response and exception.
 */
package br.com.lorsavan.tabvarejo.kdsflow

import android.util.Log

import okhttp3.Request
import okhttp3.Response

object KdsLogger {

    fun logRequestStart(request: Request, jsonBody: String) {
        Log.d("KDS_LOG", "📤 Enviando para: ${request.url}")
        Log.d("KDS_LOG", "➡️ Headers: ${request.headers}")
        Log.d("KDS_LOG", "➡️ Body: $jsonBody")
    }

    /**
     * The caller measures durationMs and reads the body beforehand, because this method only takes
     * the status code from the response.
     */
    fun logResponseSuccess(response: Response, body: String, durationMs: Long) {
        Log.d("KDS_LOG", "✅ Sucesso (${response.code}) em ${durationMs}ms")
        Log.d("KDS_LOG", "⬅️ Resposta: $body")
    }

    fun logResponseError(response: Response, body: String, durationMs: Long) {
        Log.e("KDS_LOG", "❌ Erro (${response.code}) em ${durationMs}ms")
        Log.e("KDS_LOG", "⬅️ Corpo de erro: $body")
    }

    fun logException(e: Exception) {
        // Passing e as the third argument also makes Logcat print its stack trace.
        Log.e("KDS_LOG", "💥 Exceção: ${e.javaClass.simpleName} - ${e.message}", e)
    }
}
