/*
 * Holds direct references to the six TextViews of the popup_user layout, whose root is a
 * LinearLayout, so callers can reach them without repeated lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind finds each child by id and only then calls the private
 * constructor, so a binding exists only when every view was found. A missing view stops the
 * lookups at that id and raises an error that names it.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class PopupUserBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind casts it to LinearLayout, so a layout with another top
   * element fails with a ClassCastException, even after every child was found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewDtMovto;

  @NonNull
  public final TextView textViewEstacao;

  @NonNull
  public final TextView textViewUserLogged;

  private PopupUserBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textViewDtMovto,
      @NonNull TextView textViewEstacao, @NonNull TextView textViewUserLogged) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textViewDtMovto = textViewDtMovto;
    this.textViewEstacao = textViewEstacao;
    this.textViewUserLogged = textViewUserLogged;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root takes no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand afterwards. The parent is still passed
    // so that its layout parameters apply to the root. Calling with attachToParent true and a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.popup_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textViewDtMovto;
      TextView textViewDtMovto = ViewBindings.findChildViewById(rootView, id);
      if (textViewDtMovto == null) {
        break missingId;
      }

      id = R.id.textViewEstacao;
      TextView textViewEstacao = ViewBindings.findChildViewById(rootView, id);
      if (textViewEstacao == null) {
        break missingId;
      }

      id = R.id.textViewUserLogged;
      TextView textViewUserLogged = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserLogged == null) {
        break missingId;
      }

      return new PopupUserBinding((LinearLayout) rootView, textView1, textView3, textView4,
          textViewDtMovto, textViewEstacao, textViewUserLogged);
    }
    // id still holds the last id assigned before the break. getResourceName turns that number into
    // a package:type/entry name, so a missing textView4 gives a message that ends in its
    // id/textView4 entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
