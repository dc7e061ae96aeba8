package br.com.lorsavan.tabvarejo.acessorios;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

/**
 * Mantém o app em primeiro plano (com uma notificação fixa) enquanto a integração com o iFood
 * está ligada, para o sistema não encerrar o processo que recebe os pedidos.
 */
public class GenericForegroundService extends Service {

    private static final String TAG = "GenericForegroundService";
    private static final String CANAL = "tabvarejo_servico";
    private static final int NOTIFICACAO_ID = 4101;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (nm.getNotificationChannel(CANAL) == null) {
                nm.createNotificationChannel(new NotificationChannel(CANAL, "Serviço do PDV", NotificationManager.IMPORTANCE_LOW));
            }
        }
        Notification notificacao = new NotificationCompat.Builder(this, CANAL)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle("PDV em execução")
                .setContentText("Recebendo pedidos da integração")
                .setOngoing(true)
                .build();
        try {
            startForeground(NOTIFICACAO_ID, notificacao);
        } catch (RuntimeException e) {
            // sem permissão de primeiro plano o serviço segue como serviço comum
            Log.w(TAG, "startForeground: " + e.getMessage());
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
