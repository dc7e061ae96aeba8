/*
 * Binds the ven_tef_admin_dialog_stone layout, whose LinearLayout root holds five Buttons and a
 * title TextView, exposing each as a public final field. Both inflate overloads inflate the layout
 * and delegate to bind, which checks every child before building an instance. A missing child
 * makes bind throw a NullPointerException whose message carries the resource name of the ID that
 * failed, so a binding that is returned has no null fields.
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

public final class VenTefAdminDialogStoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAtivarStoneCode;

  @NonNull
  public final Button buttonCancelarTransacoesErroStone;

  @NonNull
  public final Button buttonConsultarTransacoesStone;

  @NonNull
  public final Button buttonDesativarStone;

  @NonNull
  public final Button buttonGerenciarStoneCodes;

  @NonNull
  public final TextView textViewTitle;

  private VenTefAdminDialogStoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAtivarStoneCode,
      @NonNull Button buttonCancelarTransacoesErroStone,
      @NonNull Button buttonConsultarTransacoesStone, @NonNull Button buttonDesativarStone,
      @NonNull Button buttonGerenciarStoneCodes, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAtivarStoneCode = buttonAtivarStoneCode;
    this.buttonCancelarTransacoesErroStone = buttonCancelarTransacoesErroStone;
    this.buttonConsultarTransacoesStone = buttonConsultarTransacoesStone;
    this.buttonDesativarStone = buttonDesativarStone;
    this.buttonGerenciarStoneCodes = buttonGerenciarStoneCodes;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenTefAdminDialogStoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout parameters and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenTefAdminDialogStoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root, which bind needs to search
    // and cast. Attachment, when requested, happens afterwards through parent.addView, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.ven_tef_admin_dialog_stone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenTefAdminDialogStoneBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks to the code after this block. Because id is assigned just
    // before each lookup, it then names the missing view, for example R.id.buttonDesativarStone if
    // only that button were absent.
    missingId: {
      id = R.id.buttonAtivarStoneCode;
      Button buttonAtivarStoneCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonAtivarStoneCode == null) {
        break missingId;
      }

      id = R.id.buttonCancelarTransacoesErroStone;
      Button buttonCancelarTransacoesErroStone = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelarTransacoesErroStone == null) {
        break missingId;
      }

      id = R.id.buttonConsultarTransacoesStone;
      Button buttonConsultarTransacoesStone = ViewBindings.findChildViewById(rootView, id);
      if (buttonConsultarTransacoesStone == null) {
        break missingId;
      }

      id = R.id.buttonDesativarStone;
      Button buttonDesativarStone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDesativarStone == null) {
        break missingId;
      }

      id = R.id.buttonGerenciarStoneCodes;
      Button buttonGerenciarStoneCodes = ViewBindings.findChildViewById(rootView, id);
      if (buttonGerenciarStoneCodes == null) {
        break missingId;
      }

      // The same R.id.textViewTitle constant is looked up in VenTefAdminDialogMsitefBinding. Each
      // binding finds its own view because the search is limited to the rootView it was given.
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. A root that is not a LinearLayout makes the cast
      // throw a ClassCastException.
      return new VenTefAdminDialogStoneBinding((LinearLayout) rootView, buttonAtivarStoneCode,
          buttonCancelarTransacoesErroStone, buttonConsultarTransacoesStone, buttonDesativarStone,
          buttonGerenciarStoneCodes, textViewTitle);
    }
    // The exception message joins the fixed prefix with the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
