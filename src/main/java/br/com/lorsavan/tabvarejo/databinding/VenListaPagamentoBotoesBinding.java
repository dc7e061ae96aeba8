/*
 * Binds the ven_lista_pagamento_botoes layout, whose RelativeLayout root holds a Button and two
 * TextViews. Both inflate overloads end in bind, which resolves the children by id and throws if
 * one is absent.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenListaPagamentoBotoesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child: bind assigns the root itself here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final Button btnPagamentos;

  @NonNull
  public final TextView textViewRankProdDesc;

  @NonNull
  public final TextView textViewValorLancado;

  private VenListaPagamentoBotoesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull Button btnPagamentos,
      @NonNull TextView textViewRankProdDesc, @NonNull TextView textViewValorLancado) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.btnPagamentos = btnPagamentos;
    this.textViewRankProdDesc = textViewRankProdDesc;
    this.textViewValorLancado = textViewValorLancado;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenListaPagamentoBotoesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenListaPagamentoBotoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is only used for layout parameters; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.ven_lista_pagamento_botoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenListaPagamentoBotoesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-id message.
      RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

      // Each lookup overwrites id before testing, so the exception names the first absent view.
      // For example, a missing textViewRankProdDesc stops the search there, and
      // textViewValorLancado is never searched.
      id = R.id.btn_pagamentos;
      Button btnPagamentos = ViewBindings.findChildViewById(rootView, id);
      if (btnPagamentos == null) {
        break missingId;
      }

      id = R.id.textViewRankProdDesc;
      TextView textViewRankProdDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewRankProdDesc == null) {
        break missingId;
      }

      id = R.id.textViewValorLancado;
      TextView textViewValorLancado = ViewBindings.findChildViewById(rootView, id);
      if (textViewValorLancado == null) {
        break missingId;
      }

      return new VenListaPagamentoBotoesBinding((RelativeLayout) rootView, RelativeLayout1,
          btnPagamentos, textViewRankProdDesc, textViewValorLancado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
