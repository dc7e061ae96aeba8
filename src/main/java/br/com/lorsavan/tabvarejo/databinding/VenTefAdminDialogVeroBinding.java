/*
 * Binds the ven_tef_admin_dialog_vero layout, a LinearLayout root with two Buttons exposed as
 * public final fields. inflate builds the tree and passes the root to bind, which looks up both
 * buttons in order and returns a binding only when both exist. Otherwise it throws a
 * NullPointerException naming the missing ID.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenTefAdminDialogVeroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTerminalInfoVero;

  @NonNull
  public final Button btnTransactionHistoryVero;

  private VenTefAdminDialogVeroBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTerminalInfoVero, @NonNull Button btnTransactionHistoryVero) {
    this.rootView = rootView;
    this.btnTerminalInfoVero = btnTerminalInfoVero;
    this.btnTransactionHistoryVero = btnTransactionHistoryVero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenTefAdminDialogVeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenTefAdminDialogVeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so that it returns this layout's root rather than the
    // parent. The root is added to the parent afterwards, which throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.ven_tef_admin_dialog_vero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenTefAdminDialogVeroBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the ID that was not found. If
    // both buttons are absent, only btnTerminalInfoVero is reported, because it is looked up
    // first.
    missingId: {
      id = R.id.btnTerminalInfoVero;
      Button btnTerminalInfoVero = ViewBindings.findChildViewById(rootView, id);
      if (btnTerminalInfoVero == null) {
        break missingId;
      }

      id = R.id.btnTransactionHistoryVero;
      Button btnTransactionHistoryVero = ViewBindings.findChildViewById(rootView, id);
      if (btnTransactionHistoryVero == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root view is not a LinearLayout.
      return new VenTefAdminDialogVeroBinding((LinearLayout) rootView, btnTerminalInfoVero,
          btnTransactionHistoryVero);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
