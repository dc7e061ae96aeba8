/*
 * Gives typed access to the one CheckBox with id chkFlash in the
 * activity_vend_bar_code_scanner_new layout, under a RelativeLayout root. inflate builds the
 * layout and hands the root to bind. bind finds the checkbox among the root's descendants or
 * throws, naming the missing id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityVendBarCodeScannerNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkFlash;

  private ActivityVendBarCodeScannerNewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chkFlash) {
    this.rootView = rootView;
    this.chkFlash = chkFlash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVendBarCodeScannerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVendBarCodeScannerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off keeps the returned view as the layout's root, which is what
    // bind needs. When attachToParent is true the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_vend_bar_code_scanner_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVendBarCodeScannerNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id.
    int id;
    // With a single lookup, reaching the code after this block means chkFlash was not found under
    // the root.
    missingId: {
      id = R.id.chkFlash;
      // A view under this id that is not a CheckBox throws ClassCastException at this assignment.
      CheckBox chkFlash = ViewBindings.findChildViewById(rootView, id);
      if (chkFlash == null) {
        break missingId;
      }

      // The root is cast only after the checkbox is found, so a root that is not a RelativeLayout
      // throws ClassCastException at this point.
      return new ActivityVendBarCodeScannerNewBinding((RelativeLayout) rootView, chkFlash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
