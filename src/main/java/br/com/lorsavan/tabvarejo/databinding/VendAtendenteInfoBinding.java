/*
 * Gives typed access to the two TextViews of the vend_atendente_info layout, which sit under a
 * RelativeLayout root. inflate builds the tree and delegates to bind, which looks up both views by
 * id and throws with the name of the first one that is absent. A binding that is returned
 * therefore has both fields set.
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

public final class VendAtendenteInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView atendenteCodigo;

  @NonNull
  public final TextView atendenteNome;

  private VendAtendenteInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView atendenteCodigo, @NonNull TextView atendenteNome) {
    this.rootView = rootView;
    this.atendenteCodigo = atendenteCodigo;
    this.atendenteNome = atendenteNome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendAtendenteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendAtendenteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to it below when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.vend_atendente_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendAtendenteInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If atendente_codigo is missing, id stays at R.id.atendente_codigo and the block exits early,
    // so the error names atendente_codigo even when atendente_nome is missing as well.
    missingId: {
      id = R.id.atendente_codigo;
      TextView atendenteCodigo = ViewBindings.findChildViewById(rootView, id);
      if (atendenteCodigo == null) {
        break missingId;
      }

      id = R.id.atendente_nome;
      TextView atendenteNome = ViewBindings.findChildViewById(rootView, id);
      if (atendenteNome == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other type makes it throw
      // ClassCastException.
      return new VendAtendenteInfoBinding((RelativeLayout) rootView, atendenteCodigo, atendenteNome
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
