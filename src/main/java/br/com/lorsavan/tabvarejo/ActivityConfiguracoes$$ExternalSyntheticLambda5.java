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

public final class ActivityConfiguracoes$$ExternalSyntheticLambda5 implements View.OnClickListener {
    public final AlertDialog f$1;
    public final Activity f$2;
    public final String f$3;
    public final String f$4;
    public final EditText f$5;
    public final int f$6;
    public final ActivityConfiguracoes f$0;
    public ActivityConfiguracoes$$ExternalSyntheticLambda5(ActivityConfiguracoes activityConfiguracoes, AlertDialog alertDialog, Activity activity, String str, String str2, EditText editText, int i) {
        this.f$0 = activityConfiguracoes;
        this.f$1 = alertDialog;
        this.f$2 = activity;
        this.f$3 = str;
        this.f$4 = str2;
        this.f$5 = editText;
        this.f$6 = i;
    }
    @Override
    public final void onClick(View view) {
        // The ActivityConfiguracoes given first is the receiver of the call, not one of its
        // arguments.
        this.f$1.dismiss();
        this.f$0.new getResetPasswordTask(this.f$2, this.f$3, this.f$4, this.f$5.getText().toString(), this.f$6).execute();
    }
}
