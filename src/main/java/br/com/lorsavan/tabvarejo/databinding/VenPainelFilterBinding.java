/*
 * Gives typed access to the ven_painel_filter layout: a text field, two SwitchButton controls,
 * seven text views and the LinearLayout root, which is also published as llFilter. The inflate
 * overloads create the tree and pass its root to bind. bind resolves each child by ID, stops at
 * the first one that is absent, and otherwise passes all of them to the private constructor.
 * SwitchButton comes from the project's design package, so the layout must declare those IDs on
 * views of that type for the typed fields to hold.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.design.SwitchButton;

public final class VenPainelFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editFilterFullText;

  /**
   * The same object as the root; bind sets it by a cast, not by a lookup.
   */
  @NonNull
  public final LinearLayout llFilter;

  /**
   * Bound from resource ID switch_status_doc; likewise, switchStatusSinc is bound from
   * switch_status_sinc.
   */
  @NonNull
  public final SwitchButton switchStatusDoc;

  @NonNull
  public final SwitchButton switchStatusSinc;

  @NonNull
  public final TextView tvAplicarFiltro;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvOcorrencias;

  @NonNull
  public final TextView tvSairFiltro;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStatusDocFiscal;

  @NonNull
  public final TextView tvStatusDocSinc;

  private VenPainelFilterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editFilterFullText, @NonNull LinearLayout llFilter,
      @NonNull SwitchButton switchStatusDoc, @NonNull SwitchButton switchStatusSinc,
      @NonNull TextView tvAplicarFiltro, @NonNull TextView tvEndDate,
      @NonNull TextView tvOcorrencias, @NonNull TextView tvSairFiltro,
      @NonNull TextView tvStartDate, @NonNull TextView tvStatusDocFiscal,
      @NonNull TextView tvStatusDocSinc) {
    this.rootView = rootView;
    this.editFilterFullText = editFilterFullText;
    this.llFilter = llFilter;
    this.switchStatusDoc = switchStatusDoc;
    this.switchStatusSinc = switchStatusSinc;
    this.tvAplicarFiltro = tvAplicarFiltro;
    this.tvEndDate = tvEndDate;
    this.tvOcorrencias = tvOcorrencias;
    this.tvSairFiltro = tvSairFiltro;
    this.tvStartDate = tvStartDate;
    this.tvStatusDocFiscal = tvStatusDocFiscal;
    this.tvStatusDocSinc = tvStatusDocSinc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenPainelFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenPainelFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind receives the inflated root; with attachToParent
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.ven_painel_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenPainelFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editFilterFullText;
      // findChildViewById returns the view as the declared type. A view that has this ID but an
      // incompatible type fails with ClassCastException here instead of breaking to the error
      // path.
      EditText editFilterFullText = ViewBindings.findChildViewById(rootView, id);
      if (editFilterFullText == null) {
        break missingId;
      }

      // Placed between lookups but does not set id, so it has no effect on which ID the error
      // reports. A root that is not a LinearLayout fails here with ClassCastException, after
      // editFilterFullText was found.
      LinearLayout llFilter = (LinearLayout) rootView;

      id = R.id.switch_status_doc;
      SwitchButton switchStatusDoc = ViewBindings.findChildViewById(rootView, id);
      if (switchStatusDoc == null) {
        break missingId;
      }

      id = R.id.switch_status_sinc;
      SwitchButton switchStatusSinc = ViewBindings.findChildViewById(rootView, id);
      if (switchStatusSinc == null) {
        break missingId;
      }

      id = R.id.tvAplicarFiltro;
      TextView tvAplicarFiltro = ViewBindings.findChildViewById(rootView, id);
      if (tvAplicarFiltro == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvOcorrencias;
      TextView tvOcorrencias = ViewBindings.findChildViewById(rootView, id);
      if (tvOcorrencias == null) {
        break missingId;
      }

      id = R.id.tvSairFiltro;
      TextView tvSairFiltro = ViewBindings.findChildViewById(rootView, id);
      if (tvSairFiltro == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStatusDocFiscal;
      TextView tvStatusDocFiscal = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDocFiscal == null) {
        break missingId;
      }

      id = R.id.tvStatusDocSinc;
      TextView tvStatusDocSinc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDocSinc == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so rootView and llFilter hold one
      // reference; the argument order must follow the constructor.
      return new VenPainelFilterBinding((LinearLayout) rootView, editFilterFullText, llFilter,
          switchStatusDoc, switchStatusSinc, tvAplicarFiltro, tvEndDate, tvOcorrencias,
          tvSairFiltro, tvStartDate, tvStatusDocFiscal, tvStatusDocSinc);
    }
    // Reached only by a break, when id names the first view whose lookup returned null: for
    // example switch_status_sinc, if every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
