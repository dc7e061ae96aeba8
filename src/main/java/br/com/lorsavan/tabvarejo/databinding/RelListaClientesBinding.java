/*
 * Binds the rel_lista_clientes layout to its list view, two spinners and two text views under a
 * LinearLayout root. inflate creates the tree, bind resolves the five children by id and passes
 * them to the private constructor, and getRoot hands back the root. Binding is all or nothing: the
 * first absent child ends the lookups and raises an exception that names it.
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

public final class RelListaClientesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ListView listViewListaClientes;

  public final Spinner spinnerOrdenacao;

  public final Spinner spinnerStatus;

  public final TextView tvOrdem;

  public final TextView tvStatus;

  private RelListaClientesBinding(LinearLayout rootView, ListView listViewListaClientes,
      Spinner spinnerOrdenacao, Spinner spinnerStatus, TextView tvOrdem, TextView tvStatus) {
    this.rootView = rootView;
    this.listViewListaClientes = listViewListaClientes;
    this.spinnerOrdenacao = spinnerOrdenacao;
    this.spinnerStatus = spinnerStatus;
    this.tvOrdem = tvOrdem;
    this.tvStatus = tvStatus;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelListaClientesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelListaClientesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rel_lista_clientes, parent, false);
    // attachToParent true needs a non-null parent, since the view is added with parent.addView
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelListaClientesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.listViewListaClientes;
      ListView listViewListaClientes = ViewBindings.findChildViewById(rootView, id);
      if (listViewListaClientes == null) {
        break missingId;
      }

      // The layout ids spinner_ordenacao and spinner_status map to the camelCase fields
      // spinnerOrdenacao and spinnerStatus.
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

      // Reached only when all five views are non-null; the cast requires the layout root to be a
      // LinearLayout.
      return new RelListaClientesBinding((LinearLayout) rootView, listViewListaClientes,
          spinnerOrdenacao, spinnerStatus, tvOrdem, tvStatus);
    }
    // If only tvStatus is missing, id still holds its constant here, because every earlier lookup
    // succeeded and no later assignment ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
