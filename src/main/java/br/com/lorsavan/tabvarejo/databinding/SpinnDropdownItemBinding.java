/*
 * Binds the spinn_dropdown_item layout, whose root is itself a CheckedTextView. No child lookup
 * takes place, so the binding holds that one view twice: as the root and as ckTextViewSpinner.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lorsavan.tabvarejo.R;

public final class SpinnDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView ckTextViewSpinner;

  private SpinnDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView ckTextViewSpinner) {
    this.rootView = rootView;
    this.ckTextViewSpinner = ckTextViewSpinner;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinn_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnDropdownItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bound view; the cast throws ClassCastException if the layout root is not a
    // CheckedTextView.
    CheckedTextView ckTextViewSpinner = (CheckedTextView) rootView;

    // Both constructor arguments are the same object.
    return new SpinnDropdownItemBinding((CheckedTextView) rootView, ckTextViewSpinner);
  }
}
