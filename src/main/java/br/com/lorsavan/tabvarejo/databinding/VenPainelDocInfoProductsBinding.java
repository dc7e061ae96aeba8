/*
 * Gives typed access to the ven_painel_doc_info_products layout: its LinearLayout root and eight
 * text views under it. Either inflate overload builds the tree and passes its root to bind, which
 * collects the text views by ID and hands them, with the root, to the private constructor. The
 * root is exposed twice, through getRoot and through the public llProdutos field, and both name
 * the same object.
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

public final class VenPainelDocInfoProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the root by a cast and not by an
   * ID lookup.
   */
  @NonNull
  public final LinearLayout llProdutos;

  @NonNull
  public final TextView tvRowCod;

  @NonNull
  public final TextView tvRowDesconto;

  @NonNull
  public final TextView tvRowDescricao;

  @NonNull
  public final TextView tvRowId;

  @NonNull
  public final TextView tvRowQtd;

  @NonNull
  public final TextView tvRowUn;

  @NonNull
  public final TextView tvRowVlTotaItem;

  @NonNull
  public final TextView tvRowVlUn;

  private VenPainelDocInfoProductsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProdutos, @NonNull TextView tvRowCod, @NonNull TextView tvRowDesconto,
      @NonNull TextView tvRowDescricao, @NonNull TextView tvRowId, @NonNull TextView tvRowQtd,
      @NonNull TextView tvRowUn, @NonNull TextView tvRowVlTotaItem, @NonNull TextView tvRowVlUn) {
    this.rootView = rootView;
    this.llProdutos = llProdutos;
    this.tvRowCod = tvRowCod;
    this.tvRowDesconto = tvRowDesconto;
    this.tvRowDescricao = tvRowDescricao;
    this.tvRowId = tvRowId;
    this.tvRowQtd = tvRowQtd;
    this.tvRowUn = tvRowUn;
    this.tvRowVlTotaItem = tvRowVlTotaItem;
    this.tvRowVlUn = tvRowVlUn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenPainelDocInfoProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenPainelDocInfoProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout parameters. Adding to it is done by addView, so bind
    // always sees the inflated root. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ven_painel_doc_info_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenPainelDocInfoProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for this view because it is the root, and findChildViewById only
      // searches below the root. The cast fails with ClassCastException if the root is not a
      // LinearLayout, before any text view is searched.
      LinearLayout llProdutos = (LinearLayout) rootView;

      id = R.id.tvRowCod;
      TextView tvRowCod = ViewBindings.findChildViewById(rootView, id);
      if (tvRowCod == null) {
        break missingId;
      }

      id = R.id.tvRowDesconto;
      TextView tvRowDesconto = ViewBindings.findChildViewById(rootView, id);
      if (tvRowDesconto == null) {
        break missingId;
      }

      id = R.id.tvRowDescricao;
      TextView tvRowDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvRowDescricao == null) {
        break missingId;
      }

      id = R.id.tvRowId;
      TextView tvRowId = ViewBindings.findChildViewById(rootView, id);
      if (tvRowId == null) {
        break missingId;
      }

      id = R.id.tvRowQtd;
      TextView tvRowQtd = ViewBindings.findChildViewById(rootView, id);
      if (tvRowQtd == null) {
        break missingId;
      }

      id = R.id.tvRowUn;
      TextView tvRowUn = ViewBindings.findChildViewById(rootView, id);
      if (tvRowUn == null) {
        break missingId;
      }

      id = R.id.tvRowVlTotaItem;
      TextView tvRowVlTotaItem = ViewBindings.findChildViewById(rootView, id);
      if (tvRowVlTotaItem == null) {
        break missingId;
      }

      id = R.id.tvRowVlUn;
      TextView tvRowVlUn = ViewBindings.findChildViewById(rootView, id);
      if (tvRowVlUn == null) {
        break missingId;
      }

      // Argument order follows the constructor. With eight TextView parameters in a row, a swap
      // would still compile and bind views to the wrong fields.
      return new VenPainelDocInfoProductsBinding((LinearLayout) rootView, llProdutos, tvRowCod,
          tvRowDesconto, tvRowDescricao, tvRowId, tvRowQtd, tvRowUn, tvRowVlTotaItem, tvRowVlUn);
    }
    // Only a break reaches this line, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
