/*
 * Gives screen code typed access to the 27 child views of the ven_corrige_docfiscal layout. These
 * include four SwitchButton toggles from the app's design package, a radio group with two radio
 * buttons, a spinner and several text fields. Both inflate overloads create the tree and hand it
 * to bind, which is also the entry point for a tree inflated elsewhere. bind looks up each view by
 * id in a fixed order and calls the private constructor only when every lookup succeeds, so an
 * instance never holds a null reference. A layout that lacks any of these ids makes bind throw
 * instead of returning.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.design.SwitchButton;

/**
 * Every field is final and set once, so the references stay tied to the original tree; a new tree
 * needs a new binding.
 */
public final class VenCorrigeDocfiscalBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept so getRoot can return it; a separate object from the llNumeroNota
   * layout that sits inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other fields, both this field and its layout id start with an upper-case letter;
   * bind looks it up as R.id.EditTextValorPagamento, so that exact id must exist in the layout.
   */
  @NonNull
  public final EditText EditTextValorPagamento;

  @NonNull
  public final Button btnCustomerDetails;

  @NonNull
  public final Button btnDesistir;

  @NonNull
  public final Button btnEmitirNota;

  @NonNull
  public final EditText editTextNumeroNotaNovo;

  @NonNull
  public final EditText etIdenticaConsumidor;

  @NonNull
  public final ImageView imageView0;

  /**
   * A LinearLayout inside the tree, distinct from rootView; its layout id is ll_numero_nota,
   * turned into camel case for the field name.
   */
  @NonNull
  public final LinearLayout llNumeroNota;

  @NonNull
  public final RadioButton radioEmitido;

  /**
   * The radio group and the two radio buttons are held as separate references, each found by its
   * own id, so removing any one of the three ids from the layout makes bind fail.
   */
  @NonNull
  public final RadioGroup radioGroupStatusEmissao;

  @NonNull
  public final RadioButton radioNaoEmitido;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final Spinner spinnerFormaPagamento;

  /**
   * Each of the four switch fields uses the SwitchButton type, and its layout id uses underscores
   * with the switchcfg_ prefix, as in switchcfg_altera_forma_pagamento.
   */
  @NonNull
  public final SwitchButton switchcfgAlteraFormaPagamento;

  @NonNull
  public final SwitchButton switchcfgAlteraIdentificaConsumidor;

  @NonNull
  public final SwitchButton switchcfgAlteraNuNota;

  @NonNull
  public final SwitchButton switchcfgAlteraStatusNota;

  @NonNull
  public final TextView textView01;

  @NonNull
  public final TextView textViewFormasPagamento;

  @NonNull
  public final TextView textViewLogAlteracao;

  @NonNull
  public final TextView textViewNumeroNotaAtual;

  @NonNull
  public final TextView textViewValorPagamento;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView tvCustomerDetails;

  @NonNull
  public final TextView tvIdenticaConsumidor;

  @NonNull
  public final TextView tvNumeroAtual;

  @NonNull
  public final TextView tvNumeroNovo;

  /**
   * Private so that only bind constructs an instance, after all 27 views are found. Several
   * parameters share a type, so a swapped argument or assignment would still compile; the order
   * here must match the call in bind exactly.
   */
  private VenCorrigeDocfiscalBinding(@NonNull LinearLayout rootView,
      @NonNull EditText EditTextValorPagamento, @NonNull Button btnCustomerDetails,
      @NonNull Button btnDesistir, @NonNull Button btnEmitirNota,
      @NonNull EditText editTextNumeroNotaNovo, @NonNull EditText etIdenticaConsumidor,
      @NonNull ImageView imageView0, @NonNull LinearLayout llNumeroNota,
      @NonNull RadioButton radioEmitido, @NonNull RadioGroup radioGroupStatusEmissao,
      @NonNull RadioButton radioNaoEmitido, @NonNull ScrollView scrollView1,
      @NonNull Spinner spinnerFormaPagamento,
      @NonNull SwitchButton switchcfgAlteraFormaPagamento,
      @NonNull SwitchButton switchcfgAlteraIdentificaConsumidor,
      @NonNull SwitchButton switchcfgAlteraNuNota, @NonNull SwitchButton switchcfgAlteraStatusNota,
      @NonNull TextView textView01, @NonNull TextView textViewFormasPagamento,
      @NonNull TextView textViewLogAlteracao, @NonNull TextView textViewNumeroNotaAtual,
      @NonNull TextView textViewValorPagamento, @NonNull TextView textviewTitle,
      @NonNull TextView tvCustomerDetails, @NonNull TextView tvIdenticaConsumidor,
      @NonNull TextView tvNumeroAtual, @NonNull TextView tvNumeroNovo) {
    this.rootView = rootView;
    this.EditTextValorPagamento = EditTextValorPagamento;
    this.btnCustomerDetails = btnCustomerDetails;
    this.btnDesistir = btnDesistir;
    this.btnEmitirNota = btnEmitirNota;
    this.editTextNumeroNotaNovo = editTextNumeroNotaNovo;
    this.etIdenticaConsumidor = etIdenticaConsumidor;
    this.imageView0 = imageView0;
    this.llNumeroNota = llNumeroNota;
    this.radioEmitido = radioEmitido;
    this.radioGroupStatusEmissao = radioGroupStatusEmissao;
    this.radioNaoEmitido = radioNaoEmitido;
    this.scrollView1 = scrollView1;
    this.spinnerFormaPagamento = spinnerFormaPagamento;
    this.switchcfgAlteraFormaPagamento = switchcfgAlteraFormaPagamento;
    this.switchcfgAlteraIdentificaConsumidor = switchcfgAlteraIdentificaConsumidor;
    this.switchcfgAlteraNuNota = switchcfgAlteraNuNota;
    this.switchcfgAlteraStatusNota = switchcfgAlteraStatusNota;
    this.textView01 = textView01;
    this.textViewFormasPagamento = textViewFormasPagamento;
    this.textViewLogAlteracao = textViewLogAlteracao;
    this.textViewNumeroNotaAtual = textViewNumeroNotaAtual;
    this.textViewValorPagamento = textViewValorPagamento;
    this.textviewTitle = textviewTitle;
    this.tvCustomerDetails = tvCustomerDetails;
    this.tvIdenticaConsumidor = tvIdenticaConsumidor;
    this.tvNumeroAtual = tvNumeroAtual;
    this.tvNumeroNovo = tvNumeroNovo;
  }

  /**
   * Returns the root given to bind, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenCorrigeDocfiscalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and has no parent to resolve its layout_
    // attributes; the caller must add getRoot() to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenCorrigeDocfiscalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: inflating with true would return the parent instead of
    // the inflated root, and bind needs the root itself. A given parent still provides layout
    // params for the root.
    View root = inflater.inflate(R.layout.ven_corrige_docfiscal, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException, so
    // callers asking to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the new root has already been added to the parent
    // and stays there.
    return bind(root);
  }

  /**
   * Returns a binding only if all 27 ids resolve in rootView's tree; otherwise it reports the
   * first missing id in the order below and creates nothing.
   */
  @NonNull
  public static VenCorrigeDocfiscalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each found view lets control fall through to the next lookup and finally to the return
    // inside the block, so reaching the code after the block means some lookup broke out. For
    // example, if only scrollView1 is absent, the first eleven lookups succeed, id holds
    // R.id.scrollView1 when the break fires, and the message names that view.
    missingId: {
      id = R.id.EditTextValorPagamento;
      EditText EditTextValorPagamento = ViewBindings.findChildViewById(rootView, id);
      if (EditTextValorPagamento == null) {
        break missingId;
      }

      id = R.id.btnCustomerDetails;
      Button btnCustomerDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerDetails == null) {
        break missingId;
      }

      id = R.id.btnDesistir;
      Button btnDesistir = ViewBindings.findChildViewById(rootView, id);
      if (btnDesistir == null) {
        break missingId;
      }

      id = R.id.btnEmitirNota;
      Button btnEmitirNota = ViewBindings.findChildViewById(rootView, id);
      if (btnEmitirNota == null) {
        break missingId;
      }

      id = R.id.editTextNumeroNotaNovo;
      EditText editTextNumeroNotaNovo = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumeroNotaNovo == null) {
        break missingId;
      }

      id = R.id.etIdenticaConsumidor;
      EditText etIdenticaConsumidor = ViewBindings.findChildViewById(rootView, id);
      if (etIdenticaConsumidor == null) {
        break missingId;
      }

      id = R.id.imageView0;
      ImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.ll_numero_nota;
      LinearLayout llNumeroNota = ViewBindings.findChildViewById(rootView, id);
      if (llNumeroNota == null) {
        break missingId;
      }

      id = R.id.radioEmitido;
      RadioButton radioEmitido = ViewBindings.findChildViewById(rootView, id);
      if (radioEmitido == null) {
        break missingId;
      }

      id = R.id.radioGroupStatusEmissao;
      RadioGroup radioGroupStatusEmissao = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupStatusEmissao == null) {
        break missingId;
      }

      id = R.id.radioNaoEmitido;
      RadioButton radioNaoEmitido = ViewBindings.findChildViewById(rootView, id);
      if (radioNaoEmitido == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.spinnerFormaPagamento;
      Spinner spinnerFormaPagamento = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFormaPagamento == null) {
        break missingId;
      }

      id = R.id.switchcfg_altera_forma_pagamento;
      // findChildViewById is generic, so the found view is cast to SwitchButton at this
      // assignment; a view of another type under this id throws ClassCastException instead of
      // being reported as missing.
      SwitchButton switchcfgAlteraFormaPagamento = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgAlteraFormaPagamento == null) {
        break missingId;
      }

      id = R.id.switchcfg_altera_identifica_consumidor;
      SwitchButton switchcfgAlteraIdentificaConsumidor = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgAlteraIdentificaConsumidor == null) {
        break missingId;
      }

      id = R.id.switchcfg_altera_nu_nota;
      SwitchButton switchcfgAlteraNuNota = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgAlteraNuNota == null) {
        break missingId;
      }

      id = R.id.switchcfg_altera_status_nota;
      SwitchButton switchcfgAlteraStatusNota = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgAlteraStatusNota == null) {
        break missingId;
      }

      id = R.id.textView01;
      TextView textView01 = ViewBindings.findChildViewById(rootView, id);
      if (textView01 == null) {
        break missingId;
      }

      id = R.id.textViewFormasPagamento;
      TextView textViewFormasPagamento = ViewBindings.findChildViewById(rootView, id);
      if (textViewFormasPagamento == null) {
        break missingId;
      }

      id = R.id.textViewLogAlteracao;
      TextView textViewLogAlteracao = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogAlteracao == null) {
        break missingId;
      }

      id = R.id.textViewNumeroNotaAtual;
      TextView textViewNumeroNotaAtual = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumeroNotaAtual == null) {
        break missingId;
      }

      id = R.id.textViewValorPagamento;
      TextView textViewValorPagamento = ViewBindings.findChildViewById(rootView, id);
      if (textViewValorPagamento == null) {
        break missingId;
      }

      id = R.id.textviewTitle;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.tvCustomerDetails;
      TextView tvCustomerDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDetails == null) {
        break missingId;
      }

      id = R.id.tvIdenticaConsumidor;
      TextView tvIdenticaConsumidor = ViewBindings.findChildViewById(rootView, id);
      if (tvIdenticaConsumidor == null) {
        break missingId;
      }

      id = R.id.tvNumeroAtual;
      TextView tvNumeroAtual = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroAtual == null) {
        break missingId;
      }

      id = R.id.tvNumeroNovo;
      TextView tvNumeroNovo = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroNovo == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after every child is found, so a
      // wrong root type shows up as ClassCastException and not as a missing-view error.
      return new VenCorrigeDocfiscalBinding((LinearLayout) rootView, EditTextValorPagamento,
          btnCustomerDetails, btnDesistir, btnEmitirNota, editTextNumeroNotaNovo,
          etIdenticaConsumidor, imageView0, llNumeroNota, radioEmitido, radioGroupStatusEmissao,
          radioNaoEmitido, scrollView1, spinnerFormaPagamento, switchcfgAlteraFormaPagamento,
          switchcfgAlteraIdentificaConsumidor, switchcfgAlteraNuNota, switchcfgAlteraStatusNota,
          textView01, textViewFormasPagamento, textViewLogAlteracao, textViewNumeroNotaAtual,
          textViewValorPagamento, textviewTitle, tvCustomerDetails, tvIdenticaConsumidor,
          tvNumeroAtual, tvNumeroNovo);
    }
    // getResourceName yields the full package:type/entry name, so the message shows the layout id
    // and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked and thrown before any instance exists, so no caller gets a binding with null
    // fields; it also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
