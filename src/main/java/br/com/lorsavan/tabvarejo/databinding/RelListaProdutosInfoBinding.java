/*
 * Keeps direct references to the eight TextViews of the rel_lista_produtos_info layout, whose root
 * must be a LinearLayout, so callers can set their text without searching the view tree each time.
 * Both inflate overloads inflate that layout and pass the resulting root to bind. bind can also be
 * called on a view that was inflated elsewhere. bind looks up every id in a fixed order and either
 * builds the instance or throws NullPointerException naming the first id it could not find. Once
 * built, the instance holds its views in final fields, and getRoot hands back the same root that
 * bind received.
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

/**
 * All nine references are assigned once in the private constructor, and bind never passes it a
 * null, so every public field can be read without a null check.
 */
public final class RelListaProdutosInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewListProdAtivo;

  @NonNull
  public final TextView textViewListProdCodigo;

  @NonNull
  public final TextView textViewListProdDescDetal;

  @NonNull
  public final TextView textViewListProdDescricao;

  @NonNull
  public final TextView textViewListProdGrupo;

  @NonNull
  public final TextView textViewListProdPreco;

  @NonNull
  public final TextView textViewListProdProdutoServico;

  @NonNull
  public final TextView textViewListProdUnidade;

  /**
   * Private, so bind, which has already checked each view, is the only way to create an instance.
   */
  private RelListaProdutosInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewListProdAtivo, @NonNull TextView textViewListProdCodigo,
      @NonNull TextView textViewListProdDescDetal, @NonNull TextView textViewListProdDescricao,
      @NonNull TextView textViewListProdGrupo, @NonNull TextView textViewListProdPreco,
      @NonNull TextView textViewListProdProdutoServico, @NonNull TextView textViewListProdUnidade) {
    this.rootView = rootView;
    this.textViewListProdAtivo = textViewListProdAtivo;
    this.textViewListProdCodigo = textViewListProdCodigo;
    this.textViewListProdDescDetal = textViewListProdDescDetal;
    this.textViewListProdDescricao = textViewListProdDescricao;
    this.textViewListProdGrupo = textViewListProdGrupo;
    this.textViewListProdPreco = textViewListProdPreco;
    this.textViewListProdProdutoServico = textViewListProdProdutoServico;
    this.textViewListProdUnidade = textViewListProdUnidade;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, the type bind already cast the
   * root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelListaProdutosInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params, and because
    // attachToParent is false the null parent is never used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelListaProdutosInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself rather
    // than the parent, which is what bind needs. When a parent is given, it still supplies layout
    // params, and attaching is done separately by addView.
    View root = inflater.inflate(R.layout.rel_lista_produtos_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelListaProdutosInfoBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.textViewListProdAtivo;
      // findChildViewById is generic, so its result is cast to the local's type on assignment. A
      // view with this id but an incompatible class would throw ClassCastException instead of
      // taking the missing-view path.
      TextView textViewListProdAtivo = ViewBindings.findChildViewById(rootView, id);
      if (textViewListProdAtivo == null) {
        break missingId;
      }

      id = R.id.textViewListProdCodigo;
      TextView textViewListProdCodigo = ViewBindings.findChildViewById(rootView, id);
      if (textViewListProdCodigo == null) {
        break missingId;
      }

      id = R.id.textViewListProdDescDetal;
      TextView textViewListProdDescDetal = ViewBindings.findChildViewById(rootView, id);
      if (textViewListProdDescDetal == null) {
        break missingId;
      }

      id = R.id.textViewListProdDescricao;
      TextView textViewListProdDescricao = ViewBindings.findChildViewById(rootView, id);
      if (textViewListProdDescricao == null) {
        break missingId;
      }

      id = R.id.textViewListProdGrupo;
      TextView textViewListProdGrupo = ViewBindings.findChildViewById(rootView, id);
      if (textViewListProdGrupo == null) {
        break missingId;
      }

      id = R.id.textViewListProdPreco;
      TextView textViewListProdPreco = ViewBindings.findChildViewById(rootView, id);
      if (textViewListProdPreco == null) {
        break missingId;
      }

      // The layout id keeps the underscore in textViewListProdProduto_Servico, while the field
      // name drops it.
      id = R.id.textViewListProdProduto_Servico;
      TextView textViewListProdProdutoServico = ViewBindings.findChildViewById(rootView, id);
      if (textViewListProdProdutoServico == null) {
        break missingId;
      }

      id = R.id.textViewListProdUnidade;
      TextView textViewListProdUnidade = ViewBindings.findChildViewById(rootView, id);
      if (textViewListProdUnidade == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here with
      // ClassCastException even after every child was found.
      return new RelListaProdutosInfoBinding((LinearLayout) rootView, textViewListProdAtivo,
          textViewListProdCodigo, textViewListProdDescDetal, textViewListProdDescricao,
          textViewListProdGrupo, textViewListProdPreco, textViewListProdProdutoServico,
          textViewListProdUnidade);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into a name of the form package:id/textViewListProdGrupo, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
