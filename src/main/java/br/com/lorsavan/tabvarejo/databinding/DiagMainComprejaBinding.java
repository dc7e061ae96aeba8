/*
 * Inflates or wraps the diag_main_compreja layout and exposes its LinearLayout root, two TextViews
 * and two ImageViews as typed fields. bind looks up four children by id in order and fails with a
 * NullPointerException naming the first absent one. The LayoutMainCompreJa field is not looked up
 * at all; it is the bound root view itself.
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

public final class DiagMainComprejaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Informe;

  /**
   * Holds the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout LayoutMainCompreJa;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textViewMainCompreJa;

  private DiagMainComprejaBinding(@NonNull LinearLayout rootView, @NonNull TextView Informe,
      @NonNull LinearLayout LayoutMainCompreJa, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull TextView textViewMainCompreJa) {
    this.rootView = rootView;
    this.Informe = Informe;
    this.LayoutMainCompreJa = LayoutMainCompreJa;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.textViewMainCompreJa = textViewMainCompreJa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagMainComprejaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagMainComprejaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, so the value passed to
    // bind is the layout root and the LinearLayout casts in bind apply to it.
    View root = inflater.inflate(R.layout.diag_main_compreja, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagMainComprejaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.Informe;
      TextView Informe = ViewBindings.findChildViewById(rootView, id);
      if (Informe == null) {
        break missingId;
      }

      // Taken straight from rootView with no search or null check, since the child lookup does not
      // examine the root itself. A root that is not a LinearLayout throws ClassCastException here,
      // before the remaining children are searched.
      LinearLayout LayoutMainCompreJa = (LinearLayout) rootView;

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textViewMainCompreJa;
      TextView textViewMainCompreJa = ViewBindings.findChildViewById(rootView, id);
      if (textViewMainCompreJa == null) {
        break missingId;
      }

      return new DiagMainComprejaBinding((LinearLayout) rootView, Informe, LayoutMainCompreJa,
          imageView1, imageView2, textViewMainCompreJa);
    }
    // Example: if imageView2 is absent, the break leaves id at R.id.imageView2 and
    // textViewMainCompreJa is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
