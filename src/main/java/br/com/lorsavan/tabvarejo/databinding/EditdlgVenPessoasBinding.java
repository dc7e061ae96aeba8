/*
 * Holds typed references to the views of the editdlg_ven_pessoas layout so callers can reach them
 * without doing their own id lookups. Either inflate overload builds the layout and hands its root
 * to bind, or a caller passes an already built root straight to bind. bind finds each of the 23
 * child views by id in a fixed order and builds an instance only when all of them are present;
 * otherwise it throws, naming the first id it could not find. The instance cannot change after
 * construction, and getRoot returns the top-level LinearLayout to be shown.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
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
 * Instances come only from bind, because the constructor is private, so every field of an instance
 * points at a view that was found under the same root.
 */
public final class EditdlgVenPessoasBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, the method the ViewBinding interface
   * declares.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so a caller may change a view's
   * state but can never swap which view the field refers to.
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
  public final CheckBox checkBoxGroupBySeatNumber;

  @NonNull
  public final ImageButton imageButtonVoltar;

  @NonNull
  public final ImageView imageView1;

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
  public final TextView textviewpessoas;

  /**
   * Takes the root and the 23 found views in the same order that bind passes them, and stores each
   * one unchanged.
   */
  private EditdlgVenPessoasBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCinco,
      @NonNull Button buttonClear, @NonNull Button buttonDois, @NonNull Button buttonDone,
      @NonNull Button buttonNove, @NonNull Button buttonOito, @NonNull Button buttonQuatro,
      @NonNull Button buttonSeis, @NonNull Button buttonSete, @NonNull Button buttonTres,
      @NonNull Button buttonUm, @NonNull Button buttonZero,
      @NonNull CheckBox checkBoxGroupBySeatNumber, @NonNull ImageButton imageButtonVoltar,
      @NonNull ImageView imageView1, @NonNull LinearLayout layoutHeader, @NonNull TableRow tableRow1,
      @NonNull TableRow tableRow2, @NonNull TableRow tableRow3, @NonNull TableRow tableRow4,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textviewpessoas) {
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
    this.checkBoxGroupBySeatNumber = checkBoxGroupBySeatNumber;
    this.imageButtonVoltar = imageButtonVoltar;
    this.imageView1 = imageView1;
    this.layoutHeader = layoutHeader;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textviewpessoas = textviewpessoas;
  }

  /**
   * Returns the same LinearLayout that bind received as a View and cast, so it is the object to
   * add to a window or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays unattached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static EditdlgVenPessoasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static EditdlgVenPessoasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent. It also makes inflate return the layout root itself rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.editdlg_ven_pessoas, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so the root is added to parent once and keeps the
      // layout params computed above.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout's hierarchy, such as one inflated elsewhere,
   * and creates no views itself.
   */
  @NonNull
  public static EditdlgVenPessoasBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in the constructor's argument order and stop at the first failure, so that
      // order decides which id an error names.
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

      // findChildViewById returns its generic type unchecked, so if the view with this id were not
      // a CheckBox, this assignment would throw ClassCastException instead of breaking out.
      id = R.id.checkBoxGroupBySeatNumber;
      CheckBox checkBoxGroupBySeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGroupBySeatNumber == null) {
        break missingId;
      }

      id = R.id.imageButtonVoltar;
      ImageButton imageButtonVoltar = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonVoltar == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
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

      id = R.id.textviewpessoas;
      TextView textviewpessoas = ViewBindings.findChildViewById(rootView, id);
      if (textviewpessoas == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The cast requires the root itself to be a
      // LinearLayout; any other view type throws ClassCastException here.
      return new EditdlgVenPessoasBinding((LinearLayout) rootView, buttonCinco, buttonClear,
          buttonDois, buttonDone, buttonNove, buttonOito, buttonQuatro, buttonSeis, buttonSete,
          buttonTres, buttonUm, buttonZero, checkBoxGroupBySeatNumber, imageButtonVoltar, imageView1,
          layoutHeader, tableRow1, tableRow2, tableRow3, tableRow4, textView1, textView2,
          textviewpessoas);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. For example, if buttonDois and textView2 were both absent, only buttonDois is
    // named, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
