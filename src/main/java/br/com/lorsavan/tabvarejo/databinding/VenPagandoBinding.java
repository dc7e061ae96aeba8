/*
 * Holds typed references to the root LinearLayout of the ven_pagando layout and to its seven image
 * buttons and seven text views, so callers reach them without repeated id lookups. Either inflate
 * overload builds the view tree from the layout and passes it to bind. bind looks up each child by
 * id, throws on the first one it cannot find, and otherwise builds the holder through the private
 * constructor. Callers that already have an inflated tree can call bind directly. Every field is
 * final and set once, so a binding never changes which views it points to.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Instances come only from bind, since the constructor is private. Every view field is non-null
 * because bind refuses to construct when any lookup returns null.
 */
public final class VenPagandoBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDone;

  @NonNull
  public final ImageButton imageButton4;

  @NonNull
  public final ImageButton imagebtnAlteraacrescimo;

  @NonNull
  public final ImageButton imagebtnDescontoconta;

  @NonNull
  public final ImageButton imagebtnDevolucaoTroca;

  @NonNull
  public final ImageButton imagebtnMergeOrders;

  @NonNull
  public final ImageButton imagebtnReabreConta;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textViewAlteraAcrescimo;

  @NonNull
  public final TextView textViewDevolucaoTroca;

  @NonNull
  public final TextView textViewMergeOrders;

  @NonNull
  public final TextView textViewReabreConta;

  @NonNull
  public final TextView textViewdescontoconta;

  /**
   * Only stores the references. bind has already rejected nulls, so no checks are repeated here.
   */
  private VenPagandoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnDone,
      @NonNull ImageButton imageButton4, @NonNull ImageButton imagebtnAlteraacrescimo,
      @NonNull ImageButton imagebtnDescontoconta, @NonNull ImageButton imagebtnDevolucaoTroca,
      @NonNull ImageButton imagebtnMergeOrders, @NonNull ImageButton imagebtnReabreConta,
      @NonNull TextView textView2, @NonNull TextView textView6,
      @NonNull TextView textViewAlteraAcrescimo, @NonNull TextView textViewDevolucaoTroca,
      @NonNull TextView textViewMergeOrders, @NonNull TextView textViewReabreConta,
      @NonNull TextView textViewdescontoconta) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.imageButton4 = imageButton4;
    this.imagebtnAlteraacrescimo = imagebtnAlteraacrescimo;
    this.imagebtnDescontoconta = imagebtnDescontoconta;
    this.imagebtnDevolucaoTroca = imagebtnDevolucaoTroca;
    this.imagebtnMergeOrders = imagebtnMergeOrders;
    this.imagebtnReabreConta = imagebtnReabreConta;
    this.textView2 = textView2;
    this.textView6 = textView6;
    this.textViewAlteraAcrescimo = textViewAlteraAcrescimo;
    this.textViewDevolucaoTroca = textViewDevolucaoTroca;
    this.textViewMergeOrders = textViewMergeOrders;
    this.textViewReabreConta = textViewReabreConta;
    this.textViewdescontoconta = textViewdescontoconta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenPagandoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout params of the root are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenPagandoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent without adding the view. Attaching is done below instead, so the value handed to bind
    // is the layout root and not the parent.
    View root = inflater.inflate(R.layout.ven_pagando, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. The cast happens only at construction, so a wrong root type
   * throws ClassCastException after all fourteen lookups succeed.
   */
  @NonNull
  public static VenPagandoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order, so when several ids are absent only the first is reported. For
    // example, if both imageButton4 and textView2 are missing, the message names imageButton4.
    missingId: {
      id = R.id.btn_Done;
      ImageButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.imageButton4;
      ImageButton imageButton4 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton4 == null) {
        break missingId;
      }

      id = R.id.imagebtn_alteraacrescimo;
      ImageButton imagebtnAlteraacrescimo = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnAlteraacrescimo == null) {
        break missingId;
      }

      id = R.id.imagebtn_descontoconta;
      ImageButton imagebtnDescontoconta = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnDescontoconta == null) {
        break missingId;
      }

      id = R.id.imagebtn_devolucao_troca;
      ImageButton imagebtnDevolucaoTroca = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnDevolucaoTroca == null) {
        break missingId;
      }

      id = R.id.imagebtn_merge_orders;
      ImageButton imagebtnMergeOrders = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnMergeOrders == null) {
        break missingId;
      }

      id = R.id.imagebtn_reabre_conta;
      ImageButton imagebtnReabreConta = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnReabreConta == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textViewAltera_Acrescimo;
      TextView textViewAlteraAcrescimo = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlteraAcrescimo == null) {
        break missingId;
      }

      id = R.id.textViewDevolucaoTroca;
      TextView textViewDevolucaoTroca = ViewBindings.findChildViewById(rootView, id);
      if (textViewDevolucaoTroca == null) {
        break missingId;
      }

      id = R.id.textViewMergeOrders;
      TextView textViewMergeOrders = ViewBindings.findChildViewById(rootView, id);
      if (textViewMergeOrders == null) {
        break missingId;
      }

      id = R.id.textViewReabreConta;
      TextView textViewReabreConta = ViewBindings.findChildViewById(rootView, id);
      if (textViewReabreConta == null) {
        break missingId;
      }

      id = R.id.textViewdescontoconta;
      TextView textViewdescontoconta = ViewBindings.findChildViewById(rootView, id);
      if (textViewdescontoconta == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; neighbours share the
      // ImageButton or TextView type, so a swap would still compile but bind the wrong views.
      return new VenPagandoBinding((LinearLayout) rootView, btnDone, imageButton4,
          imagebtnAlteraacrescimo, imagebtnDescontoconta, imagebtnDevolucaoTroca,
          imagebtnMergeOrders, imagebtnReabreConta, textView2, textView6, textViewAlteraAcrescimo,
          textViewDevolucaoTroca, textViewMergeOrders, textViewReabreConta, textViewdescontoconta);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, such as
    // ending in id/btn_Done, which makes the exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends the bind with a NullPointerException, so no binding with a null field is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
