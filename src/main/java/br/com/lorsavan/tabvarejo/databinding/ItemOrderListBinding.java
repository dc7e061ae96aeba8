/*
 * Binds the item_order_list layout, whose ConstraintLayout root holds five text views. inflate
 * creates the tree and calls bind, which resolves each view by id in a fixed order. bind returns
 * an instance only when all five views are non-null. The binding holds only these references, and
 * bind can create another one from the same root.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ItemOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemOrderDateTxt;

  @NonNull
  public final TextView itemOrderNSUIdLabelTxt;

  @NonNull
  public final TextView itemOrderPaymentTypeTxt;

  @NonNull
  public final TextView itemOrderStatusTxt;

  @NonNull
  public final TextView itemOrderValueTxt;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private ItemOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemOrderDateTxt, @NonNull TextView itemOrderNSUIdLabelTxt,
      @NonNull TextView itemOrderPaymentTypeTxt, @NonNull TextView itemOrderStatusTxt,
      @NonNull TextView itemOrderValueTxt) {
    this.rootView = rootView;
    this.itemOrderDateTxt = itemOrderDateTxt;
    this.itemOrderNSUIdLabelTxt = itemOrderNSUIdLabelTxt;
    this.itemOrderPaymentTypeTxt = itemOrderPaymentTypeTxt;
    this.itemOrderStatusTxt = itemOrderStatusTxt;
    this.itemOrderValueTxt = itemOrderValueTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so layout params are left to whoever adds
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, even though attaching waits
    // for addView.
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all failures one exit: each null check breaks out with id set to the
    // view just searched. If itemOrderDateTxt and itemOrderNSUIdLabelTxt exist but
    // itemOrderPaymentTypeTxt does not, the message names itemOrderPaymentTypeTxt and the last two
    // lookups are skipped.
    missingId: {
      id = R.id.itemOrderDateTxt;
      TextView itemOrderDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderDateTxt == null) {
        break missingId;
      }

      id = R.id.itemOrderNSUIdLabelTxt;
      TextView itemOrderNSUIdLabelTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderNSUIdLabelTxt == null) {
        break missingId;
      }

      id = R.id.itemOrderPaymentTypeTxt;
      TextView itemOrderPaymentTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPaymentTypeTxt == null) {
        break missingId;
      }

      id = R.id.itemOrderStatusTxt;
      TextView itemOrderStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderStatusTxt == null) {
        break missingId;
      }

      id = R.id.itemOrderValueTxt;
      TextView itemOrderValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderValueTxt == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root is cast to ConstraintLayout
      // only at this point.
      return new ItemOrderListBinding((ConstraintLayout) rootView, itemOrderDateTxt,
          itemOrderNSUIdLabelTxt, itemOrderPaymentTypeTxt, itemOrderStatusTxt, itemOrderValueTxt);
    }
    // Converts the failed id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
