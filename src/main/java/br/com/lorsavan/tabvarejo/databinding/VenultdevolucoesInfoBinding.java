/*
 * Binds a venultdevolucoes_info layout, a LinearLayout root with three TextViews, to typed final
 * fields. inflate builds the view tree and passes it to bind. bind looks up the three ids in order
 * and either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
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

public final class VenultdevolucoesInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ultdevolucoesBarcode;

  @NonNull
  public final TextView ultdevolucoesTexto;

  @NonNull
  public final TextView ultdevolucoesTextoBarcode;

  /**
   * Only bind calls this, and only after all three lookups return non-null views.
   */
  private VenultdevolucoesInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ultdevolucoesBarcode, @NonNull TextView ultdevolucoesTexto,
      @NonNull TextView ultdevolucoesTextoBarcode) {
    this.rootView = rootView;
    this.ultdevolucoesBarcode = ultdevolucoesBarcode;
    this.ultdevolucoesTexto = ultdevolucoesTexto;
    this.ultdevolucoesTextoBarcode = ultdevolucoesTextoBarcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenultdevolucoesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenultdevolucoesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives the layout root rather than
    // the parent. parent may be null only when attachToParent is false, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.venultdevolucoes_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenultdevolucoesInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block and skips the return, leaving id set to the failing
    // id for the error below.
    missingId: {
      id = R.id.ultdevolucoes_barcode;
      TextView ultdevolucoesBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ultdevolucoesBarcode == null) {
        break missingId;
      }

      id = R.id.ultdevolucoes_texto;
      TextView ultdevolucoesTexto = ViewBindings.findChildViewById(rootView, id);
      if (ultdevolucoesTexto == null) {
        break missingId;
      }

      id = R.id.ultdevolucoes_texto_barcode;
      TextView ultdevolucoesTextoBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ultdevolucoesTextoBarcode == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a LinearLayout.
      return new VenultdevolucoesInfoBinding((LinearLayout) rootView, ultdevolucoesBarcode,
          ultdevolucoesTexto, ultdevolucoesTextoBarcode);
    }
    // For example, if ultdevolucoes_texto is absent, id was last set to R.id.ultdevolucoes_texto,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
