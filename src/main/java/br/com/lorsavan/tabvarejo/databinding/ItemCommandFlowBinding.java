/*
 * Maps the item_command_flow layout to a binding that holds the number and status text views and
 * the FrameLayout root. The root is also exposed as itemCommandFlowConstraint. inflate produces
 * the view tree, and bind checks it before the private constructor runs.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ItemCommandFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself, so this field and getRoot return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout itemCommandFlowConstraint;

  @NonNull
  public final TextView txtItemCommandNumber;

  @NonNull
  public final TextView txtItemCommandStatus;

  private ItemCommandFlowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemCommandFlowConstraint, @NonNull TextView txtItemCommandNumber,
      @NonNull TextView txtItemCommandStatus) {
    this.rootView = rootView;
    this.itemCommandFlowConstraint = itemCommandFlowConstraint;
    this.txtItemCommandNumber = txtItemCommandNumber;
    this.txtItemCommandStatus = txtItemCommandStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommandFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommandFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the optional addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.item_command_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommandFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast rather than looked up, because the child search does not include the root view. The
      // cast comes before the id checks, so a root that is not a FrameLayout throws
      // ClassCastException first.
      FrameLayout itemCommandFlowConstraint = (FrameLayout) rootView;

      id = R.id.txtItemCommandNumber;
      TextView txtItemCommandNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtItemCommandNumber == null) {
        break missingId;
      }

      id = R.id.txtItemCommandStatus;
      TextView txtItemCommandStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtItemCommandStatus == null) {
        break missingId;
      }

      return new ItemCommandFlowBinding((FrameLayout) rootView, itemCommandFlowConstraint,
          txtItemCommandNumber, txtItemCommandStatus);
    }
    // Reached only after a break; id is the first of the two ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
