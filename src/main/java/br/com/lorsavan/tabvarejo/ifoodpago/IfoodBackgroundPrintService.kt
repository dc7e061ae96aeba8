/*
 * Prints a receipt text through the iFood print API from a foreground service. Callers use start,
 * which packs the text and an optional token into the Intent and launches the service. onCreate
 * posts the ongoing notification, then onStartCommand checks the text, resolves a token, renders
 * the text to a bitmap and hands it to IfoodPrintApi. Every path in onStartCommand ends in
 * stopSelf, either at once on bad input or from the print callback.
 */
package br.com.lorsavan.tabvarejo.ifoodpago

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.Toast

import androidx.core.app.NotificationCompat

import br.com.lorsavan.tabvarejo.R
import br.com.lorsavan.tabvarejo.utils.IfoodPrintApi
import br.com.lorsavan.tabvarejo.utils.IfoodPrintTokenCache
import br.com.lorsavan.tabvarejo.utils.ReceiptBitmap

import kotlin.jvm.JvmStatic

class IfoodBackgroundPrintService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // The channel must exist before the notification is built and startForeground is called,
        // since a service started with startForegroundService must enter the foreground promptly.
        ensureChannel()
        val notif = NotificationCompat.Builder(this, CH_ID)
            .setSmallIcon(R.drawable.ic_print)
            .setContentTitle("Impressão iFood")
            .setContentText("Enviando para a impressora...")
            .setOngoing(true)
            .build()
        startForeground(NOTIF_ID, notif)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing Intent or extra becomes an empty string, so it falls into the blank check
        // below.
        val receipt = intent?.getStringExtra(EXTRA_RECEIPT_TEXT).orEmpty()
        val forcedToken = intent?.getStringExtra(EXTRA_TOKEN)
        if (receipt.isBlank()) {
            stopWithToast("Comprovante vazio.")
            return START_NOT_STICKY
        }

        // usa o token recebido no Intent ou, sem ele, o token em cache válido hoje
        val token = forcedToken ?: IfoodPrintTokenCache.getTokenIfValidToday(applicationContext)
        // A blank forced token also ends here without trying the cache, because the elvis operator
        // only replaces null.
        if (token.isNullOrBlank()) {
            Log.w(TAG, "PRINT_AUTH_REQUIRED (sem token válido)")
            Toast.makeText(this, "Autorização de impressão necessária.", Toast.LENGTH_LONG).show()
            stopSelf()
            return START_NOT_STICKY
        }

        // Gera bitmap do texto
        val bmp = ReceiptBitmap.fromText(
            text = receipt,
            widthPx = 384,
            textSizeSp = 18f,
            lineSpacing = 6f,
            monospace = true
        )

        // Usa a API utilitária existente
        IfoodPrintApi.printImage(
            applicationContext,
            token,
            bmp,
            object : IfoodPrintApi.PrintCallback {
                override fun onSuccess() {
                    // Toast failures are swallowed so that stopSelf still runs after the print
                    // result.
                    try {
                        Toast.makeText(applicationContext, "Impressão enviada.", Toast.LENGTH_SHORT).show()
                    } catch (_: Exception) {}
                    stopSelf()
                }

                override fun onError(msg: String) {
                    Log.e(TAG, "Print error: $msg")
                    try {
                        Toast.makeText(applicationContext, "Falha na impressão: $msg", Toast.LENGTH_LONG).show()
                    } catch (_: Exception) {}
                    stopSelf()
                }
            }
        )

        // The service stays alive until a callback calls stopSelf; START_NOT_STICKY means the
        // system will not recreate it if the process is killed meanwhile.
        return START_NOT_STICKY
    }

    /**
     * On versions before O there are no channels and NotificationCompat ignores the channel id, so
     * nothing is created there.
     */
    private fun ensureChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (mgr.getNotificationChannel(CH_ID) == null) {
                mgr.createNotificationChannel(
                    NotificationChannel(CH_ID, "Impressão iFood", NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
    }

    private fun stopWithToast(msg: String) {
        try { Toast.makeText(this, msg, Toast.LENGTH_LONG).show() } catch (_: Exception) {}
        stopSelf()
    }

    companion object {
        private const val TAG = "IfoodBgPrint"
        private const val CH_ID = "ifood_print_fg"
        private const val NOTIF_ID = 987123

        private const val EXTRA_RECEIPT_TEXT = "receiptText"
        /**
         * start puts null here when no token is given, which onStartCommand reads back as null and
         * then falls back to the cached token.
         */
        private const val EXTRA_TOKEN = "authorizationHash"

        @JvmStatic
        fun start(ctx: Context, receiptText: String, token: String? = null) {
            val intent = Intent(ctx, IfoodBackgroundPrintService::class.java)
                .putExtra(EXTRA_RECEIPT_TEXT, receiptText)
                .putExtra(EXTRA_TOKEN, token)

            // Android O and later need startForegroundService here, which is why onCreate calls
            // startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ctx.startForegroundService(intent)
            } else {
                ctx.startService(intent)
            }
        }
    }
}
