/*
 * Binds the dialog_register_client_auto_service layout to final typed fields for two buttons, two
 * text fields, an image view and two text views. A ConstraintLayout is the root. Control runs from
 * either inflate overload to bind, which resolves all seven ids in field order. bind then calls
 * the private constructor, or throws naming the first id it could not find. getRoot returns the
 * same root that bind received, so the binding and the view tree stay paired for the instance's
 * lifetime.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class DialogRegisterClientAutoServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelOrUpdate;

  @NonNull
  public final Button btnNextOrRegister;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imvCloseDialogRegisterAutoService;

  @NonNull
  public final TextView tvRegisterError;

  @NonNull
  public final TextView tvRegisterTitle;

  /**
   * Does no checks of its own. bind is the only place that ensures all seven views exist, so any
   * new caller of this constructor would lose that guarantee.
   */
  private DialogRegisterClientAutoServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelOrUpdate, @NonNull Button btnNextOrRegister,
      @NonNull EditText etEmail, @NonNull EditText etPhone,
      @NonNull ImageView imvCloseDialogRegisterAutoService, @NonNull TextView tvRegisterError,
      @NonNull TextView tvRegisterTitle) {
    this.rootView = rootView;
    this.btnCancelOrUpdate = btnCancelOrUpdate;
    this.btnNextOrRegister = btnNextOrRegister;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.imvCloseDialogRegisterAutoService = imvCloseDialogRegisterAutoService;
    this.tvRegisterError = tvRegisterError;
    this.tvRegisterTitle = tvRegisterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterClientAutoServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false. The
    // root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterClientAutoServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its type decide the root's layout params even though the tree is not
    // attached yet. The fixed false keeps the return value the layout root.
    View root = inflater.inflate(R.layout.dialog_register_client_auto_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterClientAutoServiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search rootView's descendants for each id in turn. Any null jumps past the return
    // below with id naming that view. For example, if etPhone is absent, btnCancelOrUpdate,
    // btnNextOrRegister and etEmail are found, then id holds R.id.etPhone and the exception names
    // it.
    missingId: {
      id = R.id.btnCancelOrUpdate;
      Button btnCancelOrUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrUpdate == null) {
        break missingId;
      }

      id = R.id.btnNextOrRegister;
      Button btnNextOrRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnNextOrRegister == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.imvCloseDialogRegisterAutoService;
      ImageView imvCloseDialogRegisterAutoService = ViewBindings.findChildViewById(rootView, id);
      if (imvCloseDialogRegisterAutoService == null) {
        break missingId;
      }

      id = R.id.tvRegisterError;
      TextView tvRegisterError = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterError == null) {
        break missingId;
      }

      id = R.id.tvRegisterTitle;
      TextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      // Reached only when all seven views are present. The cast requires the root to be a
      // ConstraintLayout or it throws ClassCastException.
      return new DialogRegisterClientAutoServiceBinding((ConstraintLayout) rootView,
          btnCancelOrUpdate, btnNextOrRegister, etEmail, etPhone, imvCloseDialogRegisterAutoService,
          tvRegisterError, tvRegisterTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
