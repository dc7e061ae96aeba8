/*
 * Forwards a click to the delivery activity's confirmaCliente, passing the customer form fields, a
 * shake animation and the dialog that were bound when the listener was built. The listener holds
 * no logic of its own.
 */
package br.com.lorsavan.tabvarejo.android;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

public final class ConfirmaClienteClickListener implements View.OnClickListener {
    public final ActivityVendDelivery activity;
    public final EditText etObs;
    public final EditText etEndComplemento;
    public final EditText etCEP;
    public final EditText etNome;
    public final EditText etDoc;
    public final EditText etEnd;
    public final EditText etEndNumero;
    public final EditText etCidade;
    public final EditText etUF;
    public final EditText etBairro;
    public final EditText etEmail;
    public final Animation shake;
    public final Dialog dialog;

    /**
     * The parameter order differs from the field declaration order, and onClick passes the fields
     * back in this constructor order, so the two must change together.
     */
    public ConfirmaClienteClickListener(ActivityVendDelivery activityVendDelivery, EditText etObs, EditText etNome, EditText etDoc, Animation shake, EditText etEnd, EditText etEndNumero, EditText etCidade, EditText etUF, EditText etBairro, EditText etEmail, EditText etEndComplemento, EditText etCEP, Dialog dialog) {
        this.activity = activityVendDelivery;
        this.etObs = etObs;
        this.etNome = etNome;
        this.etDoc = etDoc;
        this.shake = shake;
        this.etEnd = etEnd;
        this.etEndNumero = etEndNumero;
        this.etCidade = etCidade;
        this.etUF = etUF;
        this.etBairro = etBairro;
        this.etEmail = etEmail;
        this.etEndComplemento = etEndComplemento;
        this.etCEP = etCEP;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The EditText objects themselves are passed rather than their text, so confirmaCliente
        // sees whatever the fields hold at the moment of the click, along with the clicked view.
        this.activity.confirmaCliente(this.etObs, this.etNome, this.etDoc, this.shake, this.etEnd, this.etEndNumero, this.etCidade, this.etUF, this.etBairro, this.etEmail, this.etEndComplemento, this.etCEP, this.dialog, view);
    }
}
