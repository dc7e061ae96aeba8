package br.com.lorsavan.tabvarejo.utils

import android.content.Context
import android.graphics.Bitmap

import br.com.lorsavan.tabvarejo.ifoodpago.PrinterIfood
import br.com.lorsavan.tabvarejo.kdsflow.IPrinterCallback

/**
 * Impressão de uma imagem de comprovante pela impressora do iFood (PrinterIfood), com o token de
 * impressão do dia; o resultado chega no PrintCallback, na thread principal.
 */
object IfoodPrintApi {

    interface PrintCallback {
        fun onSuccess()
        fun onError(msg: String)
    }

    fun printImage(context: Context, token: String, bitmap: Bitmap, callback: PrintCallback) {
        val printer = PrinterIfood()
        printer.initPrinter(context)
        printer.setOnCallbackListener(object : IPrinterCallback {
            override fun onSuccess() = callback.onSuccess()
            override fun onError(errorCode: Int, errorMessage: String) = callback.onError(errorMessage)
        })
        printer.printBitmap(token, bitmap)
    }
}
