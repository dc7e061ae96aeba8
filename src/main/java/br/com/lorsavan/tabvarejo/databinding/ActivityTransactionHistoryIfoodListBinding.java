/*
 * Binds a list screen layout: a ConstraintLayout root with a recycler view, a toolbar and two
 * toolbar text views. inflate builds the tree, and bind finds the four children by ID in a fixed
 * order and passes them with the root to the private constructor. A built instance thus has every
 * field set, and a missing child stops construction with a NullPointerException naming its ID. The
 * field set matches ActivityOrderListBinding, except that the toolbar's ID is transactionToolbar.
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

public final class ActivityTransactionHistoryIfoodListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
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

  private ActivityTransactionHistoryIfoodListBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityTransactionHistoryIfoodListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionHistoryIfoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attaching a separate addView step; with attachToParent true the parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_transaction_history_ifood_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionHistoryIfoodListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the first ID not found, and
    // lookups after it are not tried.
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

      // Reached only when all four views were found.
      return new ActivityTransactionHistoryIfoodListBinding((ConstraintLayout) rootView,
          recyclerView, toolbarLeftText, toolbarRightText, transactionToolbar);
    }
    // For example, with no toolbar, the first three lookups succeed, id ends at
    // R.id.transactionToolbar, and the message ends in 'id/transactionToolbar'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
