/*
 * Binds the layout ven_ingresso_dialog_retry to a negative and a positive button, an image, and
 * message and title TextViews, all under a LinearLayout root. Instances come from bind, called
 * either directly on an existing view or through inflate, which inflates the layout first. bind
 * checks the five ids in declaration order. At the first one not found, it throws a
 * NullPointerException carrying that id's resource name.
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

public final class VenIngressoDialogRetryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnDialogNegative and btnDialogPositive are separate references. The binding attaches no
     * listeners, so the caller must set behaviour on each.
     */
    @NonNull
    public final Button btnDialogNegative;

    @NonNull
    public final Button btnDialogPositive;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final TextView textViewMsg;

    @NonNull
    public final TextView textViewTitleMessage;

    private VenIngressoDialogRetryBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnDialogNegative, @NonNull Button btnDialogPositive,
            @NonNull ImageView imageView1, @NonNull TextView textViewMsg,
            @NonNull TextView textViewTitleMessage) {
        this.rootView = rootView;
        this.btnDialogNegative = btnDialogNegative;
        this.btnDialogPositive = btnDialogPositive;
        this.imageView1 = imageView1;
        this.textViewMsg = textViewMsg;
        this.textViewTitleMessage = textViewTitleMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: the root is neither attached nor given container LayoutParams.
     */
    @NonNull
    public static VenIngressoDialogRetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VenIngressoDialogRetryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ven_ingresso_dialog_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VenIngressoDialogRetryBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and id is updated before each one so the code after the
        // block knows which lookup failed.
        missingId: {
            id = R.id.btnDialogNegative;
            Button btnDialogNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogNegative == null) {
                break missingId;
            }

            id = R.id.btnDialogPositive;
            Button btnDialogPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogPositive == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.textViewMsg;
            TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
            if (textViewMsg == null) {
                break missingId;
            }

            id = R.id.textViewTitleMessage;
            TextView textViewTitleMessage = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleMessage == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new VenIngressoDialogRetryBinding((LinearLayout) rootView, btnDialogNegative,
                    btnDialogPositive, imageView1, textViewMsg, textViewTitleMessage);
        }
        // Example: with both buttons and imageView1 present but textViewMsg absent, the exception
        // message ends with the resource name for R.id.textViewMsg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
