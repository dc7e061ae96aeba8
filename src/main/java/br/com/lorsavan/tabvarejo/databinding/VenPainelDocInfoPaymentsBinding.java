/*
 * Gives typed access to three text views of the ven_painel_doc_info_payments layout, whose root
 * must be a LinearLayout. The inflate overloads create the layout and pass its root to bind. bind
 * looks up the three views in a fixed order and either builds the instance or throws, naming the
 * first absent ID.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenPainelDocInfoPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRowPagamentoDesc;

  @NonNull
  public final TextView tvRowPagamentoNSU;

  @NonNull
  public final TextView tvRowPagamentoValor;

  private VenPainelDocInfoPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRowPagamentoDesc, @NonNull TextView tvRowPagamentoNSU,
      @NonNull TextView tvRowPagamentoValor) {
    this.rootView = rootView;
    this.tvRowPagamentoDesc = tvRowPagamentoDesc;
    this.tvRowPagamentoNSU = tvRowPagamentoNSU;
    this.tvRowPagamentoValor = tvRowPagamentoValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenPainelDocInfoPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenPainelDocInfoPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below so that bind receives the inflated root even when a
    // parent is given; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ven_painel_doc_info_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenPainelDocInfoPaymentsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its test, so a break leaves id at the view that was not found. If
    // tvRowPagamentoDesc exists but tvRowPagamentoNSU does not, the error names tvRowPagamentoNSU
    // and tvRowPagamentoValor is never searched.
    missingId: {
      id = R.id.tvRowPagamentoDesc;
      TextView tvRowPagamentoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPagamentoDesc == null) {
        break missingId;
      }

      id = R.id.tvRowPagamentoNSU;
      TextView tvRowPagamentoNSU = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPagamentoNSU == null) {
        break missingId;
      }

      id = R.id.tvRowPagamentoValor;
      TextView tvRowPagamentoValor = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPagamentoValor == null) {
        break missingId;
      }

      return new VenPainelDocInfoPaymentsBinding((LinearLayout) rootView, tvRowPagamentoDesc,
          tvRowPagamentoNSU, tvRowPagamentoValor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
