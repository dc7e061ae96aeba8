/*
 * Gives typed access to the ten views of the send_fiscal_doc layout, whose root is a LinearLayout.
 * Both inflate methods end in bind, and bind can also be called on a tree that is already
 * inflated. bind looks up each required child by ID and builds the instance only when all ten are
 * found, so a returned binding has no null field. The fields are final and set only in the private
 * constructor, so a binding always points at the same views.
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

public final class SendFiscalDocBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot as the ViewBinding interface
   * requires.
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
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private SendFiscalDocBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmar,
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
  public static SendFiscalDocBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendFiscalDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters that fit that parent
    // without attaching; addView below does the attaching. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.send_fiscal_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendFiscalDocBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report its ID below.
    int id;
    // id is set before each lookup, so after a break it names the first absent view in this order.
    // If btn_enviar and tv_valor are both missing, only btn_enviar is reported.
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

      // Runs only after all ten lookups succeed; the cast throws ClassCastException if the given
      // root is not a LinearLayout.
      return new SendFiscalDocBinding((LinearLayout) rootView, btnConfirmar, btnEnviar, etCpfCnpj,
          etEmail, ivToast, layoutContainer, tvFormapagto, tvMensagem, tvTitulo, tvValor);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
