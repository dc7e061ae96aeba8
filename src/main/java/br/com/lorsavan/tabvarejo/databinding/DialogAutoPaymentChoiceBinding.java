/*
 * Inflates or wraps the dialog_auto_payment_choice layout and exposes its ConstraintLayout root,
 * two buttons, an ImageView and a TextView as typed fields. bind checks the four children by id in
 * a fixed order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class DialogAutoPaymentChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogIntegral;

  @NonNull
  public final Button btnDialogParcial;

  @NonNull
  public final ImageView imvCloseDialog;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so bind's lookups are the one route to an instance and its four view fields stay
   * non-null.
   */
  private DialogAutoPaymentChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogIntegral, @NonNull Button btnDialogParcial,
      @NonNull ImageView imvCloseDialog, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogIntegral = btnDialogIntegral;
    this.btnDialogParcial = btnDialogParcial;
    this.imvCloseDialog = imvCloseDialog;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoPaymentChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoPaymentChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, with layout params from
    // parent if one is given; that return value is what bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.dialog_auto_payment_choice, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoPaymentChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnDialogIntegral;
      Button btnDialogIntegral = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogIntegral == null) {
        break missingId;
      }

      id = R.id.btnDialogParcial;
      Button btnDialogParcial = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogParcial == null) {
        break missingId;
      }

      id = R.id.imvCloseDialog;
      ImageView imvCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imvCloseDialog == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Casting after the lookups means a wrong root type is only caught once every child was
      // found.
      return new DialogAutoPaymentChoiceBinding((ConstraintLayout) rootView, btnDialogIntegral,
          btnDialogParcial, imvCloseDialog, tvDialogTitle);
    }
    // Example: if imvCloseDialog is missing, id is R.id.imvCloseDialog at the break and
    // tvDialogTitle is not looked up in that call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
