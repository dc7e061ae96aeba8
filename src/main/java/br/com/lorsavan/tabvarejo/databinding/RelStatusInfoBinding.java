/*
 * Wraps the rel_status_info layout: a LinearLayout root containing two nested LinearLayouts and
 * eight text views. Every instance comes from bind, reached either directly with an inflated view
 * or through the inflate overloads. bind looks up the ten ids in a fixed order and throws on the
 * first one missing. After that, callers read the public final fields to fill or show parts of the
 * screen without further lookups.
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

public final class RelStatusInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutFiscal;

  @NonNull
  public final LinearLayout llfiscaldocDetalhes;

  @NonNull
  public final TextView textViewCloudSinc;

  @NonNull
  public final TextView textViewMigrateSinc;

  @NonNull
  public final TextView textViewVendaDtHora;

  @NonNull
  public final TextView textViewVendaFunc;

  @NonNull
  public final TextView textViewVendaId;

  @NonNull
  public final TextView textViewVendaSinc;

  @NonNull
  public final TextView textViewVendaValor;

  @NonNull
  public final TextView tvNumeroDoc;

  /**
   * The private constructor takes eleven views, the root plus ten children. Eight of them are
   * TextViews in a row, so the argument order in bind must match this parameter order. Swapping
   * two of them would still compile but would store each view in the wrong field.
   */
  private RelStatusInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutFiscal, @NonNull LinearLayout llfiscaldocDetalhes,
      @NonNull TextView textViewCloudSinc, @NonNull TextView textViewMigrateSinc,
      @NonNull TextView textViewVendaDtHora, @NonNull TextView textViewVendaFunc,
      @NonNull TextView textViewVendaId, @NonNull TextView textViewVendaSinc,
      @NonNull TextView textViewVendaValor, @NonNull TextView tvNumeroDoc) {
    this.rootView = rootView;
    this.linearLayoutFiscal = linearLayoutFiscal;
    this.llfiscaldocDetalhes = llfiscaldocDetalhes;
    this.textViewCloudSinc = textViewCloudSinc;
    this.textViewMigrateSinc = textViewMigrateSinc;
    this.textViewVendaDtHora = textViewVendaDtHora;
    this.textViewVendaFunc = textViewVendaFunc;
    this.textViewVendaId = textViewVendaId;
    this.textViewVendaSinc = textViewVendaSinc;
    this.textViewVendaValor = textViewVendaValor;
    this.tvNumeroDoc = tvNumeroDoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that contains both nested layouts and all text views.
    return rootView;
  }

  @NonNull
  public static RelStatusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. Attaching happens through addView only when requested,
    // and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.rel_status_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelStatusInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id.
    int id;
    // Each lookup sets id before searching, so a break always leaves id at the view that failed.
    // With ten lookups, if textViewVendaSinc, the eighth, is absent, the seven before it succeed
    // and the error names textViewVendaSinc. textViewVendaValor and tvNumeroDoc are then never
    // searched.
    missingId: {
      id = R.id.linearLayoutFiscal;
      // The two nested LinearLayouts are required like the text views; a layout without either one
      // fails here before any text view is checked.
      LinearLayout linearLayoutFiscal = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFiscal == null) {
        break missingId;
      }

      id = R.id.llfiscaldocDetalhes;
      LinearLayout llfiscaldocDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (llfiscaldocDetalhes == null) {
        break missingId;
      }

      id = R.id.textViewCloudSinc;
      TextView textViewCloudSinc = ViewBindings.findChildViewById(rootView, id);
      if (textViewCloudSinc == null) {
        break missingId;
      }

      id = R.id.textViewMigrateSinc;
      TextView textViewMigrateSinc = ViewBindings.findChildViewById(rootView, id);
      if (textViewMigrateSinc == null) {
        break missingId;
      }

      id = R.id.textViewVendaDtHora;
      TextView textViewVendaDtHora = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaDtHora == null) {
        break missingId;
      }

      id = R.id.textViewVendaFunc;
      TextView textViewVendaFunc = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaFunc == null) {
        break missingId;
      }

      id = R.id.textViewVendaId;
      TextView textViewVendaId = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaId == null) {
        break missingId;
      }

      id = R.id.textViewVendaSinc;
      TextView textViewVendaSinc = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaSinc == null) {
        break missingId;
      }

      id = R.id.textViewVendaValor;
      TextView textViewVendaValor = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaValor == null) {
        break missingId;
      }

      id = R.id.tvNumeroDoc;
      TextView tvNumeroDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroDoc == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so the layout's top element must be one;
      // otherwise this line throws ClassCastException even when all ten children were found.
      return new RelStatusInfoBinding((LinearLayout) rootView, linearLayoutFiscal,
          llfiscaldocDetalhes, textViewCloudSinc, textViewMigrateSinc, textViewVendaDtHora,
          textViewVendaFunc, textViewVendaId, textViewVendaSinc, textViewVendaValor, tvNumeroDoc);
    }
    // getResourceName gives the full name of the missing id, so the message points at the exact
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
