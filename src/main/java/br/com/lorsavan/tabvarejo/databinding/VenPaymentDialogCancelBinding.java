/*
 * Binds the ven_payment_dialog_cancel layout into typed, final references to two Buttons, an
 * ImageView and two TextViews under a LinearLayout root. The ids and view types it looks up are
 * exactly those of VenPaymentDialogBinding, but inflate here always uses its own layout resource.
 * Control runs from inflate to bind, which either fills every field through the private
 * constructor or throws on the first missing id.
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

public final class VenPaymentDialogCancelBinding implements ViewBinding {
    /**
     * Private root reference, reachable only through getRoot. It is the same view bind received.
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
     * bind calls this only after all five lookups succeed, so no argument is null.
     */
    private VenPaymentDialogCancelBinding(@NonNull LinearLayout rootView,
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
     * Covariant return type lets callers use the root as a LinearLayout directly.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attach, leaving the placement of the root to the caller.
     */
    @NonNull
    public static VenPaymentDialogCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach. parent, when given, only shapes the root's layout
     * params, and attaching is done afterwards by addView.
     */
    @NonNull
    public static VenPaymentDialogCancelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ven_payment_dialog_cancel, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks only ids and the root's class, not which layout produced the view. A view inflated
     * from ven_payment_dialog with a LinearLayout root and the same five ids would therefore bind
     * here as well.
     */
    @NonNull
    public static VenPaymentDialogCancelBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Each step records id before searching, so after a break it holds the id that was not
            // found. Example: if only imageView1 is missing, id is R.id.imageView1 at the break.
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

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new VenPaymentDialogCancelBinding((LinearLayout) rootView, btnDialogNegative,
                    btnDialogPositive, imageView1, textViewMsg, textViewTitleMessage);
        }
        // The numeric id is turned into its package:id/entry resource name so the exception text
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
