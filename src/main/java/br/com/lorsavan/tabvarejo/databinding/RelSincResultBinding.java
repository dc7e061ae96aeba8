/*
 * Holds typed references to the rel_sinc_result layout: a LinearLayout root with two buttons, an
 * image and two text views. Both inflate overloads inflate the layout and then delegate to bind,
 * so every instance comes from bind. bind returns an instance only when all five ids are found.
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

public final class RelSincResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final Button btnSincMostrarDetalhes;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textViewMsg;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reached only from bind, so none of these arguments can be null.
   */
  private RelSincResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
      @NonNull Button btnSincMostrarDetalhes, @NonNull ImageView imageView1,
      @NonNull TextView textViewMsg, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.btnSincMostrarDetalhes = btnSincMostrarDetalhes;
    this.imageView1 = imageView1;
    this.textViewMsg = textViewMsg;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelSincResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelSincResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here and done with addView below. With attachToParent true, a null
    // parent throws there.
    View root = inflater.inflate(R.layout.rel_sinc_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelSincResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id.
    int id;
    // Lookups run in field order and stop at the first miss. If btnOK is found but
    // btnSincMostrarDetalhes is not, id is left at R.id.btnSincMostrarDetalhes. The exception
    // names that id, and the imageView1, textViewMsg and textViewTitle lookups never run.
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.btnSincMostrarDetalhes;
      Button btnSincMostrarDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (btnSincMostrarDetalhes == null) {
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

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout.
      return new RelSincResultBinding((LinearLayout) rootView, btnOK, btnSincMostrarDetalhes,
          imageView1, textViewMsg, textViewTitle);
    }
    // The message carries the resource name of the first missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
