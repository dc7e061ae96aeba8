/*
 * Gives typed access to the views of the activity_transaction_history_vero_list layout, whose root
 * is a ConstraintLayout. Both inflate overloads lead into bind. bind finds the recycler view, the
 * two toolbar text views and the toolbar under the root, then passes them with the root to the
 * private constructor, so a binding exists only once every view is found. bind can also wrap a
 * view tree inflated elsewhere. The first view found missing, in lookup order, stops binding with
 * a NullPointerException that names its resource.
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

public final class ActivityTransactionHistoryVeroListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView toolbarLeftText;

  @NonNull
  public final TextView toolbarRightText;

  @NonNull
  public final Toolbar transactionToolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityTransactionHistoryVeroListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView toolbarLeftText,
      @NonNull TextView toolbarRightText, @NonNull Toolbar transactionToolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarLeftText = toolbarLeftText;
    this.toolbarRightText = toolbarRightText;
    this.transactionToolbar = transactionToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionHistoryVeroListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionHistoryVeroListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attaching happens below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transaction_history_vero_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionHistoryVeroListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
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

      id = R.id.transactionToolbar;
      Toolbar transactionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (transactionToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ActivityTransactionHistoryVeroListBinding((ConstraintLayout) rootView,
          recyclerView, toolbarLeftText, toolbarRightText, transactionToolbar);
    }
    // Example: with only toolbarRightText absent, the first two lookups succeed, id holds
    // R.id.toolbarRightText, and the message ends in a name of the form
    // package:id/toolbarRightText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
