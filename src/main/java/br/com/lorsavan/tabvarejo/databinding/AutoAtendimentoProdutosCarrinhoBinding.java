/*
 * Holds typed references to the views of the auto_atendimento_produtos_carrinho layout, so callers
 * can reach them without repeated lookups. Callers either inflate the layout through one of the
 * two inflate methods, both of which end in bind, or pass an already inflated view straight to
 * bind. bind finds each required child by id and throws an exception naming the first one that is
 * absent. Only when every view is present does it call the private constructor, so every public
 * field of a returned instance is non-null. rlBotaoProduto and the root are the same view object.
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

public final class AutoAtendimentoProdutosCarrinhoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewProduto;

  @NonNull
  public final LinearLayout linearLayoutAlteraQtd;

  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of
   * searching the children.
   */
  @NonNull
  public final RelativeLayout rlBotaoProduto;

  @NonNull
  public final TextView textViewAdiciona;

  @NonNull
  public final TextView textViewPrecoProduto;

  @NonNull
  public final TextView textViewProductAmount;

  @NonNull
  public final TextView textViewProduto;

  @NonNull
  public final TextView textViewQtdProdutoCart;

  @NonNull
  public final TextView textViewRemove;

  @NonNull
  public final TextView tvFractioned;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private AutoAtendimentoProdutosCarrinhoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewProduto, @NonNull LinearLayout linearLayoutAlteraQtd,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout rlBotaoProduto,
      @NonNull TextView textViewAdiciona, @NonNull TextView textViewPrecoProduto,
      @NonNull TextView textViewProductAmount, @NonNull TextView textViewProduto,
      @NonNull TextView textViewQtdProdutoCart, @NonNull TextView textViewRemove,
      @NonNull TextView tvFractioned) {
    this.rootView = rootView;
    this.imageViewProduto = imageViewProduto;
    this.linearLayoutAlteraQtd = linearLayoutAlteraQtd;
    this.relativeLayout1 = relativeLayout1;
    this.rlBotaoProduto = rlBotaoProduto;
    this.textViewAdiciona = textViewAdiciona;
    this.textViewPrecoProduto = textViewPrecoProduto;
    this.textViewProductAmount = textViewProductAmount;
    this.textViewProduto = textViewProduto;
    this.textViewQtdProdutoCart = textViewQtdProdutoCart;
    this.textViewRemove = textViewRemove;
    this.tvFractioned = tvFractioned;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoAtendimentoProdutosCarrinhoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoAtendimentoProdutosCarrinhoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step so that bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.auto_atendimento_produtos_carrinho, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoAtendimentoProdutosCarrinhoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id set to the first
    // missing view in check order. If textViewProduto and textViewRemove were both absent, the
    // exception would name only textViewProduto.
    missingId: {
      id = R.id.imageViewProduto;
      ImageView imageViewProduto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProduto == null) {
        break missingId;
      }

      id = R.id.linearLayoutAlteraQtd;
      LinearLayout linearLayoutAlteraQtd = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAlteraQtd == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      // The root itself is used here with no id lookup, and the cast throws ClassCastException if
      // the given view is not a RelativeLayout.
      RelativeLayout rlBotaoProduto = (RelativeLayout) rootView;

      id = R.id.textViewAdiciona;
      TextView textViewAdiciona = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdiciona == null) {
        break missingId;
      }

      id = R.id.textViewPrecoProduto;
      TextView textViewPrecoProduto = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrecoProduto == null) {
        break missingId;
      }

      id = R.id.textViewProductAmount;
      TextView textViewProductAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductAmount == null) {
        break missingId;
      }

      id = R.id.textViewProduto;
      TextView textViewProduto = ViewBindings.findChildViewById(rootView, id);
      if (textViewProduto == null) {
        break missingId;
      }

      id = R.id.textViewQtdProdutoCart;
      TextView textViewQtdProdutoCart = ViewBindings.findChildViewById(rootView, id);
      if (textViewQtdProdutoCart == null) {
        break missingId;
      }

      id = R.id.textViewRemove;
      TextView textViewRemove = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemove == null) {
        break missingId;
      }

      id = R.id.tvFractioned;
      TextView tvFractioned = ViewBindings.findChildViewById(rootView, id);
      if (tvFractioned == null) {
        break missingId;
      }

      return new AutoAtendimentoProdutosCarrinhoBinding((RelativeLayout) rootView, imageViewProduto,
          linearLayoutAlteraQtd, relativeLayout1, rlBotaoProduto, textViewAdiciona,
          textViewPrecoProduto, textViewProductAmount, textViewProduto, textViewQtdProdutoCart,
          textViewRemove, tvFractioned);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
