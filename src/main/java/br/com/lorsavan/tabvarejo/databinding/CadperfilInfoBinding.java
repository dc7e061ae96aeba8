/*
 * Holds the two text views of the cadperfil_info layout, perfilId and perfilNome, under a
 * RelativeLayout root. The root comes either from inflate or from a direct caller of bind. bind
 * returns a binding only when both children are found and otherwise throws a NullPointerException
 * naming the missing id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class CadperfilInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView perfilId;

  @NonNull
  public final TextView perfilNome;

  private CadperfilInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView perfilId,
      @NonNull TextView perfilNome) {
    this.rootView = rootView;
    this.perfilId = perfilId;
    this.perfilNome = perfilNome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadperfilInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the inflated root is added to parent before bind runs, so a bind
   * failure leaves it in the parent.
   */
  @NonNull
  public static CadperfilInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadperfil_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadperfilInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.perfil_id;
      TextView perfilId = ViewBindings.findChildViewById(rootView, id);
      if (perfilId == null) {
        break missingId;
      }

      id = R.id.perfil_nome;
      TextView perfilNome = ViewBindings.findChildViewById(rootView, id);
      if (perfilNome == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after both lookups succeed.
      return new CadperfilInfoBinding((RelativeLayout) rootView, perfilId, perfilNome);
    }
    // id still holds the lookup that failed, for example R.id.perfil_nome when perfil_id was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
