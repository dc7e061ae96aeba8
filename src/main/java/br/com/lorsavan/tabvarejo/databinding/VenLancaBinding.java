/*
 * Binds the ven_lanca layout: a LinearLayout root, two TwoWayGridView children and two TextView
 * children. inflate hands the inflated root to bind, which fills every field or throws before any
 * instance exists. The root is exposed twice, once through getRoot and once as the
 * LinearLayoutLanca field.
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

import com.jess.ui.TwoWayGridView;

public final class VenLancaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind derives both from the one root view.
   */
  @NonNull
  public final LinearLayout LinearLayoutLanca;

  @NonNull
  public final TwoWayGridView gridViewGrupoProduto;

  @NonNull
  public final TwoWayGridView gridViewProduto;

  @NonNull
  public final TextView pageindicatorGrupo;

  @NonNull
  public final TextView pageindicatorProduto;

  private VenLancaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LinearLayoutLanca,
      @NonNull TwoWayGridView gridViewGrupoProduto, @NonNull TwoWayGridView gridViewProduto,
      @NonNull TextView pageindicatorGrupo, @NonNull TextView pageindicatorProduto) {
    this.rootView = rootView;
    this.LinearLayoutLanca = LinearLayoutLanca;
    this.gridViewGrupoProduto = gridViewGrupoProduto;
    this.gridViewProduto = gridViewProduto;
    this.pageindicatorGrupo = pageindicatorGrupo;
    this.pageindicatorProduto = pageindicatorProduto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenLancaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenLancaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies LayoutParams only; addView below does the single attach and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ven_lanca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenLancaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast rather than lookup, because findChildViewById searches only beneath rootView
      // and would never match the root's own id. A root that is not a LinearLayout fails here
      // before any child is checked.
      LinearLayout LinearLayoutLanca = (LinearLayout) rootView;

      // Lookups run in this order and id keeps the last one tried, so if gridViewProduto and
      // pageindicatorGrupo are both missing, the message names gridViewProduto.
      id = R.id.gridViewGrupoProduto;
      TwoWayGridView gridViewGrupoProduto = ViewBindings.findChildViewById(rootView, id);
      if (gridViewGrupoProduto == null) {
        break missingId;
      }

      id = R.id.gridViewProduto;
      TwoWayGridView gridViewProduto = ViewBindings.findChildViewById(rootView, id);
      if (gridViewProduto == null) {
        break missingId;
      }

      id = R.id.pageindicatorGrupo;
      TextView pageindicatorGrupo = ViewBindings.findChildViewById(rootView, id);
      if (pageindicatorGrupo == null) {
        break missingId;
      }

      id = R.id.pageindicatorProduto;
      TextView pageindicatorProduto = ViewBindings.findChildViewById(rootView, id);
      if (pageindicatorProduto == null) {
        break missingId;
      }

      return new VenLancaBinding((LinearLayout) rootView, LinearLayoutLanca, gridViewGrupoProduto,
          gridViewProduto, pageindicatorGrupo, pageindicatorProduto);
    }
    // Uses the id left by the failed lookup to name the missing view in the unchecked exception
    // thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
