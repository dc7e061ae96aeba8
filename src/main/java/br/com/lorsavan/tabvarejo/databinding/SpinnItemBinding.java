/*
 * Binds the spinn_item layout, whose root is a single TextView. bind only casts that root, so
 * getRoot and textviewSpinner return the same object.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lorsavan.tabvarejo.R;

public final class SpinnItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textviewSpinner;

  private SpinnItemBinding(@NonNull TextView rootView, @NonNull TextView textviewSpinner) {
    this.rootView = rootView;
    this.textviewSpinner = textviewSpinner;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.spinn_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnItemBinding bind(@NonNull View rootView) {
    // A null root fails fast with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by ID: the root itself is the text view, and a root of any other type throws
    // ClassCastException.
    TextView textviewSpinner = (TextView) rootView;

    return new SpinnItemBinding((TextView) rootView, textviewSpinner);
  }
}
