/*
 * Shows a user-facing alert for an exception. Timeouts, unknown hosts and refused connections,
 * thrown directly or as the cause, get a no-connection dialog and onNoConnection. Anything else
 * gets a generic dialog, onOtherError and a log line. The suspend handler moves to the main
 * dispatcher before building dialogs, so it can be called from a background coroutine.
 * showErrorDialog does no switching and must run on the main thread.
 */
package br.com.lorsavan.tabvarejo.utils

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

suspend fun Exception.handleHttpError(
    context: Context,
    onNoConnection: () -> Unit = {},
    onOtherError: () -> Unit = {}
) {
    // Both the exception and its cause are inspected, so a timeout is recognised whether thrown
    // directly or wrapped.
    if (this.cause is SocketTimeoutException
        || this.cause is UnknownHostException
        || this.cause is ConnectException
        || this is SocketTimeoutException || this is UnknownHostException || this is ConnectException
    ) {
        withContext(Dispatchers.Main) {
            AlertDialog.Builder(context)
                .setTitle("Sem internet")
                .setMessage("Verifique sua conexão e tente novamente.")
                .setPositiveButton("OK", null)
                .show()
            // Runs right after show() returns, not when the user dismisses the dialog.
            onNoConnection()
        }
    }
    else
    {
        withContext(Dispatchers.Main) {
            AlertDialog.Builder(context)
                .setTitle("Erro desconhecido")
                .setMessage("Entre em contato com o suporte e/ou tente novamente mais tarde.")
                .setPositiveButton("OK", null)
                .show()
            onOtherError()
        }
        // Runs after leaving the main-thread block. The class name logged is the cause's, so it
        // prints null when the exception has no cause.
        Log.e("Error", "Erro: ${this.cause?.javaClass?.simpleName} - ${this.message}")
    }
}

fun Context.showErrorDialog(title: String, message: String)
{
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton("OK", null)
        .show()
}
