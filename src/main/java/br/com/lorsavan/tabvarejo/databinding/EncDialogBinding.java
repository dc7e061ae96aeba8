/*
 * Wraps the enc_dialog layout in an object whose public final fields point at its views: a
 * LinearLayout root holding two Buttons, a CheckBox and two TextViews. inflate creates the tree
 * and passes its root to bind, and bind can also be called alone on a view inflated elsewhere.
 * bind finds all five views by id or fails with an exception, so a returned instance never has a
 * null field.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EncDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final Button btnDesistir;

  @NonNull
  public final CheckBox checkBoxImpDetalhada;

  @NonNull
  public final TextView textViewMsg;

  @NonNull
  public final TextView textViewTitle;

  private EncDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmar,
      @NonNull Button btnDesistir, @NonNull CheckBox checkBoxImpDetalhada,
      @NonNull TextView textViewMsg, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.btnDesistir = btnDesistir;
    this.checkBoxImpDetalhada = checkBoxImpDetalhada;
    this.textViewMsg = textViewMsg;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, typed as LinearLayout through the cast made
    // there.
    return rootView;
  }

  @NonNull
  public static EncDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.enc_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout. A root of another type passes all the lookups and then
   * fails with ClassCastException at the cast in the return statement.
   */
  @NonNull
  public static EncDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.btnConfirmar;
      // The generic result is cast to Button at this assignment. A view with this id but another
      // class therefore throws ClassCastException rather than taking the break.
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnDesistir;
      Button btnDesistir = ViewBindings.findChildViewById(rootView, id);
      if (btnDesistir == null) {
        break missingId;
      }

      id = R.id.checkBoxImpDetalhada;
      CheckBox checkBoxImpDetalhada = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxImpDetalhada == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new EncDialogBinding((LinearLayout) rootView, btnConfirmar, btnDesistir,
          checkBoxImpDetalhada, textViewMsg, textViewTitle);
    }
    // Reached only through a break, with id still holding the id that failed. For example, if both
    // checkBoxImpDetalhada and textViewMsg are absent, it holds R.id.checkBoxImpDetalhada, because
    // the lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
