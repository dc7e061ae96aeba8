/*
 * Holds typed references to the twenty-two required views of the editdlg_ven_senha layout, so
 * callers reach them without repeated lookups. A caller gets an instance from one of the two
 * inflate overloads, which build the tree from R.layout.editdlg_ven_senha and hand its root to
 * bind. A caller can also call bind directly on a tree it already inflated. bind resolves each
 * child id in a fixed order and builds the object only when every lookup succeeds, so every public
 * field is non-null afterward. All fields are final and set once in the private constructor.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Implementing ViewBinding lets generic code call getRoot without knowing which layout this object
 * wraps.
 */
public final class EditdlgVenSenhaBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts it to LinearLayout, so the layout's root element must be
   * a LinearLayout or a subclass.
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
  public final EditText edittextpassword;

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

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private EditdlgVenSenhaBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCinco,
      @NonNull Button buttonClear, @NonNull Button buttonDois, @NonNull Button buttonDone,
      @NonNull Button buttonNove, @NonNull Button buttonOito, @NonNull Button buttonQuatro,
      @NonNull Button buttonSeis, @NonNull Button buttonSete, @NonNull Button buttonTres,
      @NonNull Button buttonUm, @NonNull Button buttonZero, @NonNull EditText edittextpassword,
      @NonNull ImageButton imageButtonVoltar, @NonNull ImageView imageView1,
      @NonNull LinearLayout layoutHeader, @NonNull TableRow tableRow1, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow3, @NonNull TableRow tableRow4, @NonNull TextView textView1,
      @NonNull TextView textView2) {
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
    this.edittextpassword = edittextpassword;
    this.imageButtonVoltar = imageButtonVoltar;
    this.imageView1 = imageView1;
    this.layoutHeader = layoutHeader;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgVenSenhaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root. Callers that will add the
    // view to a container and need its layout size attributes applied should use the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgVenSenhaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // but leaves attaching to the check below. The returned root is therefore always the layout's
    // own root, never parent.
    View root = inflater.inflate(R.layout.editdlg_ven_senha, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgVenSenhaBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it identifies the view
    // that was absent.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after the block and skips the
    // constructor entirely.
    missingId: {
      id = R.id.buttonCinco;
      // findChildViewById searches the descendants of rootView. The result type is inferred from
      // the variable, so a view of another class under this id fails the assignment with a
      // ClassCastException.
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

      // Lookups run in this fixed order, and only the first missing view is reported. For example,
      // if both edittextpassword and textView2 are absent, the exception names edittextpassword
      // and never reaches textView2.
      id = R.id.edittextpassword;
      EditText edittextpassword = ViewBindings.findChildViewById(rootView, id);
      if (edittextpassword == null) {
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

      // Reached only after all twenty-two lookups returned non-null. The cast throws a
      // ClassCastException if the layout root is not a LinearLayout.
      return new EditdlgVenSenhaBinding((LinearLayout) rootView, buttonCinco, buttonClear,
          buttonDois, buttonDone, buttonNove, buttonOito, buttonQuatro, buttonSeis, buttonSete,
          buttonTres, buttonUm, buttonZero, edittextpassword, imageButtonVoltar, imageView1,
          layoutHeader, tableRow1, tableRow2, tableRow3, tableRow4, textView1, textView2);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // buttonClear gives a message ending in ":id/buttonClear".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at binding time with the view's name, instead of later as a null field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
