/*
 * Binds 28 child views of the login layout to typed public fields, 26 of them required. Both
 * inflate overloads inflate R.layout.login and pass the root to bind, the only path to the private
 * constructor. bind resolves every id in a fixed order and lets only btnVoltar and textView1 be
 * absent. It throws on any other missing view, so a built instance holds every required reference.
 * The layout's root must be a LinearLayout.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class LoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed LinearLayout because bind casts the inflated root to
   * it.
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
   * Typed ImageButton, so the btnLimpa view in this layout must be an ImageButton;
   * LoginNovoBinding expects a plain Button under the same id.
   */
  @NonNull
  public final ImageButton btnLimpa;

  @NonNull
  public final Button btnNove;

  @NonNull
  public final Button btnOito;

  @NonNull
  public final ImageButton btnOk;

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
   * Null whenever the layout in use has no btnVoltar view, so callers must check it before setting
   * listeners or visibility.
   */
  @Nullable
  public final ImageButton btnVoltar;

  @NonNull
  public final Button btnZero;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonID2;

  @NonNull
  public final ImageView imageViewLogoSmall;

  @NonNull
  public final ProgressBar progressBarTimeout;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TableRow tableRowSenha;

  /**
   * Likewise null whenever textView1 is absent; bind guarantees every other field is non-null.
   */
  @Nullable
  public final TextView textView1;

  @NonNull
  public final TextView textViewLogin;

  @NonNull
  public final TextView textViewTrial;

  @NonNull
  public final TextView textViewVersion;

  /**
   * Private, so instances come only from bind, which has already checked every required view; it
   * stores the references without further checks.
   */
  private LoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnCadNCM,
      @NonNull Button btnCinco, @NonNull Button btnDesconto, @NonNull Button btnDois,
      @NonNull ImageButton btnLimpa, @NonNull Button btnNove, @NonNull Button btnOito,
      @NonNull ImageButton btnOk, @NonNull Button btnQuatro, @NonNull Button btnSeis,
      @NonNull Button btnSete, @NonNull Button btnTres, @NonNull Button btnUm,
      @Nullable ImageButton btnVoltar, @NonNull Button btnZero, @NonNull Button buttonBack,
      @NonNull Button buttonID2, @NonNull ImageView imageViewLogoSmall,
      @NonNull ProgressBar progressBarTimeout, @NonNull TableRow tableRow1,
      @NonNull TableRow tableRow2, @NonNull TableRow tableRow3, @NonNull TableRow tableRow4,
      @NonNull TableRow tableRowSenha, @Nullable TextView textView1,
      @NonNull TextView textViewLogin, @NonNull TextView textViewTrial,
      @NonNull TextView textViewVersion) {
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
    this.imageViewLogoSmall = imageViewLogoSmall;
    this.progressBarTimeout = progressBarTimeout;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.tableRowSenha = tableRowSenha;
    this.textView1 = textView1;
    this.textViewLogin = textViewLogin;
    this.textViewTrial = textViewTrial;
    this.textViewVersion = textViewVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent;
    // any requested attach is done by addView instead, and then parent must be non-null.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one from inflate; a view of another
   * type under one of the ids fails the cast on assignment.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing required view, leaving its id in "id".
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported: if btnCinco and btnZero were both absent, the message would name btnCinco's
      // resource.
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
      ImageButton btnLimpa = ViewBindings.findChildViewById(rootView, id);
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
      ImageButton btnOk = ViewBindings.findChildViewById(rootView, id);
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

      // Optional view: may be absent from some layout variants.
      id = R.id.btnVoltar;
      // No null check follows and the next lookup overwrites id at once, so a missing btnVoltar
      // never ends up in the error message.
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.imageViewLogoSmall;
      ImageView imageViewLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogoSmall == null) {
        break missingId;
      }

      id = R.id.progressBarTimeout;
      ProgressBar progressBarTimeout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTimeout == null) {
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

      id = R.id.tableRowSenha;
      TableRow tableRowSenha = ViewBindings.findChildViewById(rootView, id);
      if (tableRowSenha == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants.
      id = R.id.textView1;
      // As with btnVoltar, the textViewLogin lookup reassigns id immediately, so absence here is
      // silent and leaves the field null.
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textViewLogin;
      TextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogin == null) {
        break missingId;
      }

      id = R.id.textViewTrial;
      TextView textViewTrial = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrial == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      // Reached only when all 26 required lookups succeeded; the cast requires the layout root to
      // be a LinearLayout.
      return new LoginBinding((LinearLayout) rootView, btnCadNCM, btnCinco, btnDesconto, btnDois,
          btnLimpa, btnNove, btnOito, btnOk, btnQuatro, btnSeis, btnSete, btnTres, btnUm,
          btnVoltar, btnZero, buttonBack, buttonID2, imageViewLogoSmall, progressBarTimeout,
          tableRow1, tableRow2, tableRow3, tableRow4, tableRowSenha, textView1, textViewLogin,
          textViewTrial, textViewVersion);
    }
    // id still holds the first required id that failed; getResourceName turns it into the full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that drops a required view fail at bind
    // time rather than at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
