/*
 * Binds the nine child views of the editdlg_ven_preco_venda layout, including two EditText fields,
 * two LinearLayouts and a pair of buttons, to final typed fields. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. Both routes end in
 * bind, which checks each id in turn and throws if any is absent. The returned object adds no
 * behaviour beyond exposing these views and the root.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgVenPrecoVendaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind receives it as a plain View and casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelar;

  @NonNull
  public final Button buttonConfirmar;

  @NonNull
  public final EditText editTextvendPrecovenda;

  @NonNull
  public final EditText editTextvendQtdevenda;

  @NonNull
  public final LinearLayout linearLayoutPrecovenda;

  @NonNull
  public final LinearLayout linearLayoutQtdevenda;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewQtdevenda;

  /**
   * Stores the references exactly as found; nothing here checks them, because bind has already
   * rejected nulls.
   */
  private EditdlgVenPrecoVendaBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancelar, @NonNull Button buttonConfirmar,
      @NonNull EditText editTextvendPrecovenda, @NonNull EditText editTextvendQtdevenda,
      @NonNull LinearLayout linearLayoutPrecovenda, @NonNull LinearLayout linearLayoutQtdevenda,
      @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textViewQtdevenda) {
    this.rootView = rootView;
    this.buttonCancelar = buttonCancelar;
    this.buttonConfirmar = buttonConfirmar;
    this.editTextvendPrecovenda = editTextvendPrecovenda;
    this.editTextvendQtdevenda = editTextvendQtdevenda;
    this.linearLayoutPrecovenda = linearLayoutPrecovenda;
    this.linearLayoutQtdevenda = linearLayoutQtdevenda;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textViewQtdevenda = textViewQtdevenda;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgVenPrecoVendaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it. With
   * false, parent only supplies layout params during inflation and may be null.
   */
  @NonNull
  public static EditdlgVenPrecoVendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root instead of
    // parent, which bind needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.editdlg_ven_preco_venda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgVenPrecoVendaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.buttonCancelar;
      Button buttonCancelar = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelar == null) {
        break missingId;
      }

      id = R.id.buttonConfirmar;
      Button buttonConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmar == null) {
        break missingId;
      }

      // Resource ids use underscores, as in editTextvend_precovenda, while the field name drops
      // them and capitalises the next letter.
      id = R.id.editTextvend_precovenda;
      EditText editTextvendPrecovenda = ViewBindings.findChildViewById(rootView, id);
      if (editTextvendPrecovenda == null) {
        break missingId;
      }

      id = R.id.editTextvend_qtdevenda;
      EditText editTextvendQtdevenda = ViewBindings.findChildViewById(rootView, id);
      if (editTextvendQtdevenda == null) {
        break missingId;
      }

      id = R.id.linearLayout_precovenda;
      LinearLayout linearLayoutPrecovenda = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPrecovenda == null) {
        break missingId;
      }

      id = R.id.linearLayout_qtdevenda;
      LinearLayout linearLayoutQtdevenda = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutQtdevenda == null) {
        break missingId;
      }

      // textView1 and textView2 are matched only by id; a view of another class with that id would
      // fail at this typed assignment with ClassCastException.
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

      id = R.id.textView_qtdevenda;
      TextView textViewQtdevenda = ViewBindings.findChildViewById(rootView, id);
      if (textViewQtdevenda == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new EditdlgVenPrecoVendaBinding((LinearLayout) rootView, buttonCancelar,
          buttonConfirmar, editTextvendPrecovenda, editTextvendQtdevenda, linearLayoutPrecovenda,
          linearLayoutQtdevenda, textView1, textView2, textViewQtdevenda);
    }
    // Only the first absent id in lookup order is reported; if buttonCancelar and
    // textView_qtdevenda were both missing, the message names buttonCancelar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
