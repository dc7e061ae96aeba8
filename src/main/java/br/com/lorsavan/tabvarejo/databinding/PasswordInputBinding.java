/*
 * Gives typed access to the views of the password_input layout, whose root is a LinearLayout. The
 * fields are eleven Buttons, one ImageButton, five TableRows and six TextViews. inflate turns the
 * layout into views and passes the root to bind, which looks up each child by id and builds the
 * object only if all 23 are found. A missing view stops bind with an exception naming the first
 * absent id, so code using the fields needs no null checks.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Holds view references only, so any text or click behaviour on these views is set by the code
 * that holds the binding.
 */
public final class PasswordInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCinco;

  @NonNull
  public final Button btnDois;

  /**
   * The only ImageButton here. ImageButton does not extend Button, so a collection typed for
   * Button cannot hold it alongside the other keys.
   */
  @NonNull
  public final ImageButton btnLimpa;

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
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TableRow tableRowSenha;

  @NonNull
  public final TextView textViewPassword;

  @NonNull
  public final TextView textViewTrial;

  /**
   * tvDigito1 to tvDigito4 are four separate fields rather than an array, so code filling them in
   * turn must name each one.
   */
  @NonNull
  public final TextView tvDigito1;

  @NonNull
  public final TextView tvDigito2;

  @NonNull
  public final TextView tvDigito3;

  @NonNull
  public final TextView tvDigito4;

  /**
   * Private, so instances come only from bind, with every argument already checked for null.
   */
  private PasswordInputBinding(@NonNull LinearLayout rootView, @NonNull Button btnCinco,
      @NonNull Button btnDois, @NonNull ImageButton btnLimpa, @NonNull Button btnNove,
      @NonNull Button btnOito, @NonNull Button btnOk, @NonNull Button btnQuatro,
      @NonNull Button btnSeis, @NonNull Button btnSete, @NonNull Button btnTres,
      @NonNull Button btnUm, @NonNull Button btnZero, @NonNull TableRow tableRow1,
      @NonNull TableRow tableRow2, @NonNull TableRow tableRow3, @NonNull TableRow tableRow4,
      @NonNull TableRow tableRowSenha, @NonNull TextView textViewPassword,
      @NonNull TextView textViewTrial, @NonNull TextView tvDigito1, @NonNull TextView tvDigito2,
      @NonNull TextView tvDigito3, @NonNull TextView tvDigito4) {
    this.rootView = rootView;
    this.btnCinco = btnCinco;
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
    this.btnZero = btnZero;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.tableRowSenha = tableRowSenha;
    this.textViewPassword = textViewPassword;
    this.textViewTrial = textViewTrial;
    this.tvDigito1 = tvDigito1;
    this.tvDigito2 = tvDigito2;
    this.tvDigito3 = tvDigito3;
    this.tvDigito4 = tvDigito4;
  }

  /**
   * Returns the LinearLayout that bind was given, which is the view to place on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the root has no container layout parameters until the
   * caller adds it somewhere.
   */
  @NonNull
  public static PasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is used directly in addView.
   */
  @NonNull
  public static PasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout root itself, with
    // layout parameters built from parent when one is given. The manual addView below then
    // attaches it.
    View root = inflater.inflate(R.layout.password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree built elsewhere, as long as its root is a LinearLayout and it
   * contains all 23 ids.
   */
  @NonNull
  public static PasswordInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run from btnCinco to tvDigito4 in this order, and the first null ends the block
      // with id still set to that view's id.
      id = R.id.btnCinco;
      Button btnCinco = ViewBindings.findChildViewById(rootView, id);
      if (btnCinco == null) {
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

      id = R.id.textViewPassword;
      TextView textViewPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewPassword == null) {
        break missingId;
      }

      id = R.id.textViewTrial;
      TextView textViewTrial = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrial == null) {
        break missingId;
      }

      id = R.id.tvDigito1;
      TextView tvDigito1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDigito1 == null) {
        break missingId;
      }

      id = R.id.tvDigito2;
      TextView tvDigito2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDigito2 == null) {
        break missingId;
      }

      id = R.id.tvDigito3;
      TextView tvDigito3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDigito3 == null) {
        break missingId;
      }

      id = R.id.tvDigito4;
      TextView tvDigito4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDigito4 == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new PasswordInputBinding((LinearLayout) rootView, btnCinco, btnDois, btnLimpa, btnNove,
          btnOito, btnOk, btnQuatro, btnSeis, btnSete, btnTres, btnUm, btnZero, tableRow1,
          tableRow2, tableRow3, tableRow4, tableRowSenha, textViewPassword, textViewTrial,
          tvDigito1, tvDigito2, tvDigito3, tvDigito4);
    }
    // Example: with btnCinco, btnDois and btnLimpa found but btnNove absent, id is left as
    // R.id.btnNove, the eighteen lookups after it never run, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure, so a caller either gets every view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
