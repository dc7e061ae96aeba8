/*
 * Gives typed references to the twelve buttons, one ImageView, four TableRow and two TextView
 * children of the ven_keyboard_info layout, plus its LinearLayout root. Calls run from the
 * one-argument inflate to the three-argument inflate, then to bind, then to the private
 * constructor. bind can also be called alone on a root that was inflated elsewhere. Every lookup
 * must succeed before an instance exists, so a binding never holds a null in any of its nineteen
 * view fields. The root must be a LinearLayout, because bind casts it.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Each field is written once in the constructor and never reassigned, so a binding stays tied to
 * the single view tree it was built from.
 */
public final class VenKeyboardInfoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the View of the ViewBinding contract
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCinco;

  @NonNull
  public final Button buttonClear;

  @NonNull
  public final Button buttonDois;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final Button buttonNove;

  @NonNull
  public final Button buttonOito;

  @NonNull
  public final Button buttonQuatro;

  @NonNull
  public final Button buttonSeis;

  @NonNull
  public final Button buttonSete;

  @NonNull
  public final Button buttonTres;

  @NonNull
  public final Button buttonUm;

  @NonNull
  public final Button buttonZero;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TextView textInformeComanda;

  @NonNull
  public final TextView textviewvalor;

  /**
   * Private, so instances come only out of bind once every view has been found; the arguments
   * arrive in the order bind looks them up.
   */
  private VenKeyboardInfoBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCinco,
      @NonNull Button buttonClear, @NonNull Button buttonDois, @NonNull Button buttonDone,
      @NonNull Button buttonNove, @NonNull Button buttonOito, @NonNull Button buttonQuatro,
      @NonNull Button buttonSeis, @NonNull Button buttonSete, @NonNull Button buttonTres,
      @NonNull Button buttonUm, @NonNull Button buttonZero, @NonNull ImageView imageView1,
      @NonNull TableRow tableRow1, @NonNull TableRow tableRow2, @NonNull TableRow tableRow3,
      @NonNull TableRow tableRow4, @NonNull TextView textInformeComanda,
      @NonNull TextView textviewvalor) {
    this.rootView = rootView;
    this.buttonCinco = buttonCinco;
    this.buttonClear = buttonClear;
    this.buttonDois = buttonDois;
    this.buttonDone = buttonDone;
    this.buttonNove = buttonNove;
    this.buttonOito = buttonOito;
    this.buttonQuatro = buttonQuatro;
    this.buttonSeis = buttonSeis;
    this.buttonSete = buttonSete;
    this.buttonTres = buttonTres;
    this.buttonUm = buttonUm;
    this.buttonZero = buttonZero;
    this.imageView1 = imageView1;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.textInformeComanda = textInformeComanda;
    this.textviewvalor = textviewvalor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call; this is the view a caller places on screen
    // itself when inflate did not attach it.
    return rootView;
  }

  @NonNull
  public static VenKeyboardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived LayoutParams and is attached nowhere;
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the addView call
   * below runs on parent.
   */
  @NonNull
  public static VenKeyboardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to that parent without
    // attaching; the addView below is the only attach.
    View root = inflater.inflate(R.layout.ven_keyboard_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the root is already in parent before bind runs, so an exception
    // from bind leaves it added.
    return bind(root);
  }

  @NonNull
  public static VenKeyboardInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the failed
    // lookup, and the message can name that view.
    int id;
    // Each step stores its id and then breaks on null, in field order, so only the first missing
    // view is reported; if buttonDois and buttonZero are both absent, the message names
    // buttonDois.
    missingId: {
      id = R.id.buttonCinco;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view of an
      // incompatible class under this id fails with ClassCastException at this assignment rather
      // than yielding null.
      Button buttonCinco = ViewBindings.findChildViewById(rootView, id);
      if (buttonCinco == null) {
        break missingId;
      }

      id = R.id.buttonClear;
      Button buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.buttonDois;
      Button buttonDois = ViewBindings.findChildViewById(rootView, id);
      if (buttonDois == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttonNove;
      Button buttonNove = ViewBindings.findChildViewById(rootView, id);
      if (buttonNove == null) {
        break missingId;
      }

      id = R.id.buttonOito;
      Button buttonOito = ViewBindings.findChildViewById(rootView, id);
      if (buttonOito == null) {
        break missingId;
      }

      id = R.id.buttonQuatro;
      Button buttonQuatro = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuatro == null) {
        break missingId;
      }

      id = R.id.buttonSeis;
      Button buttonSeis = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeis == null) {
        break missingId;
      }

      id = R.id.buttonSete;
      Button buttonSete = ViewBindings.findChildViewById(rootView, id);
      if (buttonSete == null) {
        break missingId;
      }

      id = R.id.buttonTres;
      Button buttonTres = ViewBindings.findChildViewById(rootView, id);
      if (buttonTres == null) {
        break missingId;
      }

      id = R.id.buttonUm;
      Button buttonUm = ViewBindings.findChildViewById(rootView, id);
      if (buttonUm == null) {
        break missingId;
      }

      id = R.id.buttonZero;
      Button buttonZero = ViewBindings.findChildViewById(rootView, id);
      if (buttonZero == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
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

      id = R.id.textInformeComanda;
      TextView textInformeComanda = ViewBindings.findChildViewById(rootView, id);
      if (textInformeComanda == null) {
        break missingId;
      }

      id = R.id.textviewvalor;
      TextView textviewvalor = ViewBindings.findChildViewById(rootView, id);
      if (textviewvalor == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new VenKeyboardInfoBinding((LinearLayout) rootView, buttonCinco, buttonClear,
          buttonDois, buttonDone, buttonNove, buttonOito, buttonQuatro, buttonSeis, buttonSete,
          buttonTres, buttonUm, buttonZero, imageView1, tableRow1, tableRow2, tableRow3, tableRow4,
          textInformeComanda, textviewvalor);
    }
    // Only reached through a break. The name has the form package:type/entry, e.g.
    // "br.com.lorsavan.tabvarejo:id/buttonDone".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates out of bind and inflate to the caller without
    // being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
