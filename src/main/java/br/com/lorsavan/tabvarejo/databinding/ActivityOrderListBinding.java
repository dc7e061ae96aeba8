/*
 * Binds the activity_order_list layout to typed fields. inflate builds the view tree, and bind
 * then finds the toolbar, the recycler view and two toolbar text views under the root. bind hands
 * these, with the root cast to ConstraintLayout, to the private constructor. Every instance comes
 * through bind, so each field refers to a view found in the tree; a missing one stops construction
 * with a NullPointerException naming its ID.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar orderToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView toolbarLeftText;

  @NonNull
  public final TextView toolbarRightText;

  private ActivityOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar orderToolbar, @NonNull RecyclerView recyclerView,
      @NonNull TextView toolbarLeftText, @NonNull TextView toolbarRightText) {
    this.rootView = rootView;
    this.orderToolbar = orderToolbar;
    this.recyclerView = recyclerView;
    this.toolbarLeftText = toolbarLeftText;
    this.toolbarRightText = toolbarRightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches separately below; the parent, if given,
    // still supplies the root's layout params. When attachToParent is true, parent must not be
    // null or addView fails.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found, and the later views are not searched.
    missingId: {
      id = R.id.orderToolbar;
      Toolbar orderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (orderToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLeftText;
      TextView toolbarLeftText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftText == null) {
        break missingId;
      }

      id = R.id.toolbarRightText;
      TextView toolbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ActivityOrderListBinding((ConstraintLayout) rootView, orderToolbar, recyclerView,
          toolbarLeftText, toolbarRightText);
    }
    // Turns the numeric ID into its full package:type/entry name. For example, a missing toolbar
    // gives a message ending in 'id/orderToolbar'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
