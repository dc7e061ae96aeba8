/*
 * Sends a receipt to the iFood print endpoint. The text is first drawn into a bitmap, or a bitmap
 * is passed in directly. Each public print call runs on an IO coroutine, where printBitmapInternal
 * checks the height, turns the image into base64 PNG inside JSON and POSTs it with a blocking call
 * on the shared OkHttp client. Each print call ends in exactly one success or error callback,
 * posted to the main thread.
 */
package br.com.lorsavan.tabvarejo.ifoodpago

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Base64

import br.com.lorsavan.tabvarejo.kdsflow.IPrinterCallback
import br.com.lorsavan.tabvarejo.kdsflow.OkHttpProvider
import br.com.lorsavan.tabvarejo.utils.ReceiptBitmap

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

class PrinterIfood {


    private var context: Context? = null
    /**
     * This is read only when the posted main-thread runnable runs; if it is still null then, the
     * result is dropped without notice.
     */
    private var callback: IPrinterCallback? = null
    private val client: OkHttpClient = OkHttpProvider.client


    /** Guarda o contexto; a impressão é feita via HTTP */
    fun initPrinter(ctx: Context) {
        this.context = ctx
        // nada a inicializar aqui (HTTP)
    }


    fun setOnCallbackListener(cb: IPrinterCallback) { callback = cb }


    /**
     * Imprime texto simples enviando bitmap em base64 para o iFood.
     * @param authorizationHash hash de autorização enviado junto com a impressão
     * @param receiptText texto bruto do comprovante
     * @param widthPx largura em pixels para renderização (padrão: 384)
     */
    fun printText(authorizationHash: String, receiptText: String, widthPx: Int = 384) {
        // A new scope is made for each call. It runs on Dispatchers.IO because printBitmapInternal
        // blocks on execute().
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val bm = ReceiptBitmap.fromText(
                    text = receiptText,
                    widthPx = widthPx,
                    textSizeSp = 18f,
                    lineSpacing = 6f,
                    monospace = true
                )
                printBitmapInternal(authorizationHash, bm)
            } catch (e: Exception) {
                // Any failure from rendering, compressing or the network is reported with code -1,
                // and a null message becomes "erro".
                postError(-1, e.message ?: "erro")
            }
        }
    }


    /**
    * Imprime uma imagem (qualquer Bitmap); faz compressão e envia base64.
    */
    fun printBitmap(authorizationHash: String, bitmap: Bitmap) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                printBitmapInternal(authorizationHash, bitmap)
            } catch (e: Exception) {
                postError(-1, e.message ?: "erro")
            }
        }
    }


    private suspend fun printBitmapInternal(authorizationHash: String, bm: Bitmap) {
        // Evita altura extrema
        val maxHeightPx = 12000
        // The height check comes before the costly compression. For example, 12001 px is rejected
        // while 12000 px goes through.
        if (bm.height > maxHeightPx) {
            postError(-1, "Comprovante muito longo (${bm.height}px).")
            return
        }

        // PNG is lossless, so the quality value 100 has no effect. NO_WRAP keeps the base64 on one
        // line, with no line breaks inside the JSON string.
        val b64 = withContext(Dispatchers.Default) {
            ByteArrayOutputStream().use { baos ->
                bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
                Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
            }
        }


        val bodyJson = JSONObject().apply {
            put("authorizationHash", authorizationHash)
            put("contentBase64", b64)
        }


        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val reqBody = RequestBody.create(mediaType, bodyJson.toString())


        val req = Request.Builder()
            .url("https://movilepay-api.ifood.com.br/ifoodpay/mobile/api/v1/print/file")
            .post(reqBody)
            .build()
        val t0 = System.currentTimeMillis()


        // execute() blocks this IO thread and use closes the response. A non-2xx status posts its
        // code with the body text, for example "HTTP 401: <body>", and returns before postSuccess.
        client.newCall(req).execute().use { resp ->
            val code = resp.code
            val msg  = resp.body?.string().orEmpty()
            val dtt  = System.currentTimeMillis() - t0
            if (!resp.isSuccessful) {
                postError(code, "HTTP $code: $msg")
                return
            }
            postSuccess()
        }
    }


    fun closePrinter() { /* nada */ }


    private fun postSuccess() {
        // A new Handler on the main looper lets IPrinterCallback implementations touch the UI
        // directly.
        Handler(Looper.getMainLooper()).post { callback?.onSuccess() }
    }
    private fun postError(code: Int, message: String) {
        Handler(Looper.getMainLooper()).post { callback?.onError(code, message) }
    }
}
