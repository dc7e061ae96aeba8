/*
 * Gives typed access to the discount action-bar layout, whose root is a Toolbar holding a Spinner.
 * Either inflate method produces the view tree and passes it to bind. bind finds spinnerDiscount
 * among the root's descendants and returns a binding, or throws a NullPointerException naming that
 * ID when it is absent.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActionBarDiscountOrderBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Spinner spinnerDiscount;

  private ActionBarDiscountOrderBinding(@NonNull Toolbar rootView,
      @NonNull Spinner spinnerDiscount) {
    this.rootView = rootView;
    this.spinnerDiscount = spinnerDiscount;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarDiscountOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarDiscountOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_bar_discount_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarDiscountOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spinnerDiscount;
      Spinner spinnerDiscount = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDiscount == null) {
        break missingId;
      }

      return new ActionBarDiscountOrderBinding((Toolbar) rootView, spinnerDiscount);
    }
    // This point is reached only through the break, so id still holds the ID that failed.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
