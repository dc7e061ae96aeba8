/*
 * Wraps the views of layout R.layout.ven_cancel_type in one object: inflate builds the tree and
 * hands its root to bind, which looks up two Buttons and a Spinner by id and either builds the
 * binding or throws, naming the first absent view. The root and the three views sit in final
 * fields, so a binding keeps referring to the tree it was built from.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenCancelTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonContinuar;

  @NonNull
  public final Button buttonDesistir;

  @NonNull
  public final Spinner spinnerCancelType;

  private VenCancelTypeBinding(@NonNull LinearLayout rootView, @NonNull Button buttonContinuar,
      @NonNull Button buttonDesistir, @NonNull Spinner spinnerCancelType) {
    this.rootView = rootView;
    this.buttonContinuar = buttonContinuar;
    this.buttonDesistir = buttonDesistir;
    this.spinnerCancelType = spinnerCancelType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenCancelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenCancelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when the caller asks to attach, because inflating
    // straight into parent would return parent rather than the layout's own root; parent still
    // supplies layout params, and the root is added by hand below. With attachToParent true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ven_cancel_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenCancelTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonContinuar;
      Button buttonContinuar = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinuar == null) {
        break missingId;
      }

      id = R.id.buttonDesistir;
      Button buttonDesistir = ViewBindings.findChildViewById(rootView, id);
      if (buttonDesistir == null) {
        break missingId;
      }

      id = R.id.spinnerCancelType;
      Spinner spinnerCancelType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCancelType == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new VenCancelTypeBinding((LinearLayout) rootView, buttonContinuar, buttonDesistir,
          spinnerCancelType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
