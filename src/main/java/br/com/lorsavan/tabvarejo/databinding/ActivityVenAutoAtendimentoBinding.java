/*
 * Binds the activity_ven_auto_atendimento layout, rooted at a RelativeLayout, to typed fields.
 * These cover its search view, image views, two LinearLayout bars, search text field, a GridView,
 * a TwoWayGridView and two text views. inflate builds the tree and passes it to bind, which finds
 * each view under the root by id. bind stops at the first absent view with a NullPointerException
 * naming it, and otherwise calls the private constructor. One field, rlmain, is not looked up: it
 * is the root itself, so it and getRoot() return the same object. bind may also be used alone to
 * wrap an already inflated tree.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

import com.jess.ui.TwoWayGridView;

public final class ActivityVenAutoAtendimentoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchView BuscaProduto;

  @NonNull
  public final ImageView ImageViewCarrinho;

  @NonNull
  public final ImageView ImageViewIcon;

  @NonNull
  public final ImageView ImageViewUnlock;

  @NonNull
  public final LinearLayout barraCarrinho;

  @NonNull
  public final EditText edittextSearchAuto;

  @NonNull
  public final GridView gridViewListaProdutos;

  @NonNull
  public final TwoWayGridView gridViewProdutosClasses;

  @NonNull
  public final LinearLayout linearLayoutBarraTopo;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rlmain;

  @NonNull
  public final TextView textViewQtdCart;

  @NonNull
  public final TextView textViewTotalCarrinho;

  /**
   * Called only from bind, which passes the root twice: as rootView and as rlmain.
   */
  private ActivityVenAutoAtendimentoBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchView BuscaProduto, @NonNull ImageView ImageViewCarrinho,
      @NonNull ImageView ImageViewIcon, @NonNull ImageView ImageViewUnlock,
      @NonNull LinearLayout barraCarrinho, @NonNull EditText edittextSearchAuto,
      @NonNull GridView gridViewListaProdutos, @NonNull TwoWayGridView gridViewProdutosClasses,
      @NonNull LinearLayout linearLayoutBarraTopo, @NonNull RelativeLayout rlmain,
      @NonNull TextView textViewQtdCart, @NonNull TextView textViewTotalCarrinho) {
    this.rootView = rootView;
    this.BuscaProduto = BuscaProduto;
    this.ImageViewCarrinho = ImageViewCarrinho;
    this.ImageViewIcon = ImageViewIcon;
    this.ImageViewUnlock = ImageViewUnlock;
    this.barraCarrinho = barraCarrinho;
    this.edittextSearchAuto = edittextSearchAuto;
    this.gridViewListaProdutos = gridViewListaProdutos;
    this.gridViewProdutosClasses = gridViewProdutosClasses;
    this.linearLayoutBarraTopo = linearLayoutBarraTopo;
    this.rlmain = rlmain;
    this.textViewQtdCart = textViewQtdCart;
    this.textViewTotalCarrinho = textViewTotalCarrinho;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVenAutoAtendimentoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is not attached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVenAutoAtendimentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done separately below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ven_auto_atendimento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVenAutoAtendimentoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.BuscaProduto;
      SearchView BuscaProduto = ViewBindings.findChildViewById(rootView, id);
      if (BuscaProduto == null) {
        break missingId;
      }

      id = R.id.ImageViewCarrinho;
      ImageView ImageViewCarrinho = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewCarrinho == null) {
        break missingId;
      }

      id = R.id.ImageViewIcon;
      ImageView ImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewIcon == null) {
        break missingId;
      }

      id = R.id.ImageViewUnlock;
      ImageView ImageViewUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewUnlock == null) {
        break missingId;
      }

      id = R.id.barraCarrinho;
      LinearLayout barraCarrinho = ViewBindings.findChildViewById(rootView, id);
      if (barraCarrinho == null) {
        break missingId;
      }

      id = R.id.edittextSearchAuto;
      EditText edittextSearchAuto = ViewBindings.findChildViewById(rootView, id);
      if (edittextSearchAuto == null) {
        break missingId;
      }

      id = R.id.gridViewListaProdutos;
      GridView gridViewListaProdutos = ViewBindings.findChildViewById(rootView, id);
      if (gridViewListaProdutos == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is assigned straight to TwoWayGridView. If the
      // view under this id has another type, a ClassCastException is thrown here.
      id = R.id.gridViewProdutosClasses;
      TwoWayGridView gridViewProdutosClasses = ViewBindings.findChildViewById(rootView, id);
      if (gridViewProdutosClasses == null) {
        break missingId;
      }

      id = R.id.linearLayoutBarraTopo;
      LinearLayout linearLayoutBarraTopo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBarraTopo == null) {
        break missingId;
      }

      // rlmain is taken from the root by cast rather than searched for, so no missing-view check
      // applies to it. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlmain = (RelativeLayout) rootView;

      id = R.id.textViewQtdCart;
      TextView textViewQtdCart = ViewBindings.findChildViewById(rootView, id);
      if (textViewQtdCart == null) {
        break missingId;
      }

      id = R.id.textViewTotalCarrinho;
      TextView textViewTotalCarrinho = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalCarrinho == null) {
        break missingId;
      }

      // Every argument has passed its null check or is the root, matching the constructor's
      // NonNull parameters.
      return new ActivityVenAutoAtendimentoBinding((RelativeLayout) rootView, BuscaProduto,
          ImageViewCarrinho, ImageViewIcon, ImageViewUnlock, barraCarrinho, edittextSearchAuto,
          gridViewListaProdutos, gridViewProdutosClasses, linearLayoutBarraTopo, rlmain,
          textViewQtdCart, textViewTotalCarrinho);
    }
    // Example: with BuscaProduto present and ImageViewCarrinho absent, the second check breaks out
    // and id keeps R.id.ImageViewCarrinho. The message then ends in package:id/ImageViewCarrinho,
    // whatever else is missing after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
