/*
 * Wraps the rel_pvendas_info layout, a LinearLayout root with three TextViews, in an object that
 * exposes those TextViews as final fields. inflate creates the hierarchy and hands its root to
 * bind. bind resolves the three ids in order and builds the instance only when all three are
 * present; otherwise it throws NullPointerException naming the first missing id.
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

public final class RelPvendasInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewRankDescProd;

  @NonNull
  public final TextView textViewRankQtdeProd;

  @NonNull
  public final TextView textViewRankValorProd;

  /**
   * Private; only bind calls it, after confirming each TextView is non-null.
   */
  private RelPvendasInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewRankDescProd, @NonNull TextView textViewRankQtdeProd,
      @NonNull TextView textViewRankValorProd) {
    this.rootView = rootView;
    this.textViewRankDescProd = textViewRankDescProd;
    this.textViewRankQtdeProd = textViewRankQtdeProd;
    this.textViewRankValorProd = textViewRankValorProd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelPvendasInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelPvendasInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned even when a parent is given, and
    // attaching is done by addView if requested.
    View root = inflater.inflate(R.layout.rel_pvendas_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelPvendasInfoBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block with its id for the error below.
    int id;
    // If only textViewRankValorProd is missing, the first two lookups pass, id is left at
    // textViewRankValorProd, and that name is what the exception reports.
    missingId: {
      id = R.id.textViewRankDescProd;
      TextView textViewRankDescProd = ViewBindings.findChildViewById(rootView, id);
      if (textViewRankDescProd == null) {
        break missingId;
      }

      id = R.id.textViewRankQtdeProd;
      TextView textViewRankQtdeProd = ViewBindings.findChildViewById(rootView, id);
      if (textViewRankQtdeProd == null) {
        break missingId;
      }

      id = R.id.textViewRankValorProd;
      TextView textViewRankValorProd = ViewBindings.findChildViewById(rootView, id);
      if (textViewRankValorProd == null) {
        break missingId;
      }

      // Casts the root without a check, so the layout root must be a LinearLayout or this throws
      // ClassCastException.
      return new RelPvendasInfoBinding((LinearLayout) rootView, textViewRankDescProd,
          textViewRankQtdeProd, textViewRankValorProd);
    }
    // Converts the failing id into its full resource name, of the form
    // package:id/textViewRankQtdeProd, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
