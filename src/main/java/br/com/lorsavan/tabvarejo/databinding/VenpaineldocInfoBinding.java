/*
 * Wraps a venpaineldoc_info layout, whose root must be a LinearLayout, and exposes eleven
 * TextViews and one plain View as final fields so callers can skip repeated id lookups. Both
 * inflate overloads end in bind. bind resolves every child id in a fixed order and builds an
 * instance only when all twelve are found; otherwise it throws a NullPointerException naming the
 * first id that was absent. The fields keep the views from that one tree for the life of the
 * binding.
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

public final class VenpaineldocInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDocFiscal;

  @NonNull
  public final TextView tvDocFiscalDescarteOuCancelado;

  @NonNull
  public final TextView tvIdConsumidor;

  @NonNull
  public final TextView tvIdVenda;

  @NonNull
  public final TextView tvModulo;

  @NonNull
  public final TextView tvOperador;

  @NonNull
  public final TextView tvPreVenda;

  @NonNull
  public final TextView tvRateioValor;

  @NonNull
  public final TextView tvSplit;

  @NonNull
  public final TextView tvValor;

  /**
   * Typed as plain View, so bind accepts any view under this id, and callers get only View methods
   * unless they cast.
   */
  @NonNull
  public final View viewIndicator;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is what lets
   * every field be NonNull.
   */
  private VenpaineldocInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvData,
      @NonNull TextView tvDocFiscal, @NonNull TextView tvDocFiscalDescarteOuCancelado,
      @NonNull TextView tvIdConsumidor, @NonNull TextView tvIdVenda, @NonNull TextView tvModulo,
      @NonNull TextView tvOperador, @NonNull TextView tvPreVenda, @NonNull TextView tvRateioValor,
      @NonNull TextView tvSplit, @NonNull TextView tvValor, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvDocFiscal = tvDocFiscal;
    this.tvDocFiscalDescarteOuCancelado = tvDocFiscalDescarteOuCancelado;
    this.tvIdConsumidor = tvIdConsumidor;
    this.tvIdVenda = tvIdVenda;
    this.tvModulo = tvModulo;
    this.tvOperador = tvOperador;
    this.tvPreVenda = tvPreVenda;
    this.tvRateioValor = tvRateioValor;
    this.tvSplit = tvSplit;
    this.tvValor = tvValor;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was handed to bind; on the inflate path this is the freshly
    // inflated layout root.
    return rootView;
  }

  @NonNull
  public static VenpaineldocInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a parent and stays detached
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenpaineldocInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attaching happens through
    // addView below, because inflating with attach true would return the parent instead of the
    // layout root that bind needs. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.venpaineldoc_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenpaineldocInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call. id still
    // holds the id that was last tried, so the error names the first missing view in this order.
    missingId: {
      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvDocFiscal;
      TextView tvDocFiscal = ViewBindings.findChildViewById(rootView, id);
      if (tvDocFiscal == null) {
        break missingId;
      }

      id = R.id.tvDocFiscalDescarteOuCancelado;
      TextView tvDocFiscalDescarteOuCancelado = ViewBindings.findChildViewById(rootView, id);
      if (tvDocFiscalDescarteOuCancelado == null) {
        break missingId;
      }

      id = R.id.tvIdConsumidor;
      TextView tvIdConsumidor = ViewBindings.findChildViewById(rootView, id);
      if (tvIdConsumidor == null) {
        break missingId;
      }

      id = R.id.tvIdVenda;
      TextView tvIdVenda = ViewBindings.findChildViewById(rootView, id);
      if (tvIdVenda == null) {
        break missingId;
      }

      id = R.id.tvModulo;
      TextView tvModulo = ViewBindings.findChildViewById(rootView, id);
      if (tvModulo == null) {
        break missingId;
      }

      id = R.id.tvOperador;
      TextView tvOperador = ViewBindings.findChildViewById(rootView, id);
      if (tvOperador == null) {
        break missingId;
      }

      id = R.id.tvPreVenda;
      TextView tvPreVenda = ViewBindings.findChildViewById(rootView, id);
      if (tvPreVenda == null) {
        break missingId;
      }

      id = R.id.tvRateioValor;
      TextView tvRateioValor = ViewBindings.findChildViewById(rootView, id);
      if (tvRateioValor == null) {
        break missingId;
      }

      id = R.id.tvSplit;
      TextView tvSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit == null) {
        break missingId;
      }

      id = R.id.tvValor;
      TextView tvValor = ViewBindings.findChildViewById(rootView, id);
      if (tvValor == null) {
        break missingId;
      }

      id = R.id.viewIndicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, which is the type
      // that getRoot promises.
      return new VenpaineldocInfoBinding((LinearLayout) rootView, tvData, tvDocFiscal,
          tvDocFiscalDescarteOuCancelado, tvIdConsumidor, tvIdVenda, tvModulo, tvOperador,
          tvPreVenda, tvRateioValor, tvSplit, tvValor, viewIndicator);
    }
    // getResourceName gives the full package:type/entry form. For example, if tvSplit is the tenth
    // lookup and fails after nine successes, the message ends in
    // br.com.lorsavan.tabvarejo:id/tvSplit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
