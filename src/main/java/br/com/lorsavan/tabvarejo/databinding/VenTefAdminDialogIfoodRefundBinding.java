/*
 * Gives typed access to the views of the ven_tef_admin_dialog_ifood_refund layout: a LinearLayout
 * root, a CheckBox and an EditText. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds both children by ID and either returns a binding holding them or throws
 * a NullPointerException naming the first one it could not find. bind can also be called directly
 * on a view already inflated from this layout.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenTefAdminDialogIfoodRefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkPrintReceipt;

  @NonNull
  public final EditText edtTidAdyen;

  private VenTefAdminDialogIfoodRefundBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkPrintReceipt, @NonNull EditText edtTidAdyen) {
    this.rootView = rootView;
    this.chkPrintReceipt = chkPrintReceipt;
    this.edtTidAdyen = edtTidAdyen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenTefAdminDialogIfoodRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenTefAdminDialogIfoodRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent rather than the new root, and bind would then search and cast the wrong view. A given
    // parent still supplies the root's layout parameters. Attachment is done by hand just below,
    // so attachToParent true needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ven_tef_admin_dialog_ifood_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenTefAdminDialogIfoodRefundBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id holding the view that
    // was missing.
    missingId: {
      id = R.id.chkPrintReceipt;
      CheckBox chkPrintReceipt = ViewBindings.findChildViewById(rootView, id);
      if (chkPrintReceipt == null) {
        break missingId;
      }

      id = R.id.edtTidAdyen;
      EditText edtTidAdyen = ViewBindings.findChildViewById(rootView, id);
      if (edtTidAdyen == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a LinearLayout.
      return new VenTefAdminDialogIfoodRefundBinding((LinearLayout) rootView, chkPrintReceipt,
          edtTidAdyen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
