/*
 * Binds the ven_lista_pagamento layout, a LinearLayout root holding a TwoWayGridView and,
 * optionally, a Button; inflate delegates to bind, which resolves both by id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

import com.jess.ui.TwoWayGridView;

public final class VenListaPagamentoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * May be null: bind does not check this lookup, so a layout without btn_Done still binds and
   * callers must test the field before use.
   */
  @Nullable
  public final Button btnDone;

  @NonNull
  public final TwoWayGridView gridViewListaFormaPagtoLancadas;

  private VenListaPagamentoBinding(@NonNull LinearLayout rootView, @Nullable Button btnDone,
      @NonNull TwoWayGridView gridViewListaFormaPagtoLancadas) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.gridViewListaFormaPagtoLancadas = gridViewListaFormaPagtoLancadas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenListaPagamentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenListaPagamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ven_lista_pagamento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The button lookup never breaks out, so the grid is the only lookup that can trigger the
   * exception.
   */
  @NonNull
  public static VenListaPagamentoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_Done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);

      // Reassigning id here discards the button's id, so the error message can only ever name
      // gridViewListaFormaPagtoLancadas.
      id = R.id.gridViewListaFormaPagtoLancadas;
      TwoWayGridView gridViewListaFormaPagtoLancadas = ViewBindings.findChildViewById(rootView, id);
      if (gridViewListaFormaPagtoLancadas == null) {
        break missingId;
      }

      return new VenListaPagamentoBinding((LinearLayout) rootView, btnDone,
          gridViewListaFormaPagtoLancadas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
