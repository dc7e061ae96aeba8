/*
 * Wraps the views of the ven_desc_item layout, a ScrollView root holding table rows, buttons,
 * image buttons and two text views, as typed final fields so callers need no repeated lookups.
 * Callers either use inflate, which inflates the layout, optionally adds it to a parent and hands
 * the root to bind, or call bind on a view already inflated from that layout. bind checks every
 * required child in a fixed order and throws on the first missing one, so any binding it returns
 * has every field set.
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

/**
 * Only bind calls the private constructor, so each instance comes from a root whose lookups all
 * succeeded, and its final fields keep pointing at the same views for the binding's life.
 */
public final class VenDescItemBinding implements ViewBinding {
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
   * Not a child view: bind fills it with the root itself, so scrollView1 and getRoot() return the
   * same object in every instance.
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
  public final TextView textViewDesconto;

  @NonNull
  public final TextView textviewprodDesc;

  private VenDescItemBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnConfirmar,
      @NonNull ImageButton btnVoltar, @NonNull Button buttonCinco, @NonNull Button buttonClear,
      @NonNull Button buttonDois, @NonNull Button buttonNove, @NonNull Button buttonOito,
      @NonNull Button buttonQuatro, @NonNull Button buttonSeis, @NonNull Button buttonSete,
      @NonNull Button buttonTres, @NonNull Button buttonUm, @NonNull Button buttonVirgula,
      @NonNull Button buttonZero, @NonNull ScrollView scrollView1, @NonNull TableRow tableRow1,
      @NonNull TableRow tableRow2, @NonNull TableRow tableRow3, @NonNull TableRow tableRow4,
      @NonNull TextView textViewDesconto, @NonNull TextView textviewprodDesc) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.btnVoltar = btnVoltar;
    this.buttonCinco = buttonCinco;
    this.buttonClear = buttonClear;
    this.buttonDois = buttonDois;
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
    this.textViewDesconto = textViewDesconto;
    this.textviewprodDesc = textviewprodDesc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VenDescItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the root comes back detached and its layout
    // parameters are not built for any parent; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenDescItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // the parent, which is the view bind needs; the parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.ven_desc_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one makes this call throw
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenDescItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
      // Each block stores its id before the lookup, so after any break id names exactly the view
      // that was missing.
      id = R.id.btnConfirmar;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has this id; a view with the id but of another class makes the assignment throw
      // ClassCastException instead of breaking.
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

      // No lookup here, so this step never breaks, but a root that is not a ScrollView throws
      // ClassCastException at this point, after the fourteen button lookups and before the table
      // rows are checked.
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

      id = R.id.textViewDesconto;
      TextView textViewDesconto = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesconto == null) {
        break missingId;
      }

      // The resource is named textviewprod_desc while the field is textviewprodDesc, so renaming
      // the id in the layout breaks this reference, not the field name.
      id = R.id.textviewprod_desc;
      TextView textviewprodDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewprodDesc == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is cast again for rootView, the
      // same object already held in scrollView1.
      return new VenDescItemBinding((ScrollView) rootView, btnConfirmar, btnVoltar, buttonCinco,
          buttonClear, buttonDois, buttonNove, buttonOito, buttonQuatro, buttonSeis, buttonSete,
          buttonTres, buttonUm, buttonVirgula, buttonZero, scrollView1, tableRow1, tableRow2,
          tableRow3, tableRow4, textViewDesconto, textviewprodDesc);
    }
    // Reached only by a break. For example, if btnConfirmar is found and btnVoltar is not, id is
    // R.id.btnVoltar and the message ends with a name of the form package:id/btnVoltar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
