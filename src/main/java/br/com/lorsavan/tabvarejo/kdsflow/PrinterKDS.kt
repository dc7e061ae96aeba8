/*
 * Sends a KDS order as JSON by HTTP POST and reports the outcome through an IPrinterCallback.
 * initPrinter stores the Context, which only exception handling uses. setOnCallbackListener sets
 * the receiver, and printMessage runs the call on the IO dispatcher. The endpoint passes through
 * EnderecoRetaguarda.url before each use, and every stage is logged through KdsLogger. Callbacks
 * therefore run on an IO thread, not the main thread.
 */
package br.com.lorsavan.tabvarejo.kdsflow

import android.content.Context

import br.com.lorsavan.tabvarejo.utils.handleHttpError
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts KDS order JSON to a fixed HTTPS endpoint (its host as the app.backoffice setting gives it,
 * see EnderecoRetaguarda) and reports the outcome through the registered callback.
 */
class PrinterKDS {

    /**
     * If this is null, exceptions are still logged, but the callback never hears about them.
     */
    private var context: Context? = null

    private val client = OkHttpProvider.client

    private val endpointUrlHttps = "https://pos-api.example/api-prd/kdsorder"

    private var callback: IPrinterCallback? = null

    fun initPrinter(ctx: Context) {
        context = ctx
    }

    fun closePrinter() {
    }

    fun setOnCallbackListener(cb: IPrinterCallback) {
        callback = cb
    }

    /**
     * Returns at once, because each call launches a fresh coroutine in its own scope.
     */
    fun printMessage(jsonBody: String) {
        CoroutineScope(Dispatchers.IO).launch {

            try {
                val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

                val body = jsonBody.toRequestBody(JSON)

                val request = Request.Builder()
                    .url(EnderecoRetaguarda.url(endpointUrlHttps))
                    .post(body)
                    .build()

                KdsLogger.logRequestStart(request, jsonBody)

                val startTime = System.currentTimeMillis()
                // execute blocks this IO thread until the response arrives or throws.
                val response = client.newCall(request).execute()
                val duration = System.currentTimeMillis() - startTime

                // A missing body becomes an empty string, so onError may receive an empty message.
                val responseBody = response.body?.string() ?: ""

                if (response.isSuccessful) {
                    KdsLogger.logResponseSuccess(response, responseBody, duration)
                    callback?.onSuccess()
                } else {
                    KdsLogger.logResponseError(response, responseBody, duration)
                    // Non-2xx codes such as 404 are passed through as-is, while -1 is used only in
                    // the exception branch below.
                    callback?.onError(response.code, responseBody)
                }

                // Fecha o response para liberar conexão no pool
                response.close()

            } catch (e: Exception) {
                KdsLogger.logException(e)
                context?.let {
                    // The first lambda reports a lost connection and the second reports any other
                    // failure, each with code -1.
                    e.handleHttpError(
                        it,
                        {
                            callback?.onError(-1, "Sem conexão com a internet")
                        },
                        {
                            callback?.onError(-1, "Erro desconhecido")
                        }
                    )
                }
            }
        }
    }
}
