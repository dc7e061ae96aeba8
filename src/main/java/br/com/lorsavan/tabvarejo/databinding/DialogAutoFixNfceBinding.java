/*
 * Inflates or wraps the dialog_auto_fix_nfce layout and exposes its FrameLayout root with two
 * buttons, an ImageView and two TextViews as typed fields. Freshly inflated views and views from
 * elsewhere take the same path through bind, which resolves the five children by id in a fixed
 * order. Only a complete set reaches the private constructor, and the first gap is raised as a
 * NullPointerException carrying that id's resource name.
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

public final class DialogAutoFixNfceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDialogPixCancel;

  @NonNull
  public final Button btnDialogPixReady;

  @NonNull
  public final ImageView imvDialogAutoFix;

  @NonNull
  public final TextView tvDialogAutoFixMsg;

  @NonNull
  public final TextView tvDialogAutoFixTitle;

  /**
   * Only bind calls this, after all five lookups returned views, so callers need no null checks on
   * the fields.
   */
  private DialogAutoFixNfceBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnDialogPixCancel, @NonNull Button btnDialogPixReady,
      @NonNull ImageView imvDialogAutoFix, @NonNull TextView tvDialogAutoFixMsg,
      @NonNull TextView tvDialogAutoFixTitle) {
    this.rootView = rootView;
    this.btnDialogPixCancel = btnDialogPixCancel;
    this.btnDialogPixReady = btnDialogPixReady;
    this.imvDialogAutoFix = imvDialogAutoFix;
    this.tvDialogAutoFixMsg = tvDialogAutoFixMsg;
    this.tvDialogAutoFixTitle = tvDialogAutoFixTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoFixNfceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoFixNfceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_auto_fix_nfce, parent, false);
    // attachToParent true needs a non-null parent. The root is added here so that bind still
    // receives the FrameLayout root rather than the parent the inflater would return if it
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoFixNfceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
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

      id = R.id.imvDialogAutoFix;
      ImageView imvDialogAutoFix = ViewBindings.findChildViewById(rootView, id);
      if (imvDialogAutoFix == null) {
        break missingId;
      }

      id = R.id.tvDialogAutoFixMsg;
      TextView tvDialogAutoFixMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAutoFixMsg == null) {
        break missingId;
      }

      id = R.id.tvDialogAutoFixTitle;
      TextView tvDialogAutoFixTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAutoFixTitle == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException.
      return new DialogAutoFixNfceBinding((FrameLayout) rootView, btnDialogPixCancel,
          btnDialogPixReady, imvDialogAutoFix, tvDialogAutoFixMsg, tvDialogAutoFixTitle);
    }
    // Example: with tvDialogAutoFixMsg absent, id stays at that value, tvDialogAutoFixTitle is not
    // searched and the message ends with tvDialogAutoFixMsg's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
