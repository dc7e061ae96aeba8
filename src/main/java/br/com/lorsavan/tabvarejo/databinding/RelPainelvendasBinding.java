/*
 * Holds references to the views of the rel_painelvendas layout under a LinearLayout root. Eleven
 * views must exist: a LinearLayout container, a ListView and nine TextViews. Three more may be
 * absent: an ImageView, a TextView and a RelativeLayout. Either inflate overload inflates the
 * layout and forwards its root to bind, which looks up every id in field order. A missing required
 * view stops bind with NullPointerException naming that id, while a missing optional view is
 * stored as null. Code using this binding must therefore null-check imageView1, listEmpty and
 * rlNotFoundScreen before touching them.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class RelPainelvendasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the capitalised layout id LayoutPieChart unchanged as its name.
   */
  @NonNull
  public final LinearLayout LayoutPieChart;

  /**
   * bind stores whatever the lookup returned for imageView1, list_empty and rlNotFoundScreen,
   * including null, so these three fields may be null on a valid instance.
   */
  @Nullable
  public final ImageView imageView1;

  @Nullable
  public final TextView listEmpty;

  @NonNull
  public final ListView listViewRanking;

  @Nullable
  public final RelativeLayout rlNotFoundScreen;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewAcrescimo;

  @NonNull
  public final TextView textViewCancelados;

  @NonNull
  public final TextView textViewDescontos;

  @NonNull
  public final TextView textViewEstornos;

  @NonNull
  public final TextView textViewHoraPico;

  @NonNull
  public final TextView textViewReceitas;

  @NonNull
  public final TextView textViewTransacoes;

  @NonNull
  public final TextView textViewVendas;

  private RelPainelvendasBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutPieChart, @Nullable ImageView imageView1,
      @Nullable TextView listEmpty, @NonNull ListView listViewRanking,
      @Nullable RelativeLayout rlNotFoundScreen, @NonNull TextView textView9,
      @NonNull TextView textViewAcrescimo, @NonNull TextView textViewCancelados,
      @NonNull TextView textViewDescontos, @NonNull TextView textViewEstornos,
      @NonNull TextView textViewHoraPico, @NonNull TextView textViewReceitas,
      @NonNull TextView textViewTransacoes, @NonNull TextView textViewVendas) {
    this.rootView = rootView;
    this.LayoutPieChart = LayoutPieChart;
    this.imageView1 = imageView1;
    this.listEmpty = listEmpty;
    this.listViewRanking = listViewRanking;
    this.rlNotFoundScreen = rlNotFoundScreen;
    this.textView9 = textView9;
    this.textViewAcrescimo = textViewAcrescimo;
    this.textViewCancelados = textViewCancelados;
    this.textViewDescontos = textViewDescontos;
    this.textViewEstornos = textViewEstornos;
    this.textViewHoraPico = textViewHoraPico;
    this.textViewReceitas = textViewReceitas;
    this.textViewTransacoes = textViewTransacoes;
    this.textViewVendas = textViewVendas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelPainelvendasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelPainelvendasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the new root rather than the parent. The
    // parent, if any, only provides layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.rel_painelvendas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelPainelvendasBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block with its id for the error below;
    // imageView1, listEmpty and rlNotFoundScreen are optional.
    int id;
    // Example: if imageView1 and textView9 are both absent, the lookup continues past imageView1,
    // id is later set to textView9, and the error names textView9.
    missingId: {
      id = R.id.LayoutPieChart;
      LinearLayout LayoutPieChart = ViewBindings.findChildViewById(rootView, id);
      if (LayoutPieChart == null) {
        break missingId;
      }

      // No null check follows, so id is overwritten by the next assignment and a missing
      // imageView1 is never reported.
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);

      id = R.id.listViewRanking;
      ListView listViewRanking = ViewBindings.findChildViewById(rootView, id);
      if (listViewRanking == null) {
        break missingId;
      }

      // Like imageView1 and listEmpty, rlNotFoundScreen may come back null, and the lookup simply
      // moves on to textView9.
      id = R.id.rlNotFoundScreen;
      RelativeLayout rlNotFoundScreen = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewAcrescimo;
      TextView textViewAcrescimo = ViewBindings.findChildViewById(rootView, id);
      if (textViewAcrescimo == null) {
        break missingId;
      }

      id = R.id.textViewCancelados;
      TextView textViewCancelados = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelados == null) {
        break missingId;
      }

      id = R.id.textViewDescontos;
      TextView textViewDescontos = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescontos == null) {
        break missingId;
      }

      id = R.id.textViewEstornos;
      TextView textViewEstornos = ViewBindings.findChildViewById(rootView, id);
      if (textViewEstornos == null) {
        break missingId;
      }

      id = R.id.textViewHoraPico;
      TextView textViewHoraPico = ViewBindings.findChildViewById(rootView, id);
      if (textViewHoraPico == null) {
        break missingId;
      }

      id = R.id.textViewReceitas;
      TextView textViewReceitas = ViewBindings.findChildViewById(rootView, id);
      if (textViewReceitas == null) {
        break missingId;
      }

      id = R.id.textViewTransacoes;
      TextView textViewTransacoes = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransacoes == null) {
        break missingId;
      }

      id = R.id.textViewVendas;
      TextView textViewVendas = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendas == null) {
        break missingId;
      }

      // The optional views are passed through as found, possibly null. The root is cast without a
      // check, so a non-LinearLayout root throws ClassCastException here.
      return new RelPainelvendasBinding((LinearLayout) rootView, LayoutPieChart, imageView1,
          listEmpty, listViewRanking, rlNotFoundScreen, textView9, textViewAcrescimo,
          textViewCancelados, textViewDescontos, textViewEstornos, textViewHoraPico, textViewReceitas,
          textViewTransacoes, textViewVendas);
    }
    // Reached only through a break from a required lookup, so id names one of the eleven required
    // views, never an optional one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
