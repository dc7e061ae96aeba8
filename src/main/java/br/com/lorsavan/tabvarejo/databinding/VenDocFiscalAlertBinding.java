/*
 * Binds the layout ven_doc_fiscal_alert to two buttons, an image and two message TextViews.
 * inflate builds the tree from the layout and hands it to bind. bind resolves each child by id in
 * field declaration order and stops at the first absent one with a NullPointerException naming it.
 * A returned binding therefore has all five references set, and getRoot yields its LinearLayout
 * root.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class VenDocFiscalAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirmar;

    @NonNull
    public final Button btnDesistir;

    /**
     * Looked up under R.id.imageView1. VenIngressoDialogRetryBinding resolves the same id, but
     * each binding searches only within its own root.
     */
    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final TextView textViewDateTimeMsg;

    @NonNull
    public final TextView textViewMsg;

    private VenDocFiscalAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmar,
            @NonNull Button btnDesistir, @NonNull ImageView imageView1,
            @NonNull TextView textViewDateTimeMsg, @NonNull TextView textViewMsg) {
        this.rootView = rootView;
        this.btnConfirmar = btnConfirmar;
        this.btnDesistir = btnDesistir;
        this.imageView1 = imageView1;
        this.textViewDateTimeMsg = textViewDateTimeMsg;
        this.textViewMsg = textViewMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VenDocFiscalAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent when attachToParent is true. A null
     * parent is accepted only when that flag is false.
     */
    @NonNull
    public static VenDocFiscalAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ven_doc_fiscal_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VenDocFiscalAlertBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check jumps past the return to the exception, with id still set to the
        // lookup that failed.
        missingId: {
            id = R.id.btnConfirmar;
            Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmar == null) {
                break missingId;
            }

            id = R.id.btnDesistir;
            Button btnDesistir = ViewBindings.findChildViewById(rootView, id);
            if (btnDesistir == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.textViewDateTimeMsg;
            TextView textViewDateTimeMsg = ViewBindings.findChildViewById(rootView, id);
            if (textViewDateTimeMsg == null) {
                break missingId;
            }

            id = R.id.textViewMsg;
            TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
            if (textViewMsg == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout. A root of another type throws ClassCastException
            // even when every child was found.
            return new VenDocFiscalAlertBinding((LinearLayout) rootView, btnConfirmar, btnDesistir,
                    imageView1, textViewDateTimeMsg, textViewMsg);
        }
        // Example: if btnConfirmar and btnDesistir are found but imageView1 is not, id equals
        // R.id.imageView1 and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
