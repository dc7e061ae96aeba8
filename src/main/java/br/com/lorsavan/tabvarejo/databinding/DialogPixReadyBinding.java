/*
 * Binds the dialog_pix_ready layout to typed fields for its two buttons, image view and two text
 * views, under a FrameLayout root. Instances come only from bind, which either inflate overload
 * calls on a freshly inflated root. bind finds every view before building, so a returned binding
 * has no null field, and a missing view surfaces at once as an exception.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class DialogPixReadyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDialogPixCancel;

  @NonNull
  public final Button btnDialogPixReady;

  @NonNull
  public final ImageView imvDialogPixReady;

  @NonNull
  public final TextView tvDialogPixMsg;

  @NonNull
  public final TextView tvDialogPixTitle;

  private DialogPixReadyBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnDialogPixCancel, @NonNull Button btnDialogPixReady,
      @NonNull ImageView imvDialogPixReady, @NonNull TextView tvDialogPixMsg,
      @NonNull TextView tvDialogPixTitle) {
    this.rootView = rootView;
    this.btnDialogPixCancel = btnDialogPixCancel;
    this.btnDialogPixReady = btnDialogPixReady;
    this.imvDialogPixReady = imvDialogPixReady;
    this.tvDialogPixMsg = tvDialogPixMsg;
    this.tvDialogPixTitle = tvDialogPixTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPixReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container. With attachToParent
    // false nothing is added, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPixReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pix_ready, parent, false);
    // The view is added here, after inflate has returned the layout root itself. This keeps bind
    // searching the dialog's own tree and not parent, which may hold other views.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPixReadyBinding bind(@NonNull View rootView) {
    int id;
    // There are five lookups in a fixed order, and the first one that returns null ends the block
    // with id still set to that view's id. Later views are not searched once one is missing.
    missingId: {
      id = R.id.btnDialogPixCancel;
      Button btnDialogPixCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPixCancel == null) {
        break missingId;
      }

      id = R.id.btnDialogPixReady;
      Button btnDialogPixReady = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPixReady == null) {
        break missingId;
      }

      id = R.id.imvDialogPixReady;
      ImageView imvDialogPixReady = ViewBindings.findChildViewById(rootView, id);
      if (imvDialogPixReady == null) {
        break missingId;
      }

      id = R.id.tvDialogPixMsg;
      TextView tvDialogPixMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPixMsg == null) {
        break missingId;
      }

      id = R.id.tvDialogPixTitle;
      TextView tvDialogPixTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPixTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here, after
      // all five views were found.
      return new DialogPixReadyBinding((FrameLayout) rootView, btnDialogPixCancel,
          btnDialogPixReady, imvDialogPixReady, tvDialogPixMsg, tvDialogPixTitle);
    }
    // A missing view is reported as a NullPointerException with the view's resource name, not as a
    // null field found later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
