/*
 * Binds the seven text views of the consulta_list layout, whose root is a RelativeLayout, so a
 * caller can read or set all of them through one object. inflate creates the view tree and passes
 * it to bind. bind looks up each text view in declaration order and either returns a fully
 * populated instance or throws with the name of the first id it could not find. The fields are
 * final and are assigned once by the private constructor.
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

public final class ConsultaListBinding implements ViewBinding {
  /**
   * The view passed to bind; it is not looked up by id, so the layout root needs no id of its own.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView produtoCodigoConsulta;

  @NonNull
  public final TextView produtoDescricaoConsulta;

  @NonNull
  public final TextView produtoLocalEstoqueConsulta;

  @NonNull
  public final TextView produtoNomeConsulta;

  @NonNull
  public final TextView produtoPrecoConsulta;

  @NonNull
  public final TextView produtoUnidadeConsulta;

  @NonNull
  public final TextView textViewDescricaoConsulta;

  /**
   * Called only from bind, after all seven lookups have succeeded.
   */
  private ConsultaListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView produtoCodigoConsulta, @NonNull TextView produtoDescricaoConsulta,
      @NonNull TextView produtoLocalEstoqueConsulta, @NonNull TextView produtoNomeConsulta,
      @NonNull TextView produtoPrecoConsulta, @NonNull TextView produtoUnidadeConsulta,
      @NonNull TextView textViewDescricaoConsulta) {
    this.rootView = rootView;
    this.produtoCodigoConsulta = produtoCodigoConsulta;
    this.produtoDescricaoConsulta = produtoDescricaoConsulta;
    this.produtoLocalEstoqueConsulta = produtoLocalEstoqueConsulta;
    this.produtoNomeConsulta = produtoNomeConsulta;
    this.produtoPrecoConsulta = produtoPrecoConsulta;
    this.produtoUnidadeConsulta = produtoUnidadeConsulta;
    this.textViewDescricaoConsulta = textViewDescricaoConsulta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflater returns the new view and not parent; parent only
    // supplies the layout params.
    View root = inflater.inflate(R.layout.consulta_list, parent, false);
    // Adding happens before bind, so when an id is missing the view is already in parent at the
    // moment the exception is thrown. A null parent combined with true throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout lacking produto_precoConsulta gets through the first four lookups, then
   * leaves the block with id set to R.id.produto_precoConsulta, and the exception message ends
   * with that id's resource name.
   */
  @NonNull
  public static ConsultaListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.produto_codigoConsulta;
      TextView produtoCodigoConsulta = ViewBindings.findChildViewById(rootView, id);
      if (produtoCodigoConsulta == null) {
        break missingId;
      }

      id = R.id.produto_descricaoConsulta;
      TextView produtoDescricaoConsulta = ViewBindings.findChildViewById(rootView, id);
      if (produtoDescricaoConsulta == null) {
        break missingId;
      }

      id = R.id.produto_local_estoqueConsulta;
      TextView produtoLocalEstoqueConsulta = ViewBindings.findChildViewById(rootView, id);
      if (produtoLocalEstoqueConsulta == null) {
        break missingId;
      }

      id = R.id.produto_nomeConsulta;
      TextView produtoNomeConsulta = ViewBindings.findChildViewById(rootView, id);
      if (produtoNomeConsulta == null) {
        break missingId;
      }

      id = R.id.produto_precoConsulta;
      TextView produtoPrecoConsulta = ViewBindings.findChildViewById(rootView, id);
      if (produtoPrecoConsulta == null) {
        break missingId;
      }

      id = R.id.produto_unidadeConsulta;
      TextView produtoUnidadeConsulta = ViewBindings.findChildViewById(rootView, id);
      if (produtoUnidadeConsulta == null) {
        break missingId;
      }

      id = R.id.textViewDescricaoConsulta;
      TextView textViewDescricaoConsulta = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescricaoConsulta == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout root is any
      // other view type.
      return new ConsultaListBinding((RelativeLayout) rootView, produtoCodigoConsulta,
          produtoDescricaoConsulta, produtoLocalEstoqueConsulta, produtoNomeConsulta,
          produtoPrecoConsulta, produtoUnidadeConsulta, textViewDescricaoConsulta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
