/*
 * Binds the menu_fiscal_mesas_abertas layout, a LinearLayout root with one button and one list
 * view, into typed fields. inflate passes the inflated root to bind. bind checks both ids and only
 * then builds the instance through the private constructor. The binding supplies no adapter or
 * click handling; callers attach those through the exposed fields.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class MenuFiscalMesasAbertasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnImprimirMesasAbertas;

  @NonNull
  public final ListView listViewMesasAbertas;

  private MenuFiscalMesasAbertasBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnImprimirMesasAbertas, @NonNull ListView listViewMesasAbertas) {
    this.rootView = rootView;
    this.btnImprimirMesasAbertas = btnImprimirMesasAbertas;
    this.listViewMesasAbertas = listViewMesasAbertas;
  }

  /**
   * The root type is narrowed from View to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFiscalMesasAbertasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFiscalMesasAbertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that attachToParent alone decides attachment; parent
    // only guides layout params.
    View root = inflater.inflate(R.layout.menu_fiscal_mesas_abertas, parent, false);
    // When true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFiscalMesasAbertasBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The button is checked first, so when both views are absent the error names
      // btnImprimirMesasAbertas.
      id = R.id.btnImprimirMesasAbertas;
      Button btnImprimirMesasAbertas = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimirMesasAbertas == null) {
        break missingId;
      }

      id = R.id.listViewMesasAbertas;
      ListView listViewMesasAbertas = ViewBindings.findChildViewById(rootView, id);
      if (listViewMesasAbertas == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new MenuFiscalMesasAbertasBinding((LinearLayout) rootView, btnImprimirMesasAbertas,
          listViewMesasAbertas);
    }
    // Reached only by break; id is the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
