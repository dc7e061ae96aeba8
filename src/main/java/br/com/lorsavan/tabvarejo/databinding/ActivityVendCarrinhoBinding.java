/*
 * Gives typed access to the twelve child views of the activity_vend_carrinho layout, under a
 * RelativeLayout root. Both inflate overloads build the layout and pass the root to bind. bind can
 * also attach to a root that already exists: it looks up each id in a fixed order and builds the
 * object only when all twelve are present. A missing id ends bind with an exception that names it.
 * The fields are final and public, so callers read them directly but cannot replace them.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityVendCarrinhoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps the capitalised name of its id, ImageView02, so it does not follow the
   * lower-camel style of the other fields.
   */
  @NonNull
  public final ImageView ImageView02;

  @NonNull
  public final ImageView ImageViewCarrinho;

  @NonNull
  public final LinearLayout barraInferiorBotoes;

  @NonNull
  public final Button botaoCancelar;

  @NonNull
  public final Button botaoPagar;

  @NonNull
  public final Button botaoVoltar;

  @NonNull
  public final EditText edittextSearch;

  /**
   * Typed as the platform GridView, so the class under this id in the layout must be a GridView or
   * a subclass of it.
   */
  @NonNull
  public final GridView gridViewCarrinho;

  @NonNull
  public final LinearLayout linearLayoutBarraTopo;

  @NonNull
  public final TextView textViewCarrinho;

  @NonNull
  public final TextView textViewQtdCart;

  @NonNull
  public final TextView textViewTotalCompra;

  /**
   * Private, so an instance exists only after bind has confirmed that all twelve views are
   * non-null.
   */
  private ActivityVendCarrinhoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImageView02, @NonNull ImageView ImageViewCarrinho,
      @NonNull LinearLayout barraInferiorBotoes, @NonNull Button botaoCancelar,
      @NonNull Button botaoPagar, @NonNull Button botaoVoltar, @NonNull EditText edittextSearch,
      @NonNull GridView gridViewCarrinho, @NonNull LinearLayout linearLayoutBarraTopo,
      @NonNull TextView textViewCarrinho, @NonNull TextView textViewQtdCart,
      @NonNull TextView textViewTotalCompra) {
    this.rootView = rootView;
    this.ImageView02 = ImageView02;
    this.ImageViewCarrinho = ImageViewCarrinho;
    this.barraInferiorBotoes = barraInferiorBotoes;
    this.botaoCancelar = botaoCancelar;
    this.botaoPagar = botaoPagar;
    this.botaoVoltar = botaoVoltar;
    this.edittextSearch = edittextSearch;
    this.gridViewCarrinho = gridViewCarrinho;
    this.linearLayoutBarraTopo = linearLayoutBarraTopo;
    this.textViewCarrinho = textViewCarrinho;
    this.textViewQtdCart = textViewQtdCart;
    this.textViewTotalCompra = textViewTotalCompra;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view that bind received, typed as RelativeLayout because of the cast in
    // bind.
    return rootView;
  }

  @NonNull
  public static ActivityVendCarrinhoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from the layout's size attributes until it is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVendCarrinhoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off in this call, so the inflater returns the layout's own root rather
    // than the parent. The parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_vend_carrinho, parent, false);
    if (attachToParent) {
      // This branch calls addView on the parent, so attachToParent set to true needs a non-null
      // parent.
      parent.addView(root);
    }
    // The root is already in the parent when bind runs, so a missing view throws after the attach
    // has happened.
    return bind(root);
  }

  @NonNull
  public static ActivityVendCarrinhoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id.
    int id;
    // The lookups follow field order and stop at the first miss. If botaoPagar and
    // textViewTotalCompra were both missing, the message would name only botaoPagar.
    missingId: {
      id = R.id.ImageView02;
      // The search covers the children of rootView and their descendants, never the root itself. A
      // match of the wrong class throws ClassCastException at this assignment.
      ImageView ImageView02 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView02 == null) {
        break missingId;
      }

      id = R.id.ImageViewCarrinho;
      ImageView ImageViewCarrinho = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewCarrinho == null) {
        break missingId;
      }

      id = R.id.barraInferiorBotoes;
      LinearLayout barraInferiorBotoes = ViewBindings.findChildViewById(rootView, id);
      if (barraInferiorBotoes == null) {
        break missingId;
      }

      id = R.id.botaoCancelar;
      Button botaoCancelar = ViewBindings.findChildViewById(rootView, id);
      if (botaoCancelar == null) {
        break missingId;
      }

      id = R.id.botaoPagar;
      Button botaoPagar = ViewBindings.findChildViewById(rootView, id);
      if (botaoPagar == null) {
        break missingId;
      }

      id = R.id.botaoVoltar;
      Button botaoVoltar = ViewBindings.findChildViewById(rootView, id);
      if (botaoVoltar == null) {
        break missingId;
      }

      id = R.id.edittextSearch;
      // An EditText is required here, so a plain TextView under this id fails the cast.
      EditText edittextSearch = ViewBindings.findChildViewById(rootView, id);
      if (edittextSearch == null) {
        break missingId;
      }

      id = R.id.gridViewCarrinho;
      GridView gridViewCarrinho = ViewBindings.findChildViewById(rootView, id);
      if (gridViewCarrinho == null) {
        break missingId;
      }

      id = R.id.linearLayoutBarraTopo;
      LinearLayout linearLayoutBarraTopo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBarraTopo == null) {
        break missingId;
      }

      id = R.id.textViewCarrinho;
      TextView textViewCarrinho = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarrinho == null) {
        break missingId;
      }

      id = R.id.textViewQtdCart;
      TextView textViewQtdCart = ViewBindings.findChildViewById(rootView, id);
      if (textViewQtdCart == null) {
        break missingId;
      }

      id = R.id.textViewTotalCompra;
      TextView textViewTotalCompra = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalCompra == null) {
        break missingId;
      }

      // The root is cast after all twelve lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException only at this point.
      return new ActivityVendCarrinhoBinding((RelativeLayout) rootView, ImageView02,
          ImageViewCarrinho, barraInferiorBotoes, botaoCancelar, botaoPagar, botaoVoltar,
          edittextSearch, gridViewCarrinho, linearLayoutBarraTopo, textViewCarrinho,
          textViewQtdCart, textViewTotalCompra);
    }
    // id still holds the value that failed, and getResourceName turns it into the
    // <package>:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException that carries the id name is thrown instead of returning null, so
    // callers never hold a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
