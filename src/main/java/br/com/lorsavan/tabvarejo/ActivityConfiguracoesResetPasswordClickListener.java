/*
 * Click listener that holds an ActivityConfiguracoes, an AlertDialog, an Activity, two strings, an
 * EditText and an int, all fixed at construction. Each click does what showDialogLoginPassword's
 * confirm button does: dismisses the dialog and starts the activity's password reset task with the
 * other references, in constructor order.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

public final class ActivityConfiguracoesResetPasswordClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Activity context;
    public final String title;
    public final String message;
    public final EditText passwordEditText;
    public final int idFunction;
    public final ActivityConfiguracoes configuracoes;
    public ActivityConfiguracoesResetPasswordClickListener(ActivityConfiguracoes configuracoes, AlertDialog dialog, Activity context, String title, String message, EditText passwordEditText, int idFunction) {
        this.configuracoes = configuracoes;
        this.dialog = dialog;
        this.context = context;
        this.title = title;
        this.message = message;
        this.passwordEditText = passwordEditText;
        this.idFunction = idFunction;
    }
    @Override
    public final void onClick(View view) {
        // The ActivityConfiguracoes given first is the receiver of the call, not one of its
        // arguments.
        this.dialog.dismiss();
        this.configuracoes.new getResetPasswordTask(this.context, this.title, this.message, this.passwordEditText.getText().toString(), this.idFunction).execute();
    }
}
