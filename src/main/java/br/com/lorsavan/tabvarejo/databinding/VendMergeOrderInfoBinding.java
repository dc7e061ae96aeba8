/*
 * Gives typed access to the vend_merge_order_info layout. inflate builds the tree and passes it to
 * bind, which finds three required children (btnDeleteOrderNumber, tvOrderNumber, tvTagName) and
 * throws on the first one missing. getRoot returns the LinearLayout at the top.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VendMergeOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeleteOrderNumber;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvTagName;

  private VendMergeOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeleteOrderNumber, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.btnDeleteOrderNumber = btnDeleteOrderNumber;
    this.tvOrderNumber = tvOrderNumber;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendMergeOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendMergeOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the returned view is the inflated root. parent only
    // supplies matching LayoutParams and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.vend_merge_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attached, a missing view makes bind throw after root is already in parent.
    return bind(root);
  }

  @NonNull
  public static VendMergeOrderInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. For example, if tvOrderNumber is missing, the button is found,
    // id stays R.id.tvOrderNumber, tvTagName is skipped, and the message names tvOrderNumber.
    missingId: {
      id = R.id.btnDeleteOrderNumber;
      Button btnDeleteOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvTagName;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new VendMergeOrderInfoBinding((LinearLayout) rootView, btnDeleteOrderNumber,
          tvOrderNumber, tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
