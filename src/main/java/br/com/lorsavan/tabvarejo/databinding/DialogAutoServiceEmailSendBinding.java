/*
 * Inflates or wraps the dialog_auto_service_email_send layout and exposes its LinearLayout root,
 * two buttons, two EditTexts and two TextViews as typed fields. Both inflate overloads produce a
 * root and pass it to bind, which searches for the six children by id in order. It constructs the
 * binding only after each search succeeds. A failed search stops binding and throws a
 * NullPointerException whose message names the missing id's resource.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class DialogAutoServiceEmailSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnEnviar;

  @NonNull
  public final EditText etCpf;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextView tvCpfError;

  @NonNull
  public final TextView tvEmailError;

  /**
   * Only bind reaches this constructor, so an instance always holds all six views.
   */
  private DialogAutoServiceEmailSendBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelar, @NonNull Button btnEnviar, @NonNull EditText etCpf,
      @NonNull EditText etEmail, @NonNull TextView tvCpfError, @NonNull TextView tvEmailError) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnEnviar = btnEnviar;
    this.etCpf = etCpf;
    this.etEmail = etEmail;
    this.tvCpfError = tvCpfError;
    this.tvEmailError = tvEmailError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoServiceEmailSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoServiceEmailSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the root is attached below so the view handed to bind
    // is the LinearLayout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_auto_service_email_send, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoServiceEmailSendBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnEnviar;
      Button btnEnviar = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.etCpf;
      EditText etCpf = ViewBindings.findChildViewById(rootView, id);
      if (etCpf == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tvCpfError;
      TextView tvCpfError = ViewBindings.findChildViewById(rootView, id);
      if (tvCpfError == null) {
        break missingId;
      }

      id = R.id.tvEmailError;
      TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind was given a view that is not a
      // LinearLayout.
      return new DialogAutoServiceEmailSendBinding((LinearLayout) rootView, btnCancelar, btnEnviar,
          etCpf, etEmail, tvCpfError, tvEmailError);
    }
    // Example: if etEmail is absent, id holds R.id.etEmail at the break, the two error TextViews
    // are not searched and the message names etEmail's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
