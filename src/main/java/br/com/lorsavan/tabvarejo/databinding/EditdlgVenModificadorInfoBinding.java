/*
 * Holds typed references to the views of the editdlg_ven_modificador_info layout, whose root is a
 * RelativeLayout containing an ImageButton and a TextView. The inflate overloads inflate the
 * layout and delegate to bind. bind takes the root as one of the bound views and looks up the
 * other two by id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgVenModificadorInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton imagebtnExcluir;

  @NonNull
  public final TextView tvmodificador;

  private EditdlgVenModificadorInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton imagebtnExcluir,
      @NonNull TextView tvmodificador) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.imagebtnExcluir = imagebtnExcluir;
    this.tvmodificador = tvmodificador;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgVenModificadorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgVenModificadorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.editdlg_ven_modificador_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgVenModificadorInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Unlike the other bindings here, the root is cast first, so a root that is not a
      // RelativeLayout throws a ClassCastException before any child lookup runs.
      RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

      id = R.id.imagebtnExcluir;
      ImageButton imagebtnExcluir = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnExcluir == null) {
        break missingId;
      }

      id = R.id.tvmodificador;
      TextView tvmodificador = ViewBindings.findChildViewById(rootView, id);
      if (tvmodificador == null) {
        break missingId;
      }

      return new EditdlgVenModificadorInfoBinding((RelativeLayout) rootView, RelativeLayout1,
          imagebtnExcluir, tvmodificador);
    }
    // Reached only when imagebtnExcluir or tvmodificador is missing, and id names whichever of the
    // two was looked up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
