/*
 * Wraps the views of the ven_dialog_entregador layout, a LinearLayout root holding two buttons, a
 * spinner, a scroll view and six text views, as typed final fields. Callers get a binding from
 * inflate, which inflates and optionally attaches the root before calling bind, or from bind on an
 * existing root. bind looks up the ten children in a fixed order, throws NullPointerException
 * naming the first missing one, and otherwise casts the root and builds the binding.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenDialogEntregadorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnConfirmar;

  /**
   * Found as a child by id, so it is a separate view from the one getRoot() returns.
   */
  @NonNull
  public final ScrollView scrollViewDeliveryOrderDescription;

  @NonNull
  public final Spinner spinnerEntregador;

  @NonNull
  public final TextView tvEnderecoOBS;

  @NonNull
  public final TextView tvFormaPagto;

  @NonNull
  public final TextView tvPedido;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTroco;

  @NonNull
  public final TextView tvValorPedido;

  private VenDialogEntregadorBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelar,
      @NonNull Button btnConfirmar, @NonNull ScrollView scrollViewDeliveryOrderDescription,
      @NonNull Spinner spinnerEntregador, @NonNull TextView tvEnderecoOBS,
      @NonNull TextView tvFormaPagto, @NonNull TextView tvPedido, @NonNull TextView tvTitle,
      @NonNull TextView tvTroco, @NonNull TextView tvValorPedido) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnConfirmar = btnConfirmar;
    this.scrollViewDeliveryOrderDescription = scrollViewDeliveryOrderDescription;
    this.spinnerEntregador = spinnerEntregador;
    this.tvEnderecoOBS = tvEnderecoOBS;
    this.tvFormaPagto = tvFormaPagto;
    this.tvPedido = tvPedido;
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
  public static VenDialogEntregadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenDialogEntregadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root, which bind needs; the parent
    // only lets the root's layout parameters be built for it.
    View root = inflater.inflate(R.layout.ven_dialog_entregador, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenDialogEntregadorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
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

      id = R.id.scrollViewDeliveryOrderDescription;
      // A view with this id that is not a ScrollView makes the assignment throw ClassCastException
      // rather than reach the null check.
      ScrollView scrollViewDeliveryOrderDescription = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDeliveryOrderDescription == null) {
        break missingId;
      }

      // The resource ids spinner_entregador and tvEndereco_OBS differ from their camel-case field
      // names, so renaming either id in the layout breaks these references.
      id = R.id.spinner_entregador;
      Spinner spinnerEntregador = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEntregador == null) {
        break missingId;
      }

      id = R.id.tvEndereco_OBS;
      TextView tvEnderecoOBS = ViewBindings.findChildViewById(rootView, id);
      if (tvEnderecoOBS == null) {
        break missingId;
      }

      id = R.id.tvFormaPagto;
      TextView tvFormaPagto = ViewBindings.findChildViewById(rootView, id);
      if (tvFormaPagto == null) {
        break missingId;
      }

      id = R.id.tvPedido;
      TextView tvPedido = ViewBindings.findChildViewById(rootView, id);
      if (tvPedido == null) {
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

      // Reached only when all ten lookups returned views; casting the root throws
      // ClassCastException if bind was given a view that is not a LinearLayout.
      return new VenDialogEntregadorBinding((LinearLayout) rootView, btnCancelar, btnConfirmar,
          scrollViewDeliveryOrderDescription, spinnerEntregador, tvEnderecoOBS, tvFormaPagto,
          tvPedido, tvTitle, tvTroco, tvValorPedido);
    }
    // For example, with both buttons found but no scrollViewDeliveryOrderDescription, id holds
    // R.id.scrollViewDeliveryOrderDescription and the message names that resource in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
