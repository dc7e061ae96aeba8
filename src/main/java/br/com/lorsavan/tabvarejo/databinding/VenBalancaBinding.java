/*
 * Holds typed references to the views of the R.layout.ven_balanca layout, so callers reach them as
 * fields instead of calling findViewById themselves. Both inflate overloads create the view tree
 * and pass it to bind. bind looks up every required child by id and throws, naming the first id it
 * cannot find. Otherwise it builds the binding through the private constructor. The object only
 * keeps references that are set once at construction.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * An instance exists only after bind has found every listed view, so each public field stays
 * non-null for the whole life of the binding.
 */
public final class VenBalancaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewPesagem;

  @NonNull
  public final TextView textViewBalData;

  @NonNull
  public final TextView textViewBalIdPesagem;

  @NonNull
  public final TextView textViewBalPeso;

  @NonNull
  public final TextView textViewBalPreco;

  @NonNull
  public final TextView textViewBalProd;

  @NonNull
  public final TextView textViewBalTotal;

  @NonNull
  public final TextView textViewListPesagens;

  @NonNull
  public final TextView textViewPesoAcumulado;

  @NonNull
  public final TextView textViewPesoNRegistrado;

  @NonNull
  public final TextView textViewQtdNRegistrada;

  @NonNull
  public final TextView textViewQtdPesagens;

  @NonNull
  public final TextView textViewTotalPeso;

  @NonNull
  public final TextView textViewTotalValor;

  /**
   * Private so that bind is the only way to build an instance; it stores the references without
   * checks of its own, relying on bind having rejected nulls.
   */
  private VenBalancaBinding(@NonNull LinearLayout rootView, @NonNull ListView listViewPesagem,
      @NonNull TextView textViewBalData, @NonNull TextView textViewBalIdPesagem,
      @NonNull TextView textViewBalPeso, @NonNull TextView textViewBalPreco,
      @NonNull TextView textViewBalProd, @NonNull TextView textViewBalTotal,
      @NonNull TextView textViewListPesagens, @NonNull TextView textViewPesoAcumulado,
      @NonNull TextView textViewPesoNRegistrado, @NonNull TextView textViewQtdNRegistrada,
      @NonNull TextView textViewQtdPesagens, @NonNull TextView textViewTotalPeso,
      @NonNull TextView textViewTotalValor) {
    this.rootView = rootView;
    this.listViewPesagem = listViewPesagem;
    this.textViewBalData = textViewBalData;
    this.textViewBalIdPesagem = textViewBalIdPesagem;
    this.textViewBalPeso = textViewBalPeso;
    this.textViewBalPreco = textViewBalPreco;
    this.textViewBalProd = textViewBalProd;
    this.textViewBalTotal = textViewBalTotal;
    this.textViewListPesagens = textViewListPesagens;
    this.textViewPesoAcumulado = textViewPesoAcumulado;
    this.textViewPesoNRegistrado = textViewPesoNRegistrado;
    this.textViewQtdNRegistrada = textViewQtdNRegistrada;
    this.textViewQtdPesagens = textViewQtdPesagens;
    this.textViewTotalPeso = textViewTotalPeso;
    this.textViewTotalValor = textViewTotalValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenBalancaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenBalancaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ven_balanca, parent, false);
    // Attaching here rather than through the inflater matters: an inflater told to attach returns
    // the parent, and bind needs the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenBalancaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block normally ends with the return inside it, so the code after the block is reached
    // only through a break.
    missingId: {
      id = R.id.listViewPesagem;
      // findChildViewById searches the views beneath rootView and yields null when the id is
      // absent there or when rootView is not a ViewGroup.
      ListView listViewPesagem = ViewBindings.findChildViewById(rootView, id);
      if (listViewPesagem == null) {
        break missingId;
      }

      id = R.id.textViewBalData;
      TextView textViewBalData = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalData == null) {
        break missingId;
      }

      id = R.id.textViewBalIdPesagem;
      TextView textViewBalIdPesagem = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalIdPesagem == null) {
        break missingId;
      }

      id = R.id.textViewBalPeso;
      TextView textViewBalPeso = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalPeso == null) {
        break missingId;
      }

      id = R.id.textViewBalPreco;
      TextView textViewBalPreco = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalPreco == null) {
        break missingId;
      }

      id = R.id.textViewBalProd;
      TextView textViewBalProd = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalProd == null) {
        break missingId;
      }

      id = R.id.textViewBalTotal;
      TextView textViewBalTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalTotal == null) {
        break missingId;
      }

      id = R.id.textViewListPesagens;
      TextView textViewListPesagens = ViewBindings.findChildViewById(rootView, id);
      if (textViewListPesagens == null) {
        break missingId;
      }

      id = R.id.textViewPesoAcumulado;
      TextView textViewPesoAcumulado = ViewBindings.findChildViewById(rootView, id);
      if (textViewPesoAcumulado == null) {
        break missingId;
      }

      id = R.id.textViewPesoNRegistrado;
      TextView textViewPesoNRegistrado = ViewBindings.findChildViewById(rootView, id);
      if (textViewPesoNRegistrado == null) {
        break missingId;
      }

      id = R.id.textViewQtdNRegistrada;
      TextView textViewQtdNRegistrada = ViewBindings.findChildViewById(rootView, id);
      if (textViewQtdNRegistrada == null) {
        break missingId;
      }

      id = R.id.textViewQtdPesagens;
      TextView textViewQtdPesagens = ViewBindings.findChildViewById(rootView, id);
      if (textViewQtdPesagens == null) {
        break missingId;
      }

      id = R.id.textViewTotalPeso;
      TextView textViewTotalPeso = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPeso == null) {
        break missingId;
      }

      id = R.id.textViewTotalValor;
      TextView textViewTotalValor = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalValor == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed, rather than the missing-view
      // error.
      return new VenBalancaBinding((LinearLayout) rootView, listViewPesagem, textViewBalData,
          textViewBalIdPesagem, textViewBalPeso, textViewBalPreco, textViewBalProd,
          textViewBalTotal, textViewListPesagens, textViewPesoAcumulado, textViewPesoNRegistrado,
          textViewQtdNRegistrada, textViewQtdPesagens, textViewTotalPeso, textViewTotalValor);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
