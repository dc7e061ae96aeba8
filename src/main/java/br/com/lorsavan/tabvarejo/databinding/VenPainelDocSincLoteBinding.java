/*
 * Gives typed access to the views of the ven_painel_doc_sinc_lote layout: two buttons, an image
 * and two text views under a LinearLayout root. The inflate overloads build the tree and pass its
 * root to bind. bind finds the five views by ID in turn and returns a binding only when every one
 * is present.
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

public final class VenPainelDocSincLoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final Button btnDesistir;

  /**
   * Resolved from R.id.imageView1 within this layout's tree only, so it is a different view from
   * any imageView1 bound from another inflated layout.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textViewMsg;

  @NonNull
  public final TextView textViewSincMessage;

  private VenPainelDocSincLoteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmar, @NonNull Button btnDesistir, @NonNull ImageView imageView1,
      @NonNull TextView textViewMsg, @NonNull TextView textViewSincMessage) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.btnDesistir = btnDesistir;
    this.imageView1 = imageView1;
    this.textViewMsg = textViewMsg;
    this.textViewSincMessage = textViewSincMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenPainelDocSincLoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenPainelDocSincLoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent; when attachToParent is true the root is added
    // afterwards, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.ven_painel_doc_sinc_lote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenPainelDocSincLoteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so a tree lacking both buttons
    // reports btnConfirmar only.
    missingId: {
      id = R.id.btnConfirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnDesistir;
      Button btnDesistir = ViewBindings.findChildViewById(rootView, id);
      if (btnDesistir == null) {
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

      return new VenPainelDocSincLoteBinding((LinearLayout) rootView, btnConfirmar, btnDesistir,
          imageView1, textViewMsg, textViewSincMessage);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
