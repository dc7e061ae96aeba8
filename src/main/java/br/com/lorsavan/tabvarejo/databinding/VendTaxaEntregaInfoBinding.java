/*
 * Holds typed references to the views of the vend_taxa_entrega_info layout: a LinearLayout root
 * with two TextViews for a description and a value. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The fields are final and set once by
 * the private constructor, so an instance exists only when both views were found.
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

public final class VendTaxaEntregaInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taxaEntregaDescricao;

  @NonNull
  public final TextView taxaEntregaValor;

  private VendTaxaEntregaInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView taxaEntregaDescricao, @NonNull TextView taxaEntregaValor) {
    this.rootView = rootView;
    this.taxaEntregaDescricao = taxaEntregaDescricao;
    this.taxaEntregaValor = taxaEntregaValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendTaxaEntregaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendTaxaEntregaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root, and attaches on the
    // next lines instead; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.vend_taxa_entrega_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendTaxaEntregaInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still holding the id it searched for; only a full run
    // reaches the return inside the block.
    missingId: {
      id = R.id.taxa_entrega_descricao;
      TextView taxaEntregaDescricao = ViewBindings.findChildViewById(rootView, id);
      if (taxaEntregaDescricao == null) {
        break missingId;
      }

      id = R.id.taxa_entrega_valor;
      TextView taxaEntregaValor = ViewBindings.findChildViewById(rootView, id);
      if (taxaEntregaValor == null) {
        break missingId;
      }

      return new VendTaxaEntregaInfoBinding((LinearLayout) rootView, taxaEntregaDescricao,
          taxaEntregaValor);
    }
    // Reached only through a break, so getResourceName turns the id of the missing view into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
