/*
 * Wraps the views of the ven_dialog_divide_cupom layout, a LinearLayout root with two buttons, an
 * edit text and a list view, as typed final fields. inflate builds the layout and passes it to
 * bind, or bind is called on an existing root; bind checks the four children in order and throws
 * on the first missing one.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenDialogDivideCupomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirmar;

  @NonNull
  public final Button buttonDesistir;

  @NonNull
  public final EditText editTextNull;

  @NonNull
  public final ListView listViewSplit;

  private VenDialogDivideCupomBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonConfirmar, @NonNull Button buttonDesistir,
      @NonNull EditText editTextNull, @NonNull ListView listViewSplit) {
    this.rootView = rootView;
    this.buttonConfirmar = buttonConfirmar;
    this.buttonDesistir = buttonDesistir;
    this.editTextNull = editTextNull;
    this.listViewSplit = listViewSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenDialogDivideCupomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenDialogDivideCupomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so the inflater returns the new root rather than the
    // parent; the parent still supplies layout parameters, and the add happens below.
    View root = inflater.inflate(R.layout.ven_dialog_divide_cupom, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenDialogDivideCupomBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
      // Order matters only for error reporting: if several views are missing, buttonConfirmar is
      // reported before the others.
      id = R.id.buttonConfirmar;
      Button buttonConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmar == null) {
        break missingId;
      }

      id = R.id.buttonDesistir;
      Button buttonDesistir = ViewBindings.findChildViewById(rootView, id);
      if (buttonDesistir == null) {
        break missingId;
      }

      id = R.id.editTextNull;
      EditText editTextNull = ViewBindings.findChildViewById(rootView, id);
      if (editTextNull == null) {
        break missingId;
      }

      id = R.id.listViewSplit;
      ListView listViewSplit = ViewBindings.findChildViewById(rootView, id);
      if (listViewSplit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout,
      // even when all four children were found.
      return new VenDialogDivideCupomBinding((LinearLayout) rootView, buttonConfirmar,
          buttonDesistir, editTextNull, listViewSplit);
    }
    // id still holds the last id assigned, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
