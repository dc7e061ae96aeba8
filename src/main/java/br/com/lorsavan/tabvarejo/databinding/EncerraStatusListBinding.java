/*
 * Binds R.layout.encerra_status_list, a LinearLayout root with four TextViews. bind resolves them
 * by id and throws NullPointerException naming the first id it cannot find. The constructor runs
 * only when all four exist, so every field of a built binding is non-null. The inflate overloads
 * wrap LayoutInflater and end in bind.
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

public final class EncerraStatusListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewEncDtencerra;

  @NonNull
  public final TextView textviewEncIcone;

  @NonNull
  public final TextView textviewEncMovto;

  @NonNull
  public final TextView textviewEncUsuario;

  private EncerraStatusListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewEncDtencerra, @NonNull TextView textviewEncIcone,
      @NonNull TextView textviewEncMovto, @NonNull TextView textviewEncUsuario) {
    this.rootView = rootView;
    this.textviewEncDtencerra = textviewEncDtencerra;
    this.textviewEncIcone = textviewEncIcone;
    this.textviewEncMovto = textviewEncMovto;
    this.textviewEncUsuario = textviewEncUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncerraStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncerraStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView below attaches it when attachToParent is true,
    // and then a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.encerra_status_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncerraStatusListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: textviewEncDtencerra, textviewEncIcone, textviewEncMovto,
    // textviewEncUsuario. If the third is absent, id holds R.id.textviewEncMovto when the block is
    // left, and the fourth is never looked up.
    missingId: {
      id = R.id.textviewEncDtencerra;
      TextView textviewEncDtencerra = ViewBindings.findChildViewById(rootView, id);
      if (textviewEncDtencerra == null) {
        break missingId;
      }

      id = R.id.textviewEncIcone;
      TextView textviewEncIcone = ViewBindings.findChildViewById(rootView, id);
      if (textviewEncIcone == null) {
        break missingId;
      }

      id = R.id.textviewEncMovto;
      TextView textviewEncMovto = ViewBindings.findChildViewById(rootView, id);
      if (textviewEncMovto == null) {
        break missingId;
      }

      id = R.id.textviewEncUsuario;
      TextView textviewEncUsuario = ViewBindings.findChildViewById(rootView, id);
      if (textviewEncUsuario == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new EncerraStatusListBinding((LinearLayout) rootView, textviewEncDtencerra,
          textviewEncIcone, textviewEncMovto, textviewEncUsuario);
    }
    // This line is reached only through a break. It turns the remembered int id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
