/*
 * Binds the views of the editdlg_qtde layout to typed fields, so callers can reach them without
 * doing their own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up twenty-one child views by id in a fixed order. Only when every one is found does it cast the
 * root to LinearLayout and build the object through the private constructor. The object holds no
 * other state: getRoot and the public final fields return the same view objects for its whole
 * life.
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
 * Instances can only come from bind, since the constructor is private. Each one wraps a single
 * view tree and keeps no reference to the inflater or parent used to make it.
 */
public final class EditdlgQtdeBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot as a LinearLayout.
   * The cast in bind guarantees it has that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and is set from a successful bind lookup of the matching id,
   * so callers can use it without null checks.
   */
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
  public final ImageButton imageButtonVoltar;

  /**
   * A LinearLayout found by id among the root's descendants, so it is a separate view from
   * rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textviewValor;

  private EditdlgQtdeBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCinco,
      @NonNull Button buttonClear, @NonNull Button buttonDois, @NonNull Button buttonDone,
      @NonNull Button buttonNove, @NonNull Button buttonOito, @NonNull Button buttonQuatro,
      @NonNull Button buttonSeis, @NonNull Button buttonSete, @NonNull Button buttonTres,
      @NonNull Button buttonUm, @NonNull Button buttonZero, @NonNull ImageButton imageButtonVoltar,
      @NonNull LinearLayout layoutHeader, @NonNull TableRow tableRow1, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow3, @NonNull TableRow tableRow4, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textviewValor) {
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
    this.imageButtonVoltar = imageButtonVoltar;
    this.layoutHeader = layoutHeader;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textviewValor = textviewValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that was passed into bind, not a new inflation.
    return rootView;
  }

  @NonNull
  public static EditdlgQtdeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // container; the caller must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgQtdeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asks to attach, so here the parent only supplies layout
    // params. Attaching is done by the explicit addView below, after inflation.
    View root = inflater.inflate(R.layout.editdlg_qtde, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgQtdeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.buttonCinco;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // It returns null when no view carries the id, and the break below relies on that.
      Button buttonCinco = ViewBindings.findChildViewById(rootView, id);
      if (buttonCinco == null) {
        // Jumps past the return to the message code after the block, with id still holding the id
        // that was not found.
        break missingId;
      }

      id = R.id.buttonClear;
      Button buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        // For example, if buttonCinco is found but buttonClear is not, id holds R.id.buttonClear
        // here, no later view is checked, and the message names buttonClear.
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

      id = R.id.imageButtonVoltar;
      // The lookup is generic and takes its type from this variable. If the view with this id is
      // not an ImageButton, the assignment throws ClassCastException rather than reaching the
      // missing-view message.
      ImageButton imageButtonVoltar = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonVoltar == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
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

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textviewValor;
      TextView textviewValor = ViewBindings.findChildViewById(rootView, id);
      if (textviewValor == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded. If the root passed in is not a
      // LinearLayout, this cast throws ClassCastException instead of the missing-view error.
      return new EditdlgQtdeBinding((LinearLayout) rootView, buttonCinco, buttonClear, buttonDois,
          buttonDone, buttonNove, buttonOito, buttonQuatro, buttonSeis, buttonSete, buttonTres,
          buttonUm, buttonZero, imageButtonVoltar, layoutHeader, tableRow1, tableRow2, tableRow3,
          tableRow4, textView1, textView2, textviewValor);
    }
    // Turns the failing id into its resource name for the message, for example
    // "br.com.lorsavan.tabvarejo:id/buttonDone", so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever reported: the first missing one in lookup order. If both buttonDois and
    // textView2 are absent, the message names buttonDois.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
