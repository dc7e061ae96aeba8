/*
 * Binds the ven_payment_dialog layout, a LinearLayout root holding two Buttons, an ImageView and
 * two TextViews, into one object with a final field per view. inflate creates the views and
 * delegates to bind. bind resolves each id in turn and returns an instance only when all five are
 * present, otherwise it throws naming the first missing one.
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

public final class VenPaymentDialogBinding implements ViewBinding {
    /**
     * Private, with getRoot as the only way out. It holds the same object given to bind.
     */
    @NonNull
    private final LinearLayout rootView;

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

    /**
     * Called only by bind once every lookup has returned a view, so each argument is non-null.
     */
    private VenPaymentDialogBinding(@NonNull LinearLayout rootView,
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

    /**
     * Returns LinearLayout instead of plain View, so no cast is needed by callers.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attach. The caller is
     * responsible for adding the returned root to a hierarchy.
     */
    @NonNull
    public static VenPaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches on its own. A non-null parent is used only for the root's layout
     * params, and attaching is a separate addView step.
     */
    @NonNull
    public static VenPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ven_payment_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose root is a LinearLayout and whose descendants carry all five ids. The
     * root's own id is not searched.
     */
    @NonNull
    public static VenPaymentDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Order matters only for the error: id always holds the last id tried, so the
            // exception reports the first gap in this sequence.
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

            // ClassCastException results here if the root is not a LinearLayout.
            return new VenPaymentDialogBinding((LinearLayout) rootView, btnDialogNegative,
                    btnDialogPositive, imageView1, textViewMsg, textViewTitleMessage);
        }
        // getResourceName maps the numeric id to its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
