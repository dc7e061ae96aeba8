package br.com.lorsavan.tabvarejo.acessorios.kiosk;

import android.content.Context;
import android.util.Log;

import br.com.lorsavan.comunicacao.altania.Utils;

/**
 * Modo quiosque dos terminais Altania: as barras de status e de navegação são escondidas pelas
 * telas que prendem o operador e voltam ao normal com resetKioskMode.
 */
public class KioskModeService {

    private static final String TAG = "KioskModeService";

    private final Context context;

    public KioskModeService(Context context) {
        this.context = context;
    }

    /**
     * Mostra de novo as barras de status e de navegação; um terminal que não as controla só fica
     * no log.
     */
    public void resetKioskMode() {
        Utils barras = new Utils(context);
        try {
            barras.habilitaBarraStatus();
            barras.habilitaBarraNavegacao();
        } catch (Exception e) {
            Log.w(TAG, "resetKioskMode: " + e.getMessage());
        }
    }
}
