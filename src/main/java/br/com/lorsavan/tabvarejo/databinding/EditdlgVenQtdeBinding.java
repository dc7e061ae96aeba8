/*
 * Exposes the six child views of the editdlg_ven_qtde layout (one EditText, two buttons and three
 * TextViews) as final typed fields on one binding object. inflate builds the hierarchy and passes
 * its root to bind, which finds each view by id and either constructs the binding or throws when
 * one is absent.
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

/**
 * Cannot be constructed directly; inflate and bind are the only entry points.
 */
public final class EditdlgVenQtdeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelar;

  @NonNull
  public final Button buttonConfirmar;

  @NonNull
  public final EditText editTextvendQtde;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView2;

  /**
   * Parameters arrive in the same order in which bind looks the views up.
   */
  private EditdlgVenQtdeBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancelar,
      @NonNull Button buttonConfirmar, @NonNull EditText editTextvendQtde,
      @NonNull TextView textView1, @NonNull TextView textView10, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buttonCancelar = buttonCancelar;
    this.buttonConfirmar = buttonConfirmar;
    this.editTextvendQtde = editTextvendQtde;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgVenQtdeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws at parent.addView, so parent is required
   * in that case.
   */
  @NonNull
  public static EditdlgVenQtdeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attachment, if wanted, is done by the addView call
    // below, so the inflater still returns the layout root.
    View root = inflater.inflate(R.layout.editdlg_ven_qtde, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgVenQtdeBinding bind(@NonNull View rootView) {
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

      id = R.id.editTextvend_qtde;
      EditText editTextvendQtde = ViewBindings.findChildViewById(rootView, id);
      if (editTextvendQtde == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // textView10 is checked after textView1 and before textView2, following the field order.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; otherwise the cast fails with ClassCastException.
      return new EditdlgVenQtdeBinding((LinearLayout) rootView, buttonCancelar, buttonConfirmar,
          editTextvendQtde, textView1, textView10, textView2);
    }
    // For example, a missing editTextvend_qtde stops the checks after the two buttons, and its
    // full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
