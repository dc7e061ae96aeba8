/*
 * Gives typed access to the views of the send_receipt layout, which has the same view IDs and
 * types as those bound in SendFiscalDocBinding. Inflation always goes through bind, which resolves
 * each of the ten children by ID and returns a binding only when none is missing. Otherwise it
 * throws, so callers can use every public field without null checks. The private constructor is
 * the only place the final fields are set.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class SendReceiptBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final Button btnEnviar;

  @NonNull
  public final EditText etCpfCnpj;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivToast;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final TextView tvFormapagto;

  @NonNull
  public final TextView tvMensagem;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final TextView tvValor;

  /**
   * Only bind calls this, with views it has already checked for null.
   */
  private SendReceiptBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmar,
      @NonNull Button btnEnviar, @NonNull EditText etCpfCnpj, @NonNull EditText etEmail,
      @NonNull ImageView ivToast, @NonNull RelativeLayout layoutContainer,
      @NonNull TextView tvFormapagto, @NonNull TextView tvMensagem, @NonNull TextView tvTitulo,
      @NonNull TextView tvValor) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.btnEnviar = btnEnviar;
    this.etCpfCnpj = etCpfCnpj;
    this.etEmail = etEmail;
    this.ivToast = ivToast;
    this.layoutContainer = layoutContainer;
    this.tvFormapagto = tvFormapagto;
    this.tvMensagem = tvMensagem;
    this.tvTitulo = tvTitulo;
    this.tvValor = tvValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; attaching is left to the explicit
    // addView, which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.send_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendReceiptBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report its ID below.
    int id;
    // Each lookup first stores its ID, so a break leaves id on the first view, in this order, that
    // the tree lacks.
    missingId: {
      id = R.id.btn_confirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btn_enviar;
      Button btnEnviar = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.et_cpf_cnpj;
      EditText etCpfCnpj = ViewBindings.findChildViewById(rootView, id);
      if (etCpfCnpj == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivToast;
      ImageView ivToast = ViewBindings.findChildViewById(rootView, id);
      if (ivToast == null) {
        break missingId;
      }

      id = R.id.layout_container;
      RelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tv_formapagto;
      TextView tvFormapagto = ViewBindings.findChildViewById(rootView, id);
      if (tvFormapagto == null) {
        break missingId;
      }

      id = R.id.tv_mensagem;
      TextView tvMensagem = ViewBindings.findChildViewById(rootView, id);
      if (tvMensagem == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      id = R.id.tv_valor;
      TextView tvValor = ViewBindings.findChildViewById(rootView, id);
      if (tvValor == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check: a root of another type throws ClassCastException
      // here.
      return new SendReceiptBinding((LinearLayout) rootView, btnConfirmar, btnEnviar, etCpfCnpj,
          etEmail, ivToast, layoutContainer, tvFormapagto, tvMensagem, tvTitulo, tvValor);
    }
    // The thrown message carries the resource name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
