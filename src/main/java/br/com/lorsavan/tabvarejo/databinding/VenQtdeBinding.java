/*
 * Holds typed references to the views of the ven_qtde layout, whose root is a ScrollView. Callers
 * either inflate the layout through one of the two inflate overloads or pass an already inflated
 * root to bind. Both paths end in bind, which looks up every required child by id and only then
 * calls the private constructor. A binding therefore exists only when all twenty-two child views
 * were found, so every public field is non-null for its lifetime. The root itself is exposed
 * twice, through getRoot and through scrollView1.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenQtdeBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and returned by getRoot, which narrows the
   * ViewBinding return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnConfirmar;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final Button buttonCinco;

  @NonNull
  public final Button buttonClear;

  @NonNull
  public final Button buttonDois;

  @NonNull
  public final Button buttonMaisUm;

  @NonNull
  public final Button buttonMenosUm;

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
  public final Button buttonVirgula;

  @NonNull
  public final Button buttonZero;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so it
   * is the layout's outer ScrollView, not a child of it.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TextView textViewAlteraQtde;

  /**
   * Bound from the id textviewprod_qtde; the underscore form of the id becomes this camel-case
   * field name, so the layout refers to this view as textviewprod_qtde.
   */
  @NonNull
  public final TextView textviewprodQtde;

  /**
   * Private so that instances come only from bind, which passes a view for every parameter after
   * checking each lookup; the constructor itself does no checks.
   */
  private VenQtdeBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnConfirmar,
      @NonNull ImageButton btnVoltar, @NonNull Button buttonCinco, @NonNull Button buttonClear,
      @NonNull Button buttonDois, @NonNull Button buttonMaisUm, @NonNull Button buttonMenosUm,
      @NonNull Button buttonNove, @NonNull Button buttonOito, @NonNull Button buttonQuatro,
      @NonNull Button buttonSeis, @NonNull Button buttonSete, @NonNull Button buttonTres,
      @NonNull Button buttonUm, @NonNull Button buttonVirgula, @NonNull Button buttonZero,
      @NonNull ScrollView scrollView1, @NonNull TableRow tableRow1, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow3, @NonNull TableRow tableRow4,
      @NonNull TextView textViewAlteraQtde, @NonNull TextView textviewprodQtde) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.btnVoltar = btnVoltar;
    this.buttonCinco = buttonCinco;
    this.buttonClear = buttonClear;
    this.buttonDois = buttonDois;
    this.buttonMaisUm = buttonMaisUm;
    this.buttonMenosUm = buttonMenosUm;
    this.buttonNove = buttonNove;
    this.buttonOito = buttonOito;
    this.buttonQuatro = buttonQuatro;
    this.buttonSeis = buttonSeis;
    this.buttonSete = buttonSete;
    this.buttonTres = buttonTres;
    this.buttonUm = buttonUm;
    this.buttonVirgula = buttonVirgula;
    this.buttonZero = buttonZero;
    this.scrollView1 = scrollView1;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.textViewAlteraQtde = textViewAlteraQtde;
    this.textviewprodQtde = textviewprodQtde;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VenQtdeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; it is up to the caller to place getRoot() in a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenQtdeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attachToParent is true, because the inflater would
    // then return the parent instead of the layout root. The parent is used only to build the
    // root's layout params, and the explicit addView below does the attaching, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.ven_qtde, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenQtdeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // Lookups run in field order, and id always holds the id of the most recent lookup. For
    // example, if buttonDois is absent the block exits there and the message names buttonDois,
    // even if later views are also absent.
    missingId: {
      id = R.id.btnConfirmar;
      ImageButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.buttonCinco;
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

      id = R.id.buttonMaisUm;
      Button buttonMaisUm = ViewBindings.findChildViewById(rootView, id);
      if (buttonMaisUm == null) {
        break missingId;
      }

      id = R.id.buttonMenosUm;
      Button buttonMenosUm = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenosUm == null) {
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

      id = R.id.buttonVirgula;
      Button buttonVirgula = ViewBindings.findChildViewById(rootView, id);
      if (buttonVirgula == null) {
        break missingId;
      }

      id = R.id.buttonZero;
      Button buttonZero = ViewBindings.findChildViewById(rootView, id);
      if (buttonZero == null) {
        break missingId;
      }

      // No lookup here: the root itself is taken as scrollView1, so a root that is not a
      // ScrollView fails with ClassCastException instead of the missing-view error.
      ScrollView scrollView1 = (ScrollView) rootView;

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

      id = R.id.textViewAlteraQtde;
      TextView textViewAlteraQtde = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlteraQtde == null) {
        break missingId;
      }

      id = R.id.textviewprod_qtde;
      TextView textviewprodQtde = ViewBindings.findChildViewById(rootView, id);
      if (textviewprodQtde == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeeded; the root is cast again for the
      // rootView parameter and is the same object as scrollView1.
      return new VenQtdeBinding((ScrollView) rootView, btnConfirmar, btnVoltar, buttonCinco,
          buttonClear, buttonDois, buttonMaisUm, buttonMenosUm, buttonNove, buttonOito, buttonQuatro,
          buttonSeis, buttonSete, buttonTres, buttonUm, buttonVirgula, buttonZero, scrollView1,
          tableRow1, tableRow2, tableRow3, tableRow4, textViewAlteraQtde, textviewprodQtde);
    }
    // getResourceName yields the full package:type/entry form, so a missing btnVoltar is reported
    // as package:id/btnVoltar rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is thrown rather than returning null, so callers of bind and inflate
    // get either a complete binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
