/*
 * Binds the ven_tef_admin_dialog_msitef layout: a LinearLayout root holding six Buttons and a
 * title TextView, each exposed as a public final field. inflate builds the tree and hands its root
 * to bind. bind resolves the seven children in a fixed order and either returns a binding holding
 * all of them or throws a NullPointerException naming the first ID it could not find. The private
 * constructor is called only from bind, so every field of a returned binding has already been
 * checked as non-null.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenTefAdminDialogMsitefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelarTransacaoPixSitef;

  @NonNull
  public final Button buttonCancelarTransacaoSitef;

  @NonNull
  public final Button buttonCancelarTransacoesErroSitef;

  @NonNull
  public final Button buttonFuncoesSitef;

  @NonNull
  public final Button buttonFuncoesSitefTrace;

  @NonNull
  public final Button buttonReimpressaoSitef;

  @NonNull
  public final TextView textViewTitle;

  private VenTefAdminDialogMsitefBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancelarTransacaoPixSitef,
      @NonNull Button buttonCancelarTransacaoSitef,
      @NonNull Button buttonCancelarTransacoesErroSitef, @NonNull Button buttonFuncoesSitef,
      @NonNull Button buttonFuncoesSitefTrace, @NonNull Button buttonReimpressaoSitef,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancelarTransacaoPixSitef = buttonCancelarTransacaoPixSitef;
    this.buttonCancelarTransacaoSitef = buttonCancelarTransacaoSitef;
    this.buttonCancelarTransacoesErroSitef = buttonCancelarTransacoesErroSitef;
    this.buttonFuncoesSitef = buttonFuncoesSitef;
    this.buttonFuncoesSitefTrace = buttonFuncoesSitefTrace;
    this.buttonReimpressaoSitef = buttonReimpressaoSitef;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenTefAdminDialogMsitefBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is not added to
    // anything. The caller decides where the returned getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenTefAdminDialogMsitefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater, because attaching there would make inflate
    // return the parent and bind would then search from the wrong view. The root is added to the
    // parent below instead, which throws a NullPointerException if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.ven_tef_admin_dialog_msitef, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenTefAdminDialogMsitefBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error path. Lookups run in constructor-parameter order, so when several views are
    // absent, only the first in that order is reported.
    missingId: {
      id = R.id.buttonCancelarTransacaoPixSitef;
      Button buttonCancelarTransacaoPixSitef = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelarTransacaoPixSitef == null) {
        break missingId;
      }

      id = R.id.buttonCancelarTransacaoSitef;
      Button buttonCancelarTransacaoSitef = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelarTransacaoSitef == null) {
        break missingId;
      }

      id = R.id.buttonCancelarTransacoesErroSitef;
      Button buttonCancelarTransacoesErroSitef = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelarTransacoesErroSitef == null) {
        break missingId;
      }

      id = R.id.buttonFuncoesSitef;
      Button buttonFuncoesSitef = ViewBindings.findChildViewById(rootView, id);
      if (buttonFuncoesSitef == null) {
        break missingId;
      }

      id = R.id.buttonFuncoesSitefTrace;
      Button buttonFuncoesSitefTrace = ViewBindings.findChildViewById(rootView, id);
      if (buttonFuncoesSitefTrace == null) {
        break missingId;
      }

      id = R.id.buttonReimpressaoSitef;
      Button buttonReimpressaoSitef = ViewBindings.findChildViewById(rootView, id);
      if (buttonReimpressaoSitef == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast requires the inflated root to
      // be a LinearLayout and otherwise throws a ClassCastException.
      return new VenTefAdminDialogMsitefBinding((LinearLayout) rootView,
          buttonCancelarTransacaoPixSitef, buttonCancelarTransacaoSitef,
          buttonCancelarTransacoesErroSitef, buttonFuncoesSitef, buttonFuncoesSitefTrace,
          buttonReimpressaoSitef, textViewTitle);
    }
    // id still holds the ID of the lookup that failed. getResourceName turns it into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
