/*
 * Binds 23 child views of the login_novo layout to typed public fields, all of them required. Both
 * inflate overloads inflate R.layout.login_novo and pass its root to bind. bind resolves each id
 * in a fixed order and throws, naming the first missing view, so a returned instance never holds a
 * null field. Compared with LoginBinding, btnVoltar is mandatory here, btnLimpa and btnOk are
 * plain Buttons, and the set of rows and text views differs.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class LoginNovoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the inflated root to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCadNCM;

  @NonNull
  public final Button btnCinco;

  @NonNull
  public final Button btnDesconto;

  @NonNull
  public final Button btnDois;

  /**
   * Declared as Button, whereas LoginBinding expects an ImageButton under the same id, so each
   * binding only fits a layout with the matching widget type.
   */
  @NonNull
  public final Button btnLimpa;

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

  /**
   * Non-null here because bind treats btnVoltar as required for this layout, unlike LoginBinding
   * where it may be null.
   */
  @NonNull
  public final Button btnVoltar;

  @NonNull
  public final Button btnZero;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonID2;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TableRow tableRow5;

  @NonNull
  public final TextView textViewLogin;

  /**
   * Reachable only from bind, after all 23 lookups have succeeded, so no argument is null.
   */
  private LoginNovoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCadNCM,
      @NonNull Button btnCinco, @NonNull Button btnDesconto, @NonNull Button btnDois,
      @NonNull Button btnLimpa, @NonNull Button btnNove, @NonNull Button btnOito,
      @NonNull Button btnOk, @NonNull Button btnQuatro, @NonNull Button btnSeis,
      @NonNull Button btnSete, @NonNull Button btnTres, @NonNull Button btnUm,
      @NonNull Button btnVoltar, @NonNull Button btnZero, @NonNull Button buttonBack,
      @NonNull Button buttonID2, @NonNull TableRow tableRow1, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow3, @NonNull TableRow tableRow4, @NonNull TableRow tableRow5,
      @NonNull TextView textViewLogin) {
    this.rootView = rootView;
    this.btnCadNCM = btnCadNCM;
    this.btnCinco = btnCinco;
    this.btnDesconto = btnDesconto;
    this.btnDois = btnDois;
    this.btnLimpa = btnLimpa;
    this.btnNove = btnNove;
    this.btnOito = btnOito;
    this.btnOk = btnOk;
    this.btnQuatro = btnQuatro;
    this.btnSeis = btnSeis;
    this.btnSete = btnSete;
    this.btnTres = btnTres;
    this.btnUm = btnUm;
    this.btnVoltar = btnVoltar;
    this.btnZero = btnZero;
    this.buttonBack = buttonBack;
    this.buttonID2 = buttonID2;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.tableRow5 = tableRow5;
    this.textViewLogin = textViewLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNovoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNovoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself, not the parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.login_novo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose subtree has these ids; a view found under an id but of another type
   * fails the cast on assignment.
   */
  @NonNull
  public static LoginNovoBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing required view, leaving its id in "id".
    int id;
    missingId: {
      // Order matters for the error: if btnUm and tableRow5 were both missing, the message would
      // name btnUm, since it is looked up first.
      id = R.id.btn_cad_NCM;
      Button btnCadNCM = ViewBindings.findChildViewById(rootView, id);
      if (btnCadNCM == null) {
        break missingId;
      }

      id = R.id.btnCinco;
      Button btnCinco = ViewBindings.findChildViewById(rootView, id);
      if (btnCinco == null) {
        break missingId;
      }

      id = R.id.btn_desconto;
      Button btnDesconto = ViewBindings.findChildViewById(rootView, id);
      if (btnDesconto == null) {
        break missingId;
      }

      id = R.id.btnDois;
      Button btnDois = ViewBindings.findChildViewById(rootView, id);
      if (btnDois == null) {
        break missingId;
      }

      id = R.id.btnLimpa;
      Button btnLimpa = ViewBindings.findChildViewById(rootView, id);
      if (btnLimpa == null) {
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

      id = R.id.btnVoltar;
      Button btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.btnZero;
      Button btnZero = ViewBindings.findChildViewById(rootView, id);
      if (btnZero == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonID2;
      Button buttonID2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonID2 == null) {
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

      id = R.id.tableRow5;
      TableRow tableRow5 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow5 == null) {
        break missingId;
      }

      id = R.id.textViewLogin;
      TextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogin == null) {
        break missingId;
      }

      // All 23 views were found; the cast requires a LinearLayout root.
      return new LoginNovoBinding((LinearLayout) rootView, btnCadNCM, btnCinco, btnDesconto,
          btnDois, btnLimpa, btnNove, btnOito, btnOk, btnQuatro, btnSeis, btnSete, btnTres, btnUm,
          btnVoltar, btnZero, buttonBack, buttonID2, tableRow1, tableRow2, tableRow3, tableRow4,
          tableRow5, textViewLogin);
    }
    // id holds the failing resource id, which getResourceName resolves to its full name. The
    // exception then stops construction instead of returning a partly bound instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
