/*
 * OkHttp interceptor that, only when BuildConfig.DEBUG is set, logs each request's URL, headers
 * and body, then the response code, elapsed time and body. Otherwise the request goes straight
 * through.
 */
package br.com.lorsavan.tabvarejo.kdsflow

import android.util.Log

import br.com.lorsavan.tabvarejo.BuildConfig

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (BuildConfig.DEBUG) {
            // The timer starts before the body is logged, so the reported time includes that
            // logging.
            val t1 = System.nanoTime()
            Log.d("HTTP", "➡️ Request to ${request.url}")
            Log.d("HTTP", "Headers:\n${request.headers}")

            request.body?.let {
                val buffer = Buffer()
                it.writeTo(buffer)
                Log.d("HTTP", "Body:\n${buffer.readUtf8()}")
            }

            val response = chain.proceed(request)
            val t2 = System.nanoTime()
            // Converts nanoseconds to whole milliseconds, dropping the remainder: 2_700_000 ns
            // gives 2 ms.
            val timeMs = (t2 - t1) / 1_000_000

            // peekBody copies at most 1 MiB, so the response body stays unread for the caller.
            val responseBody = response.peekBody(1024 * 1024L)
            Log.d("HTTP", "⬅️ Response from ${response.code} (${timeMs}ms)")
            Log.d("HTTP", "Body:\n${responseBody.string()}")

            return response
        }

        return chain.proceed(request)
    }
}
