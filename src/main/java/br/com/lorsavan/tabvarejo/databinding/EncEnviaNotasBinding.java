/*
 * Connects layout enc_envia_notas to code by turning two ImageButtons, a ListView and two
 * TextViews under a LinearLayout root into public final fields. Control runs from either inflate
 * overload into bind. bind checks the five ids in field order and returns a fully populated
 * binding or throws NullPointerException.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EncEnviaNotasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnSincNotas;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final ListView listViewNotas;

  @NonNull
  public final TextView textViewTitulo;

  @NonNull
  public final TextView txtheader;

  /**
   * Stores references only and does no validation, because bind has done the null checks before
   * calling.
   */
  private EncEnviaNotasBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnSincNotas, @NonNull ImageButton btnVoltar,
      @NonNull ListView listViewNotas, @NonNull TextView textViewTitulo,
      @NonNull TextView txtheader) {
    this.rootView = rootView;
    this.btnSincNotas = btnSincNotas;
    this.btnVoltar = btnVoltar;
    this.listViewNotas = listViewNotas;
    this.textViewTitulo = textViewTitulo;
    this.txtheader = txtheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach. The returned root stays detached from any hierarchy
   * until the caller adds it somewhere.
   */
  @NonNull
  public static EncEnviaNotasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncEnviaNotasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding by hand keeps the result equal to the
    // layout's own root view. With true, the inflater would return the parent instead, and bind
    // would receive the wrong view.
    View root = inflater.inflate(R.layout.enc_envia_notas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncEnviaNotasBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.btnSincNotas;
      ImageButton btnSincNotas = ViewBindings.findChildViewById(rootView, id);
      if (btnSincNotas == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.listViewNotas;
      ListView listViewNotas = ViewBindings.findChildViewById(rootView, id);
      if (listViewNotas == null) {
        break missingId;
      }

      id = R.id.textViewTitulo;
      TextView textViewTitulo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitulo == null) {
        break missingId;
      }

      id = R.id.txtheader;
      TextView txtheader = ViewBindings.findChildViewById(rootView, id);
      if (txtheader == null) {
        break missingId;
      }

      return new EncEnviaNotasBinding((LinearLayout) rootView, btnSincNotas, btnVoltar,
          listViewNotas, textViewTitulo, txtheader);
    }
    // getResourceName turns the int id into its full resource name of the form package:id/name,
    // for example one ending in id/listViewNotas, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
