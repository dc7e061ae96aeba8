package br.com.lorsavan.tabvarejo.acessorios

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

/**
 * Serviço em primeiro plano ligado enquanto um app de pagamento está na frente do PDV, para o
 * sistema não encerrar a venda que espera o retorno. isRunning diz se ele está no ar, para quem
 * o para ao voltar.
 */
class MyForegroundService : Service() {

    override fun onCreate() {
        super.onCreate()
        running = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (nm.getNotificationChannel(CANAL) == null) {
                nm.createNotificationChannel(
                    NotificationChannel(CANAL, "Pagamento em andamento", NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
        val notificacao = NotificationCompat.Builder(this, CANAL)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle("Pagamento em andamento")
            .setContentText("Aguardando o retorno do aplicativo de pagamento")
            .setOngoing(true)
            .build()
        try {
            startForeground(NOTIFICACAO_ID, notificacao)
        } catch (e: RuntimeException) {
            // sem permissão de primeiro plano o serviço segue como serviço comum
            Log.w(TAG, "startForeground: ${e.message}")
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        running = false
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val TAG = "MyForegroundService"
        private const val CANAL = "tabvarejo_pagamento"
        private const val NOTIFICACAO_ID = 4102

        @Volatile
        private var running = false

        fun isRunning(): Boolean = running
    }
}
