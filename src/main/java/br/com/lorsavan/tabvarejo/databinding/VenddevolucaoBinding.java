/*
 * Holds typed references to the views of the venddevolucao layout, whose root must be a
 * LinearLayout. Callers get an instance in one of two ways: from inflate, which builds the layout
 * and delegates to bind, or by passing an existing view tree straight to bind. bind looks up
 * thirteen child views by resource id in a fixed order. It constructs the object only once every
 * lookup has succeeded, so every public field is non-null from construction on. A missing view
 * ends binding with a NullPointerException that names its resource id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenddevolucaoBinding implements ViewBinding {
  /**
   * The view passed to bind after its cast to LinearLayout; it is reachable from outside only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNovaDevolucao;

  @NonNull
  public final ImageButton btnReimprime;

  @NonNull
  public final ImageButton btnSinc;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final LinearLayout linearlayoutdevolucao;

  /**
   * Bound from R.id.list_empty, the only field here whose name differs from its resource id.
   */
  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ListView listViewUltDevolucoes;

  @NonNull
  public final TextView textViewIndicador;

  @NonNull
  public final TextView textViewTitulo;

  @NonNull
  public final TextView tvReimprime;

  @NonNull
  public final TextView tvnovaDevolucao;

  @NonNull
  public final TextView tvvoltar;

  @NonNull
  public final TextView txtheader;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null; the constructor only stores them.
   */
  private VenddevolucaoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNovaDevolucao, @NonNull ImageButton btnReimprime,
      @NonNull ImageButton btnSinc, @NonNull ImageButton btnVoltar,
      @NonNull LinearLayout linearlayoutdevolucao, @NonNull TextView listEmpty,
      @NonNull ListView listViewUltDevolucoes, @NonNull TextView textViewIndicador,
      @NonNull TextView textViewTitulo, @NonNull TextView tvReimprime,
      @NonNull TextView tvnovaDevolucao, @NonNull TextView tvvoltar, @NonNull TextView txtheader) {
    this.rootView = rootView;
    this.btnNovaDevolucao = btnNovaDevolucao;
    this.btnReimprime = btnReimprime;
    this.btnSinc = btnSinc;
    this.btnVoltar = btnVoltar;
    this.linearlayoutdevolucao = linearlayoutdevolucao;
    this.listEmpty = listEmpty;
    this.listViewUltDevolucoes = listViewUltDevolucoes;
    this.textViewIndicador = textViewIndicador;
    this.textViewTitulo = textViewTitulo;
    this.tvReimprime = tvReimprime;
    this.tvnovaDevolucao = tvnovaDevolucao;
    this.tvvoltar = tvvoltar;
    this.txtheader = txtheader;
  }

  /**
   * Returns the concrete LinearLayout type, narrowing the View return type declared by the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned detached and layout attributes that need a
   * parent's LayoutParams are not applied to it.
   */
  @NonNull
  public static VenddevolucaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static VenddevolucaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build matching layout params
    // while still returning the inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.venddevolucao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenddevolucaoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // A failed lookup jumps past the constructor call with id still holding the failed id. For
    // example, if btnSinc is absent, btnNovaDevolucao and btnReimprime are found, id equals
    // R.id.btnSinc, and the ten later lookups never run.
    missingId: {
      id = R.id.btnNovaDevolucao;
      ImageButton btnNovaDevolucao = ViewBindings.findChildViewById(rootView, id);
      if (btnNovaDevolucao == null) {
        break missingId;
      }

      id = R.id.btnReimprime;
      ImageButton btnReimprime = ViewBindings.findChildViewById(rootView, id);
      if (btnReimprime == null) {
        break missingId;
      }

      id = R.id.btnSinc;
      ImageButton btnSinc = ViewBindings.findChildViewById(rootView, id);
      if (btnSinc == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.linearlayoutdevolucao;
      LinearLayout linearlayoutdevolucao = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutdevolucao == null) {
        break missingId;
      }

      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.listViewUltDevolucoes;
      ListView listViewUltDevolucoes = ViewBindings.findChildViewById(rootView, id);
      if (listViewUltDevolucoes == null) {
        break missingId;
      }

      id = R.id.textViewIndicador;
      TextView textViewIndicador = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndicador == null) {
        break missingId;
      }

      id = R.id.textViewTitulo;
      TextView textViewTitulo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitulo == null) {
        break missingId;
      }

      id = R.id.tvReimprime;
      TextView tvReimprime = ViewBindings.findChildViewById(rootView, id);
      if (tvReimprime == null) {
        break missingId;
      }

      id = R.id.tvnovaDevolucao;
      TextView tvnovaDevolucao = ViewBindings.findChildViewById(rootView, id);
      if (tvnovaDevolucao == null) {
        break missingId;
      }

      id = R.id.tvvoltar;
      TextView tvvoltar = ViewBindings.findChildViewById(rootView, id);
      if (tvvoltar == null) {
        break missingId;
      }

      id = R.id.txtheader;
      TextView txtheader = ViewBindings.findChildViewById(rootView, id);
      if (txtheader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when all
      // thirteen ids were found.
      return new VenddevolucaoBinding((LinearLayout) rootView, btnNovaDevolucao, btnReimprime,
          btnSinc, btnVoltar, linearlayoutdevolucao, listEmpty, listViewUltDevolucoes,
          textViewIndicador, textViewTitulo, tvReimprime, tvnovaDevolucao, tvvoltar, txtheader);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, such as
    // br.com.lorsavan.tabvarejo:id/btnSinc.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; once it is restored, the next absent one surfaces
    // on the following bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
