/*
 * Binds the tree of R.layout.ven_actionbar, whose root must be a RelativeLayout, and exposes an
 * EditText and a TextView child as final fields. The inflate overloads inflate the layout,
 * optionally attach it, and pass the root to bind. bind checks both children before building the
 * binding.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editsearchfield;

  @NonNull
  public final TextView textTitle;

  private VenActionbarBinding(@NonNull RelativeLayout rootView, @NonNull EditText editsearchfield,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.editsearchfield = editsearchfield;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding manually keeps parent layout params while making
    // the attach explicit; a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.ven_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenActionbarBinding bind(@NonNull View rootView) {
    // The first child view not found breaks out with its id for the error message.
    int id;
    // editsearchfield is checked before textTitle, so when both are missing the message names
    // editsearchfield's id.
    missingId: {
      id = R.id.editsearchfield;
      EditText editsearchfield = ViewBindings.findChildViewById(rootView, id);
      if (editsearchfield == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after both lookups, so a missing child is reported before a
      // wrong root type is.
      return new VenActionbarBinding((RelativeLayout) rootView, editsearchfield, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
