/*
 * Binds R.layout.enc_ultimos_enctos_info, a LinearLayout root holding one TextView. That TextView
 * comes from the id R.id.ultenc_detalhe and is exposed as ultencDetalhe. Both inflate overloads
 * end in bind.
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

public final class EncUltimosEnctosInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ultencDetalhe;

  private EncUltimosEnctosInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ultencDetalhe) {
    this.rootView = rootView;
    this.ultencDetalhe = ultencDetalhe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncUltimosEnctosInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncUltimosEnctosInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. addView below does that when attachToParent is true,
    // and in that case parent must not be null.
    View root = inflater.inflate(R.layout.enc_ultimos_enctos_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncUltimosEnctosInfoBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block. A missing view throws at once, with the
    // message built from this id's resource name.
    int id = R.id.ultenc_detalhe;
    TextView ultencDetalhe = ViewBindings.findChildViewById(rootView, id);
    if (ultencDetalhe == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast to LinearLayout only after the child has been found, so a root of another
    // type fails with ClassCastException at this point.
    return new EncUltimosEnctosInfoBinding((LinearLayout) rootView, ultencDetalhe);
  }
}
