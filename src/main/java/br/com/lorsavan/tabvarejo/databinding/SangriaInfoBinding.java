/*
 * Binds the five TextViews of the sangria_info layout, under a LinearLayout root, to final fields.
 * Both inflate overloads funnel into bind, which looks up the children in a fixed order. It throws
 * on the first child that is missing, so a built instance holds no null view. Resource ids use
 * underscores while fields use camel case; for example, R.id.sangria_dtabre fills sangriaDtabre.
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

public final class SangriaInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sangriaDescricao;

  @NonNull
  public final TextView sangriaDtabre;

  @NonNull
  public final TextView sangriaId;

  @NonNull
  public final TextView sangriaUsuario;

  @NonNull
  public final TextView sangriaValor;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private SangriaInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView sangriaDescricao,
      @NonNull TextView sangriaDtabre, @NonNull TextView sangriaId,
      @NonNull TextView sangriaUsuario, @NonNull TextView sangriaValor) {
    this.rootView = rootView;
    this.sangriaDescricao = sangriaDescricao;
    this.sangriaDtabre = sangriaDtabre;
    this.sangriaId = sangriaId;
    this.sangriaUsuario = sangriaUsuario;
    this.sangriaValor = sangriaValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SangriaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SangriaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own LinearLayout. When attachToParent is true it
    // is added to parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.sangria_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SangriaInfoBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup returning null breaks out with id unchanged, skipping the remaining lookups
    // and the constructor.
    missingId: {
      id = R.id.sangria_descricao;
      TextView sangriaDescricao = ViewBindings.findChildViewById(rootView, id);
      if (sangriaDescricao == null) {
        break missingId;
      }

      id = R.id.sangria_dtabre;
      TextView sangriaDtabre = ViewBindings.findChildViewById(rootView, id);
      if (sangriaDtabre == null) {
        break missingId;
      }

      id = R.id.sangria_id;
      TextView sangriaId = ViewBindings.findChildViewById(rootView, id);
      if (sangriaId == null) {
        break missingId;
      }

      id = R.id.sangria_usuario;
      TextView sangriaUsuario = ViewBindings.findChildViewById(rootView, id);
      if (sangriaUsuario == null) {
        break missingId;
      }

      id = R.id.sangria_valor;
      TextView sangriaValor = ViewBindings.findChildViewById(rootView, id);
      if (sangriaValor == null) {
        break missingId;
      }

      return new SangriaInfoBinding((LinearLayout) rootView, sangriaDescricao, sangriaDtabre,
          sangriaId, sangriaUsuario, sangriaValor);
    }
    // getResourceName gives the readable name of the failing id, for example one ending in
    // id/sangria_valor when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
