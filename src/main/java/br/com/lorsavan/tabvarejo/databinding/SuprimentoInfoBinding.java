/*
 * Gives typed access to the four TextViews of the suprimento_info layout, under a LinearLayout
 * root. Callers inflate through either inflate method or pass an existing tree to bind, which
 * resolves each view by ID in a fixed order. A binding is built only when all four are present;
 * the first absent one stops the lookups and is named in a NullPointerException. The final fields
 * are set once in the private constructor and never change.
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

public final class SuprimentoInfoBinding implements ViewBinding {
  /**
   * The layout root, private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView suprimentoDtabre;

  @NonNull
  public final TextView suprimentoId;

  @NonNull
  public final TextView suprimentoUsuario;

  @NonNull
  public final TextView suprimentoValor;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private SuprimentoInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView suprimentoDtabre, @NonNull TextView suprimentoId,
      @NonNull TextView suprimentoUsuario, @NonNull TextView suprimentoValor) {
    this.rootView = rootView;
    this.suprimentoDtabre = suprimentoDtabre;
    this.suprimentoId = suprimentoId;
    this.suprimentoUsuario = suprimentoUsuario;
    this.suprimentoValor = suprimentoValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuprimentoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout parameters and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuprimentoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater only uses the parent for layout parameters; addView attaches
    // when asked and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.suprimento_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuprimentoInfoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report its ID below.
    int id;
    // id is written before each lookup, so after a break it identifies the failing view. If
    // suprimento_id is missing, suprimento_usuario and suprimento_valor are never searched.
    missingId: {
      id = R.id.suprimento_dtabre;
      TextView suprimentoDtabre = ViewBindings.findChildViewById(rootView, id);
      if (suprimentoDtabre == null) {
        break missingId;
      }

      id = R.id.suprimento_id;
      TextView suprimentoId = ViewBindings.findChildViewById(rootView, id);
      if (suprimentoId == null) {
        break missingId;
      }

      id = R.id.suprimento_usuario;
      TextView suprimentoUsuario = ViewBindings.findChildViewById(rootView, id);
      if (suprimentoUsuario == null) {
        break missingId;
      }

      id = R.id.suprimento_valor;
      TextView suprimentoValor = ViewBindings.findChildViewById(rootView, id);
      if (suprimentoValor == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups.
      return new SuprimentoInfoBinding((LinearLayout) rootView, suprimentoDtabre, suprimentoId,
          suprimentoUsuario, suprimentoValor);
    }
    // Reached only by a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
