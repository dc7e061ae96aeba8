/*
 * Gives typed access to the views of the ven_ult_vendas layout, so callers use fields instead of
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up eighteen child views by id in a fixed order and hands them, with the root, to the
 * private constructor. If any view is absent, bind throws instead of returning, so every binding
 * that exists has all its fields set.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Instances cannot change: every field is final and is assigned once in the private constructor,
 * so bind and the inflate overloads are the only ways to get one.
 */
public final class VenUltVendasBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts its argument to LinearLayout, so the layout's root
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnEnviarCTG;

  @NonNull
  public final ImageButton btnReimprime;

  @NonNull
  public final ImageButton btnReimprimeNFCe;

  @NonNull
  public final ImageButton btnReimprimeSAT;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearlayoutnfce;

  @NonNull
  public final LinearLayout linearlayoutsat;

  /**
   * Bound from the id list_empty. Field names drop the underscores of their ids, so search the
   * layout for list_empty, not listEmpty.
   */
  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ListView listViewUltImpressoes;

  @NonNull
  public final ListView listViewUltVendas;

  @NonNull
  public final TextView textViewTitulo;

  @NonNull
  public final TextView tvReimprime;

  @NonNull
  public final TextView tvcontagemctg;

  @NonNull
  public final TextView tvreimprimeSat;

  @NonNull
  public final TextView tvreimprimenfce;

  @NonNull
  public final TextView tvvoltar;

  @NonNull
  public final TextView txtheader;

  /**
   * Private so that instances come only from bind, after each view has been checked for null. It
   * stores references and does no lookups of its own.
   */
  private VenUltVendasBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnEnviarCTG,
      @NonNull ImageButton btnReimprime, @NonNull ImageButton btnReimprimeNFCe,
      @NonNull ImageButton btnReimprimeSAT, @NonNull ImageButton btnVoltar,
      @NonNull ImageView imageView1, @NonNull LinearLayout linearlayoutnfce,
      @NonNull LinearLayout linearlayoutsat, @NonNull TextView listEmpty,
      @NonNull ListView listViewUltImpressoes, @NonNull ListView listViewUltVendas,
      @NonNull TextView textViewTitulo, @NonNull TextView tvReimprime, @NonNull TextView tvcontagemctg,
      @NonNull TextView tvreimprimeSat, @NonNull TextView tvreimprimenfce,
      @NonNull TextView tvvoltar, @NonNull TextView txtheader) {
    this.rootView = rootView;
    this.btnEnviarCTG = btnEnviarCTG;
    this.btnReimprime = btnReimprime;
    this.btnReimprimeNFCe = btnReimprimeNFCe;
    this.btnReimprimeSAT = btnReimprimeSAT;
    this.btnVoltar = btnVoltar;
    this.imageView1 = imageView1;
    this.linearlayoutnfce = linearlayoutnfce;
    this.linearlayoutsat = linearlayoutsat;
    this.listEmpty = listEmpty;
    this.listViewUltImpressoes = listViewUltImpressoes;
    this.listViewUltVendas = listViewUltVendas;
    this.textViewTitulo = textViewTitulo;
    this.tvReimprime = tvReimprime;
    this.tvcontagemctg = tvcontagemctg;
    this.tvreimprimeSat = tvreimprimeSat;
    this.tvreimprimenfce = tvreimprimenfce;
    this.tvvoltar = tvvoltar;
    this.txtheader = txtheader;
  }

  /**
   * Returns the same view bind received, typed as LinearLayout rather than View so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element are not resolved
   * against any container, and the result stays detached.
   */
  @NonNull
  public static VenUltVendasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static VenUltVendasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params for the root, and the inflater then
    // returns the root itself rather than the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.ven_ult_vendas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that is already inflated. Each lookup searches beneath rootView, while
   * rootView itself is only cast at the end, so a root of another type throws ClassCastException
   * even after every lookup succeeds.
   */
  @NonNull
  public static VenUltVendasBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, leaving the
    // failing id in id for the code after the block. When several views are missing, only the
    // first one in this order is reported.
    missingId: {
      id = R.id.btnEnviarCTG;
      ImageButton btnEnviarCTG = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviarCTG == null) {
        break missingId;
      }

      id = R.id.btnReimprime;
      ImageButton btnReimprime = ViewBindings.findChildViewById(rootView, id);
      if (btnReimprime == null) {
        break missingId;
      }

      id = R.id.btnReimprimeNFCe;
      ImageButton btnReimprimeNFCe = ViewBindings.findChildViewById(rootView, id);
      if (btnReimprimeNFCe == null) {
        break missingId;
      }

      id = R.id.btnReimprimeSAT;
      ImageButton btnReimprimeSAT = ViewBindings.findChildViewById(rootView, id);
      if (btnReimprimeSAT == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.linearlayoutnfce;
      LinearLayout linearlayoutnfce = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutnfce == null) {
        break missingId;
      }

      id = R.id.linearlayoutsat;
      LinearLayout linearlayoutsat = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutsat == null) {
        break missingId;
      }

      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.listViewUltImpressoes;
      ListView listViewUltImpressoes = ViewBindings.findChildViewById(rootView, id);
      if (listViewUltImpressoes == null) {
        break missingId;
      }

      id = R.id.listViewUltVendas;
      ListView listViewUltVendas = ViewBindings.findChildViewById(rootView, id);
      if (listViewUltVendas == null) {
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

      id = R.id.tvcontagemctg;
      TextView tvcontagemctg = ViewBindings.findChildViewById(rootView, id);
      if (tvcontagemctg == null) {
        break missingId;
      }

      id = R.id.tvreimprimeSat;
      TextView tvreimprimeSat = ViewBindings.findChildViewById(rootView, id);
      if (tvreimprimeSat == null) {
        break missingId;
      }

      id = R.id.tvreimprimenfce;
      TextView tvreimprimenfce = ViewBindings.findChildViewById(rootView, id);
      if (tvreimprimenfce == null) {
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

      // Reached only when all eighteen lookups returned a view.
      return new VenUltVendasBinding((LinearLayout) rootView, btnEnviarCTG, btnReimprime,
          btnReimprimeNFCe, btnReimprimeSAT, btnVoltar, imageView1, linearlayoutnfce, linearlayoutsat,
          listEmpty, listViewUltImpressoes, listViewUltVendas, textViewTitulo, tvReimprime,
          tvcontagemctg, tvreimprimeSat, tvreimprimenfce, tvvoltar, txtheader);
    }
    // getResourceName returns the package:type/entry form. For example, if only tvvoltar is
    // absent, id holds R.id.tvvoltar here and the message ends with ":id/tvvoltar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
