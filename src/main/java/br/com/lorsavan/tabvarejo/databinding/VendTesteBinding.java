/*
 * Wraps the vend_teste layout, whose root is a LinearLayout with no child views held by id. The
 * inflate overloads build the tree and hand its root to bind, which only checks for null and
 * casts.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lorsavan.tabvarejo.R;

public final class VendTesteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VendTesteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendTesteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendTesteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the root; attachment happens only through the
    // addView call below.
    View root = inflater.inflate(R.layout.vend_teste, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendTesteBinding bind(@NonNull View rootView) {
    // With no child views to look up, this null check is the only validation; the cast below also
    // requires the root to be a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VendTesteBinding((LinearLayout) rootView);
  }
}
