/*
 * Binds the activity_ven_prod_modificador_info layout. inflate builds the layout and passes its
 * root to bind, which looks up a delete button and three text views by id and stores them with the
 * root in an immutable binding. If a required view is absent, bind throws with the resource name
 * of the first missing id.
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

public final class ActivityVenProdModificadorInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDeleteModificador;

  @NonNull
  public final TextView tvModificadorDescricao;

  @NonNull
  public final TextView tvModificadorDescricaoHeader;

  @NonNull
  public final TextView tvModificadorValor;

  /**
   * Only bind calls this, after all four lookups have succeeded, so no argument is null.
   */
  private ActivityVenProdModificadorInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnDeleteModificador, @NonNull TextView tvModificadorDescricao,
      @NonNull TextView tvModificadorDescricaoHeader, @NonNull TextView tvModificadorValor) {
    this.rootView = rootView;
    this.btnDeleteModificador = btnDeleteModificador;
    this.tvModificadorDescricao = tvModificadorDescricao;
    this.tvModificadorDescricaoHeader = tvModificadorDescricaoHeader;
    this.tvModificadorValor = tvModificadorValor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVenProdModificadorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVenProdModificadorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent afterwards, so root stays the layout's top view
    // rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ven_prod_modificador_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVenProdModificadorInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order. The first null breaks out with id still naming that view,
    // so later views are not checked.
    missingId: {
      id = R.id.btnDeleteModificador;
      ImageButton btnDeleteModificador = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteModificador == null) {
        break missingId;
      }

      id = R.id.tvModificadorDescricao;
      TextView tvModificadorDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvModificadorDescricao == null) {
        break missingId;
      }

      id = R.id.tvModificadorDescricaoHeader;
      TextView tvModificadorDescricaoHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvModificadorDescricaoHeader == null) {
        break missingId;
      }

      id = R.id.tvModificadorValor;
      TextView tvModificadorValor = ViewBindings.findChildViewById(rootView, id);
      if (tvModificadorValor == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityVenProdModificadorInfoBinding((RelativeLayout) rootView,
          btnDeleteModificador, tvModificadorDescricao, tvModificadorDescricaoHeader,
          tvModificadorValor);
    }
    // Converts the saved id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
