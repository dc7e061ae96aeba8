/*
 * Wraps layout enc_operador_conference_cashier_info, a LinearLayout root with one Button and two
 * TextViews, in a holder with typed final fields. inflate produces the tree and hands it to bind.
 * bind resolves btnDeletePayment, tvPaymentAmount and tvPaymentDescription in that order and
 * throws on the first one missing.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EncOperadorConferenceCashierInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeletePayment;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentDescription;

  private EncOperadorConferenceCashierInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeletePayment, @NonNull TextView tvPaymentAmount,
      @NonNull TextView tvPaymentDescription) {
    this.rootView = rootView;
    this.btnDeletePayment = btnDeletePayment;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentDescription = tvPaymentDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that was cast in bind rather than doing a new lookup, so it is the same
    // object on every call.
    return rootView;
  }

  @NonNull
  public static EncOperadorConferenceCashierInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static EncOperadorConferenceCashierInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.enc_operador_conference_cashier_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncOperadorConferenceCashierInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.btnDeletePayment;
      Button btnDeletePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePayment == null) {
        break missingId;
      }

      id = R.id.tvPaymentAmount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentDescription;
      TextView tvPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDescription == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new EncOperadorConferenceCashierInfoBinding((LinearLayout) rootView, btnDeletePayment,
          tvPaymentAmount, tvPaymentDescription);
    }
    // getResourceName turns the failed int id into a readable name, for example one ending in
    // id/tvPaymentAmount, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
