/*
 * Wraps the editdlg_enc_informa_dinheiro layout: it inflates the layout or takes an existing root,
 * then finds two ImageButtons, twelve Buttons, four TableRows and two TextViews by ID. It exposes
 * them as public final fields. No listeners or text are set here, so callers attach behaviour to
 * these fields themselves. Both inflate overloads inflate the layout and then call bind, the only
 * code that builds an instance. bind throws an exception naming the first ID it cannot find, so a
 * built binding never holds a null view. The root must be a ScrollView, returned by getRoot and
 * also stored as scrollView1.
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

public final class EditdlgEncInformaDinheiroBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It refers to the same ScrollView as scrollView1.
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
   * Holds the root itself, obtained by casting in bind rather than by an ID lookup.
   */
  @NonNull
  public final ScrollView scrollView1;

  /**
   * bind requires each of the four rows to exist even if a caller never uses them. Removing one
   * from the layout makes every bind throw.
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
  public final TextView textViewInformeDinheiro;

  @NonNull
  public final TextView textviewvalor;

  /**
   * The parameters follow the field order, and bind passes arguments by position. Twelve of them
   * share the Button type, so a mismatched order still compiles and silently stores the wrong
   * button in a field.
   */
  private EditdlgEncInformaDinheiroBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnConfirmar, @NonNull ImageButton btnVoltar,
      @NonNull Button buttonCinco, @NonNull Button buttonClear, @NonNull Button buttonDois,
      @NonNull Button buttonNove, @NonNull Button buttonOito, @NonNull Button buttonQuatro,
      @NonNull Button buttonSeis, @NonNull Button buttonSete, @NonNull Button buttonTres,
      @NonNull Button buttonUm, @NonNull Button buttonVirgula, @NonNull Button buttonZero,
      @NonNull ScrollView scrollView1, @NonNull TableRow tableRow1, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow3, @NonNull TableRow tableRow4,
      @NonNull TextView textViewInformeDinheiro, @NonNull TextView textviewvalor) {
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
    this.textViewInformeDinheiro = textViewInformeDinheiro;
    this.textviewvalor = textviewvalor;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgEncInformaDinheiroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgEncInformaDinheiroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root instead of the
    // parent. bind needs that root to search and cast, and the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.editdlg_enc_informa_dinheiro, parent, false);
    // When attachToParent is true with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgEncInformaDinheiroBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // If this lookup fails, nothing else is checked and the message names btnConfirmar.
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

      // Throws ClassCastException if the root is not a ScrollView. The cast runs only after the
      // fourteen earlier lookups have all succeeded.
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

      id = R.id.textViewInformeDinheiro;
      TextView textViewInformeDinheiro = ViewBindings.findChildViewById(rootView, id);
      if (textViewInformeDinheiro == null) {
        break missingId;
      }

      id = R.id.textviewvalor;
      TextView textviewvalor = ViewBindings.findChildViewById(rootView, id);
      if (textviewvalor == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as scrollView1.
      return new EditdlgEncInformaDinheiroBinding((ScrollView) rootView, btnConfirmar, btnVoltar,
          buttonCinco, buttonClear, buttonDois, buttonNove, buttonOito, buttonQuatro, buttonSeis,
          buttonSete, buttonTres, buttonUm, buttonVirgula, buttonZero, scrollView1, tableRow1,
          tableRow2, tableRow3, tableRow4, textViewInformeDinheiro, textviewvalor);
    }
    // For example, if buttonVirgula is missing, the thirteen lookups before it succeed. id was set
    // to R.id.buttonVirgula before the break, so the exception message is the fixed prefix
    // followed by that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
