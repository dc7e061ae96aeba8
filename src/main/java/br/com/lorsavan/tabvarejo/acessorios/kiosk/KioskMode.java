package br.com.lorsavan.tabvarejo.acessorios.kiosk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

/**
 * Prende o terminal de autoatendimento na tela da venda (lock task do Android): enquanto ligado,
 * o cliente não sai do app pelos botões do sistema.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class KioskMode {

    private final Activity activity;

    public KioskMode(Activity activity) {
        this.activity = activity;
    }

    public void startKiosMode() {
        activity.startLockTask();
    }

    public void stopKioskMode() {
        activity.stopLockTask();
    }
}
