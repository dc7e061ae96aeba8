/*
 * Binds the two required views of layout enc_status, an ImageButton and a ListView under a
 * LinearLayout root, to final fields. inflate creates the tree and passes it to bind. bind finds
 * btnVoltar and then listViewStatusMovOperador, and builds the holder only when both exist.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EncStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final ListView listViewStatusMovOperador;

  private EncStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnVoltar,
      @NonNull ListView listViewStatusMovOperador) {
    this.rootView = rootView;
    this.btnVoltar = btnVoltar;
    this.listViewStatusMovOperador = listViewStatusMovOperador;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done separately below so
    // that bind sees the inflated root.
    View root = inflater.inflate(R.layout.enc_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncStatusBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.listViewStatusMovOperador;
      ListView listViewStatusMovOperador = ViewBindings.findChildViewById(rootView, id);
      if (listViewStatusMovOperador == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only type check on the root, and it happens only after
      // both lookups succeed.
      return new EncStatusBinding((LinearLayout) rootView, btnVoltar, listViewStatusMovOperador);
    }
    // If btnVoltar is missing, listViewStatusMovOperador is never looked up, so the message names
    // btnVoltar even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
