/*
 * Holds typed references to the views of the editdlg_password_bypass layout: a LinearLayout root
 * with cancel and confirm buttons, an inner LinearLayout and two text views, and no input fields.
 * As in the sibling bindings, inflate leads to bind. bind requires all five children and throws a
 * NullPointerException naming the first absent one.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgPasswordBypassBinding implements ViewBinding {
  /**
   * bind fills this by casting the given view to LinearLayout, so a root of another type throws
   * ClassCastException after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelar;

  @NonNull
  public final Button buttonConfirmar;

  /**
   * Backed by id linearLayout_password, which is the same id and widget type the access binding
   * uses.
   */
  @NonNull
  public final LinearLayout linearLayoutPassword;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  private EditdlgPasswordBypassBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancelar, @NonNull Button buttonConfirmar,
      @NonNull LinearLayout linearLayoutPassword, @NonNull TextView textViewMessage,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancelar = buttonCancelar;
    this.buttonConfirmar = buttonConfirmar;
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
   * Passes a null parent, so the root is not attached and gets no layout params built from a
   * parent.
   */
  @NonNull
  public static EditdlgPasswordBypassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgPasswordBypassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the layout's own root comes back. Attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.editdlg_password_bypass, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five ids and types checked here are a subset of those the access binding checks. Any root
   * that passes that binding's bind also passes this one.
   */
  @NonNull
  public static EditdlgPasswordBypassBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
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

      // Reached only when all five children were found.
      return new EditdlgPasswordBypassBinding((LinearLayout) rootView, buttonCancelar,
          buttonConfirmar, linearLayoutPassword, textViewMessage, textViewTitle);
    }
    // Runs only after a break. getResourceName turns the first missing id into readable
    // package:type/name text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
