/*
 * Binds the five required child views of the activity_intro_auto_service layout, two buttons, two
 * images and a title, to final fields under a ConstraintLayout root. inflate builds the tree and
 * passes its root to bind, which finds each view by id and either constructs the binding or throws
 * naming the first missing id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityIntroAutoServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCpf;

  @NonNull
  public final Button btnWithoutCpf;

  @NonNull
  public final ImageView ivCentral;

  @NonNull
  public final ImageView ivFooterLogo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming every view was found.
   */
  private ActivityIntroAutoServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCpf, @NonNull Button btnWithoutCpf, @NonNull ImageView ivCentral,
      @NonNull ImageView ivFooterLogo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCpf = btnCpf;
    this.btnWithoutCpf = btnWithoutCpf;
    this.ivCentral = ivCentral;
    this.ivFooterLogo = ivFooterLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroAutoServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroAutoServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; if attachToParent is true the root is added
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_intro_auto_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, and each found view must match its field's class, or a
   * ClassCastException is thrown.
   */
  @NonNull
  public static ActivityIntroAutoServiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Checks follow field order, so if btnWithoutCpf and tvTitle are both absent the error names
    // btnWithoutCpf.
    missingId: {
      id = R.id.btnCpf;
      Button btnCpf = ViewBindings.findChildViewById(rootView, id);
      if (btnCpf == null) {
        break missingId;
      }

      id = R.id.btnWithoutCpf;
      Button btnWithoutCpf = ViewBindings.findChildViewById(rootView, id);
      if (btnWithoutCpf == null) {
        break missingId;
      }

      id = R.id.ivCentral;
      ImageView ivCentral = ViewBindings.findChildViewById(rootView, id);
      if (ivCentral == null) {
        break missingId;
      }

      id = R.id.ivFooterLogo;
      ImageView ivFooterLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFooterLogo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityIntroAutoServiceBinding((ConstraintLayout) rootView, btnCpf,
          btnWithoutCpf, ivCentral, ivFooterLogo, tvTitle);
    }
    // id still holds the failed lookup's id; getResourceName converts it to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
