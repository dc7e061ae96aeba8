/*
 * Binds the vendprevendaresgata_integr_info layout, a LinearLayout root with four TextViews, to
 * typed fields. inflate builds the view tree and delegates to bind. bind checks
 * textViewClienteNome, textViewDataPrePedido, textViewInfoDestChecado and textViewOrcamentoID in
 * that order. It creates the instance only when none of the four is null, and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class VendprevendaresgataIntegrInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewClienteNome;

  @NonNull
  public final TextView textViewDataPrePedido;

  @NonNull
  public final TextView textViewInfoDestChecado;

  @NonNull
  public final TextView textViewOrcamentoID;

  /**
   * Private, so the only way in is bind, which guarantees every argument is non-null before
   * calling it.
   */
  private VendprevendaresgataIntegrInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewClienteNome, @NonNull TextView textViewDataPrePedido,
      @NonNull TextView textViewInfoDestChecado, @NonNull TextView textViewOrcamentoID) {
    this.rootView = rootView;
    this.textViewClienteNome = textViewClienteNome;
    this.textViewDataPrePedido = textViewDataPrePedido;
    this.textViewInfoDestChecado = textViewInfoDestChecado;
    this.textViewOrcamentoID = textViewOrcamentoID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendprevendaresgataIntegrInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it; with false, the
   * parent only shapes the layout params and the root stays detached.
   */
  @NonNull
  public static VendprevendaresgataIntegrInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vendprevendaresgata_integr_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendprevendaresgataIntegrInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Failed lookups jump out with id holding the failed id. For example, a layout lacking
    // textViewInfoDestChecado leaves id at R.id.textViewInfoDestChecado after the first two views
    // are found, so textViewOrcamentoID is never checked.
    missingId: {
      id = R.id.textViewClienteNome;
      TextView textViewClienteNome = ViewBindings.findChildViewById(rootView, id);
      if (textViewClienteNome == null) {
        break missingId;
      }

      id = R.id.textViewDataPrePedido;
      TextView textViewDataPrePedido = ViewBindings.findChildViewById(rootView, id);
      if (textViewDataPrePedido == null) {
        break missingId;
      }

      id = R.id.textViewInfoDestChecado;
      TextView textViewInfoDestChecado = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoDestChecado == null) {
        break missingId;
      }

      id = R.id.textViewOrcamentoID;
      TextView textViewOrcamentoID = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrcamentoID == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; other root types throw
      // ClassCastException here.
      return new VendprevendaresgataIntegrInfoBinding((LinearLayout) rootView, textViewClienteNome,
          textViewDataPrePedido, textViewInfoDestChecado, textViewOrcamentoID);
    }
    // Resolves the numeric id to a name such as br.com.lorsavan.tabvarejo:id/textViewOrcamentoID
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
