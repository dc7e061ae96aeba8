/*
 * Binds a venultvendas_info layout, a LinearLayout root holding eight TextViews, to public final
 * fields, so callers use the views directly instead of looking them up by id. Inflation and
 * binding are split: either inflate overload inflates the layout, then hands its root to bind.
 * bind checks the eight ids in a fixed sequence, builds the binding only when every one resolves,
 * and otherwise throws a NullPointerException whose message names the first unresolved id. One
 * binding is tied to one inflated tree.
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

public final class VenultvendasInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ultvendasDadoscliente;

  @NonNull
  public final TextView ultvendasDetalhe;

  @NonNull
  public final TextView ultvendasDetalheCfeSat;

  @NonNull
  public final TextView ultvendasDetalheLogEventos;

  @NonNull
  public final TextView ultvendasDetalheNf;

  @NonNull
  public final TextView ultvendasDetalheNfse;

  @NonNull
  public final TextView ultvendasDoc;

  @NonNull
  public final TextView ultvendasVendaId;

  /**
   * Private, so the only way to get an instance is through bind, after all eight views are
   * confirmed non-null.
   */
  private VenultvendasInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ultvendasDadoscliente, @NonNull TextView ultvendasDetalhe,
      @NonNull TextView ultvendasDetalheCfeSat, @NonNull TextView ultvendasDetalheLogEventos,
      @NonNull TextView ultvendasDetalheNf, @NonNull TextView ultvendasDetalheNfse,
      @NonNull TextView ultvendasDoc, @NonNull TextView ultvendasVendaId) {
    this.rootView = rootView;
    this.ultvendasDadoscliente = ultvendasDadoscliente;
    this.ultvendasDetalhe = ultvendasDetalhe;
    this.ultvendasDetalheCfeSat = ultvendasDetalheCfeSat;
    this.ultvendasDetalheLogEventos = ultvendasDetalheLogEventos;
    this.ultvendasDetalheNf = ultvendasDetalheNf;
    this.ultvendasDetalheNfse = ultvendasDetalheNfse;
    this.ultvendasDoc = ultvendasDoc;
    this.ultvendasVendaId = ultvendasVendaId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenultvendasInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived LayoutParams and starts
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenultvendasInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind gets the layout root; inflating with attach true
    // would return the parent instead. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.venultvendas_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenultvendasInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null result breaks out of this block, bypassing the constructor. id keeps the value from
    // the failed step, so later ids are never checked and only the first missing one is reported.
    missingId: {
      id = R.id.ultvendas_dadoscliente;
      TextView ultvendasDadoscliente = ViewBindings.findChildViewById(rootView, id);
      if (ultvendasDadoscliente == null) {
        break missingId;
      }

      id = R.id.ultvendas_detalhe;
      TextView ultvendasDetalhe = ViewBindings.findChildViewById(rootView, id);
      if (ultvendasDetalhe == null) {
        break missingId;
      }

      id = R.id.ultvendas_detalhe_cfe_sat;
      TextView ultvendasDetalheCfeSat = ViewBindings.findChildViewById(rootView, id);
      if (ultvendasDetalheCfeSat == null) {
        break missingId;
      }

      id = R.id.ultvendas_detalhe_log_eventos;
      TextView ultvendasDetalheLogEventos = ViewBindings.findChildViewById(rootView, id);
      if (ultvendasDetalheLogEventos == null) {
        break missingId;
      }

      id = R.id.ultvendas_detalhe_nf;
      TextView ultvendasDetalheNf = ViewBindings.findChildViewById(rootView, id);
      if (ultvendasDetalheNf == null) {
        break missingId;
      }

      id = R.id.ultvendas_detalhe_nfse;
      TextView ultvendasDetalheNfse = ViewBindings.findChildViewById(rootView, id);
      if (ultvendasDetalheNfse == null) {
        break missingId;
      }

      id = R.id.ultvendas_doc;
      TextView ultvendasDoc = ViewBindings.findChildViewById(rootView, id);
      if (ultvendasDoc == null) {
        break missingId;
      }

      id = R.id.ultvendas_venda_id;
      TextView ultvendasVendaId = ViewBindings.findChildViewById(rootView, id);
      if (ultvendasVendaId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new VenultvendasInfoBinding((LinearLayout) rootView, ultvendasDadoscliente,
          ultvendasDetalhe, ultvendasDetalheCfeSat, ultvendasDetalheLogEventos, ultvendasDetalheNf,
          ultvendasDetalheNfse, ultvendasDoc, ultvendasVendaId);
    }
    // Example: if the first four lookups succeed and ultvendas_detalhe_nf, the fifth, fails, id
    // equals R.id.ultvendas_detalhe_nf, and the message ends with
    // br.com.lorsavan.tabvarejo:id/ultvendas_detalhe_nf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
