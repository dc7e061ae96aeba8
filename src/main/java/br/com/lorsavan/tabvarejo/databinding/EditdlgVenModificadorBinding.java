/*
 * Holds typed references to the views of the editdlg_ven_modificador layout: two buttons, an
 * EditText, a ListView and a TextView under a LinearLayout root. The inflate overloads inflate the
 * layout and then delegate to bind, which finds all five views in turn and fails on the first one
 * missing. The instance only stores the views, and getRoot returns the root.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgVenModificadorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAdiciona;

  @NonNull
  public final Button buttonConcluir;

  @NonNull
  public final EditText editTextvendModificador;

  /**
   * The binding sets no adapter, so the list shows nothing until a caller supplies one.
   */
  @NonNull
  public final ListView listViewModificador;

  @NonNull
  public final TextView textView1;

  private EditdlgVenModificadorBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAdiciona, @NonNull Button buttonConcluir,
      @NonNull EditText editTextvendModificador, @NonNull ListView listViewModificador,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.buttonAdiciona = buttonAdiciona;
    this.buttonConcluir = buttonConcluir;
    this.editTextvendModificador = editTextvendModificador;
    this.listViewModificador = listViewModificador;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgVenModificadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgVenModificadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is what gets bound. The layout is added to
    // parent by hand only when attachToParent is true, and a null parent in that case throws.
    View root = inflater.inflate(R.layout.editdlg_ven_modificador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgVenModificadorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Searched in the order buttonAdiciona, buttonConcluir, editTextvend_modificador,
    // listViewModificador, textView1, and the first one absent ends the search with its id kept in
    // id.
    missingId: {
      id = R.id.buttonAdiciona;
      Button buttonAdiciona = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdiciona == null) {
        break missingId;
      }

      id = R.id.buttonConcluir;
      Button buttonConcluir = ViewBindings.findChildViewById(rootView, id);
      if (buttonConcluir == null) {
        break missingId;
      }

      id = R.id.editTextvend_modificador;
      EditText editTextvendModificador = ViewBindings.findChildViewById(rootView, id);
      if (editTextvendModificador == null) {
        break missingId;
      }

      id = R.id.listViewModificador;
      ListView listViewModificador = ViewBindings.findChildViewById(rootView, id);
      if (listViewModificador == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups succeed, so a wrong
      // root type throws a ClassCastException instead of the missing-view error.
      return new EditdlgVenModificadorBinding((LinearLayout) rootView, buttonAdiciona,
          buttonConcluir, editTextvendModificador, listViewModificador, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
