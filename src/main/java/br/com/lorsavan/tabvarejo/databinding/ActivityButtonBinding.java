/*
 * Binds the activity_button layout, a LinearLayout root holding a text view and a GridView. An
 * inflate method builds the tree and hands it to bind, which looks up both children by id and
 * throws if either is missing.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Classe utilizada para acessar de forma segura views no Xml através do ViewBinding
 */
public final class ActivityButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formaPagtoDesc;

  @NonNull
  public final GridView gridViewGrupoProduto;

  private ActivityButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView formaPagtoDesc,
      @NonNull GridView gridViewGrupoProduto) {
    this.rootView = rootView;
    this.formaPagtoDesc = formaPagtoDesc;
    this.gridViewGrupoProduto = gridViewGrupoProduto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create the root's layout params; attaching happens by hand just
    // after.
    View root = inflater.inflate(R.layout.activity_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The layout id forma_pagto_desc is exposed as the field formaPagtoDesc; matching goes by
      // id, so a TextView with another id counts as missing.
      id = R.id.forma_pagto_desc;
      TextView formaPagtoDesc = ViewBindings.findChildViewById(rootView, id);
      if (formaPagtoDesc == null) {
        break missingId;
      }

      id = R.id.gridViewGrupoProduto;
      GridView gridViewGrupoProduto = ViewBindings.findChildViewById(rootView, id);
      if (gridViewGrupoProduto == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type gives
      // ClassCastException instead of the missing-view error.
      return new ActivityButtonBinding((LinearLayout) rootView, formaPagtoDesc,
          gridViewGrupoProduto);
    }
    // Reached only by a break, so id is the first id in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
