/*
 * Binds the ven_term_consulta layout, a LinearLayout root holding a nested LinearLayout, twelve
 * Buttons, an EditText, four TableRows and a TextView. Each of these nineteen children is exposed
 * as a public final field. inflate builds the tree and passes its root to bind. bind looks up
 * every child in the order of the constructor parameters and returns a binding only if all
 * nineteen are present. Otherwise it throws a NullPointerException naming the first ID, in that
 * order, that could not be found.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenTermConsultaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the exact spelling of its layout ID, which is why it starts with a capital
   * letter, unlike the other fields.
   */
  @NonNull
  public final LinearLayout LayoutBuscaSwitch;

  @NonNull
  public final Button btnCinco;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnDois;

  @NonNull
  public final Button btnNove;

  @NonNull
  public final Button btnOito;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnQuatro;

  @NonNull
  public final Button btnSeis;

  @NonNull
  public final Button btnSete;

  @NonNull
  public final Button btnTres;

  @NonNull
  public final Button btnUm;

  @NonNull
  public final Button btnZero;

  @NonNull
  public final EditText editTextBuscaProduto;

  /**
   * The four TableRow fields are bound like the other views, so they must exist in the layout even
   * if callers use only the buttons inside them.
   */
  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TextView textViewRankProdDesc;

  /**
   * Argument order follows the lookup order in bind. Adding a view means adding a field, a
   * parameter, an assignment and a lookup step, keeping the same order in all four.
   */
  private VenTermConsultaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutBuscaSwitch, @NonNull Button btnCinco, @NonNull Button btnClear,
      @NonNull Button btnDois, @NonNull Button btnNove, @NonNull Button btnOito,
      @NonNull Button btnOk, @NonNull Button btnQuatro, @NonNull Button btnSeis,
      @NonNull Button btnSete, @NonNull Button btnTres, @NonNull Button btnUm,
      @NonNull Button btnZero, @NonNull EditText editTextBuscaProduto,
      @NonNull TableRow tableRow1, @NonNull TableRow tableRow2, @NonNull TableRow tableRow3,
      @NonNull TableRow tableRow4, @NonNull TextView textViewRankProdDesc) {
    this.rootView = rootView;
    this.LayoutBuscaSwitch = LayoutBuscaSwitch;
    this.btnCinco = btnCinco;
    this.btnClear = btnClear;
    this.btnDois = btnDois;
    this.btnNove = btnNove;
    this.btnOito = btnOito;
    this.btnOk = btnOk;
    this.btnQuatro = btnQuatro;
    this.btnSeis = btnSeis;
    this.btnSete = btnSete;
    this.btnTres = btnTres;
    this.btnUm = btnUm;
    this.btnZero = btnZero;
    this.editTextBuscaProduto = editTextBuscaProduto;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.textViewRankProdDesc = textViewRankProdDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenTermConsultaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given container layout parameters nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenTermConsultaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because otherwise it returns the parent and bind
    // would search and cast the wrong view. When attachToParent is true, the root is added just
    // below, which needs a non-null parent to avoid a NullPointerException.
    View root = inflater.inflate(R.layout.ven_term_consulta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenTermConsultaBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nineteen steps stores its ID in id and then breaks out of this labeled block if
    // the lookup returns null. For example, if only btnOk were absent, the six lookups before it
    // would succeed and the loop would break with id equal to R.id.btnOk, so that is the name
    // reported.
    missingId: {
      // The lookup searches only under rootView. Views with the same ID elsewhere in the window
      // are not picked up.
      id = R.id.LayoutBuscaSwitch;
      LinearLayout LayoutBuscaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (LayoutBuscaSwitch == null) {
        break missingId;
      }

      id = R.id.btnCinco;
      Button btnCinco = ViewBindings.findChildViewById(rootView, id);
      if (btnCinco == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnDois;
      Button btnDois = ViewBindings.findChildViewById(rootView, id);
      if (btnDois == null) {
        break missingId;
      }

      id = R.id.btnNove;
      Button btnNove = ViewBindings.findChildViewById(rootView, id);
      if (btnNove == null) {
        break missingId;
      }

      id = R.id.btnOito;
      Button btnOito = ViewBindings.findChildViewById(rootView, id);
      if (btnOito == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnQuatro;
      Button btnQuatro = ViewBindings.findChildViewById(rootView, id);
      if (btnQuatro == null) {
        break missingId;
      }

      id = R.id.btnSeis;
      Button btnSeis = ViewBindings.findChildViewById(rootView, id);
      if (btnSeis == null) {
        break missingId;
      }

      id = R.id.btnSete;
      Button btnSete = ViewBindings.findChildViewById(rootView, id);
      if (btnSete == null) {
        break missingId;
      }

      id = R.id.btnTres;
      Button btnTres = ViewBindings.findChildViewById(rootView, id);
      if (btnTres == null) {
        break missingId;
      }

      id = R.id.btnUm;
      Button btnUm = ViewBindings.findChildViewById(rootView, id);
      if (btnUm == null) {
        break missingId;
      }

      id = R.id.btnZero;
      Button btnZero = ViewBindings.findChildViewById(rootView, id);
      if (btnZero == null) {
        break missingId;
      }

      id = R.id.editTextBuscaProduto;
      EditText editTextBuscaProduto = ViewBindings.findChildViewById(rootView, id);
      if (editTextBuscaProduto == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tableRow3;
      TableRow tableRow3 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow3 == null) {
        break missingId;
      }

      id = R.id.tableRow4;
      TableRow tableRow4 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow4 == null) {
        break missingId;
      }

      id = R.id.textViewRankProdDesc;
      TextView textViewRankProdDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewRankProdDesc == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast throws a ClassCastException if
      // the root is not a LinearLayout.
      return new VenTermConsultaBinding((LinearLayout) rootView, LayoutBuscaSwitch, btnCinco,
          btnClear, btnDois, btnNove, btnOito, btnOk, btnQuatro, btnSeis, btnSete, btnTres, btnUm,
          btnZero, editTextBuscaProduto, tableRow1, tableRow2, tableRow3, tableRow4,
          textViewRankProdDesc);
    }
    // id holds the failed ID here, and getResourceName turns it into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
