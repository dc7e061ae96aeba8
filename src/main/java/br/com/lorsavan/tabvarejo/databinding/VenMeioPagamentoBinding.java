/*
 * Binds the ven_meio_pagamento layout: a RelativeLayout root with seven Buttons, two
 * LinearLayouts, a ProgressBar, a ScrollView and four TextViews. Both inflate overloads end in
 * bind, which looks up these fifteen views by id in a fixed order and builds an immutable binding.
 * Fourteen of the lookups are required, and a failure aborts binding with a NullPointerException
 * naming the missing id. linearLayout1 is the one view whose absence is tolerated, which leaves
 * that field null.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenMeioPagamentoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCPF;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnCredito;

  @NonNull
  public final Button btnDebito;

  @NonNull
  public final Button btnDinheiro;

  @NonNull
  public final Button btnPIX;

  @NonNull
  public final Button btnVoucher;

  /**
   * The only view field that can be null; read it with a null check, since bind accepts a layout
   * that lacks this view.
   */
  @Nullable
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayoutFormas;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ScrollView scrollviewmsg;

  @NonNull
  public final TextView textViewCPF;

  @NonNull
  public final TextView textViewMeiosPagamento;

  @NonNull
  public final TextView textViewMsg;

  @NonNull
  public final TextView textViewValores;

  private VenMeioPagamentoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCPF,
      @NonNull Button btnCancelar, @NonNull Button btnCredito, @NonNull Button btnDebito,
      @NonNull Button btnDinheiro, @NonNull Button btnPIX, @NonNull Button btnVoucher,
      @Nullable LinearLayout linearLayout1, @NonNull LinearLayout linearLayoutFormas,
      @NonNull ProgressBar progressBar1, @NonNull ScrollView scrollviewmsg,
      @NonNull TextView textViewCPF, @NonNull TextView textViewMeiosPagamento,
      @NonNull TextView textViewMsg, @NonNull TextView textViewValores) {
    this.rootView = rootView;
    this.btnCPF = btnCPF;
    this.btnCancelar = btnCancelar;
    this.btnCredito = btnCredito;
    this.btnDebito = btnDebito;
    this.btnDinheiro = btnDinheiro;
    this.btnPIX = btnPIX;
    this.btnVoucher = btnVoucher;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutFormas = linearLayoutFormas;
    this.progressBar1 = progressBar1;
    this.scrollviewmsg = scrollviewmsg;
    this.textViewCPF = textViewCPF;
    this.textViewMeiosPagamento = textViewMeiosPagamento;
    this.textViewMsg = textViewMsg;
    this.textViewValores = textViewValores;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenMeioPagamentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenMeioPagamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters; with attachToParent true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.ven_meio_pagamento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. The cast runs only after all required lookups succeed, so a
   * missing view is reported before a wrong root type.
   */
  @NonNull
  public static VenMeioPagamentoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips all remaining lookups and leaves id equal to the view that
    // failed. For example, if btnPIX is absent the message ends in ":id/btnPIX" and nothing from
    // btnVoucher onward is searched.
    missingId: {
      id = R.id.btnCPF;
      Button btnCPF = ViewBindings.findChildViewById(rootView, id);
      if (btnCPF == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnCredito;
      Button btnCredito = ViewBindings.findChildViewById(rootView, id);
      if (btnCredito == null) {
        break missingId;
      }

      id = R.id.btnDebito;
      Button btnDebito = ViewBindings.findChildViewById(rootView, id);
      if (btnDebito == null) {
        break missingId;
      }

      id = R.id.btnDinheiro;
      Button btnDinheiro = ViewBindings.findChildViewById(rootView, id);
      if (btnDinheiro == null) {
        break missingId;
      }

      id = R.id.btnPIX;
      Button btnPIX = ViewBindings.findChildViewById(rootView, id);
      if (btnPIX == null) {
        break missingId;
      }

      id = R.id.btnVoucher;
      Button btnVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnVoucher == null) {
        break missingId;
      }

      // No null test follows, so this lookup never breaks out. The next assignment overwrites id
      // at once, so this id can never appear in the error message.
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linearLayoutFormas;
      LinearLayout linearLayoutFormas = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFormas == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.scrollviewmsg;
      ScrollView scrollviewmsg = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewmsg == null) {
        break missingId;
      }

      id = R.id.textViewCPF;
      TextView textViewCPF = ViewBindings.findChildViewById(rootView, id);
      if (textViewCPF == null) {
        break missingId;
      }

      id = R.id.textViewMeiosPagamento;
      TextView textViewMeiosPagamento = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeiosPagamento == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      id = R.id.textViewValores;
      TextView textViewValores = ViewBindings.findChildViewById(rootView, id);
      if (textViewValores == null) {
        break missingId;
      }

      // Reached only after every required lookup returned non-null; linearLayout1 is passed
      // through as found, possibly null.
      return new VenMeioPagamentoBinding((RelativeLayout) rootView, btnCPF, btnCancelar,
          btnCredito, btnDebito, btnDinheiro, btnPIX, btnVoucher, linearLayout1,
          linearLayoutFormas, progressBar1, scrollviewmsg, textViewCPF, textViewMeiosPagamento,
          textViewMsg, textViewValores);
    }
    // getResourceName returns the full name (package, type and entry), so the message identifies
    // the id precisely.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
