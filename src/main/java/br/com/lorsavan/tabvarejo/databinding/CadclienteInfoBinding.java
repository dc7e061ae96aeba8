/*
 * Binds the cadcliente_info layout, a RelativeLayout with four TextViews, to typed fields. Either
 * inflate overload produces the hierarchy and passes its root to bind. bind resolves the views in
 * the order cli_email, cli_fone1, cli_id, cli_nome and stops at the first missing one with an
 * exception naming it. Only a complete set reaches the private constructor.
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

public final class CadclienteInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cliEmail;

  @NonNull
  public final TextView cliFone1;

  @NonNull
  public final TextView cliId;

  @NonNull
  public final TextView cliNome;

  /**
   * Private so that the only instances are those bind builds from views it has found.
   */
  private CadclienteInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView cliEmail,
      @NonNull TextView cliFone1, @NonNull TextView cliId, @NonNull TextView cliNome) {
    this.rootView = rootView;
    this.cliEmail = cliEmail;
    this.cliFone1 = cliFone1;
    this.cliId = cliId;
    this.cliNome = cliNome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadclienteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadclienteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.cadcliente_info, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadclienteInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cli_email;
      TextView cliEmail = ViewBindings.findChildViewById(rootView, id);
      if (cliEmail == null) {
        break missingId;
      }

      id = R.id.cli_fone1;
      TextView cliFone1 = ViewBindings.findChildViewById(rootView, id);
      if (cliFone1 == null) {
        break missingId;
      }

      id = R.id.cli_id;
      TextView cliId = ViewBindings.findChildViewById(rootView, id);
      if (cliId == null) {
        break missingId;
      }

      id = R.id.cli_nome;
      TextView cliNome = ViewBindings.findChildViewById(rootView, id);
      if (cliNome == null) {
        break missingId;
      }

      return new CadclienteInfoBinding((RelativeLayout) rootView, cliEmail, cliFone1, cliId,
          cliNome);
    }
    // id still holds the failed lookup, for example cli_id when the first two views were found,
    // and getResourceName turns it into its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
