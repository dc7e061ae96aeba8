/*
 * Gives typed access to the seven TextViews of the R.layout.ven_balanca_info layout, which is
 * rooted in a LinearLayout. The inflate overloads build the view tree and hand it to bind. bind
 * resolves each child by id in a fixed order and throws naming the first id not found; otherwise
 * it constructs the binding. Fields are assigned once in the private constructor and never change
 * afterwards.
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

public final class VenBalancaInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewBalData;

  @NonNull
  public final TextView textViewBalIdPesagem;

  @NonNull
  public final TextView textViewBalPeso;

  @NonNull
  public final TextView textViewBalPesoAcumulado;

  @NonNull
  public final TextView textViewBalPreco;

  @NonNull
  public final TextView textViewBalProd;

  @NonNull
  public final TextView textViewBalTotal;

  /**
   * Reachable only from bind, so every field is known to be non-null by the time a caller holds
   * the object.
   */
  private VenBalancaInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewBalData,
      @NonNull TextView textViewBalIdPesagem, @NonNull TextView textViewBalPeso,
      @NonNull TextView textViewBalPesoAcumulado, @NonNull TextView textViewBalPreco,
      @NonNull TextView textViewBalProd, @NonNull TextView textViewBalTotal) {
    this.rootView = rootView;
    this.textViewBalData = textViewBalData;
    this.textViewBalIdPesagem = textViewBalIdPesagem;
    this.textViewBalPeso = textViewBalPeso;
    this.textViewBalPesoAcumulado = textViewBalPesoAcumulado;
    this.textViewBalPreco = textViewBalPreco;
    this.textViewBalProd = textViewBalProd;
    this.textViewBalTotal = textViewBalTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenBalancaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenBalancaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ven_balanca_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenBalancaInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.textViewBalPesoAcumulado;
      TextView textViewBalPesoAcumulado = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalPesoAcumulado == null) {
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

      // The LinearLayout cast runs only after every lookup succeeded, so a root of another type
      // fails with ClassCastException instead of the missing-view message.
      return new VenBalancaInfoBinding((LinearLayout) rootView, textViewBalData, textViewBalIdPesagem,
          textViewBalPeso, textViewBalPesoAcumulado, textViewBalPreco, textViewBalProd,
          textViewBalTotal);
    }
    // Resolves the failing id to its resource name for the message; getResourceName itself throws
    // Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
