/*
 * Binds the dialog_inform_cpf layout to typed, final view fields so callers never look up ids
 * themselves. inflate builds the view tree and hands its root to bind, and callers with an already
 * inflated tree can call bind directly. The private constructor is reached only from bind, after
 * every id has been found, so no field is ever null.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class DialogInformCpfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogInformCpfCancel;

  @NonNull
  public final Button btnDialogInformCpfConfirm;

  @NonNull
  public final EditText etCpf;

  @NonNull
  public final TextView tvCpfError;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogInformCpfBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogInformCpfCancel, @NonNull Button btnDialogInformCpfConfirm,
      @NonNull EditText etCpf, @NonNull TextView tvCpfError, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogInformCpfCancel = btnDialogInformCpfCancel;
    this.btnDialogInformCpfConfirm = btnDialogInformCpfConfirm;
    this.etCpf = etCpf;
    this.tvCpfError = tvCpfError;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInformCpfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInformCpfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the inflated root itself rather than
    // parent, which bind needs. parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_inform_cpf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInformCpfBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup its id is stored in id, and a null result breaks out of this block past
    // the return. id then still holds the first id that was not found, and the message below names
    // it. With two views absent, only the earlier one in this order is reported.
    missingId: {
      id = R.id.btnDialogInformCpfCancel;
      Button btnDialogInformCpfCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogInformCpfCancel == null) {
        break missingId;
      }

      id = R.id.btnDialogInformCpfConfirm;
      Button btnDialogInformCpfConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogInformCpfConfirm == null) {
        break missingId;
      }

      id = R.id.etCpf;
      EditText etCpf = ViewBindings.findChildViewById(rootView, id);
      if (etCpf == null) {
        break missingId;
      }

      id = R.id.tvCpfError;
      TextView tvCpfError = ViewBindings.findChildViewById(rootView, id);
      if (tvCpfError == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new DialogInformCpfBinding((ConstraintLayout) rootView, btnDialogInformCpfCancel,
          btnDialogInformCpfConfirm, etCpf, tvCpfError, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
