/*
 * Holds typed references to the views of the ven_tef_admin_dialog_cielo layout: a LinearLayout
 * root with two buttons and a title text view. Inflation and binding follow one path: inflate
 * detached, optionally add to the parent, then bind. bind looks up the three children by id and
 * constructs the binding only when all are found.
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
 * View binding for the layout 'layout/ven_tef_admin_dialog_cielo.xml'.
 */
public final class VenTefAdminDialogCieloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGetInfoCielo;

  @NonNull
  public final Button buttonListTransactionsCielo;

  @NonNull
  public final TextView textViewTitle;

  private VenTefAdminDialogCieloBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGetInfoCielo, @NonNull Button buttonListTransactionsCielo,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonGetInfoCielo = buttonGetInfoCielo;
    this.buttonListTransactionsCielo = buttonListTransactionsCielo;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenTefAdminDialogCieloBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied to the root and it is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenTefAdminDialogCieloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root rather than the
    // parent and bind sees the right view. When attachToParent is true, the parent must be
    // non-null, because addView below joins the root to it.
    View root = inflater.inflate(R.layout.ven_tef_admin_dialog_cielo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenTefAdminDialogCieloBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    missingId: {
      id = R.id.buttonGetInfoCielo;
      Button buttonGetInfoCielo = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetInfoCielo == null) {
        break missingId;
      }

      id = R.id.buttonListTransactionsCielo;
      Button buttonListTransactionsCielo = ViewBindings.findChildViewById(rootView, id);
      if (buttonListTransactionsCielo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new VenTefAdminDialogCieloBinding((LinearLayout) rootView, buttonGetInfoCielo,
          buttonListTransactionsCielo, textViewTitle);
    }
    // Resolves the last id tried, such as buttonListTransactionsCielo, to its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
