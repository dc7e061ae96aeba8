/*
 * Wraps the item_product layout with typed references to an ImageView, three text views and a
 * divider View under a ConstraintLayout root. Instances come only from bind, called directly or
 * through either inflate overload. bind refuses to build an instance if any of the five ids is
 * absent.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the layout element with this id must be an ImageView or a subclass;
   * otherwise the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final ImageView btnRemoveComanda;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductQtd;

  /**
   * Only the View type is required for this element, so any widget with the id fits.
   */
  @NonNull
  public final View viewDivider;

  private ItemProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRemoveComanda, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPrice, @NonNull TextView tvProductQtd,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnRemoveComanda = btnRemoveComanda;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductQtd = tvProductQtd;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. id then names that view for the exception, and no partly
    // built binding is returned.
    missingId: {
      id = R.id.btnRemoveComanda;
      ImageView btnRemoveComanda = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveComanda == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvProductQtd;
      TextView tvProductQtd = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQtd == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all five children were found.
      return new ItemProductBinding((ConstraintLayout) rootView, btnRemoveComanda, tvProductName,
          tvProductPrice, tvProductQtd, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
