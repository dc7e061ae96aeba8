package br.com.lorsavan.tabvarejo.acessorios;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Janela de espera (spinner, título e mensagem) mostrada enquanto uma tarefa roda.
 * Guarda se pode ser cancelada, para quem precisa ler isso de volta (isCancelable).
 */
@SuppressWarnings("deprecation")
public class CustomProgressDialog extends ProgressDialog {

    private boolean cancelavel = true;

    public CustomProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelavel = flag;
    }

    public boolean isCancelable() {
        return cancelavel;
    }
}
