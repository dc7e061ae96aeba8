/*
 * Binds the ven_aguardando_wall_paper layout and exposes one TextView and one ImageView from under
 * its LinearLayout root. inflate inflates the layout and hands the root to bind, which resolves
 * both children and builds the binding, or throws an error naming the first missing id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenAguardandoWallPaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Informe;

  @NonNull
  public final ImageView imageView1;

  private VenAguardandoWallPaperBinding(@NonNull LinearLayout rootView, @NonNull TextView Informe,
      @NonNull ImageView imageView1) {
    this.rootView = rootView;
    this.Informe = Informe;
    this.imageView1 = imageView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenAguardandoWallPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenAguardandoWallPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent is added to only when attachToParent is true, and in that case
    // it must be non-null.
    View root = inflater.inflate(R.layout.ven_aguardando_wall_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenAguardandoWallPaperBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Informe is checked first, so when both views are absent the error names Informe.
      id = R.id.Informe;
      TextView Informe = ViewBindings.findChildViewById(rootView, id);
      if (Informe == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the cast requires the root to be a
      // LinearLayout.
      return new VenAguardandoWallPaperBinding((LinearLayout) rootView, Informe, imageView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
