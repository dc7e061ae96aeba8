/*
 * Binds the popup_opcoes layout, a LinearLayout root holding twelve Button views, to one object
 * with a public final field per button. inflate creates the views, and bind finds each button by
 * id from btnAbreGaveta to btnUltimasVendas. bind builds the object only once all twelve exist. No
 * listeners are set here; the fields only give callers direct access to the buttons.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Every field is final and set only by the private constructor, so a binding keeps pointing at the
 * same view tree for its whole life.
 */
public final class PopupOpcoesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAbreGaveta;

  @NonNull
  public final Button btnCustomerSignedBill;

  @NonNull
  public final Button btnDevolucaoTroca;

  @NonNull
  public final Button btnHealthCheck;

  @NonNull
  public final Button btnImpressoes;

  @NonNull
  public final Button btnPainelDocs;

  @NonNull
  public final Button btnSAT;

  @NonNull
  public final Button btnShowConsulta;

  @NonNull
  public final Button btnShowEstornarVendas;

  @NonNull
  public final Button btnSincVendas;

  @NonNull
  public final Button btnTEF;

  @NonNull
  public final Button btnUltimasVendas;

  /**
   * Called only from bind, after each button has been checked for null.
   */
  private PopupOpcoesBinding(@NonNull LinearLayout rootView, @NonNull Button btnAbreGaveta,
      @NonNull Button btnCustomerSignedBill, @NonNull Button btnDevolucaoTroca,
      @NonNull Button btnHealthCheck, @NonNull Button btnImpressoes, @NonNull Button btnPainelDocs,
      @NonNull Button btnSAT, @NonNull Button btnShowConsulta, @NonNull Button btnShowEstornarVendas,
      @NonNull Button btnSincVendas, @NonNull Button btnTEF, @NonNull Button btnUltimasVendas) {
    this.rootView = rootView;
    this.btnAbreGaveta = btnAbreGaveta;
    this.btnCustomerSignedBill = btnCustomerSignedBill;
    this.btnDevolucaoTroca = btnDevolucaoTroca;
    this.btnHealthCheck = btnHealthCheck;
    this.btnImpressoes = btnImpressoes;
    this.btnPainelDocs = btnPainelDocs;
    this.btnSAT = btnSAT;
    this.btnShowConsulta = btnShowConsulta;
    this.btnShowEstornarVendas = btnShowEstornarVendas;
    this.btnSincVendas = btnSincVendas;
    this.btnTEF = btnTEF;
    this.btnUltimasVendas = btnUltimasVendas;
  }

  /**
   * Returns the LinearLayout passed to bind, which is the view to show or add to a popup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the root is left
   * unattached.
   */
  @NonNull
  public static PopupOpcoesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent together with attachToParent true would reach parent.addView, so parent is
   * required whenever attaching.
   */
  @NonNull
  public static PopupOpcoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout root rather than
    // parent. The root is attached by hand below when requested.
    View root = inflater.inflate(R.layout.popup_opcoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout passes all twelve lookups and only then fails with
   * ClassCastException at the cast below.
   */
  @NonNull
  public static PopupOpcoesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if btnSAT is absent, the first six buttons are found, id ends as R.id.btnSAT, and
      // the five later lookups are skipped.
      id = R.id.btnAbreGaveta;
      Button btnAbreGaveta = ViewBindings.findChildViewById(rootView, id);
      if (btnAbreGaveta == null) {
        break missingId;
      }

      id = R.id.btnCustomerSignedBill;
      Button btnCustomerSignedBill = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerSignedBill == null) {
        break missingId;
      }

      id = R.id.btnDevolucaoTroca;
      Button btnDevolucaoTroca = ViewBindings.findChildViewById(rootView, id);
      if (btnDevolucaoTroca == null) {
        break missingId;
      }

      id = R.id.btnHealthCheck;
      Button btnHealthCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnHealthCheck == null) {
        break missingId;
      }

      id = R.id.btnImpressoes;
      Button btnImpressoes = ViewBindings.findChildViewById(rootView, id);
      if (btnImpressoes == null) {
        break missingId;
      }

      id = R.id.btnPainelDocs;
      Button btnPainelDocs = ViewBindings.findChildViewById(rootView, id);
      if (btnPainelDocs == null) {
        break missingId;
      }

      id = R.id.btnSAT;
      Button btnSAT = ViewBindings.findChildViewById(rootView, id);
      if (btnSAT == null) {
        break missingId;
      }

      id = R.id.btnShowConsulta;
      Button btnShowConsulta = ViewBindings.findChildViewById(rootView, id);
      if (btnShowConsulta == null) {
        break missingId;
      }

      id = R.id.btnShowEstornarVendas;
      Button btnShowEstornarVendas = ViewBindings.findChildViewById(rootView, id);
      if (btnShowEstornarVendas == null) {
        break missingId;
      }

      id = R.id.btnSincVendas;
      Button btnSincVendas = ViewBindings.findChildViewById(rootView, id);
      if (btnSincVendas == null) {
        break missingId;
      }

      id = R.id.btnTEF;
      Button btnTEF = ViewBindings.findChildViewById(rootView, id);
      if (btnTEF == null) {
        break missingId;
      }

      id = R.id.btnUltimasVendas;
      Button btnUltimasVendas = ViewBindings.findChildViewById(rootView, id);
      if (btnUltimasVendas == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null views.
      return new PopupOpcoesBinding((LinearLayout) rootView, btnAbreGaveta, btnCustomerSignedBill,
          btnDevolucaoTroca, btnHealthCheck, btnImpressoes, btnPainelDocs, btnSAT, btnShowConsulta,
          btnShowEstornarVendas, btnSincVendas, btnTEF, btnUltimasVendas);
    }
    // id holds the first id not found, and getResourceName turns it into its full name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
