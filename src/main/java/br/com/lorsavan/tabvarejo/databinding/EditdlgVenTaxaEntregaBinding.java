/*
 * Binds the seven required views of editdlg_ven_taxa_entrega into final fields, with a
 * LinearLayout root that getRoot returns. inflate builds the layout and delegates to bind. bind
 * checks each id in declaration order and throws a NullPointerException naming the first absent
 * one, so construction happens only when all seven are present.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgVenTaxaEntregaBinding implements ViewBinding {
  /**
   * Root of the layout, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonVoltar;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ListView listViewTaxaEntrega;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvDadosCliente;

  private EditdlgVenTaxaEntregaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonVoltar, @NonNull ImageView imageView1,
      @NonNull LinearLayout layoutHeader, @NonNull ListView listViewTaxaEntrega,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView tvDadosCliente) {
    this.rootView = rootView;
    this.imageButtonVoltar = imageButtonVoltar;
    this.imageView1 = imageView1;
    this.layoutHeader = layoutHeader;
    this.listViewTaxaEntrega = listViewTaxaEntrega;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.tvDadosCliente = tvDadosCliente;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgVenTaxaEntregaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgVenTaxaEntregaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is the layout root and parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.editdlg_ven_taxa_entrega, parent, false);
    // Attaching happens here instead of in the inflater. parent must be non-null when
    // attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgVenTaxaEntregaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id.
    missingId: {
      id = R.id.imageButtonVoltar;
      ImageButton imageButtonVoltar = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonVoltar == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.listViewTaxaEntrega;
      // If several views are absent, the first in this sequence wins. With both
      // listViewTaxaEntrega and tvDadosCliente missing, the message names listViewTaxaEntrega.
      ListView listViewTaxaEntrega = ViewBindings.findChildViewById(rootView, id);
      if (listViewTaxaEntrega == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvDadosCliente;
      TextView tvDadosCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvDadosCliente == null) {
        break missingId;
      }

      // Runs only once all seven lookups succeed. A root of a type other than LinearLayout causes
      // a ClassCastException here.
      return new EditdlgVenTaxaEntregaBinding((LinearLayout) rootView, imageButtonVoltar, imageView1,
          layoutHeader, listViewTaxaEntrega, textView1, textView2, tvDadosCliente);
    }
    // The resource name of the failing id forms the message, for example ending in
    // ":id/tvDadosCliente".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
