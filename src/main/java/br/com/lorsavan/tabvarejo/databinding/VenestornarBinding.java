/*
 * Binds the venestornar layout to nine typed view fields plus its LinearLayout root. The views are
 * two ImageButtons, an ImageView, a ListView and five TextViews. inflate builds the layout and
 * delegates to bind. bind looks up each id in a fixed order and calls the constructor only when
 * every lookup returned a view, so all fields are non-null once an instance exists. A missing view
 * stops binding with a NullPointerException that names its resource id.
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

public final class VenestornarBinding implements ViewBinding {
  /**
   * The bound root after its cast to LinearLayout; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnConfirmarCancto;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final ImageView imageView1;

  /**
   * Bound from R.id.list_empty, the only field here whose name differs from its resource id.
   */
  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ListView listViewEstornar;

  @NonNull
  public final TextView textViewTitulo;

  @NonNull
  public final TextView tvConfirmarCancto;

  @NonNull
  public final TextView tvvoltar;

  @NonNull
  public final TextView txtheader;

  /**
   * Private, so instances come only from bind, which has already confirmed each of the nine views
   * is non-null.
   */
  private VenestornarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnConfirmarCancto, @NonNull ImageButton btnVoltar,
      @NonNull ImageView imageView1, @NonNull TextView listEmpty,
      @NonNull ListView listViewEstornar, @NonNull TextView textViewTitulo,
      @NonNull TextView tvConfirmarCancto, @NonNull TextView tvvoltar, @NonNull TextView txtheader) {
    this.rootView = rootView;
    this.btnConfirmarCancto = btnConfirmarCancto;
    this.btnVoltar = btnVoltar;
    this.imageView1 = imageView1;
    this.listEmpty = listEmpty;
    this.listViewEstornar = listViewEstornar;
    this.textViewTitulo = textViewTitulo;
    this.tvConfirmarCancto = tvConfirmarCancto;
    this.tvvoltar = tvvoltar;
    this.txtheader = txtheader;
  }

  /**
   * Returns the concrete LinearLayout rather than the plain View declared by the ViewBinding
   * interface.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root comes back detached and without
   * parent-specific layout params.
   */
  @NonNull
  public static VenestornarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static VenestornarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params here, but attaching is deferred to addView so the
    // inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.venestornar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenestornarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // A failed lookup exits with id holding that view's id. For example, if imageView1 is absent,
    // the two buttons are found, id equals R.id.imageView1, and the six later lookups are skipped.
    missingId: {
      id = R.id.btnConfirmarCancto;
      ImageButton btnConfirmarCancto = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmarCancto == null) {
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

      id = R.id.listViewEstornar;
      ListView listViewEstornar = ViewBindings.findChildViewById(rootView, id);
      if (listViewEstornar == null) {
        break missingId;
      }

      id = R.id.textViewTitulo;
      TextView textViewTitulo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitulo == null) {
        break missingId;
      }

      id = R.id.tvConfirmarCancto;
      TextView tvConfirmarCancto = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmarCancto == null) {
        break missingId;
      }

      id = R.id.tvvoltar;
      TextView tvvoltar = ViewBindings.findChildViewById(rootView, id);
      if (tvvoltar == null) {
        break missingId;
      }

      id = R.id.txtheader;
      TextView txtheader = ViewBindings.findChildViewById(rootView, id);
      if (txtheader == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast then throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new VenestornarBinding((LinearLayout) rootView, btnConfirmarCancto, btnVoltar,
          imageView1, listEmpty, listViewEstornar, textViewTitulo, tvConfirmarCancto, tvvoltar,
          txtheader);
    }
    // getResourceName yields a name such as br.com.lorsavan.tabvarejo:id/imageView1, so the
    // message identifies the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named; any later ones appear one at a time as each is
    // restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
