/*
 * Maps the ven_lista_info layout onto nineteen typed fields: text views, image views, and two
 * nested layouts. Either inflate overload creates the view tree and passes it to bind, or a caller
 * passes an already inflated view straight to bind. bind looks up each child by id in a fixed
 * sequence and builds the holder only if all of them are present. Otherwise it throws an exception
 * naming the first missing id. The fields are final and public, so after creation the views are
 * read directly with no further searching.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Immutable holder of the row's views; bind is the only path that creates it, so every field is
 * guaranteed non-null.
 */
public final class VenListaInfoBinding implements ViewBinding {
  /**
   * The root view given to bind, narrowed to LinearLayout; getRoot always returns this reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView edittextprodQtde;

  @NonNull
  public final ImageView imageViewImprimiu;

  @NonNull
  public final ImageView imageViewTagDesconto;

  /**
   * A nested LinearLayout inside the root, stored as a container in its own right, separate from
   * the root field.
   */
  @NonNull
  public final LinearLayout layoutDescontoListview;

  /**
   * A nested RelativeLayout; its declared type must match the layout XML, or the typed lookup in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutIndoorOrderListview;

  @NonNull
  public final TextView textViewCorGrupo;

  @NonNull
  public final TextView tvIndoorOrder;

  @NonNull
  public final TextView vendaProdCodigo;

  @NonNull
  public final TextView vendaProdDescCupom;

  @NonNull
  public final ImageView vendaProdDetalhes;

  @NonNull
  public final TextView vendaProdDiscountPercent;

  @NonNull
  public final TextView vendaProdId;

  @NonNull
  public final TextView vendaProdModificador;

  @NonNull
  public final TextView vendaProdPreco;

  @NonNull
  public final TextView vendaProdPrecoDesc;

  @NonNull
  public final TextView vendaProdTotal;

  @NonNull
  public final TextView vendaProductCompoundDescription;

  @NonNull
  public final TextView vendaProductCompoundDescriptionFooter;

  @NonNull
  public final TextView vendaSeatNumber;

  /**
   * Private so that the twenty references it receives always come from a complete, successful run
   * of bind.
   */
  private VenListaInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView edittextprodQtde,
      @NonNull ImageView imageViewImprimiu, @NonNull ImageView imageViewTagDesconto,
      @NonNull LinearLayout layoutDescontoListview,
      @NonNull RelativeLayout layoutIndoorOrderListview, @NonNull TextView textViewCorGrupo,
      @NonNull TextView tvIndoorOrder, @NonNull TextView vendaProdCodigo,
      @NonNull TextView vendaProdDescCupom, @NonNull ImageView vendaProdDetalhes,
      @NonNull TextView vendaProdDiscountPercent, @NonNull TextView vendaProdId,
      @NonNull TextView vendaProdModificador, @NonNull TextView vendaProdPreco,
      @NonNull TextView vendaProdPrecoDesc, @NonNull TextView vendaProdTotal,
      @NonNull TextView vendaProductCompoundDescription,
      @NonNull TextView vendaProductCompoundDescriptionFooter,
      @NonNull TextView vendaSeatNumber) {
    this.rootView = rootView;
    this.edittextprodQtde = edittextprodQtde;
    this.imageViewImprimiu = imageViewImprimiu;
    this.imageViewTagDesconto = imageViewTagDesconto;
    this.layoutDescontoListview = layoutDescontoListview;
    this.layoutIndoorOrderListview = layoutIndoorOrderListview;
    this.textViewCorGrupo = textViewCorGrupo;
    this.tvIndoorOrder = tvIndoorOrder;
    this.vendaProdCodigo = vendaProdCodigo;
    this.vendaProdDescCupom = vendaProdDescCupom;
    this.vendaProdDetalhes = vendaProdDetalhes;
    this.vendaProdDiscountPercent = vendaProdDiscountPercent;
    this.vendaProdId = vendaProdId;
    this.vendaProdModificador = vendaProdModificador;
    this.vendaProdPreco = vendaProdPreco;
    this.vendaProdPrecoDesc = vendaProdPrecoDesc;
    this.vendaProdTotal = vendaProdTotal;
    this.vendaProductCompoundDescription = vendaProductCompoundDescription;
    this.vendaProductCompoundDescriptionFooter = vendaProductCompoundDescriptionFooter;
    this.vendaSeatNumber = vendaSeatNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the root captured at bind time; no lookup is done here.
    return rootView;
  }

  @NonNull
  public static VenListaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller is responsible for placing the returned root, for
    // example as a list row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenListaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can get layout params; attaching is always done by the
    // addView call below, never by the inflater. That call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ven_lista_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate runs bind, so a layout missing any of the nineteen ids never yields a binding.
    return bind(root);
  }

  @NonNull
  public static VenListaInfoBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it still holds the id that returned null.
    int id;
    // Each of the nineteen lookups breaks out of this block on null, skipping the constructor and
    // falling through to the throw.
    missingId: {
      id = R.id.edittextprod_qtde;
      // findChildViewById is generic and its result type comes from the variable being assigned.
      // If a view with this id exists but has an incompatible class, the assignment throws
      // ClassCastException, not the missing-view exception.
      TextView edittextprodQtde = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodQtde == null) {
        break missingId;
      }

      id = R.id.imageViewImprimiu;
      ImageView imageViewImprimiu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImprimiu == null) {
        break missingId;
      }

      id = R.id.imageViewTagDesconto;
      ImageView imageViewTagDesconto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTagDesconto == null) {
        break missingId;
      }

      // Nested layouts are looked up the same way as leaf views, so a missing container also
      // counts as a missing required view.
      id = R.id.layout_desconto_listview;
      LinearLayout layoutDescontoListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescontoListview == null) {
        break missingId;
      }

      id = R.id.layout_indoor_order_listview;
      RelativeLayout layoutIndoorOrderListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndoorOrderListview == null) {
        break missingId;
      }

      id = R.id.text_view_cor_grupo;
      TextView textViewCorGrupo = ViewBindings.findChildViewById(rootView, id);
      if (textViewCorGrupo == null) {
        break missingId;
      }

      id = R.id.tv_indoor_order;
      TextView tvIndoorOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorOrder == null) {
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

      id = R.id.venda_prod_detalhes;
      ImageView vendaProdDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdDetalhes == null) {
        break missingId;
      }

      id = R.id.venda_prod_discount_percent;
      TextView vendaProdDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdDiscountPercent == null) {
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

      id = R.id.venda_prod_preco_desc;
      TextView vendaProdPrecoDesc = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdPrecoDesc == null) {
        break missingId;
      }

      id = R.id.venda_prod_total;
      TextView vendaProdTotal = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdTotal == null) {
        break missingId;
      }

      id = R.id.venda_product_compound_description;
      TextView vendaProductCompoundDescription = ViewBindings.findChildViewById(rootView, id);
      if (vendaProductCompoundDescription == null) {
        break missingId;
      }

      id = R.id.venda_product_compound_description_footer;
      TextView vendaProductCompoundDescriptionFooter = ViewBindings.findChildViewById(rootView, id);
      if (vendaProductCompoundDescriptionFooter == null) {
        break missingId;
      }

      // The last lookup; reaching the next statement means all nineteen views were found.
      id = R.id.venda_seat_number;
      TextView vendaSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (vendaSeatNumber == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top-level element to be one; any
      // other root type makes the cast throw ClassCastException.
      return new VenListaInfoBinding((LinearLayout) rootView, edittextprodQtde, imageViewImprimiu,
          imageViewTagDesconto, layoutDescontoListview, layoutIndoorOrderListview, textViewCorGrupo,
          tvIndoorOrder, vendaProdCodigo, vendaProdDescCupom, vendaProdDetalhes,
          vendaProdDiscountPercent, vendaProdId, vendaProdModificador, vendaProdPreco,
          vendaProdPrecoDesc, vendaProdTotal, vendaProductCompoundDescription,
          vendaProductCompoundDescriptionFooter, vendaSeatNumber);
    }
    // Converts the numeric id into a resource name of the form package:type/entry. If
    // venda_seat_number is the only missing view, all eighteen earlier lookups succeed and the
    // message names id/venda_seat_number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the view's name rather than returning null, so a missing
    // view shows up at bind time instead of later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
