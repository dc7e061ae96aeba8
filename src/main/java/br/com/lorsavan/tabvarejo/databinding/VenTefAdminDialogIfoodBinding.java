/*
 * Holds typed references to the views of the ven_tef_admin_dialog_ifood layout: a LinearLayout
 * root with two buttons and a title text view. Callers inflate through one of two overloads or
 * bind an existing root. All paths end in bind, which resolves the three children by id and builds
 * the binding only when each is present.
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
 * View binding for the layout 'layout/ven_tef_admin_dialog_ifood.xml'.
 */
public final class VenTefAdminDialogIfoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGetTerminalInfoIfood;

  @NonNull
  public final Button buttonListTransactionsIfood;

  @NonNull
  public final TextView textViewTitle;

  private VenTefAdminDialogIfoodBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGetTerminalInfoIfood, @NonNull Button buttonListTransactionsIfood,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonGetTerminalInfoIfood = buttonGetTerminalInfoIfood;
    this.buttonListTransactionsIfood = buttonListTransactionsIfood;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenTefAdminDialogIfoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenTefAdminDialogIfoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and addView below does the attaching so
    // that bind gets the layout root. That step requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.ven_tef_admin_dialog_ifood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenTefAdminDialogIfoodBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // Each lookup overwrites id before searching, so the break always leaves the id of the view
    // that was not found.
    missingId: {
      id = R.id.buttonGetTerminalInfoIfood;
      Button buttonGetTerminalInfoIfood = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetTerminalInfoIfood == null) {
        break missingId;
      }

      id = R.id.buttonListTransactionsIfood;
      Button buttonListTransactionsIfood = ViewBindings.findChildViewById(rootView, id);
      if (buttonListTransactionsIfood == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new VenTefAdminDialogIfoodBinding((LinearLayout) rootView, buttonGetTerminalInfoIfood,
          buttonListTransactionsIfood, textViewTitle);
    }
    // getResourceName turns the numeric id into a readable name, such as
    // package:id/buttonListTransactionsIfood, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
