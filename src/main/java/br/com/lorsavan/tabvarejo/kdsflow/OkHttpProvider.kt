package br.com.lorsavan.tabvarejo.kdsflow

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * Um só cliente HTTP para os envios ao KDS e as impressões iFood, para que dividam o mesmo pool
 * de conexões; as chamadas passam pelo LoggingInterceptor.
 */
object OkHttpProvider {

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(LoggingInterceptor())
            .build()
    }
}
