/*
 * Gives typed access to the views of the rel_vgrupoproduto_info layout: a RelativeLayout root with
 * one LinearLayout and three TextViews. Both inflate overloads end in bind. bind looks up each
 * child by id and builds the holder through the private constructor. If any lookup finds nothing,
 * bind throws with that id's resource name, so no instance ever holds a null view.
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

public final class RelVgrupoprodutoInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView textViewVendGrupoDesc;

  @NonNull
  public final TextView textViewVendPercGrupo;

  @NonNull
  public final TextView textViewVendValorGrupo;

  /**
   * Private so that bind is its only caller, which means every field was found before the object
   * exists.
   */
  private RelVgrupoprodutoInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull TextView textViewVendGrupoDesc,
      @NonNull TextView textViewVendPercGrupo, @NonNull TextView textViewVendValorGrupo) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.textViewVendGrupoDesc = textViewVendGrupoDesc;
    this.textViewVendPercGrupo = textViewVendPercGrupo;
    this.textViewVendValorGrupo = textViewVendValorGrupo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelVgrupoprodutoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelVgrupoprodutoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own top view rather than the parent, which
    // bind must cast. The parent still supplies layout params, and attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.rel_vgrupoproduto_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelVgrupoprodutoInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view, checked in field order.
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.textViewVendGrupoDesc;
      TextView textViewVendGrupoDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendGrupoDesc == null) {
        break missingId;
      }

      id = R.id.textViewVendPercGrupo;
      TextView textViewVendPercGrupo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendPercGrupo == null) {
        break missingId;
      }

      id = R.id.textViewVendValorGrupo;
      TextView textViewVendValorGrupo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendValorGrupo == null) {
        break missingId;
      }

      return new RelVgrupoprodutoInfoBinding((RelativeLayout) rootView, linearLayout1,
          textViewVendGrupoDesc, textViewVendPercGrupo, textViewVendValorGrupo);
    }
    // Turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
