/*
 * Binds the ven_lancando_auto_servico layout: two ImageButton children, one Button and two
 * TextView children under a LinearLayout root. inflate passes the inflated root to bind, which
 * looks up each child in turn. bind then either builds the instance or throws, naming the first
 * absent id. Here imagebtnEfetuapagamento is typed Button, whereas VenLancandoBinding types a
 * field of the same name as ImageButton.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenLancandoAutoServicoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imagebtnCancelaitem;

  @NonNull
  public final ImageButton imagebtnCancelavendas;

  /**
   * Typed Button, unlike the two ImageButton fields above. ImageButton is not a Button subclass,
   * so an ImageButton under this id fails with ClassCastException in bind.
   */
  @NonNull
  public final Button imagebtnEfetuapagamento;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private VenLancandoAutoServicoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imagebtnCancelaitem, @NonNull ImageButton imagebtnCancelavendas,
      @NonNull Button imagebtnEfetuapagamento, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imagebtnCancelaitem = imagebtnCancelaitem;
    this.imagebtnCancelavendas = imagebtnCancelavendas;
    this.imagebtnEfetuapagamento = imagebtnEfetuapagamento;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenLancandoAutoServicoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenLancandoAutoServicoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, and addView below is the single attach; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ven_lancando_auto_servico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenLancandoAutoServicoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking up the view, so on a break id names the view that
    // failed; if both text views are missing, the message names textView2.
    missingId: {
      id = R.id.imagebtn_cancelaitem;
      ImageButton imagebtnCancelaitem = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnCancelaitem == null) {
        break missingId;
      }

      id = R.id.imagebtn_cancelavendas;
      ImageButton imagebtnCancelavendas = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnCancelavendas == null) {
        break missingId;
      }

      id = R.id.imagebtn_efetuapagamento;
      Button imagebtnEfetuapagamento = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnEfetuapagamento == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new VenLancandoAutoServicoBinding((LinearLayout) rootView, imagebtnCancelaitem,
          imagebtnCancelavendas, imagebtnEfetuapagamento, textView2, textView3);
    }
    // Turns the stored id back into a resource name, which is appended to the message of the
    // unchecked exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
