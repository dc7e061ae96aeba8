/*
 * Binds the vendprevendaresgata_info layout, a LinearLayout holding six TextViews, to public final
 * fields. bind resolves prevenda_dtmovto, prevenda_h, prevenda_id, prevenda_valor, textView2 and
 * textView4 in that order. It builds the object only after all six are found, so no field is ever
 * null. The first id that cannot be found ends binding with a NullPointerException that names it.
 * inflate creates the view tree and passes it to bind.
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

public final class VendprevendaresgataInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.prevenda_dtmovto; prevendaH, prevendaId and prevendaValor likewise come from
   * the snake-case ids prevenda_h, prevenda_id and prevenda_valor.
   */
  @NonNull
  public final TextView prevendaDtmovto;

  @NonNull
  public final TextView prevendaH;

  @NonNull
  public final TextView prevendaId;

  @NonNull
  public final TextView prevendaValor;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  /**
   * Private, so instances come only from bind, which supplies views already checked for null.
   */
  private VendprevendaresgataInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView prevendaDtmovto, @NonNull TextView prevendaH, @NonNull TextView prevendaId,
      @NonNull TextView prevendaValor, @NonNull TextView textView2, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.prevendaDtmovto = prevendaDtmovto;
    this.prevendaH = prevendaH;
    this.prevendaId = prevendaId;
    this.prevendaValor = prevendaValor;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendprevendaresgataInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent with attachToRoot false gives the root layout params for that
   * parent without attaching it; addView then attaches it only when asked, and a null parent is
   * allowed only with attachToParent false.
   */
  @NonNull
  public static VendprevendaresgataInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vendprevendaresgata_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendprevendaresgataInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Each null lookup leaves id at the failed view's id. For example, if textView2 is missing,
    // the four prevenda views are found, id equals R.id.textView2, and textView4 is never looked
    // up.
    missingId: {
      id = R.id.prevenda_dtmovto;
      TextView prevendaDtmovto = ViewBindings.findChildViewById(rootView, id);
      if (prevendaDtmovto == null) {
        break missingId;
      }

      id = R.id.prevenda_h;
      TextView prevendaH = ViewBindings.findChildViewById(rootView, id);
      if (prevendaH == null) {
        break missingId;
      }

      id = R.id.prevenda_id;
      TextView prevendaId = ViewBindings.findChildViewById(rootView, id);
      if (prevendaId == null) {
        break missingId;
      }

      id = R.id.prevenda_valor;
      TextView prevendaValor = ViewBindings.findChildViewById(rootView, id);
      if (prevendaValor == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type throws ClassCastException after all
      // six lookups succeed.
      return new VendprevendaresgataInfoBinding((LinearLayout) rootView, prevendaDtmovto, prevendaH,
          prevendaId, prevendaValor, textView2, textView4);
    }
    // Converts the id into a name such as br.com.lorsavan.tabvarejo:id/textView2 so the exception
    // message points at the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
