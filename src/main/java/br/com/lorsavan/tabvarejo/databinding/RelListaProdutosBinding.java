/*
 * Binds the rel_lista_produtos layout: one list view, four spinners and four text views under a
 * LinearLayout root. inflate creates the tree and hands it to bind, which resolves the nine
 * children in a fixed order and builds the binding through the private constructor. The first
 * missing child stops binding with an exception that names it, so a returned binding never holds a
 * null field. getRoot gives back the root passed to bind.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class RelListaProdutosBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ListView listViewListaProdutos;

  public final Spinner spinnerGrupo;

  public final Spinner spinnerOrdenacao;

  public final Spinner spinnerStatus;

  public final Spinner spinnerTipo;

  public final TextView tvGrupo;

  public final TextView tvOrdem;

  public final TextView tvStatus;

  public final TextView tvTipo;

  /**
   * Only bind calls this, after checking all nine views; bind must pass the arguments in this
   * parameter order.
   */
  private RelListaProdutosBinding(LinearLayout rootView, ListView listViewListaProdutos,
      Spinner spinnerGrupo, Spinner spinnerOrdenacao, Spinner spinnerStatus, Spinner spinnerTipo,
      TextView tvGrupo, TextView tvOrdem, TextView tvStatus, TextView tvTipo) {
    this.rootView = rootView;
    this.listViewListaProdutos = listViewListaProdutos;
    this.spinnerGrupo = spinnerGrupo;
    this.spinnerOrdenacao = spinnerOrdenacao;
    this.spinnerStatus = spinnerStatus;
    this.spinnerTipo = spinnerTipo;
    this.tvGrupo = tvGrupo;
    this.tvOrdem = tvOrdem;
    this.tvStatus = tvStatus;
    this.tvTipo = tvTipo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelListaProdutosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelListaProdutosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can supply layout params; adding the view to parent is
    // left to the check below.
    View root = inflater.inflate(R.layout.rel_lista_produtos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelListaProdutosBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with id set to the first missing view.
    int id;
    // The nine lookups run in order: the list, the four spinners, then the four labels; the first
    // null ends the block.
    missingId: {
      id = R.id.listViewListaProdutos;
      ListView listViewListaProdutos = ViewBindings.findChildViewById(rootView, id);
      if (listViewListaProdutos == null) {
        break missingId;
      }

      // Spinner ids use snake_case, such as spinner_grupo, while the fields use camelCase.
      id = R.id.spinner_grupo;
      Spinner spinnerGrupo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGrupo == null) {
        break missingId;
      }

      id = R.id.spinner_ordenacao;
      Spinner spinnerOrdenacao = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOrdenacao == null) {
        break missingId;
      }

      id = R.id.spinner_status;
      Spinner spinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatus == null) {
        break missingId;
      }

      id = R.id.spinner_tipo;
      Spinner spinnerTipo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipo == null) {
        break missingId;
      }

      id = R.id.tvGrupo;
      TextView tvGrupo = ViewBindings.findChildViewById(rootView, id);
      if (tvGrupo == null) {
        break missingId;
      }

      id = R.id.tvOrdem;
      TextView tvOrdem = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdem == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTipo;
      TextView tvTipo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipo == null) {
        break missingId;
      }

      // Every lookup returned a view; the root cast still requires the layout root to be a
      // LinearLayout, or it throws ClassCastException.
      return new RelListaProdutosBinding((LinearLayout) rootView, listViewListaProdutos,
          spinnerGrupo, spinnerOrdenacao, spinnerStatus, spinnerTipo, tvGrupo, tvOrdem, tvStatus,
          tvTipo);
    }
    // Reached only through break, with id set to the failing lookup, for example R.id.tvTipo when
    // only that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
