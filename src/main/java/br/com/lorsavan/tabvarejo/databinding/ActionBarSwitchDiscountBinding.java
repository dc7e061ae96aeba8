/*
 * Binds the discount-switch action-bar layout, a RelativeLayout that contains a SwitchButton from
 * the app's design package. inflate produces the tree, and bind fetches switchDiscount beneath the
 * root. bind returns a binding or throws a NullPointerException that names the missing ID.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.design.SwitchButton;

public final class ActionBarSwitchDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchButton switchDiscount;

  private ActionBarSwitchDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchButton switchDiscount) {
    this.rootView = rootView;
    this.switchDiscount = switchDiscount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarSwitchDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarSwitchDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and is added to parent only when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.action_bar_switch_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarSwitchDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switchDiscount;
      // The lookup's type comes from the assignment, so a view with this ID that is not a
      // SwitchButton fails with ClassCastException rather than reaching the null check.
      SwitchButton switchDiscount = ViewBindings.findChildViewById(rootView, id);
      if (switchDiscount == null) {
        break missingId;
      }

      return new ActionBarSwitchDiscountBinding((RelativeLayout) rootView, switchDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
