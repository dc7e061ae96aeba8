/*
 * Wraps the views of the ven_dialog_pre_pagto layout, a LinearLayout root holding three buttons, a
 * spinner, an edit text, an inner LinearLayout and six text views, as typed final fields. inflate
 * creates the layout, optionally adds it to a parent, and passes it to bind; bind can also be
 * called on a root inflated elsewhere. bind resolves the twelve children in a fixed order and
 * either throws on the first missing one or returns a binding with every field set.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenDialogPrePagtoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgendar;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnConfirmar;

  /**
   * Typed TextView, so the lookup succeeds for any TextView subclass with this id, an EditText
   * included; callers see only TextView methods through this field.
   */
  @NonNull
  public final TextView etCPFCNPJ;

  @NonNull
  public final EditText etValorInformado;

  /**
   * An inner container found by id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout linearLayoutCNPJCPF;

  @NonNull
  public final Spinner spinnerFormasPagto;

  @NonNull
  public final TextView tvForma;

  @NonNull
  public final TextView tvScheduled;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTroco;

  @NonNull
  public final TextView tvValorPedido;

  private VenDialogPrePagtoBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgendar,
      @NonNull Button btnCancelar, @NonNull Button btnConfirmar, @NonNull TextView etCPFCNPJ,
      @NonNull EditText etValorInformado, @NonNull LinearLayout linearLayoutCNPJCPF,
      @NonNull Spinner spinnerFormasPagto, @NonNull TextView tvForma, @NonNull TextView tvScheduled,
      @NonNull TextView tvTitle, @NonNull TextView tvTroco, @NonNull TextView tvValorPedido) {
    this.rootView = rootView;
    this.btnAgendar = btnAgendar;
    this.btnCancelar = btnCancelar;
    this.btnConfirmar = btnConfirmar;
    this.etCPFCNPJ = etCPFCNPJ;
    this.etValorInformado = etValorInformado;
    this.linearLayoutCNPJCPF = linearLayoutCNPJCPF;
    this.spinnerFormasPagto = spinnerFormasPagto;
    this.tvForma = tvForma;
    this.tvScheduled = tvScheduled;
    this.tvTitle = tvTitle;
    this.tvTroco = tvTroco;
    this.tvValorPedido = tvValorPedido;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenDialogPrePagtoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenDialogPrePagtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of the parent, while the parent, if
    // any, supplies its layout parameters.
    View root = inflater.inflate(R.layout.ven_dialog_pre_pagto, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenDialogPrePagtoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
      // btnAgendar is checked first, so when several views are absent the error reports it;
      // reordering these blocks changes only which id is reported.
      id = R.id.btnAgendar;
      Button btnAgendar = ViewBindings.findChildViewById(rootView, id);
      if (btnAgendar == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      // The resource names etCPF_CNPJ and linearLayoutCNPJ_CPF differ from the field names, so
      // layout renames show up as broken references here.
      id = R.id.etCPF_CNPJ;
      TextView etCPFCNPJ = ViewBindings.findChildViewById(rootView, id);
      if (etCPFCNPJ == null) {
        break missingId;
      }

      id = R.id.etValorInformado;
      EditText etValorInformado = ViewBindings.findChildViewById(rootView, id);
      if (etValorInformado == null) {
        break missingId;
      }

      id = R.id.linearLayoutCNPJ_CPF;
      LinearLayout linearLayoutCNPJCPF = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCNPJCPF == null) {
        break missingId;
      }

      id = R.id.spinner_formas_pagto;
      Spinner spinnerFormasPagto = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFormasPagto == null) {
        break missingId;
      }

      id = R.id.tvForma;
      TextView tvForma = ViewBindings.findChildViewById(rootView, id);
      if (tvForma == null) {
        break missingId;
      }

      id = R.id.tvScheduled;
      TextView tvScheduled = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduled == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTroco;
      TextView tvTroco = ViewBindings.findChildViewById(rootView, id);
      if (tvTroco == null) {
        break missingId;
      }

      id = R.id.tvValorPedido;
      TextView tvValorPedido = ViewBindings.findChildViewById(rootView, id);
      if (tvValorPedido == null) {
        break missingId;
      }

      // All twelve lookups passed; the cast needs the root to be a LinearLayout, or
      // ClassCastException is thrown with no id in the message.
      return new VenDialogPrePagtoBinding((LinearLayout) rootView, btnAgendar, btnCancelar,
          btnConfirmar, etCPFCNPJ, etValorInformado, linearLayoutCNPJCPF, spinnerFormasPagto,
          tvForma, tvScheduled, tvTitle, tvTroco, tvValorPedido);
    }
    // id is the last one assigned, the one whose lookup returned null; getResourceName expands it
    // to a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
