/*
 * Holds typed references to the views of the ven_tef_admin_dialog layout: a LinearLayout root,
 * three buttons and a title text view. Each inflate overload inflates the layout detached,
 * optionally adds the root to the given parent, and hands the root to bind. bind resolves the four
 * children and only then calls the private constructor.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * View binding for the layout 'layout/ven_tef_admin_dialog.xml'.
 */
public final class VenTefAdminDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonEstorno;

  @NonNull
  public final Button buttonOutras;

  @NonNull
  public final Button buttonReimpressao;

  @NonNull
  public final TextView textViewTitle;

  private VenTefAdminDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonEstorno,
      @NonNull Button buttonOutras, @NonNull Button buttonReimpressao,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonEstorno = buttonEstorno;
    this.buttonOutras = buttonOutras;
    this.buttonReimpressao = buttonReimpressao;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenTefAdminDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenTefAdminDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of through the inflater keeps the returned view the layout
    // root, which is what bind and its root cast expect.
    View root = inflater.inflate(R.layout.ven_tef_admin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenTefAdminDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // textViewTitle is an app-wide id also looked up by the other bindings here. The search is
    // confined to this rootView, so the same id in another inflated layout does not interfere.
    missingId: {
      id = R.id.buttonEstorno;
      Button buttonEstorno = ViewBindings.findChildViewById(rootView, id);
      if (buttonEstorno == null) {
        break missingId;
      }

      id = R.id.buttonOutras;
      Button buttonOutras = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutras == null) {
        break missingId;
      }

      id = R.id.buttonReimpressao;
      Button buttonReimpressao = ViewBindings.findChildViewById(rootView, id);
      if (buttonReimpressao == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new VenTefAdminDialogBinding((LinearLayout) rootView, buttonEstorno, buttonOutras,
          buttonReimpressao, textViewTitle);
    }
    // id still holds the first lookup that returned null, for example buttonOutras when both it
    // and textViewTitle are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
