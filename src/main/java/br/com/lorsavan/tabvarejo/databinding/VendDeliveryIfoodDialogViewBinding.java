/*
 * Gives typed access to this class's dialog layout: two Buttons, an ImageView and two TextViews
 * under a LinearLayout root. inflate creates the tree and bind resolves each view by id, throwing
 * with the first absent id instead of returning a partial binding. The same steps serve any caller
 * that already holds an inflated root and passes it straight to bind.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VendDeliveryIfoodDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBrowser;

  @NonNull
  public final Button btnWebView;

  /**
   * Looked up by R.id.imageView1, the same id name VenUltVendasBinding uses. The lookup is
   * confined to this binding's root, so the two bindings never pick up each other's view.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private VendDeliveryIfoodDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBrowser, @NonNull Button btnWebView, @NonNull ImageView imageView1,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBrowser = btnBrowser;
    this.btnWebView = btnWebView;
    this.imageView1 = imageView1;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendDeliveryIfoodDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendDeliveryIfoodDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching happens through addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.vend_delivery_ifood_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendDeliveryIfoodDialogViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The order btnBrowser, btnWebView, imageView1, tvMessage, tvTitle decides which id is
    // reported when several are missing: the earliest one wins.
    missingId: {
      id = R.id.btnBrowser;
      Button btnBrowser = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowser == null) {
        break missingId;
      }

      id = R.id.btnWebView;
      Button btnWebView = ViewBindings.findChildViewById(rootView, id);
      if (btnWebView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new VendDeliveryIfoodDialogViewBinding((LinearLayout) rootView, btnBrowser, btnWebView,
          imageView1, tvMessage, tvTitle);
    }
    // Converts the failing int id into its package:id/entry name, so the message points to the
    // exact view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
