/*
 * Binds the auto_atendimento_classe layout, a RelativeLayout root with one TextView. bind needs
 * only textViewClasse to be present; the root itself fills both getRoot and RelativeButtonClasse.
 * If the text view is missing, the call ends in a NullPointerException naming its id.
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

public final class AutoAtendimentoClasseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view, not a child; it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout RelativeButtonClasse;

  @NonNull
  public final TextView textViewClasse;

  private AutoAtendimentoClasseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeButtonClasse, @NonNull TextView textViewClasse) {
    this.rootView = rootView;
    this.RelativeButtonClasse = RelativeButtonClasse;
    this.textViewClasse = textViewClasse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoAtendimentoClasseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoAtendimentoClasseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_atendimento_classe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoAtendimentoClasseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens here, so id is still unassigned; the only break comes after id is set,
      // which keeps the failure path's use of id valid. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout relativeButtonClasse = (RelativeLayout) rootView;

      id = R.id.textViewClasse;
      TextView textViewClasse = ViewBindings.findChildViewById(rootView, id);
      if (textViewClasse == null) {
        break missingId;
      }

      return new AutoAtendimentoClasseBinding((RelativeLayout) rootView, relativeButtonClasse,
          textViewClasse);
    }
    // Reached only when textViewClasse was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
