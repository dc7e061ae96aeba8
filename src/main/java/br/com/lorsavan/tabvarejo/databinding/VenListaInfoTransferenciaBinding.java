/*
 * Gives typed access to the views of the ven_lista_info_transferencia layout: a LinearLayout root
 * holding eight TextViews and one ImageView. Callers either inflate the layout through one of the
 * inflate overloads or wrap an already inflated view with bind. Both paths end in bind, which
 * resolves every child by id and fails fast if any is absent. The resulting object is immutable,
 * so its fields always point at the views under the one root it was built from.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenListaInfoTransferenciaBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView edittextprodQtde;

  @NonNull
  public final ImageView imageViewImprimiu;

  @NonNull
  public final TextView vendaProdCodigo;

  @NonNull
  public final TextView vendaProdDescCupom;

  @NonNull
  public final TextView vendaProdId;

  @NonNull
  public final TextView vendaProdModificador;

  @NonNull
  public final TextView vendaProdPreco;

  @NonNull
  public final TextView vendaProdSeatNumber;

  @NonNull
  public final TextView vendaProdTotal;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found under the root.
   */
  private VenListaInfoTransferenciaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView edittextprodQtde, @NonNull ImageView imageViewImprimiu,
      @NonNull TextView vendaProdCodigo, @NonNull TextView vendaProdDescCupom,
      @NonNull TextView vendaProdId, @NonNull TextView vendaProdModificador,
      @NonNull TextView vendaProdPreco, @NonNull TextView vendaProdSeatNumber,
      @NonNull TextView vendaProdTotal) {
    this.rootView = rootView;
    this.edittextprodQtde = edittextprodQtde;
    this.imageViewImprimiu = imageViewImprimiu;
    this.vendaProdCodigo = vendaProdCodigo;
    this.vendaProdDescCupom = vendaProdDescCupom;
    this.vendaProdId = vendaProdId;
    this.vendaProdModificador = vendaProdModificador;
    this.vendaProdPreco = vendaProdPreco;
    this.vendaProdSeatNumber = vendaProdSeatNumber;
    this.vendaProdTotal = vendaProdTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static VenListaInfoTransferenciaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenListaInfoTransferenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below; passing parent still lets the inflater
    // build layout parameters that match that container.
    View root = inflater.inflate(R.layout.ven_lista_info_transferencia, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child view by id within rootView, in the fixed order below, and builds the
   * binding only if all nine are found. rootView must be a LinearLayout, or the cast in the
   * constructor call throws ClassCastException after the lookups.
   */
  @NonNull
  public static VenListaInfoTransferenciaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was not found.
    missingId: {
      id = R.id.edittextprod_qtde;
      TextView edittextprodQtde = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodQtde == null) {
        break missingId;
      }

      id = R.id.imageViewImprimiu;
      ImageView imageViewImprimiu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImprimiu == null) {
        break missingId;
      }

      id = R.id.venda_prod_codigo;
      TextView vendaProdCodigo = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdCodigo == null) {
        break missingId;
      }

      id = R.id.venda_prod_desc_cupom;
      TextView vendaProdDescCupom = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdDescCupom == null) {
        break missingId;
      }

      id = R.id.venda_prod_id;
      TextView vendaProdId = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdId == null) {
        break missingId;
      }

      id = R.id.venda_prod_modificador;
      TextView vendaProdModificador = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdModificador == null) {
        break missingId;
      }

      id = R.id.venda_prod_preco;
      TextView vendaProdPreco = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdPreco == null) {
        break missingId;
      }

      id = R.id.venda_prod_seat_number;
      TextView vendaProdSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdSeatNumber == null) {
        break missingId;
      }

      id = R.id.venda_prod_total;
      TextView vendaProdTotal = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdTotal == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what makes the @NonNull fields
      // hold.
      return new VenListaInfoTransferenciaBinding((LinearLayout) rootView, edittextprodQtde,
          imageViewImprimiu, vendaProdCodigo, vendaProdDescCupom, vendaProdId, vendaProdModificador,
          vendaProdPreco, vendaProdSeatNumber, vendaProdTotal);
    }
    // Turns the numeric id into its resource name. For example, if venda_prod_preco were absent,
    // the seat number and total lookups would be skipped and the message would end with the
    // package name followed by ":id/venda_prod_preco".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
