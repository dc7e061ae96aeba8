package br.com.lorsavan.tabvarejo.android;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

public final /* synthetic */ class ConfirmaClienteClickListener implements View.OnClickListener {
    public final /* synthetic */ ActivityVendDelivery activity;
    public final /* synthetic */ EditText editText1;
    public final /* synthetic */ EditText editText10;
    public final /* synthetic */ EditText editText11;
    public final /* synthetic */ EditText editText2;
    public final /* synthetic */ EditText editText3;
    public final /* synthetic */ EditText editText4;
    public final /* synthetic */ EditText editText5;
    public final /* synthetic */ EditText editText6;
    public final /* synthetic */ EditText editText7;
    public final /* synthetic */ EditText editText8;
    public final /* synthetic */ EditText editText9;
    public final /* synthetic */ Animation animation;
    public final /* synthetic */ Dialog dialog;

    public /* synthetic */ ConfirmaClienteClickListener(ActivityVendDelivery activityVendDelivery, EditText editText, EditText editText2, EditText editText3, Animation animation, EditText editText4, EditText editText5, EditText editText6, EditText editText7, EditText editText8, EditText editText9, EditText editText10, EditText editText11, Dialog dialog) {
        this.activity = activityVendDelivery;
        this.editText1 = editText;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.animation = animation;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.editText6 = editText6;
        this.editText7 = editText7;
        this.editText8 = editText8;
        this.editText9 = editText9;
        this.editText10 = editText10;
        this.editText11 = editText11;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.lambdaMessageCliente(this.editText1, this.editText2, this.editText3, this.animation, this.editText4, this.editText5, this.editText6, this.editText7, this.editText8, this.editText9, this.editText10, this.editText11, this.dialog, view);
    }
}
