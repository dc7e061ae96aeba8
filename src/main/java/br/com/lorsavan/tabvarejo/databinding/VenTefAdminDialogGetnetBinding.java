/*
 * Holds typed references to the views of the ven_tef_admin_dialog_getnet layout: a LinearLayout
 * root, four buttons and a title text view. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and pass the root to bind. bind resolves the five children in a
 * fixed order and calls the private constructor only when every lookup succeeded, so no public
 * field of an instance is null.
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

/**
 * View binding for the layout 'layout/ven_tef_admin_dialog_getnet.xml'.
 */
public final class VenTefAdminDialogGetnetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelarTransacaoGetNet;

  @NonNull
  public final Button buttonConsultarTransacaoPixGetNet;

  @NonNull
  public final Button buttonGetInfoGetNet;

  @NonNull
  public final Button buttonReimpressaoUltimoComprovanteGetNet;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this, with values it has already checked; the constructor stores them as
   * given.
   */
  private VenTefAdminDialogGetnetBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancelarTransacaoGetNet,
      @NonNull Button buttonConsultarTransacaoPixGetNet, @NonNull Button buttonGetInfoGetNet,
      @NonNull Button buttonReimpressaoUltimoComprovanteGetNet,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancelarTransacaoGetNet = buttonCancelarTransacaoGetNet;
    this.buttonConsultarTransacaoPixGetNet = buttonConsultarTransacaoPixGetNet;
    this.buttonGetInfoGetNet = buttonGetInfoGetNet;
    this.buttonReimpressaoUltimoComprovanteGetNet = buttonReimpressaoUltimoComprovanteGetNet;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenTefAdminDialogGetnetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenTefAdminDialogGetnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; if it attached, it
    // would return the parent, and bind would search and cast the wrong view. Attaching is done
    // explicitly afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ven_tef_admin_dialog_getnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenTefAdminDialogGetnetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // Lookup order decides which id the error names: if buttonGetInfoGetNet and textViewTitle are
    // both missing, the block exits at buttonGetInfoGetNet, the third lookup.
    missingId: {
      id = R.id.buttonCancelarTransacaoGetNet;
      Button buttonCancelarTransacaoGetNet = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelarTransacaoGetNet == null) {
        break missingId;
      }

      id = R.id.buttonConsultarTransacaoPixGetNet;
      Button buttonConsultarTransacaoPixGetNet = ViewBindings.findChildViewById(rootView, id);
      if (buttonConsultarTransacaoPixGetNet == null) {
        break missingId;
      }

      id = R.id.buttonGetInfoGetNet;
      Button buttonGetInfoGetNet = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetInfoGetNet == null) {
        break missingId;
      }

      id = R.id.buttonReimpressaoUltimoComprovanteGetNet;
      Button buttonReimpressaoUltimoComprovanteGetNet = ViewBindings.findChildViewById(rootView, id);
      if (buttonReimpressaoUltimoComprovanteGetNet == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children were found, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view error.
      return new VenTefAdminDialogGetnetBinding((LinearLayout) rootView,
          buttonCancelarTransacaoGetNet, buttonConsultarTransacaoPixGetNet, buttonGetInfoGetNet,
          buttonReimpressaoUltimoComprovanteGetNet, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
