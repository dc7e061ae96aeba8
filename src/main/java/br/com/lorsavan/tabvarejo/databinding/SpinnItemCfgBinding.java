/*
 * Binds the spinn_item_cfg layout, whose only view is a root TextView. bind casts that root and
 * uses it as both the root and textviewSpinner.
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

public final class SpinnItemCfgBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textviewSpinner;

  private SpinnItemCfgBinding(@NonNull TextView rootView, @NonNull TextView textviewSpinner) {
    this.rootView = rootView;
    this.textviewSpinner = textviewSpinner;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnItemCfgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnItemCfgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; when attachToParent is true, addView on a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.spinn_item_cfg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnItemCfgBinding bind(@NonNull View rootView) {
    // Null is rejected with an exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the spinner text; a non-TextView root throws ClassCastException here.
    TextView textviewSpinner = (TextView) rootView;

    return new SpinnItemCfgBinding((TextView) rootView, textviewSpinner);
  }
}
