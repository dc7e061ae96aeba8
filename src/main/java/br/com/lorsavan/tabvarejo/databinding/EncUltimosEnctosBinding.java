/*
 * Binds R.layout.enc_ultimos_enctos and exposes its LinearLayout root with two ImageButtons, an
 * ImageView, a ListView and four TextViews as typed fields. Both inflate overloads lead to bind,
 * which resolves the children by id in a fixed order. It builds the object only once every child
 * is found, and otherwise throws NullPointerException naming the first missing id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EncUltimosEnctosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnReimprime;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final ImageView imageView1;

  /**
   * Resolved from R.id.list_empty. It is the only field in this class whose name differs from its
   * id, because the underscore is dropped and the name is camel-cased.
   */
  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ListView listViewUltEnctos;

  @NonNull
  public final TextView textViewTitulo;

  @NonNull
  public final TextView tvReimprime;

  @NonNull
  public final TextView txtheader;

  private EncUltimosEnctosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnReimprime, @NonNull ImageButton btnVoltar,
      @NonNull ImageView imageView1, @NonNull TextView listEmpty,
      @NonNull ListView listViewUltEnctos, @NonNull TextView textViewTitulo,
      @NonNull TextView tvReimprime, @NonNull TextView txtheader) {
    this.rootView = rootView;
    this.btnReimprime = btnReimprime;
    this.btnVoltar = btnVoltar;
    this.imageView1 = imageView1;
    this.listEmpty = listEmpty;
    this.listViewUltEnctos = listViewUltEnctos;
    this.textViewTitulo = textViewTitulo;
    this.tvReimprime = tvReimprime;
    this.txtheader = txtheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncUltimosEnctosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and has no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncUltimosEnctosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attaching is requested, addView below does it, and
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.enc_ultimos_enctos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncUltimosEnctosBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null exits the block with id still holding that id,
    // and any views already found are discarded.
    missingId: {
      id = R.id.btnReimprime;
      ImageButton btnReimprime = ViewBindings.findChildViewById(rootView, id);
      if (btnReimprime == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.listViewUltEnctos;
      ListView listViewUltEnctos = ViewBindings.findChildViewById(rootView, id);
      if (listViewUltEnctos == null) {
        break missingId;
      }

      id = R.id.textViewTitulo;
      TextView textViewTitulo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitulo == null) {
        break missingId;
      }

      id = R.id.tvReimprime;
      TextView tvReimprime = ViewBindings.findChildViewById(rootView, id);
      if (tvReimprime == null) {
        break missingId;
      }

      id = R.id.txtheader;
      TextView txtheader = ViewBindings.findChildViewById(rootView, id);
      if (txtheader == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check on the root's type. It comes after all eight
      // lookups, so a root of the wrong type shows up as ClassCastException only when every child
      // is present.
      return new EncUltimosEnctosBinding((LinearLayout) rootView, btnReimprime, btnVoltar,
          imageView1, listEmpty, listViewUltEnctos, textViewTitulo, tvReimprime, txtheader);
    }
    // This line is reached only through a break. For example, if only txtheader is absent, id is
    // R.id.txtheader and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
