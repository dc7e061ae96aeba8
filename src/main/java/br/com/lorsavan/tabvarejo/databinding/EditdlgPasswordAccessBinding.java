/*
 * Holds typed references to the views of the editdlg_password_access layout: a LinearLayout root
 * with cancel and confirm buttons, four digit fields, one more text field, an inner LinearLayout
 * and two text views. Both inflate paths end in bind. bind looks up each of the ten children by id
 * in a fixed order and throws on the first absent one. An instance is built only when every lookup
 * succeeds, so no public field is ever null.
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

public final class EditdlgPasswordAccessBinding implements ViewBinding {
  /**
   * bind fills this by casting the given view to LinearLayout, so a root of another type throws
   * ClassCastException after the child lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelar;

  @NonNull
  public final Button buttonConfirmar;

  /**
   * The four digit fields and editTextDigitado are separate views, and nothing in this class links
   * their contents.
   */
  @NonNull
  public final EditText editTextDigit1;

  @NonNull
  public final EditText editTextDigit2;

  @NonNull
  public final EditText editTextDigit3;

  @NonNull
  public final EditText editTextDigit4;

  @NonNull
  public final EditText editTextDigitado;

  /**
   * Backed by id linearLayout_password, so a missing-view message uses that underscored name.
   */
  @NonNull
  public final LinearLayout linearLayoutPassword;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  private EditdlgPasswordAccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancelar, @NonNull Button buttonConfirmar,
      @NonNull EditText editTextDigit1, @NonNull EditText editTextDigit2,
      @NonNull EditText editTextDigit3, @NonNull EditText editTextDigit4,
      @NonNull EditText editTextDigitado, @NonNull LinearLayout linearLayoutPassword,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancelar = buttonCancelar;
    this.buttonConfirmar = buttonConfirmar;
    this.editTextDigit1 = editTextDigit1;
    this.editTextDigit2 = editTextDigit2;
    this.editTextDigit3 = editTextDigit3;
    this.editTextDigit4 = editTextDigit4;
    this.editTextDigitado = editTextDigitado;
    this.linearLayoutPassword = linearLayoutPassword;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params built from a
   * parent.
   */
  @NonNull
  public static EditdlgPasswordAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgPasswordAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so inflate hands back the layout's own root. Any add to the parent
    // happens separately below.
    View root = inflater.inflate(R.layout.editdlg_password_access, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any view whose children match these ids and types, whatever layout it came from.
   */
  @NonNull
  public static EditdlgPasswordAccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // R.id constants are shared across layouts. buttonCancelar, buttonConfirmar,
      // linearLayout_password, textViewMessage and textViewTitle are the same ids the bypass
      // binding looks up.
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

      id = R.id.editTextDigit1;
      EditText editTextDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDigit1 == null) {
        break missingId;
      }

      id = R.id.editTextDigit2;
      EditText editTextDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDigit2 == null) {
        break missingId;
      }

      id = R.id.editTextDigit3;
      EditText editTextDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDigit3 == null) {
        break missingId;
      }

      id = R.id.editTextDigit4;
      EditText editTextDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDigit4 == null) {
        break missingId;
      }

      id = R.id.editTextDigitado;
      EditText editTextDigitado = ViewBindings.findChildViewById(rootView, id);
      if (editTextDigitado == null) {
        break missingId;
      }

      id = R.id.linearLayout_password;
      LinearLayout linearLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all ten children were found.
      return new EditdlgPasswordAccessBinding((LinearLayout) rootView, buttonCancelar,
          buttonConfirmar, editTextDigit1, editTextDigit2, editTextDigit3, editTextDigit4,
          editTextDigitado, linearLayoutPassword, textViewMessage, textViewTitle);
    }
    // Runs only after a break. getResourceName turns the first missing id into readable
    // package:type/name text for the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
