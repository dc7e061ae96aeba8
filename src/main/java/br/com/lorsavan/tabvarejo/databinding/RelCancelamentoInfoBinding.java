/*
 * Gives typed access to the rel_cancelamento_info layout, a LinearLayout root with six text views.
 * Inflation and lookup follow the same path as the other bindings: bind requires each of the six
 * ids and throws on the first one that is absent.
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

public final class RelCancelamentoInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewCancDtHora;

  @NonNull
  public final TextView textViewCancFunc;

  @NonNull
  public final TextView textViewCancId;

  @NonNull
  public final TextView textViewCancProd;

  @NonNull
  public final TextView textViewCancQtde;

  @NonNull
  public final TextView textViewCancValor;

  /**
   * Private; only bind calls it, once all six text views are non-null.
   */
  private RelCancelamentoInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewCancDtHora, @NonNull TextView textViewCancFunc,
      @NonNull TextView textViewCancId, @NonNull TextView textViewCancProd,
      @NonNull TextView textViewCancQtde, @NonNull TextView textViewCancValor) {
    this.rootView = rootView;
    this.textViewCancDtHora = textViewCancDtHora;
    this.textViewCancFunc = textViewCancFunc;
    this.textViewCancId = textViewCancId;
    this.textViewCancProd = textViewCancProd;
    this.textViewCancQtde = textViewCancQtde;
    this.textViewCancValor = textViewCancValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelCancelamentoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then adds the root by hand when asked, so the
   * result is always the binding of this layout's root. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static RelCancelamentoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rel_cancelamento_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order CancDtHora, CancFunc, CancId, CancProd, CancQtde, CancValor. If
   * textViewCancProd were missing, the first three are found, id is left at R.id.textViewCancProd,
   * and the NullPointerException message names that resource.
   */
  @NonNull
  public static RelCancelamentoInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.textViewCancDtHora;
      TextView textViewCancDtHora = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancDtHora == null) {
        break missingId;
      }

      id = R.id.textViewCancFunc;
      TextView textViewCancFunc = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancFunc == null) {
        break missingId;
      }

      id = R.id.textViewCancId;
      TextView textViewCancId = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancId == null) {
        break missingId;
      }

      id = R.id.textViewCancProd;
      TextView textViewCancProd = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancProd == null) {
        break missingId;
      }

      id = R.id.textViewCancQtde;
      TextView textViewCancQtde = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancQtde == null) {
        break missingId;
      }

      id = R.id.textViewCancValor;
      TextView textViewCancValor = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancValor == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException here
      // even when every text view was found.
      return new RelCancelamentoInfoBinding((LinearLayout) rootView, textViewCancDtHora,
          textViewCancFunc, textViewCancId, textViewCancProd, textViewCancQtde, textViewCancValor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException keeps the NonNull return of bind and of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
