/*
 * Binds the rel_vproduto_info layout to final fields: a RelativeLayout root with one LinearLayout
 * and four TextViews. The short inflate delegates with no parent. The long one inflates,
 * optionally attaches, and returns bind on the new root. bind either finds all five children or
 * throws, so a returned instance is fully populated.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class RelVprodutoInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView textViewVenDescGrupo;

  @NonNull
  public final TextView textViewVenDescProd;

  @NonNull
  public final TextView textViewVenQtdeProd;

  @NonNull
  public final TextView textViewVenValorProd;

  /**
   * Reached only from bind, after all five lookups have succeeded.
   */
  private RelVprodutoInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull TextView textViewVenDescGrupo,
      @NonNull TextView textViewVenDescProd, @NonNull TextView textViewVenQtdeProd,
      @NonNull TextView textViewVenValorProd) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.textViewVenDescGrupo = textViewVenDescGrupo;
    this.textViewVenDescProd = textViewVenDescProd;
    this.textViewVenQtdeProd = textViewVenQtdeProd;
    this.textViewVenValorProd = textViewVenValorProd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelVprodutoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflater does not apply the layout params declared on
    // the XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelVprodutoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's root itself, which bind needs. Adding it with
    // addView afterwards still places it in parent when asked.
    View root = inflater.inflate(R.layout.rel_vproduto_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelVprodutoInfoBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps past the return to the throw below, with id still holding the id that
    // failed. For example, if only textViewVenQtdeProd is absent, the first three lookups pass and
    // the message names that id.
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.textViewVenDescGrupo;
      TextView textViewVenDescGrupo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVenDescGrupo == null) {
        break missingId;
      }

      id = R.id.textViewVenDescProd;
      TextView textViewVenDescProd = ViewBindings.findChildViewById(rootView, id);
      if (textViewVenDescProd == null) {
        break missingId;
      }

      id = R.id.textViewVenQtdeProd;
      TextView textViewVenQtdeProd = ViewBindings.findChildViewById(rootView, id);
      if (textViewVenQtdeProd == null) {
        break missingId;
      }

      id = R.id.textViewVenValorProd;
      TextView textViewVenValorProd = ViewBindings.findChildViewById(rootView, id);
      if (textViewVenValorProd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a RelativeLayout.
      return new RelVprodutoInfoBinding((RelativeLayout) rootView, linearLayout1,
          textViewVenDescGrupo, textViewVenDescProd, textViewVenQtdeProd, textViewVenValorProd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
