/*
 * Binds the tree of R.layout.validar_licenca, whose root must be a LinearLayout, and exposes
 * eleven required child views as public final fields. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order and builds the binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id that was not found. The
 * fields never change after construction, so callers read them directly.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ValidarLicencaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAdquiraJa;

  @NonNull
  public final Button buttonContinuarTrial;

  @NonNull
  public final Button buttonGravarRegistro;

  @NonNull
  public final CheckBox checkBoxShowPassord;

  @NonNull
  public final EditText editTextIdEmpresa;

  @NonNull
  public final EditText editTextSenhaWebService;

  @NonNull
  public final ProgressBar progressBarUpdate;

  @NonNull
  public final TextView textViewMAC;

  @NonNull
  public final TextView textViewBelvino;

  @NonNull
  public final TextView textViewRegistroSistema;

  @NonNull
  public final TextView textViewTextoExplicativo;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field of a built binding
   * is null.
   */
  private ValidarLicencaBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAdquiraJa,
      @NonNull Button buttonContinuarTrial, @NonNull Button buttonGravarRegistro,
      @NonNull CheckBox checkBoxShowPassord, @NonNull EditText editTextIdEmpresa,
      @NonNull EditText editTextSenhaWebService, @NonNull ProgressBar progressBarUpdate,
      @NonNull TextView textViewMAC, @NonNull TextView textViewBelvino,
      @NonNull TextView textViewRegistroSistema, @NonNull TextView textViewTextoExplicativo) {
    this.rootView = rootView;
    this.buttonAdquiraJa = buttonAdquiraJa;
    this.buttonContinuarTrial = buttonContinuarTrial;
    this.buttonGravarRegistro = buttonGravarRegistro;
    this.checkBoxShowPassord = checkBoxShowPassord;
    this.editTextIdEmpresa = editTextIdEmpresa;
    this.editTextSenhaWebService = editTextSenhaWebService;
    this.progressBarUpdate = progressBarUpdate;
    this.textViewMAC = textViewMAC;
    this.textViewBelvino = textViewBelvino;
    this.textViewRegistroSistema = textViewRegistroSistema;
    this.textViewTextoExplicativo = textViewTextoExplicativo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidarLicencaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidarLicencaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent can size the root while attaching stays under
    // this method's control; attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.validar_licenca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidarLicencaBinding bind(@NonNull View rootView) {
    // The first child view not found breaks out with its id for the error message.
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that view's
    // id, so only one missing view is ever reported. For example, if both textViewMAC and
    // textViewRegistroSistema are absent, the break happens at textViewMAC and the message names
    // its id, never reaching the later check.
    missingId: {
      id = R.id.buttonAdquiraJa;
      Button buttonAdquiraJa = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdquiraJa == null) {
        break missingId;
      }

      id = R.id.buttonContinuarTrial;
      Button buttonContinuarTrial = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinuarTrial == null) {
        break missingId;
      }

      id = R.id.buttonGravarRegistro;
      Button buttonGravarRegistro = ViewBindings.findChildViewById(rootView, id);
      if (buttonGravarRegistro == null) {
        break missingId;
      }

      id = R.id.checkBoxShowPassord;
      CheckBox checkBoxShowPassord = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShowPassord == null) {
        break missingId;
      }

      id = R.id.editTextIdEmpresa;
      EditText editTextIdEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (editTextIdEmpresa == null) {
        break missingId;
      }

      id = R.id.editTextSenhaWebService;
      EditText editTextSenhaWebService = ViewBindings.findChildViewById(rootView, id);
      if (editTextSenhaWebService == null) {
        break missingId;
      }

      id = R.id.progressBarUpdate;
      ProgressBar progressBarUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUpdate == null) {
        break missingId;
      }

      id = R.id.textViewMAC;
      TextView textViewMAC = ViewBindings.findChildViewById(rootView, id);
      if (textViewMAC == null) {
        break missingId;
      }

      id = R.id.textViewBelvino;
      TextView textViewBelvino = ViewBindings.findChildViewById(rootView, id);
      if (textViewBelvino == null) {
        break missingId;
      }

      id = R.id.textViewRegistroSistema;
      TextView textViewRegistroSistema = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegistroSistema == null) {
        break missingId;
      }

      id = R.id.textViewTextoExplicativo;
      TextView textViewTextoExplicativo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextoExplicativo == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups, so a root that is not a LinearLayout raises
      // ClassCastException only once every child has been found.
      return new ValidarLicencaBinding((LinearLayout) rootView, buttonAdquiraJa,
          buttonContinuarTrial, buttonGravarRegistro, checkBoxShowPassord, editTextIdEmpresa,
          editTextSenhaWebService, progressBarUpdate, textViewMAC, textViewBelvino,
          textViewRegistroSistema, textViewTextoExplicativo);
    }
    // id is the value left by the failing step, and getResourceName turns it into
    // package:type/entry form for the message; it throws Resources.NotFoundException if the id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
