/*
 * Binds the activity_status_payment layout: a ConstraintLayout root with a content container, a
 * status image, a progress bar, a countdown text, a title and an email info label. bind looks
 * these up by ID in a fixed order and hands them to the private constructor. The root field is the
 * root view itself, so it and getRoot return one object. If a lookup fails, no instance is built
 * and a NullPointerException names the missing ID.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityStatusPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Alias of rootView, set in bind by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtLabelInfoEmail;

  private ActivityStatusPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageView imgStatus,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout root,
      @NonNull TextView tvCountdown, @NonNull TextView tvTitle,
      @NonNull TextView txtLabelInfoEmail) {
    this.rootView = rootView;
    this.content = content;
    this.imgStatus = imgStatus;
    this.progressBar = progressBar;
    this.root = root;
    this.tvCountdown = tvCountdown;
    this.tvTitle = tvTitle;
    this.txtLabelInfoEmail = txtLabelInfoEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attaching is done by addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_status_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search id is set, so a break out of the block leaves it naming the view that was
    // not found, and later views are skipped.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id, so the root can never be the ID
      // reported. A root that is not a ConstraintLayout fails here with ClassCastException before
      // the remaining lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtLabelInfoEmail;
      TextView txtLabelInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelInfoEmail == null) {
        break missingId;
      }

      // rootView is cast again here; the result is the same object as root, so both fields point
      // at one view.
      return new ActivityStatusPaymentBinding((ConstraintLayout) rootView, content, imgStatus,
          progressBar, root, tvCountdown, tvTitle, txtLabelInfoEmail);
    }
    // For example, a layout without tvCountdown leaves id at R.id.tvCountdown, and the message
    // ends in 'id/tvCountdown'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
