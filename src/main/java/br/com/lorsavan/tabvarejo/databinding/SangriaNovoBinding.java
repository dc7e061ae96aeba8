/*
 * Exposes the thirteen child views of the sangria_novo layout as typed final fields. Its
 * RelativeLayout root holds one LinearLayout, three ImageButtons, two EditTexts, a ListView and
 * six TextViews. inflate creates the tree and passes its root to bind, and bind may also be called
 * on a view obtained some other way. bind looks the children up one by one in field declaration
 * order and stops at the first absent one, throwing with its name. Callers can therefore use every
 * field without null checks.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class SangriaNovoBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return it without a cast; bind casts the given root to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Capitalised to match its id R.id.LayoutTotal, as every field here is named after its layout
   * id.
   */
  @NonNull
  public final LinearLayout LayoutTotal;

  @NonNull
  public final ImageButton btnExcluir;

  @NonNull
  public final ImageButton btnGravar;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final EditText edittextsangriaDescricao;

  @NonNull
  public final TextView formaPagtoDesc;

  @NonNull
  public final TextView formaPagtoDescricao;

  @NonNull
  public final ListView listViewSangria;

  @NonNull
  public final TextView textviewTotal;

  @NonNull
  public final TextView tvExcluir;

  @NonNull
  public final TextView txtheader;

  @NonNull
  public final EditText txtsangriaValor;

  @NonNull
  public final TextView vendaProdCodigo;

  /**
   * Private; the thirteen views arrive from bind already checked for null, in the same order as
   * the fields.
   */
  private SangriaNovoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LayoutTotal,
      @NonNull ImageButton btnExcluir, @NonNull ImageButton btnGravar,
      @NonNull ImageButton btnVoltar, @NonNull EditText edittextsangriaDescricao,
      @NonNull TextView formaPagtoDesc, @NonNull TextView formaPagtoDescricao,
      @NonNull ListView listViewSangria, @NonNull TextView textviewTotal,
      @NonNull TextView tvExcluir, @NonNull TextView txtheader, @NonNull EditText txtsangriaValor,
      @NonNull TextView vendaProdCodigo) {
    this.rootView = rootView;
    this.LayoutTotal = LayoutTotal;
    this.btnExcluir = btnExcluir;
    this.btnGravar = btnGravar;
    this.btnVoltar = btnVoltar;
    this.edittextsangriaDescricao = edittextsangriaDescricao;
    this.formaPagtoDesc = formaPagtoDesc;
    this.formaPagtoDescricao = formaPagtoDescricao;
    this.listViewSangria = listViewSangria;
    this.textviewTotal = textviewTotal;
    this.tvExcluir = tvExcluir;
    this.txtheader = txtheader;
    this.txtsangriaValor = txtsangriaValor;
    this.vendaProdCodigo = vendaProdCodigo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SangriaNovoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place getRoot into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SangriaNovoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the new RelativeLayout rather than parent, and attaching is done
    // by hand afterwards. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sangria_novo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SangriaNovoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first, so after a break id points at the view that failed. With
    // thirteen lookups, a layout missing only vendaProdCodigo passes twelve checks and fails on
    // the last.
    missingId: {
      id = R.id.LayoutTotal;
      LinearLayout LayoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTotal == null) {
        break missingId;
      }

      id = R.id.btnExcluir;
      ImageButton btnExcluir = ViewBindings.findChildViewById(rootView, id);
      if (btnExcluir == null) {
        break missingId;
      }

      id = R.id.btnGravar;
      ImageButton btnGravar = ViewBindings.findChildViewById(rootView, id);
      if (btnGravar == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      // Ids with underscores map to camel-case fields, so edittextsangria_descricao fills
      // edittextsangriaDescricao.
      id = R.id.edittextsangria_descricao;
      EditText edittextsangriaDescricao = ViewBindings.findChildViewById(rootView, id);
      if (edittextsangriaDescricao == null) {
        break missingId;
      }

      id = R.id.forma_pagto_desc;
      TextView formaPagtoDesc = ViewBindings.findChildViewById(rootView, id);
      if (formaPagtoDesc == null) {
        break missingId;
      }

      id = R.id.forma_pagto_descricao;
      TextView formaPagtoDescricao = ViewBindings.findChildViewById(rootView, id);
      if (formaPagtoDescricao == null) {
        break missingId;
      }

      id = R.id.listViewSangria;
      ListView listViewSangria = ViewBindings.findChildViewById(rootView, id);
      if (listViewSangria == null) {
        break missingId;
      }

      id = R.id.textviewTotal;
      TextView textviewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textviewTotal == null) {
        break missingId;
      }

      id = R.id.tvExcluir;
      TextView tvExcluir = ViewBindings.findChildViewById(rootView, id);
      if (tvExcluir == null) {
        break missingId;
      }

      id = R.id.txtheader;
      TextView txtheader = ViewBindings.findChildViewById(rootView, id);
      if (txtheader == null) {
        break missingId;
      }

      id = R.id.txtsangria_valor;
      EditText txtsangriaValor = ViewBindings.findChildViewById(rootView, id);
      if (txtsangriaValor == null) {
        break missingId;
      }

      id = R.id.venda_prod_codigo;
      TextView vendaProdCodigo = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdCodigo == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share the type TextView, so
      // a swap would still compile but put views in the wrong fields.
      return new SangriaNovoBinding((RelativeLayout) rootView, LayoutTotal, btnExcluir, btnGravar,
          btnVoltar, edittextsangriaDescricao, formaPagtoDesc, formaPagtoDescricao, listViewSangria,
          textviewTotal, tvExcluir, txtheader, txtsangriaValor, vendaProdCodigo);
    }
    // Only reached through a break, so id here holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
