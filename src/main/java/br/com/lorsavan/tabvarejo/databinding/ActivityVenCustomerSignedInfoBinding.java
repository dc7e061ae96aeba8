/*
 * Binds the activity_ven_customer_signed_info layout, rooted at a LinearLayout, to typed fields
 * for a balance container and six text views. inflate creates the tree, attaches it to a parent
 * only on request and passes it to bind. bind searches the root's descendants for each id in turn
 * and builds the binding only when all seven are found. A failed search ends in a
 * NullPointerException carrying the missing view's resource name, so a layout change that drops a
 * view fails the first time the binding is made.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityVenCustomerSignedInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAmountBalance;

  @NonNull
  public final TextView tvAmountBalance;

  @NonNull
  public final TextView tvAmountBalanceLabel;

  @NonNull
  public final TextView tvCodeNumber;

  @NonNull
  public final TextView tvCustomertName;

  @NonNull
  public final TextView tvDocNumber;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private; bind is the only caller and has checked every argument for null.
   */
  private ActivityVenCustomerSignedInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAmountBalance, @NonNull TextView tvAmountBalance,
      @NonNull TextView tvAmountBalanceLabel, @NonNull TextView tvCodeNumber,
      @NonNull TextView tvCustomertName, @NonNull TextView tvDocNumber, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.llAmountBalance = llAmountBalance;
    this.tvAmountBalance = tvAmountBalance;
    this.tvAmountBalanceLabel = tvAmountBalanceLabel;
    this.tvCodeNumber = tvCodeNumber;
    this.tvCustomertName = tvCustomertName;
    this.tvDocNumber = tvDocNumber;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVenCustomerSignedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVenCustomerSignedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params; attaching is left to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ven_customer_signed_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVenCustomerSignedInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Order matters only for the error: the first absent view in this sequence is the one named.
    missingId: {
      id = R.id.llAmountBalance;
      LinearLayout llAmountBalance = ViewBindings.findChildViewById(rootView, id);
      if (llAmountBalance == null) {
        break missingId;
      }

      id = R.id.tvAmountBalance;
      TextView tvAmountBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountBalance == null) {
        break missingId;
      }

      id = R.id.tvAmountBalanceLabel;
      TextView tvAmountBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvCodeNumber;
      TextView tvCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeNumber == null) {
        break missingId;
      }

      id = R.id.tvCustomertName;
      TextView tvCustomertName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomertName == null) {
        break missingId;
      }

      id = R.id.tvDocNumber;
      TextView tvDocNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDocNumber == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new ActivityVenCustomerSignedInfoBinding((LinearLayout) rootView, llAmountBalance,
          tvAmountBalance, tvAmountBalanceLabel, tvCodeNumber, tvCustomertName, tvDocNumber, tvPhone);
    }
    // Example: if only tvPhone is absent, six lookups succeed, id stays R.id.tvPhone, and the
    // message ends in package:id/tvPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
