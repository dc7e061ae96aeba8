/*
 * Inflates or wraps the cadfp_info layout and keeps typed references to its check boxes, text
 * views, radio group, image and six radio buttons under a RelativeLayout root. Both inflate
 * overloads end in bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when every one is found. The first missing child ends the lookups and becomes a
 * NullPointerException naming its id, so a caller gets either a fully populated object or no
 * object at all.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class CadfpInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same view as rootView, because bind assigns the cast root itself to this field
   * rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final CheckBox formaPagtoAtivo;

  @NonNull
  public final TextView formaPagtoDesc;

  @NonNull
  public final TextView formaPagtoDescricao;

  @NonNull
  public final CheckBox formaPagtoTef;

  @NonNull
  public final RadioGroup formaPagtoTipo;

  @NonNull
  public final ImageView imagePos;

  @NonNull
  public final RadioButton radioCartaoCredito;

  @NonNull
  public final RadioButton radioCartaoDebito;

  @NonNull
  public final RadioButton radioCheque;

  @NonNull
  public final RadioButton radioDinheiro;

  @NonNull
  public final RadioButton radioOutros;

  @NonNull
  public final RadioButton radioPendura;

  /**
   * Private, so instances come only from bind, which has already null-checked every child
   * argument.
   */
  private CadfpInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull CheckBox formaPagtoAtivo,
      @NonNull TextView formaPagtoDesc, @NonNull TextView formaPagtoDescricao,
      @NonNull CheckBox formaPagtoTef, @NonNull RadioGroup formaPagtoTipo,
      @NonNull ImageView imagePos, @NonNull RadioButton radioCartaoCredito,
      @NonNull RadioButton radioCartaoDebito, @NonNull RadioButton radioCheque,
      @NonNull RadioButton radioDinheiro, @NonNull RadioButton radioOutros,
      @NonNull RadioButton radioPendura) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.formaPagtoAtivo = formaPagtoAtivo;
    this.formaPagtoDesc = formaPagtoDesc;
    this.formaPagtoDescricao = formaPagtoDescricao;
    this.formaPagtoTef = formaPagtoTef;
    this.formaPagtoTipo = formaPagtoTipo;
    this.imagePos = imagePos;
    this.radioCartaoCredito = radioCartaoCredito;
    this.radioCartaoDebito = radioCartaoDebito;
    this.radioCheque = radioCheque;
    this.radioDinheiro = radioDinheiro;
    this.radioOutros = radioOutros;
    this.radioPendura = radioPendura;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params are not resolved against
   * any container.
   */
  @NonNull
  public static CadfpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater can build the root's layout params from it. Attaching is
   * then done by hand, only when attachToParent is true, and before bind runs.
   */
  @NonNull
  public static CadfpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root rather than the parent,
    // and bind needs that root as its rootView.
    View root = inflater.inflate(R.layout.cadfp_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout: the cast below throws ClassCastException before any child
   * is looked up.
   */
  @NonNull
  public static CadfpInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the child that was not found.
    int id;
    // A lookup that returns null breaks out of this labeled block. Success returns from inside the
    // block, so reaching the code after it means a child is missing.
    missingId: {
      RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

      id = R.id.forma_pagto_ativo;
      CheckBox formaPagtoAtivo = ViewBindings.findChildViewById(rootView, id);
      if (formaPagtoAtivo == null) {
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

      id = R.id.forma_pagto_tef;
      CheckBox formaPagtoTef = ViewBindings.findChildViewById(rootView, id);
      if (formaPagtoTef == null) {
        break missingId;
      }

      id = R.id.forma_pagto_tipo;
      RadioGroup formaPagtoTipo = ViewBindings.findChildViewById(rootView, id);
      if (formaPagtoTipo == null) {
        break missingId;
      }

      id = R.id.imagePos;
      ImageView imagePos = ViewBindings.findChildViewById(rootView, id);
      if (imagePos == null) {
        break missingId;
      }

      id = R.id.radioCartaoCredito;
      RadioButton radioCartaoCredito = ViewBindings.findChildViewById(rootView, id);
      if (radioCartaoCredito == null) {
        break missingId;
      }

      id = R.id.radioCartaoDebito;
      RadioButton radioCartaoDebito = ViewBindings.findChildViewById(rootView, id);
      if (radioCartaoDebito == null) {
        break missingId;
      }

      id = R.id.radioCheque;
      RadioButton radioCheque = ViewBindings.findChildViewById(rootView, id);
      if (radioCheque == null) {
        break missingId;
      }

      id = R.id.radioDinheiro;
      RadioButton radioDinheiro = ViewBindings.findChildViewById(rootView, id);
      if (radioDinheiro == null) {
        break missingId;
      }

      id = R.id.radioOutros;
      RadioButton radioOutros = ViewBindings.findChildViewById(rootView, id);
      if (radioOutros == null) {
        break missingId;
      }

      id = R.id.radioPendura;
      RadioButton radioPendura = ViewBindings.findChildViewById(rootView, id);
      if (radioPendura == null) {
        break missingId;
      }

      return new CadfpInfoBinding((RelativeLayout) rootView, RelativeLayout1, formaPagtoAtivo,
          formaPagtoDesc, formaPagtoDescricao, formaPagtoTef, formaPagtoTipo, imagePos,
          radioCartaoCredito, radioCartaoDebito, radioCheque, radioDinheiro, radioOutros,
          radioPendura);
    }
    // Example: if forma_pagto_ativo and forma_pagto_desc are found but forma_pagto_descricao is
    // not, id still holds R.id.forma_pagto_descricao and its resource name goes into the message.
    // The later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
