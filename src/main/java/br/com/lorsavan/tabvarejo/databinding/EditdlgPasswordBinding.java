/*
 * Holds typed references to the views of the editdlg_password layout: a LinearLayout root with
 * cancel and confirm buttons, six digit fields, one more text field, an inner LinearLayout and two
 * text views. Both inflate paths end in bind, which looks up all thirteen children by id in a
 * fixed order. bind stops at the first absent child and throws a NullPointerException naming it.
 * An instance is created only when every lookup succeeds, so each public field is non-null
 * afterwards.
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

public final class EditdlgPasswordBinding implements ViewBinding {
  /**
   * bind fills this by casting the given view to LinearLayout, so a root of another type throws
   * ClassCastException once all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelar;

  @NonNull
  public final Button buttonConfirmar;

  @NonNull
  public final EditText editTextDigit1;

  @NonNull
  public final EditText editTextDigit2;

  @NonNull
  public final EditText editTextDigit3;

  @NonNull
  public final EditText editTextDigit4;

  /**
   * editTextDigit5 and editTextDigit6 appear only in this binding. editTextDigit1 to 4 use the
   * same ids as in the access binding.
   */
  @NonNull
  public final EditText editTextDigit5;

  @NonNull
  public final EditText editTextDigit6;

  @NonNull
  public final EditText editTextDigitado;

  /**
   * Backed by id linearLayout_precovenda, so the missing-view message shows that underscored name,
   * not this field name.
   */
  @NonNull
  public final LinearLayout linearLayoutPrecovenda;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so only bind creates instances. The constructor stores its arguments without checking
   * them.
   */
  private EditdlgPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancelar,
      @NonNull Button buttonConfirmar, @NonNull EditText editTextDigit1,
      @NonNull EditText editTextDigit2, @NonNull EditText editTextDigit3,
      @NonNull EditText editTextDigit4, @NonNull EditText editTextDigit5,
      @NonNull EditText editTextDigit6, @NonNull EditText editTextDigitado,
      @NonNull LinearLayout linearLayoutPrecovenda, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buttonCancelar = buttonCancelar;
    this.buttonConfirmar = buttonConfirmar;
    this.editTextDigit1 = editTextDigit1;
    this.editTextDigit2 = editTextDigit2;
    this.editTextDigit3 = editTextDigit3;
    this.editTextDigit4 = editTextDigit4;
    this.editTextDigit5 = editTextDigit5;
    this.editTextDigit6 = editTextDigit6;
    this.editTextDigitado = editTextDigitado;
    this.linearLayoutPrecovenda = linearLayoutPrecovenda;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so nothing is attached and the root gets no layout params built from a
   * parent.
   */
  @NonNull
  public static EditdlgPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned root is the layout's own top view rather than
    // parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.editdlg_password, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind checks ids and widget types only, and the order of the blocks below fixes which missing
   * view gets reported.
   */
  @NonNull
  public static EditdlgPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step records its id before the lookup, so the id is already in place when a break
      // leaves the block.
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

      // Consider a root that has digit fields 1 to 4 but no editTextDigit5. It passes the first
      // six lookups and breaks here with id set to R.id.editTextDigit5. The lookups for
      // editTextDigit6 onward never run.
      id = R.id.editTextDigit5;
      EditText editTextDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDigit5 == null) {
        break missingId;
      }

      id = R.id.editTextDigit6;
      EditText editTextDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDigit6 == null) {
        break missingId;
      }

      id = R.id.editTextDigitado;
      EditText editTextDigitado = ViewBindings.findChildViewById(rootView, id);
      if (editTextDigitado == null) {
        break missingId;
      }

      id = R.id.linearLayout_precovenda;
      LinearLayout linearLayoutPrecovenda = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPrecovenda == null) {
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

      // Reached only when all thirteen children were found.
      return new EditdlgPasswordBinding((LinearLayout) rootView, buttonCancelar, buttonConfirmar,
          editTextDigit1, editTextDigit2, editTextDigit3, editTextDigit4, editTextDigit5,
          editTextDigit6, editTextDigitado, linearLayoutPrecovenda, textView1, textView2);
    }
    // Runs only after a break. The first missing id is turned into its package:type/name text for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
