/*
 * Inflates or wraps the dev_info layout and exposes its LinearLayout root plus seven TextViews as
 * typed fields. The inflate overloads build the view tree and hand its root to bind. bind resolves
 * every TextView by id in declaration order and constructs the binding only when none is missing.
 * Each lookup overwrites the shared id variable just before searching, so the failure path can
 * report exactly which view stopped the binding.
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

public final class DevInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind fills it with the same view it searched, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDprodDescAcresc;

  @NonNull
  public final TextView tvDprodDetalhes;

  @NonNull
  public final TextView tvDprodQtde;

  @NonNull
  public final TextView tvDprodTotal;

  @NonNull
  public final TextView tvProdCodigo;

  @NonNull
  public final TextView tvProdDescCupom;

  @NonNull
  public final TextView tvProdRow;

  /**
   * Callable only from bind, so the seven TextView fields are set once and stay non-null for the
   * life of the binding.
   */
  private DevInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDprodDescAcresc,
      @NonNull TextView tvDprodDetalhes, @NonNull TextView tvDprodQtde,
      @NonNull TextView tvDprodTotal, @NonNull TextView tvProdCodigo,
      @NonNull TextView tvProdDescCupom, @NonNull TextView tvProdRow) {
    this.rootView = rootView;
    this.tvDprodDescAcresc = tvDprodDescAcresc;
    this.tvDprodDetalhes = tvDprodDetalhes;
    this.tvDprodQtde = tvDprodQtde;
    this.tvDprodTotal = tvDprodTotal;
    this.tvProdCodigo = tvProdCodigo;
    this.tvProdDescCupom = tvProdDescCupom;
    this.tvProdRow = tvProdRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dev_info, parent, false);
    // The view is added here rather than by the inflater so inflate returns the layout root
    // instead of the parent; a null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.tv_dprod_desc_acresc;
      TextView tvDprodDescAcresc = ViewBindings.findChildViewById(rootView, id);
      if (tvDprodDescAcresc == null) {
        break missingId;
      }

      id = R.id.tv_dprod_detalhes;
      TextView tvDprodDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (tvDprodDetalhes == null) {
        break missingId;
      }

      id = R.id.tv_dprod_qtde;
      TextView tvDprodQtde = ViewBindings.findChildViewById(rootView, id);
      if (tvDprodQtde == null) {
        break missingId;
      }

      id = R.id.tv_dprod_total;
      TextView tvDprodTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDprodTotal == null) {
        break missingId;
      }

      id = R.id.tv_prod_codigo;
      TextView tvProdCodigo = ViewBindings.findChildViewById(rootView, id);
      if (tvProdCodigo == null) {
        break missingId;
      }

      id = R.id.tv_prod_desc_cupom;
      TextView tvProdDescCupom = ViewBindings.findChildViewById(rootView, id);
      if (tvProdDescCupom == null) {
        break missingId;
      }

      id = R.id.tv_prod_row;
      TextView tvProdRow = ViewBindings.findChildViewById(rootView, id);
      if (tvProdRow == null) {
        break missingId;
      }

      // If the bound view is not a LinearLayout, the cast throws ClassCastException rather than
      // the missing-view error.
      return new DevInfoBinding((LinearLayout) rootView, tvDprodDescAcresc, tvDprodDetalhes,
          tvDprodQtde, tvDprodTotal, tvProdCodigo, tvProdDescCupom, tvProdRow);
    }
    // Example: if tv_prod_codigo, the fifth lookup, returns null, id keeps that value. The last
    // two TextViews are then not searched, and the message names tv_prod_codigo's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
