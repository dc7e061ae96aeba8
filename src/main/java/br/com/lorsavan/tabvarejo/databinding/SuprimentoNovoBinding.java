/*
 * Gives typed access to ten views of the suprimento_novo layout, whose root is a RelativeLayout: a
 * LinearLayout, three ImageButtons, a ListView, an EditText and four TextViews. Callers create it
 * through inflate, which inflates the layout and then calls bind, or call bind on a tree they
 * already hold. bind searches for each view by ID in a fixed order and builds the binding only
 * when all ten exist, so every public field is non-null. The first absent view ends the search and
 * is named in a NullPointerException.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class SuprimentoNovoBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named LayoutTotal to match its view ID; bind looks it up first.
   */
  @NonNull
  public final LinearLayout LayoutTotal;

  @NonNull
  public final ImageButton btnExcluir;

  @NonNull
  public final ImageButton btnGravar;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final ListView listViewSuprimento;

  @NonNull
  public final TextView textviewTotal;

  @NonNull
  public final TextView tvExcluir;

  @NonNull
  public final TextView txtheader;

  @NonNull
  public final EditText txtsupriValor;

  @NonNull
  public final TextView vendaProdCodigo;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private SuprimentoNovoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LayoutTotal, @NonNull ImageButton btnExcluir,
      @NonNull ImageButton btnGravar, @NonNull ImageButton btnVoltar,
      @NonNull ListView listViewSuprimento, @NonNull TextView textviewTotal,
      @NonNull TextView tvExcluir, @NonNull TextView txtheader, @NonNull EditText txtsupriValor,
      @NonNull TextView vendaProdCodigo) {
    this.rootView = rootView;
    this.LayoutTotal = LayoutTotal;
    this.btnExcluir = btnExcluir;
    this.btnGravar = btnGravar;
    this.btnVoltar = btnVoltar;
    this.listViewSuprimento = listViewSuprimento;
    this.textviewTotal = textviewTotal;
    this.tvExcluir = tvExcluir;
    this.txtheader = txtheader;
    this.txtsupriValor = txtsupriValor;
    this.vendaProdCodigo = vendaProdCodigo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuprimentoNovoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuprimentoNovoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching is done by addView below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.suprimento_novo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuprimentoNovoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report its ID below.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id on the first missing
    // view. If btnGravar is absent, the message names btnGravar and the seven lookups after it are
    // skipped.
    missingId: {
      id = R.id.LayoutTotal;
      LinearLayout LayoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTotal == null) {
        break missingId;
      }

      id = R.id.btnExcluir;
      ImageButton btnExcluir = ViewBindings.findChildViewById(rootView, id);
      if (btnExcluir == null) {
        break missingId;
      }

      id = R.id.btnGravar;
      ImageButton btnGravar = ViewBindings.findChildViewById(rootView, id);
      if (btnGravar == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.listViewSuprimento;
      ListView listViewSuprimento = ViewBindings.findChildViewById(rootView, id);
      if (listViewSuprimento == null) {
        break missingId;
      }

      id = R.id.textviewTotal;
      TextView textviewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textviewTotal == null) {
        break missingId;
      }

      id = R.id.tvExcluir;
      TextView tvExcluir = ViewBindings.findChildViewById(rootView, id);
      if (tvExcluir == null) {
        break missingId;
      }

      id = R.id.txtheader;
      TextView txtheader = ViewBindings.findChildViewById(rootView, id);
      if (txtheader == null) {
        break missingId;
      }

      // The view ID is txtsupri_valor while the field is txtsupriValor; the ID here is what the
      // layout must contain.
      id = R.id.txtsupri_valor;
      EditText txtsupriValor = ViewBindings.findChildViewById(rootView, id);
      if (txtsupriValor == null) {
        break missingId;
      }

      id = R.id.venda_prod_codigo;
      TextView vendaProdCodigo = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdCodigo == null) {
        break missingId;
      }

      // Runs only when all ten lookups succeed; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new SuprimentoNovoBinding((RelativeLayout) rootView, LayoutTotal, btnExcluir,
          btnGravar, btnVoltar, listViewSuprimento, textviewTotal, tvExcluir, txtheader,
          txtsupriValor, vendaProdCodigo);
    }
    // The integer ID is turned into its resource name so the error says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
