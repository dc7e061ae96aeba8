/*
 * Binds the grupo_modificador_produto layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which collects three text views and returns a binding. The container
 * field and the root are the same RelativeLayout object, obtained by casting rather than by
 * lookup.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class GrupoModificadorProdutoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, but public, while rootView stays behind getRoot.
   */
  @NonNull
  public final RelativeLayout rlBotaoGrupoModificadorContainer;

  @NonNull
  public final TextView tvMinMax;

  @NonNull
  public final TextView tvProdutoDescricao;

  @NonNull
  public final TextView tvQtdSelecionada;

  private GrupoModificadorProdutoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBotaoGrupoModificadorContainer, @NonNull TextView tvMinMax,
      @NonNull TextView tvProdutoDescricao, @NonNull TextView tvQtdSelecionada) {
    this.rootView = rootView;
    this.rlBotaoGrupoModificadorContainer = rlBotaoGrupoModificadorContainer;
    this.tvMinMax = tvMinMax;
    this.tvProdutoDescricao = tvProdutoDescricao;
    this.tvQtdSelecionada = tvQtdSelecionada;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrupoModificadorProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrupoModificadorProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below does the attaching, not the inflater, so the binding is built from the
    // returned root in both cases.
    View root = inflater.inflate(R.layout.grupo_modificador_produto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrupoModificadorProdutoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only the children of rootView, so the root cannot be found by
      // its own id and is cast instead. The cast comes before any lookup, so a root of another
      // type throws ClassCastException rather than the missing-view exception.
      RelativeLayout rlBotaoGrupoModificadorContainer = (RelativeLayout) rootView;

      // Lookups run in this order. The break skips the rest, so only the first absent view is
      // reported.
      id = R.id.tvMinMax;
      TextView tvMinMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMax == null) {
        break missingId;
      }

      id = R.id.tvProdutoDescricao;
      TextView tvProdutoDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvProdutoDescricao == null) {
        break missingId;
      }

      id = R.id.tvQtdSelecionada;
      TextView tvQtdSelecionada = ViewBindings.findChildViewById(rootView, id);
      if (tvQtdSelecionada == null) {
        break missingId;
      }

      return new GrupoModificadorProdutoBinding((RelativeLayout) rootView,
          rlBotaoGrupoModificadorContainer, tvMinMax, tvProdutoDescricao, tvQtdSelecionada);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
