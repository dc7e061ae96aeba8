package br.com.lorsavan.tabvarejo.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.Log

import androidx.core.content.FileProvider

import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Impressão local pelo app do iFood: o comprovante vira um PNG gravado no cache do app e
 * entregue ao iFood por uma Uri do FileProvider.
 */
object IfoodLocalPrintUtils {

    private const val TAG = "IfoodLocalPrint"
    private const val ARQUIVO = "ifood_print_local.png"
    private val PNG_ASSINATURA = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())

    /** O texto desenhado em 384 px de largura (a bobina), como PNG em Base64 sem quebras. */
    @JvmStatic
    fun receiptTextToPngBase64(text: String): String {
        val bmp = ReceiptBitmap.fromText(text = text, widthPx = 384)
        val png = ByteArrayOutputStream().use { saida ->
            bmp.compress(Bitmap.CompressFormat.PNG, 100, saida)
            saida.toByteArray()
        }
        return Base64.encodeToString(png, Base64.NO_WRAP)
    }

    /** Grava a imagem no cache (substituindo a anterior) e devolve a Uri para o iFood ler. */
    @JvmStatic
    fun writeBase64ToFile(context: Context, base64: String): Uri {
        val arquivo = arquivo(context)
        arquivo.writeBytes(Base64.decode(base64, Base64.DEFAULT))
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", arquivo)
    }

    /** Confere o arquivo gravado: tem de ser um PNG que se abre; senão, IllegalStateException. */
    @JvmStatic
    fun verifyPngFile(context: Context) {
        val arquivo = arquivo(context)
        val bytes = if (arquivo.exists()) arquivo.readBytes() else ByteArray(0)
        val opcoes = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        if (bytes.size > PNG_ASSINATURA.size &&
            bytes.copyOfRange(0, PNG_ASSINATURA.size).contentEquals(PNG_ASSINATURA)
        ) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opcoes)
        }
        check(opcoes.outWidth > 0 && opcoes.outHeight > 0) { "Imagem de impressão inválida: ${arquivo.path}" }
        Log.d(TAG, "PNG ${opcoes.outWidth}x${opcoes.outHeight}, ${bytes.size} bytes")
    }

    private fun arquivo(context: Context) = File(context.cacheDir, ARQUIVO)
}
