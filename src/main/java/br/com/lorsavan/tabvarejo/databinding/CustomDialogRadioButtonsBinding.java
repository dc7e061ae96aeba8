/*
 * Inflates or wraps the custom_dialog_radio_buttons layout and exposes its ConstraintLayout root,
 * two buttons, a RadioGroup and three RadioButtons as typed fields. Every path to an instance runs
 * through bind, which resolves the six children by id one after another. It reaches the private
 * constructor only after all six were found. A missing child aborts binding with a
 * NullPointerException that carries the resource name of the first absent id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class CustomDialogRadioButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RadioGroup radioGroupStatus;

  @NonNull
  public final RadioButton rbBlocked;

  @NonNull
  public final RadioButton rbConsuming;

  @NonNull
  public final RadioButton rbFree;

  /**
   * Reached only from bind, after each of the six lookups has returned a view, so every public
   * field here is non-null.
   */
  private CustomDialogRadioButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull RadioGroup radioGroupStatus,
      @NonNull RadioButton rbBlocked, @NonNull RadioButton rbConsuming,
      @NonNull RadioButton rbFree) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.radioGroupStatus = radioGroupStatus;
    this.rbBlocked = rbBlocked;
    this.rbConsuming = rbConsuming;
    this.rbFree = rbFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogRadioButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's kind of
    // layout params while still returning the root itself, which is what bind casts.
    View root = inflater.inflate(R.layout.custom_dialog_radio_buttons, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogRadioButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.radioGroupStatus;
      RadioGroup radioGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupStatus == null) {
        break missingId;
      }

      // The three RadioButtons are searched from the root like the other views, not through
      // radioGroupStatus, so each is found wherever it sits below the root.
      id = R.id.rbBlocked;
      RadioButton rbBlocked = ViewBindings.findChildViewById(rootView, id);
      if (rbBlocked == null) {
        break missingId;
      }

      id = R.id.rbConsuming;
      RadioButton rbConsuming = ViewBindings.findChildViewById(rootView, id);
      if (rbConsuming == null) {
        break missingId;
      }

      id = R.id.rbFree;
      RadioButton rbFree = ViewBindings.findChildViewById(rootView, id);
      if (rbFree == null) {
        break missingId;
      }

      return new CustomDialogRadioButtonsBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          radioGroupStatus, rbBlocked, rbConsuming, rbFree);
    }
    // Example: if rbConsuming and rbFree are both missing, the block exits at rbConsuming, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
