/*
 * Holds typed references to the views of the editdlg_ven_identificacao_cliente_novo layout, whose
 * root is a LinearLayout. It binds three buttons, eight EditText fields, a ProgressBar, a nested
 * RelativeLayout and ten TextViews. Both inflate overloads inflate the layout without attaching
 * it, attach it by hand if asked, and then hand the root to bind. bind looks up each of the
 * twenty-three views in a fixed order and builds the instance only if all are present. The
 * instance then keeps those references for the caller, with getRoot giving back the root.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Every field is final and is set only by the private constructor, which bind calls only after
 * every lookup has returned a view.
 */
public final class EditdlgVenIdentificacaoClienteNovoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirma;

  @NonNull
  public final Button buttonObterCPJCNPJVenda;

  /**
   * Shares the ids buttonCancel, buttonConfirma, buttonObterCPJ_CNPJVenda,
   * editTextvend_id_cpf_cnpj and textView1 to textView3 with EditdlgVenIdentificaBinding. Each
   * bind searches only the root it is given, so the same id in the two layouts does not clash.
   */
  @NonNull
  public final EditText editTextvendIdCpfCnpj;

  /**
   * Each et field has a tv field with the same suffix: Bairro, CEP, Cidade, EndNumero, Endereco,
   * Nome and UF. The binding looks each one up separately and links the pairs in no way.
   */
  @NonNull
  public final EditText etBairro;

  @NonNull
  public final EditText etCEP;

  @NonNull
  public final EditText etCidade;

  @NonNull
  public final EditText etEndNumero;

  @NonNull
  public final EditText etEndereco;

  @NonNull
  public final EditText etNome;

  @NonNull
  public final EditText etUF;

  /**
   * Bound like any other view, so it must exist in the layout even when hidden. bind does not look
   * at visibility.
   */
  @NonNull
  public final ProgressBar progressBarCEP;

  /**
   * Found by id beneath the root like the other views, unlike RelativeLayout1 in
   * EditdlgVenModificadorInfoBinding, which is the root itself.
   */
  @NonNull
  public final RelativeLayout rlCustomerIdentification;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvBairro;

  @NonNull
  public final TextView tvCEP;

  @NonNull
  public final TextView tvCidade;

  @NonNull
  public final TextView tvEndNumero;

  @NonNull
  public final TextView tvEndereco;

  @NonNull
  public final TextView tvNome;

  @NonNull
  public final TextView tvUF;

  private EditdlgVenIdentificacaoClienteNovoBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirma,
      @NonNull Button buttonObterCPJCNPJVenda, @NonNull EditText editTextvendIdCpfCnpj,
      @NonNull EditText etBairro, @NonNull EditText etCEP, @NonNull EditText etCidade,
      @NonNull EditText etEndNumero, @NonNull EditText etEndereco, @NonNull EditText etNome,
      @NonNull EditText etUF, @NonNull ProgressBar progressBarCEP,
      @NonNull RelativeLayout rlCustomerIdentification, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView tvBairro,
      @NonNull TextView tvCEP, @NonNull TextView tvCidade, @NonNull TextView tvEndNumero,
      @NonNull TextView tvEndereco, @NonNull TextView tvNome, @NonNull TextView tvUF) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirma = buttonConfirma;
    this.buttonObterCPJCNPJVenda = buttonObterCPJCNPJVenda;
    this.editTextvendIdCpfCnpj = editTextvendIdCpfCnpj;
    this.etBairro = etBairro;
    this.etCEP = etCEP;
    this.etCidade = etCidade;
    this.etEndNumero = etEndNumero;
    this.etEndereco = etEndereco;
    this.etNome = etNome;
    this.etUF = etUF;
    this.progressBarCEP = progressBarCEP;
    this.rlCustomerIdentification = rlCustomerIdentification;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvBairro = tvBairro;
    this.tvCEP = tvCEP;
    this.tvCidade = tvCidade;
    this.tvEndNumero = tvEndNumero;
    this.tvEndereco = tvEndereco;
    this.tvNome = tvNome;
    this.tvUF = tvUF;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, cast to LinearLayout at construction.
    return rootView;
  }

  @NonNull
  public static EditdlgVenIdentificacaoClienteNovoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgVenIdentificacaoClienteNovoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root. parent only
    // supplies layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.editdlg_ven_identificacao_cliente_novo, parent, false);
    // If attachToParent is true with a null parent, this throws a NullPointerException after the
    // layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgVenIdentificacaoClienteNovoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The order of lookups decides which id is reported: the first missing view in this sequence
    // stops the search. For example, if etCEP and tvCEP were both absent, the message would name
    // etCEP.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirma;
      Button buttonConfirma = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirma == null) {
        break missingId;
      }

      id = R.id.buttonObterCPJ_CNPJVenda;
      Button buttonObterCPJCNPJVenda = ViewBindings.findChildViewById(rootView, id);
      if (buttonObterCPJCNPJVenda == null) {
        break missingId;
      }

      id = R.id.editTextvend_id_cpf_cnpj;
      EditText editTextvendIdCpfCnpj = ViewBindings.findChildViewById(rootView, id);
      if (editTextvendIdCpfCnpj == null) {
        break missingId;
      }

      id = R.id.etBairro;
      EditText etBairro = ViewBindings.findChildViewById(rootView, id);
      if (etBairro == null) {
        break missingId;
      }

      id = R.id.etCEP;
      EditText etCEP = ViewBindings.findChildViewById(rootView, id);
      if (etCEP == null) {
        break missingId;
      }

      id = R.id.etCidade;
      EditText etCidade = ViewBindings.findChildViewById(rootView, id);
      if (etCidade == null) {
        break missingId;
      }

      id = R.id.etEndNumero;
      EditText etEndNumero = ViewBindings.findChildViewById(rootView, id);
      if (etEndNumero == null) {
        break missingId;
      }

      id = R.id.etEndereco;
      EditText etEndereco = ViewBindings.findChildViewById(rootView, id);
      if (etEndereco == null) {
        break missingId;
      }

      id = R.id.etNome;
      EditText etNome = ViewBindings.findChildViewById(rootView, id);
      if (etNome == null) {
        break missingId;
      }

      id = R.id.etUF;
      EditText etUF = ViewBindings.findChildViewById(rootView, id);
      if (etUF == null) {
        break missingId;
      }

      id = R.id.progressBarCEP;
      ProgressBar progressBarCEP = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCEP == null) {
        break missingId;
      }

      id = R.id.rlCustomerIdentification;
      RelativeLayout rlCustomerIdentification = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomerIdentification == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvBairro;
      TextView tvBairro = ViewBindings.findChildViewById(rootView, id);
      if (tvBairro == null) {
        break missingId;
      }

      id = R.id.tvCEP;
      TextView tvCEP = ViewBindings.findChildViewById(rootView, id);
      if (tvCEP == null) {
        break missingId;
      }

      id = R.id.tvCidade;
      TextView tvCidade = ViewBindings.findChildViewById(rootView, id);
      if (tvCidade == null) {
        break missingId;
      }

      id = R.id.tvEndNumero;
      TextView tvEndNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvEndNumero == null) {
        break missingId;
      }

      id = R.id.tvEndereco;
      TextView tvEndereco = ViewBindings.findChildViewById(rootView, id);
      if (tvEndereco == null) {
        break missingId;
      }

      id = R.id.tvNome;
      TextView tvNome = ViewBindings.findChildViewById(rootView, id);
      if (tvNome == null) {
        break missingId;
      }

      id = R.id.tvUF;
      TextView tvUF = ViewBindings.findChildViewById(rootView, id);
      if (tvUF == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type passes all twenty-three
      // lookups and then fails with a ClassCastException.
      return new EditdlgVenIdentificacaoClienteNovoBinding((LinearLayout) rootView, buttonCancel,
          buttonConfirma, buttonObterCPJCNPJVenda, editTextvendIdCpfCnpj, etBairro, etCEP, etCidade,
          etEndNumero, etEndereco, etNome, etUF, progressBarCEP, rlCustomerIdentification, textView1,
          textView2, textView3, tvBairro, tvCEP, tvCidade, tvEndNumero, tvEndereco, tvNome, tvUF);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
