/*
 * Binds the activity_licensing layout's button and FrameLayout container under a ConstraintLayout
 * root; inflate creates the tree and bind finds both views by id, throwing a NullPointerException
 * that names the first one missing.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityLicensingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnToOldLicensing;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityLicensingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnToOldLicensing, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.btnToOldLicensing = btnToOldLicensing;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicensingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicensingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater; when attachToParent is true the root is
    // added to a non-null parent afterwards, so root stays the layout's own view.
    View root = inflater.inflate(R.layout.activity_licensing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicensingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btnToOldLicensing;
      Button btnToOldLicensing = ViewBindings.findChildViewById(rootView, id);
      if (btnToOldLicensing == null) {
        break missingId;
      }

      // The id is fragment_container, so a failure here is reported under that name rather than as
      // fragmentContainer.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new ActivityLicensingBinding((ConstraintLayout) rootView, btnToOldLicensing,
          fragmentContainer);
    }
    // Reached only via break, with id set to the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
