/*
 * Holds typed references to the views of the rel_sinc_dialog layout: a LinearLayout root, three
 * buttons, one image and two text views. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which looks
 * up each child id and builds an instance only when all six are found. The fields are final and
 * set once, so a binding stays tied to the one view tree it was built from.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class RelSincDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDesistir;

  @NonNull
  public final Button btnSincNaoEnviados;

  @NonNull
  public final Button btnSincSelecionados;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textViewMsg;

  @NonNull
  public final TextView textViewSincMessage;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private RelSincDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnDesistir,
      @NonNull Button btnSincNaoEnviados, @NonNull Button btnSincSelecionados,
      @NonNull ImageView imageView1, @NonNull TextView textViewMsg,
      @NonNull TextView textViewSincMessage) {
    this.rootView = rootView;
    this.btnDesistir = btnDesistir;
    this.btnSincNaoEnviados = btnSincNaoEnviados;
    this.btnSincSelecionados = btnSincSelecionados;
    this.imageView1 = imageView1;
    this.textViewMsg = textViewMsg;
    this.textViewSincMessage = textViewSincMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outer LinearLayout, the view to hand to a dialog or container; every bound child
    // sits beneath it.
    return rootView;
  }

  @NonNull
  public static RelSincDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelSincDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // done by hand below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.rel_sinc_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelSincDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id.
    int id;
    // Ids are checked in a fixed order, and the first one not found ends the search. For example,
    // if btnDesistir is found but btnSincNaoEnviados is not, id still holds
    // R.id.btnSincNaoEnviados when the break lands below. The error then names that id, and the
    // three later ids are never looked up.
    missingId: {
      id = R.id.btnDesistir;
      Button btnDesistir = ViewBindings.findChildViewById(rootView, id);
      if (btnDesistir == null) {
        break missingId;
      }

      id = R.id.btnSincNaoEnviados;
      Button btnSincNaoEnviados = ViewBindings.findChildViewById(rootView, id);
      if (btnSincNaoEnviados == null) {
        break missingId;
      }

      id = R.id.btnSincSelecionados;
      Button btnSincSelecionados = ViewBindings.findChildViewById(rootView, id);
      if (btnSincSelecionados == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      id = R.id.textViewSincMessage;
      TextView textViewSincMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewSincMessage == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new RelSincDialogBinding((LinearLayout) rootView, btnDesistir, btnSincNaoEnviados,
          btnSincSelecionados, imageView1, textViewMsg, textViewSincMessage);
    }
    // Turns the numeric id into its full resource name, so the message shows the layout's id
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
