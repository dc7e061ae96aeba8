/*
 * Binds the ven_term_consulta_erro layout, a LinearLayout root with one TextView. inflate builds
 * the tree and calls bind, which returns a binding holding both views or throws a
 * NullPointerException if the text view is absent.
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

public final class VenTermConsultaErroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewRankProdDesc;

  private VenTermConsultaErroBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewRankProdDesc) {
    this.rootView = rootView;
    this.textViewRankProdDesc = textViewRankProdDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenTermConsultaErroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenTermConsultaErroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return this layout's root, which is what
    // bind expects. Attachment is done afterwards and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.ven_term_consulta_erro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenTermConsultaErroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.textViewRankProdDesc is also looked up by VenTermConsultaBinding. Each binding gets
      // its own TextView because the search stays under the rootView passed in.
      id = R.id.textViewRankProdDesc;
      TextView textViewRankProdDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewRankProdDesc == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new VenTermConsultaErroBinding((LinearLayout) rootView, textViewRankProdDesc);
    }
    // With only one lookup, any failure reports the textViewRankProdDesc ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
