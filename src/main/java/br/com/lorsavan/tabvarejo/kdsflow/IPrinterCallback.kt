/*
 * Receives the outcome of a PrinterKDS post, where onError gets the HTTP code or -1.
 */
package br.com.lorsavan.tabvarejo.kdsflow

interface IPrinterCallback {
    fun onSuccess()
    fun onError(errorCode: Int, errorMessage: String)
}
