/*
 * Binds the dialog_ven_delivery_cliente layout to final typed fields for twelve text fields,
 * fourteen text views, three buttons, two linear layouts, a relative layout and a progress bar.
 * The root is a RelativeLayout. inflate builds the tree and passes its root to bind, which looks
 * up every id in field order and only then calls the private constructor. Thirty-one of these
 * views are required, and bind throws when any of them is absent. tvBairro and tvEndBairro are
 * looked up but may stay null, so bind also succeeds on a tree that lacks them. The instance stays
 * tied to the one tree it was bound from.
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

public final class DialogVenDeliveryClienteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout botoes;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnSalvar;

  @NonNull
  public final Button btnSearchCustomer;

  @NonNull
  public final EditText etBairro;

  @NonNull
  public final EditText etCEP;

  /**
   * Filled from R.id.etCPF_CNPJ. The field name drops the underscore, so searching for the id text
   * will not lead to this field.
   */
  @NonNull
  public final EditText etCPFCNPJ;

  @NonNull
  public final EditText etCidade;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etEndComplemento;

  @NonNull
  public final EditText etEndNumero;

  @NonNull
  public final EditText etEndereco;

  @NonNull
  public final EditText etFone;

  @NonNull
  public final EditText etNome;

  @NonNull
  public final EditText etObs;

  @NonNull
  public final EditText etUF;

  @NonNull
  public final LinearLayout llPhoneSearch;

  @NonNull
  public final ProgressBar progressBarCEP;

  @NonNull
  public final RelativeLayout titulo;

  /**
   * Null when the bound tree has no view with this id. Unlike the required fields, callers must
   * check it before use.
   */
  @Nullable
  public final TextView tvBairro;

  @NonNull
  public final TextView tvCEP;

  @NonNull
  public final TextView tvCidade;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvEmail;

  /**
   * Like tvBairro, this may be null because bind never checks it. A tree lacking it still yields a
   * binding.
   */
  @Nullable
  public final TextView tvEndBairro;

  @NonNull
  public final TextView tvEndComplemento;

  @NonNull
  public final TextView tvEndNumero;

  @NonNull
  public final TextView tvEndereco;

  @NonNull
  public final TextView tvFone;

  @NonNull
  public final TextView tvNome;

  @NonNull
  public final TextView tvObs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUF;

  private DialogVenDeliveryClienteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout botoes, @NonNull Button btnCancelar, @NonNull Button btnSalvar,
      @NonNull Button btnSearchCustomer, @NonNull EditText etBairro, @NonNull EditText etCEP,
      @NonNull EditText etCPFCNPJ, @NonNull EditText etCidade, @NonNull EditText etEmail,
      @NonNull EditText etEndComplemento, @NonNull EditText etEndNumero,
      @NonNull EditText etEndereco, @NonNull EditText etFone, @NonNull EditText etNome,
      @NonNull EditText etObs, @NonNull EditText etUF, @NonNull LinearLayout llPhoneSearch,
      @NonNull ProgressBar progressBarCEP, @NonNull RelativeLayout titulo,
      @Nullable TextView tvBairro, @NonNull TextView tvCEP, @NonNull TextView tvCidade,
      @NonNull TextView tvDoc, @NonNull TextView tvEmail, @Nullable TextView tvEndBairro,
      @NonNull TextView tvEndComplemento, @NonNull TextView tvEndNumero,
      @NonNull TextView tvEndereco, @NonNull TextView tvFone, @NonNull TextView tvNome,
      @NonNull TextView tvObs, @NonNull TextView tvTitle, @NonNull TextView tvUF) {
    this.rootView = rootView;
    this.botoes = botoes;
    this.btnCancelar = btnCancelar;
    this.btnSalvar = btnSalvar;
    this.btnSearchCustomer = btnSearchCustomer;
    this.etBairro = etBairro;
    this.etCEP = etCEP;
    this.etCPFCNPJ = etCPFCNPJ;
    this.etCidade = etCidade;
    this.etEmail = etEmail;
    this.etEndComplemento = etEndComplemento;
    this.etEndNumero = etEndNumero;
    this.etEndereco = etEndereco;
    this.etFone = etFone;
    this.etNome = etNome;
    this.etObs = etObs;
    this.etUF = etUF;
    this.llPhoneSearch = llPhoneSearch;
    this.progressBarCEP = progressBarCEP;
    this.titulo = titulo;
    this.tvBairro = tvBairro;
    this.tvCEP = tvCEP;
    this.tvCidade = tvCidade;
    this.tvDoc = tvDoc;
    this.tvEmail = tvEmail;
    this.tvEndBairro = tvEndBairro;
    this.tvEndComplemento = tvEndComplemento;
    this.tvEndNumero = tvEndNumero;
    this.tvEndereco = tvEndereco;
    this.tvFone = tvFone;
    this.tvNome = tvNome;
    this.tvObs = tvObs;
    this.tvTitle = tvTitle;
    this.tvUF = tvUF;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVenDeliveryClienteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no container layout params until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVenDeliveryClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the inflated RelativeLayout itself rather than parent.
    // bind must receive that root to cast it and search under it.
    View root = inflater.inflate(R.layout.dialog_ven_delivery_cliente, parent, false);
    if (attachToParent) {
      // Attaching by hand only after inflating keeps the returned root unchanged whether or not
      // attachToParent is set.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVenDeliveryClienteBinding bind(@NonNull View rootView) {
    int id;
    // Runs thirty-three lookups in field order. Each stores its id before searching, so a null
    // result leaves id naming that view when the block is exited. A missing view ends the search,
    // and later views are not looked up.
    missingId: {
      id = R.id.botoes;
      LinearLayout botoes = ViewBindings.findChildViewById(rootView, id);
      if (botoes == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnSalvar;
      Button btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.btnSearchCustomer;
      Button btnSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCustomer == null) {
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

      // The id etCPF_CNPJ feeds the etCPFCNPJ variable and field; renaming either side needs the
      // other kept in step.
      id = R.id.etCPF_CNPJ;
      EditText etCPFCNPJ = ViewBindings.findChildViewById(rootView, id);
      if (etCPFCNPJ == null) {
        break missingId;
      }

      id = R.id.etCidade;
      EditText etCidade = ViewBindings.findChildViewById(rootView, id);
      if (etCidade == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEndComplemento;
      EditText etEndComplemento = ViewBindings.findChildViewById(rootView, id);
      if (etEndComplemento == null) {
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

      id = R.id.etFone;
      EditText etFone = ViewBindings.findChildViewById(rootView, id);
      if (etFone == null) {
        break missingId;
      }

      id = R.id.etNome;
      EditText etNome = ViewBindings.findChildViewById(rootView, id);
      if (etNome == null) {
        break missingId;
      }

      id = R.id.etObs;
      EditText etObs = ViewBindings.findChildViewById(rootView, id);
      if (etObs == null) {
        break missingId;
      }

      id = R.id.etUF;
      EditText etUF = ViewBindings.findChildViewById(rootView, id);
      if (etUF == null) {
        break missingId;
      }

      id = R.id.llPhoneSearch;
      LinearLayout llPhoneSearch = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneSearch == null) {
        break missingId;
      }

      id = R.id.progressBarCEP;
      ProgressBar progressBarCEP = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCEP == null) {
        break missingId;
      }

      id = R.id.titulo;
      RelativeLayout titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout
      id = R.id.tvBairro;
      // No break follows, so a missing tvBairro leaves null and the lookups go on. id is
      // overwritten by R.id.tvCEP before any later break, so tvBairro's id can never reach the
      // exception message.
      TextView tvBairro = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.tvDoc;
      TextView tvDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvDoc == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout
      id = R.id.tvEndBairro;
      // The same pattern as tvBairro applies here. If tvEndComplemento is then missing, id holds
      // R.id.tvEndComplemento and that name is reported, not tvEndBairro.
      TextView tvEndBairro = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvEndComplemento;
      TextView tvEndComplemento = ViewBindings.findChildViewById(rootView, id);
      if (tvEndComplemento == null) {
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

      id = R.id.tvFone;
      TextView tvFone = ViewBindings.findChildViewById(rootView, id);
      if (tvFone == null) {
        break missingId;
      }

      id = R.id.tvNome;
      TextView tvNome = ViewBindings.findChildViewById(rootView, id);
      if (tvNome == null) {
        break missingId;
      }

      id = R.id.tvObs;
      TextView tvObs = ViewBindings.findChildViewById(rootView, id);
      if (tvObs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUF;
      TextView tvUF = ViewBindings.findChildViewById(rootView, id);
      if (tvUF == null) {
        break missingId;
      }

      // Reached only after all thirty-one required lookups succeeded; the two optional views pass
      // through as found, possibly null. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new DialogVenDeliveryClienteBinding((RelativeLayout) rootView, botoes, btnCancelar,
          btnSalvar, btnSearchCustomer, etBairro, etCEP, etCPFCNPJ, etCidade, etEmail,
          etEndComplemento, etEndNumero, etEndereco, etFone, etNome, etObs, etUF,
          llPhoneSearch, progressBarCEP, titulo, tvBairro, tvCEP, tvCidade, tvDoc, tvEmail,
          tvEndBairro, tvEndComplemento, tvEndNumero, tvEndereco, tvFone, tvNome, tvObs, tvTitle,
          tvUF);
    }
    // id here is always a required view's id, because only the required lookups break out of the
    // block. The message therefore names a view the layout must provide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
